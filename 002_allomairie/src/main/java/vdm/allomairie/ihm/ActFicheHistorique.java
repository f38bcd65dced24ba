/*
 * Shows the change history and the edition history of the current Fiche, read from the
 * "fiche_fiche_map" attribute. charger looks both lists up by the fiche number and puts them in
 * request attributes for the afficherListe view. The other three actions delegate to inherited
 * helpers of the same name and then forward to "charger".
 */
package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import vdm.allomairie.application.BsFiche;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.Utilisateur;

public class ActFicheHistorique extends AlloMairieDisptachAction
{

	public ActionForward charger(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	    throws IOException, ServletException
	{
		Fiche fiche = (Fiche) getAttribute("fiche_fiche_map", request, true);
	    // The fiche number is the only key used for both lookups; a missing fiche attribute causes
	    // a NullPointerException here.
	    Integer numFiche = fiche.getNumFiche();
	    // on charge l'historique des modifications
		List histoModifListe = BsFiche.chargerHistoriqueByFiche(numFiche);
		// Request scope means both lists are fetched again on every call and disappear after the
		// view is rendered.
		request.setAttribute("fiche_histoModifListe", histoModifListe);
	    // on charge l'historique des éditions
		List histoEditionListe = BsFiche.chargerEditionByFiche(numFiche);
		request.setAttribute("fiche_histoEditionListe", histoEditionListe);
	    return mapping.findForward("afficherListe");
	}

	public ActionForward supprimerFicheLogiquement
	(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	    throws IOException, ServletException
	{

		Fiche fiche = (Fiche) getAttribute("fiche_fiche_map", request, true);
		// Both the current fiche and its initial copy are passed, together with the user from the
		// session attribute "global_utilisateurCourant"; what the helper does with them is decided
		// by the inherited method.
		Fiche ficheInit = (Fiche) getAttribute("fiche_fiche_init_map", request, true);
		Utilisateur utilisateurCourant =
		    (Utilisateur) request.getSession().getAttribute("global_utilisateurCourant");
		supprimerFicheLogiquement(fiche, ficheInit, utilisateurCourant);
		return mapping.findForward("charger");
	}

	public ActionForward copierNumFichePrNumFicheInit(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	    throws IOException, ServletException
	{
		// The helper receives the form as well as the request.
		copierNumFichePrNumFicheInit(form, request);
		return mapping.findForward("charger");
	}

	public ActionForward copierNomenclature(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	    throws IOException, ServletException
	{
		copierNomenclature(request);
		return mapping.findForward("charger");
	}

}
