package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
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

public class ActAgendaConsultDetail extends DispatchAction {

//	
//	-------------------------------------------------------------------------
//	---------------------------------------------------------------- Méthodes
//	-------------------------------------------------------------------------
//	
	public ActionForward chargerListeAgendaConsultDetail(ActionMapping mapping , ActionForm form , HttpServletRequest request , HttpServletResponse response) throws IOException, ServletException {

		
		DynaActionForm frm = (DynaActionForm) form;

		HttpSession session = request.getSession();
		
		String idCreneau = request.getParameter("idCreneau");
		String libCreneau = request.getParameter("libCreneau");
		String libAgenda = request.getParameter("libAgenda");
		
		AgendaParamNb agendaParamNb = BsAgenda.chargerAgendaParamNb(new Integer(idCreneau));
		String idService = agendaParamNb.getAgenda().getService().getIdService().toString();
		
		// Chargement par défaut de la fiche agenda
		Vector vctFicheAgenda = BsAgenda.chargerFicheAgendaByIdAgendaParamNb(new Integer(idCreneau), null);
		
		// Chargement des statuts agendas et remplissage du formulaire
		Vector vctFicheAgendaStatut = BsAgenda.chargerListFicheAgendaStatut();
		frm.set("IDSTATUT", (String[])vctFicheAgendaStatut.get(0));
		frm.set("LIBSTATUT", (String[])vctFicheAgendaStatut.get(1));
		
		// Détermine si l'utilisateur est l'admin de l'agenda en cours
		Utilisateur utilisateurCourant = (Utilisateur) session.getAttribute("global_utilisateurCourant");
		Vector vctServiceFils = (Vector) session.getAttribute("global_vctServiceFils");
		Vector vctTemp = new Vector();
		boolean serviceResponsableAgenda = FonctionUtil.isServiceResponsableAgenda(
				utilisateurCourant, GlobalConst.PARAM_APPLI, vctServiceFils);
		if(serviceResponsableAgenda){
			if(utilisateurCourant.getService().getParamAgenda().equals(BooleanUtil.TRUE)){
				vctTemp = vctServiceFils;
			}
			else{
				Service service = utilisateurCourant.getService();
				vctTemp.add(service);
			}
		}
		// Determine si le l'utilisateur possedant un service responsable de l'agenda possede un service administrateur de l'agenda
		boolean serviceAdminAgenda = FonctionUtil.isServiceAdminAgenda(vctTemp, agendaParamNb.getAgenda().getIdAgenda());

		// Remplissage request
		request.setAttribute("agenda_vctFicheAgenda", vctFicheAgenda);
		
		// Remplissage Session
		session.setAttribute("agenda_idCreneau", idCreneau);
		session.setAttribute("agenda_dateCreneau", agendaParamNb.getDtRdv());
		session.setAttribute("agenda_libCreneau", libCreneau);
		session.setAttribute("agenda_idService", idService);
		session.setAttribute("agenda_libAgenda", libAgenda);
		session.setAttribute("agenda_serviceResponsableAgenda", new Boolean(serviceResponsableAgenda));
		session.setAttribute("agenda_serviceAdminAgenda", new Boolean(serviceAdminAgenda));
		
		return mapping.findForward("afficherListeAgendaConsultDetail");
	}

	public ActionForward chargerListeAgendaConsultDetailEtCritere(ActionMapping mapping , ActionForm form , HttpServletRequest request , HttpServletResponse response) throws IOException, ServletException {

		
		DynaActionForm frm = (DynaActionForm) form;

		HttpSession session = request.getSession();
		
		// Chargement des statuts fiche et remplissage du formulaire
		Vector vctFicheAgendaStatut = BsAgenda.chargerListFicheAgendaStatut();
		frm.set("IDSTATUT", (String[])vctFicheAgendaStatut.get(0));
		frm.set("LIBSTATUT", (String[])vctFicheAgendaStatut.get(1));
		
		// Récupération du statut choisi
		String idFicheAgendaStatut = frm.getString("STATUT");
		// Récupération du créneau choisi
		String idCreneau = (String) session.getAttribute("agenda_idCreneau");
		
		// Chargement en fonction du statut de la fiche agenda
		Vector vctFicheAgenda = BsAgenda.chargerFicheAgendaByIdAgendaParamNb(
				new Integer(idCreneau), (!idFicheAgendaStatut.equals(""))?new Integer(idFicheAgendaStatut):null);
		
		// Remplissage request
		request.setAttribute("agenda_vctFicheAgenda", vctFicheAgenda);
		
		return mapping.findForward("afficherListeAgendaConsultDetail");
	}

	public ActionForward traiter(ActionMapping mapping , ActionForm form , HttpServletRequest request , HttpServletResponse response) throws IOException, ServletException {

		
		DynaActionForm frm = (DynaActionForm) form;

		HttpSession session = request.getSession();
		
		Utilisateur utilisateurCourant = (Utilisateur) session.getAttribute("global_utilisateurCourant");
		String idService = (String) session.getAttribute("agenda_idService");
		String libCreneau = (String) session.getAttribute("agenda_libCreneau");
		String libAgenda = (String) session.getAttribute("agenda_libAgenda");

		// Numéros de fiches agenda sélectionnées et nombre de fiches sélectionnées
		String nbNumFiche = frm.getString("NBNUMFICHE");
		int nbFiche = new Integer(nbNumFiche).intValue();
		String elements = frm.getString("ELEMENTS");
		// Vecteur de Vecteur d'éléments permettant de changer le statut des fiches selectionnées
		Vector vctFicheAgenda = new Vector();
		
		// Contient les numéros de fiche : un "&" du motif ne sépare pas deux fiches
		String[] tabNumFiche = elements.split("&(?=\\d+-\\d+\\|)");
		// Contient [Annee-Num | Date | Heure | Motif], le motif gardant ses "|"
		String[] tab = null;
		for(int j=0;j<nbFiche;j++){
			tab = tabNumFiche[j].split("\\|", 4);
			Vector vctElts = new Vector();
			// Analyse des numéros pour récupérer l'année et le numero de fiche
			String[] numbers = tab[0].split("-");
			vctElts.add(numbers[0]);
			vctElts.add(numbers[1]);
			// Reforamtage de la date
			Date date = FonctionUtil.formatDate(tab[1]);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			// Récupération de l'heure
			String[] heuresMinutes = tab[2].split(":");
			calendar.set(Calendar.HOUR_OF_DAY,(new Integer(heuresMinutes[0])).intValue());
			calendar.set(Calendar.MINUTE,(new Integer(heuresMinutes[1])).intValue());
			calendar.set(Calendar.SECOND,0);
			vctElts.add(calendar.getTime());
			vctElts.add(new StringBuffer("Rdv du ").append(libCreneau).append(
							" traité par l'Agenda ").append(libAgenda).append(
							"\n - ").append(tab[3]).toString());
			vctElts.add(idService);
			vctElts.add(utilisateurCourant);
			
			vctFicheAgenda.add(vctElts);
		}
		// Stockage du message d'erreur eventuel
		String erreur = BsAgenda.traiterFicheAgenda(vctFicheAgenda);
		if(!erreur.equals("|")){
			ActionMessages msgErreurs = new ActionMessages();
			String[] tab2 = new String[2];
			String[] err = erreur.split("\\|", 2);
			int k = 0;
			while (k < err.length) {
				tab2[k] = err[k];
				k++;
			}
			// Erreur de lock agenda : Message d'erreur
			if(tab2[0] != null && !tab2[0].equals("")){
				msgErreurs.add ("fiche.traitement.erreurLockAgenda", new ActionMessage("fiche.traitement.erreurLockAgenda",tab2[0]));				
			}
			// Erreur de traitement :
			if(tab2[1] != null && !tab2[1].equals("")){
				msgErreurs.add ("fiche.traitement.erreur", new ActionMessage("fiche.traitement.erreur",tab2[1]));				
			}
			saveErrors(request,msgErreurs);
		}
		chargerListeAgendaConsultDetailEtCritere(mapping, form, request, response);
		return mapping.findForward("afficherListeAgendaConsultDetail");
	}	
}
