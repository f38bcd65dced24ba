package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

import vdm.allomairie.application.BsListeFiches;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.FonctionUtil;

/**
 * This action treats the checked fiches in one batch with a single execution date and response.
 */
public class ActListeFichesTraiter extends DispatchAction {
	/**
	 * charge le form permettant de traiter une ou plusieur fiches
	 */
	public ActionForward chargerInitial(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws IOException, ServletException {
				     
			String critereTri = request.getParameter("critereTri");
			request.getSession().setAttribute("critereTri",
					critereTri);
			return mapping.findForward("afficherListeFichesTraiter");
	}


	/**
	 * traite en lot les fiches sélectionnées avec la date d'exécution et la réponse saisies
	 */
	public ActionForward traiter(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws IOException, ServletException {
	    
	     //Mon formulaire dynamique
		 DynaActionForm frm = (DynaActionForm)form;
		 
		 //Je récupère la date d'exécution et la réponse
		 String dateExec = (String)frm.get("DATEEXEC");
		 String reponse = (String)frm.get("REPONSE");
		 
		 HttpSession session = request.getSession();
		 Utilisateur utilisateurCourant = (Utilisateur)session.getAttribute("global_utilisateurCourant");
		 Vector vctNumFichesCheckBox = (Vector)session.getAttribute("global_vctNumFichesCheckBox");
		 Vector vctListeNumFiches = (Vector)session.getAttribute("global_vctListeNumFiches");
		 Vector vctListeFichesUnCheckable = (Vector)session.getAttribute("global_vctListeFichesUnCheckable");
		 Vector vctNumFiches = new Vector();

		 // Only fiches of the loaded list are considered. A fiche is checked when it is listed in
		 // "non cochées" mode or not listed in "cochées" mode, and uncheckable ids are skipped in
		 // both.
		 for (int i = 0; i < vctListeNumFiches.size(); i++) {
			 Integer numFiche = null;
			 Object tab[] = (Object[])vctListeNumFiches.get(i);
			 numFiche = (Integer)tab[0];
			 String numF = FonctionUtil.formatNumFiche(numFiche.toString());
			 /*
			  *  si le vecteur des fiches non cochées est non vide et qu'il contient le n° de fiche et que sa fiche n'est pas
			  *  une fiche de liste non checkable (ie liée à une inscription ou un rdv)
			  */			 
			 if ((vctNumFichesCheckBox != null 
					 && ((String)vctNumFichesCheckBox.get(0)).equals("non cochées")
					 && vctNumFichesCheckBox.contains(numF + "-" + tab[1].toString())
					 && !vctListeFichesUnCheckable.contains(numF + "-" + tab[1].toString())
				 )
				||
				(vctNumFichesCheckBox != null
				&& ((String)vctNumFichesCheckBox.get(0)).equals("cochées")
				&& !vctNumFichesCheckBox.contains(numF + "-" + tab[1].toString())
				&& !vctListeFichesUnCheckable.contains(numF + "-" + tab[1].toString())
				
				)) {
					// A fiche can appear once per service, but treatment works on fiche numbers,
					// so each one is added only once.
					if (!vctNumFiches.contains(numFiche))
						vctNumFiches.add(numFiche);
			 }
		 }

		Vector vctNumFicheReturn = BsListeFiches.traiterFiches(FonctionUtil.formatDate(dateExec),reponse,utilisateurCourant,vctNumFiches);
		// The returned numbers are shown as errors by the next list display, and nothing is stored
		// when the vector is empty.
		if (vctNumFicheReturn.size() > 0)
			session.setAttribute("vctNumFicheReturn", vctNumFicheReturn);
		
		request.setAttribute("liste_fiches_traiter","ok");
		return mapping.findForward("afficherListeFichesTraiter");

	}

	
}
