/*
 * Shows and adds follow-up reminders (relances) for the FicheServ stored under
 * "fiche_ficheServ_map". charger reads that FicheServ through the inherited getAttribute, loads
 * its relances with BsService.chargerRelance and puts them in the LISTERELANCES form property
 * before forwarding to afficherListe. ajouterRelance builds a new FicheServRelance for the same
 * FicheServ, saves it with BsService.creerRelance and forwards to "charger".
 */
package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

import vdm.allomairie.application.BsService;
import vdm.allomairie.metier.FicheServ;
import vdm.allomairie.metier.FicheServRelance;
import vdm.allomairie.metier.Utilisateur;

/**
 * Gere les relances d'une fiche
 */
public class ActFicheRelanceService extends AlloMairieDisptachAction {         
	public ActionForward charger(ActionMapping mapping,	ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {

		DynaActionForm frm = (DynaActionForm) form;

		FicheServ ficheServ=(FicheServ)this.getAttribute(
				"fiche_ficheServ_map",request,true);

		//charge les donnees en fonction de la fiche et les met dans le formbean
		List relancesListe=BsService.chargerRelance(ficheServ);
		frm.set("LISTERELANCES",relancesListe);

		return mapping.findForward("afficherListe");
	}

	public ActionForward ajouterRelance(ActionMapping mapping,	ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {

		// The session user under global_utilisateurCourant is set by ActIdentification.verifier
		// after a successful login.
		Utilisateur utilCourant=(Utilisateur)request.getSession().getAttribute("global_utilisateurCourant");

		FicheServ ficheServ=(FicheServ)this.getAttribute(
				"fiche_ficheServ_map",request,true);

		FicheServRelance relance=new FicheServRelance();
		relance.setCreateur(utilCourant);
		// The creation date is the server clock when the request is handled.
		relance.setDtCreation(new Date());
		relance.setFicheServ(ficheServ);

		BsService.creerRelance(relance);

		return mapping.findForward("charger");
	}
}
