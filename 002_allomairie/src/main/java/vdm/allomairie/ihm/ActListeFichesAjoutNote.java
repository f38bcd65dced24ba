/*
 * Adds one note to several fiches picked on the paged list. chargerInitial keeps the sort
 * parameter in session and shows the form; ajouterNote takes the note and the selection vector
 * that the list action keeps in session, and passes both to BsListeFiches.ajouterNote. When the
 * selection is "cochées", it first reloads every fiche number matching the saved search criteria.
 * Afterwards it clears the selection.
 */
package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.HashMap;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.sf.hibernate.HibernateException;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

import vdm.allomairie.application.BsListeFiches;
import vdm.allomairie.metier.Parametre;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.CriteresFiches;

public class ActListeFichesAjoutNote extends DispatchAction {

	/**
	 * charge le form permettant d'ajouter une note à une ou plusieur fiches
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
			return mapping.findForward("afficherListeFichesAjoutNote");
	}


	public ActionForward ajouterNote(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws IOException, ServletException {
	    
	     //Mon formulaire dynamique
		 DynaActionForm frm = (DynaActionForm)form;
		 
		 //Je récupère la note
		 String note = (String)frm.get("NOTE");
		 
		 HttpSession session = request.getSession();
		 Utilisateur utilisateurCourant = (Utilisateur)session.getAttribute("global_utilisateurCourant");
		 Parametre paramAppli = (Parametre)session.getAttribute("global_paramAppli");
		 
		 // Precondition: the list action must already have stored this vector, whose first element
		 // is "cochées" or "non cochées"; otherwise get(0) fails.
		 Vector vctNumFichesEnSession = (Vector)session.getAttribute("global_vctNumFichesCheckBox");
		 CriteresFiches criteresFiches = (CriteresFiches)session.getAttribute("global_criteresFichesRecherche");
		 
		 Vector vctNumFichesCriteres = null;
		 // With "cochées" the user ticked everything, so the remaining elements are the unticked
		 // exceptions; the full list is therefore reloaded from the criteria, with sort criterion
		 // 0.
		 if (vctNumFichesEnSession.get(0).equals("cochées")) {
			 HashMap map = new HashMap();
			 map = BsListeFiches.chargerNumAllFiches(
					 utilisateurCourant.getService().equals(paramAppli.getServiceOperateur()),criteresFiches, 0);
			 vctNumFichesCriteres = (Vector)map.get("listeFiches");
		 }
		try {
			BsListeFiches.ajouterNote(note,utilisateurCourant,vctNumFichesEnSession,vctNumFichesCriteres);
		} catch (HibernateException e) {
			e.printStackTrace();
			throw new ServletException(e);
		}
		
		//on réinitialise la liste des fiches toujours cohocées en session
		Vector vct = new Vector();
		// Reset to "non cochées" with no ids, so the next list display shows nothing ticked and
		// hides the note and response links.
		vct.add(new String("non cochées"));
    	session.setAttribute("global_vctNumFichesCheckBox", vct);	        	 
		
		// Tells the view that the note is saved and the form can close.
		request.setAttribute("liste_fiches_ajout_notes_fermer","ok");
		return mapping.findForward("afficherListeFichesAjoutNote");

	}

	
}
