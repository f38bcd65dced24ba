package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.HashMap;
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

import vdm.allomairie.application.BsAgenda;
import vdm.allomairie.application.BsAppelant;
import vdm.allomairie.application.BsFiche;
import vdm.allomairie.metier.Agenda;
import vdm.allomairie.metier.AgendaParam;
import vdm.allomairie.metier.Appelant;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheAgenda;
import vdm.allomairie.metier.FicheAgendaStatut;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;

public class ActFicheInscription extends AlloMairieDisptachAction {

	/**
	 * Charge les inscriptions et réservations de la fiche
	 * pour les éléments associés à sa nomenclature
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws IOException
	 * @throws ServletException
	 */
	public ActionForward chargerListes(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		DynaActionForm frm = (DynaActionForm) form;
		HttpSession session = request.getSession();
		Utilisateur utilisateurCourant = (Utilisateur) session
				.getAttribute("global_utilisateurCourant");
		Fiche fiche = (Fiche) getAttribute("fiche_fiche_map",
				request, true);
		Agenda agenda = fiche.getNomenclature().getAgenda();
		frm.set("AGENDA", agenda.getIdAgenda().toString());
		//--------------------------------------------------------------------------
		// figer la bonne fiche
		figerLeBonElement(fiche, agenda, request);
		//--------------------------------------------------------------------------
		
		
		//Si applicable
		//On sélectionne les éléments de l'agenda
		//associés à la nomenclature de la fiche
		//------------
		Vector vctAgendaElements = (Vector) getAttribute(
				"fiche_vctAgendaElements_map", request, true);
		Vector vctEltsSelectionnes = new Vector();
		Vector vctElementsPourResa = new Vector();
		selectionnerElementsAssocies(request, vctEltsSelectionnes, vctElementsPourResa, vctAgendaElements);
		//------------
		
		Vector vctInscription = BsAgenda.chargerListRdvOuInscripByIdFiche(fiche.getNumFiche(), vctEltsSelectionnes);
		//charger les infos billets si l'agenda a des justificatifs
    	Integer nbJustificatif = BsAgenda.findNbJustificatifByIdAgenda(agenda.getIdAgenda());
        if (nbJustificatif.intValue() > 0) {
        	vctInscription = BsAgenda.chargerListInfoBillets(vctInscription);
        }
    	request.setAttribute("fiche_vctInscription", vctInscription);
    	request.setAttribute("agenda_nbJustificatif", nbJustificatif);
		//------------
		
		//Selection des créneaux en fonction de ceux associés à la nomenclature
		Vector vctReservations = BsAgenda.chargerListAgendaParamNbByCriteres(
				agenda.getIdAgenda(), "", "",
				"", "", null, 
				null, vctElementsPourResa, "", 
				utilisateurCourant.getIdUtilisateur(), null, null, null);

		request.setAttribute("fiche_vctReservations",
				vctReservations);

		return mapping.findForward("afficherFicheInscription");
	}

	/**
	 * Récupère les données persistantes associées aux menus déroulants
	 * la re-sélection des éléments de l'UDV
	 * ainsi que les critères sélectionnés
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws IOException
	 * @throws ServletException
	 */
	public ActionForward chargerListesEtCriteres(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		DynaActionForm frm = (DynaActionForm) form;
		HttpSession session = request.getSession();
		Utilisateur utilisateurCourant = (Utilisateur) session
				.getAttribute("global_utilisateurCourant");
		Fiche fiche = (Fiche) getAttribute("fiche_fiche_map",
				request, true);
		Agenda agenda = fiche.getNomenclature().getAgenda();
		frm.set("AGENDA", agenda.getIdAgenda().toString());
		
		//Si applicable
		//On sélectionne les éléments de l'agenda
		//associés à la nomenclature de la fiche
		//------------
		Vector vctAgendaElements = (Vector) getAttribute(
				"fiche_vctAgendaElements_map", request, true);
		if (vctAgendaElements == null) {
			vctAgendaElements = BsAgenda.chargerListElementsByAgenda(agenda
					.getIdAgenda());
			setAttribute("fiche_vctAgendaElements_map",
					vctAgendaElements, request, true);
		}
		//on selectionne pour les inscriptions et rdv
		//concernés par ces éléments
		//------
		Vector vctEltsSelectionnes = new Vector();
		for (int i = 0; i < vctAgendaElements.size(); i++) {
			AgendaParam agendaParam = (AgendaParam) vctAgendaElements.get(i);
			vctEltsSelectionnes.add(agendaParam.getIdAgendaParam().toString());
		}
		//------
		Vector vctInscription = BsAgenda.chargerListRdvOuInscripByIdFiche(fiche.getNumFiche(), vctEltsSelectionnes);
		//charger les infos billets si l'agenda a des justificatifs
    	Integer nbJustificatif = BsAgenda.findNbJustificatifByIdAgenda(agenda.getIdAgenda());
        if (nbJustificatif.intValue() > 0) {
        	vctInscription = BsAgenda.chargerListInfoBillets(vctInscription);
        }
    	request.setAttribute("fiche_vctInscription", vctInscription);
    	request.setAttribute("agenda_nbJustificatif", nbJustificatif);
		//------------
		
		//Selection des créneaux en fonction de ceux associés
		//en retirant l'élément "01"
		Vector vctElementsPourResa = (Vector) request
				.getAttribute("fiche_vctAgendaElementsSelectionnes");
		Vector vctElementsPourResaTraite = new Vector();
		for (int i = 0; i < vctElementsPourResa.size(); i++) {
			if (!((String)vctElementsPourResa.get(i)).equals("01"))
				vctElementsPourResaTraite.add(vctElementsPourResa.get(i));
		}
		Vector vctReservations = BsAgenda.chargerListAgendaParamNbByCriteres(
				agenda.getIdAgenda(), "", "",
				"", "", null, 
				null, vctElementsPourResaTraite, "", 
				utilisateurCourant.getIdUtilisateur(), null, null, null);
		
		request.setAttribute("fiche_vctReservations",
				vctReservations);

		//par défaut, critère DISPONIBLE vide
		if (request.getParameter("DISPONIBLE") == null) {
			frm.set("DISPONIBLE", "");
		}
		return mapping.findForward("afficherFicheInscription");
	}
	
	/**
	 * <B>Ajouter une resa  </B>à partir d'un créneau
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws IOException
	 * @throws ServletException
	 */
	public ActionForward ajouterResa(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		DynaActionForm frm = (DynaActionForm) form;
		HttpSession session = request.getSession();
		Utilisateur utilisateurCourant = (Utilisateur) session
				.getAttribute("global_utilisateurCourant");

		Fiche fiche = (Fiche) getAttribute("fiche_fiche_map",
				request, true);
		Appelant appelant = (Appelant) getAttribute("fiche_appelant_map",
				request, true);

		String erreur = "";
		String idResa = "";
		String newNbElements = "";
	
		if (fiche.getNumFiche().equals(new Integer("0"))) {

			// controle existe appelant identifie
			boolean existe = false; //Pour la création de fiche
			//boucle de création d'un abonné existe plusieurs fois
			Integer testAppelantAbonneExisteDeja = (Integer) frm.get("TESTAPPELANTABONNE");

			if (testAppelantAbonneExisteDeja.equals(BooleanUtil.TRUE)) {
				//si nom ou prenom ou raison saisi
				if ((!new String("").equals(appelant.getNom()) && !new String(
						"").equals(appelant.getPrenom()))
						|| !new String("").equals(appelant.getRaison())) {
					//si abonne
					if (appelant.getAbon().equals(BooleanUtil.TRUE)) {
						//si appelant inexistant de la base c-a-d code == null
						if (appelant.getId().getCodeAppelant() == null) {
							existe = BsAppelant.isExiste(appelant);
						}
					}
				}
			}
			//si l'appelant abonne existe déja
			if (existe) {
				request
						.setAttribute(
								"fiche_messageErreurConfirm",
								"Un abonné avec le même nom et prénom ou la même raison sociale existe déjà. \\nConfirmez-vous la création du nouvel abonné ?");
				request.setAttribute("fiche_messageErreurConfirmFonctionAAppele",
						"ajouterResa");
				setAttribute("fiche_existeAppelantIdResa_map",
						frm.getString("IDRESERVATIONSELECTIONNE"), request, true);
				setAttribute("fiche_existeAppelantNewNbElements_map", frm
						.getString("NEWNBELEMENTS"), request, true);
				
				rechercherCreneaux(frm, request);
				chargerListesEtCriteres(mapping, frm, request, response);
		
				return mapping.findForward("afficherFicheInscription");
			} else {
				
				//verifier la fiche renseignee
				String controleFicheEtAppelant = "";
				Vector vctQuestionnaire = (Vector) getAttribute(
						"fiche_vctQuestionnaire_map", request, true);

				controleFicheEtAppelant = BsFiche.controle(fiche, vctQuestionnaire);

				if (!controleFicheEtAppelant.equals("")) {
					request.setAttribute("fiche_messageErreurPopUp",
							controleFicheEtAppelant);
					return mapping.findForward("afficherFicheDetail");
				}
				
				//verifier l'appelant renseignee
				controleFicheEtAppelant = BsAppelant.controle(appelant, fiche
						.getNomenclature());
				
				if (!controleFicheEtAppelant.equals("")) {
					request.setAttribute("fiche_messageErreurPopUp",
							controleFicheEtAppelant);
					return mapping.findForward("afficherFicheAppelant");
				}
			}
			//Enfin on peut créer la fiche
			//IDRESERVATIONSELECTIONNE et NEWNBELEMENTS
			
			if (testAppelantAbonneExisteDeja.equals(BooleanUtil.TRUE)) {
				//pour la premiere passe aller chercher le formulaire
				idResa = frm
						.getString("IDRESERVATIONSELECTIONNE");
				newNbElements = frm.getString("NEWNBELEMENTS");
				
			} else {
				//pour la seconde passe (modeliser en cas de nom identiques)
				idResa = (String) getAttribute(
						"fiche_existeAppelantIdResa_map", request, true);
				newNbElements = (String) getAttribute(
						"fiche_existeAppelantNewNbElements_map", request, true);
			}
		
			//recuperer les données saisies par le client
			HashMap map = (HashMap) session.getAttribute("fiche_agenda_paiment_map");
			//remettre la session a vide
			session.removeAttribute("fiche_agenda_paiment_map");

			// On cree la fiche uniquement ici
			erreur = BsAgenda.ajouterReservationEnCreationDeFiche(
					new Integer(idResa), (newNbElements.equals("")) == true ? null
							: new Integer(newNbElements), utilisateurCourant,
					true, fiche, appelant, map);


			if (erreur.equals("")) {
				String msg = BsFiche.envoyerFiche(fiche, utilisateurCourant, true, null);
				request.setAttribute("fiche_messageErreurPopUp", msg);
				// pour afficher la nouvelle fiche dans la fiche_detail
				session.setAttribute("fiche_creation_nbResa", "");
				session.setAttribute("fiche_initialisation_nomenclature", fiche
						.getNomenclature());
				session.setAttribute("fiche_initialisation_appelant", appelant);
				session.setAttribute("fiche_initialisation_ecole", fiche
						.getEcole());
				session.setAttribute("fiche_initialisation_voie", fiche
						.getVoie());
				session.setAttribute("fiche_initialisation_voie_arrondissement",
						fiche.getArrondissement());
				session.setAttribute("fiche_initialisation_voie_quartier", fiche
						.getQuartier());
				session.setAttribute("fiche_initialisation_voie_bpnumvoie",
						(fiche.getBpNumVoie() != null) ? fiche.getBpNumVoie()
								.toString() : "");
				session.setAttribute("fiche_initialisation_voie_bpextvoie",
						fiche.getBpExtVoie());
				request.setAttribute("NUMFICHE", fiche.getNumFiche().toString());

				return mapping.findForward("afficherFicheDetailInitital");
			} else {
				if (erreur.equals("erreurNbInvalide")) {
					request
							.setAttribute(
									"fiche_messageErreur",
									"Modification impossible ! <BR>Somme des éléments pris et réservés + nombre saisi > places disponibles.");
				}
				if (!erreur.equals("")
						&& (!erreur.equals("erreurNbInvalide"))) {
					request
							.setAttribute(
									"fiche_messageErreur",
									"Erreur avec la base de données. Contactez votre Administrateur !<br>");
				}
			}
		} else {//fiche.numFiche != 0
			// On ajoute a une fiche existante
			idResa = frm.getString("IDRESERVATIONSELECTIONNE");
			newNbElements = frm.getString("NEWNBELEMENTS");
			//recuperer les données saisies par le client
			HashMap map = (HashMap) session.getAttribute("fiche_agenda_paiment_map");
			//remettre la session a vide
			session.removeAttribute("fiche_agenda_paiment_map");
			
			erreur = BsAgenda.ajouterReservation(new Integer(idResa),
					(newNbElements.equals("")) == true ? null : new Integer(
							newNbElements), utilisateurCourant, true, fiche, map);

			if (erreur.equals("erreurNbInvalide")) {
				request
						.setAttribute(
								"fiche_messageErreur",
								"Modification impossible ! <BR>Somme des éléments pris et réservés + nombre saisi > places disponibles.");
			}
			if (!erreur.equals("")
					&& (!erreur.equals("erreurNbInvalide"))) {
				request
						.setAttribute(
								"fiche_messageErreur",
								"Erreur avec la base de données. Contactez votre Administrateur !<br>");
			}
		}
		
		rechercherCreneaux(frm, request);
		chargerListesEtCriteres(mapping, frm, request, response);
		
		return mapping.findForward("afficherFicheInscription");
	}
	
	/**
	 * On effectue la recherche des créneaux
	 * avec les éléments selectionnés
	 * @param frm
	 * @param request
	 */
	public void rechercherCreneaux(DynaActionForm frm, HttpServletRequest request) {
		String idAgenda = frm.getString("AGENDA");
		Vector vctAgendaElements = BsAgenda
				.chargerListElementsByAgenda(new Integer(idAgenda));
		String disponible = frm.getString("DISPONIBLE");
		// récupération des élements sélectionnés
		Vector vctEltSelectionnes = ActAgenda.recupererElementsSelectionnes(
				vctAgendaElements, request);
		Vector vctCreneaux = BsAgenda.chargerListAgendaParamNbByCriteres(
				new Integer(idAgenda), "", "",
				"", "", null,
				null, vctEltSelectionnes, disponible, null,
				null, null, null);
		
		request.setAttribute("fiche_vctCreneaux",
				vctCreneaux);
		request.setAttribute("fiche_vctAgendaElementsSelectionnes",
				vctEltSelectionnes);

		request.setAttribute("fiche_rechercherSurOnLoad",
				"ok");
		request.setAttribute("fiche_creneauxSelectionne", "true");
	}

	/**
	 * Annuler un rdv
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws IOException
	 * @throws ServletException
	 */
	public ActionForward annuler(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		DynaActionForm frm = (DynaActionForm) form;
		HttpSession session = request.getSession();
		Utilisateur utilisateurCourant = (Utilisateur) session
				.getAttribute("global_utilisateurCourant");

		String erreur = "";
		String idInscription = "";
		
		idInscription = frm.getString("IDINSCRIPTIONSELECTIONNE");
		
		erreur = BsAgenda.modifierStatutRdvOuInscription(new Integer(idInscription)
				, FicheAgendaStatut.ANNULE, utilisateurCourant);
		
		if (!erreur.equals("")) {
			request
					.setAttribute(
							"fiche_messageErreur",
							"Erreur avec la base de données. Contactez votre Administrateur !<br>");
		}
		rechercherCreneaux(frm, request);
		chargerListesEtCriteres(mapping, frm, request, response);
		
		return mapping.findForward("afficherFicheInscription");
	}

	/**
	 * Supprimer une réservation
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws IOException
	 * @throws ServletException
	 */
	public ActionForward supprimer(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		DynaActionForm frm = (DynaActionForm) form;
		String erreur = "";
		String idResa = "";
		
		idResa = frm.getString("IDRESERVATIONSELECTIONNE");
		Utilisateur utilisateurCourant = (Utilisateur) request.getSession().getAttribute("global_utilisateurCourant");
		// suppression de la réservation si elle est celle de l'utilisateur courant
		erreur = BsAgenda.effacerReservation(new Integer(idResa), utilisateurCourant);
		
		if (!erreur.equals("")) {
			request
					.setAttribute(
							"fiche_messageErreur",
							"Erreur avec la base de données. Contactez votre Administrateur !<br>");
		}
		
		rechercherCreneaux(frm, request);
		chargerListesEtCriteres(mapping, frm, request, response);
		
		return mapping.findForward("afficherFicheInscription");
	}

	/**
	 * Modifier une inscription
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws IOException
	 * @throws ServletException
	 */
	public ActionForward modifier(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		DynaActionForm frm = (DynaActionForm) form;
		HttpSession session = request.getSession();
		Fiche fiche = (Fiche) getAttribute("fiche_fiche_map",
				request, true);
		Utilisateur utilisateurCourant = (Utilisateur) session
				.getAttribute("global_utilisateurCourant");

		String erreur = "";
		String idInscription = "";
		String newNbElements = "";
		String affichageCreneauComplet = "";
		
		idInscription = frm.getString("IDINSCRIPTIONSELECTIONNE");
		newNbElements = frm.getString("NEWNBELEMENTS");
		affichageCreneauComplet = frm.getString("AFFICHAGECRENEAUCOMPLET");
		//recuperer les données saisies par le client
		HashMap map = (HashMap) session.getAttribute("fiche_agenda_paiment_map");
		//remettre la session a vide
		session.removeAttribute("fiche_agenda_paiment_map");
		
		erreur = BsAgenda.modifierRdvOuInscription(new Integer(idInscription)
				, new Integer(newNbElements), fiche, affichageCreneauComplet
				, utilisateurCourant, map);
		
		if (erreur.equals("erreurNbInvalide")) {
			request
					.setAttribute(
							"fiche_messageErreur",
							"Modification impossible! <BR>Somme des éléments pris et réservés + nombre saisi > places disponibles.");
		}
		if (!erreur.equals("") && (!erreur.equals("erreurNbInvalide"))) {
			request
					.setAttribute(
							"fiche_messageErreur",
							"Erreur avec la base de données. Contactez votre Administrateur !<br>");
		}
		rechercherCreneaux(frm, request);
		chargerListesEtCriteres(mapping, frm, request, response);
		
		return mapping.findForward("afficherFicheInscription");
	}

	/**
	 * Rechercher des créneaux selon les éléments sélectionnés
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws IOException
	 * @throws ServletException
	 */
	public ActionForward rechercher(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		DynaActionForm frm = (DynaActionForm) form;
		rechercherCreneaux(frm, request);
		chargerListesEtCriteres(mapping, frm, request, response);
		
		return mapping.findForward("afficherFicheInscription");
	}
	
	/**
	 * <B>Ajouter une inscription</B> à partir d'un créneau
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws IOException
	 * @throws ServletException
	 */
	public ActionForward ajouterInscription(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		DynaActionForm frm = (DynaActionForm) form;
		String erreur = "";
		String idCreneau = "";
		String newNbElements = "";
		HttpSession session = request.getSession();
		Utilisateur utilisateurCourant = (Utilisateur) session
				.getAttribute("global_utilisateurCourant");
		Fiche fiche = (Fiche) getAttribute("fiche_fiche_map",
				request, true);
		Appelant appelant = (Appelant) getAttribute("fiche_appelant_map",
				request, true);
		
		//si on a une FICHE NOUVELLE
		if (fiche.getNumFiche().equals(new Integer("0"))) {
			
			// controle existe appelant identifie
			boolean existe = false;
			
			//boucle de création d'un abonné existe plusieurs fois
			Integer testAppelantAbonneExisteDeja = (Integer) frm.get("TESTAPPELANTABONNE");
			
			if (testAppelantAbonneExisteDeja.equals(BooleanUtil.TRUE)) {
				//si nom ou prenom ou raison saisi
				if ((!new String("").equals(appelant.getNom()) && !new String(
						"").equals(appelant.getPrenom()))
						|| !new String("").equals(appelant.getRaison())) {
					//si abonne
					if (appelant.getAbon().equals(BooleanUtil.TRUE)) {
						//si appelant inexistant de la base c-a-d code == null
						if (appelant.getId().getCodeAppelant() == null) {
							existe = BsAppelant.isExiste(appelant);
						}
					}
				}
			}
			//si l'appelant abonne existe déja
			if (existe) {
				request
						.setAttribute(
								"fiche_messageErreurConfirm",
								"Un abonné avec le même nom et prénom ou la même raison sociale existe déjà. \\nConfirmez-vous la création du nouvel abonné ?");
				request.setAttribute("fiche_messageErreurConfirmFonctionAAppele",
						"ajouterInscription");
				setAttribute("fiche_existeAppelantIdCreneau_map",
						frm.getString("IDCRENEAUSELECTIONNE"), request, true);
				setAttribute("fiche_existeAppelantNewNbElements_map", frm
						.getString("NEWNBELEMENTS"), request, true);
				
				rechercherCreneaux(frm, request);
				chargerListesEtCriteres(mapping, frm, request, response);
		
				return mapping.findForward("afficherFicheInscription");
			} else {
				
				//verifier la fiche renseignee
				String controleFicheEtAppelant = "";
				Vector vctQuestionnaire = (Vector) getAttribute(
						"fiche_vctQuestionnaire_map", request, true);

				controleFicheEtAppelant = BsFiche.controle(fiche, vctQuestionnaire);

				if (!controleFicheEtAppelant.equals("")) {
					request.setAttribute("fiche_messageErreurPopUp",
							controleFicheEtAppelant);
					return mapping.findForward("afficherFicheDetail");
				}
				
				//verifier l'appelant renseignee
				controleFicheEtAppelant = BsAppelant.controle(appelant, fiche
						.getNomenclature());
				
				if (!controleFicheEtAppelant.equals("")) {
					request.setAttribute("fiche_messageErreurPopUp",
							controleFicheEtAppelant);
					return mapping.findForward("afficherFicheAppelant");
				}
				
				//vraiment Enfin on peut créer la fiche

				//va nous permettre de gerer le avec confirmation
				if (testAppelantAbonneExisteDeja.equals(BooleanUtil.TRUE)) {
					//pour la premiere passe aller chercher le formulaire
					idCreneau = frm
							.getString("IDCRENEAUSELECTIONNE");
					newNbElements = frm.getString("NEWNBELEMENTS");
					
				} else {
					//pour la seconde passe (modeliser en cas de nom identiques)
					idCreneau = (String) getAttribute(
							"fiche_existeAppelantIdCreneau_map", request, true);
					newNbElements = (String) getAttribute(
							"fiche_existeAppelantNewNbElements_map", request, true);
				}
				
				// Attention à bien effacer la precedente inscription, si elle est celle de l'utilisateur courant
				String idResa = frm.getString("IDRESERVATIONSELECTIONNE");
				FicheAgenda resa = null;
				if (idResa != null && !idResa.equals("")) {
					resa = BsAgenda.chargerFicheAgenda(new Integer(idResa));
					erreur = BsAgenda.effacerReservation(new Integer(idResa), utilisateurCourant);
					if (!erreur.equals("")) resa = null;
				}
				if (!erreur.equals("")) {
					request
							.setAttribute(
									"fiche_messageErreur",
									"Erreur avec la base de données. Contactez votre Administrateur !<br>");
				}
				
				//recuperer les données saisies par le client
				HashMap map = (HashMap) session.getAttribute("fiche_agenda_paiment_map");
				//remettre la session a vide
				session.removeAttribute("fiche_agenda_paiment_map");
				
				// On cree la fiche uniquement ici
				erreur = BsAgenda.ajouterRdvOuInscriptionEnCreationDeFiche(new Integer(idCreneau),
										 (newNbElements.equals("")) == true ? null : new Integer(newNbElements)
										, utilisateurCourant, true, fiche, appelant, map);
				// la réservation supprimée est reprise si l'inscription n'a pu être prise
				if (!erreur.equals("") && resa != null)
					BsAgenda.ajouterReservation(resa.getAgendaParamNb().getIdAgendaParamNb(), resa.getNbFicheAgenda(), utilisateurCourant, true, null, null);
				
				if (erreur.equals("")) {
					String msg = BsFiche.envoyerFiche(fiche, utilisateurCourant, true, null);
					request.setAttribute("fiche_messageErreurPopUp", msg);
					// pour afficher la nouvelle fiche dans la fiche_detail
					session.setAttribute("fiche_creation_nbResa", "");
					session.setAttribute("fiche_initialisation_nomenclature",
							fiche.getNomenclature());
					session.setAttribute("fiche_initialisation_appelant",
							appelant);
					session.setAttribute("fiche_initialisation_ecole", fiche.getEcole());
					session.setAttribute("fiche_initialisation_voie", fiche.getVoie());
					session.setAttribute("fiche_initialisation_voie_arrondissement",
							fiche.getArrondissement());
					session.setAttribute("fiche_initialisation_voie_quartier",
							fiche.getQuartier());
					session.setAttribute("fiche_initialisation_voie_bpnumvoie", 
							(fiche.getBpNumVoie() != null) ? fiche.getBpNumVoie().toString() : "" );
					session.setAttribute("fiche_initialisation_voie_bpextvoie",
							fiche.getBpExtVoie());
					request.setAttribute("NUMFICHE", fiche.getNumFiche().toString());

					return mapping.findForward("afficherFicheDetailInitital");
				}
				
				if (erreur.equals("inscription.nbResaInvalide")) {
					ActionMessages msgErreurs = new ActionMessages();
					msgErreurs.add(erreur, new ActionMessage(erreur));
					this.saveErrors(request, msgErreurs);
				}
				if (!erreur.equals("")
						&& (!erreur
								.equals("inscription.nbResaInvalide"))) {
					ActionMessages msgErreurs = new ActionMessages();
					msgErreurs.add(erreur, new ActionMessage(
							"oracle.erreur." + erreur));
					this.saveErrors(request, msgErreurs);
				}
			}
		//si on a une FICHE EXISTANTE
		} else {
			// On ajoute a une fiche existante
			
			idCreneau = frm.getString("IDCRENEAUSELECTIONNE");
			newNbElements = frm.getString("NEWNBELEMENTS");
			
			// Attention à bien effacer la precedente inscription, si elle est celle de l'utilisateur courant
			String idResa = frm.getString("IDRESERVATIONSELECTIONNE");
			FicheAgenda resa = null;
			if (idResa != null && !idResa.equals("")) {
				resa = BsAgenda.chargerFicheAgenda(new Integer(idResa));
				erreur = BsAgenda.effacerReservation(new Integer(idResa), utilisateurCourant);
				if (!erreur.equals("")) resa = null;
			}
			if (!erreur.equals("")) {
				request
						.setAttribute(
								"fiche_messageErreur",
								"Erreur avec la base de données. Contactez votre Administrateur !<br>");
			}
			
			//recuperer les données saisies par le client
			HashMap map = (HashMap) session.getAttribute("fiche_agenda_paiment_map");
			//remettre la session a vide
			session.removeAttribute("fiche_agenda_paiment_map");
			
			erreur = BsAgenda.ajouterRdvOuInscription(new Integer(idCreneau),
									 	(newNbElements.equals("")) == true ? null : new Integer(newNbElements)
									 	, utilisateurCourant, true, fiche, map);
			// la réservation supprimée est reprise si l'inscription n'a pu être prise
			if (!erreur.equals("") && resa != null)
				BsAgenda.ajouterReservation(resa.getAgendaParamNb().getIdAgendaParamNb(), resa.getNbFicheAgenda(), utilisateurCourant, true, null, null);
			
			if (erreur.equals("inscription.nbResaInvalide")) {
				ActionMessages msgErreurs = new ActionMessages();
				msgErreurs.add(erreur, new ActionMessage(erreur));
				this.saveErrors(request, msgErreurs);
			}
			if (!erreur.equals("")
					&& (!erreur
							.equals("inscription.nbResaInvalide"))) {
				ActionMessages msgErreurs = new ActionMessages();
				msgErreurs.add(erreur, new ActionMessage(
						"oracle.erreur." + erreur));
				this.saveErrors(request, msgErreurs);
			}
		}
		rechercherCreneaux(frm, request);
		chargerListesEtCriteres(mapping, frm, request, response);
		
		return mapping.findForward("afficherFicheInscription");
	}

	/**
	 * Suppression logique d'une fiche
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws IOException
	 * @throws ServletException
	 */
	public ActionForward supprimerFicheLogiquement(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {
		DynaActionForm frm = (DynaActionForm) form;
		Fiche fiche = (Fiche) getAttribute("fiche_fiche_map",
				request, true);
		Fiche ficheInit = (Fiche) getAttribute("fiche_fiche_init_map",
				request, true);
		Utilisateur utilisateurCourant = (Utilisateur) request.getSession()
				.getAttribute("global_utilisateurCourant");

		supprimerFicheLogiquement(fiche, ficheInit, utilisateurCourant);

		rechercherCreneaux(frm, request);
		chargerListesEtCriteres(mapping, frm, request, response);

		return mapping.findForward("afficherFicheInscription");
	}

	/**
	 * Copier le numéro de fiche dans le numéro de fiche initial
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws IOException
	 * @throws ServletException
	 */
	public ActionForward copierNumFichePrNumFicheInit(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {
		DynaActionForm frm = (DynaActionForm) form;

		copierNumFichePrNumFicheInit(form, request);

		rechercherCreneaux(frm, request);
		chargerListesEtCriteres(mapping, frm, request, response);

		return mapping.findForward("afficherFicheInscription");
	}

	/**
	 * Basculer en attente
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws IOException
	 * @throws ServletException
	 */
	public ActionForward basculerAttente(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		
		DynaActionForm frm = (DynaActionForm) form;
		HttpSession session = request.getSession();
		Fiche fiche = (Fiche) getAttribute("fiche_fiche_map",
				request, true);
		Utilisateur utilisateurCourant = (Utilisateur) session
				.getAttribute("global_utilisateurCourant");

		String err = "";
		String idInscription = "";
		String newNbElements = "";
		String affichageCreneauComplet = "";

		idInscription = frm.getString("IDINSCRIPTIONSELECTIONNE");
		newNbElements = frm.getString("NEWNBELEMENTS");
		affichageCreneauComplet = frm.getString("AFFICHAGECRENEAUCOMPLET");

		err = BsAgenda.basculerAttente(new Integer(idInscription)
				, new Integer(newNbElements), fiche, affichageCreneauComplet
				, utilisateurCourant);
		
		// l'erreur est de la forme "code-nombre"
		String erreur = "";
		String nombre = "";
		if (!err.equals("")) {
			String[] tab = new String[2];
			StringTokenizer st = new StringTokenizer(err, "-");
			int i = 0;
			while (st.hasMoreTokens()) {
				tab[i] = st.nextToken();
				i++;
			}
			erreur = tab[0];
			nombre = tab[1];
		}

		if (erreur.equals("erreurAttenteNbPlaceInsuffisant")) {
			request
					.setAttribute(
							"fiche_messageErreur",
							"Récupération impossible ! <BR>Nombre insuffisant de places disponibles.");
		}
		if (erreur.equals("erreurAttenteNonRecuperable")) {
			request
					.setAttribute(
							"fiche_messageErreur",
							"Récupération impossible ! <BR>Sa position en liste d'attente ne permet pas de réaliser cette récupération. ");
		}
		if (erreur.equals("erreurAttenteNonRecuperableBis")) {
			request
					.setAttribute(
							"fiche_messageErreur",
							"Récupération impossible ! <BR>Sa position en liste d'attente ne permet de récupérer que "
									+ nombre + " place(s).");
		}
		if (erreur.equals("erreurNbInvalide")) {
			request
					.setAttribute(
							"fiche_messageErreur",
							"Récupération impossible ! Pas de place disponible pour ce créneau.");
		}
		if (!erreur.equals("") && (!erreur.equals("erreurNbInvalide"))
				&& (!erreur.equals("erreurAttenteNbPlaceInsuffisant"))
				&& (!erreur.equals("erreurAttenteNonRecuperable"))
				&& (!erreur.equals("erreurAttenteNonRecuperableBis"))) {
			request
					.setAttribute(
							"fiche_messageErreur",
							"Erreur avec la base de données.<BR>Relancez le traitement, contactez votre Administrateur si le problème persiste !<br>");
		}
		rechercherCreneaux(frm, request);
		chargerListesEtCriteres(mapping, frm, request, response);
		
		return mapping.findForward("afficherFicheInscription");
	}

	/**
	 * Copier la nomenclature
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws IOException
	 * @throws ServletException
	 */
	public ActionForward copierNomenclature(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {
		DynaActionForm frm = (DynaActionForm) form;

		copierNomenclature(request);

		rechercherCreneaux(frm, request);
		chargerListesEtCriteres(mapping, frm, request, response);

		return mapping.findForward("afficherFicheInscription");
	}
	
	/**
	 * Remettre le statut en cours pour un rdv ou une inscription
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws IOException
	 * @throws ServletException
	 */
	public ActionForward remettreEnCours(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		DynaActionForm frm = (DynaActionForm) form;
		HttpSession session = request.getSession();
		Utilisateur utilisateurCourant = (Utilisateur) session
				.getAttribute("global_utilisateurCourant");

		String erreur = "";
		String idInscription = "";
		
		idInscription = frm.getString("IDINSCRIPTIONSELECTIONNE");
		
		erreur = BsAgenda.modifierStatutRdvOuInscription(new Integer(idInscription)
				, FicheAgendaStatut.ENCOURS, utilisateurCourant);
		
		if (!erreur.equals("")) {
			request
					.setAttribute(
							"fiche_messageErreur",
							"Erreur avec la base de données. Contactez votre Administrateur !<br>");
		}
		rechercherCreneaux(frm, request);
		chargerListesEtCriteres(mapping, frm, request, response);
		
		return mapping.findForward("afficherFicheInscription");
	}
}
