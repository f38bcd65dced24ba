/*
 * Configures and guards the Struts front controller of the application. init() first lets Struts
 * initialise itself, then reads a properties file from WEB-INF into static fields of GlobalConst.
 * It then loads LDAP settings from an XML file, loads the parameter and theme records through
 * BsMainActionServlet, and finally creates and starts a GestionVerrousFiches object that shares
 * this servlet's session-info vector. For each request, service() admits a fixed set of action
 * prefixes, and otherwise matches the action against the menu vectors stored in the user's
 * session. It then moves the selection cursor of the fiche and service menus, and either hands the
 * request to Struts or forwards to an error page. destroy() shuts Struts down before the lock
 * manager, and it relies on init() having reached its last step.
 */
package vdm.allomairie.ihm;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.sf.hibernate.HibernateException;

import org.apache.struts.action.ActionServlet;

import vdm.allomairie.application.BsFiche;
import vdm.allomairie.application.BsMainActionServlet;
import vdm.allomairie.application.BsService;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.GestionVerrousFiches;
import vdm.allomairie.util.GlobalConst;
import vdm.framework.ldap.DBLdapManager;
import vdm.framework.ldap.DBLdapParameters;
import vdm.framework.ldap.DBLdapParametersHandler;
import vdm.framework.util.Trace;
import vdm.framework.widgets.web.Menu;
import vdm.framework.xml.ParametersXMLLoader;

/**
 * Servlet principale de l'application.
 */
public class MainActionServlet extends ActionServlet {
	/**
	 * Only handed out by getVctUsers(). Nothing in this class adds to it, so its contents depend
	 * entirely on callers that hold a reference to the servlet.
	 */
	private Vector vctUsers = new Vector(); // vecteur des utilisateurs courants 
	/**
	 * The same Vector instance is given to GestionVerrousFiches in init() and returned by
	 * getVctUsersInfosSessions(). Entries that callers add through the getter are therefore seen
	 * by the lock manager without any copying.
	 */
	private Vector vctUsersInfosSessions = new Vector(); // vecteur des session des utilisateurs courants
	/**
	 * Stays null until the last steps of init(). destroy() calls it without a null check, so a
	 * servlet whose init() threw earlier would hit a NullPointerException there.
	 */
	private GestionVerrousFiches gestionVerrousFiches = null;
	/**
	 * The initial false is only a placeholder. init() overwrites it from
	 * SUPPRIME_VERROUS_DEMARRAGE before the lock manager is built with it.
	 */
	private boolean supprimeVerrousFiches=false;


	/**
	 * Initialisation des variables globales de l'application à partir du
	 * fichier de propriétés, du fichier LDAP et des tables 'PARAMETRE' et
	 * 'THEME', puis démarrage de la gestion des verrous des fiches.
	 */
	public void init() throws javax.servlet.ServletException {
		// Struts' own configuration is loaded before any application parameter. A later failure in
		// this method still aborts the whole servlet, because the ServletException propagates out
		// of init().
		super.init();

		Trace.printString(
			this.getClass().getName() + ".init()",
			"init",
			true);

		//
		//Récupération du chemin du fichier de configuration de la servlet
		//
		String propertiesFile = this.getInitParameter("propertiesFile");
		// Without this init-param the resource path below would become "/WEB-INF/null", so startup
		// is stopped here with a message that names web.xml.
		if (propertiesFile == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre propertiesFile introuvable dans le fichier web.xml");
		}
		
		// Servlet containers return null from getRealPath when the path cannot be mapped to a
		// file. In that case PATH_APPLI is null and is traced as "null".
		GlobalConst.PATH_APPLI=this.getServletContext().getRealPath("/"); 

		//
		//Chargement du fichier de configuration de la servlet
		//
		Properties properties = new Properties();
		try {
			// This resolved file name is only used for the trace. The properties are actually read
			// through getResourceAsStream, which does not depend on the web application being
			// unpacked on disk.
			String fileName =
				this.getServletContext().getRealPath(
					"/WEB-INF/" + propertiesFile);
			Trace.printString(
				this.getClass().getName() + ".init()",
				"fichier de propriétés : " + fileName,
				true);

			// getResourceAsStream returns null when the file is absent. Properties.load(null) then
			// throws a NullPointerException, which the catch below turns into a ServletException
			// that names the file.
			InputStream in = this.getServletContext().getResourceAsStream("/WEB-INF/" + propertiesFile);
			try {
				properties.load(in);
			} finally {
				// Closing in finally releases the stream even when parsing fails. The null check
				// covers the missing-resource case described above.
				if (in != null) in.close();
			}
		} catch (Exception ex) {
			// Every exception from this block, including a parse error or the missing-file
			// NullPointerException, is kept as the cause of the ServletException.
			ex.printStackTrace();
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : erreur de chargement de "
					+ propertiesFile,
				ex);
		}

 
		//
		//Initialisation des variables globales de l'application
		//
		String strEnableLog = properties.getProperty("ENABLE_LOG");
		// Every required key follows the same pattern: if it is missing, startup stops with a
		// message naming the key and the file. Checking stops at the first missing key, so keys
		// further down are not reported until that one is added.
		if (strEnableLog == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre LOG introuvable dans le fichier "
					+ propertiesFile);
		}
		// Boolean.valueOf yields true only for "true" in any letter case. For example, "TRUE"
		// gives true, while "yes" or "1" give false.
		GlobalConst.ENABLE_LOG=Boolean.valueOf(strEnableLog);
		// From here on every trace passes ENABLE_LOG as its last argument, whereas the two traces
		// before this point passed the literal true.
		Trace.printString(
				this.getClass().getName() + ".init()",
				"ENABLE_LOG : " + GlobalConst.ENABLE_LOG,
				GlobalConst.ENABLE_LOG);
 
		Trace.printString(
			this.getClass().getName() + ".init()",
			"PATH_APPLI : " + GlobalConst.PATH_APPLI,
			GlobalConst.ENABLE_LOG);
			
			
		//==================== COOKIE ===============
		GlobalConst.COOKIE_NAME = properties.getProperty("COOKIE_NAME");
		// The cookie name is only stored here; no cookie is read or written in this class.
		if (GlobalConst.COOKIE_NAME == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre COOKIE_NAME introuvable dans le fichier "
					+ propertiesFile);
		}
		Trace.printString(
			this.getClass().getName() + ".init()",
			"COOKIE_NAME : " + GlobalConst.COOKIE_NAME,
			GlobalConst.ENABLE_LOG);

		String strToConvert =
			properties.getProperty("DELAI_EN_CACHE_EDITIONFOP");
		if (strToConvert == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre DELAI_EN_CACHE_EDITIONFOP introuvable dans le fichier "
					+ propertiesFile);
		}
		// new Integer throws NumberFormatException for text that is not a whole number, such as
		// "10s" or "10.5". That exception is not caught here, so it leaves init() as a runtime
		// exception rather than a ServletException.
		GlobalConst.DELAI_EN_CACHE_EDITIONFOP = new Integer(strToConvert);
		Trace.printString(
			this.getClass().getName() + ".init()",
			"DELAI_EN_CACHE_EDITIONFOP : "
				+ GlobalConst.DELAI_EN_CACHE_EDITIONFOP,
			GlobalConst.ENABLE_LOG);

		//==================== LDAP ===============
		GlobalConst.LDAP_FILE = properties.getProperty("LDAP_FILE");
		// The LDAP file name must be present before the XML below can be opened under WEB-INF.
		if (GlobalConst.LDAP_FILE == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre LDAP_FILE introuvable dans le fichier "
					+ propertiesFile);
		}

		// The array is declared outside the try so the traces after it can use it. The compiler
		// accepts this because the catch always throws.
		DBLdapParameters dbLdapParameters[];
		try {
			String fileName =
				this.getServletContext().getRealPath(
					"/WEB-INF/" + GlobalConst.LDAP_FILE);
			Trace.printString(
				this.getClass().getName() + ".init()",
				"LDAP_FILE : " + fileName,
				GlobalConst.ENABLE_LOG);

			// Same stream handling as the properties file: a missing resource gives a null stream,
			// and the stream is closed in finally.
			InputStream ldapIn = this.getServletContext().getResourceAsStream("/WEB-INF/" + GlobalConst.LDAP_FILE);
			try {
				// The loader returns a value that is cast to an array of DBLdapParameters. A
				// ClassCastException at this point is caught by the general catch below.
				dbLdapParameters =
					(DBLdapParameters[]) ParametersXMLLoader.load(
						ldapIn,
						new DBLdapParametersHandler());
			} finally {
				if (ldapIn != null) ldapIn.close();
			}

			// Only the first entry of the XML is used and any further entries are ignored. An
			// empty array throws ArrayIndexOutOfBoundsException, which is also caught below.
			DBLdapManager.setDbLdapParameters(dbLdapParameters[0]);
		} catch (Exception ex) {
			ex.printStackTrace();
			// Unlike the properties block, this passes ex.getCause() rather than ex. For an
			// exception thrown directly, such as the index error on an empty array, the wrapped
			// cause is therefore null and only the message names the file.
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : erreur de chargement de "
					+ GlobalConst.LDAP_FILE,
				ex.getCause());
		}
		// Reaching this line means setDbLdapParameters succeeded, so element 0 exists and the four
		// traces below cannot fail on the index.
		Trace.printString(
			this.getClass().getName() + ".init()",
			"dbLdapParameters.application : "
				+ dbLdapParameters[0].getApplication(),
			GlobalConst.ENABLE_LOG);
		Trace.printString(
			this.getClass().getName() + ".init()",
			"dbLdapParameters.driver : "
				+ dbLdapParameters[0].getDbLdapDriver(),
			GlobalConst.ENABLE_LOG);
		Trace.printString(
			this.getClass().getName() + ".init()",
			"dbLdapParameters.url : "
				+ dbLdapParameters[0].getDbLdapURL(),
			GlobalConst.ENABLE_LOG);
		Trace.printString(
			this.getClass().getName() + ".init()",
			"dbLdapParameters.user : "
				+ dbLdapParameters[0].getDbLdapUser(),
			GlobalConst.ENABLE_LOG);
		// The password getter is never called; only a fixed mask is written to the trace.
		Trace.printString(
			this.getClass().getName() + ".init()",
			"dbLdapParameters.password : ********",
			GlobalConst.ENABLE_LOG);

		//==================== HIBERNATE ===============
		GlobalConst.HIBERNATE_FILE_CONFIG =
			properties.getProperty("HIBERNATE_FILE_CONFIG");
		// Only the Hibernate configuration file name is stored. The file itself is not opened in
		// this method.
		if (GlobalConst.HIBERNATE_FILE_CONFIG == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre HIBERNATE_FILE_CONFIG introuvable dans le fichier "
					+ propertiesFile);
		}
		Trace.printString(
			this.getClass().getName() + ".init()",
			"HIBERNATE_FILE_CONFIG : " + GlobalConst.HIBERNATE_FILE_CONFIG,
			GlobalConst.ENABLE_LOG);

		//==================== CTI ===============
		GlobalConst.ACTION_APPEL_ENTRANT = properties.getProperty("ACTION_APPEL_ENTRANT");
		// Required even though this servlet does not read the value again.
		if (GlobalConst.ACTION_APPEL_ENTRANT == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre ACTION_APPEL_ENTRANT introuvable dans le fichier "
					+ propertiesFile);
		}
		Trace.printString(
			this.getClass().getName() + ".init()",
			"ACTION_APPEL_ENTRANT : " + GlobalConst.ACTION_APPEL_ENTRANT,
			GlobalConst.ENABLE_LOG);
		
		//==================== DDE ===============

		GlobalConst.DDE_SERVICE = properties.getProperty("DDE_SERVICE");
		// The DDE section requires six separate keys, and each one is checked and traced
		// individually.
		if (GlobalConst.DDE_SERVICE == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre DDE_SERVICE introuvable dans le fichier "
					+ propertiesFile);
		}
		Trace.printString(
			this.getClass().getName() + ".init()",
			"DDE_SERVICE : " + GlobalConst.DDE_SERVICE,
			GlobalConst.ENABLE_LOG);

		GlobalConst.DDE_TOPIC_NEWCALL =
			properties.getProperty("DDE_TOPIC_NEWCALL");
		if (GlobalConst.DDE_TOPIC_NEWCALL == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre DDE_TOPIC_NEWCALL introuvable dans le fichier "
					+ propertiesFile);
		}
		Trace.printString(
			this.getClass().getName() + ".init()",
			"DDE_TOPIC_NEWCALL : " + GlobalConst.DDE_TOPIC_NEWCALL,
			GlobalConst.ENABLE_LOG);

		GlobalConst.DDE_TOPIC_TAG =
			properties.getProperty("DDE_TOPIC_TAG");
		if (GlobalConst.DDE_TOPIC_TAG == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre DDE_TOPIC_TAG introuvable dans le fichier "
					+ propertiesFile);
		}
		Trace.printString(
			this.getClass().getName() + ".init()",
			"DDE_TOPIC_TAG : " + GlobalConst.DDE_TOPIC_TAG,
			GlobalConst.ENABLE_LOG);

		GlobalConst.DDE_I2DDE_SERVICE =
			properties.getProperty("DDE_I2DDE_SERVICE");
		if (GlobalConst.DDE_I2DDE_SERVICE == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre DDE_I2DDE_SERVICE introuvable dans le fichier "
					+ propertiesFile);
		}
		Trace.printString(
			this.getClass().getName() + ".init()",
			"DDE_I2DDE_SERVICE : " + GlobalConst.DDE_I2DDE_SERVICE,
			GlobalConst.ENABLE_LOG);

		GlobalConst.DDE_I2DDE_TOPIC =
			properties.getProperty("DDE_I2DDE_TOPIC");
		if (GlobalConst.DDE_I2DDE_TOPIC == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre DDE_I2DDE_TOPIC introuvable dans le fichier "
					+ propertiesFile);
		}
		Trace.printString(
			this.getClass().getName() + ".init()",
			"DDE_I2DDE_TOPIC : " + GlobalConst.DDE_I2DDE_TOPIC,
			GlobalConst.ENABLE_LOG);

		GlobalConst.DDE_I2DDE_APPLIC =
			properties.getProperty("DDE_I2DDE_APPLIC");
		if (GlobalConst.DDE_I2DDE_APPLIC == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre DDE_I2DDE_APPLIC introuvable dans le fichier "
					+ propertiesFile);
		}
		Trace.printString(
			this.getClass().getName() + ".init()",
			"DDE_I2DDE_APPLIC : " + GlobalConst.DDE_I2DDE_APPLIC,
			GlobalConst.ENABLE_LOG);

		//==================== APPLICATION ===============

		strToConvert = properties.getProperty("MAX_NB_FICHES");
		// MAX_NB_FICHES and the following numeric keys are converted with new Integer, so a
		// non-numeric value stops startup with NumberFormatException.
		if (strToConvert == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre MAX_NB_FICHES introuvable dans le fichier "
					+ propertiesFile);
		}
		GlobalConst.MAX_NB_FICHES = new Integer(strToConvert);
		Trace.printString(
			this.getClass().getName() + ".init()",
			"MAX_NB_FICHES : " + GlobalConst.MAX_NB_FICHES,
			GlobalConst.ENABLE_LOG);

		strToConvert =
			properties.getProperty("NB_MAX_FICHES_AFFICHEES_PAR_PAGE");
		if (strToConvert == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre NB_MAX_FICHES_AFFICHEES_PAR_PAGE introuvable dans le fichier "
					+ propertiesFile);
		}
		// The per-page count and the pagination interval below are read independently; nothing
		// here checks any relation between them.
		GlobalConst.NB_MAX_FICHES_AFFICHEES_PAR_PAGE =
			new Integer(strToConvert);
		Trace.printString(
			this.getClass().getName() + ".init()",
			"NB_MAX_FICHES_AFFICHEES_PAR_PAGE : "
				+ GlobalConst.NB_MAX_FICHES_AFFICHEES_PAR_PAGE,
			GlobalConst.ENABLE_LOG);

		strToConvert =
			properties.getProperty("INTERVALLE_PAGINATION_FICHES");
		if (strToConvert == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre INTERVALLE_PAGINATION_FICHES introuvable dans le fichier "
					+ propertiesFile);
		}
		GlobalConst.INTERVALLE_PAGINATION_FICHES =
			new Integer(strToConvert);
		Trace.printString(
			this.getClass().getName() + ".init()",
			"INTERVALLE_PAGINATION_FICHES : "
				+ GlobalConst.INTERVALLE_PAGINATION_FICHES,
			GlobalConst.ENABLE_LOG);

		strToConvert =
			properties.getProperty("INTERVALLE_REFRESH_ENTETE_INFO");
		if (strToConvert == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre INTERVALLE_REFRESH_ENTETE_INFO introuvable dans le fichier "
					+ propertiesFile);
		}
		// Stored as an Integer like the other numeric settings; its unit is not fixed by this
		// code.
		GlobalConst.INTERVALLE_REFRESH_ENTETE_INFO =
			new Integer(strToConvert);
		Trace.printString(
			this.getClass().getName() + ".init()",
			"INTERVALLE_REFRESH_ENTETE_INFO : "
				+ GlobalConst.INTERVALLE_REFRESH_ENTETE_INFO,
			GlobalConst.ENABLE_LOG);

		GlobalConst.PATH_REPORT_COMMANDER =
			properties.getProperty("PATH_REPORT_COMMANDER");
		if (GlobalConst.PATH_REPORT_COMMANDER == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre PATH_REPORT_COMMANDER introuvable dans le fichier "
					+ propertiesFile);
		}
		Trace.printString(
			this.getClass().getName() + ".init()",
			"PATH_REPORT_COMMANDER : " + GlobalConst.PATH_REPORT_COMMANDER,
			GlobalConst.ENABLE_LOG);

		GlobalConst.INSTANCE_REPORT_COMMANDER =
			properties.getProperty("INSTANCE_REPORT_COMMANDER");
		if (GlobalConst.INSTANCE_REPORT_COMMANDER == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre INSTANCE_REPORT_COMMANDER introuvable dans le fichier "
					+ propertiesFile);
		}
		Trace.printString(
			this.getClass().getName() + ".init()",
			"INSTANCE_REPORT_COMMANDER : "
				+ GlobalConst.INSTANCE_REPORT_COMMANDER,
			GlobalConst.ENABLE_LOG);

		GlobalConst.LOGIN_REPORT_COMMANDER =
			properties.getProperty("LOGIN_REPORT_COMMANDER");
		if (GlobalConst.LOGIN_REPORT_COMMANDER == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre LOGIN_REPORT_COMMANDER introuvable dans le fichier "
					+ propertiesFile);
		}
		Trace.printString(
			this.getClass().getName() + ".init()",
			"LOGIN_REPORT_COMMANDER : "
				+ GlobalConst.LOGIN_REPORT_COMMANDER,
			GlobalConst.ENABLE_LOG);

		GlobalConst.PWD_REPORT_COMMANDER =
			properties.getProperty("PWD_REPORT_COMMANDER");
		if (GlobalConst.PWD_REPORT_COMMANDER == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre PWD_REPORT_COMMANDER introuvable dans le fichier "
					+ propertiesFile);
		}
		// As with the LDAP password, the value is checked for presence but replaced by a mask in
		// the trace.
		Trace.printString(
			this.getClass().getName() + ".init()",
			"PWD_REPORT_COMMANDER : ********",
			GlobalConst.ENABLE_LOG);

		GlobalConst.ADRESSE_PACKAGE_MAPPING =
			properties.getProperty("ADRESSE_PACKAGE_MAPPING");
		if (GlobalConst.ADRESSE_PACKAGE_MAPPING == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre ADRESSE_PACKAGE_MAPPING introuvable dans le fichier "
					+ propertiesFile);
		}
		Trace.printString(
			this.getClass().getName() + ".init()",
			"ADRESSE_PACKAGE_MAPPING : "
				+ GlobalConst.ADRESSE_PACKAGE_MAPPING,
			GlobalConst.ENABLE_LOG);

		GlobalConst.ADRESSE_PACKAGE_METIER =
			properties.getProperty("ADRESSE_PACKAGE_METIER");
		if (GlobalConst.ADRESSE_PACKAGE_METIER == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre ADRESSE_PACKAGE_METIER introuvable dans le fichier "
					+ propertiesFile);
		}
		Trace.printString(
			this.getClass().getName() + ".init()",
			"ADRESSE_PACKAGE_METIER : "
				+ GlobalConst.ADRESSE_PACKAGE_METIER,
			GlobalConst.ENABLE_LOG);

		// The DAO suffix is stored as raw text, with no trimming or validation.
		GlobalConst.SUFFIXE_DAO = properties.getProperty("SUFFIXE_DAO");
		if (GlobalConst.SUFFIXE_DAO == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre SUFFIXE_DAO introuvable dans le fichier "
					+ propertiesFile);
		}
		Trace.printString(
			this.getClass().getName() + ".init()",
			"SUFFIXE_DAO : " + GlobalConst.SUFFIXE_DAO,
			GlobalConst.ENABLE_LOG);

		GlobalConst.PATH_DOCUMENT =
			properties.getProperty("PATH_DOCUMENT");
		if (GlobalConst.PATH_DOCUMENT == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre PATH_DOCUMENT introuvable dans le fichier "
					+ propertiesFile);
		}
		Trace.printString(
			this.getClass().getName() + ".init()",
			"PATH_DOCUMENT : " + GlobalConst.PATH_DOCUMENT,
			GlobalConst.ENABLE_LOG);

		GlobalConst.PATH_EDITION = properties.getProperty("PATH_EDITION");
		if (GlobalConst.PATH_EDITION == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre PATH_EDITION introuvable dans le fichier "
					+ propertiesFile);
		}
		Trace.printString(
			this.getClass().getName() + ".init()",
			"PATH_EDITION : " + GlobalConst.PATH_EDITION,
			GlobalConst.ENABLE_LOG);

		GlobalConst.PATH_BORDEREAUX =
			properties.getProperty("PATH_BORDEREAUX");
		if (GlobalConst.PATH_BORDEREAUX == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre PATH_BORDEREAUX introuvable dans le fichier "
					+ propertiesFile);
		}
		Trace.printString(
			this.getClass().getName() + ".init()",
			"PATH_BORDEREAUX : " + GlobalConst.PATH_BORDEREAUX,
			GlobalConst.ENABLE_LOG);

		GlobalConst.FICHIER_BORDEREAU =
			properties.getProperty("FICHIER_BORDEREAU");
		if (GlobalConst.FICHIER_BORDEREAU == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre FICHIER_BORDEREAU introuvable dans le fichier "
					+ propertiesFile);
		}
		Trace.printString(
			this.getClass().getName() + ".init()",
			"FICHIER_BORDEREAU : " + GlobalConst.FICHIER_BORDEREAU,
			GlobalConst.ENABLE_LOG);

		GlobalConst.FICHIER_BORDEREAU_LIE =
			properties.getProperty("FICHIER_BORDEREAU_LIE");
		if (GlobalConst.FICHIER_BORDEREAU_LIE == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre FICHIER_BORDEREAU_LIE introuvable dans le fichier "
					+ propertiesFile);
		}
		Trace.printString(
			this.getClass().getName() + ".init()",
			"FICHIER_BORDEREAU_LIE : " + GlobalConst.FICHIER_BORDEREAU_LIE,
			GlobalConst.ENABLE_LOG);

		strToConvert = properties.getProperty("DELAI_MAX_EDITION");
		if (strToConvert == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre DELAI_MAX_EDITION introuvable dans le fichier "
					+ propertiesFile);
		}
		// DELAI_MAX_EDITION, DELAI_MAX_STATISTIQUE and DELAI_MAX_PDF are each converted to Integer
		// separately.
		GlobalConst.DELAI_MAX_EDITION = new Integer(strToConvert);
		Trace.printString(
			this.getClass().getName() + ".init()",
			"DELAI_MAX_EDITION : " + GlobalConst.DELAI_MAX_EDITION,
			GlobalConst.ENABLE_LOG);

		GlobalConst.PATH_STATISTIQUE =
			properties.getProperty("PATH_STATISTIQUE");
		if (GlobalConst.PATH_STATISTIQUE == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre PATH_STATISTIQUE introuvable dans le fichier "
					+ propertiesFile);
		}
		Trace.printString(
			this.getClass().getName() + ".init()",
			"PATH_STATISTIQUE : " + GlobalConst.PATH_STATISTIQUE,
			GlobalConst.ENABLE_LOG);

		strToConvert = properties.getProperty("DELAI_MAX_STATISTIQUE");
		if (strToConvert == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre DELAI_MAX_STATISTIQUE introuvable dans le fichier "
					+ propertiesFile);
		}
		GlobalConst.DELAI_MAX_STATISTIQUE = new Integer(strToConvert);
		Trace.printString(
			this.getClass().getName() + ".init()",
			"DELAI_MAX_STATISTIQUE : " + GlobalConst.DELAI_MAX_STATISTIQUE,
			GlobalConst.ENABLE_LOG);

		GlobalConst.PATH_PDF = properties.getProperty("PATH_PDF");
		if (GlobalConst.PATH_PDF == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre PATH_PDF introuvable dans le fichier "
					+ propertiesFile);
		}
		Trace.printString(
			this.getClass().getName() + ".init()",
			"PATH_PDF : " + GlobalConst.PATH_PDF,
			GlobalConst.ENABLE_LOG);

		strToConvert = properties.getProperty("DELAI_MAX_PDF");
		if (strToConvert == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre DELAI_MAX_PDF introuvable dans le fichier "
					+ propertiesFile);
		}
		GlobalConst.DELAI_MAX_PDF = new Integer(strToConvert);
		Trace.printString(
			this.getClass().getName() + ".init()",
			"DELAI_MAX_PDF : " + GlobalConst.DELAI_MAX_PDF,
			GlobalConst.ENABLE_LOG);

		GlobalConst.PATH_ACROBAT_READER =
			properties.getProperty("PATH_ACROBAT_READER");
		if (GlobalConst.PATH_ACROBAT_READER == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre PATH_ACROBAT_READER introuvable dans le fichier "
					+ propertiesFile);
		}
		Trace.printString(
			this.getClass().getName() + ".init()",
			"PATH_ACROBAT_READER : " + GlobalConst.PATH_ACROBAT_READER,
			GlobalConst.ENABLE_LOG);

		GlobalConst.PATH_THESAURUS =
			properties.getProperty("PATH_THESAURUS");
		if (GlobalConst.PATH_THESAURUS == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre PATH_THESAURUS introuvable dans le fichier "
					+ propertiesFile);
		}
		Trace.printString(
			this.getClass().getName() + ".init()",
			"PATH_THESAURUS : " + GlobalConst.PATH_THESAURUS,
			GlobalConst.ENABLE_LOG);

		GlobalConst.PATH_INDEXATION =
			properties.getProperty("PATH_INDEXATION");
		if (GlobalConst.PATH_INDEXATION == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre PATH_INDEXATION introuvable dans le fichier "
					+ propertiesFile);
		}
		Trace.printString(
			this.getClass().getName() + ".init()",
			"PATH_INDEXATION : " + GlobalConst.PATH_INDEXATION,
			GlobalConst.ENABLE_LOG);

		// liste séparée par des virgules
		strToConvert = properties.getProperty("REP_INDEXATION");
		if (strToConvert == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre REP_INDEXATION introuvable dans le fichier "
					+ propertiesFile);
		}
		// StringTokenizer skips empty tokens between consecutive commas, and each token is
		// trimmed. For example, "a, b,,c" gives ["a","b","c"], while "a, ,b" gives ["a","","b"]
		// because the blank token is trimmed to an empty string. An empty value gives an empty
		// array.
		StringTokenizer st = new StringTokenizer(strToConvert, ",");
		Vector vctExt = new Vector();
		while (st.hasMoreTokens()) {
			vctExt.add(st.nextToken().trim());
		}
		GlobalConst.REP_INDEXATION =
			(String[]) vctExt.toArray(new String[vctExt.size()]);
		// The raw comma-separated text is logged, not the array that was built from it.
		Trace.printString(
			this.getClass().getName() + ".init()",
			"REP_INDEXATION : " + strToConvert,
			GlobalConst.ENABLE_LOG);

		// liste séparée par des virgules
		strToConvert = properties.getProperty("URL_INDEXATION");
		if (strToConvert == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre URL_INDEXATION introuvable dans le fichier "
					+ propertiesFile);
		}
		// The tokenizer and vector are reused for the URL list. Nothing here requires this list to
		// have the same length as REP_INDEXATION.
		st = new StringTokenizer(strToConvert, ",");
		vctExt = new Vector();
		while (st.hasMoreTokens()) {
			vctExt.add(st.nextToken().trim());
		}
		GlobalConst.URL_INDEXATION =
			(String[]) vctExt.toArray(new String[vctExt.size()]);
		Trace.printString(
			this.getClass().getName() + ".init()",
			"URL_INDEXATION : " + strToConvert,
			GlobalConst.ENABLE_LOG);

		GlobalConst.PATH_INTERFACE =
			properties.getProperty("PATH_INTERFACE");
		if (GlobalConst.PATH_INTERFACE == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre PATH_INTERFACE introuvable dans le fichier "
					+ propertiesFile);
		}
		// PATH_INTERFACE is required and stored without any check that the path exists.
		Trace.printString(
			this.getClass().getName() + ".init()",
			"PATH_INTERFACE : " + GlobalConst.PATH_INTERFACE,
			GlobalConst.ENABLE_LOG);

		//==================== MAIL ==========================
		GlobalConst.SERVEUR_SMTP =
			properties.getProperty("SERVEUR_SMTP");
		// The mail settings that follow are all required, stored as strings and traced in full.
		if (GlobalConst.SERVEUR_SMTP == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre SERVEUR_SMTP introuvable dans le fichier "
					+ propertiesFile);
		}
		Trace.printString(
			this.getClass().getName() + ".init()",
			"SERVEUR_SMTP : " + GlobalConst.SERVEUR_SMTP,
			GlobalConst.ENABLE_LOG);

		GlobalConst.EMETTEUR_MAIL_AVEC_REPONSE =
			properties.getProperty("EMETTEUR_MAIL_AVEC_REPONSE");
		if (GlobalConst.EMETTEUR_MAIL_AVEC_REPONSE == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre EMETTEUR_MAIL_AVEC_REPONSE introuvable dans le fichier "
					+ propertiesFile);
		}
		Trace.printString(
			this.getClass().getName() + ".init()",
			"EMETTEUR_MAIL_AVEC_REPONSE : "
				+ GlobalConst.EMETTEUR_MAIL_AVEC_REPONSE,
			GlobalConst.ENABLE_LOG);
			
		GlobalConst.EMETTEUR_MAIL_SANS_REPONSE =
				properties.getProperty("EMETTEUR_MAIL_SANS_REPONSE");
		if (GlobalConst.EMETTEUR_MAIL_SANS_REPONSE == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre EMETTEUR_MAIL_SANS_REPONSE introuvable dans le fichier "
					+ propertiesFile);
		}
		Trace.printString(
			this.getClass().getName() + ".init()",
			"EMETTEUR_MAIL_SANS_REPONSE : "
				+ GlobalConst.EMETTEUR_MAIL_SANS_REPONSE,
			GlobalConst.ENABLE_LOG);
 
		GlobalConst.OBJET_MAIL_EDITION =
			properties.getProperty("OBJET_MAIL_EDITION");
		if (GlobalConst.OBJET_MAIL_EDITION == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre OBJET_MAIL_EDITION introuvable dans le fichier "
					+ propertiesFile);
		}
		Trace.printString(
			this.getClass().getName() + ".init()",
			"OBJET_MAIL_EDITION : " + GlobalConst.OBJET_MAIL_EDITION,
			GlobalConst.ENABLE_LOG);

		GlobalConst.TXT_MAIL_EDITION =
			properties.getProperty("TXT_MAIL_EDITION");
		if (GlobalConst.TXT_MAIL_EDITION == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre TXT_MAIL_EDITION introuvable dans le fichier "
					+ propertiesFile);
		}
		Trace.printString(
			this.getClass().getName() + ".init()",
			"TXT_MAIL_EDITION : " + GlobalConst.TXT_MAIL_EDITION,
			GlobalConst.ENABLE_LOG);
			
		// The mail subjects for fiche creation, modification, deletion, processing, assignment and
		// AM are read one after another, each with its own presence check.
		GlobalConst.OBJET_MAIL_FICHE_CREATION = properties.getProperty("OBJET_MAIL_FICHE_CREATION");
		if (GlobalConst.OBJET_MAIL_FICHE_CREATION == null) {
				throw new ServletException(
					this.getClass().getName()
						+ ".init() : paramètre OBJET_MAIL_FICHE_CREATION introuvable dans le fichier "
						+ propertiesFile);
			}
		Trace.printString(
				this.getClass().getName() + ".init()",
				"OBJET_MAIL_FICHE_CREATION : " + GlobalConst.OBJET_MAIL_FICHE_CREATION,
				GlobalConst.ENABLE_LOG); 

		GlobalConst.OBJET_MAIL_FICHE_MODIFICATION = properties.getProperty("OBJET_MAIL_FICHE_MODIFICATION");
		if (GlobalConst.OBJET_MAIL_FICHE_MODIFICATION == null) {
					throw new ServletException(
						this.getClass().getName()
							+ ".init() : paramètre OBJET_MAIL_FICHE_MODIFICATION introuvable dans le fichier "
							+ propertiesFile);
				}
		Trace.printString(
				this.getClass().getName() + ".init()",
				"OBJET_MAIL_FICHE_MODIFICATION : " + GlobalConst.OBJET_MAIL_FICHE_MODIFICATION,
				GlobalConst.ENABLE_LOG); 

		GlobalConst.OBJET_MAIL_FICHE_SUPPRESSION = properties.getProperty("OBJET_MAIL_FICHE_SUPPRESSION");
		if (GlobalConst.OBJET_MAIL_FICHE_SUPPRESSION == null) {
					throw new ServletException(
						this.getClass().getName()
							+ ".init() : paramètre OBJET_MAIL_FICHE_SUPPRESSION introuvable dans le fichier "
							+ propertiesFile);
				}
		Trace.printString(
				this.getClass().getName() + ".init()",
				"OBJET_MAIL_FICHE_SUPPRESSION : " + GlobalConst.OBJET_MAIL_FICHE_SUPPRESSION,
				GlobalConst.ENABLE_LOG);
 
		GlobalConst.OBJET_MAIL_FICHE_TRAITEMENT = properties.getProperty("OBJET_MAIL_FICHE_TRAITEMENT");
				if (GlobalConst.OBJET_MAIL_FICHE_TRAITEMENT == null) {
							throw new ServletException(
								this.getClass().getName()
									+ ".init() : paramètre OBJET_MAIL_FICHE_TRAITEMENT introuvable dans le fichier "
									+ propertiesFile);
						}
		Trace.printString(
				this.getClass().getName() + ".init()",
				"OBJET_MAIL_FICHE_TRAITEMENT : " + GlobalConst.OBJET_MAIL_FICHE_TRAITEMENT,
				GlobalConst.ENABLE_LOG);		

		GlobalConst.OBJET_MAIL_FICHE_AFFECTATION = properties.getProperty("OBJET_MAIL_FICHE_AFFECTATION");
		if (GlobalConst.OBJET_MAIL_FICHE_AFFECTATION == null) {
								throw new ServletException(
									this.getClass().getName()
										+ ".init() : paramètre OBJET_MAIL_FICHE_AFFECTATION introuvable dans le fichier "
										+ propertiesFile);
							}
		Trace.printString(
				this.getClass().getName() + ".init()",
				"OBJET_MAIL_FICHE_AFFECTATION : " + GlobalConst.OBJET_MAIL_FICHE_AFFECTATION,
				GlobalConst.ENABLE_LOG);
		
		GlobalConst.OBJET_MAIL_FICHE_AM = properties.getProperty("OBJET_MAIL_FICHE_AM");
		if (GlobalConst.OBJET_MAIL_FICHE_AM == null) {
		throw new ServletException(
			this.getClass().getName()
				+ ".init() : paramètre OBJET_MAIL_FICHE_AM introuvable dans le fichier "
				+ propertiesFile);
		}
		Trace.printString(
		this.getClass().getName() + ".init()",
		"OBJET_MAIL_FICHE_AM : " + GlobalConst.OBJET_MAIL_FICHE_AM,
		GlobalConst.ENABLE_LOG);
		
		GlobalConst.TXT_MAIL_FICHE =
			properties.getProperty("TXT_MAIL_FICHE");
		if (GlobalConst.TXT_MAIL_FICHE == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre TXT_MAIL_FICHE introuvable dans le fichier "
					+ propertiesFile);
		}
		Trace.printString(
			this.getClass().getName() + ".init()",
			"TXT_MAIL_FICHE : " + GlobalConst.TXT_MAIL_FICHE,
			GlobalConst.ENABLE_LOG);
		
		GlobalConst.TXT_FIN_MAIL_EDITION =
			properties.getProperty("TXT_FIN_MAIL_EDITION");
		if (GlobalConst.TXT_FIN_MAIL_EDITION == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre TXT_FIN_MAIL_EDITION introuvable dans le fichier "
					+ propertiesFile);
		}
		Trace.printString(
			this.getClass().getName() + ".init()",
			"TXT_FIN_MAIL_EDITION : " + GlobalConst.TXT_FIN_MAIL_EDITION,
			GlobalConst.ENABLE_LOG);
		
		GlobalConst.TXT_MAIL_REFERENCE =
			properties.getProperty("TXT_MAIL_REFERENCE");
		if (GlobalConst.TXT_MAIL_REFERENCE == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre TXT_MAIL_REFERENCE introuvable dans le fichier "
					+ propertiesFile);
		}
		Trace.printString(
			this.getClass().getName() + ".init()",
			"TXT_MAIL_REFERENCE : " + GlobalConst.TXT_MAIL_REFERENCE,
			GlobalConst.ENABLE_LOG);
			
		GlobalConst.TXT_MAIL_SANS_REPONSE =
			properties.getProperty("TXT_MAIL_SANS_REPONSE");
		if (GlobalConst.TXT_MAIL_SANS_REPONSE == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre TXT_MAIL_SANS_REPONSE introuvable dans le fichier "
					+ propertiesFile);
		}
		Trace.printString(
			this.getClass().getName() + ".init()",
			"TXT_MAIL_SANS_REPONSE : " + GlobalConst.TXT_MAIL_SANS_REPONSE,
			GlobalConst.ENABLE_LOG);						
				
		// paramètre facultatif
		GlobalConst.URL_SIG =
				properties.getProperty("URL_SIG");
		// Because this key is optional, URL_SIG stays null when it is absent and the trace prints
		// "null".
		Trace.printString(
			this.getClass().getName() + ".init()",
			"URL_SIG : " + GlobalConst.URL_SIG,
			GlobalConst.ENABLE_LOG);
				
		// Kept as a String; unlike the other numeric-looking settings, it is not converted here.
		GlobalConst.NUMFICHE_MAX_PR_CONTROLE_QUARTIER =
			properties.getProperty("NUMFICHE_MAX_PR_CONTROLE_QUARTIER");
		if (GlobalConst.NUMFICHE_MAX_PR_CONTROLE_QUARTIER == null) {
				throw new ServletException(
					this.getClass().getName()
						+ ".init() : paramètre NUMFICHE_MAX_PR_CONTROLE_QUARTIER introuvable dans le fichier "
						+ propertiesFile);
			}
		Trace.printString(
				this.getClass().getName() + ".init()",
				"NUMFICHE_MAX_PR_CONTROLE_QUARTIER : " + GlobalConst.NUMFICHE_MAX_PR_CONTROLE_QUARTIER,
				GlobalConst.ENABLE_LOG);
				
		// ID pour charger les paramètres utilisateurs
		strToConvert = properties.getProperty("ID_CHARGER_PARAMETRE");
		if (strToConvert == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre ID_CHARGER_PARAMETRE introuvable dans le fichier "
					+ propertiesFile);
		}
		// This value is set before the database loads below, so every property has been validated
		// before any Hibernate call is made.
		GlobalConst.ID_CHARGER_PARAMETRE = new Integer(strToConvert);
		Trace.printString(
			this.getClass().getName() + ".init()",
			"ID_CHARGER_PARAMETRE : " + GlobalConst.ID_CHARGER_PARAMETRE,
			GlobalConst.ENABLE_LOG);		
				
		//
		//Initialisation des paramètres de l'application
		//
		Trace.printString(
			this.getClass().getName() + ".init()",
			"Chargement de l'enregistrement de la table 'PARAMETRE'",
			GlobalConst.ENABLE_LOG);
		try {
			// BsMainActionServlet performs the read. Only HibernateException is turned into a
			// ServletException here; other runtime exceptions leave init() unchanged.
			GlobalConst.PARAM_APPLI = BsMainActionServlet.chargerParametres();
		} catch (HibernateException e) {
			e.printStackTrace();
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : erreur d'initialisation des paramètres",
				e.getThrowable(0));
		}

		//
		//Initialisation des thèmes des appels
		Trace.printString(
			this.getClass().getName() + ".init()",
			"Chargement des thèmes des appels de la table 'THEME'",
			GlobalConst.ENABLE_LOG);
		try {
			// The themes are loaded only after the parameters load has succeeded. The same
			// exception handling applies.
			GlobalConst.THEMES_APPELS =
				BsMainActionServlet.chargerThemesAppels();
		} catch (HibernateException e) {
			e.printStackTrace();
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : erreur d'initialisation des thèmes",
				e.getThrowable(0));
		}
		
		// gestion du flag supprimer verrous au démarrage de la servlet
		String strSuppVeerous = properties.getProperty("SUPPRIME_VERROUS_DEMARRAGE");
		if (strSuppVeerous == null) {
			throw new ServletException(
				this.getClass().getName()
					+ ".init() : paramètre SUPPRIME_VERROUS_DEMARRAGE introuvable dans le fichier "
					+ propertiesFile);
		}
		
		// Values other than "true" in any letter case, for example "oui" or "1", leave the flag
		// false.
		this.supprimeVerrousFiches = Boolean.valueOf(strSuppVeerous).booleanValue();
		Trace.printString(
			this.getClass().getName() + ".init()",
			"SUPPRIME_VERROUS_DEMARRAGE : " + this.supprimeVerrousFiches,
			GlobalConst.ENABLE_LOG);		
		
		// The lock manager is created last, so every GlobalConst value is already in place when it
		// starts. It receives the live session-info vector, not a copy, so later additions made
		// through the getter reach it.
		this.gestionVerrousFiches = new GestionVerrousFiches (this.vctUsersInfosSessions,this.supprimeVerrousFiches);
		this.gestionVerrousFiches.start();		
		
	}
	
	
	/**
	 * Vérifie que l'action demandée est autorisée pour l'utilisateur courant
	 * avant de la transmettre à Struts ; sinon redirige vers la page d'erreur.
	 */
	public void service(
		HttpServletRequest request,
		HttpServletResponse response)
		throws javax.servlet.ServletException, IOException {   
				 		
		// The leading "/" of the servlet path is dropped, so "/rechercheFiche.do" becomes
		// "rechercheFiche.do". Every check below compares a prefix of this string.
		String action = request.getServletPath().substring(1);
		String message = "";
		String urlRetour = "";
		boolean valid = false;
		 	
			
		// getSession() creates a session when none exists, so session is never null here even for
		// a first request.
		HttpSession session = request.getSession();
		// A user counts as not connected either when this attribute is absent or when its login is
		// null. Both cases are treated the same way below.
		Utilisateur utilisateurCourant = (Utilisateur) session.getAttribute("global_utilisateurCourant");	
		
				
		// Only parameter names are collected, joined with "&", for the trace. For example, a
		// request with parameters a=1 and b=2 logs "a&b".
		String parameters = "";
		String separ = "";
		Enumeration enume = request.getParameterNames();
		while (enume.hasMoreElements()) {
			String param = (String)enume.nextElement();
			parameters = parameters+separ+param;
			separ = "&";
		}
		
		Trace.printString(
				this.getClass().getName() + ".service()",
				"user : "
				+ ((utilisateurCourant==null || utilisateurCourant.getLogin()==null)?"VIDE":(""+utilisateurCourant.getIdUtilisateur()+"-"+utilisateurCourant.getLibUtilisateur()+"-"+utilisateurCourant.getLogin()))
				+ " / session : "
				+ session.getId()
				+ " / action : " + action
				+ " / params : " + parameters,
				GlobalConst.ENABLE_LOG);
		 
		
		//
		//Vérifications de pré-conditions
		//
		//Actions autorisées sans vérification du profil
		if (action.length() >= "entete".length()
			&& action.substring(0, "entete".length()).equals("entete")) {
			// Actions beginning with "entete" pass for anyone, including users who are not
			// connected. For a connected user, they also refresh the last-passage date in the
			// session info. The length test before substring avoids an exception on shorter
			// actions; together they work like startsWith.
			valid = true;
			if (utilisateurCourant != null && utilisateurCourant.getLogin()!=null) {
				utilisateurCourant.getInfoSession().setDtDernierPassage(new Date());
			}
		}

		// Each further public prefix is tested only while valid is still false, so the first match
		// decides. "identification", "liste", "edition_fop", "mail" and "recherche" are all
		// admitted without any profile check.
		if (!valid && action
			.length() >= "identification".length()
			&& action.substring(
				0,
				"identification".length()).equals(
				"identification")) {
			valid = true;
		}

		
		if (!valid && action.length() >= "liste".length()
			&& action
				.substring(0, "liste".length())
				.equals(
				"liste")) {
			valid = true;
		}
		
		if (!valid
			&& action.length() >= "edition_fop".length()
			&& action
				.substring(0, "edition_fop".length())
				.equals("edition_fop")) {
			valid = true;
		}
		
		if (!valid && action.length() >= "mail".length()
		&& action
			.substring(0, "mail".length())
			.equals(
			"mail")) {
			valid = true;
		}

		if (!valid
			&& action.length() >= "recherche".length()
			&& action
				.substring(0, "recherche".length())
				.equals(
				"recherche")) {
			valid = true;
		} 
	 

		// Any other action requires a connected user whose session menus contain a matching
		// prefix.
		if (!valid) {
			if ( utilisateurCourant==null || utilisateurCourant.getLogin()==null) {
				message = "Utilisateur non connecté !<br>Le click sur le bouton fermera l'application.<br>Contactez votre administrateur si le problème persiste !";
				// The error page will use this JavaScript URL as its return target.
				urlRetour = "Javascript:closeAlloMairie();"; 
			}
			else {
				// These four attributes are read from the session of a connected user.
				// vctMenus.size() is called without a null check, so they must be present whenever
				// a login is set.
				Menu menu = (Menu)session.getAttribute("global_menus");
				Vector vctMenus = (Vector)session.getAttribute("global_vctMenus");
				Vector vctMenusIndex = (Vector)session.getAttribute("global_vctMenusIndex");
				Vector vctMenusSousIndex = (Vector)session.getAttribute("global_vctMenusSousIndex");
	
				// The three vectors are parallel by position: entry i holds a prefix, a title
				// index and a sub-title index. The loop stops at the first matching prefix. For
				// example, the entry "fiche" admits "fiche_detail.do".
				int capacite = vctMenus.size();
				for (int i=0;!valid && i<capacite;i++) {
					String libmenu = (String)vctMenus.get(i);
					if (action.length() >= libmenu.length()
						&& action
							.substring(0, libmenu.length())
							.equals(libmenu)) {
						// An index of -1 authorises the action without moving the global menu
						// selection.
						if (((Integer)vctMenusIndex.get(i)).intValue() != -1) {					
							menu.setTitreSelected((Integer)vctMenusIndex.get(i));
							menu.setSousTitreSelected((Integer)vctMenusSousIndex.get(i));
						}
						valid = true;
					} 
				} 	
				// The rejected action name is included in the message so it appears on the error
				// page.
				if (!valid) {
					message = "Commande '"+action+"' inconnue pour le profil! Le click sur le bouton fermer va fermer l'application. Relancer l'appplication<br>Contactez votre administrateur si le problème persiste!";
					urlRetour = "Javascript:closeAlloMairie();"; 
				}	
			}
		}
		
		// When no fiche is found, numFiche stays null and is passed as null to both colour setters
		// below.
		Fiche fiche = (Fiche)AlloMairieDisptachAction.getAttribute("fiche_fiche_map",request,true);
		Integer numFiche = null;
		if (fiche!=null)
			{ numFiche = fiche.getNumFiche(); }

		//Positionnement du curseur du menu de la fiche sur l'action courante
		Menu menu = (Menu)AlloMairieDisptachAction.getAttribute("fiche_menus_map",request,true);
		// The fiche menu is updated only for admitted actions. Unlike the global loop, this one
		// does not stop at the first match, so the last matching entry wins. For example, if
		// "fiche" and "fiche_detail" both precede "fiche_detail.do" in the vector, the later entry
		// sets the selection. BsFiche.setMenuColor then recolours the menu from numFiche.
		if (valid && menu!=null) {
			Vector vctMenus = (Vector)AlloMairieDisptachAction.getAttribute("fiche_vctMenus_map",request,true);
			Vector vctMenusIndex = (Vector)AlloMairieDisptachAction.getAttribute("fiche_vctMenusIndex_map",request,true);
			Vector vctMenusSousIndex = (Vector)AlloMairieDisptachAction.getAttribute("fiche_vctMenusSousIndex_map",request,true);
		
			for (int i=0;i<vctMenus.size();i++) {
				String libmenu = (String)vctMenus.get(i);
				if (action.length() >= libmenu.length()
					&& action
						.substring(0, libmenu.length())
						.equals(libmenu)) {
					if (((Integer)vctMenusIndex.get(i)).intValue() != -1) {					
						menu.setTitreSelected((Integer)vctMenusIndex.get(i));
						menu.setSousTitreSelected((Integer)vctMenusSousIndex.get(i));
					}
				}
			}
			
			//Mise à jour de la couleur du menu selon la fiche
			BsFiche.setMenuColor(numFiche,(Menu)AlloMairieDisptachAction.getAttribute("fiche_menus_map",request,true));
		}

		
		//Positionnement du curseur du menu du service sur l'action courante
		menu = (Menu)AlloMairieDisptachAction.getAttribute("fiche_service_menus_map",request,true);
		// Same procedure for the service menu: the last matching prefix moves the cursor, entries
		// with index -1 are skipped, and BsService.setMenuColor recolours it from numFiche.
		if (valid && menu!=null) {
			
			Vector vctMenus = (Vector)AlloMairieDisptachAction.getAttribute("fiche_service_vctMenus_map",request,true);
			Vector vctMenusIndex = (Vector)AlloMairieDisptachAction.getAttribute("fiche_service_vctMenusIndex_map",request,true);
			Vector vctMenusSousIndex = (Vector)AlloMairieDisptachAction.getAttribute("fiche_service_vctMenusSousIndex_map",request,true);				
			
			for (int i=0;i<vctMenus.size();i++) {
				String libmenu = (String)vctMenus.get(i);
				if (action.length() >= libmenu.length()
					&& action
						.substring(0, libmenu.length())
						.equals(libmenu)) {
					if (((Integer)vctMenusIndex.get(i)).intValue() != -1) {					
						menu.setTitreSelected((Integer)vctMenusIndex.get(i));
						menu.setSousTitreSelected((Integer)vctMenusSousIndex.get(i));
					}
				}
			}
	
			//Mise à jour de la couleur du menu selon la fiche
			BsService.setMenuColor(numFiche,(Menu)AlloMairieDisptachAction.getAttribute("fiche_service_menus_map",request,true));
		}
	
			
		// Struts processes the request only after authorisation and the menu updates are done, so
		// the actions see menus already pointing at the current command.
		if (valid) {
			super.service(request, response); 
		} else {
			// The message and return URL are stored in the session rather than the request, so
			// they remain there after the error page has been shown.
			session.setAttribute("global_message", message);
			session.setAttribute("global_urlRetour", urlRetour);
			// The path is resolved from the context root, independently of the action's URL.
			this.getServletContext().getRequestDispatcher("/jsp/erreur.jsp").forward(request, response);
		} 
	} 	
	  
	/**
	 * A failure in Struts' destroy is logged and swallowed, so the lock manager is still destroyed
	 * afterwards. gestionVerrousFiches is only non-null if init() ran up to its last steps.
	 */
	public void destroy() {
		Trace.printString(
				this.getClass().getName() + ".destroy()",
				"Arrêt de la servlet principale",
				GlobalConst.ENABLE_LOG);
				
		try {
			super.destroy();				
		} catch (Throwable ex) {
			Trace.printErrString(
				this.getClass().getName() + ".destroy()",
				ex.getMessage());
			ex.printStackTrace();
		}
		
		this.gestionVerrousFiches.destroy();
	}
	
	
	/**
	 * 
	 * @return vctUsers le objet vctUsers 
	 * 
	 */
	public Vector getVctUsers() {		
		// Returns the live Vector, not a copy. Vector's methods are synchronized, so several
		// request threads can add entries to it concurrently.
		return this.vctUsers;
	}
	
	/**
	 * 
	 * @return vctUsersInfosSessions le vecteur vctUsersInfosSessions 
	 * 
	 */
	public Vector getVctUsersInfosSessions() {		
		// This is the same instance that init() passed to GestionVerrousFiches, so changes made
		// through this getter are visible to the lock manager.
		return this.vctUsersInfosSessions;
	}	
}
