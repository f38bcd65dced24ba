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
import vdm.allomairie.metier.AgendaParamNb;
import vdm.allomairie.metier.Service;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.GlobalConst;

public class ActAgendaInscription extends DispatchAction {

//	
//	-------------------------------------------------------------------------
//	---------------------------------------------------------------- Méthodes
//	-------------------------------------------------------------------------
//	
	public ActionForward chargerListeAgendaInscription(ActionMapping mapping , ActionForm form , HttpServletRequest request , HttpServletResponse response) throws IOException, ServletException {

		
		DynaActionForm frm = (DynaActionForm) form;

		HttpSession session = request.getSession();
		Utilisateur utilisateurCourant = (Utilisateur) session.getAttribute("global_utilisateurCourant");
		Vector vctServiceFils = (Vector) session.getAttribute("global_vctServiceFils");
		boolean serviceResponsableAgenda = FonctionUtil.isServiceResponsableAgendaInscription(utilisateurCourant, GlobalConst.PARAM_APPLI, vctServiceFils);
		Vector vctTemp = new Vector();

		if(serviceResponsableAgenda){
			if(utilisateurCourant.getService().getParamAgenda().equals(BooleanUtil.TRUE)){
				vctTemp = vctServiceFils;
			}
			else{
				Service service = utilisateurCourant.getService();
				vctTemp.add(service);
			}
		}

		// Chargement de la liste des agendas pour les inscriptions
		Vector vctAgendas = BsAgenda.chargerListAgendaInscription(vctTemp);
		frm.set("IDAGENDA", (String[])vctAgendas.get(0));
		frm.set("LIBAGENDA", (String[])vctAgendas.get(1));
		// Récupération de l'agenda choisi
		String idAgenda = frm.getString("AGENDA");

		// Chargement des elements de l'agenda choisi
		if(!idAgenda.equals("")){
			request.setAttribute("inscription_agendaSelectionne", "true");
			Agenda agenda = BsAgenda.chargerAgenda(new Integer(idAgenda));
			Vector vctAgendaElements = BsAgenda.chargerListElementsByAgenda(new Integer(idAgenda));
			request.setAttribute("inscription_vctAgendaElements", vctAgendaElements);
			request.setAttribute("inscription_agendaCourant", agenda);
		}

		return mapping.findForward("afficherListeAgendaInscription");
	}
	
	
	public ActionForward chargerListeAgendaInscriptionEtCriteres(ActionMapping mapping , ActionForm form , HttpServletRequest request , HttpServletResponse response) throws IOException, ServletException {

		
		DynaActionForm frm = (DynaActionForm) form;

		HttpSession session = request.getSession();
		Utilisateur utilisateurCourant = (Utilisateur) session.getAttribute("global_utilisateurCourant");
		Vector vctServiceFils = (Vector) session.getAttribute("global_vctServiceFils");

		Vector vctTemp = new Vector();
		boolean serviceResponsableAgenda = FonctionUtil.isServiceResponsableAgendaInscription(utilisateurCourant, GlobalConst.PARAM_APPLI, vctServiceFils);

		if(serviceResponsableAgenda){
			if(utilisateurCourant.getService().getParamAgenda().equals(BooleanUtil.TRUE)){
				vctTemp = vctServiceFils;
			}
			else{
				Service service = utilisateurCourant.getService();
				vctTemp.add(service);
			}
		}

		// Chargement de la liste des agendas pour les inscriptions
		Vector vctAgendas = BsAgenda.chargerListAgendaInscription(vctTemp);
		frm.set("IDAGENDA", (String[])vctAgendas.get(0));
		frm.set("LIBAGENDA", (String[])vctAgendas.get(1));
		// Récupération de l'agenda choisi
		String idAgenda = frm.getString("AGENDA");

		if(!idAgenda.equals("")){
			request.setAttribute("inscription_agendaSelectionne", "true");
			Agenda agenda = BsAgenda.chargerAgenda(new Integer(idAgenda));
			Vector vctAgendaElements = BsAgenda.chargerListElementsByAgenda(new Integer(idAgenda));
			request.setAttribute("inscription_vctAgendaElements", vctAgendaElements);
			request.setAttribute("inscription_agendaCourant", agenda);
		}

		return mapping.findForward("afficherListeAgendaInscription");
	}
	
	
	public ActionForward ajouter(ActionMapping mapping , ActionForm form , HttpServletRequest request , HttpServletResponse response) throws IOException, ServletException {

		
		DynaActionForm frm = (DynaActionForm) form;

		String idAgenda = frm.getString("AGENDA");

		if(!idAgenda.equals("") && frm.getString("NBELEMENTS") != null && !frm.getString("NBELEMENTS").equals("")){
			// Récupération du nombre saisi
			String nbElements = frm.getString("NBELEMENTS");
			// Récupération de l'agenda courant
			Agenda agendaCourant = new Agenda(new Integer(idAgenda));
			// Préparation AgendaParamNb
			AgendaParamNb agendaParamNb = new AgendaParamNb();
			// Préparation vecteur de créneaux
			Vector vctCreneaux = new Vector();
	
			// Chargement des Elements de l'agenda choisi
			Vector vctAgendaElements = BsAgenda.chargerListElementsByAgenda(new Integer(idAgenda));
			// Récupération des Elements sélectionnées
			Vector vctEltSelectionnes = ActAgenda.recupererElementsSelectionnes(vctAgendaElements , request);
			// Récupération des valeurs utiles et teste de non existence de créneau équivalent
			Vector vctValeursTraitees = BsAgenda.chargerListValeurUtilCreneauxACreer(vctEltSelectionnes, new Integer(idAgenda));
			// Remplissage du modèle d'agenda créneau
			agendaParamNb.setAgenda(agendaCourant);
			agendaParamNb.setNb(new Integer(nbElements));
			// Un créneau par valeur traitée
			for (int i = 0; i < vctValeursTraitees.size(); i++) {
				vctCreneaux.add(agendaParamNb);
			}
			// Ajout des créneaux
			BsAgenda.ajouterCreneauxInscription(vctCreneaux,vctValeursTraitees);
		}
		// Rechargement de la liste des paramètres de l'agenda en cours
		rechercher(mapping, frm, request, response);
		return mapping.findForward("afficherListeAgendaInscription");
	}	
	
	
	public ActionForward rechercher(ActionMapping mapping , ActionForm form , HttpServletRequest request , HttpServletResponse response) throws IOException, ServletException {

		
		DynaActionForm frm = (DynaActionForm) form;

		// Recherche des créneaux
		rechercherCreneaux(frm, request);

		// Rechargement Agendas et Agenda sélectionné
		chargerListeAgendaInscriptionEtCriteres(mapping, frm, request, response);
		
		return mapping.findForward("afficherListeAgendaInscription");
	}	

	
	public ActionForward supprimer(ActionMapping mapping , ActionForm form , HttpServletRequest request , HttpServletResponse response) throws IOException, ServletException {

		
		DynaActionForm frm = (DynaActionForm) form;

		// Récupération du choix de l'agenda
		String idAgenda = frm.getString("AGENDA");

		String erreur = "";		
		if(!idAgenda.equals("")){
			// Récupération de l'identifiant du créneau
			String idCreneau = frm.getString("IDCRENEAU");
			// Suppression du créneau, s'il est dans un agenda de la liste de l'utilisateur
			erreur = isCreneauAutorise(request, idCreneau) ? BsAgenda.effacerCreneau(new Integer(idCreneau)) : "valInvalide";
		}
		// Remplissage du format d'erreur
		if(!erreur.equals("")){
			ActionMessages msgErreurs = new ActionMessages();
			msgErreurs.add (erreur, new ActionMessage("oracle.erreur." + erreur));
			saveErrors(request,msgErreurs);
		}
		// Rechargement de la liste des paramètres de l'agenda en cours
		rechercher(mapping, frm, request, response);
		return mapping.findForward("afficherListeAgendaInscription");
	}	
	
	
	public ActionForward modifier(ActionMapping mapping , ActionForm form , HttpServletRequest request , HttpServletResponse response) throws IOException, ServletException {

		
		DynaActionForm frm = (DynaActionForm) form;

		// Récupération du choix de l'agenda
		String idAgenda = frm.getString("AGENDA");

		String erreur = "";		
		if(!idAgenda.equals("")){
			// Récupération de l'identifiant du créneau
			String idCreneau = frm.getString("IDCRENEAU");
			String newNbElements = frm.getString("NEWNBELEMENTS");
			// Modification du créneau, s'il est dans un agenda de la liste de l'utilisateur
			erreur = isCreneauAutorise(request, idCreneau) ? BsAgenda.modifierCreneau(new Integer(idCreneau),new Integer(newNbElements)) : "valInvalide";
		}
		// Remplissage du format d'erreur
		if(erreur.equals("agendaEtInscription.parametre.nbModifInvalide")){
			ActionMessages msgErreurs = new ActionMessages();
			msgErreurs.add (erreur, new ActionMessage(erreur));
			saveErrors(request,msgErreurs);			
		}
		if(!erreur.equals("") && !erreur.equals("agendaEtInscription.parametre.nbModifInvalide")){
			ActionMessages msgErreurs = new ActionMessages();
			msgErreurs.add (erreur, new ActionMessage("oracle.erreur." + erreur));
			saveErrors(request,msgErreurs);			
		}
		// Rechargement de la liste des paramètres de l'agenda en cours
		rechercher(mapping, frm, request, response);
		return mapping.findForward("afficherListeAgendaInscription");
	}	

	
	
	/**
	 * Le créneau est-il dans un agenda de la liste de l'utilisateur courant :
	 * tous si ses services ne sont responsables d'aucun agenda d'inscription, sinon ceux de ses services
	 */
	private boolean isCreneauAutorise(HttpServletRequest request, String idCreneau) {
		HttpSession session = request.getSession();
		Utilisateur utilisateurCourant = (Utilisateur) session.getAttribute("global_utilisateurCourant");
		Vector vctServiceFils = (Vector) session.getAttribute("global_vctServiceFils");
		if (!FonctionUtil.isServiceResponsableAgendaInscription(utilisateurCourant, GlobalConst.PARAM_APPLI, vctServiceFils)) {
			return true;
		}
		Vector vctTemp = vctServiceFils;
		if (!utilisateurCourant.getService().getParamAgenda().equals(BooleanUtil.TRUE)) {
			vctTemp = new Vector();
			vctTemp.add(utilisateurCourant.getService());
		}
		AgendaParamNb creneau = BsAgenda.chargerAgendaParamNb(new Integer(idCreneau));
		return creneau != null && FonctionUtil.isServiceAdminInscription(vctTemp, creneau.getAgenda().getIdAgenda());
	}

	public void rechercherCreneaux(DynaActionForm frm, HttpServletRequest request) {
		
		// Récupération du choix de l'agenda
		String idAgenda = frm.getString("AGENDA");
		
		if(!idAgenda.equals("")){
			// Récupération du nombre saisi
			String nb = frm.getString("NBELEMENTS");
			// Chargement des Elements de l'agenda choisi
			Vector vctAgendaElements = BsAgenda.chargerListElementsByAgenda(new Integer(idAgenda));
			// Récupération des Elements sélectionnées
			Vector vctIdValeur = ActAgenda.recupererElementsSelectionnes(vctAgendaElements , request);
			
			// Chargement des créneaux
			Vector vctCreneaux = BsAgenda.chargerListAgendaParamNbByCriteres(
							new Integer(idAgenda),"","","","",
							(nb != null && !nb.equals(""))?new Integer(nb):null,
							null,vctIdValeur,"",null,null,null,null);
			request.setAttribute("inscription_vctCreneaux", vctCreneaux);
			request.setAttribute("inscription_vctAgendaElementsSelectionnes", vctIdValeur);
			request.setAttribute("inscription_creneauxSelectionne", "true");
		}
	}
	
	
}
