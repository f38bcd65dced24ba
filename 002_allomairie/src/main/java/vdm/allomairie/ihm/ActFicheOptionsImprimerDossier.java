/*
 * Prepares the dossier print options form. It copies the optional "numFiche" request parameter
 * into NUMFICHE. It also preselects one option depending on whether the current user belongs to
 * the operator service named in the application parameters.
 */
package vdm.allomairie.ihm;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

import vdm.allomairie.metier.Parametre;
import vdm.allomairie.metier.Utilisateur;

public class ActFicheOptionsImprimerDossier extends AlloMairieDisptachAction
{

    public ActionForward charger(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws IOException, ServletException
    {
        HttpSession session = request.getSession();
        Utilisateur utilisateurCourant = (Utilisateur) session.getAttribute("global_utilisateurCourant");
        Parametre paramAppli = (Parametre) session.getAttribute("global_paramAppli");
        // Both session attributes and the user's service must be non-null, or this comparison
        // throws NullPointerException.
        boolean operateur = utilisateurCourant.getService().equals(paramAppli.getServiceOperateur());
        DynaActionForm frm = (DynaActionForm) form;
        Integer numFiche = null;
        // An absent or empty parameter leaves NUMFICHE as ""; otherwise the value round-trips
        // through Integer, so "042" becomes "42" and a non-numeric value throws
        // NumberFormatException.
        if (request.getParameter("numFiche") != null && !request.getParameter("numFiche").toString().equals(""))
        {
            numFiche = new Integer(request.getParameter("numFiche"));
        }
        frm.set("NUMFICHE", numFiche != null ? numFiche.toString() : "");
        // Operators get APPELANT checked and everyone else gets RESERVEINTERVENANT checked; the
        // option not chosen keeps whatever value the form already held.
        if (operateur)
        {
            frm.set("APPELANT", "on");
        }
        else
        {
            frm.set("RESERVEINTERVENANT", "on");
        }
        return mapping.findForward("afficherOptionsImprimerDossier");
    }

}
