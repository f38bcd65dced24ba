package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.HashMap;
import java.util.StringTokenizer;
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
import vdm.allomairie.metier.FicheServEtat;
import vdm.allomairie.metier.Parametre;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.CriteresFiches;

public class ActListeFichesAjoutReponse extends DispatchAction {
	/**
	 * charge le form permettant d'ajouter une réponse à une ou plusieur fiches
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
			return mapping.findForward("afficherListeFichesAjoutReponse");
	}


	/**
	 * enregistre une réponse dans la BD
	 */
	public ActionForward ajouterReponse(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws IOException, ServletException {
	    
	     //Mon formulaire dynamique
		 DynaActionForm frm = (DynaActionForm)form;
		 
		 //Je récupère la réponse
		 String reponse = (String)frm.get("REPONSE");
		 
		 HttpSession session = request.getSession();
		 Utilisateur utilisateurCourant = (Utilisateur)session.getAttribute("global_utilisateurCourant");
		 Parametre paramAppli = (Parametre)session.getAttribute("global_paramAppli");
		 
		//la liste des n° de fiche cochée est un vecteur dont le premier element est "cochées" ou "non cochées"
		//les autres éléments sont des n° de fiche et de service (n°F-n°S)
		 Vector vctNumFichesServEnSession = (Vector)session.getAttribute("global_vctNumFichesCheckBox");
		 CriteresFiches criteresFiches = (CriteresFiches)session.getAttribute("global_criteresFichesRecherche");
		 //on ne prend que les états vu ou vuapresmodif
		 criteresFiches.setFicheServEtats(new FicheServEtat[] {FicheServEtat.VU,FicheServEtat.VUAPRESMODIF});
		 
		 Vector vctNumFichesCriteres = null;
		 
		 // As for notes, "cochées" mode needs all numbers matching the criteria.
		 if (vctNumFichesServEnSession.get(0).equals("cochées")) {
			 HashMap map = new HashMap();
			 map = BsListeFiches.chargerNumAllFiches(
					 utilisateurCourant.getService().equals(paramAppli.getServiceOperateur()),criteresFiches, 0);
			 vctNumFichesCriteres = (Vector)map.get("listeFiches");
		 }

		 Vector vector = new Vector();
		 // The mode stays first so the vector keeps the same layout as the session one.
		 vector.add((vctNumFichesServEnSession.get(0)));

		 //on transforme le vecteur qui contient des string (n°F-n°S) en vecteur de tableau [Integer,Integer]  
		 for (int i = 1; i < vctNumFichesServEnSession.size(); i++) {
			// Each "numF-numS" id becomes {Integer, Integer}; for example, "45-7" gives {45, 7}.
			// Both tokens must be numeric.
			StringTokenizer st = new StringTokenizer((String)vctNumFichesServEnSession.get(i),"-");
			vector.add(new Object[] {new Integer(st.nextToken()),new Integer(st.nextToken())});
		 }
		 
		try {
			BsListeFiches.ajouterReponse(reponse,utilisateurCourant,vector,vctNumFichesCriteres);
		} catch (HibernateException e) {
			e.printStackTrace();
			criteresFiches.setFicheServEtats(null);
			throw new ServletException(e);
		}
		
		//on réinitialise les critères de recherche
		criteresFiches.setFicheServEtats(null);
		//on réinitialise la liste des fiches toujours cohocées en session
		Vector vct = new Vector();
		vct.add(new String("non cochées"));
    	// The checkboxes are reset once the response is saved.
    	session.setAttribute("global_vctNumFichesCheckBox", vct);	        	 
		
		request.setAttribute("liste_fiches_ajout_reponses_fermer","ok");
		return mapping.findForward("afficherListeFichesAjoutReponse");

	}

	
}
