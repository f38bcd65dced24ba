package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;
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

import vdm.allomairie.application.BsAppelant;
import vdm.allomairie.application.BsCommun;
import vdm.allomairie.application.BsFiche;
import vdm.allomairie.application.BsNomenclature;
import vdm.allomairie.metier.Appelant;
import vdm.allomairie.metier.Arrondissement;
import vdm.allomairie.metier.Commune;
import vdm.allomairie.metier.Destination;
import vdm.allomairie.metier.Ecole;
import vdm.allomairie.metier.EcolePK;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.Quartier;
import vdm.allomairie.metier.QuestRep;
import vdm.allomairie.metier.Question;
import vdm.allomairie.metier.Questionnaire;
import vdm.allomairie.metier.Reponse;
import vdm.allomairie.metier.Statut;
import vdm.allomairie.metier.Voie;
import vdm.allomairie.metier.VoiePK;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.CriteresFiches;
import vdm.allomairie.util.GlobalConst;

/**
 * Classe Action graphique associée à la page de saisie d'une fiche.
 */
public class ActFicheCreation extends DispatchAction {

	/**
	 * <li>On charge toutes les listes déroulantes avec les champs chargés par défaut.
	 * <li>On affiche la page de saisie.
	 * 
	 */
	public ActionForward chargerPage(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws IOException, ServletException {

		DynaActionForm frm = (DynaActionForm) form;
		HttpSession session = request.getSession();
		
		//Initialisation des listes deroulantes
		////////////////////////////////////////

		//Service
		if(((String[]) frm.get("IDSERVICENOMEN")).length == 0){
			// Lists are loaded only while empty, so lists already in the form survive a reload.
			Vector vctServiceNomen = BsCommun.chargerListServicesAvecNomenclatureActive();
			frm.set("IDSERVICENOMEN", (String[]) vctServiceNomen.get(0));
			frm.set("LIBSERVICENOMEN", (String[]) vctServiceNomen.get(1));
		}

		//Objet, probleme
		boolean chargerListObjetsEtListProblemes=true;
		// When both objet and probleme are set, their lists and conditions are left as they are.
		if(! (frm.getString("OBJET").equals(""))
			&& ! (frm.getString("PROBLEME").equals(""))){
				//objet et problème sont cochés
				chargerListObjetsEtListProblemes = false;
		}	
		if (chargerListObjetsEtListProblemes) {
			//objet et problème ne sont pas cochés
			
			//objet
			Vector vctObjet = BsCommun.chargerListObjetCritere(frm.getString("SERVICENOMEN"));
			frm.set("IDOBJET", (String[]) vctObjet.get(0));
			frm.set("LIBOBJET", (String[]) vctObjet.get(1));
			
			//si un objet est coché, on affiche ses conditions associées		
			if(!(frm.getString("OBJET").equals(""))) {
				Vector vctCondObjet = BsFiche.chargerListConditionsObjet(frm.getString("OBJET"));
				session.setAttribute("fiche_creation_vctCondObjet", vctCondObjet);
			}
			else{
				//sinon on les met toutefois à null
				session.setAttribute("fiche_creation_vctCondObjet", null);
			}
			
			//problême
			if(!(frm.getString("OBJET").equals(""))) {
				Vector vctProbleme = BsCommun.chargerListProblemeCritere(frm.getString("SERVICENOMEN"), frm.getString("OBJET"));
				frm.set("IDPROBLEME", (String[]) vctProbleme.get(0));
				frm.set("LIBPROBLEME", (String[]) vctProbleme.get(1));
				// Problem conditions are cleared only while no problem is chosen.
				if (frm.getString("PROBLEME").equals("")) {
					session.setAttribute("fiche_creation_vctCondProbleme", null);
				}
			}
		}
		
		//appelant
		if (((String[]) frm.get("IDCIVILITE")).length == 0) {
			Vector vctCivilites = BsCommun.chargerListCivilite();
			frm.set("IDCIVILITE", (String[]) vctCivilites.get(0));
			frm.set("LIBCIVILITE", (String[]) vctCivilites.get(1));
		}
		if (((String[]) frm.get("IDTYPE")).length == 0) {
			Vector vctTypeAppelant = BsCommun.chargerListAppelantType();
			frm.set("IDTYPE", (String[]) vctTypeAppelant.get(0));
			frm.set("LIBTYPE", (String[]) vctTypeAppelant.get(1));
		}

		//initialisation appelant
		Appelant appelant = (Appelant) frm.get("APPELANT");
		// A caller with neither name nor company name counts as blank and is replaced by a fresh
		// one.
		if ((appelant.getNom()==null) && (appelant.getRaison()==null)){ //on supposer qu'un appelant a systématiquement un nom ou une raison social
			appelant=BsAppelant.initAppelant();
			frm.set("APPELANT", appelant);
		}
		
		//lieu		
		if (request.getParameter("FROMFICHECREATION") != null) {
			// Coming back from the creation page resets the place and the questionnaire. Answers
			// are read before the displayed vector is emptied, because chargerQuestionsReponses
			// walks that vector.
			if (request.getParameter("FROMFICHECREATION").equals("ficheCreation")) {
		            effacerVoie(form,request); 
		            effacerEcole(form,request);	
					frm.set("LOCALISATION", "");
					
					//questionnaire
					chargerQuestionsReponses(session, request);
					
					//on efface le vecteur des questionnaires affichés
					session.setAttribute("fiche_creation_vctQuestionnaire",new Vector());
			}
		}
		 				
		return mapping.findForward("afficherFicheCreation");
	}

	/**
	 * <li>On recharge les questions/réponses, puis on affiche la page de saisie.
	 * 
	 */
	public ActionForward chargerPageFromPage(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws IOException, ServletException {

		// Answers are re-read only when the page posted FROMFICHECREATION=ficheCreation. Other
		// callers just get the forward.
		if (request.getParameter("FROMFICHECREATION") != null) {
			if (request.getParameter("FROMFICHECREATION").equals("ficheCreation")) {
				//questionnaire
				chargerQuestionsReponses(request.getSession(), request);
			}
		}

		return mapping.findForward("afficherFicheCreation");
	}

	/**
	 * <li>On charge la liste des conditions du problème, l'objet de la nomenclature associée,
	 * les questions/réponses associées à la nomenclature, la liste des bp extension voie si c'est une voile, et la liste des code acad
	 * si c'est une école.
	 * 
	 */
	public ActionForward chargerReste(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {
		
		DynaActionForm frm = (DynaActionForm)form;
        // The posted answers are read against the questionnaire vector the page was drawn from.
        // That read must run before construireQuestionnaire below replaces the vector.
        HttpSession session = request.getSession();
        
		//questionnaire
        chargerQuestionsReponses(session, request);	
        
        //conditions
		if(!(frm.getString("OBJET").equals(""))  && !(frm.getString("PROBLEME").equals(""))) {
			//on récupère les conditions du problème uniquement s'il a été coché
			Vector vctCondProbleme = BsFiche.chargerListConditionsProbleme(frm.getString("OBJET"), frm.getString("PROBLEME"));
			session.setAttribute("fiche_creation_vctCondProbleme", vctCondProbleme);
			
			//lieu
			Nomenclature nomenclature = BsNomenclature.chargerNomenclatureById(new Integer(frm.getString("OBJET")), new Integer(frm.getString("PROBLEME")));
			session.setAttribute("fiche_creation_nomenclature", nomenclature);

			//questionnaire
			//on construit le vecteur de cases à cocher pour les questions/réponses
			construireQuestionnaire(nomenclature, session);
			//vecteur affiché
		    Vector vctQuestionnaire = (Vector) session.getAttribute("fiche_creation_vctQuestionnaire");
			
		    //Si la nomenclature a un agenda, on fixe la réponse de la question de l'agenda
		    //avec la valeur issue de la réservation
		    String reponse = (String) session.getAttribute("fiche_creation_nbResa");
            if (nomenclature.getAgenda() != null) {
			    Question questionAgenda = nomenclature.getAgenda().getQuestion();
				if (questionAgenda != null) {
					int cpt = vctQuestionnaire.size();
					for (int i=0;i<cpt; i++) {
						Vector vector = (Vector) vctQuestionnaire.get(i);
						Object[] tab = (Object[]) vector.get(0);
						Questionnaire questionnaire = (Questionnaire) vector.get(1);
						Question question = questionnaire.getQuestion();
						if (question.getIdQuestion().equals(questionAgenda.getIdQuestion())) {
							// tab is the array held inside the session vector, so this write
							// changes the default of the agenda question without setting the
							// attribute again. When the page did not come through chargerFromResa,
							// fiche_creation_nbResa is unset and the default becomes null.
							tab[0] = reponse;
						}
					}
				}            	
            }

            
			if(nomenclature.getDestination().getIdDestination().equals(Destination.ECOLE.getIdDestination())) {
				// The school list is loaded only while empty and is kept across reloads.
				if (((String[]) frm.get("IDCODEACAD")).length == 0) {
					Vector vctCodeAcad = BsCommun.chargerListEcoleActives();
					frm.set("IDCODEACAD", (String[]) vctCodeAcad.get(0));
					frm.set("LIBCODEACAD", (String[]) vctCodeAcad.get(1));
				}
			}
			else if(nomenclature.getDestination().getIdDestination().equals(Destination.VOIE.getIdDestination())) {
				// Unlike the school list, the extension list is reloaded on every call.
				Vector vctBpExtVoie = BsCommun.chargerListExtensionVoie();
					frm.set("IDBPEXTVOIE", (String[]) vctBpExtVoie.get(0));
					frm.set("LIBBPEXTVOIE", (String[]) vctBpExtVoie.get(1));
			}
		}
		else{
			//sinon on les met toutefois à null
			session.setAttribute("fiche_creation_vctCondProbleme", null);
         
		}

		return mapping.findForward("afficherFicheCreation");
	}
	
	
	/**
	 * <li>Appelée pour une fiche issue d'une réservation.
	 * <li>On charge l'objet et le problème associés à la ressource de la réservation.
	 * <li>Puis on charge le reste de la page.
	 * 
	 */
	public ActionForward chargerFromResa(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {
		
		DynaActionForm frm = (DynaActionForm)form;
		HttpSession session = request.getSession();
		
		//Récupération des paramètres
		String champ = request.getParameter("CHAMP");
		// CHAMP is "objet|probleme|nbResa". StringTokenizer skips empty fields, so a missing id
		// has to arrive as the text null. Otherwise the tokens shift and tab[1] or tab[2] stays
		// null.
		String[] tab = new String[3];
		StringTokenizer st= new StringTokenizer(champ,"|");
		int i = 0;
		while (st.hasMoreTokens()) {
		    tab[i] = st.nextToken();
		    i++;
		}

		
		//Objet
		frm.set("SERVICENOMEN","");
		// SERVICENOMEN was cleared just above, so the objet list is not filtered by service and
		// any objet from the reservation can be selected.
		Vector vctObjet = BsCommun.chargerListObjetCritere(frm.getString("SERVICENOMEN"));
		frm.set("IDOBJET", (String[]) vctObjet.get(0));
		frm.set("LIBOBJET", (String[]) vctObjet.get(1));
		frm.set("OBJET",(!tab[0].equals("null")) ? tab[0] :"");		
		// Problem conditions are cleared first, and chargerReste reloads them when both ids are
		// present.
		session.setAttribute("fiche_creation_vctCondProbleme", null);
		if(!(frm.getString("OBJET").equals(""))) {
			//on récupère les conditions de l'objet uniquement s'il a été coché
			Vector vctCondObjet = BsFiche.chargerListConditionsObjet(frm.getString("OBJET"));
			session.setAttribute("fiche_creation_vctCondObjet", vctCondObjet);
		}
		else{
			//sinon on les met toutefois à null
			session.setAttribute("fiche_creation_vctCondObjet", null);
		}
		
		//Problème
		Vector vctProbleme = BsCommun.chargerListProblemeCritere(frm.getString("SERVICENOMEN"), frm.getString("OBJET"));
		frm.set("IDPROBLEME", (String[]) vctProbleme.get(0));
		frm.set("LIBPROBLEME", (String[]) vctProbleme.get(1));
		frm.set("PROBLEME",(!tab[1].equals("null")) ? tab[1] :"");	

		//Nombre de réservations
		session.setAttribute("fiche_creation_nbResa",tab[2]);

		//Partie questionnaires/réponses, lieu,...
		if(!(frm.getString("OBJET").equals("")) && !(frm.getString("PROBLEME").equals(""))) {
			//on récupère les conditions du problème uniquement s'il a été coché
			chargerReste(mapping, form, request, response);
		}
		
		return mapping.findForward("afficherFicheCreation");
	}
	
	/**
	 * <li>On charge l'appelant choisi.
	 * 
	 */
	public ActionForward chargerAppelant(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {
		
		DynaActionForm frm = (DynaActionForm)form;
		
		//Récupération des paramètres
		String champ = request.getParameter("CHAMP");

	    // CHAMP is "code_typeId": tab[0] is the caller code and tab[1] the numeric type id. A code
	    // containing an underscore would yield more than two tokens.
	    StringTokenizer st= new StringTokenizer(champ,"_");
		String[] tab=new String[2];
		int j= 0;
		while (st.hasMoreTokens()) {
		    tab[j] = st.nextToken();
		    j++;
		}
		
		//Appelant		
		Appelant appelant = BsAppelant.chargerAppelant(new Integer(tab[1]), tab[0]);
		// The full type list replaces any list narrowed by abonne.
		Vector vctTypeAppelant = BsCommun.chargerListAppelantType();
		frm.set("IDTYPE", (String[]) vctTypeAppelant.get(0));
		frm.set("LIBTYPE", (String[]) vctTypeAppelant.get(1));		
		frm.set("APPELANT", appelant);
		
		//Partie questionnaires/réponses, lieu,...
		chargerPageFromPage(mapping, form, request, response);
		
		// These request attributes make the page jump to the #appelant anchor after reload. The
		// place actions set the same pair with #lieu.
		request.setAttribute("fiche_creation_flagPourUtiliserAncre", "ok");
		request.setAttribute("fiche_creation_flagPourAncre", "#appelant");
		
		return mapping.findForward("afficherFicheCreation");
	}
	
	/**
	 * <li>On recharge la page avec les questions/réponses.
	 * 
	 */
	public ActionForward chargerSurOnBeforeUnload(ActionMapping mapping,
			ActionForm form, 
			HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException{

		DynaActionForm frm = (DynaActionForm) form;
		// The forward name comes from the form field ONBEFOREUNLOAD and must be a forward declared
		// for this action.
		String forward = frm.getString("ONBEFOREUNLOAD");
		
		//questionnaire
		chargerQuestionsReponses(request.getSession(), request);
		
        return mapping.findForward(forward);
	}
	
	/**
	 * <li>On charge la voie choisie.
	 * 
	 */
	public ActionForward chargerVoie(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {
		
		HttpSession session = request.getSession();
		
		//Récupération des paramètres
		String champ = request.getParameter("CHAMP");

	    // CHAMP is "idCommune|idVoie", both numeric.
	    StringTokenizer st= new StringTokenizer(champ,"|");
		String[] tab=new String[2];
		int i= 0;
		while (st.hasMoreTokens()) {
		    tab[i] = st.nextToken();
		    i++;
		}
		
		//Voie		
		Commune commune = BsCommun.chargerCommuneById(new Integer(tab[0]));
		Voie voie = BsCommun.chargerVoieById(new VoiePK(commune, new Integer(tab[1])));
		session.setAttribute("fiche_creation_voie", voie);
		
		DynaActionForm frm = (DynaActionForm)form;
		
		frm.set("IDVOIE",voie.getId().getIdVoie().toString());						
		frm.set("CODERIVOLIVOIE",voie.getCodeRivoli());
		frm.set("IDTRONCONSTATUT",voie.getTronconStatut().getIdTronconStatut());
		Vector vctTroncons = BsCommun.chargerListTronconsByVoie(voie.getId().getIdVoie());
		frm.set("IDTRONCON",(String[])vctTroncons.get(0));
		frm.set("LIBTRONCON",(String[])vctTroncons.get(1));
		// The third vector element holds one "idTroncon|idArrondissement|idQuartier" entry per
		// troncon, as parsed by chargerFromTroncon. It is kept in session for that action.
		session.setAttribute("fiche_creation_valeur_pour_troncon", (String[])vctTroncons.get(2));
		
		// The extension list is loaded once. effacerVoie clears only the selected value, not the
		// list.
		if(((String[]) frm.get("IDBPEXTVOIE")).length==0) {
			Vector vctExtensionVoie = BsCommun.chargerListExtensionVoie();
			frm.set("IDBPEXTVOIE", (String[]) vctExtensionVoie.get(0)); 
			frm.set("LIBBPEXTVOIE", (String[]) vctExtensionVoie.get(1));
		}		
		
		//- de la voie
		frm.set("LIBELLEVOIE", new StringBuffer(String.valueOf(voie.getVoieType().getIdVoieType()))
								.append(" ")
								.append(voie.getPart()!=null ? new StringBuffer(String.valueOf(voie.getPart())).append(" ").toString():"")
		   						.append(voie.getLibVoie())
		   						.toString());

		//- de l'arrondissement
		Vector vctArrondFromCommune = BsCommun.chargerListArrondissementByCommune(voie.getId().getCommune().getIdCommune());
		Vector vctArrondFromVoie = BsCommun.chargerListArrondissementByVoiePourListe(voie.getId().getIdVoie());
		String[] idFromCommune=(String[]) vctArrondFromCommune.get(0);
		String[] libFromCommune=(String[]) vctArrondFromCommune.get(1);
		String[] idFromVoie=(String[]) vctArrondFromVoie.get(0);
		int compteurArrond=0;
		int indiceArrond=0;
		// Arrondissements of the commune that the voie also belongs to get " *" appended to their
		// label, e.g. "1er" becomes "1er *". The id array is not changed.
		for (int j=0 ; j<idFromCommune.length ; j++) {
			String id = idFromCommune[j];
				for (int k=0 ; k<idFromVoie.length ; k++) {
					if (id.equals(idFromVoie[k])) {
						String lib = new StringBuffer(String.valueOf(libFromCommune[j])).append(" *").toString(); 
						libFromCommune[j] = lib;
						compteurArrond++;
						indiceArrond = j;
					}
				}
		}
		frm.set("IDARRONDISSEMENT", idFromCommune);
		frm.set("LIBARRONDISSEMENT", libFromCommune);
		if (compteurArrond == 1) {
			frm.set("ARRONDISSEMENT", idFromCommune[indiceArrond]);
		}
		else {
			frm.set("ARRONDISSEMENT", "");
		}	
		//S'il n'y a que 2 arrondissements dans la liste, on sélectionne le second
		if (idFromCommune.length == 2) {
			frm.set("ARRONDISSEMENT", idFromCommune[1].toString());
		}	
		
		//- de la commune
		frm.set("COMMUNE", voie.getId().getCommune().getLibCommune());		
		
		//- des quartiers
		//On récupère les quartiers uniquement si la commune de la voie est la commune par défaut
		if(voie.getId().getCommune().getIdCommune().equals(GlobalConst.PARAM_APPLI.getCommuneDefaut().getIdCommune())){
			//- des quartiers
			Vector vctQuartierFromArrond = BsCommun.chargerListQuartierParArrondissements(frm.getString("ARRONDISSEMENT")); //contient uniquement les quartiers de la commune
			// Quartiers follow ARRONDISSEMENT as set just above, so that field must be settled
			// first.
			Vector vctQuartierFromVoie = BsCommun.chargerListQuartierByVoiePourListe(voie.getId().getIdVoie());//contient uniquement les quartiers associés à la voie
			String[] idQuartierFromArrond=(String[]) vctQuartierFromArrond.get(0);
			String[] libQuartierFromArrond=(String[]) vctQuartierFromArrond.get(1);
			String[] idQuartierFromVoie=(String[]) vctQuartierFromVoie.get(0);
			int compteurQuartier=0;
			String indiceQuartier="";
			for (int j=0 ; j<idQuartierFromArrond.length ; j++) {
				String id = idQuartierFromArrond[j];
					for (int k=0 ; k<idQuartierFromVoie.length ; k++) {
						if (id.equals(idQuartierFromVoie[k])) {
							String lib = new StringBuffer(String.valueOf(libQuartierFromArrond[j])).append(" *").toString(); 
							libQuartierFromArrond[j] = lib;
							compteurQuartier++;
							indiceQuartier=id;
						}
					}
			}
			frm.set("IDQUARTIER", idQuartierFromArrond);
			frm.set("LIBQUARTIER", libQuartierFromArrond);
			
			// A quartier is preselected only when exactly one quartier of the arrondissement
			// belongs to the voie.
			if(compteurQuartier==1){
				frm.set("QUARTIER", indiceQuartier);
			}
			else{
				frm.set("QUARTIER", "");
			}					
		}
		else{
			// Outside the default commune, no quartier can be chosen.
			frm.set("IDQUARTIER", new String[0]);
			frm.set("LIBQUARTIER", new String[0]);			
			
		}
		//Partie questionnaires/réponses, lieu,...
		chargerPageFromPage(mapping, form, request, response);
		
		request.setAttribute("fiche_creation_flagPourUtiliserAncre", "ok");
		request.setAttribute("fiche_creation_flagPourAncre", "#lieu");
		
		return mapping.findForward("afficherFicheCreation");
	}
	
	/**
	 * <li>On charge l'ecole choisie.
	 * 
	 */
	public ActionForward chargerEcole(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {
		
		HttpSession session = request.getSession();
		
		//Récupération des paramètres
		String champ = request.getParameter("CHAMP");

	    // CHAMP is "idCommune|codeAcad", and the commune id must be numeric.
	    StringTokenizer st= new StringTokenizer(champ,"|");
		String[] tab=new String[2];
		int i= 0;
		while (st.hasMoreTokens()) {
		    tab[i] = st.nextToken();
		    i++;
		}
		
		//Ecole			
		Commune commune = BsCommun.chargerCommuneById(new Integer(tab[0]));
		Ecole ecole = BsCommun.chargerEcoleById(new EcolePK(commune, tab[1]));
		session.setAttribute("fiche_creation_ecole", ecole);

		DynaActionForm frm = (DynaActionForm)form;
		
		//- détails de l'école
		frm.set("TYPEECOLE", ecole.getTypeEcole());
		frm.set("NOMECOLE", ecole.getNom());
		// Example: address "2 RUE HAUTE", cp "13001" and commune "X" give "2 RUE HAUTE 13001 X".
		frm.set("ADRESSEECOLE", new StringBuffer(String.valueOf(ecole.getAdresse()))
								.append(" ")
								.append(ecole.getCp())
								.append(" ")
								.append(commune.getLibCommune())
		   						.toString());
		frm.set("CODEACAD", new StringBuffer()
									.append(ecole.getId().getCommune().getIdCommune())
									.append("|")					
									.append(ecole.getId().getCodeAcad())
									.toString());	
		
		//Partie questionnaires/réponses, lieu,...
		chargerPageFromPage(mapping, form, request, response);
		
		request.setAttribute("fiche_creation_flagPourUtiliserAncre", "ok");
		request.setAttribute("fiche_creation_flagPourAncre", "#lieu");
		
		return mapping.findForward("afficherFicheCreation");
	}

	/**
	 * <li>On charge l'arrondissement et la liste des quartiers dépendant du
	 * troncon sélectionné et on marque les quartiers de la voie d'un *.
	 * 
	 */
	public ActionForward chargerFromTroncon(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {
		
		DynaActionForm frm = (DynaActionForm)form;
		HttpSession session = request.getSession();

		//Récupération de la voie
		Voie voie = (Voie)session.getAttribute("fiche_creation_voie");
		//Récupération de la valeur stockée après choix sur listbox Troncon
		String troncon = frm.getString("TRONCON");		
		// fiche_creation_voie and this array must be in session, set by chargerVoie or
		// recupererPrecedenteVoie.
		String [] valeurs = (String[])session.getAttribute("fiche_creation_valeur_pour_troncon");
		String[] tab=new String[3];
		boolean trouve = false;
		// The loop stops at the entry whose first field equals the chosen troncon, and blank
		// entries are skipped. When none matches, arrondissement and quartier are left empty.
		for(int i=0;i<valeurs.length;i++){
			if (!valeurs[i].equals("")) {
				tab=new String[3];
				StringTokenizer st= new StringTokenizer(valeurs[i],"|");
				int j= 0;
				while (st.hasMoreTokens()) {
				    tab[j] = st.nextToken();
				    j++;
				}			
				if(tab[0].equals(troncon)){ 
					trouve = true;
					break;
				}
			}
		}
		if (!trouve) {
			tab=new String[3];
		}
		frm.set("ARRONDISSEMENT",tab[1]!=null?tab[1]:"");
		//- des quartiers
			Vector vctQuartierFromArrond = BsCommun.chargerListQuartierParArrondissements(frm.getString("ARRONDISSEMENT")); //contient uniquement les quartiers de la commune
			Vector vctQuartierFromVoie = BsCommun.chargerListQuartierByVoiePourListe(voie.getId().getIdVoie());//contient uniquement les quartiers associés à la voie
			String[] idQuartierFromArrond=(String[]) vctQuartierFromArrond.get(0);
			String[] libQuartierFromArrond=(String[]) vctQuartierFromArrond.get(1);
			String[] idQuartierFromVoie=(String[]) vctQuartierFromVoie.get(0);
			int compteurQuartier=0;
			for (int j=0 ; j<idQuartierFromArrond.length ; j++) {
				String id = idQuartierFromArrond[j];
					for (int k=0 ; k<idQuartierFromVoie.length ; k++) {
						if (id.equals(idQuartierFromVoie[k])) {
							String lib = new StringBuffer(String.valueOf(libQuartierFromArrond[j])).append(" *").toString(); 
							libQuartierFromArrond[j] = lib;
							compteurQuartier++;
						}
					}
			}
			frm.set("IDQUARTIER", idQuartierFromArrond);
			frm.set("LIBQUARTIER", libQuartierFromArrond);
			
			// The quartier comes from the troncon entry, not from the marks counted above.
			frm.set("QUARTIER",tab[2]!=null?tab[2]:"");

			//Partie questionnaires/réponses, lieu,...
			chargerPageFromPage(mapping, form, request, response);
			
			request.setAttribute("fiche_creation_flagPourUtiliserAncre", "ok");
			request.setAttribute("fiche_creation_flagPourAncre", "#lieu");
			
			return mapping.findForward("afficherFicheCreation");
		}




	/**
	 * <li>On charge la liste des quartiers dépendant de l'arrondissement
	 * sélectionné et on marque ceux de la voie d'un *.
	 * 
	 */
	public ActionForward chargerFromArrond(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {
		
		DynaActionForm frm = (DynaActionForm)form;
		HttpSession session = request.getSession();
		
	// Récupération de la voie
		Voie voie = (Voie)session.getAttribute("fiche_creation_voie");

		//- des quartiers
		Vector vctQuartierFromArrond = BsCommun.chargerListQuartierParArrondissements(frm.getString("ARRONDISSEMENT")); //contient uniquement les quartiers de la commune
		Vector vctQuartierFromVoie = BsCommun.chargerListQuartierByVoiePourListe(voie.getId().getIdVoie());//contient uniquement les quartiers associés à la voie
		String[] idQuartierFromArrond=(String[]) vctQuartierFromArrond.get(0);
		String[] libQuartierFromArrond=(String[]) vctQuartierFromArrond.get(1);
		String[] idQuartierFromVoie=(String[]) vctQuartierFromVoie.get(0);
		int compteurQuartier=0;
		String indiceQuartier="";
		for (int j=0 ; j<idQuartierFromArrond.length ; j++) {
			String id = idQuartierFromArrond[j];
				for (int k=0 ; k<idQuartierFromVoie.length ; k++) {
					if (id.equals(idQuartierFromVoie[k])) {
						String lib = new StringBuffer(String.valueOf(libQuartierFromArrond[j])).append(" *").toString(); 
						libQuartierFromArrond[j] = lib;
						compteurQuartier++;
						indiceQuartier=id;
					}
				}
		}
		frm.set("IDQUARTIER", idQuartierFromArrond);
		frm.set("LIBQUARTIER", libQuartierFromArrond);
		
		if(compteurQuartier==1){
			frm.set("QUARTIER", indiceQuartier);
		}
		else{
			frm.set("QUARTIER", "");
		}		
		// A hand-picked arrondissement no longer follows a troncon, so the troncon choice is
		// cleared.
		frm.set("TRONCON","");
	
			//Partie questionnaires/réponses, lieu,...
			chargerPageFromPage(mapping, form, request, response);
			
			request.setAttribute("fiche_creation_flagPourUtiliserAncre", "ok");
			request.setAttribute("fiche_creation_flagPourAncre", "#lieu");
			
			return mapping.findForward("afficherFicheCreation");
		}

	/**
	 * <li>On charge l'école dont le code academique a été sélectionné.
	 * 
	 */
	public ActionForward chargerFromCodeAcadEcole(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {
		
		DynaActionForm frm = (DynaActionForm)form;
		HttpSession session = request.getSession();
		
		//Id de la commune et code académique
		String idCommuneEtcodeAcad = frm.getString("CODEACAD");
		
		// CODEACAD is "idCommune|codeAcad", the same format that chargerEcole and
		// recupererPrecedenteEcole write back, so the dropdown keeps showing the chosen school. An
		// empty value clears the school fields but leaves fiche_creation_ecole in session.
		if (!idCommuneEtcodeAcad.equals("")) {
		    //On extrait idcommune et code acad		    	
			String tab[] = new String[2];
		    StringTokenizer st = new StringTokenizer(idCommuneEtcodeAcad, "|");
			int i = 0;
			while (st.hasMoreTokens()) {
			    tab[i] = st.nextToken();
			    i++;
			}

		    
		    Commune commune = BsCommun.chargerCommuneById(new Integer(tab[0]));
	        Ecole ecole = BsCommun.chargerEcoleById(new EcolePK(commune, tab[1]));
	        session.setAttribute("fiche_creation_ecole", ecole);	        
	        
	        frm.set("TYPEECOLE", ecole.getTypeEcole());
	        frm.set("NOMECOLE", ecole.getNom());
	        frm.set("ADRESSEECOLE", new StringBuffer(String.valueOf(ecole.getAdresse()))
									.append(" ")
									.append(ecole.getCp())
									.append(" ")
									.append(commune.getLibCommune())
			   						.toString());
	        frm.set("CODEACAD", new StringBuffer()
									.append(ecole.getId().getCommune().getIdCommune())
									.append("|")					
									.append(ecole.getId().getCodeAcad())
									.toString());	        
		    
		}
		else{
			frm.set("TYPEECOLE", "");
	        frm.set("NOMECOLE", "");
	        frm.set("ADRESSEECOLE","");
	        frm.set("CODEACAD", "");
		}

		//Partie questionnaires/réponses, lieu,...
		chargerPageFromPage(mapping, form, request, response);
		
		request.setAttribute("fiche_creation_flagPourUtiliserAncre", "ok");
		request.setAttribute("fiche_creation_flagPourAncre", "#lieu");
		
			return mapping.findForward("afficherFicheCreation");
		}			

	/**
	 * <li>On recopie l'adresse de la voie ou de l'école dans l'adresse de l'appelant,
	 *  suivant la destination de la nomenclature.</li>
	 * 
	 */	
	 public ActionForward chargerLieu(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {

		DynaActionForm frm = (DynaActionForm) form;
		HttpSession session = request.getSession();
			
		// A nomenclature must be in session, set by chargerReste, or this line throws
		// NullPointerException.
		Nomenclature nomenclature = (Nomenclature) session.getAttribute("fiche_creation_nomenclature");
		
		if (nomenclature.getDestination().getIdDestination().equals(Destination.ECOLE.getIdDestination())) {
			Ecole ecole = (Ecole) session.getAttribute("fiche_creation_ecole");
			if (ecole != null) {
				if (ecole.getId() != null) {
			           //- de l'appelant
						Appelant appelant = (Appelant) frm.get("APPELANT");
									
						String adrEcole = "";
						// Each word is capitalised and the rest lowercased, so "RUE DE LA PAIX"
						// becomes "Rue De La Paix " with a trailing space. Empty words cannot
						// occur, since StringTokenizer skips repeated spaces.
						StringTokenizer st = new StringTokenizer(ecole.getAdresse(), " ");
						while (st.hasMoreTokens()) {
							String temp = st.nextToken().toString();
							adrEcole = new StringBuffer(adrEcole)
											.append(temp.substring(0,1).toUpperCase())
											.append(temp.substring(1, temp.length()).toLowerCase())
											.append(" ")
											.toString();
						}

						appelant.setAdr(adrEcole);
						
						appelant.setCpl1("");
						appelant.setCpl2("");
						
						String cpEcoleAAfficher=ecole.getCp();
						// Only the first five characters are kept, e.g. "13001 CEDEX" becomes
						// "13001".
						if(cpEcoleAAfficher.length()>5){
							cpEcoleAAfficher=cpEcoleAAfficher.substring(0,5);
						}
						appelant.setCp(cpEcoleAAfficher);
						appelant.setVille(ecole.getId().getCommune().getLibCommune());
				}
			}
		}
		else if (nomenclature.getDestination().getIdDestination().equals(Destination.VOIE.getIdDestination())) {
			Voie voie =  (Voie) session.getAttribute("fiche_creation_voie");
			if (voie != null) {
				if (voie.getId() != null) {
						
				           //- de l'appelant
							Appelant appelant = (Appelant) frm.get("APPELANT");
							
							String[] tabIdBpExtVoie = frm.getStrings("IDBPEXTVOIE");
							String bpExtVoie = frm.getString("BPEXTVOIE");
							String bpExtVoieAAfficher="";
							// IDBPEXTVOIE and LIBBPEXTVOIE are parallel arrays. An unknown or
							// empty BPEXTVOIE leaves the label empty.
							for (int i=0; i<tabIdBpExtVoie.length; i++) {
								if (bpExtVoie.equals(tabIdBpExtVoie[i])) {
									 bpExtVoieAAfficher = frm.getStrings("LIBBPEXTVOIE")[i];
									 break;
								}
							}
							
							String voieType="";
							voieType= new StringBuffer(voie.getVoieType().getIdVoieType().substring(0,1).toUpperCase())
										.append(voie.getVoieType().getIdVoieType().substring(1, voie.getVoieType().getIdVoieType().length()).toLowerCase()).toString();							
							
							String libVoie = "";	
							StringTokenizer st = new StringTokenizer(voie.getLibVoie(), " ");
							while (st.hasMoreTokens()) {
								String temp = st.nextToken().toString();
								libVoie = new StringBuffer(libVoie)
												.append(temp.substring(0,1).toUpperCase())
												.append(temp.substring(1, temp.length()).toLowerCase())
												.append(" ")
												.toString();
							}
							// Example: number 12, extension label BIS, type RUE, part DE and name
							// LA PAIX give "12 BIS Rue de La Paix ".
							appelant.setAdr(
									new StringBuffer(!(frm.getString("BPNUMVOIE").equals(""))? new StringBuffer(frm.getString("BPNUMVOIE")).append(" ").toString():"")
									  .append(!(bpExtVoieAAfficher.equals(""))? new StringBuffer(bpExtVoieAAfficher).append(" ").toString():"")
									  .append(voieType)
									  .append(" ")
									  .append(voie.getPart()!=null?new StringBuffer(voie.getPart().toLowerCase()).append(" ").toString():"")
									  .append(libVoie)
									  .toString());
						
							appelant.setCpl1("");
							appelant.setCpl2("");
							
							String[] tabIdArrond = frm.getStrings("IDARRONDISSEMENT");
							String arrond = frm.getString("ARRONDISSEMENT");
							String arrondAAfficher = "";
							// The postal code is cut from the arrondissement label, which also
							// drops the " *" marker: "13001 *" gives "13001". With no
							// arrondissement chosen the code stays empty.
							if(!arrond.equals("")){
								for (int i=0; i<tabIdArrond.length; i++) {
									if (arrond.equals(tabIdArrond[i])) {
										arrondAAfficher = frm.getStrings("LIBARRONDISSEMENT")[i];
										break;
									}
								}
								if(arrondAAfficher.length()>5){
									arrondAAfficher=arrondAAfficher.substring(0,5);
								}								
							}							
							appelant.setCp(arrondAAfficher);
							appelant.setVille(voie.getId().getCommune().getLibCommune());
				}
			}
		}

		chargerPageFromPage(mapping, form, request, response);
		request.setAttribute("fiche_creation_flagPourUtiliserAncre", "ok");
		request.setAttribute("fiche_creation_flagPourAncre", "#appelant");
		
		return mapping.findForward("afficherFicheCreation");
	}

	
	/**
	 * <li>
	 * On réinitialise l'appelant du formulaire.	
	 * </li>
	 * 
	 */	
	 public ActionForward effacerAppelant(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {
		
		DynaActionForm frm = (DynaActionForm) form;
		frm.set("APPELANT", BsAppelant.initAppelant());
		chargerPageFromPage(mapping, form, request, response);
		
	return mapping.findForward("afficherFicheCreation");
	}
	
	
	
	
	/**
	 * <li>
	 * Cette méthode initialise le vecteur des réponses saisies à partir du vecteur de questions/réponses
	 * puis n'a plus qu'à récupérer tous les champs nécessaires saisis par l'utilisateur.
	 * </li>
	 * 
	 */	
	 public static void chargerQuestionsReponses(HttpSession session,
			HttpServletRequest request) {
		 //récupération des réponses déjà saisies		 
		Vector vctContenuReponses = new Vector();

		//construction du vecteur des réponses à partir des questions associées
		Vector vctQuestionnaires= (Vector) session.getAttribute("fiche_creation_vctQuestionnaire");
		if (vctQuestionnaires == null) {
			vctQuestionnaires = new Vector();
		}
		// Rows of one question sit next to each other in fiche_creation_vctQuestionnaire, one row
		// per active reply. indiceFicheQuestRep counts questions from 0 and indiceCB counts rows
		// inside the current question from 0, which rebuilds the field names the page posted.
		int indiceCB = 0;
		int indiceFicheQuestRep = -1;
		int nbCbTotal = 0;
		// Id 0 stands for "no question seen yet"; a real question with id 0 in the first row would
		// not open a new group.
		Question questionTemp = new Question(new Integer(0));

		for(int x=0;x < vctQuestionnaires.size(); x++){			
			Vector vector = (Vector) vctQuestionnaires.get(x);
			Questionnaire questionnaire = (Questionnaire)vector.get(1);

			Question question = (Question)questionnaire.getQuestion();
		    // A group starts only when the id differs from the previous row, so rows of the same
		    // question must be adjacent. cptRowSpan counts every row with that id in the whole
		    // vector, and nbCbTotal keeps that count for the group.
		    if(!question.getIdQuestion().equals(questionTemp.getIdQuestion())){
		    	indiceFicheQuestRep++;
		    	indiceCB = 0;
		         //On a changé de question, il faut repérer le nombre de questions correspondantes
			   	int cptRowSpan = 0;
			    for(int z=0;z < vctQuestionnaires.size(); z++){			
		                //l'objet est dans le vecteur
		                Vector vectorRecup = (Vector) vctQuestionnaires.get(z);
		                Questionnaire questionnaireRecup = (Questionnaire) vectorRecup.get(1);
		                Question questionRecup = (Question) questionnaireRecup.getQuestion();
		                if(questionRecup.getIdQuestion().equals(question.getIdQuestion())){
		                    cptRowSpan ++;
		                    nbCbTotal = cptRowSpan ;
		                }
			    }
			    questionTemp=question;

		    }
		    else{
		    	indiceCB++;
		    }  
		    
		    String contenuReponse = "";
		    String indiceTri = "";
		    String CB = "";
		    //récupération des paramètre de la réponse
		    Iterator iterReponse = questionnaire.getReponses().iterator();
			// construireQuestionnaire gives each row exactly one QuestRep, so one next() reads it.
			// An empty reply set would throw NoSuchElementException.
			QuestRep questRep = (QuestRep) iterReponse.next();
			Reponse reponse = questRep.getReponse();
			// A question with several rows posts a checkbox group. For the third question's second
			// row the names are REP21, LIB21 and CB21. A single-row question posts only REP2.
			if (nbCbTotal > 1) {
				//Récupération du contenu de la réponse saisie et du paramètre de tri et de la case
				contenuReponse = request.getParameter("REP" + indiceFicheQuestRep + indiceCB);
				indiceTri = request.getParameter("LIB" + indiceFicheQuestRep + indiceCB);
				CB = request.getParameter("CB" + indiceFicheQuestRep + indiceCB);
				//si la case n'est pas cochée
				if (CB == null) {
					CB = "off";
				}
			}
			else {
				//Récupération du contenu de la réponse saisie
				contenuReponse = request.getParameter("REP" + indiceFicheQuestRep);
				if (contenuReponse == null) {
					contenuReponse = "";
				}
			}
			
	      		// Readers take this row by position: question, reponse, entered text, sort value,
	      		// checkbox state, questRep. Keep this order.
	      		Vector vctMainRep = new Vector();
	        	vctMainRep.add(question);
	        	vctMainRep.add(reponse);
	      		vctMainRep.add(contenuReponse);
	      		vctMainRep.add(indiceTri);
	      		vctMainRep.add(CB);
	      		vctMainRep.add(questRep);
	      		vctContenuReponses.add(vctMainRep);
			
		}
		// Replaced on every call, so it always reflects the last posted request.
		session.setAttribute("fiche_creation_vctContenuReponses", vctContenuReponses);
	}
	
	/**
	 * <li>
	 * Cette méthode recherche les fiches doublon à la fiche en cours de création.
	 * Les variables de session utilisées pour cette recherche sont :
	 * <br>-l'ecole et la voie observées
	 * <br>-la nomenclature retenue
	 * </li>
	 * Appelé par ajouter.<br>
	 * 
	 */		 
	public static boolean rechercherDoublon(HttpSession session, HttpServletRequest request, DynaActionForm form){
		// The nomenclature comes from chargerReste or recupererPrecedenteNomenclature. A
		// nomenclature without a label counts as not chosen.
		Nomenclature nomenclatureRecuperee = (Nomenclature) session.getAttribute("fiche_creation_nomenclature");			
		boolean doublons = false;
		//Recherche de doublon uniquement si la nomenclature a été cochée et si une recherche de doublons a été prévue pour elle
		if (nomenclatureRecuperee != null ) {
			if ( nomenclatureRecuperee.getLibNomenclature() != null ) {
				if (nomenclatureRecuperee.getRechDoublon().equals(BooleanUtil.TRUE)) {
					
					//Réinitialisation du vecteur de critères que l'on stocke en session
					Vector vctCriteres = new Vector();
					
					//Récupérations objet/problème/école/voie...
					CriteresFiches criteresFiches1 = new CriteresFiches();
					CriteresFiches criteresFiches2 = new CriteresFiches();
					HashMap map = null;
					Vector vctNumFichesCriteres = null;
					// ctrlDoublon turns false when the destination needs a school or a street that
					// has not been chosen. No search runs then, but an empty criteria vector is
					// still stored.
					boolean ctrlDoublon = true;					
					// The first criteria are the narrow ones: status ENCOURS, same objet and
					// probleme, same place. The second criteria leave out objet and probleme and
					// accept ENCOURS or TRAITE. They run only when the first search finds nothing.
					criteresFiches1.setStatuts(new Statut[] {Statut.ENCOURS});
					criteresFiches2.setStatuts(new Statut[] {Statut.ENCOURS, Statut.TRAITE});
					criteresFiches2.setTraiteMoinsUnMois(true);
					criteresFiches1.setObjet(nomenclatureRecuperee.getId().getObjet()); 
					criteresFiches1.setProbleme(nomenclatureRecuperee.getId().getProbleme());				
					
					if(nomenclatureRecuperee.getDestination().getIdDestination().equals(Destination.ECOLE.getIdDestination())) {
					    Ecole ecole = (Ecole) session.getAttribute("fiche_creation_ecole");
					    if (ecole != null && ecole.getAdresse() != null) {
					        criteresFiches1.setEcole(ecole);
					        criteresFiches2.setEcole(ecole);
					    }
					    else{
					        ctrlDoublon = false;
					    }
					}
					if(nomenclatureRecuperee.getDestination().getIdDestination().equals(Destination.VOIE.getIdDestination())) {
					    Voie voie = (Voie) session.getAttribute("fiche_creation_voie");
					    if (voie != null && voie.getLibVoie() != null) {
					        criteresFiches1.setVoie(voie);
					        criteresFiches2.setVoie(voie);
					        criteresFiches2.setVoiesLimitrophes(true);
					        // BPNUMVOIE must be digits when present, or new Integer throws
					        // NumberFormatException.
					        if (form.getString("BPNUMVOIE") != null && !form.getString("BPNUMVOIE").equals("")) {
					            criteresFiches1.setBpNum(new Integer(form.getString("BPNUMVOIE")));
					            criteresFiches1.setPlusOuMoinsDix(true);
					        }					        
					    }
					    else{
					        ctrlDoublon = false;
					    }
					}

					// With a theme, the second search is bounded by that theme. Without one, it is
					// bounded to nomenclatures flagged for duplicate search.
					if (nomenclatureRecuperee.getNomenTheme() != null) {
						criteresFiches2.setNomenTheme(nomenclatureRecuperee.getNomenTheme());
					}
					else {
						criteresFiches2.setNomenclatureAvecRechercheDoublons(true);
					}
					
					if (ctrlDoublon) {
					    
					    //Exécution de la recherche de doublons pour critères1
					    map = BsFiche.rechercherDoublon(criteresFiches1,2,true);
					    vctNumFichesCriteres = (Vector)map.get("listeFiches");

					    // vctCriteres holds a label and the criteria behind the result. It holds
					    // critereFiches1 on a first-pass hit, and otherwise critereFiches2, even
					    // when that pass also finds nothing.
					    vctCriteres.add("critereFiches1");					    
					    vctCriteres.add(criteresFiches1);
					    						
					    // Element 0 of listeFiches is read as an Integer count of matching fiches.
					    if (((Integer) vctNumFichesCriteres.get(0)).intValue() > 0) {
					        doublons =  true;
					    }
					    else{
					        //Exécution de la recherche de doublons pour critères2
					        map = BsFiche.rechercherDoublon(criteresFiches2,2,true);
					        vctCriteres = new Vector(); 
					        vctCriteres.add("critereFiches2");
					        vctCriteres.add(criteresFiches2);
					        vctNumFichesCriteres = (Vector)map.get("listeFiches");
					        if (((Integer) vctNumFichesCriteres.get(0)).intValue() > 0) {				        
					            doublons =  true;								
					        }
					    }					
					}
					session.setAttribute("fiche_creation_critereFicheDoublonEnSession", vctCriteres);
				}
			}
		}
		return doublons;
	}

	/**
	 * <li>
	 * On efface les données en session relatives à la fiche création.
	 * </li>
	 * 
	 */	
	 public ActionForward effacer(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {
	
		DynaActionForm frm = (DynaActionForm) form;
		HttpSession session = request.getSession();
		
		//Onglet "Objet / Problème"
		frm.set("SERVICENOMEN","");
		// Objet and probleme are cleared before chargerPage runs, so it reloads the objet list and
		// drops their conditions.
		frm.set("OBJET", "");
		frm.set("PROBLEME", "");
		frm.set("COMMENTAIRES", "");		
		session.setAttribute("fiche_creation_nomenclature", null);
		session.setAttribute("fiche_creation_vctContenuReponses", null);
		
		//Onglet "Lieu"
		effacerEcole(form, request);
		effacerVoie(form, request);
		
		//Onglet "Appelant"
		effacerAppelant(mapping, form, request, response);
		
		// Its forward is ignored; only its effect on the form and session counts.
		chargerPage(mapping, form, request, response);

		return mapping.findForward("afficherFicheCreation");
	}

	/**
	 * <li>
	 * Efface la voie saisie dans l'onglet Lieu.
	 * </li>
	 * 
	 */	
	public static void effacerVoie(ActionForm form, HttpServletRequest request) {

		DynaActionForm frm = (DynaActionForm) form;

		// Clears the selection and the lists tied to the voie. The extension list
		// IDBPEXTVOIE/LIBBPEXTVOIE is kept.
		frm.set("IDVOIE", "");
		frm.set("CODERIVOLIVOIE", "");
		frm.set("IDTRONCONSTATUT", "");
		frm.set("TRONCON", "");
		frm.set("IDTRONCON", new String[0]);
		frm.set("LIBTRONCON", new String[0]);
		frm.set("BPNUMVOIE", "");
		frm.set("BPEXTVOIE", "");
		frm.set("LIBELLEVOIE", "");
		frm.set("ARRONDISSEMENT", "");
		frm.set("IDARRONDISSEMENT", new String[0]);
		frm.set("LIBARRONDISSEMENT", new String[0]);
		frm.set("COMMUNE", "");
		frm.set("QUARTIER", "");
		frm.set("IDQUARTIER", new String[0]);
		frm.set("LIBQUARTIER", new String[0]);
		
		request.getSession().setAttribute("fiche_creation_voie", null);
	}

	/**
	 * <li>
	 * Efface l'école saisie dans l'onglet Lieu.
	 * </li>
	 * 
	 */	
	public static void effacerEcole(ActionForm form, HttpServletRequest request) {

		DynaActionForm frm = (DynaActionForm) form;

		frm.set("TYPEECOLE","");
        frm.set("NOMECOLE", "");
        frm.set("ADRESSEECOLE","");
        frm.set("CODEACAD","");

        request.getSession().setAttribute("fiche_creation_ecole", null);
	}

	
	 /**
	 * <li>
	 * Cette méthode permet de charger dans le formulaire du bean la
	 * nomenclature précédemment retenue, en rechargeant les listes d'objet
	 * et de problème.
	 * </li>
	 * 
	 */	
	 public ActionForward recupererPrecedenteNomenclature(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {
		
		DynaActionForm frm = (DynaActionForm)form;
		HttpSession session = request.getSession();
		// Values saved under fiche_initialisation_* are copied to fiche_creation_*. chargerReste
		// runs even without a saved nomenclature and then works from the form's current objet and
		// probleme.
		Nomenclature nomenclature = (Nomenclature)session.getAttribute("fiche_initialisation_nomenclature");
		if(nomenclature!=null){
			session.setAttribute("fiche_creation_nomenclature", nomenclature);
			frm.set("SERVICENOMEN","");
			Vector vctObjet = BsCommun.chargerListObjetCritere(frm.getString("SERVICENOMEN"));
			frm.set("IDOBJET", (String[]) vctObjet.get(0));
			frm.set("LIBOBJET", (String[]) vctObjet.get(1));
			frm.set("OBJET",nomenclature.getId().getObjet().getIdObjet().toString());
			if(!(frm.getString("OBJET").equals(""))) {
				//on récupère les conditions de l'objet uniquement s'il a été coché
				Vector vctCondObjet = BsFiche.chargerListConditionsObjet(frm.getString("OBJET"));
				session.setAttribute("fiche_creation_vctCondObjet", vctCondObjet);
			}
			Vector vctProbleme = BsCommun.chargerListProblemeCritere(frm.getString("SERVICENOMEN"), frm.getString("OBJET"));
			frm.set("IDPROBLEME", (String[]) vctProbleme.get(0));
			frm.set("LIBPROBLEME", (String[]) vctProbleme.get(1));
			frm.set("PROBLEME",nomenclature.getId().getProbleme().getIdProbleme().toString());
		}
		chargerReste(mapping, form, request, response);

		return mapping.findForward("afficherFicheCreation");
	}
	
	
	 /**
	 * <li>
	 * Cette méthode permet de charger dans le formulaire du bean la voie qui
	 * a été observée et sélectionnée lors d'une précédente nomenclature.
	 * </li>
	 * 
	 */	
	 public ActionForward recupererPrecedenteVoie(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {
		DynaActionForm frm = (DynaActionForm)form;
		HttpSession session = request.getSession();
		Voie voie = (Voie)session.getAttribute("fiche_initialisation_voie");
		Arrondissement arrondissement = (Arrondissement) session.getAttribute("fiche_initialisation_voie_arrondissement");
		Quartier quartier = (Quartier) session.getAttribute("fiche_initialisation_voie_quartier");
		String bpNumVoie = (String) session.getAttribute("fiche_initialisation_voie_bpnumvoie");
		String bpExtVoie = (String) session.getAttribute("fiche_initialisation_voie_bpextvoie");
		if(voie!=null){
			session.setAttribute("fiche_creation_voie", voie);
			frm.set("IDVOIE",voie.getId().getIdVoie().toString());						
			frm.set("CODERIVOLIVOIE",voie.getCodeRivoli());
			frm.set("IDTRONCONSTATUT",voie.getTronconStatut().getIdTronconStatut());
			Vector vctTroncons = BsCommun.chargerListTronconsByVoie(voie.getId().getIdVoie());
			frm.set("IDTRONCON",(String[])vctTroncons.get(0));
			frm.set("LIBTRONCON",(String[])vctTroncons.get(1));
			session.setAttribute("fiche_creation_valeur_pour_troncon", (String[])vctTroncons.get(2));
			
			//On récupère le BPNUMVOIE de la session
			frm.set("BPNUMVOIE", bpNumVoie);
			
			if(((String[]) frm.get("IDBPEXTVOIE")).length==0) {
				Vector vctExtensionVoie = BsCommun.chargerListExtensionVoie();
				frm.set("IDBPEXTVOIE", (String[]) vctExtensionVoie.get(0)); 
				frm.set("LIBBPEXTVOIE", (String[]) vctExtensionVoie.get(1));
			}	
			frm.set("BPEXTVOIE",bpExtVoie);
			frm.set("LIBELLEVOIE", new StringBuffer(String.valueOf(voie.getVoieType().getIdVoieType()))
									.append(" ")
									.append(voie.getPart()!=null?voie.getPart():"")
								.append(" ")
								.append(voie.getLibVoie())
		   						.toString());
			Vector vctArrondFromCommune = BsCommun.chargerListArrondissementByCommune(voie.getId().getCommune().getIdCommune());
			Vector vctArrondFromVoie = BsCommun.chargerListArrondissementByVoiePourListe(voie.getId().getIdVoie());
			String[] idFromCommune=(String[]) vctArrondFromCommune.get(0);
			String[] libFromCommune=(String[]) vctArrondFromCommune.get(1);
			String[] idFromVoie=(String[]) vctArrondFromVoie.get(0);
			for (int j=0 ; j<idFromCommune.length ; j++) {
				String id = idFromCommune[j];
					for (int k=0 ; k<idFromVoie.length ; k++) {
						if (id.equals(idFromVoie[k])) {
							String lib = new StringBuffer(String.valueOf(libFromCommune[j])).append(" *").toString(); 
							libFromCommune[j] = lib;
						}
					}
			}
			frm.set("IDARRONDISSEMENT", idFromCommune);
			frm.set("LIBARRONDISSEMENT", libFromCommune);
			
			// Unlike chargerVoie, the saved arrondissement and quartier are restored as they are
			// rather than derived from the marks.
			frm.set("ARRONDISSEMENT", arrondissement!=null?arrondissement.getIdArrondissement().toString():"");
			frm.set("COMMUNE", voie.getId().getCommune().getLibCommune());
			
			Vector vctQuartierFromArrond = BsCommun.chargerListQuartierParArrondissements(frm.getString("ARRONDISSEMENT"));
			Vector vctQuartierFromVoie = BsCommun.chargerListQuartierByVoiePourListe(voie.getId().getIdVoie());
			String[] idQuartierFromArrond=(String[]) vctQuartierFromArrond.get(0);
			String[] libQuartierFromArrond=(String[]) vctQuartierFromArrond.get(1);
			String[] idQuartierFromVoie=(String[]) vctQuartierFromVoie.get(0);
			for (int j=0 ; j<idQuartierFromArrond.length ; j++) {
				String id = idQuartierFromArrond[j];
					for (int k=0 ; k<idQuartierFromVoie.length ; k++) {
						if (id.equals(idQuartierFromVoie[k])) {
							String lib = new StringBuffer(String.valueOf(libQuartierFromArrond[j])).append(" *").toString(); 
							libQuartierFromArrond[j] = lib;
						}
					}
			}
			frm.set("IDQUARTIER", idQuartierFromArrond);
			frm.set("LIBQUARTIER", libQuartierFromArrond);
			
			frm.set("QUARTIER", quartier!=null?quartier.getIdQuartier().toString():"");
		}
		chargerPageFromPage(mapping, form, request, response);

		return mapping.findForward("afficherFicheCreation");

	}
	
	
	 /**
	 * <li>
	 * Cette méthode permet de charger dans le formulaire du bean l'école qui
	 * a été observée et sélectionnée lors d'une précédente nomenclature.
	 * </li>
	 * 
	 */	
	 public ActionForward recupererPrecedenteEcole(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {		

		DynaActionForm frm = (DynaActionForm)form;
		HttpSession session = request.getSession();
		Ecole ecole = (Ecole)session.getAttribute("fiche_initialisation_ecole");
		if(ecole!=null){
			session.setAttribute("fiche_creation_ecole", ecole);
			frm.set("TYPEECOLE",ecole.getTypeEcole());
			frm.set("NOMECOLE",ecole.getNom());
			frm.set("ADRESSEECOLE", new StringBuffer(String.valueOf(ecole.getAdresse()))
									.append(" ")
									.append(ecole.getCp())
									.append(" ")
									.append(ecole.getId().getCommune().getLibCommune())
			   						.toString());
			frm.set("CODEACAD", new StringBuffer()
									.append(ecole.getId().getCommune().getIdCommune())
									.append("|")					
									.append(ecole.getId().getCodeAcad())
									.toString());			   						
		}
		chargerPageFromPage(mapping, form, request, response);
		return mapping.findForward("afficherFicheCreation");
	}


	 /**
	 * <li>
	 * Cette méthode permet de charger dans le formulaire du bean l'appelant qui
	 * a été choisi lors d'une précédente nomenclature.
	 * </li>
	 * 
	 */	
	 
	 public ActionForward recupererPrecedentAppelant(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {		

		DynaActionForm frm = (DynaActionForm)form;
		HttpSession session = request.getSession();
		Appelant appelantSession = (Appelant)session.getAttribute("fiche_initialisation_appelant");
		
		// The saved caller must have a non-null id here.
		if ((appelantSession!=null) && (appelantSession.getId().getCodeAppelant()!=null)) {
		    Appelant appelantRecuperer = BsAppelant.chargerAppelant(appelantSession.getId().getAppelantType().getIdAppelantType(),appelantSession.getId().getCodeAppelant());
		    // For a caller whose abon flag is FALSE, the code and communication means are dropped
		    // before the caller reaches the form.
		    if (appelantRecuperer.getAbon().equals(BooleanUtil.FALSE)){
		        appelantRecuperer.getId().setCodeAppelant(null);
		        appelantRecuperer.setMoyensCommunication(null);
		    }
			if(appelantRecuperer!=null){
				frm.set("APPELANT",appelantRecuperer);
			}
		}
		chargerPageFromPage(mapping, form, request, response);
		return mapping.findForward("afficherFicheCreation");
	}



	 /**
	 * <li>
	 * Cette méthode permet de positionner une variable à vrai afin
	 * d'ouvrir la popup d'abandon, et de recharger la page normalement.
	 * </li>
	 * 
	 */	
	 public ActionForward abandonner(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {
		
		// Answers are re-read so the page keeps what was typed while the popup opens.
		chargerQuestionsReponses(request.getSession(), request);
		request.setAttribute("fiche_creation_flagPrOuvrirPopUpAbandon","true");
		return mapping.findForward("afficherFicheCreation");
	}

	 
	 /**
	 * <li>
	 * Cette méthode permet de recherche les doublons éventuels avant de rediriger
	 * soit sur l'affichage de la liste des doublons soit directement sur l'affichage
	 * de la fiche.
	 * </li>
	 * 
	 */	
	 public ActionForward ajouter(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {
		
		DynaActionForm frm = (DynaActionForm) form;
		HttpSession session = request.getSession();
		chargerQuestionsReponses(session, request);

		//Recherche de doublons si la recherche de doublons est précisée dans la nomenclature
		Nomenclature nomenclature = (Nomenclature) session.getAttribute("fiche_creation_nomenclature");
		// The nomenclature must already be in session, or this line throws NullPointerException.
		// rechercherDoublon checks the same flag again.
		if(nomenclature.getRechDoublon().equals(BooleanUtil.TRUE)){ 
		    boolean doublons = rechercherDoublon(session, request, frm);
		    if(doublons){
		        return mapping.findForward("afficherListeDoublons");
		    }
		    else{
		        return mapping.findForward("afficherFiche");
		    }			
		}
		else{		    
		    return mapping.findForward("afficherFiche");
		}
	}

	 /**
	 * <li>
	 * Positionne un flag qui va ouvrir une pop up gérant les doublons.
	 * Puis la page est rechargée simplement.
	 * </li>
	 * 
	 */	
	 public ActionForward creerFlagPourRechercherDoublons(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {

		DynaActionForm frm = (DynaActionForm) form;
		HttpSession session = request.getSession();
		
		request.setAttribute("fiche_creation_flagPourOuvrirPopUpDoublons", "true");

		// Stored in session as the text "true" or "false", not as a Boolean.
		if(frm.getString("BPNUMVOIE").equals("")){
			session.setAttribute("fiche_creation_flagPrAfficherBpNumVoie", "false");
		}
		else{
			session.setAttribute("fiche_creation_flagPrAfficherBpNumVoie", "true");
		}
		chargerQuestionsReponses(session, request);	
		chargerPageFromPage(mapping, form, request, response);		
		return mapping.findForward("afficherFicheCreation");
	}

	 
	 /**
	 * <li>
	 * Permet de vérifier si l'appelant est abonné ou non et de changer en conséquence
	 * la liste déroulante des types appelants.
	 * </li>
	 * 
	 */
	 
	 public ActionForward abonne(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException {		

			DynaActionForm frm = (DynaActionForm)form;

			chargerQuestionsReponses(request.getSession(), request);

			Appelant appelant = (Appelant) frm.get("APPELANT");
			// An unchecked checkbox is not posted, so a missing APPELANT.abon means the box is
			// off. When checked, only the subscribable types are listed.
			if (request.getParameter("APPELANT.abon") != null) {
				Vector vctTypeAppelant = BsCommun.chargerListAppelantTypeAbonnables();
				frm.set("IDTYPE", (String[]) vctTypeAppelant.get(0));
				frm.set("LIBTYPE", (String[]) vctTypeAppelant.get(1));
			}
			else {
			    appelant.setAbon(BooleanUtil.FALSE);
				appelant.getId().getAppelantType().setIdAppelantType(GlobalConst.PARAM_APPLI.getAppelantTypeAbonne().getIdAppelantType());
				Vector vctTypeAppelant = BsCommun.chargerListAppelantType();
				frm.set("IDTYPE", (String[]) vctTypeAppelant.get(0));
				frm.set("LIBTYPE", (String[]) vctTypeAppelant.get(1));
			}

			chargerPageFromPage(mapping, form, request, response);
			request.setAttribute("fiche_creation_flagPourUtiliserAncre", "ok");
			request.setAttribute("fiche_creation_flagPourAncre", "#appelant");

			return mapping.findForward("afficherFicheCreation");
		}
	 
	 
	 
	/**
 	* Cette méthode construit, à partir de la nomenclature sélectionnée,
 	* le vecteur des questionnaires actifs avec une réponse active chacun.<br>
 	*
 	* @param nomenclature		Nomenclature choisie.
 	*
 	*/
	public static void construireQuestionnaire(Nomenclature nomenclature, HttpSession session){

		//déclaration du vecteur global de questions/réponses
		Vector vctQuestionsReponses = new Vector();
		// Each active reply of each active questionnaire becomes its own row: [Object[]{default
		// value, FALSE, 0}, copy of the questionnaire holding only that reply].
		// chargerQuestionsReponses and chargerReste depend on this layout.
		if (nomenclature!= null) {
			//Récupération des questions par la nomenclature
			Iterator iterQuestionnaire = nomenclature.getQuestionnaires().iterator();
			while(iterQuestionnaire.hasNext()) {
						//déclaration du questionnaire récupéré et  des variables de question et de réponse
						Questionnaire questionnaireNew;
						Questionnaire questionnaireRecup = new Questionnaire();
						questionnaireRecup = (Questionnaire) iterQuestionnaire.next();
						//si le questionnaire est actif
						if(questionnaireRecup.getActif().equals(BooleanUtil.TRUE)){
							//récupération des réponses
							Iterator iterReponse = questionnaireRecup.getReponses().iterator();
							while(iterReponse.hasNext()){
								QuestRep questRepNew;
								QuestRep questRepRecup = (QuestRep) iterReponse.next();
								//si la réponse est active
								if(questRepRecup.getActif().equals(BooleanUtil.TRUE)){	
													// Building new objects leaves the nomenclature's own
													// questionnaire and reply set untouched.
													questRepNew = new QuestRep();
													questRepNew.setIdQuestRep(questRepRecup.getIdQuestRep());
													questRepNew.setActif(questRepRecup.getActif());
													questRepNew.setDef(questRepRecup.getDef());
													questRepNew.setDelaiMax(questRepRecup.getDelaiMax());
													questRepNew.setDelaiMin(questRepRecup.getDelaiMin());
													questRepNew.setForceMax(questRepRecup.getForceMax());
													questRepNew.setForceMin(questRepRecup.getForceMin());
													questRepNew.setMax(questRepRecup.getMax());
													questRepNew.setMin(questRepRecup.getMin());
													questRepNew.setOrdre(questRepRecup.getOrdre());
													questRepNew.setReponse(questRepRecup.getReponse());
													questRepNew.setReponseType(questRepRecup.getReponseType());
													questRepNew.setPrix(questRepRecup.getPrix());
													questionnaireNew = new Questionnaire();
													questionnaireNew.setActif(questionnaireRecup.getActif());
													questionnaireNew.setNbRepMax(questionnaireRecup.getNbRepMax());
													questionnaireNew.setNbRepMin(questionnaireRecup.getNbRepMin());
													questionnaireNew.setOrdre(questionnaireRecup.getOrdre());
													questionnaireNew.setQuestion(questionnaireRecup.getQuestion());
													questionnaireNew.setTrieRep(questionnaireRecup.getTrieRep());
													HashSet set = new HashSet();
													set.add(questRepNew);
													questionnaireNew.setReponses(set);
													Vector vector = new Vector();
													Object[] objects = new Object[3];
													objects[0]=questRepNew.getDef();
													objects[1]=BooleanUtil.FALSE;
													objects[2]=new Integer(0);
													vector.add(objects);
													vector.add(questionnaireNew);
													vctQuestionsReponses.add(vector);
								}
							}
						}
			}
		}
	    // With a null nomenclature an empty vector is stored, and chargerQuestionsReponses then
	    // finds no rows.
	    session.setAttribute("fiche_creation_vctQuestionnaire", vctQuestionsReponses);
	}

}
