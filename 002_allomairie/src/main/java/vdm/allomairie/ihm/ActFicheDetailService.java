package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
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

import vdm.allomairie.application.BsAgenda;
import vdm.allomairie.application.BsCommun;
import vdm.allomairie.application.BsFiche;
import vdm.allomairie.application.BsService;
import vdm.allomairie.metier.Destination;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheAgenda;
import vdm.allomairie.metier.FicheAgendaStatut;
import vdm.allomairie.metier.FicheServ;
import vdm.allomairie.metier.FicheServEtat;
import vdm.allomairie.metier.FicheServInfo;
import vdm.allomairie.metier.FicheServPK;
import vdm.allomairie.metier.Motif;
import vdm.allomairie.metier.Service;
import vdm.allomairie.metier.Statut;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.VoService;
import vdm.framework.date.DateFormater;
import vdm.framework.widgets.web.Menu;

public class ActFicheDetailService extends AlloMairieDisptachAction 
{
	/**
	 * Chargement initial du detail d'un service de la fiche
	 */
	public ActionForward chargerInitial(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException 
	{       
		DynaActionForm frm = (DynaActionForm)form;
		HttpSession session = request.getSession(); 
		
		Utilisateur utilisateurCourant = (Utilisateur) session.getAttribute("global_utilisateurCourant");
        
		Fiche fiche = (Fiche) getAttribute("fiche_fiche_map", request, true);	  
				
		String ordre = request.getParameter("ORDRE");
		FicheServ ficheServ = null;
		
		if (ordre != null)
		{
			FicheServPK ficheServPK = new FicheServPK();
			ficheServPK.setFiche(fiche);
			ficheServPK.setOrdre(new Integer(ordre));
			
			// Chargement de la ficheServ
			Iterator iterator = fiche.getFicheserv().iterator();
			while (iterator.hasNext())
			{		
				FicheServ ficheServTemp = (FicheServ) iterator.next();		
				if (ficheServPK.equals(ficheServTemp.getId()))
					ficheServ = ficheServTemp;
			}
			setAttribute("fiche_ficheServ_map", ficheServ, request, true);
		}
		
		// Chargement des relances eventuelles
		List listRelancesEncours = BsCommun.chargerListRelancesEncoursService(ficheServ);
		// Si l'utilisateur connecte travaille sur la fiche et relances en cours terminees, il le stocke dans la JSP
		if ((utilisateurCourant.getService().getIdService().equals(ficheServ.getService().getIdService())) && (listRelancesEncours.size() > 0)) 
		{
			// Traitement des relances encours du service
			BsCommun.traiterListRelancesEncoursService(listRelancesEncours, utilisateurCourant);		
			request.setAttribute("fiche_messagePopUp", "Une ou plusieurs relances ont été traités, il est préférable d\\'ajouter une réponse.");
		}
		// Si l'utilisateur est un operateur, on propose d'executer les relances en cours
		if ((utilisateurCourant.isOperateur()) && (listRelancesEncours != null) && (listRelancesEncours.size() > 0))
		{
			if (!BsCommun.isConnectable(ficheServ)) {
				request.setAttribute("fiche_messageConfirm", "Voulez vous executer la relance en cours ?");
			}
		}
		
		// Chargement menu + droits
        Vector vctMenu = BsService.chargerMenuEtDroit(ficheServ, utilisateurCourant);
        
        // Mise a jour de la couleur du menu selon la fiche
        BsService.setMenuColor(fiche.getNumFiche(), (Menu) vctMenu.get (0));
		setAttribute("fiche_service_menus_map", (Menu) vctMenu.get (0), request, true);
		setAttribute("fiche_service_vctMenus_map", (Vector) vctMenu.get (1), request, true);
    	setAttribute("fiche_service_vctMenusIndex_map", (Vector) vctMenu.get (2), request, true);
    	setAttribute("fiche_service_vctMenusSousIndex_map", (Vector) vctMenu.get (3), request, true);
    	setAttribute("fiche_service_vctMenusId_map", (Vector) vctMenu.get (4), request, true);
    	
    	
		// Chargement de la liste des services pour le rerouage
    	if ((utilisateurCourant.isOperateur()) || (utilisateurCourant.getService().getVisuAllServices().equals(BooleanUtil.TRUE)))
    	{
    		Vector vctServices = BsCommun.chargerListServicesExempte(ficheServ.getService().getIdService());
        	frm.set("IDREROUTAGE", (String[]) vctServices.get(0));
        	frm.set("LIBREROUTAGE", (String[]) vctServices.get(1));
    	}
    	else
    	{
    		Integer idCommune = null;
    		if (fiche.getNomenclature().getDestination().getIdDestination().equals(Destination.VOIE.getIdDestination()))
    			idCommune = fiche.getVoie().getId().getCommune().getIdCommune();
    		if (fiche.getNomenclature().getDestination().getIdDestination().equals(Destination.ECOLE.getIdDestination()))
    			idCommune = fiche.getEcole().getId().getCommune().getIdCommune();
    		
 			Vector vctServices = BsCommun.chargerListServicesReroutes(fiche.getNomenclature().getId().getObjet().getIdObjet(), fiche.getNomenclature().getId().getProbleme().getIdProbleme(), idCommune, utilisateurCourant.getService().getIdService());
        	frm.set("IDREROUTAGE", (String[]) vctServices.get(0));
        	frm.set("LIBREROUTAGE", (String[]) vctServices.get(1));
    	}
		frm.set("REROUTAGE", "");
  
		// Chargement de la liste des motifs pour le rerouage
		Vector vctMotifs = BsCommun.chargerListMotifs();
		frm.set("IDMOTIF", (String[]) vctMotifs.get(0));
		frm.set("LIBMOTIF", (String[]) vctMotifs.get(1));
		frm.set("MOTIF", "");
	      	    
		// Mise a jour des date
		frm.set("DATEBUTEE", (ficheServ.getDtPrevue() != null) ? DateFormater.getDateTime(ficheServ.getDtPrevue(), "dd/MM/yyyy") : "");
		frm.set("POUREXEC", "E");
		// Par defaut, pas de controle
		frm.set("CONTROLE", "sans");		
	  	frm.set("RAPPEL", (ficheServ.getRappelFicheServ().equals(BooleanUtil.TRUE)) ? "on" : "");
	  	
	  	if (ficheServ.getDtExec() != null)
	  	{
		  	frm.set("DATEEXEC", DateFormater.getDateTime(ficheServ.getDtExec(), "dd/MM/yyyy"));	    
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(ficheServ.getDtExec());
			if ((calendar.get(Calendar.HOUR_OF_DAY) == 0) && (calendar.get(Calendar.MINUTE) == 0))
				frm.set("HEUREEXEC", "");
			else
				frm.set("HEUREEXEC", DateFormater.getDateTime(ficheServ.getDtExec(), "HH:mm"));
	  	}
	  	else
	  	{
	  		frm.set("DATEEXEC", "");
	  		frm.set("HEUREEXEC", "");
	  	}
	  	
	  	// Chargement des motifs de réponse
		Vector vctReponses = BsService.chargerListMotifReponse();	
	   	frm.set("IDREP", (String[]) vctReponses.get(0));
	   	frm.set("LIBREP", (String[]) vctReponses.get(1));
	   	frm.set("REP", "0");
	   	
	   	// Chargement des reponses
	   	Vector vctFicheServReponses = BsService.chargerCommentaire(ficheServ);
	   	setAttribute("fiche_vctFicheServReponses_map", vctFicheServReponses, request, true);
		
	   	// Initialisation de la zone de texte de reponse
	   	frm.set("REPONSE", "");
	   	
	   	// On determine s'il y a au moins une réponse ajoutee aujourd'hui
		Boolean flagPrVctFicheServReponses = testerVctFicheServReponses(vctFicheServReponses);	
		setAttribute("fiche_flagPrVctFicheServReponses_map", flagPrVctFicheServReponses, request, true);	
		
    	// Si le service courant a une fiche en attente, test si cette fiche en attente a une date d'execution (afin de ne pas envoyer d'actualisation de fiche en attente via le mail ou le message)
		Iterator iterator = fiche.getFicheserv().iterator();    	
		FicheServ ficheServTemp = null;
		Boolean flagPrDtExecDuServiceEnAttente = Boolean.FALSE;
		if (ficheServ.getFicheServAttente() != null)
		{
			while (iterator.hasNext())
			{		
				ficheServTemp = (FicheServ) iterator.next();		
				if (ficheServ.getFicheServAttente().getId().equals(ficheServTemp.getId()))
				{
		    		if (ficheServTemp.getDtExec() != null)
		    			flagPrDtExecDuServiceEnAttente = Boolean.TRUE;
		    		break;
				}                    	
	    	}	
		}
		else
			flagPrDtExecDuServiceEnAttente = Boolean.TRUE;
		setAttribute("fiche_flagPrDtExecDuServiceEnAttente_map", flagPrDtExecDuServiceEnAttente, request, true);
		
		// Test des services a actualiser (quand il a une date d'exec) apres traitement d'un service et creation d'un message ou envoi d'un mail 
		String message = testerListFicheServPrEnvoiMailOuMessagePrAttente(fiche.getFicheserv().iterator(), ficheServ);
		setAttribute("fiche_flagPrListFicheServPrEnvoiMailOuMessage_map", message, request, true);
		
		// Test des services a actualiser (avec envoi de mail du message) apres reroutage d'un service
		Vector vctMessagesPrReroutage = testerListFicheServPrEnvoiMailOuMessagePrReroutage(BsCommun.chargerListFicheServExempte(ficheServ.getService().getIdService()));
		setAttribute("fiche_vctMessagePrReroutage_map", vctMessagesPrReroutage, request, true);
			
		return mapping.findForward("afficherFicheDetailService");
	}
	
	public ActionForward charger(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response)
		throws IOException,ServletException
	{   
	  	return mapping.findForward("afficherFicheDetailService");
	}
	
	/**
	 * Ajout d'une reponse au commentaire de la fiche
	 * 
	 * @param mapping - ActionMapping
	 * @param formulaire HTML
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @return ActionForward contenant le mapping pour la suite
	 * @throws IOException
	 * @throws ServletException
	 */
	public ActionForward ajouterReponse(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException 
	{       		
		DynaActionForm frm = (DynaActionForm)form;
		HttpSession session = request.getSession();        
		
		String reponse = (String)frm.getString("REPONSE");
		String rep = (String)frm.getString("REP");
		
		Utilisateur utilisateurCourant = (Utilisateur) session.getAttribute("global_utilisateurCourant");
		FicheServ ficheServ = (FicheServ) getAttribute("fiche_ficheServ_map", request, true);
	
		BsService.ajouterReponseAFicheServ(ficheServ, reponse, rep, utilisateurCourant, new Date());
		
		// Chargement des reponses
    	Vector vctFicheServReponses = BsService.chargerCommentaire(ficheServ);
    	setAttribute("fiche_vctFicheServReponses_map", vctFicheServReponses, request, true);
    	// Raz de la zone de texte de reponse
    	frm.set("REPONSE", "");
    	
    	// On determine s'il y a au moins une réponse ajoutee aujourd'hui
		Boolean flagPrVctFicheServReponses = testerVctFicheServReponses(vctFicheServReponses);	
		setAttribute("fiche_flagPrVctFicheServReponses_map", flagPrVctFicheServReponses, request, true);	
   		
		return mapping.findForward("afficherFicheDetailService");
	}
	
	
	public ActionForward valider(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException 
    { 
		DynaActionForm frm = (DynaActionForm)form;
		HttpSession session = request.getSession();

		FicheServ ficheServ = (FicheServ) getAttribute("fiche_ficheServ_map", request, true);
		Fiche fiche = (Fiche) getAttribute("fiche_fiche_map", request, true);
		Fiche ficheInit = (Fiche) getAttribute("fiche_fiche_init_map", request, true);
		Utilisateur utilisateurCourant = (Utilisateur) session.getAttribute("global_utilisateurCourant");
		boolean testModifFiche = false;

		String reponse = (String) frm.getString("REPONSE");
	    String rep = (String) frm.getString("REP");
	      
      	FicheServ ficheServInit = (FicheServ) ficheServ.clone();
      	
      	// Si l'utilisateur courant a modifie ou ajoute ds la zone reponse ou a selectionne un motif de reponse
      	// Le test se fait sur la valeur saisie dans le clavier
      	if (((reponse != null) && !(reponse.equals(""))) || ((rep != null) && !(rep.equals(""))))      	
      		BsService.ajouterReponseAFicheServ(ficheServ, reponse, rep, utilisateurCourant, new Date());
      	
      	// On traite la date butee
      	String dateButee = (String) frm.get("DATEBUTEE");
      	ficheServ.setDtPrevue(FonctionUtil.formatDate(dateButee));    	
      	
      	// Si dateButee n'est pas vide, on la stocke dans la date max de la fiche
  	  	if (!dateButee.equals(""))
  	  	{
  	  		fiche.setDtMax(FonctionUtil.formatDate(dateButee));
  	  		testModifFiche = true;
  	  	}
  	  	    	  	    
      	// On traite la case a cocher rappel
  	  	String rappel = request.getParameter("RAPPEL");
      	if ((rappel != null) && (rappel.equals("on")))
      		ficheServ.setRappelFicheServ(BooleanUtil.TRUE);
      	else
      	{
      		ficheServ.setRappelFicheServ(BooleanUtil.FALSE);
      		frm.set("RAPPEL", "");
      	}
      	    	  	
  	  	// On traite la date d'execution si elle est differente de l'initiale
      	String dateExec = (String)frm.getString("DATEEXEC");
      	String heureExec = (String) frm.getString("HEUREEXEC");
      	Calendar calendar = Calendar.getInstance ();
      	      	         	
    	if (!dateExec.equals((ficheServ.getDtExec()!= null) ? DateFormater.getDateTime(ficheServ.getDtExec(), "dd/MM/yyyy") : ""))
      	{      	
      	 	if (!dateExec.equals(""))
      	 	{
      	 		calendar.setTime(FonctionUtil.formatDate(dateExec));
      	 		
      	 		if (!heureExec.equals(""))
      	 		{
      	 			// Chargement du calendar ave l'heure		
      	 			StringTokenizer st = new StringTokenizer(heureExec, ":");
      	 			String[] tab = new String[2];		
      	 			for (int k=0; st.hasMoreTokens(); k++)		
      	 				tab[k] = st.nextToken();			
      	 			calendar.set(Calendar.HOUR_OF_DAY, new Integer(tab[0]).intValue());			
      	 			calendar.set(Calendar.MINUTE, new Integer(tab[1]).intValue());	
      	 		}		
      	 		else
      	 			calendar.setTime(FonctionUtil.razDate(calendar.getTime()));
      	 			  	 			
    			ficheServ.setDtExec(calendar.getTime());    			
      	 		
      	 		// Test des services a actualiser (quand il a une date d'exec) apres traitement d'un service et creation d'un message ou envoi d'un mail
    			BsFiche.envoyerMessageOuMailPrServiceEnAttente(fiche, utilisateurCourant, ficheServ);
    		}      	 		
      	    else      	    	
      	    	ficheServ.setDtExec(null);
      	    
      	    testModifFiche = true;
      	}	
      	else
      	{
      		if(!dateExec.equals("") && !heureExec.equals((ficheServ.getDtExec() != null) ? DateFormater.getDateTime(ficheServ.getDtExec(), "HH:mm") : ""))
        	{
      			calendar.setTime(FonctionUtil.formatDate(dateExec));
      			if (!heureExec.equals(""))
      			{
      				// Chargement du calendar ave l'heure
      	 			StringTokenizer st = new StringTokenizer(heureExec, ":");
        			String[] tab = new String[2];		
        			for (int k=0; st.hasMoreTokens(); k++)		
        				tab[k] = st.nextToken();	    				
        			calendar.set(Calendar.HOUR_OF_DAY, new Integer(tab[0]).intValue());			
        			calendar.set(Calendar.MINUTE, new Integer(tab[1]).intValue());	
      			}
      			else
      	 			calendar.setTime(FonctionUtil.razDate(calendar.getTime()));
      			
      			ficheServ.setDtExec(calendar.getTime());   
      			
      			testModifFiche = true;
        	}	
      	}
      	
      	// On determine le statut de la fiche
      	Iterator iterPrStatut = fiche.getFicheserv().iterator();
      	FicheServ ficheServTemp = null;  
	    boolean testDtExecNull = true;    	    
	    boolean testFicheServEpur = true;
    	
	    while (iterPrStatut.hasNext ())
	    {		
	    	ficheServTemp = (FicheServ) iterPrStatut.next();
	    	if ((! ficheServTemp.getId().equals(ficheServ.getId()))
	    		&& (ficheServTemp.getPourInfo().equals(BooleanUtil.FALSE)))
	    	{		    				
				if (ficheServTemp.getDtExec() == null)
					testDtExecNull = false;
	        
	    		if (ficheServTemp.getEpur().equals(BooleanUtil.TRUE))
	    			testFicheServEpur = false;	    				
			}
	    }
	    // A cette fiche serv que l'on vient de traiter 
	    if (ficheServ.getPourInfo().equals(BooleanUtil.FALSE))
	    {
	    	if (ficheServ.getDtExec() == null)
				testDtExecNull = false;
	        
	    	if (ficheServ.getEpur().equals(BooleanUtil.TRUE))
	    		testFicheServEpur = false;	    				
	    }
	    
	    
	    // On reroute si besoin
	    String idServiceReroutage = (String)frm.getString("REROUTAGE");
	    
	    // S'il n'y a pas de rerout a faire, on peut positionner le statut de la fiche
	    if (idServiceReroutage.equals(""))
	    {
	    	if (!testDtExecNull)
	    	{
	    		fiche.setStatut(Statut.ENCOURS);
	    	}
	    	else
	    		
	        	if (!testFicheServEpur)
	        		fiche.setStatut(Statut.ABANDON);
	        	else
	        		fiche.setStatut(Statut.TRAITE);
	    }
	    
	    // Si l'utilisateur a selectionne un service pour un rerouage
	    FicheServ ficheServReRoute = new FicheServ();
	    if (!idServiceReroutage.equals(""))
	    {    
	    	Date date = new Date();
	    	
	    	// On cree la ficheServ de rerouage
	    	Service service = BsService.chargerServiceById(new Integer(idServiceReroutage));	    	
	    	ficheServReRoute.setService(service);
	    	String idMotif = (String)frm.getString("MOTIF");	    	
	    	Motif motif = BsCommun.chargerMotifById(new Integer(idMotif));
	    	ficheServReRoute.setMotif(motif);
	    	String pourExec = (String)frm.getString("POUREXEC");
	    	
	    	if (pourExec.equals("I"))
	    		ficheServReRoute.setPourInfo(BooleanUtil.TRUE);
	    	else
	    		ficheServReRoute.setPourInfo(BooleanUtil.FALSE);
	    	
	    	ficheServReRoute.setEdite(BooleanUtil.FALSE);
	    	ficheServReRoute.setEpur(BooleanUtil.FALSE);
	    	ficheServReRoute.setRappelFicheServ(BooleanUtil.FALSE);
	    	ficheServReRoute.setFicheServEtat(FicheServEtat.NONVU);
	    	
	    	// Mise en connected de la ficheServ de reroutage
	    	boolean testFicheServConnected = BsCommun.isConnectable(ficheServReRoute);
	    	if (testFicheServConnected)
	    	{
	    		ficheServReRoute.setConnected(BooleanUtil.TRUE);	    		
	    	}
	    	else
	    	{
	    		ficheServReRoute.setConnected(BooleanUtil.FALSE);
	    	}
	    	
			// Ajout du rerouage	    	    
		    BsFiche.ajouterFicheServReroute(fiche, ficheServReRoute, date, utilisateurCourant, ficheServ);
		    
		    // Date d'execution
		    if (dateExec.equals(""))
		    	ficheServ.setDtExec(new Date());
		    
		    // Si le controle demande, on l'ajoute
		    String controle = (String)frm.getString("CONTROLE");
		    if (controle.equals("apres"))
		    {		    	
		    	FicheServ ficheServControle = new FicheServ();
		    	ficheServControle.setService(ficheServ.getService());
		    	ficheServControle.setFicheServEtat(ficheServ.getFicheServEtat());
		    	ficheServControle.setEdite(ficheServ.getEdite());
		    	ficheServControle.setEpur(ficheServ.getEpur());
		    	ficheServControle.setRappelFicheServ(ficheServ.getRappelFicheServ());
		    	ficheServControle.setDtExec(null);
		    	ficheServControle.setFicheServReRoute(null);
		    	ficheServControle.setFicheServAttente(ficheServReRoute);
		    	ficheServControle.setPourInfo(BooleanUtil.FALSE);
		    
		    	// Ajout du controle
		    	BsFiche.ajouterFicheServ(fiche, ficheServControle, date, utilisateurCourant);
		    }
		    
		    DynaActionForm frmPrChamp = (DynaActionForm)form;
			String testPrAffecteServiceRerouteDsServiceAttente = (String)frmPrChamp.getString("CHAMP");
			
			// Si le collectif a un service en attente pour le service ayant rerouté ou hors collectif, on rend le service en attente comme service en attente pour le ficheServReRoute
			if (testPrAffecteServiceRerouteDsServiceAttente.equals("true"))
			{		
				// On parcourt tous les services
    			Iterator iterPrReroute = fiche.getFicheserv().iterator();
    			while (iterPrReroute.hasNext())
    			{
    				ficheServTemp = (FicheServ) iterPrReroute.next();
    				// Si
    				// il y a un service en attente pour le service en cours de traitement
    				// ET si le service en attente est le service ayant rerouté
    				if ( (ficheServTemp.getFicheServAttente()!=null)
    						&& (ficheServTemp.getFicheServAttente().getService().getIdService().equals(ficheServ.getService().getIdService()))
    						&& (ficheServTemp.getFicheServAttente().getId().getOrdre().equals(ficheServ.getId().getOrdre())))
    				{
    					// On remplace le service ayant rerouté par le reroute
    					ficheServTemp.setFicheServAttente(ficheServReRoute);
    					BsService.modifierFicheServ(ficheServTemp);
    				}
    			}
			}
			
	    	ficheServ.setFicheServReRoute(ficheServReRoute);
		    
			// Mise a jour de la fiche et envoi de la notification s'il y a receptionnee
			BsFiche.envoyerFiche(fiche, utilisateurCourant, false, ficheServReRoute.getId());
			
			testModifFiche = true;
	    }
	    
	    // Mise a jour du service
	    BsService.modifierFicheServ(ficheServInit, ficheServ, utilisateurCourant, fiche);
	    	   
	    // Mise a jour de la table majFiche
		if (testModifFiche)
			BsFiche.modifierFiche(ficheInit, fiche, utilisateurCourant);
	    
		// Traitement de la nomenclature qui est liee a un agenda
		if ((dateExec != null) && (!dateExec.equals("")) && (fiche.getNomenclature().getAgenda() != null) && (fiche.getStatut().equals(Statut.TRAITE)))
		{			
			Vector vctFicheAgenda = new Vector();
			Vector vctFicheAgendaStatut = new Vector();
			vctFicheAgendaStatut.add(FicheAgendaStatut.ENCOURS);
			List list = BsFiche.chargerListTotalFicheAgendaByNumFiche(fiche.getNumFiche(), vctFicheAgendaStatut);
			Iterator iterator = list.iterator();
			FicheAgenda ficheAgenda = null;			
			int cptFicheAgenda = 1;
			while (iterator.hasNext())
			{
				// Un vector d'elements par creneau
				Vector vctElts = new Vector();
				ficheAgenda = (FicheAgenda) iterator.next();
				vctElts.add(ficheAgenda.getIdFicheAgenda().toString());
				vctElts.add(fiche.getNumFiche().toString());
				Date date = FonctionUtil.formatDate(dateExec);
				
				Calendar cal = Calendar.getInstance();
				cal.setTime(date);
				StringTokenizer st = null;
				String[] tab = new String[2];		
				if (!heureExec.equals(""))
				{					
					st = new StringTokenizer(heureExec, ":");		
					for (int k=0; st.hasMoreTokens(); k++)		
						tab[k] = st.nextToken();
							
		 			cal.set(Calendar.HOUR_OF_DAY, new Integer(tab[0]).intValue());			
		 			cal.set(Calendar.MINUTE, new Integer(tab[1]).intValue());	
		 			cal.set(Calendar.SECOND, 0);
				}	 				 			
	 			
				vctElts.add(cal.getTime());				
				vctElts.add(new String(cptFicheAgenda + ((cptFicheAgenda > 1) ? " créneaux" : " créneau") + ((cptFicheAgenda > 1) ? " ont été" : " a été") + " traité par cette fiche"));
				vctElts.add(ficheServ.getService().getIdService().toString());
				vctElts.add(utilisateurCourant);
				if (DateFormater.getDateTime(cal.getTime(),"yyyyMMdd").compareTo(DateFormater.getDateTime(ficheAgenda.getAgendaParamNb().getDtRdv(), "yyyyMMdd")) >= 0)
				{
					vctFicheAgenda.add(vctElts);
					cptFicheAgenda ++;
				}
			}			
			
			// Traitement des creneaux par le traitement d'une fiche
			String erreurAgenda = BsAgenda.traiterFicheAgendaParTraitementFiche(vctFicheAgenda);
			// on ne met le message que s'il y a au moins un créneau traité, et aucun en erreur
			if (vctFicheAgenda.size() > 0 && erreurAgenda.equals("|"))
				request.setAttribute("fiche_messagePopUp", new String(vctFicheAgenda.size() + ((vctFicheAgenda.size() > 1) ? " créneaux liés" : " créneau lié") + " à l'agenda " + fiche.getNomenclature().getAgenda().getLibAgenda() + ((vctFicheAgenda.size() > 1) ? " ont été" : " a été") + " traité sur cette fiche ! ").replaceAll("'","\\\\'"));														
		}
		
		// Test s'il y a des fiches liees non traitees si la fiche vient d'etre traitee, et si elle a bien des fiches liees
		Vector vctFichesLiees = fiche.getFichesLiees();
		if (fiche.getStatut().equals(Statut.TRAITE) && (vctFichesLiees.size() > 1))
		{
			String messageIntro = "Attention, fiches liées non traitées : ";
			String messageMain = "";
			
			for (int i=0; i < vctFichesLiees.size(); i++)
			{
				HashMap ficheLieeMap = (HashMap) vctFichesLiees.get(i);		
				if (!ficheLieeMap.get("num").equals(FonctionUtil.formatNumFiche(fiche.getNumFiche().toString())))
				{
					if ((ficheLieeMap.get("statut").equals("En cours")) || (ficheLieeMap.get("statut").equals("Hors délai")))
					{
						messageMain = messageMain + (i == 0 ? "\\n" : "") + " \\t" + ficheLieeMap.get("num") + " \\n";
					}
				}		
			}
			if (!messageMain.equals(""))
			{
				request.setAttribute("fiche_messagePopUpFichesLiees",  messageIntro + messageMain);
			}
		}
		request.setAttribute("fiche_flagPrFermer", "true");
		
	    return mapping.findForward("afficherFicheDetailService");    
	}
	
	/**
	 * Teste s'il y a au moins une réponse ajoutee aujourd'hui 
	 * @param vctFicheServReponses
	 * @return true s'il y a au moins une réponse ajoutee aujourd'hui
	 * 		   false sinon
	 */
	public static Boolean testerVctFicheServReponses(Vector vctFicheServReponses)
	{		
		Boolean test = Boolean.FALSE;
		Date date = new Date();
		for (int i = 0; i < vctFicheServReponses.size(); i++)
		{
			FicheServInfo ficheServInfo = (FicheServInfo) vctFicheServReponses.get(i);
			if (FonctionUtil.razDate(ficheServInfo.getDtCreation()).compareTo(FonctionUtil.razDate(date)) == 0)
			{
				test = Boolean.TRUE;
				break;
			}
		}
		return test;
	}
	
	/**
	 * Executer une relance
	 * 
	 * @param mapping, form, request, response
	 * @return
	 * @throws IOException
	 * @throws ServletException
	 */
	public ActionForward executerRelances(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) 
	throws IOException, ServletException 
	{	    
		FicheServ ficheServ = (FicheServ) getAttribute("fiche_ficheServ_map", request, true);
		Utilisateur utilisateurCourant = (Utilisateur) request.getSession().getAttribute("global_utilisateurCourant");
		
		// Chargement des relances eventuelles
		List listRelancesEncours = BsCommun.chargerListRelancesEncoursService(ficheServ);
		// Traitement des relances encours du service
		BsCommun.traiterListRelancesEncoursService(listRelancesEncours, utilisateurCourant);
		
    	return mapping.findForward("afficherFicheDetailService");
	}
	
	/**
	 * Teste s'il y a au moins un service a actualiser apres traitement de la ficheServ (quand un service a une date d'exec) et renvoie le message
	 * @param iterator permettant de parcourur l'ensemble des ficheServ a tester
	 * @param ficheServ
	 * @return chaine vide s'il n'y a pas besoin de mettre a jour un service
	 * 		   message s'il y a besoin d'actualiser au moins un service
	 */ 
	public static String testerListFicheServPrEnvoiMailOuMessagePrAttente(Iterator iterator, FicheServ ficheServ)
	{
		String message = "";
		// On liste les services pour lesquels on a envoye au mail/messagerie
		Vector vctServicesTraites = new Vector();
		while (iterator.hasNext())
		{
			FicheServ ficheServTemp = (FicheServ) iterator.next();
			boolean testFicheServConnected = BsCommun.isConnectable(ficheServTemp);
			
			// Si
			// le service en cours de traitement n'a pas deja ete traite
			// ET Si la ficheServ est en attente de la ficheServTemp
			if ( !vctServicesTraites.contains(ficheServTemp.getService()) && (ficheServTemp.getFicheServAttente() != null) && (ficheServTemp.getFicheServAttente().getId().equals(ficheServ.getId())))
			{
				// Si le service est en ligne et s'il n'a pas de boite mail, on le previent par message
				if (testFicheServConnected && (ficheServTemp.getService().getMailInfo().equals(BooleanUtil.FALSE)))
				{
					message = message.concat("Le service ").concat(ficheServTemp.getService().getLibService().replaceAll("'","\\\\'")).concat(" a été prévenu par message de la disponibilité de la fiche").concat(".\\n");	        				        			
				}
				// Si le service est en ligne et s'il a une boite mail, on lui envoie un mail
				if (testFicheServConnected && (ficheServTemp.getService().getMailInfo().equals(BooleanUtil.TRUE)))
				{
					message = message.concat("Le service ").concat(ficheServTemp.getService().getLibService().replaceAll("'","\\\\'")).concat(" a été prévenu par mail de la disponibilité de la fiche").concat(".\\n");	        				        			
				}
				// si le service n'est pas en ligne et a une boite mail, on lui envoie un mail
				if (!testFicheServConnected && (ficheServTemp.getService().getMailInfo().equals(BooleanUtil.TRUE)))
				{
					message = message.concat("Le service ").concat(ficheServTemp.getService().getLibService().replaceAll("'","\\\\'")).concat(" a été prévenu par mail de la disponibilité de la fiche").concat(".\\n");	        				        			
				}	
				// si le service n'est pas en ligne et pas de boite mail, il faut lui envoyer un fax 		        		
				if (!testFicheServConnected && (ficheServTemp.getService().getMailInfo().equals(BooleanUtil.FALSE)))
				{
					message = message.concat("Il faut prévenir par fax le service ").concat(ficheServTemp.getService().getLibService().replaceAll("'","\\\\'")).concat(" de la disponibilité de la fiche").concat(".\\n");	 		        		 				
				}	
				// On ajoute le service pour lequel on a envoye un mail
				vctServicesTraites.add(ficheServTemp.getService());
			}
		}
		
		return message;
	}
	
	/**
	 * Teste s'il y a au moins un service a actualiser apres reroutage de la ficheServ (quand un service est exempte) et envoi du message au service(s) possible(s)
	 * @param iterator permettant de parcourur l'ensemble des services a tester
	 * @return Vector vide s'il n'y a pas besoin de mettre a jour un service
	 * 		   sinon Vector de tableaux contenant l'id du service et le message
	 */ 
	public static Vector testerListFicheServPrEnvoiMailOuMessagePrReroutage(Iterator iterator)
	{
		// Un element par service et message ; le message sera non vide si besoin d'envoye du mail ou du fax 
		Vector vctMessages = new Vector();
		String message = "";
		
		while (iterator.hasNext())
		{
			message = "";
			Service serviceTemp = (Service) iterator.next();
			FicheServ ficheServTemp = new FicheServ();
			ficheServTemp.setService(serviceTemp);
			boolean testFicheServConnected = BsCommun.isConnectable(ficheServTemp);			
			// Si le service est en ligne et s'il a une boite mail, on lui envoie un mail
			if (testFicheServConnected && (serviceTemp.getMailInfo().equals(BooleanUtil.TRUE)))
			{
				message = message.concat("Le service ").concat(serviceTemp.getLibService().replaceAll("'","\\\\'")).concat(" a été prévenu par mail du reroutage de la fiche").concat(".\\n");	        				        			
			}
			// si le service n'est pas en ligne et a une boite mail, on lui envoie un mail
			if (!testFicheServConnected && (serviceTemp.getMailInfo().equals(BooleanUtil.TRUE)))
			{
				message = message.concat("Le service ").concat(serviceTemp.getLibService().replaceAll("'","\\\\'")).concat(" a été prévenu par mail du reroutage de la fiche").concat(".\\n");	        				        			
			}	
			// si le service n'est pas en ligne et pas de boite mail, il faut lui envoyer un fax
			if (!testFicheServConnected && (serviceTemp.getMailInfo().equals(BooleanUtil.FALSE)))
			{
				message = message.concat("Il faut prévenir par fax le service ").concat(serviceTemp.getLibService().replaceAll("'","\\\\'")).concat(" du reroutage de la fiche").concat(".\\n");	 		        		 				
			}	
			
			if (!message.equals("")) 
			{
				String[] tabMessagesTemp = new String[2];
				tabMessagesTemp[0] = serviceTemp.getIdService().toString(); 
				tabMessagesTemp[1] = message;
				vctMessages.add(tabMessagesTemp);
			}
		}
		return vctMessages;
	}
	
	/**
	 * Suppression de la reponse au commentaire de la fiche
	 * 
	 * @param mapping - ActionMapping
	 * @param formulaire HTML
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @return ActionForward contenant le mapping pour la suite
	 * @throws IOException
	 * @throws ServletException
	 */	
	public ActionForward supprimerReponse(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException
	{		
		DynaActionForm frm = (DynaActionForm)form;

		FicheServ ficheServ = (FicheServ) getAttribute("fiche_ficheServ_map", request, true);
		String idReponse = (String)frm.get("IDREPONSE");
		BsService.supprimerReponseAFicheServ(new Integer(idReponse));
		
    	// Chargement des reponses
    	Vector vctFicheServReponses = BsService.chargerCommentaire(ficheServ);
    	setAttribute("fiche_vctFicheServReponses_map", vctFicheServReponses, request, true);
    	
    	// On determine s'il y a au moins une réponse ajoutee aujourd'hui
		Boolean flagPrVctFicheServReponses = testerVctFicheServReponses(vctFicheServReponses);	
		setAttribute("fiche_flagPrVctFicheServReponses_map", flagPrVctFicheServReponses, request, true);
    	
		return mapping.findForward("charger");
	}
	
	/**
	 * Modification de la reponse au commentaire de la fiche
	 * 
	 * @param mapping - ActionMapping
	 * @param formulaire HTML
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @return ActionForward contenant le mapping pour la suite
	 * @throws IOException
	 * @throws ServletException
	 */
	public ActionForward modifierReponse(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException
	{		
	    DynaActionForm frm = (DynaActionForm)form;
		
	    FicheServ ficheServ = (FicheServ) getAttribute("fiche_ficheServ_map", request, true);
		
	    String idReponse = (String)frm.get("IDREPONSE");
	    String texte = (String)frm.get("REPONSE");
	    String rep = (String)frm.getString("REP");
		
	    BsService.modifierReponse(new Integer(idReponse), texte, rep);
	    
	    // Chargement des reponses
    	Vector vctFicheServReponses = BsService.chargerCommentaire(ficheServ);
    	setAttribute("fiche_vctFicheServReponses_map", vctFicheServReponses, request, true);
    	   
    	// Indique qu'il faut fermer l'onglet modification de la reponse
    	request.setAttribute("fiche_reponse_service_modification_flagPourFermer", "ok");
    	
	    return mapping.findForward("afficherModifReponse");
	}
	
	/**
	 * Affichage d'une reponse du commentaire pour modification
	 * 
	 * @param mapping ActionMapping reference vers le cadriciel
	 * @param request Servlet request objet client-serveur
	 * @param response Reponse a la requete
	 * @return ActionForward qui decrit la factorisation a utiliser pour la suite 
	 * @throws IOException contient une exception qui resulte de probleme de sortie
	 * @throws ServletException les exceptions generees par l'heritage
	 */
	public ActionForward afficherReponse(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException 
	{	    
	    DynaActionForm frm = (DynaActionForm)form;
		
	    String idReponse = (String)frm.get("IDREPONSE");
	    FicheServInfo ficheServInfo = BsService.chargerReponse(new Integer(idReponse));
	    
	    frm.set("REPONSE", ficheServInfo.getTxtFicheServInfo());
	    if (ficheServInfo.getMotifReponse() != null)
	    	frm.set("REP",ficheServInfo.getMotifReponse().getIdMotifReponse().toString());
		    
	    return mapping.findForward("afficherModifReponse");
	}
	
	/**
	 * Enregistre en session les donnees saisies pour la structure service d'une fiche
	 * 
	 * @param form Reference vers le form associe
	 * @param request HttpServletRequest
	 */
	public void enregistrerItem(ActionForm form, HttpServletRequest request)
	{   
		DynaActionForm frm=(DynaActionForm)form;
		VoService service = (VoService) getAttribute("fiche_voService", request, true);
		
		if(service==null)
			service= new VoService();
		
		service.setDateExec(FonctionUtil.formatDate(frm.getString("DATEEXEC")));
		
		String heureExec = (String) frm.getString("HEUREEXEC");			
		if (!heureExec.equals(""))
		{
			Calendar calendar = Calendar.getInstance ();
			
			// Chargement du calendar ave l'heure		
 			StringTokenizer st = new StringTokenizer(heureExec, ":");
 			String[] tab = new String[2];		
 			for (int k=0; st.hasMoreTokens(); k++)		
 				tab[k] = st.nextToken();			
 			calendar.set(Calendar.HOUR_OF_DAY, new Integer(tab[0]).intValue());			
 			calendar.set(Calendar.MINUTE, new Integer(tab[1]).intValue());	
 			
 			service.setHeureExec(calendar.getTime());
		}
			    
		service.setDateButee(FonctionUtil.formatDate(frm.getString("DATEBUTEE")));
        String test = request.getParameter("RAPPEL");
        service.setRappel((test != null) && (frm.getString("RAPPEL").equals("on")) ? BooleanUtil.TRUE : BooleanUtil.FALSE);
		
		service.setReroutage(frm.getString("REROUTAGE"));
		service.setMotif(frm.getString("MOTIF"));
		service.setPourExec(frm.getString("POUREXEC"));
		service.setControle(frm.getString("CONTROLE"));
		
		service.setReponse(frm.getString("REPONSE"));
		service.setListeReponse(frm.getString("REP"));
		
		setAttribute("fiche_voService", service, request, true);
	}	
}
