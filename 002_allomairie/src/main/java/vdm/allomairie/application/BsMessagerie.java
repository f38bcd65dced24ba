package vdm.allomairie.application;

import java.util.Date;
import java.util.List;
import java.util.Vector;

import vdm.allomairie.mapping.DestinataireDAO;
import vdm.allomairie.mapping.FicheDAO;
import vdm.allomairie.mapping.MessageDAO;
import vdm.allomairie.mapping.PrioriteDAO;
import vdm.allomairie.mapping.ServiceDAO;
import vdm.allomairie.mapping.UtilisateurDAO;
import vdm.allomairie.metier.Destinataire;
import vdm.allomairie.metier.DestinatairePK;
import vdm.allomairie.metier.Message;
import vdm.allomairie.metier.Parametre;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.GlobalConst;
import vdm.allomairie.util.HibernateErreur;
import vdm.framework.date.DateFormater;
import vdm.framework.util.Trace;

public class BsMessagerie {
	/**
	 * Remonte la liste des messages reçus par un utilisateur
	 * @param util L'utilisateur
	 * @param critereTri Le critère de tri
	 * @return La liste des messages
	 */
	public static Vector chargerMessageByUtil(Utilisateur util, int critereTri) {
		Vector vct  = new Vector();
		try {
			MessageDAO messageDAO = MessageDAO.getInstance();
			List list = messageDAO.findMessageByUtil(util, critereTri);
			for (int i = 0; i < list.size(); i++) {
				Object[] obj = (Object[])list.get(i);
				
				String[] ligne = new String[8];
				ligne[0] = ((Integer)obj[0]).toString(); // Numéro
				ligne[1] = DateFormater.getDate((Date)obj[1], "dd/MM/yyyy"); // Date
				ligne[2] = DateFormater.getDate((Date)obj[1], "HH:mm:ss"); // Heure
				ligne[3] = ((Date)obj[6] != null ? "Lu" : "Non lu"); // Lu ou non
				ligne[4] = (String)obj[2];
				ligne[5] = (String)obj[3];
				ligne[6] = (String)obj[4];
				ligne[7] = (String)obj[5];
				vct.add(ligne);
			}
		} catch (Exception e) {
			Trace.printErrString("vdm.allomairie.application.BsMessagerie.chargerMessageByUtil", e.getMessage());
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return vct;
	}
	
	/**
	 * Remonte le message
	 * @param numMsg Le numero du message
	 * @param util L'utilisateur connecté
	 * @return Le message
	 */
	public static Message chargerMessageByNum(Integer numMsg, Utilisateur util) {
		Message msg = new Message();
		try {
			MessageDAO messageDAO = MessageDAO.getInstance();
			msg = messageDAO.loadCompletById(numMsg);
		} catch (Exception e) {
			Trace.printErrString("vdm.allomairie.application.BsMessagerie.chargerMessageByNum", e.getMessage());
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return msg;
	}
	
	/**
	 * Passe le message en lu pour l'utilisateur donné
	 * @param numMsg Le numero du message
	 * @param util L'utilisateur connecté
	 */
	public static void changerStatutMessageByDest(Integer numMsg, Utilisateur util) {
		try {
			DestinataireDAO destDAO = DestinataireDAO.getInstance();
			Destinataire dest = destDAO.findByMessageUtil(numMsg, util);
			
			if (dest.getDtRecep() == null) {
				dest.setDtRecep(new Date());
				
				destDAO.saveOrUpdate(dest);
			}
			
		} catch (Exception e) {
			Trace.printErrString("vdm.allomairie.application.BsMessagerie.changerStatutMessageByDest", e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Marque les messages comme supprimés pour l'utilisateur
	 * @param vct La liste des numéros de messages à supprimer
	 * @param util L'utilisateur connecté
	 * @return Le code erreur
	 */
	public static String effacerMessage(Vector vct, Utilisateur util) {		
		try {
			for (int i = 0; i < vct.size(); i++) {
				Integer numMsg = (Integer)vct.get(i);
				DestinataireDAO destDAO = DestinataireDAO.getInstance();
				DestinatairePK destPK = new DestinatairePK(new Message(numMsg), util);
				Destinataire dest = destDAO.load(destPK);	
				dest.setMsgSup(BooleanUtil.TRUE); // Gestion de la suppression des messages
				destDAO.saveOrUpdate(dest);
			}
			return "";
		} catch (Exception e) {
			Trace.printErrString("vdm.allomairie.application.BsMessagerie.effacerMessage", e.getMessage());
			e.printStackTrace();
			return HibernateErreur.recupErreur(e);
		}
	}
	
	/**
	 * Remonte la liste des priorités
	 * @return La liste des priorités
	 */
	public static Vector chargerListPriorite() {
		Vector vct = new Vector();
		try {
			PrioriteDAO prioriteDAO = PrioriteDAO.getInstance();
			List list = prioriteDAO.findAllByLibelle();
			
			String[] id  = new String[list.size()];
			String[] lib = new String[list.size()];
			
			for(int i = 0; i < list.size(); i++) {
				Object[] obj = (Object[])list.get(i);
				
				// Id de la priorité
				id[i] = obj[0].toString();
				// Libellé de la priorité
				lib[i] = (String) obj[1]; 
			}
			vct.add(id);
			vct.add(lib);
		} catch (Exception e) {
			Trace.printErrString("vdm.allomairie.application.BsMessagerie.chargerListPriorite", e.getMessage());
			e.printStackTrace();
		}
		return vct;
	}
	
	/**
	 * Remonte la liste des destinataires
	 * @return La liste des destinataires
	 */
	public static Vector chargerListDestinataire() {
		Vector vct = new Vector();
		try {
			
			// Recuperation des codes services sans ceux PC
			ServiceDAO serviceDAO = ServiceDAO.getInstance();
			List listServSaufPC = serviceDAO.findAllConnectesSaufPC(false);
			
			// Recuperation des utilisateurs PC
			UtilisateurDAO utilDAO = UtilisateurDAO.getInstance();			
			List listUtilPC =  utilDAO.findAllConnectesPC();
			
			// Recuperation des utilisateurs hors service PC
			List listUtilSaufPC = utilDAO.findAllConnectesSaufPC(false);
			
			// Construction
			int tailleTab = 8 + listServSaufPC.size() + listUtilSaufPC.size() + listUtilPC.size();
			String[] id = new String[tailleTab];
			String[] lib = new String[tailleTab];
						
			int cpt = 0;
			id[cpt] = "";
			lib[cpt++] = "Sélectionnez un destinataire";
			
			id[cpt] = "GLOB_1";
			lib[cpt++] = "Tous les utilisateurs";
			
			id[cpt] = "GLOB_2";
			lib[cpt++] = GlobalConst.PARAM_APPLI.getServiceOperateur().getLibService();
			
			id[cpt] = "GLOB_3";
			lib[cpt++] = GlobalConst.PARAM_APPLI.getServiceOperateur().getLibService() + " + " + GlobalConst.PARAM_APPLI.getServiceRadio().getLibService() ;
			
			id[cpt] = "GLOB_4";
			lib[cpt++] = "Tous les services";
				
			// Utilisateurs PC
			id[cpt] = "x";
			lib[cpt++] = "------ Utilisateurs PC ------";
			for(int i = 0; i < listUtilPC.size(); i++) {
				Object[] obj = (Object[])listUtilPC.get(i);
				// Id de l'utilisateur
				id[cpt] = new StringBuffer("UTIL_").append(obj[0].toString()).toString();
				// Libellé de l'utilisateur
				lib[cpt++] = (String) obj[1]; 				
			}
			
			// Services sauf PC
			id[cpt] = "x";
			lib[cpt++] = "------ Services sauf PC ------";
			for(int i = 0; i < listServSaufPC.size(); i++) {
				Object[] obj = (Object[])listServSaufPC.get(i);
				// Id du service
				id[cpt] = new StringBuffer("SERV_").append(obj[0].toString()).toString();
				// Libellé du service
				lib[cpt++] = (String) obj[1]; 
			}
			
			// Utilisateurs sauf PC
			id[cpt] = "x";
			lib[cpt++] = "------ Utilisateurs sauf PC ------";
			for(int i = 0; i < listUtilSaufPC.size(); i++) {
				Object[] obj = (Object[])listUtilSaufPC.get(i);
				// Id de l'utilisateur
				id[cpt] = new StringBuffer("UTIL_").append(obj[0].toString()).toString();
				// Libellé de l'utilisateur
				lib[cpt++] = (String) obj[1]; 				
			}
			
			vct.add(id);
			vct.add(lib);
		} catch (Exception e) {
			Trace.printErrString("vdm.allomairie.application.BsMessagerie.chargerListDestinataire", e.getMessage());
			e.printStackTrace();
		}
		return vct;
	}
	
	/**
	 * Envoie le message aux destinataires sélectionnés
	 * @param msg Le message
	 * @param tabDest Les utilisateurs destinataires
	 * @return Le code erreur
	 */
	public static String envoyerMessage(Message msg, String[] tabDest) {
		String er = "";
		try {
			Vector vctDest = new Vector();
		
			if (tabDest != null) {
				for (int i = 0; i < tabDest.length; i++) {
					String dest = tabDest[i];
					// Clé de 5 caractères (GLOB_, SERV_, UTIL_) suivie de l'id
					Integer id = new Integer(dest.substring(5));
					String cle = dest.substring(0, 5);
					if (cle.equals("GLOB_")) {
						// Globaux
						switch (id.intValue()) {
						case 1: {
							// On recupere tous les utilisateurs connectés
							UtilisateurDAO utilDAO = UtilisateurDAO.getInstance();
							List list = utilDAO.findAllConnectes();
							for (int j = 0; j < list.size(); j++) {
								Object[] obj = (Object[])list.get(j);
								vctDest.add(new Utilisateur((Integer)obj[0]));
							}
							break;
							}
						case 2: {
							// On recupere les utilisateurs actifs du service de l'opérateur
							UtilisateurDAO utilDAO    = UtilisateurDAO.getInstance();
							Parametre      param      = GlobalConst.PARAM_APPLI;				
							List           list       = utilDAO.findAllActifByService(param.getServiceOperateur().getIdService());
							vctDest.addAll(list);
							break;
							}
						case 3: {
							// On recupere les utilisateurs actifs du service de l'opérateur et du service de la radio
							UtilisateurDAO utilDAO = UtilisateurDAO.getInstance();			
							Parametre      param   = GlobalConst.PARAM_APPLI;			
							List           list    = utilDAO.findAllActifByService(param.getServiceOperateur().getIdService());
							vctDest.addAll(list);
							list     = utilDAO.findAllActifByService(param.getServiceRadio().getIdService());
							vctDest.addAll(list);
							break;
							}
						case 4: {
							// On recupere tous les utilisateurs sauf opérateur
							UtilisateurDAO utilDAO = UtilisateurDAO.getInstance();
							List list = utilDAO.findAllSaufOperateur();
							vctDest.addAll(list);
							break;
							}
						}
					} else if (cle.equals("SERV_")) {
						// Service
						UtilisateurDAO utilDAO = UtilisateurDAO.getInstance();
						List list = utilDAO.findAllActifByService(id);
						vctDest.addAll(list);
					} else if (cle.equals("UTIL_")) {
						// Utilisateur
						vctDest.add(new Utilisateur(id));
					}
				}
			}
			
			// Envoi du message aux destinataires
			er += BsCommun.envoyerMessage(msg, vctDest);		
		} catch (Exception e) {
			Trace.printErrString("vdm.allomairie.application.BsMessagerie.enregistrerMessage", e.getMessage());
			e.printStackTrace();
			return HibernateErreur.recupErreur(e);
		}
		return er;
	}
	
	/**
	 * Construit la liste des destinataires
	 * @param idDestinataire id de(s) destinataire(s) sous la forme GLOB_, SERV_ ou UTIL_ suivi de l'id
	 * @return Vector de destinataires
	 */
	public static Vector construireListeDestinataire(String idDestinataire) {
		Vector vctDest = new Vector();
		
		// Construction de la liste des destinataires
		if (idDestinataire != null && idDestinataire.length() > 1) {
			// Clé de 5 caractères (GLOB_, SERV_, UTIL_) suivie de l'id
			Integer id = new Integer(idDestinataire.substring(5));
			String cle = idDestinataire.substring(0, 5);
			UtilisateurDAO utilDAO = UtilisateurDAO.getInstance();
			Parametre      param   = GlobalConst.PARAM_APPLI;
			
			if (cle.equals("GLOB_")) {
				// Globaux
				switch (id.intValue()) {
				case 1: {
					// On recupere tous les utilisateurs connectés
					List list = utilDAO.findAllConnectes();
					for (int j = 0; j < list.size(); j++) {
						Object[] obj = (Object[])list.get(j);
						vctDest.add(new Utilisateur((Integer)obj[0]));
					}
					break;
					}
				case 2: {
					// On recupere les utilisateurs actifs du service de l'opérateur
					List list  = utilDAO.findAllActifByService(param.getServiceOperateur().getIdService());
					vctDest.addAll(list);
					break;
					}
				case 3: {
					// On recupere les utilisateurs actifs du service de l'opérateur et du service de la radio
					List list = utilDAO.findAllActifByService(param.getServiceOperateur().getIdService());
					vctDest.addAll(list);
					list      = utilDAO.findAllActifByService(param.getServiceRadio().getIdService());
					vctDest.addAll(list);
					break;
					}
				case 4: {
					// On recupere tous les utilisateurs sauf opérateur
					List list = utilDAO.findAllSaufOperateur();
					vctDest.addAll(list);
					break;
					}
				}
			} else if (cle.equals("SERV_")) {
				// Service
				List list = utilDAO.findAllActifByService(id);
				vctDest.addAll(list);
			} else if (cle.equals("UTIL_")) {
				// Utilisateur
				vctDest.add(new Utilisateur(id));
			}
		}
		
		return vctDest;
	}
	
	/**
	 * Remonte la liste des messages émis par un utilisateur selon des critères de recherche
	 * @param util L'utilisateur
	 * @param dateDeb Date de début pour la recherche
	 * @param dateFin Date de fin pour la recherche
	 * @param idDestinataire Destinataire des messages
	 * @param critereTri Le critère de tri
	 * @return La liste des messages
	 */
	public static Vector chargerMessageEmis(Utilisateur util, String dateDeb, String dateFin, String idDestinataire, int critereTri) {
		Vector vct  = new Vector();
		try {
			MessageDAO messageDAO = MessageDAO.getInstance();
			Vector vctDestinataire = construireListeDestinataire(idDestinataire);
			List list   = messageDAO.findMessageEmisByUtilDate(util, dateDeb, dateFin, vctDestinataire, critereTri);

			for (int i = 0; i < list.size(); i++) {
				Object[] obj = (Object[])list.get(i);
				
				String[] ligne = new String[8];
				ligne[0] = ((Integer)obj[0]).toString(); // Numéro
				ligne[1] = DateFormater.getDate((Date)obj[1], "dd/MM/yyyy"); // Date
				ligne[2] = DateFormater.getDate((Date)obj[1], "HH:mm:ss"); // Heure
				ligne[3] = ((Date)obj[5] != null ? "Lu" : "Non lu"); // Lu ou non
				ligne[4] = (String)obj[6];
				ligne[5] = (String)obj[2];
				ligne[6] = (String)obj[3];
				ligne[7] = (String)obj[4];
				vct.add(ligne);
			}
		} catch (Exception e) {
			Trace.printErrString("vdm.allomairie.application.BsMessagerie.chargerMessageEmis", e.getMessage());
			e.printStackTrace();
		}
		return vct;
	}
	
	/**
	 * Verifie l'existence de la fiche
	 * @param numFiche numéro de fiche
	 * @return boolean
	 */
	public static boolean existFiche(Integer numFiche) {
		try {
			FicheDAO ficheDAO = FicheDAO.getInstance();
			return ficheDAO.exist(numFiche);
		} catch (Exception e) {
			Trace.printErrString("vdm.allomairie.application.BsMessagerie.existFiche", e.getMessage());
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

}
