package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;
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
import vdm.allomairie.metier.AgendaParamNb;
import vdm.allomairie.metier.Service;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.GlobalConst;

public class ActAgendaInscriptionConsultDetail extends DispatchAction {

 
    public ActionForward chargerListeAgendaInscriptionConsultDetail(ActionMapping mapping, ActionForm form,HttpServletRequest request,HttpServletResponse response) throws IOException,ServletException {
        
        DynaActionForm frm = (DynaActionForm) form;
        
        HttpSession session = request.getSession();
        
        
		// ================= Récupérations des données du formulaire =================================
		String idCreneau = request.getParameter("idCreneau");
		String libCreneau = request.getParameter("libCreneau");
		String libAgenda = request.getParameter("libAgenda");

		
		// ================= appel du métier ===========================================================
		// Recuperation du creneau avec le service
		AgendaParamNb agendaParamNb =  BsAgenda.chargerAgendaParamNb(new Integer(idCreneau));
		String idService = agendaParamNb.getAgenda().getService().getIdService().toString();
	    
		// Recuperation de la fiche agenda
		Vector vctFicheAgenda = BsAgenda.chargerFicheAgendaByIdAgendaParamNb(new Integer(idCreneau),null);

		// Recuperation de la liste de statuts
		Vector vctFicheAgendaStatut = BsAgenda.chargerListFicheAgendaStatut();
        frm.set ("IDSTATUT",(String[])vctFicheAgendaStatut.get(0));
        frm.set ("LIBSTATUT",(String[])vctFicheAgendaStatut.get(1));
		
		// ============ récup des données en session =========================
		Utilisateur utilisateurCourant = (Utilisateur) session.getAttribute("global_utilisateurCourant");
		Vector vctServiceFils = (Vector) session.getAttribute("global_vctServiceFils");
		// ================= définition des droits ===========================
		// Définition des droits en fonction de l'utilisateur courant 
		Vector vctTemp = new Vector();
		// si le service demandeur a un droit d'admin on autorise tous les agenda de ses fils  
		boolean serviceResponsableAgenda = FonctionUtil.isServiceResponsableAgendaInscription(utilisateurCourant,GlobalConst.PARAM_APPLI,vctServiceFils);
		if (serviceResponsableAgenda){
			// Si l'utilisateur est paramétré pour voir les agendas de ses services fils
			if (utilisateurCourant.getService().getParamAgenda().equals(BooleanUtil.TRUE))
				vctTemp = vctServiceFils;
			else{
				Service service = utilisateurCourant.getService();
				vctTemp.add(service);
			}	
		}
		// droit d'admin du service sur l'agenda du créneau
		boolean serviceAdminAgenda = FonctionUtil.isServiceAdminInscription(vctTemp,agendaParamNb.getAgenda().getIdAgenda());
		
		// ================= envoie en session ===============================
		request.setAttribute("inscription_vctFicheAgenda",vctFicheAgenda);
		session.setAttribute("inscription_idCreneau",idCreneau);
		session.setAttribute("inscription_libCreneau",libCreneau);
		session.setAttribute("inscription_dateCreneau",agendaParamNb.getDtRdv());
		session.setAttribute("inscription_idService",idService);
		session.setAttribute("inscription_libAgenda",libAgenda);
		session.setAttribute("inscription_serviceResponsableAgenda",new Boolean(serviceResponsableAgenda));
		session.setAttribute("inscription_serviceAdminAgenda",new Boolean(serviceAdminAgenda));

		return (mapping.findForward("afficherListeAgendaInscriptionConsultDetail")); 	
    }

	public ActionForward chargerListeAgendaInscriptionConsultDetailEtCritere (ActionMapping mapping, ActionForm form,HttpServletRequest request,HttpServletResponse response) throws IOException, ServletException {
	    DynaActionForm frm = (DynaActionForm) form;
	    HttpSession session = request.getSession();
	    
	     // on charge la liste des statuts possibles
	    Vector vctFicheAgendaStatut = BsAgenda.chargerListFicheAgendaStatut();
	    frm.set("IDSTATUT",(String[])vctFicheAgendaStatut.get(0));
	    frm.set("LIBSTATUT",(String[])vctFicheAgendaStatut.get(1));
	    
	    // lecture du cirtère de selection de fiche d'agenda
        String idFicheAgendaStatut = frm.getString("STATUT");
        
        // charegment de la liste des fiches en fonction du créneau et du type de status si choisi
        String idCreneau = (String)session.getAttribute("inscription_idCreneau");
        Vector vctFicheAgenda = BsAgenda.chargerFicheAgendaByIdAgendaParamNb(new Integer(idCreneau),(!idFicheAgendaStatut.equals("")?new Integer(idFicheAgendaStatut):null));
	    // envoi dans la requête
	    request.setAttribute("inscription_vctFicheAgenda",vctFicheAgenda);
	    
        return (mapping.findForward("afficherListeAgendaInscriptionConsultDetail")); 	
	}


	public ActionForward traiter (ActionMapping mapping, ActionForm form,HttpServletRequest request,HttpServletResponse response) throws IOException, ServletException {
		DynaActionForm frm = (DynaActionForm) form;
		HttpSession session = request.getSession();
	    // ============ récup des données en session =========================
		Utilisateur utilisateurCourant = (Utilisateur) session.getAttribute("global_utilisateurCourant");
		String idService = (String)session.getAttribute("inscription_idService");
		String libCreneau = (String)session.getAttribute("inscription_libCreneau");
		String libAgenda = (String)session.getAttribute("inscription_libAgenda");
		
		// ================= Récupérations des données du formulaire =================================
		String nbNumFiche = frm.getString("NBNUMFICHE");
		int nbFiche = new Integer(nbNumFiche).intValue();
		String elements = frm.getString("ELEMENTS");
		// cnostruction de l'objet num fiche et details traitement
		Vector vctFicheAgenda = new Vector();
		// un "&" du motif ne sépare pas deux fiches
		String[] tabNumFiche = elements.split("&(?=\\d+-\\d+\\|)");
			
		int i = 0;
		
		for (int j = 0; j < nbFiche; j++) {
			// le motif garde ses "|"
			String [] tab = tabNumFiche[j].split("\\|", 4);
	
			Vector vctElts = new Vector();
			String[] numbers = tab[0].split("-");
			vctElts.add(numbers[0]);
			vctElts.add(numbers[1]);
			
			// formation de la date et de l'heure
			Date date = FonctionUtil.formatDate(tab[1]);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			String[] heuresMinutes = tab[2].split(":");
			calendar.set(Calendar.HOUR_OF_DAY, new Integer(heuresMinutes[0]).intValue());
			calendar.set(Calendar.MINUTE,new Integer(heuresMinutes[1]).intValue());
			calendar.set(Calendar.SECOND,0);
			
			vctElts.add(calendar.getTime());
			vctElts.add("Inscription " + libCreneau + " traitée par l'Agenda " + libAgenda  + "\n - " + tab[3]);
			vctElts.add(idService);
			vctElts.add(utilisateurCourant);
			vctFicheAgenda.add(vctElts);
		}			

		// ================= appel du métier ===========================================================
		String erreur = BsAgenda.traiterFicheAgenda(vctFicheAgenda);
		if (!erreur.equals("|")) {
    		ActionMessages msgErreurs = new ActionMessages();
	        String erreurAgenda = "";
	        // recuperation des tokens
	        String [] tab = new String [2];
			i = 0;
			StringTokenizer err = new StringTokenizer(erreur, "|", true);
			while (err.hasMoreTokens()){
				String token = err.nextToken();
				if (token.equals("|"))
					i++;
				else
					tab[i] = token;
			}
			// ajout des erreurs
		     if (tab[0] != null && !tab[0].equals("")){
	    		msgErreurs.add("fiche.traitement.erreurLockAgenda", new ActionMessage("fiche.traitement.erreurLockAgenda",tab[0]));
		     }
		     // shéma erreur non bloquante
		     if (tab[1] != null && !tab[1].equals("")){
				erreurAgenda = tab[1];
	    		msgErreurs.add("fiche.traitement.erreur", new ActionMessage("fiche.traitement.erreur",erreurAgenda));
		     }
			saveErrors(request, msgErreurs);
		}	

		// Récup du tableaux des fiches
		chargerListeAgendaInscriptionConsultDetailEtCritere (mapping,form,request,response);
		
    	return(mapping.findForward("afficherListeAgendaInscriptionConsultDetail")); 
	}

}
