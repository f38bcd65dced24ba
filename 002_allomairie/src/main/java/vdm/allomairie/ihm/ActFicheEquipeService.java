/*
 * Lists, adds and removes the intervenants attached to the current FicheServ, which every method
 * reads from the "fiche_ficheServ_map" attribute, so that attribute must be set before any of them
 * runs. charger fills the form with parallel id and label arrays plus the team list for the
 * afficherListe view. ajouterIntervenant and effacerIntervenant each build a FicheServInterv whose
 * key pairs that FicheServ with one intervenant id, pass it to BsService, and forward to
 * "charger". Adding takes the id from the form's INTERVENANT property; removing takes it from the
 * raw request parameter of the same name.
 */
package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

import vdm.allomairie.application.BsService;
import vdm.allomairie.metier.FicheServ;
import vdm.allomairie.metier.FicheServInterv;
import vdm.allomairie.metier.FicheServIntervPK;
import vdm.allomairie.metier.Intervenant;

public class ActFicheEquipeService extends AlloMairieDisptachAction
{
	public ActionForward charger(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
    {
		DynaActionForm frm = (DynaActionForm) form;
        FicheServ ficheServ = (FicheServ) getAttribute("fiche_ficheServ_map", request, true);
        // on charge la liste des intervenants
        Vector vctIntervenants = BsService.chargerListIntervenants(ficheServ);
        // Element 0 of the vector must be the String[] of ids and element 1 the String[] of
        // labels, in matching order; a vector with fewer than two elements throws
        // ArrayIndexOutOfBoundsException.
        frm.set("IDINTERVENANT", (String[])vctIntervenants.get(0));
        frm.set("LIBINTERVENANT", (String[])vctIntervenants.get(1));
        // on charge la liste des équipes
        List equipesListe = BsService.chargerIntervenant(ficheServ);
        frm.set("LISTEEQUIPES", equipesListe);
        // HIDDEN is emptied and INTERVENANT set to 0 on every load, so no intervenant is
        // preselected in the view.
        frm.set("HIDDEN", "");
        frm.set("INTERVENANT", new Integer(0));
        return mapping.findForward("afficherListe");
    }

	public ActionForward ajouterIntervenant(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
    {
		DynaActionForm frm = (DynaActionForm) form;
		FicheServ ficheServ = (FicheServ) getAttribute("fiche_ficheServ_map", request, true);
		FicheServInterv interv = new FicheServInterv();

		FicheServIntervPK intervPK = new FicheServIntervPK();
		intervPK.setFicheServ(ficheServ);
		Intervenant intervenant = new Intervenant();
		// The id is the form's Integer property, e.g. still 0 if the form holds the value charger
		// set and the user chose nothing.
		intervenant.setIdIntervenant((Integer)frm.get("INTERVENANT"));
		intervPK.setIntervenant(intervenant);
		// Only the composite key is filled; no other field of the FicheServInterv is set before it
		// is handed to BsService.
		interv.setId(intervPK);
		BsService.ajouterIntervenant(interv);
        return mapping.findForward("charger");
	}

	public ActionForward effacerIntervenant(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
    {
		FicheServ ficheServ = (FicheServ) getAttribute("fiche_ficheServ_map", request, true);
		FicheServInterv interv = new FicheServInterv();

		FicheServIntervPK intervPK = new FicheServIntervPK();
		intervPK.setFicheServ(ficheServ);
		Intervenant intervenant = new Intervenant();
		// The parameter is parsed directly, so a missing or non-numeric INTERVENANT throws
		// NumberFormatException.
		intervenant.setIdIntervenant(new Integer(request.getParameter("INTERVENANT")));
		intervPK.setIntervenant(intervenant);
		interv.setId(intervPK);
		BsService.effacerIntervenant(interv);
        return mapping.findForward("charger");
	}
	
}
