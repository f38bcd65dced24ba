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
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

import vdm.allomairie.application.BsAgenda;
import vdm.allomairie.metier.Agenda;
import vdm.allomairie.metier.AgendaParam;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.GlobalConst;

public class ActAgendaInscriptionConsult extends DispatchAction {

 
    public ActionForward chargerListeAgendaInscriptionConsult(ActionMapping mapping, ActionForm form,HttpServletRequest request,HttpServletResponse response) throws IOException,ServletException {
        
        DynaActionForm frm = (DynaActionForm) form;
        
        HttpSession session = request.getSession();
        
		// ============ récup des données en session =========================
		Utilisateur utilisateurCourant = (Utilisateur) session.getAttribute("global_utilisateurCourant");
		Vector vctServiceFils = (Vector) session.getAttribute("global_vctServiceFils");


        
		// ================= appel du métier =================================
		
		// Définition des droits en fonction du service 
		Vector vctTemp = new Vector();
		// si le service demandeur a un droit d'admin on autorise tous les agenda de ses fils  
		boolean serviceResponsableAgenda = FonctionUtil.isServiceResponsableAgendaInscription(utilisateurCourant,GlobalConst.PARAM_APPLI,vctServiceFils);
		if (serviceResponsableAgenda){
			vctTemp = vctServiceFils;
		}
       	Vector vctAgendas = (Vector)session.getAttribute("inscription_vctListeAgendas");
		if (vctAgendas == null){
            // on recupere les agendas du service demandeur
        	vctAgendas = BsAgenda.chargerListAgendaInscription(vctTemp);
        	session.setAttribute("inscription_vctListeAgendas",vctAgendas);
        	frm.set ("IDAGENDA",(String[])vctAgendas.get(0));
            frm.set ("LIBAGENDA",(String[])vctAgendas.get(1));
		}

       	
		// On a choisi un agenda on charge ses elements + les creneaux recherchés selon defaut
		String idAgenda = frm.getString("AGENDA");
       	if (!idAgenda.equals("")){
       		// Si idAgenda alors on place le flag à true pour afficher la liste des elements associés 
       		request.setAttribute("inscription_agendaSelectionne", "true");
       		// On charge l'agenda choisi
       		Agenda agenda =  BsAgenda.chargerAgenda(new Integer(idAgenda));
       		session.setAttribute("inscription_agendaCourant", agenda);
          	// On recupere la liste des elements de l'agenda choisi
       		Vector vctAgendaElements = BsAgenda.chargerListElementsByAgenda(new Integer(idAgenda));
       		// On sette en session pour pouvoir les recuperer pour le traitement des actions suivantes eg : recherche
       		session.setAttribute("inscription_vctAgendaElements", vctAgendaElements);
       		
       		
       		// On charge la liste des elements avec le nombre de resa par creneau nécessaire pour ACTUALISER la liste des résa
       		Vector vctEltsSelectionnes = new Vector();
    		for (int i = 0; i < vctAgendaElements.size(); i++) {
				AgendaParam agendaParam = (AgendaParam)vctAgendaElements.get(i);
				vctEltsSelectionnes.add(agendaParam.getIdAgendaParam().toString());
			}
    		// recup des réservations
       		Vector vctReservations = BsAgenda.chargerListAgendaParamNbByCriteres(new Integer(idAgenda),"","","","",null,null,vctEltsSelectionnes,"",utilisateurCourant.getIdUtilisateur(),null,null,null);
       		request.setAttribute("inscription_vctReservations",vctReservations);
       		
       		// On recherche les créneaux uniquement si tous les elements sont de type "tous"
       		boolean flagChargeListe = true;
       		for (int i = 0; i < vctAgendaElements.size(); i++) {
				AgendaParam agendaParam = (AgendaParam)vctAgendaElements.get(i);
				if (!agendaParam.isTous()){
					flagChargeListe = false;
				}
			}

        	if (flagChargeListe){
           		rechercherCreneaux(frm,request,true);
           	}
       	}
       	return (mapping.findForward("afficherListeAgendaInscriptionConsult")); 	
    }

	public ActionForward chargerListeAgendaInscriptionConsultEtCriteres (ActionMapping mapping, ActionForm form,HttpServletRequest request,HttpServletResponse response) throws IOException, ServletException {

	    DynaActionForm frm = (DynaActionForm) form;
	    HttpSession session = request.getSession();         
        Utilisateur utilisateurCourant = (Utilisateur)session.getAttribute("global_utilisateurCourant");

        String idAgenda = frm.getString("AGENDA");
       	if (!idAgenda.equals("")){
       		// Si idAgenda alors on place le flag à true pour afficher la liste des elements associés 
       		request.setAttribute("inscription_agendaSelectionne", "true");
       		// recuperation des elements de l'agenda q'on a sette en session 
       		Vector vctAgendaElements = (Vector)request.getSession().getAttribute("inscription_vctAgendaElements");
       		
       		// On charge la liste des elements avec le nombre de resa par creneau nécessaire pour ACTUALISER la liste des résa
       		Vector vctEltsSelectionnes = new Vector();
    		for (int i = 0; i < vctAgendaElements.size(); i++) {
				AgendaParam agendaParam = (AgendaParam)vctAgendaElements.get(i);
				vctEltsSelectionnes.add(agendaParam.getIdAgendaParam().toString());
			}
    		// recup des réservations
       		Vector vctReservations = BsAgenda.chargerListAgendaParamNbByCriteres(new Integer(idAgenda),"","","","",null,null,vctEltsSelectionnes,"",utilisateurCourant.getIdUtilisateur(),null,null,null);
       		request.setAttribute("inscription_vctReservations",vctReservations);
       		
            if (request.getParameter("DISPONIBLE")==null){
            	frm.set("DISPONIBLE","");
            }
            
       	}
       	return (mapping.findForward("afficherListeAgendaInscriptionConsult")); 	
	}
	
    public ActionForward rechercher (ActionMapping mapping, ActionForm form,HttpServletRequest request,HttpServletResponse response) throws IOException, ServletException {
        
 		DynaActionForm frm = (DynaActionForm) form;
 		
 		// appel larecherche des créneaux non blocante
 		rechercherCreneaux(frm,request,false);
        
 		// on recharge les elements pour l'affichage de la page avec sélection
        chargerListeAgendaInscriptionConsultEtCriteres (mapping,frm,request,response);
        
    	return(mapping.findForward("afficherListeAgendaInscriptionConsult")); 
    }
    
	public void rechercherCreneaux (DynaActionForm frm,HttpServletRequest request,boolean fromListe) {
		
		String idAgenda = frm.getString("AGENDA");
		if (!idAgenda.equals("")){
		    // recuperations des données du form
	        String disponible = frm.getString("DISPONIBLE");
            if (request.getParameter("DISPONIBLE")==null)disponible = ""; 
	        
	        // recuperation des elements de l'agenda q'on a sette en session 
       		Vector vctAgendaElements = (Vector)request.getSession().getAttribute("inscription_vctAgendaElements");
       		
       		// recuperation des elements selectionnes par l'utilisateur = via le tag select multiple!
        	Vector vctEltSelectionnes = new Vector();
        	if (fromListe){
        		for (int i = 0; i < vctAgendaElements.size(); i++) {
    				AgendaParam agendaParam = (AgendaParam)vctAgendaElements.get(i);
    				vctEltSelectionnes.add(agendaParam.getIdAgendaParam().toString());
    			}
        		
        	} else {
        		vctEltSelectionnes = ActAgenda.recupererElementsSelectionnes(vctAgendaElements,request);
        	}
        	
	        // recherche des créneaux avec nb de résa courant et si créneaux dispos ou non selon check choisi
		    Vector vctCreneaux = BsAgenda.chargerListAgendaParamNbByCriteres(new Integer(idAgenda),"","","","",null,null,vctEltSelectionnes,disponible,null,null,null,null);
	        request.setAttribute("inscription_vctCreneaux", vctCreneaux);

	        request.setAttribute("inscription_vctAgendaElementsSelectionnes", vctEltSelectionnes);
	        request.setAttribute("inscription_creneauxSelectionne", "true");
	        
		}
    
	}

	
	public ActionForward	ajouter (ActionMapping mapping, ActionForm form,HttpServletRequest request,HttpServletResponse response) throws IOException, ServletException {
	
 		DynaActionForm frm = (DynaActionForm) form;
 		
 		String idAgenda = frm.getString("AGENDA");
		String erreur = "";
 		
		if (!idAgenda.equals("")){
		    HttpSession session = request.getSession();         
			
		    // recuperation des données en session 
	        Utilisateur utilisateurCourant = (Utilisateur)session.getAttribute("global_utilisateurCourant");

	    	// ajout d'une réservation
	    	String idCreneau = frm.getString("IDCRENEAUSELECTIONNE");
	    	String newNbElements = frm.getString("NEWNBELEMENTS");

	    	erreur = BsAgenda.ajouterReservation(new Integer(idCreneau),new Integer(newNbElements),utilisateurCourant,true,null,null);
	    	
		}
	    
	    // message d'erreur en cas d'alerte du framework!
    	if (erreur.equals("inscription.consultation.nbResaInvalide")) {
    		ActionMessages msgErreurs = new ActionMessages();
    		msgErreurs.add(erreur, new ActionMessage(erreur));
    		saveErrors(request, msgErreurs);
    	}
		if (!erreur.equals("") && !erreur.equals("inscription.consultation.nbResaInvalide")) {
			ActionMessages msgErreurs = new ActionMessages();
    		msgErreurs.add(erreur, new ActionMessage("oracle.erreur." + erreur));
    		saveErrors(request, msgErreurs);
		}

	    
 		// appel larecherche des créneaux non blocante
 		rechercherCreneaux(frm,request,false);

        // on recharge les elements d'affichage de la page avec sélection!
        chargerListeAgendaInscriptionConsultEtCriteres (mapping,frm,request,response);

    	return(mapping.findForward("afficherListeAgendaInscriptionConsult")); 
	}
	
	public ActionForward supprimer (ActionMapping mapping, ActionForm form,HttpServletRequest request,HttpServletResponse response) throws IOException, ServletException {
	
 		DynaActionForm frm = (DynaActionForm) form;
 		String idAgenda = frm.getString("AGENDA");
		String erreur = "";
		String idResa = "";
		if (!idAgenda.equals("")){
		    // recuperations des données du form
			idResa = frm.getString("IDRESERVATIONSELECTIONNE");

	    	Utilisateur utilisateurCourant = (Utilisateur) request.getSession().getAttribute("global_utilisateurCourant");
	    	// suppression de la réservation si elle est celle de l'utilisateur courant
	    	erreur = BsAgenda.effacerReservation(new Integer(idResa), utilisateurCourant);
		}
	    
		// message d'erreur en cas d'alerte du framework!
		if (!erreur.equals("")) {
			ActionMessages msgErreurs = new ActionMessages();
    		msgErreurs.add(erreur, new ActionMessage("oracle.erreur." + erreur));
    		saveErrors(request, msgErreurs);
		}
	    
 		// appel larecherche des créneaux non bloquant
 		rechercherCreneaux(frm,request,false);

        // on recharge les elements d'affichage de la page avec sélection!
        chargerListeAgendaInscriptionConsultEtCriteres (mapping,frm,request,response);

		
    	return(mapping.findForward("afficherListeAgendaInscriptionConsult")); 
	}

	
	
}
