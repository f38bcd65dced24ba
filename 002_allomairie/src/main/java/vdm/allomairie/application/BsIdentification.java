/*
 * Handles user sign-in, loading the user, recording the connection date, building the menu and
 * listing the operator sites. isValid checks the login with UtilisateurDAO and then tries the BCC
 * password check, falling back to LDAP. chargeMenuEtDroit builds a Menu from the user's operator
 * status, profiles and the responsibilities FonctionUtil reports. Alongside the Menu it returns
 * name, index and sub-index vectors that stay aligned entry for entry, plus a separate list of
 * menu ids. chargerSitesOperateurs turns the DAO rows into string pairs and rewrites UNC-style
 * paths as file URLs.
 */
package vdm.allomairie.application;

import java.util.Date;
import java.util.List;
import java.util.Vector;

import net.sf.hibernate.HibernateException;

import vdm.allomairie.mapping.SiteWebDAO;
import vdm.allomairie.mapping.UtilisateurDAO;
import vdm.allomairie.metier.ProfilType;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.GlobalConst;
import vdm.framework.ldap.DBLdapUser;
import vdm.framework.util.Trace;
import vdm.framework.widgets.web.Menu;
import vdm.framework.widgets.web.MenuTitre;

public class BsIdentification {

    /**
     * Returns "ok" or a message key. A result other than "ok" from isLoginValide is returned
     * unchanged. An "ok" login is then accepted by the BCC check or, if that fails, by LDAP.
     */
    public static String isValid(String login, String password) {

	String isValid = "oracle.erreur.default";

	UtilisateurDAO utilisateurDA0 = UtilisateurDAO.getInstance();

	isValid = utilisateurDA0.isLoginValide(login);

	if (isValid.equals("ok")) {
	    boolean isBcc = utilisateurDA0.isValideBCC(login, password);
	    if (!isBcc) {
		// A blank login or password is rejected here and never reaches DBLdapUser.
		if (login != null && !login.trim().equals("")
			&& password != null && !password.trim().equals("")) {
		    isValid = DBLdapUser.isValide(login, password) ? "ok"
			    : "frmIdentification.erreur.loginInvalide";
		} else {
		    isValid = "frmIdentification.erreur.loginInvalide";
		}
	    }
	}

	return isValid;
    }

    public static Utilisateur chargeUtilisateur(String login) {

	UtilisateurDAO utilisateurDAO = UtilisateurDAO.getInstance();
	Utilisateur utilisateurCourant = utilisateurDAO.loadCompletByLogin(login);

	return utilisateurCourant;
    }

    public static void sauveDateConnexionUtilisateur(Utilisateur user) {

	UtilisateurDAO utilisateurDAO = UtilisateurDAO.getInstance();

	// The date is set on the caller's object before the update. If the update fails, the object
	// still holds the new date, and the error is only logged.
	user.setDtDerConn(new Date());

	try {
	    utilisateurDAO.update(user);
	} catch (HibernateException e) {
	    Trace.printErrString(
		    "vdm.allomairie.application.BsIdentification.sauveDateConnexionUtilisateur",
		    e.getMessage());
	    e.printStackTrace();
	}
    }

    /**
     * Returns, in order: the Menu, the page names, the top-level index of each name, the sub-index
     * within that entry, and the ids of the entries given one. The first sub-entry of a group
     * takes index without incrementing and the last uses index++, so both share one value. Names
     * with index -1 have no menu position. For example, an operator without GESTION_PARAMETRES or
     * VISU_CONNECT gets accueil 0, fiche_creation 1/0, fiche_recherche 1/1, agen_consult 2,
     * inscr_consult 3, msg_recep 4/0, msg_emis 4/1, thes_consult 5 and quitter 6.
     */
    public static Vector chargeMenuEtDroit(Utilisateur utilisateurCourant,
	    Vector vctServiceFils) {
	int index = 0;

	Vector vctMenusNom = new Vector();
	Vector vctMenusIndex = new Vector();
	Vector vctMenusSousIndex = new Vector();
	Vector vctMenusId = new Vector();


	Menu menus = new Menu(760, 0, -1, "titre", "soustitre", "lien",
		"souslien", "4051D6", "CCCCCC");

	MenuTitre menuTitreAccueil = new MenuTitre("Accueil",
		"./accueil.do", null);
	menuTitreAccueil.setId("afficherAccueil");
	vctMenusId.add(menuTitreAccueil.getId());
	menus.addMenuTitre(menuTitreAccueil);
	vctMenusNom.add("accueil");
	vctMenusIndex.add(new Integer(index++));
	vctMenusSousIndex.add(new Integer(0));

	MenuTitre menuTitreFiche;
	Vector vctSousMenu = null;
	// Operators get a Fiche entry with Création and Recherche under it. Other users get a single
	// Fiche entry that opens the search page, with vctSousMenu still null.
	if (utilisateurCourant.isOperateur()) {
	    vctSousMenu = new Vector();

	    MenuTitre menuTitreFicheCreation = new MenuTitre("Création",
		    "./fiche_creation.do?HIDDEN=chargerPage", null);
	    vctSousMenu.add(menuTitreFicheCreation);
	    vctMenusNom.add("fiche_creation");
	    vctMenusIndex.add(new Integer(index));
	    vctMenusSousIndex.add(new Integer(0));

	    MenuTitre menuTitreFicheRecherche = new MenuTitre("Recherche",
		    "./fiche_recherche_charger.do?HIDDEN=charger", null);
	    menuTitreFicheRecherche.setId("afficherFicheRecherche");
	    vctMenusId.add(menuTitreFicheRecherche.getId());
	    vctSousMenu.add(menuTitreFicheRecherche);
	    vctMenusNom.add("fiche_recherche");
	    vctMenusIndex.add(new Integer(index++));
	    vctMenusSousIndex.add(new Integer(1));

	    menuTitreFiche = new MenuTitre("Fiche",
		    "./fiche_creation.do?HIDDEN=chargerPage", vctSousMenu);
	    menus.addMenuTitre(menuTitreFiche);
	} else {
	    menuTitreFiche = new MenuTitre("Fiche",
		    "./fiche_recherche_charger.do?HIDDEN=charger",
		    vctSousMenu);
	    menus.addMenuTitre(menuTitreFiche);
	    vctMenusNom.add("fiche_recherche");
	    vctMenusIndex.add(new Integer(index++));
	    vctMenusSousIndex.add(new Integer(0));
	}

	boolean agenda = FonctionUtil
		.isServiceResponsableAgenda(utilisateurCourant,
			GlobalConst.PARAM_APPLI, vctServiceFils);
	// Shown to every operator and to any non-operator for whom FonctionUtil reports agenda
	// responsibility. Operators without GESTION_PARAMETRES get a single Rdv entry. Everyone else
	// here gets Consultation and Paramètres under Rdv.
	if (utilisateurCourant.isOperateur()
		|| (!utilisateurCourant.isOperateur() && agenda)) {

	    if (!utilisateurCourant.getProfils().contains(
		    ProfilType.GESTION_PARAMETRES)
		    && utilisateurCourant.isOperateur()) {
		MenuTitre menuTitreRdv = new MenuTitre("Rdv",
			"./agen_consult_charger.do?HIDDEN=chargerListeAgendaConsult",
			null);
		menuTitreRdv.setId("afficherRdv");
		vctMenusId.add(menuTitreRdv.getId());
		menus.addMenuTitre(menuTitreRdv);
		vctMenusNom.add("agen_consult");
		vctMenusIndex.add(new Integer(index++));
		vctMenusSousIndex.add(new Integer(0));
	    } else {
		vctSousMenu = new Vector();

		MenuTitre menuTitreRdvConsult = new MenuTitre("Consultation",
			"./agen_consult_charger.do?HIDDEN=chargerListeAgendaConsult",
			null);
		vctSousMenu.add(menuTitreRdvConsult);
		vctMenusNom.add("agen_consult");
		vctMenusIndex.add(new Integer(index));
		vctMenusSousIndex.add(new Integer(0));

		MenuTitre menuTitreRdvParam = new MenuTitre("Paramètres",
			"./agen_param_charger.do?HIDDEN=chargerListeAgenda",
			null);
		vctSousMenu.add(menuTitreRdvParam);
		vctMenusNom.add("agen_param");
		vctMenusIndex.add(new Integer(index++));
		vctMenusSousIndex.add(new Integer(1));

		MenuTitre menuTitreRdv = new MenuTitre("Rdv",
			"./agen_consult_charger.do?HIDDEN=chargerListeAgendaConsult",
			vctSousMenu);
		menuTitreRdv.setId("afficherRdv");
		vctMenusId.add(menuTitreRdv.getId());
		menus.addMenuTitre(menuTitreRdv);
	    }
	}

	boolean inscr = FonctionUtil
		.isServiceResponsableAgendaInscription(utilisateurCourant,
			GlobalConst.PARAM_APPLI, vctServiceFils);
	// Follows the same rule as the Rdv block, but it depends on responsibility for inscription
	// agendas.
	if (utilisateurCourant.isOperateur()
		|| (!utilisateurCourant.isOperateur() && inscr)) {

	    if (!utilisateurCourant.getProfils().contains(
		    ProfilType.GESTION_PARAMETRES)
		    && utilisateurCourant.isOperateur()) {
		MenuTitre menuTitreInscription = new MenuTitre(
			"Inscription",
			"./inscr_consult_charger.do?HIDDEN=chargerListeAgendaInscriptionConsult",
			null);
		menuTitreInscription.setId("afficherInscription");
		vctMenusId.add(menuTitreInscription.getId());
		menus.addMenuTitre(menuTitreInscription);
		vctMenusNom.add("inscr_consult");
		vctMenusIndex.add(new Integer(index++));
		vctMenusSousIndex.add(new Integer(0));
	    } else {
		vctSousMenu = new Vector();

		MenuTitre menuTitreInscriptionConsult = new MenuTitre(
			"Consultation",
			"./inscr_consult_charger.do?HIDDEN=chargerListeAgendaInscriptionConsult",
			null);
		vctSousMenu.add(menuTitreInscriptionConsult);
		vctMenusNom.add("inscr_consult");
		vctMenusIndex.add(new Integer(index));
		vctMenusSousIndex.add(new Integer(0));

		MenuTitre menuTitreInscriptionParam = new MenuTitre(
			"Paramètres",
			"./inscr_param_charger.do?HIDDEN=chargerListeAgendaInscription",
			null);
		vctSousMenu.add(menuTitreInscriptionParam);
		vctMenusNom.add("inscr_param");
		vctMenusIndex.add(new Integer(index++));
		vctMenusSousIndex.add(new Integer(1));

		MenuTitre menuTitreInscription = new MenuTitre(
			"Inscription",
			"./inscr_consult_charger.do?HIDDEN=chargerListeAgendaInscriptionConsult",
			vctSousMenu);
		menuTitreInscription.setId("afficherInscription");
		vctMenusId.add(menuTitreInscription.getId());
		menus.addMenuTitre(menuTitreInscription);
	    }
	}

	// Every user gets the Message entry, with Réception and Emission sharing one index.
	vctSousMenu = new Vector();
	MenuTitre menuTitreRecep = new MenuTitre("Réception",
		"./msg_recep_charger.do?HIDDEN=charger", null);
	vctSousMenu.add(menuTitreRecep);
	vctMenusNom.add("msg_recep");
	vctMenusIndex.add(new Integer(index));
	vctMenusSousIndex.add(new Integer(0));
	MenuTitre menuTitreEmis = new MenuTitre("Emission",
		"./msg_emis_charger.do?HIDDEN=charger", null);
	vctSousMenu.add(menuTitreEmis);
	vctMenusNom.add("msg_emis");
	vctMenusIndex.add(new Integer(index++));
	vctMenusSousIndex.add(new Integer(1));
	MenuTitre menuTitreMessage = new MenuTitre("Message",
		"./msg_recep_charger.do?HIDDEN=charger", vctSousMenu);
	menuTitreMessage.setId("afficherMessage");
	vctMenusId.add(menuTitreMessage.getId());
	menus.addMenuTitre(menuTitreMessage);

	if (utilisateurCourant.isOperateur()) {
	    MenuTitre menuTitreThes = new MenuTitre("Thésaurus",
		    "./thes_consult_charger.do?HIDDEN=charger", null);
	    menuTitreThes.setId("afficherThes");
	    vctMenusId.add(menuTitreThes.getId());
	    menus.addMenuTitre(menuTitreThes);
	    vctMenusNom.add("thes_consult");
	    vctMenusIndex.add(new Integer(index++));
	    vctMenusSousIndex.add(new Integer(0));
	}
	// The Connexion entry needs both operator status and the VISU_CONNECT profile.
	if (utilisateurCourant.isOperateur()
		&& utilisateurCourant.getProfils().contains(
			ProfilType.VISU_CONNECT)) {
	    MenuTitre menuTitreConnexion = new MenuTitre("Connexion",
		    "./connexion.do?HIDDEN=charger", null);
	    menuTitreConnexion.setId("afficherConnexion");
	    vctMenusId.add(menuTitreConnexion.getId());
	    menus.addMenuTitre(menuTitreConnexion);
	    vctMenusNom.add("connexion");
	    vctMenusIndex.add(new Integer(index++));
	    vctMenusSousIndex.add(new Integer(0));
	}
	// Operators with GESTION_PARAMETRES get Paramètres and Outils under one entry. Other operators
	// get only the name "param_param_appelant" at index -1, which adds no menu entry.
	if (utilisateurCourant.isOperateur()) {
	    if (utilisateurCourant.getProfils().contains(
		    ProfilType.GESTION_PARAMETRES)) {
		vctSousMenu = new Vector();
		MenuTitre menuTitreParam = new MenuTitre("Paramètres",
			"./param_param_charger.do", null);
		vctSousMenu.add(menuTitreParam);
		vctMenusNom.add("param_param");
		vctMenusIndex.add(new Integer(index));
		vctMenusSousIndex.add(new Integer(0));

		MenuTitre menuTitreOutils = new MenuTitre("Outils",
			"./param_outil_charger.do", null);
		vctSousMenu.add(menuTitreOutils);
		vctMenusNom.add("param_outil");
		vctMenusIndex.add(new Integer(index++));
		vctMenusSousIndex.add(new Integer(1));

		MenuTitre menuTitreParametres = new MenuTitre("Paramètres",
			"./param_param_charger.do", vctSousMenu);
		menuTitreParametres.setId("afficherParametres");
		vctMenusId.add(menuTitreParametres.getId());
		menus.addMenuTitre(menuTitreParametres);
	    } else {
		vctMenusNom.add("param_param_appelant");
		vctMenusIndex.add(new Integer(-1));
		vctMenusSousIndex.add(new Integer(0));
	    }
	}
	// The argument passed to confirmationQuitter is 0 for operators with a BCC login and 1 for
	// everyone else. Its meaning lies in the page script.
	if (utilisateurCourant.isOperateur()
		&& utilisateurCourant.getLoginBCC() != null)
	    menus.addMenuTitre(new MenuTitre("Quitter",
		    "javascript:confirmationQuitter(0);", null));
	else
	    menus.addMenuTitre(new MenuTitre("Quitter",
		    "javascript:confirmationQuitter(1);", null));
	vctMenusNom.add("quitter");
	vctMenusIndex.add(new Integer(index++));
	vctMenusSousIndex.add(new Integer(0));

	// These names are registered at index -1 with no menu entry. "fiche" and "thes" apply to
	// everyone, "appel" to operators with a BCC login, and "reservations" to operators.
	vctMenusNom.add("fiche");
	vctMenusIndex.add(new Integer(-1));
	vctMenusSousIndex.add(new Integer(0));
	vctMenusNom.add("thes");
	vctMenusIndex.add(new Integer(-1));
	vctMenusSousIndex.add(new Integer(0));
	if (utilisateurCourant.isOperateur()
		&& utilisateurCourant.getLoginBCC() != null) {
	    vctMenusNom.add("appel");
	    vctMenusIndex.add(new Integer(-1));
	    vctMenusSousIndex.add(new Integer(0));
	}
	if (utilisateurCourant.isOperateur()) {
	    vctMenusNom.add("reservations");
	    vctMenusIndex.add(new Integer(-1));
	    vctMenusSousIndex.add(new Integer(0));
	}

	// Callers read the results by position, so this order must stay as it is.
	Vector vecteur = new Vector();
	vecteur.add(menus);
	vecteur.add(vctMenusNom);
	vecteur.add(vctMenusIndex);
	vecteur.add(vctMenusSousIndex);
	vecteur.add(vctMenusId);

	return vecteur;
    }

    public static Vector chargerSitesOperateurs() {
	Vector vct = new Vector();
	SiteWebDAO siteWebDAO = SiteWebDAO.getInstance();
	// Each row is an Object[] whose first two columns are cast to String and copied into a
	// two-element array.
	List list = siteWebDAO.findSitesOperateurs();

	for (int i = 0; i < list.size(); i++) {
	    Object[] obj = (Object[]) list.get(i);
	    String[] ligne = new String[2];
	    ligne[0] = (String) obj[0];
	    ligne[1] = (String) obj[1];

	    if (ligne[1] != null && !ligne[1].equals("")
		    && ligne[1].substring(0, 2).equals("\\\\")) {
		ligne[1] = ligne[1].replaceAll("\\\\\\\\", "file://///");
		ligne[1] = ligne[1].replaceAll("\\\\", "/");
	    }
	    vct.add(ligne);
	}
	return vct;
    }
}
