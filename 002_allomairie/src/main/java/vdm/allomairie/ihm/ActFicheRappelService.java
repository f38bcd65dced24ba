/*
 * Struts action for the reminder screen of a service fiche. charger lists the fiche's reminders
 * like ActFicheRappel.charger, but fills the choice list from BsService.chargerListIntervenants.
 * It then blanks the entry fields and shows "afficherListe".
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

import vdm.allomairie.application.BsFiche;
import vdm.allomairie.application.BsService;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheServ;

public class ActFicheRappelService extends AlloMairieDisptachAction {

	public ActFicheRappelService() {
		super();
	}

	public ActionForward charger(ActionMapping mapping, ActionForm form, 
			HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException{
		DynaActionForm frm = (DynaActionForm) form;
		Fiche fiche = (Fiche) getAttribute("fiche_fiche_map",request,true);
		// The service record is read from its own session key, while the reminder list is still
		// looked up by the fiche number.
		FicheServ ficheServ = (FicheServ) getAttribute("fiche_ficheServ_map",request,true);		
		Integer numFiche= fiche.getNumFiche(); 
		List rappelsListe = BsFiche.chargerRappelByFiche(numFiche);
		request.setAttribute("fiche_rappelsListe", rappelsListe);

		// Index 0 holds the ids and index 1 the labels, set on the same IDAPPELANT and LIBAPPELANT
		// fields that ActFicheRappel fills with callers.
		Vector vctAppelant = BsService.chargerListIntervenants(ficheServ);
		frm.set("IDAPPELANT", (String[]) vctAppelant.get(0)); 
		frm.set("LIBAPPELANT", (String[]) vctAppelant.get(1));

		frm.set("APPELANT", "");
		frm.set("MOIS", "");
		frm.set("JOURS", "");
		frm.set("HEURES", "");
		frm.set("HIDDEN", "");

		return mapping.findForward("afficherListe");
	}


}
