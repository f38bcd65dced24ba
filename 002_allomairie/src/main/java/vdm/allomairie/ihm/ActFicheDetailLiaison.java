/*
 * Reloads the fiches linked to the fiche stored under "fiche_fiche_map", looking them up by its
 * number, stores the fiche back under the same key and shows the list view.
 */
package vdm.allomairie.ihm;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import vdm.allomairie.application.BsFiche;
import vdm.allomairie.metier.Fiche;

public class ActFicheDetailLiaison extends AlloMairieDisptachAction {
    public ActFicheDetailLiaison() {
        super();
    }


    public ActionForward charger(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        Fiche fiche = (Fiche)getAttribute("fiche_fiche_map", request, true);
        // The linked fiches are fetched again on each display, so links made since the last load
        // appear.
        fiche.setFichesLiees(BsFiche.chargerListFicheLieesByNumFiche(fiche.getNumFiche()));
        setAttribute("fiche_fiche_map", fiche, request, true);
        
        return mapping.findForward("afficherListe");
    }
    
}
