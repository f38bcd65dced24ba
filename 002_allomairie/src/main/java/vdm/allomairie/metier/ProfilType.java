package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseProfilType;

/** Table metier Type de profils Utilisateur dans la base de donnees. */
public class ProfilType extends BaseProfilType
{
	// Profils utilisateur pour acces aux fonctionnalites de l'application
	/** Acces au menu des parametres du logiciel */
	public static final ProfilType GESTION_PARAMETRES = new ProfilType(new Integer(1));

	/** Acces au menu de gestion du thesaurus */
	public static final ProfilType GESTION_THESAURUS = new ProfilType(new Integer(2));

	/** Acces au menu de gestion des documents */
	public static final ProfilType GESTION_DOCUMENTS = new ProfilType(new Integer(3));

	/** Acces au menu des messages : rendez-vous deplace */
	public static final ProfilType MSG_RDVDEP = new ProfilType(new Integer(4));

	/** Acces au menu des messages : fiches initie traitement */
	public static final ProfilType MSG_FICINITTRAIT = new ProfilType(new Integer(5));

	/** Acces au menu des messages : fiches sans rdv inscription */
	public static final ProfilType MSG_FICSANSRDVINSCR = new ProfilType(new Integer(6));

	/** Acces au menu des messages : fiches sans service */
	public static final ProfilType MSG_FICSANSSERV = new ProfilType(new Integer(7));

	/** Acces au menu des messages : liste attente pour le jour */
	public static final ProfilType MSG_LISTEATT = new ProfilType(new Integer(8));

	/** Connexion a l'application en mode 'visualisation'. */
	public static final ProfilType VISU_CONNECT = new ProfilType(new Integer(9));


	/** Gestion Appelants */
	public static final ProfilType GESTION_APPELANT = new ProfilType(new Integer(10));

	/** Gestion Messages */
	public static final ProfilType GESTION_MESSAGE = new ProfilType(new Integer(11));

	/** Constructeur simple. */
	public ProfilType ()
	{
		super();
	}

	/** Constructeur en fournissant une cle primaire. */
	public ProfilType (
		java.lang.Integer _idProfilType
	)
	{
		// The shared constants from GESTION_PARAMETRES to GESTION_MESSAGE use this form with ids 1
		// to 11, so their labels stay unset and only the id is meaningful on them. Each id ties an
		// access right to a stored profile type, so renumbering a constant changes which right it
		// stands for.
		super(
			_idProfilType
		);
	}

	/** Constructeur en fournissant une cle primaire et les attributs de la classe seulement. */
	public ProfilType (
		java.lang.Integer _idProfilType
	,         java.lang.String _libProfilType)
	{
		super(
			_idProfilType
		,             _libProfilType
		);
	}

}
