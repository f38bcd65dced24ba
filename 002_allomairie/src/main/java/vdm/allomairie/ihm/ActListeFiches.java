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
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.actions.DispatchAction;

import vdm.allomairie.application.BsAppelant;
import vdm.allomairie.application.BsListeFiches;
import vdm.allomairie.metier.Appelant;
import vdm.allomairie.metier.FicheServEtat;
import vdm.allomairie.metier.Parametre;
import vdm.allomairie.metier.Service;
import vdm.allomairie.metier.Statut;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.CriteresFiches;
import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.GlobalConst;
import vdm.framework.util.Trace;

/**
 * This action displays the paginated fiche list. The session carries its state between requests:
 * the checkbox vector, the loaded fiche numbers, their count, the sort and the search criteria.
 */
public class ActListeFiches extends DispatchAction {

	/**
	 * affiche la liste paginée des fiches selon les critères de recherche
	 */
	 public ActionForward afficherListeFiches(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws IOException, ServletException {
	    	
	         HttpSession session = request.getSession();
	         
	         Utilisateur utilisateurCourant = (Utilisateur)session.getAttribute("global_utilisateurCourant");
		     Parametre paramAppli = (Parametre)session.getAttribute("global_paramAppli");
		     
	         /*
	          * Paramètres passés via l'espace "Suivi" lorsqu'un utilisateur de service clique
	          * sur le numero d'un appelant à l'accueil or sur l'un des liens de la partie "Mes fiches"
	          * un paramètre de type critereEntete pour une vue spécifique telle que "nonVues"...
	          */
	         String typeAppelant = request.getParameter("typeAppelant");	         	
	         String codeAppelant = request.getParameter("codeAppelant");
	         
	         boolean critereEncoursTraite = false;
	         if (request.getParameter("critereRequete") != null
	        		 && request.getParameter("critereRequete").equals("encoursTraite"))
	        	 critereEncoursTraite = true;
	         
	         String premierPassage = request.getParameter("premierPassage");
	         Integer nombreFichesTotal = null;
	         Integer nombreFichesLimites = null;
	         //la liste des n° de fiches + servcie sous la forme d'un objet [Integer,Integer] est sauvegardée en session lors du 1 er passage d'une page
	         Vector vctListeNumFiches = null;
	         //la liste des n° de fiches + service sous la forme d'un objet String numF-numS permettant d'identifier qd il ne faut pas
	         //dessiner la check box
		     Vector vctListeFichesUnCheckable = null;
	         
	         // Without premierPassage, the cached list, count and uncheckable ids are reused. A
	         // first pass leaves them null so the list is reloaded, and it resets the checkboxes
	         // to none checked.
	         if (premierPassage == null) {
	        	 nombreFichesLimites = (Integer)session.getAttribute("liste_nombreFichesLimites");
		         vctListeNumFiches = (Vector)session.getAttribute("global_vctListeNumFiches");  
			     vctListeFichesUnCheckable = (Vector)session.getAttribute("global_vctListeFichesUnCheckable");
	         }
	         else {
		         //si c'est un nouvau passage, on initalise la liste des n° de fiches cochés pour les ajouts de notes ou de réponse avec "non cochées"
		         Vector vct = new Vector();
		         vct.add(new String("non cochées"));
		    	 session.setAttribute("global_vctNumFichesCheckBox", vct);	        	 
	         }
	         
	         String critereEntete = request.getParameter("critereEntete");
	         CriteresFiches criteresFichesRecherches = null;
	         
	         // Saved criteria are reused only on a plain paging or sorting call. Any header
	         // criterion or caller parameter rebuilds them below.
	         if (critereEntete == null && codeAppelant == null && typeAppelant == null)
		         criteresFichesRecherches = (CriteresFiches)session.getAttribute("global_criteresFichesRecherche");
	         
	         //ccurrent numpage à afficher, 1 = page par défaut
		     String numPageEncours = (request.getParameter("numPageEncours") != null) ? request.getParameter("numPageEncours") : "1";
		     //le critère de tri
		     String tri = request.getParameter("critereTri");
		     // critereTri is required on every call, including paging.
		     int critereTri = (new Integer(tri)).intValue();
		     Integer critereTriEnSession = null; 
	         
		     	     
			critereTriEnSession = (Integer)session.getAttribute("liste_critereTriEnSession");
	
			// Les listes des fiches [n°,service,date,urgence,appelant]
		    HashMap mapListeFiches = new HashMap();
			HashMap mapListeNumFiches = new HashMap();
		    
			boolean operateur = utilisateurCourant.getService().equals(paramAppli.getServiceOperateur());
			
		    String cbMain = request.getParameter("cbMain");
			Vector vctMain = new Vector();
			/**
			 * cette variable contient "ok" s'il y a au moins une fiche cochée de la liste
			 * ce flag perlet de afficher ou pas les liens actions pour l'ajout de note
			 * ou de réponse
			 */
			String liste_flagPrAjoutNote = "";
	
			
		     //gestion des check box
		     if (cbMain != null) {
		    	// "ok" selects every fiche of the query with no exceptions, and any other value
		    	// unchecks all. Either way, individual choices are dropped.
		    	if (cbMain.equals("ok")) {
		    		session.removeAttribute("global_vctNumFichesCheckBox");
		    		//une liste vide concernat les fiches cochés signifie que l'utilisateur a coché tout les checkbox de la page donc tous les checkbox des pages (tous les n° fiche de la requete)
		    		vctMain = new Vector();
		    		vctMain.add(new String("cochées"));
		    	}
		    	else {
		    		session.removeAttribute("global_vctNumFichesCheckBox");
		    		vctMain.add(new String("non cochées"));
		    	} 
		    	session.setAttribute("global_vctNumFichesCheckBox",vctMain);
		     }
		     //on récupère l'objet calculé par automatorage dont la valeur est soit (n°fiche,n°service) soit ""
		     String cb = request.getParameter("cb");
		     //on récupère l'attribut checked de la checkbox qui sera soit "ok" soit ""
		     String checked = request.getParameter("checked");
		     // An empty cb means no single checkbox was clicked.
		     if (cb != null && !cb.equals("")) {
		    	 //de toute façon, cette liste doit contenir vctNumFicheServ.firstElement() 
		    	 //"cochées" ou "non cochées"
		    	 Vector vctNumFicheServ = (Vector)session.getAttribute("global_vctNumFichesCheckBox");
		    	 boolean cbDansListe = estDansListe(cb, (Vector)session.getAttribute("global_vctListeNumFiches"));
		    	 // In "cochées" mode, checking removes the exception and unchecking adds one; the
		    	 // other mode mirrors this. An id is added only when it is found in the loaded
		    	 // list, while removal needs no such check.
		    	 if (((String)vctNumFicheServ.get(0)).equals("cochées")) {
		    		 if (checked.equals("ok"))
		    			 vctNumFicheServ.remove(cb);  
		    		 else if (cbDansListe)
		    			 vctNumFicheServ.add(cb);  
		    	 }
		    	 else {
		    		 if (checked.equals("ok")) {
		    			 if (cbDansListe)
		    				 vctNumFicheServ.add(cb);  
		    		 }
		    		 else
		    			 vctNumFicheServ.remove(cb);  
		    	 }		    		 
		    	 session.setAttribute("global_vctNumFichesCheckBox",vctNumFicheServ); 
		     }
		     
		     Vector vctNumFicheTest = (Vector)session.getAttribute("global_vctNumFichesCheckBox");
		     // The first element of the checkbox vector is the mode and the rest are "numF-numS"
		     // exceptions. In "cochées" mode the exceptions are unchecked, so at least one fiche
		     // stays checked while exceptions number fewer than the loaded count. For example, 3
		     // exceptions out of 10 loaded fiches leaves 7 checked. In "non cochées" mode, any
		     // exception is a checked fiche.
		     if (((String)vctNumFicheTest.get(0)).equals("cochées")) {
		    	 Integer liste_nombreFiches = (session.getAttribute("liste_nombreFichesLimites") != null) ? (Integer)session.getAttribute("liste_nombreFichesLimites") : new Integer(0);
		    	 if ((vctNumFicheTest.size() - 1) < liste_nombreFiches.intValue())
		    		 liste_flagPrAjoutNote = "ok";
		     }
		     else {
		    	 if (vctNumFicheTest.size() > 1)
		    		 liste_flagPrAjoutNote = "ok";
		     }
		     
		     session.setAttribute("liste_flagPrAjoutNoteOuReponse",liste_flagPrAjoutNote);
		     //appel depuis le menu sans codeAppelant (case appelant à null en BD)
		     if ((critereEntete != null || (codeAppelant != null && typeAppelant != null)) && criteresFichesRecherches == null) {
				if (utilisateurCourant != null) {
					//if sur critereEntete
					if (critereEntete != null) {
						
						if (critereEntete.equals("enCours")) {
							criteresFichesRecherches = new CriteresFiches();
							criteresFichesRecherches.setStatuts(new Statut[] {Statut.ENCOURS});
							criteresFichesRecherches.setServicesDesignes(new Service[] {utilisateurCourant.getService()});
							criteresFichesRecherches.setSansInscr(true);
							criteresFichesRecherches.setSansRdv(true);
						}
			
						if (critereEntete.equals("nonVues")) {
							criteresFichesRecherches = new CriteresFiches();
							criteresFichesRecherches.setStatuts(new Statut[] {Statut.ENCOURS});
							criteresFichesRecherches.setServicesDesignes(new Service[] {utilisateurCourant.getService()});
							criteresFichesRecherches.setSansInscr(true);
							criteresFichesRecherches.setSansRdv(true);
							criteresFichesRecherches.setFicheServEtats(new FicheServEtat[] {FicheServEtat.NONVU});
						}
						
						if (critereEntete.equals("urgentes")) {
							criteresFichesRecherches = new CriteresFiches();
							criteresFichesRecherches.setStatuts(new Statut[] {Statut.ENCOURS});
							criteresFichesRecherches.setServicesDesignes(new Service[] {utilisateurCourant.getService()});
							criteresFichesRecherches.setSansInscr(true);
							criteresFichesRecherches.setSansRdv(true);
							criteresFichesRecherches.setFicheServEtats(new FicheServEtat[] {FicheServEtat.NONVU});
							criteresFichesRecherches.setUrgence(paramAppli.getUrgenceUrgent());
						}
			
						if (critereEntete.equals("modifiees")) {
							criteresFichesRecherches = new CriteresFiches();
							criteresFichesRecherches.setStatuts(new Statut[] {Statut.ENCOURS});
							criteresFichesRecherches.setServicesDesignes(new Service[] {utilisateurCourant.getService()});
							criteresFichesRecherches.setSansInscr(true);
							criteresFichesRecherches.setSansRdv(true);
							criteresFichesRecherches.setFicheServEtats(new FicheServEtat[] {FicheServEtat.MODIFIE});
						}
						
						if (critereEntete.equals("relances")) {
							criteresFichesRecherches = new CriteresFiches();
							criteresFichesRecherches.setStatuts(new Statut[] {Statut.ENCOURS});
							criteresFichesRecherches.setServicesDesignes(new Service[] {utilisateurCourant.getService()});
							criteresFichesRecherches.setSansInscr(true);
							criteresFichesRecherches.setSansRdv(true);
							criteresFichesRecherches.setRelanceEncours(true);
						}
			
						// "rappels" applies only to the operator service. For another service, or
						// for an unknown criterion, the criteria stay null and nothing is loaded.
						if (utilisateurCourant.getService().equals(paramAppli.getServiceOperateur())) {
			
							if (critereEntete.equals("rappels")) {
								criteresFichesRecherches = new CriteresFiches();
								criteresFichesRecherches.setOperateur(utilisateurCourant);
								criteresFichesRecherches.setRappelOperateur(true);
								criteresFichesRecherches.setRappelAppelant(true);
								criteresFichesRecherches.setVisuArchive(true);
							}
						}
					}				
				
					//else sur codeAppelant != null
					else {
						
						Appelant appelant = BsAppelant.chargerAppelant(new Integer(typeAppelant), codeAppelant);
						criteresFichesRecherches = new CriteresFiches();
						/**
						 * on ne met en critere de recherche que l'objet appelant si l'on n'est pas
						 * dans une vue spécifique (nouvelle, modifiee, ...) cela signifie que l'on
						 * peut afficher toutes les fiches (vut en traité) d'un appelant
						 */
						criteresFichesRecherches.setAppAbonne(appelant);
						// "encoursTraite" limits the search to in-progress and treated fiches with
						// the one-month flag. Otherwise archived fiches are included.
						if (critereEncoursTraite) {
							criteresFichesRecherches.setStatuts(new Statut[] {Statut.ENCOURS, Statut.TRAITE});
							criteresFichesRecherches.setTraiteMoinsUnMois(true);
						}
						else
							criteresFichesRecherches.setVisuArchive(true);
			
					}
				}
		     }
			 
			 try {
				if (criteresFichesRecherches != null) {
					/**
					 *  le vecteurListeNumfiche n'est sauvegardé que lors du 1 er passage d ela méthode pour tel critére
					 *  pour une nouvelle requête, on doit le recharger en cliquant sur le criètre dans le menu & court circuit la session
					 *  il doit être chargé une seule fois.
					 */
					if (vctListeNumFiches == null || nombreFichesLimites == null
						|| (critereTriEnSession != null && critereTri != critereTriEnSession.intValue())) {
						  
						mapListeNumFiches = BsListeFiches.chargerNumAllFiches(operateur, criteresFichesRecherches, critereTri);
						vctListeNumFiches = (Vector)mapListeNumFiches.get("listeFiches");
	
						nombreFichesLimites = new Integer(vctListeNumFiches.size());
						session.setAttribute("global_vctListeNumFiches",vctListeNumFiches);
						session.setAttribute("liste_listeCriteres",mapListeNumFiches.get("listeCriteres"));
						session.setAttribute("liste_nombreFichesLimites",nombreFichesLimites);
						session.setAttribute("liste_valeursCriteres",mapListeNumFiches.get("valeurCritereQuery"));
						session.setAttribute("selectQuery",mapListeNumFiches.get("selectQuery"));
					}
					
					//le nombre max est atteint
					if (nombreFichesLimites.intValue() == GlobalConst.MAX_NB_FICHES) {
						nombreFichesTotal = BsListeFiches.chargerNbFiches(operateur, criteresFichesRecherches);
						session.setAttribute("liste_nombreFichesTotal",nombreFichesTotal);
					}
					else 
						session.setAttribute("liste_nombreFichesTotal",new Integer(0));
	
					// Only the requested page is loaded from the number list, while the
					// uncheckable ids are cached for the batch treatment.
					mapListeFiches = BsListeFiches.chargerListeFiches(vctListeNumFiches, operateur, new Integer(numPageEncours), GlobalConst.NB_MAX_FICHES_AFFICHEES_PAR_PAGE);
					vctListeFichesUnCheckable = (Vector)mapListeFiches.get("listeFichesUnCheckable");
					session.setAttribute("global_vctListeFichesUnCheckable",vctListeFichesUnCheckable);
				}
				else {
					nombreFichesTotal = new Integer(0); 
					nombreFichesLimites = new Integer(0);
				}
			} catch (HibernateException e) {
					Trace.printErrString(getClass().getName()+".execute",e.getMessage());
					e.printStackTrace();
					throw new ServletException(e);
			}
	
			int nombrePagesTotal = 0;
			// This is ceiling division. With 20 per page, 45 fiches give 3 pages, 40 give 2 and 0
			// give 0.
			if (nombreFichesLimites.intValue() % GlobalConst.NB_MAX_FICHES_AFFICHEES_PAR_PAGE == 0)
				nombrePagesTotal = nombreFichesLimites.intValue() / GlobalConst.NB_MAX_FICHES_AFFICHEES_PAR_PAGE; 
			else 
				nombrePagesTotal = (nombreFichesLimites.intValue() / GlobalConst.NB_MAX_FICHES_AFFICHEES_PAR_PAGE) + 1; 
	
			
			request.setAttribute("liste_vctListeFiches", (Vector)mapListeFiches.get("listeFiches"));
			request.setAttribute("liste_nombrePagesTotal",new Integer(nombrePagesTotal));
			request.setAttribute("liste_numPageEncours", new Integer(numPageEncours));
			request.setAttribute("global_intervallePourPaginationFiches",new Integer(GlobalConst.INTERVALLE_PAGINATION_FICHES));
		     // Criteria built from a header criterion or a caller are saved for paging and sorting.
		     if (critereEntete != null || (codeAppelant != null && typeAppelant != null))
		    	 session.setAttribute("global_criteresFichesRecherche",criteresFichesRecherches);
			// The sort is stored so the next pass can detect a change and reload.
			session.setAttribute("liste_critereTriEnSession", new Integer(critereTri));
	
			
			// Fiche numbers left by a batch treatment are reported once, then removed from the
			// session.
			Vector vctNumFicheReturn = (Vector)session.getAttribute("vctNumFicheReturn");
			//on traite la liste des erreurs lors du traitement en lot
			if (vctNumFicheReturn != null && vctNumFicheReturn.size() > 0) {
				ActionMessages msgErreurs = new ActionMessages();
				for (int i = 0; i < vctNumFicheReturn.size(); i++) {
					Integer numFicheErreur = (Integer)vctNumFicheReturn.get(i);
					msgErreurs.add("ficheservice.traitementlot.erreur",new ActionMessage("ficheservice.traitementlot.erreur",numFicheErreur.toString()));
				}
				saveErrors(request, msgErreurs);
				session.removeAttribute("vctNumFicheReturn");
			}
	
			// Operators get the caller view when both caller parameters are present. Other
			// services always get the service view.
			if (utilisateurCourant.getService().equals(paramAppli.getServiceOperateur())) {
				if (codeAppelant != null && typeAppelant != null) 
					return mapping.findForward("afficherListeFichesAppelant");
				else 
					return mapping.findForward("afficherListeFichesOperateur");
			}
			else 
				return mapping.findForward("afficherListeFichesService");
	} 
	
	 /**
	  * This drops only the cached count and leaves the cached number list in place. It returns
	  * null, so Struts forwards nowhere.
	  */
	 public ActionForward raz(
				ActionMapping mapping,
				ActionForm form,
				HttpServletRequest request,
				HttpServletResponse response)
				throws IOException, ServletException {
		    
		     HttpSession session = request.getSession();
		     session.removeAttribute("liste_nombreFichesLimites");
		     return null;

		 }

	 /**
	  * indique si l'identifiant n°F-n°S correspond à une fiche de la liste chargée en session
	  */
	 private boolean estDansListe(String cb, Vector vctListeNumFiches) {
		 // Service entries are [numFiche, numService]: the key is built like a checkbox id, as the
		 // formatted number, then "-", then the service. Operator entries are the fiche number
		 // alone, whose key is the formatted number. A null list matches nothing.
		 if (vctListeNumFiches == null)
			 return false;
		 for (int i = 0; i < vctListeNumFiches.size(); i++) {
			 Object o = vctListeNumFiches.get(i);
			 String id = (o instanceof Object[]) ? FonctionUtil.formatNumFiche(((Object[])o)[0].toString()) + "-" + ((Object[])o)[1] : FonctionUtil.formatNumFiche(o.toString());
			 if (cb.equals(id))
				 return true;
		 }
		 return false;
	 }
	
}
