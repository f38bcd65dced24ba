package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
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

import vdm.allomairie.application.BsAgenda;
import vdm.allomairie.application.BsCommun;
import vdm.allomairie.application.BsFiche;
import vdm.allomairie.metier.Agenda;
import vdm.allomairie.metier.AgendaLien;
import vdm.allomairie.metier.AgendaParam;
import vdm.allomairie.metier.AgendaParamValeur;
import vdm.allomairie.metier.AgendaType;
import vdm.allomairie.metier.Appelant;
import vdm.allomairie.metier.Arrondissement;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheAgendaStatut;
import vdm.allomairie.metier.Statut;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.GlobalConst;
import vdm.allomairie.util.VoCreneau;
import vdm.framework.date.DateFormater;

public abstract class AlloMairieDisptachAction extends DispatchAction {

	/**
	 * Name of the fiche-number parameter and attribute. It is also the key under which every
	 * per-fiche map stores its entries.
	 */
	public static String numFicheCourant = "NUMFICHECOURANT";
	/**
	 * Provide the dispatch registration functionality. Dispatch java base on
	 * the method request parameter.
	 */
	protected ActionForward dispatchMethod(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, String name)
			throws Exception {
		// ajout du num de fiche à la requete si non existant
		// si le numFiche n'est pas passé en parametre on le met à "0"
		request.setAttribute(numFicheCourant, request.getParameter(numFicheCourant) != null ? request.getParameter(numFicheCourant) : "0");
		// The request attribute is always set before dispatch, falling back to "0", so the
		// dispatched method and the views can read it.
		return super.dispatchMethod(mapping, form, request, response, name);
	}

	
	/**
	 * Recupérer un attribut nominatif de la requete/session 
	 * @param String idHashMap
	 * @param HttpServletRequest request 
	 * @param boolean session 		Définir si l'attribut doit etre lu en session
	 * @return Object
	 */
	public static  Object getAttribute(String idHashMap,HttpServletRequest request,boolean session){
		// Unlike setAttribute and dispatchMethod, there is no "0" fallback here: without the
		// parameter this always returns null.
		String numFicheRecup = request.getParameter(numFicheCourant);
		HashMap map = null;
		if(numFicheRecup != null){
			if(session){
				HttpSession httpSession = request.getSession();
				map =  (HashMap) httpSession.getAttribute(idHashMap);
			}
			else{
				map =  (HashMap) request.getAttribute(idHashMap);
			}
		}
		Object obj = null;
		if(map != null){
			obj = map.get(numFicheRecup);
		}
		return obj;
	}
	
	/**
	 * Définir un attribut nominatif dans la requete/session 
	 * @param HttpServletRequest request 
	 * @param boolean session 		Définir si l'attribut doit etre placé en session
	 */
	public static  void setAttribute(String idHashMap,Object objet,HttpServletRequest request,boolean session){
		// si le numFiche n'est pas passé en parametre, l'id est mis à "0"
		String numFicheRecup = request.getParameter(numFicheCourant) != null ? request.getParameter(numFicheCourant) : "0";
		// Each attribute holds a map keyed by fiche number, so several fiches can be open in one
		// session.
		HashMap  map = null;
		if(session){
			HttpSession httpSession = request.getSession();
			map =  (HashMap) httpSession.getAttribute(idHashMap);
			if(map == null){
				map = new HashMap();
			}
			// un objet null retire l'entrée de la session
			if(objet != null){
				// A null object removes only the current fiche's entry and leaves the map in
				// place.
				map.put(numFicheRecup, objet);
			}
			else if (objet == null){
				map.remove(numFicheRecup);
			}
			// The map is stored back every time, so a newly created map gets registered and an
			// existing one is set again after the change.
			httpSession.setAttribute(idHashMap,map);
		}
		else{
			map =  (HashMap) request.getAttribute(idHashMap);
			if(map == null){
				map = new HashMap();
			}
			// The request branch stores null as a value rather than removing the entry.
			map.put(numFicheRecup, objet);
			request.setAttribute(idHashMap, map);
		}
	}

	/**
	 * On copie la nomenclature de la fiche courante dans l'attribut de session
	 * d'initialisation de la nomenclature
	 * 
	 * @param request
	 * 
	 */
	public void copierNomenclature(HttpServletRequest request){
		// recupérer la nomenclature de la fiche courante
		Fiche fiche = (Fiche)getAttribute("fiche_fiche_map",request,true);
		// ajout de la nomenclature dans l'objet de session pour l'initialisation
		request.getSession().setAttribute("fiche_initialisation_nomenclature",fiche.getNomenclature());
	}
	/**
	 * Place en session le champ numFicheInit transmis en parametre
	 * @param request
	 * 
	 */
	
	public void copierNumFichePrNumFicheInit(ActionForm form,HttpServletRequest request){
			// Recupérer le NumFiche
			String numFicheInit = request.getParameter("CHAMPPRCOPIERNUMFICHEINIT");
			// Mise en session

			request.getSession().setAttribute("fiche_numFicheInit",numFicheInit);
		}
	
		/**
		 * Permet de supprimer une fiche
		 * @param fiche
		 * @param ficheInit
		 * @param utilisateurCourant
		 */
		public void supprimerFicheLogiquement(Fiche fiche,Fiche ficheInit,Utilisateur utilisateurCourant) {
			// passer le statut à SUPPRIME
			fiche.setStatut(Statut.SUPPRIME);
			// Logical delete: the record is kept with statut SUPPRIME and modified from ficheInit.
			fiche.setDtModif(new Date());
			fiche.setModificateur(utilisateurCourant);
			BsFiche.modifierFiche(ficheInit,fiche,utilisateurCourant);
		}
		
		/**
		 * 
		 * Permet de vider la session de tous les éléments
		 * correspondants à la fiche courante
		 * @param request
		 */
		public void viderLesElementsDeLaFicheEnSession(HttpServletRequest request) {
			// mettre à null tous les élements de session pour le num de fiche courant
			String nomAttribut = null;
			// Names are collected first and removed afterwards because each removal stores its
			// session attribute again, which would change the set being enumerated.
			Vector vector = new Vector();
			
			Enumeration enume = request.getSession().getAttributeNames();
			while (enume.hasMoreElements()) {
				nomAttribut = (String) enume.nextElement();
				if (nomAttribut.startsWith("fiche_") && nomAttribut.endsWith("_map")) {
					vector.add(nomAttribut);
				}
			}
			// Clears only the current fiche's entry in each fiche_*_map attribute. Other fiches
			// keep theirs.
			for (int i=0 ; vector.size()>i ; i++){
				// retirer l'entrée du num de fiche courant de la HashMap en session
				setAttribute(vector.get(i).toString(),null,request,true);
			}
		}
		
		
		/**
		 * Construit le texte des rdv ou inscriptions de la fiche pour l'affichage
		 * @param fiche
		 * @param request
		 * @return
		 */
		public String formatRdvOuInsPrAffichage(Fiche fiche,HttpServletRequest request) {
			// Stays empty when the nomenclature has no agenda.
			String rdvOuInsPrAffichage = "";
			// recupérer l'agenda associé a la nomenclature
			Agenda agenda = fiche.getNomenclature().getAgenda();
			if(agenda != null){
				// recupérer les éléments de l'agenda
				Vector vctAgendaElements = BsAgenda.chargerListElementsByAgenda(agenda.getIdAgenda());
				// ajout de l'attribut à la session
				setAttribute("fiche_vctAgendaElements_map",vctAgendaElements,request,true);
				// Every element of the agenda is sent as a selection, so entries are looked up for
				// all of them.
				Vector vctEltsSelectionnes = new Vector();
				// On va récupérer AGENDAPARAM.IDAGENDAPARAM
				AgendaParam agendaParam;
				for(int i=0;i<vctAgendaElements.size();i++){
						agendaParam = (AgendaParam)vctAgendaElements.get(i);
						vctEltsSelectionnes.add(agendaParam.getIdAgendaParam().toString());
				}
				// faire une requete en base pour recup la liste des elements à afficher dans la fiche
				Vector vctRdvOuIns = BsAgenda.chargerListRdvOuInscripByIdFiche(fiche.getNumFiche(),vctEltsSelectionnes);
					// Traitement des rdv ou inscriptions pour montrer tous les rdv qui existent pour la fiche concernée
				if(!fiche.getNumFiche().equals(new Integer(0))){
					// A fiche number of 0 means the fiche is being created, so an empty string is
					// returned without formatting anything.
					if(vctRdvOuIns.size()>0){
						// boucler sur la liste des rdv
						VoCreneau rdvOuIns;
						// cpt counts every entry, cancelled ones included, so once the fiche has
						// two or more entries every shown line gets "<br>", the last one too.
						int cpt = vctRdvOuIns.size();
						for(int i=0; i < cpt; i++){
							rdvOuIns = (VoCreneau) vctRdvOuIns.get(i);
							// Cancelled entries are skipped. Agenda types other than AGENDA and
							// INSCR add nothing.
							if(!rdvOuIns.getStatut().equals(FicheAgendaStatut.ANNULE)){
								if(agenda.getAgendaType().equals(AgendaType.AGENDA)){
									rdvOuInsPrAffichage +=
										"&nbsp;"+FonctionUtil.formatJourSemaine(DateFormater.getDateTime(rdvOuIns.getDtRdv(),"EEEE"))
										+" "+DateFormater.getDateTime(rdvOuIns.getDtRdv(),"dd/MM/yy")
										+" "
										+" de "+DateFormater.getDateTime(rdvOuIns.getHeureDeb(),"HH:mm")
										+"-"+DateFormater.getDateTime(rdvOuIns.getHeureFin(),"HH:mm")
										+" - "+rdvOuIns.getListeElements()+" " // plusieurs éléments
										+"- ("+rdvOuIns.getNbElementsPris().toString()+") "
										+" - "+rdvOuIns.getStatut().getLibFicheAgendaStatut()+((cpt>1)?"<br>":"");
								}
								else if (agenda.getAgendaType().equals(AgendaType.INSCR)){
									// inscription : afficher la liste des éléments, le nombre pris et le statut
									rdvOuInsPrAffichage +=
										"&nbsp;"+rdvOuIns.getListeElements()+" " // plusieurs éléments
										+"- ("+rdvOuIns.getNbElementsPris().toString()+") "
										+" - "+rdvOuIns.getStatut().getLibFicheAgendaStatut()+((cpt>1)?"<br>":"");
								}
							}
						}
					return rdvOuInsPrAffichage;
					}
					else {
						return rdvOuInsPrAffichage;
					}
				}
				// la fiche est en cours de création
				else {
					return rdvOuInsPrAffichage;
				}
			}
			else{
				return rdvOuInsPrAffichage;
			}
		}
		
	/**
	 * Pour une liste donnée (ex : vctAgendaElements) alimente
	 * En sortie : vctEltsSelectionnes et vctElementsPourResa
	 * @param request
	 * @param vctEltsSelectionnes
	 * @param vctElementsPourResa
	 * @param vctAgendaElements
	 */
	public void selectionnerElementsAssocies(HttpServletRequest request,Vector vctEltsSelectionnes,Vector vctElementsPourResa,Vector vctAgendaElements)  {
		 AgendaParam agendaParam;
		 // Both values are read for the current fiche. A matching idParamInit requires
		 // libParamInitSelect to be non-null, which figerLeBonElement provides by always storing
		 // at least "".
		 Integer idParamInit = (Integer)getAttribute("fiche_idParamInit_map",request,true);
		 String libParamInitSelect = (String)getAttribute("fiche_libParamInitSelect_map",request,true);
		 for(int i=0;i<vctAgendaElements.size();i++){
			 agendaParam = (AgendaParam)vctAgendaElements.get(i);
			 // ajouter l'id de l'élément aux éléments sélectionnés
			 vctEltsSelectionnes.add(agendaParam.getIdAgendaParam().toString());
			// si idAgendaParam === idParamInit : mettre la valeur sélectionnée dans VoResv
			if(agendaParam.getIdAgendaParam().equals(idParamInit)){
				Iterator iterator = agendaParam.getValeurs().iterator();
				AgendaParamValeur agendaParamValeur;
				String idlibParamInitSelect ="";
				//si la valeur figée de l'agendaParamValeur = à la valeur du paramètre en cours
				while(iterator.hasNext()){
					agendaParamValeur = (AgendaParamValeur)iterator.next();
					if(libParamInitSelect.equals(agendaParamValeur.getId().getIdAgendaParamValeur())){
						idlibParamInitSelect = new StringBuffer("-").append(agendaParamValeur.getId().getIdAgendaParamValeur().toString()).toString();
					}
				}
				// For the matched parameter the entry reads "idParamInit-idValeur", e.g. 12 and
				// value 5 give "12-5". With no matching value it is just "12". If several values
				// match, the last one wins.
				vctElementsPourResa.add(new StringBuffer().append(idParamInit).append(idlibParamInitSelect).toString());
			}
			else{
				vctElementsPourResa.add(agendaParam.getIdAgendaParam().toString());
			}
		 }
	}
	/**
	 * Permet de récupérer le premier appelant de la fiche courante,
	 * à défaut l'appelant en cours
	 * @param request
	 * @return
	 */
	public Appelant recupererPremierAppelant(HttpServletRequest request) {
		// This initial value is always overwritten. The result is null when no current appelant is
		// stored.
		Appelant premierAppelant = new Appelant();
		// recupérer les appelants de la fiche courante
		Appelant[] appelantExistant = (Appelant[]) getAttribute("fiche_appelants_map",request,true);
		// Prendre le premier
		if(appelantExistant != null){
			// An empty array is treated like no stored appelants.
			if(appelantExistant.length == 0){
				premierAppelant = (Appelant)getAttribute("fiche_appelant_map",request,true);
			}
			else{
				premierAppelant = appelantExistant[0];
			}
		}
		// Si les appelants ne sont pas encore enregistrés, prendre l'appelant en cours
		else{
			premierAppelant = (Appelant)getAttribute("fiche_appelant_map",request,true);
		}
		return premierAppelant;
	}
	
	/**
	 * Pour les agenda listes : permet de définir le filtre voulu 
	 * @param fiche
	 * @param agenda
	 * @param request
	 */
	public void figerLeBonElement(Fiche fiche,Agenda agenda,HttpServletRequest request) {
		// When no link applies, 0 and "" are stored, replacing any earlier values for this fiche.
		Integer idParamInit = new Integer(0);
		String libParamInitSelect ="";
		if(agenda.getAgendaLien() != null){
			if(fiche.getArrondissement() != null && agenda.getAgendaLien().getIdAgendaLien().equals(AgendaLien.ARROND.getIdAgendaLien())){
				idParamInit=GlobalConst.PARAM_APPLI.getAgendaParamArrond().getIdAgendaParam();
				// recupérer l'arrondissement concerné
				libParamInitSelect = fiche.getArrondissement().getLibArrondissement();
			}
			else if(fiche.getEcole() != null && agenda.getAgendaLien().getIdAgendaLien().equals(AgendaLien.SECTECOLE.getIdAgendaLien())){
				idParamInit=GlobalConst.PARAM_APPLI.getAgendaParamSectEcole().getIdAgendaParam();
				// il faut que je recupere l'id du secteur du code postal => pour filtrer la liste
				// recuperer le code postal de l'école
				String cpEcole = fiche.getEcole().getCp();
				// recuperer l'arrondissement correspondant au CP
				List listArrondissement = BsCommun.chargerListArrondissementByLibelle(cpEcole);
				// Only the last arrondissement returned for the postal code is kept. At least one
				// result is required before its secteur is read.
				Iterator iterator = listArrondissement.iterator();
				Arrondissement arrondissement = null;
				while(iterator.hasNext()){
					arrondissement = (Arrondissement)iterator.next();
				}
				if(arrondissement != null){
					libParamInitSelect= arrondissement.getSecteurEcole().getIdSecteurEcole();
				}
			}
			else if(fiche.getArrondissement() != null && agenda.getAgendaLien().getIdAgendaLien().equals(AgendaLien.SECTMAIRIE.getIdAgendaLien())){
				idParamInit=GlobalConst.PARAM_APPLI.getAgendaParamArrond().getIdAgendaParam();
				// recuperer le secteur mairie
				libParamInitSelect = fiche.getArrondissement().getSecteur().getIdSecteur().toString();
			}
		}
		// Both values are always stored, and selectionnerElementsAssocies reads them back.
		setAttribute("fiche_idParamInit_map",idParamInit,request,true);
		setAttribute("fiche_libParamInitSelect_map",libParamInitSelect,request,true);
	}	
	
	public ActionForward fermer(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		HttpSession session = request.getSession();
		// appel de la methode de la fiche pour supprimer les attributs de session
		Fiche fiche = (Fiche)getAttribute("fiche_fiche_map",request,true);
			Utilisateur utilisateurCourant = (Utilisateur)session.getAttribute("global_utilisateurCourant");	
			// Only saved fiches (number other than 0) are unlocked. A fiche must be in session for
			// the current number.
			if(!fiche.getNumFiche().equals(new Integer(0))) {
				// Unlock fiche 
				BsFiche.unLockFiche(fiche,utilisateurCourant,session.getId());
			}
			// Runs after the unlock, whether or not one took place.
			viderLesElementsDeLaFicheEnSession(request);
		return mapping.findForward("");
	}
	
	/** 
	 * Permet d'enregistrer l'élement courant lors du onBeforeUnload
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws IOException
	 * @throws ServletException
	 */
	public ActionForward chargerSurOnBeforeUnload(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {
		// The form must define ONBEFOREUNLOAD.
		DynaActionForm frm = (DynaActionForm) form;
		// recupération du forward 
		String forward = frm.getString("ONBEFOREUNLOAD");
		// enregistrement de l'item courant
		enregistrerItem(form,request);
		// The item is saved, then the browser is redirected to the tab chosen by the form, so the
		// fields of the tab left are not carried into the next tab's form.
		return new ActionForward(mapping.findForward(forward).getPath() + "&" + numFicheCourant + "=" + request.getAttribute(numFicheCourant), true);
	}
	
	
	/**
	 * permet d'enregistrer l'élement courant lors du onBeforeUnload
	 * Cette méthode doit etre 
	 * > surchargée dans les actions spécifiques
	 * > coté formulaire, vérifier que la méthode a été créée
	 * 
	 * @param form
	 * @param request
	 */
	public void enregistrerItem(ActionForm form,HttpServletRequest request) {
	}

}
