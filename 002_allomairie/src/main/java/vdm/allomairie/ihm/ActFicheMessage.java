/*
 * Lists the messages of the current Fiche, read from the "fiche_fiche_map" attribute, in the order
 * selected by the optional "critereTri" request parameter. The list goes into the request
 * attribute "fiche_vctMsg" for the afficherMessage view. The other actions delegate to inherited
 * helpers and forward to "charger".
 */
package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import vdm.allomairie.application.BsFiche;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.Utilisateur;

public class ActFicheMessage extends AlloMairieDisptachAction
{

	public ActionForward charger(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	    throws IOException, ServletException
	{
		Fiche fiche = (Fiche) getAttribute("fiche_fiche_map", request, true);
		String tri = request.getParameter("critereTri");
		// When critereTri is absent the criterion is 0; for example "2" becomes 2, while a
		// non-numeric value throws NumberFormatException.
		int critereTri = 0;
		if(tri != null)
		{
			critereTri = new Integer(tri).intValue();
		}
		// The fiche number and the parsed criterion are the only inputs to the lookup.
		Vector vctMsg = BsFiche.chargerMessageByFiche(fiche.getNumFiche(), critereTri);
		request.setAttribute("fiche_vctMsg", vctMsg);
		return mapping.findForward("afficherMessage");
	}


	public ActionForward supprimerFicheLogiquement(ActionMapping mapping, ActionForm form, HttpServletRequest request,
	    HttpServletResponse response) throws IOException, ServletException
	    {

		Fiche fiche = (Fiche) getAttribute("fiche_fiche_map", request, true);
		// The initial copy of the fiche and the session user are passed along with the current
		// fiche.
		Fiche ficheInit = (Fiche) getAttribute("fiche_fiche_init_map", request, true);
		Utilisateur utilisateurCourant =
		    (Utilisateur) request.getSession().getAttribute("global_utilisateurCourant");
		supprimerFicheLogiquement(fiche, ficheInit, utilisateurCourant);
		return mapping.findForward("charger"); }

	public ActionForward copierNumFichePrNumFicheInit(ActionMapping mapping, ActionForm form, HttpServletRequest request,
	    HttpServletResponse response) throws IOException, ServletException
	    {
		copierNumFichePrNumFicheInit(form, request);
		return mapping.findForward("charger"); }

	public ActionForward copierNomenclature(ActionMapping mapping, ActionForm form, HttpServletRequest request,
	    HttpServletResponse response) throws IOException, ServletException
	    {
		copierNomenclature(request);
		return mapping.findForward("charger"); }

}
