package vdm.allomairie.util;

import vdm.allomairie.metier.Parametre;
import vdm.allomairie.metier.Theme;

/**
 * Holds the application settings as mutable static fields. Nothing is assigned here, so until set
 * elsewhere strings, arrays and objects are null, ints are 0 and booleans are false.
 */
public class GlobalConst {
	
	// Variable permettant d'activer le mode debug
	public static boolean ENABLE_LOG;
	
	// Nom du cookie
	public static String COOKIE_NAME;
	
	// Contient le path vers l'application AlloMairie (ne pas modifier cette valeur)
	public static String PATH_APPLI;
	
	// Emplacement du fichier XML de connexion à l'annuaire
	public static String LDAP_FILE;
	
	// Emplacement du fichier XML de configuration d'Hibernate
	public static String HIBERNATE_FILE_CONFIG;
	
	// Configuration de l'application (VO)
	public static Parametre PARAM_APPLI = null;
	
	// INFORMATIONS DE CONFIGURATION POUR LES APPELS ENTRANTS
	public static String ACTION_APPEL_ENTRANT;
	/**
	 * These DDE values start null. They are read only where incoming-call handling uses them.
	 */
	public static String DDE_SERVICE;
	public static String DDE_TOPIC_NEWCALL;
	public static String DDE_TOPIC_TAG;
	public static String DDE_I2DDE_SERVICE;
	public static String DDE_I2DDE_TOPIC;
	public static String DDE_I2DDE_APPLIC;
	
	// INFORMATIONS DE CONFIGURATION DE L'APPLICATION
	// Thèmes disponibles pour générer les fiches d'appel entrant.
	public static Theme[] THEMES_APPELS;
	/**
	 * This count and the interval below default to 0, not to a usable page size.
	 */
	public static int NB_MAX_FICHES_AFFICHEES_PAR_PAGE;
	
	//Valeur permettant de définir le nombre de fiches comprsent entre deux bornes dans la pagination des fiches
	public static int INTERVALLE_PAGINATION_FICHES;
	
	// Valeur en seconde afin de raffraichir l'entete d'informations (détection des nouveaux messages)
	public static int INTERVALLE_REFRESH_ENTETE_INFO;
	
	// Configuration pour Report Commander
	public static String PATH_REPORT_COMMANDER;
	public static String INSTANCE_REPORT_COMMANDER;
	public static String LOGIN_REPORT_COMMANDER;
	public static String PWD_REPORT_COMMANDER;
	
	// PATH pour le mapping des fichiers
	public static String ADRESSE_PACKAGE_MAPPING;
	public static String ADRESSE_PACKAGE_METIER;
	public static String SUFFIXE_DAO;
	
	/**
	 * This is an Integer, so when unset it is null rather than 0. Unboxing it before assignment
	 * throws.
	 */
	public static Integer ID_CHARGER_PARAMETRE;
	
	// PARAMETRE POUR L'INDEXATION
	public static String PATH_DOCUMENT;
	public static String PATH_EDITION;
	public static String PATH_BORDEREAUX;
	public static String PATH_STATISTIQUE;
	public static String PATH_PDF;
	public static String PATH_INDEXATION;
	public static String PATH_THESAURUS;
	public static String PATH_INTERFACE;
	public static String FICHIER_BORDEREAU;
	public static String FICHIER_BORDEREAU_LIE;
	public static int MAX_NB_FICHES;
	
	
	/**
	 * These arrays stay null until assigned. Nothing here makes the two lists the same length.
	 */
	public static String[] REP_INDEXATION;
	public static String[] URL_INDEXATION;
	public static int DELAI_MAX_STATISTIQUE;
	public static int DELAI_MAX_EDITION;
	public static int DELAI_MAX_PDF;
	
	// Informations pour l'utilisation d'Acrobat Reader
	public static String PATH_ACROBAT_READER;
	
	// Informations pour l'envoi d'email
	public static String SERVEUR_SMTP;
	public static String EMETTEUR_MAIL_AVEC_REPONSE;
	public static String EMETTEUR_MAIL_SANS_REPONSE;
	public static String OBJET_MAIL_EDITION;
	public static String TXT_MAIL_EDITION;
	public static String OBJET_MAIL_FICHE_CREATION;
	public static String OBJET_MAIL_FICHE_MODIFICATION;
	public static String OBJET_MAIL_FICHE_SUPPRESSION;
	public static String OBJET_MAIL_FICHE_TRAITEMENT;
	public static String OBJET_MAIL_FICHE_AFFECTATION;
	public static String OBJET_MAIL_FICHE_AM;
	public static String TXT_MAIL_FICHE;
	public static String TXT_FIN_MAIL_EDITION;
	public static String TXT_MAIL_REFERENCE;
	public static String TXT_MAIL_SANS_REPONSE;
	
	/**
	 * This int defaults to 0 until configured.
	 */
	public static int DELAI_EN_CACHE_EDITIONFOP;
	
	// informations pour le GIS cartographique
	public static String URL_SIG;
	
	// Paramètre pour le contrôle des règles métiers
	public static String NUMFICHE_MAX_PR_CONTROLE_QUARTIER;

}
