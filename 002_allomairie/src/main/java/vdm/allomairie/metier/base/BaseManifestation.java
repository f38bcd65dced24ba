/*
 * Holds a serializable record keyed by an Integer id, with a String label, an output file mask,
 * references to a SocieteBilleterie and a StatFrequence, two dates, several String settings, an
 * Integer actif value, and two sets that are created on first add. Every getter returns the stored
 * field as is, and every setter stores its argument without checks. Equality and hashing depend
 * only on the id. The hash is cached until setIdManifestation clears it.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseManifestation  implements Serializable {

	/**
	 * Public property-name constants that match the field names. PROP_DOSSIER_ENVOI holds
	 * "dossierFTP", the name of the dossierFTP field, and PROP_DEBUT_ENVOI and PROP_FIN_ENVOI hold
	 * "debutEnvoi" and "finEnvoi".
	 */
	public static String PROP_ID_MANIFESTATION = "idManifestation";
	public static String PROP_LIB_MANIFESTATION = "libManifestation";
	public static String PROP_SOCIETE_BILLETERIE = "societeBilleterie";
	public static String PROP_MASQUE_FICHIER_SORTIE = "masqueFichierSortie";
	public static String PROP_FREQUENCE = "frequence";
    public static String PROP_DEBUT_ENVOI = "debutEnvoi";
    public static String PROP_FIN_ENVOI = "finEnvoi";
    public static String PROP_CHEMIN_RESEAU = "cheminReseau";
    public static String PROP_SERVEUR_FTP = "serveurFTP";
    public static String PROP_DOSSIER_ENVOI = "dossierFTP";
    public static String PROP_LOGIN_FTP = "loginFTP";
    public static String PROP_MDP_FTP = "mdpFTP";
    public static String PROP_ADRESSE_MAIL = "adresseMail";
    public static String PROP_ACTIF = "actif";


	// constructors
	public BaseManifestation () {}

	/**
	 * Constructor for primary key
	 */
	public BaseManifestation (java.lang.Integer idManifestation) {
		this.setIdManifestation(idManifestation);
	}

	/**
	 * Constructor for required fields
	 */
	public BaseManifestation (
		java.lang.Integer idManifestation,
		java.lang.String libManifestation,
		vdm.allomairie.metier.SocieteBilleterie societeBilleterie,
		java.lang.String masqueFichierSortie,
		vdm.allomairie.metier.StatFrequence frequence) {

		// Sets only the five values this constructor takes. The dates, the String settings, actif
		// and both sets stay null until their setters or add methods are called.
		this.setIdManifestation(idManifestation);
		this.setLibManifestation(libManifestation);
		this.setSocieteBilleterie(societeBilleterie);
		this.setMasqueFichierSortie(masqueFichierSortie);
		this.setFrequence(frequence);
	}



	/**
	 * Cached hash value; Integer.MIN_VALUE means it has not been computed yet for the current id.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer idManifestation;

	// fields
	private java.lang.String libManifestation;
	private java.lang.String masqueFichierSortie;
	private java.util.Date debutEnvoi;
	private java.util.Date finEnvoi;
	private java.lang.String cheminReseau;
	private java.lang.String serveurFTP;
	private java.lang.String dossierFTP;
	private java.lang.String loginFTP;
	private java.lang.String mdpFTP;
	private java.lang.String adresseMail;
	/**
	 * Stored as an Integer, so it can be null as well as any number; nothing here limits its
	 * values.
	 */
	private java.lang.Integer actif;

	// many to one
	private vdm.allomairie.metier.SocieteBilleterie societeBilleterie;
	private vdm.allomairie.metier.StatFrequence frequence;

	// collections
	private java.util.Set interfaceTarifs;
	private java.util.Set interfaceCategories;



	/**
	 * Return the unique identifier of this class
	 */
	public java.lang.Integer getIdManifestation () {
		return idManifestation;
	}

	/**
	 * Set the unique identifier of this class
	 * @param idManifestation the new ID
	 */
	public void setIdManifestation (java.lang.Integer idManifestation) {
		this.idManifestation = idManifestation;
		// Clearing the cache makes the next hashCode use the new id. Change the id only before the
		// object goes into a hash-based set.
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.lang.String getLibManifestation () {
		return libManifestation;
	}

	public void setLibManifestation (java.lang.String libManifestation) {
		this.libManifestation = libManifestation;
	}



	public java.lang.String getMasqueFichierSortie () {
		return masqueFichierSortie;
	}

	public void setMasqueFichierSortie (java.lang.String masqueFichierSortie) {
		this.masqueFichierSortie = masqueFichierSortie;
	}


    /**
     * Returns the StatFrequence reference held by this record, or null if none has been set.
     */
    public vdm.allomairie.metier.StatFrequence getFrequence () {
        return frequence;
    }

	public void setFrequence (vdm.allomairie.metier.StatFrequence frequence) {
		this.frequence = frequence;
	}


	public java.util.Date getDebutEnvoi () {
		return debutEnvoi;
	}

	public void setDebutEnvoi (java.util.Date debutEnvoi) {
		this.debutEnvoi = debutEnvoi;
	}



	public java.util.Date getFinEnvoi () {
		return finEnvoi;
	}

	public void setFinEnvoi (java.util.Date finEnvoi) {
		this.finEnvoi = finEnvoi;
	}


	public java.lang.String getCheminReseau () {
		return cheminReseau;
	}

	public void setCheminReseau (java.lang.String cheminReseau) {
		this.cheminReseau = cheminReseau;
	}



	public java.lang.String getServeurFTP () {
		return serveurFTP;
	}

	public void setServeurFTP (java.lang.String serveurFTP) {
		this.serveurFTP = serveurFTP;
	}



	public java.lang.String getDossierFTP () {
		return dossierFTP;
	}

	public void setDossierFTP (java.lang.String dossierFTP) {
		this.dossierFTP = dossierFTP;
	}



	public java.lang.String getLoginFTP () {
		return loginFTP;
	}

	public void setLoginFTP (java.lang.String loginFTP) {
		this.loginFTP = loginFTP;
	}



	public java.lang.String getMdpFTP () {
		return mdpFTP;
	}

	public void setMdpFTP (java.lang.String mdpFTP) {
		this.mdpFTP = mdpFTP;
	}



	public java.lang.String getAdresseMail () {
		return adresseMail;
	}

	public void setAdresseMail (java.lang.String adresseMail) {
		this.adresseMail = adresseMail;
	}



	public java.lang.Integer getActif () {
		return actif;
	}

	public void setActif (java.lang.Integer actif) {
		this.actif = actif;
	}




	public vdm.allomairie.metier.SocieteBilleterie getSocieteBilleterie () {
		return societeBilleterie;
	}

	public void setSocieteBilleterie (vdm.allomairie.metier.SocieteBilleterie societeBilleterie) {
		this.societeBilleterie = societeBilleterie;
	}





	public java.util.Set getInterfaceTarifs () {
		return interfaceTarifs;
	}

	public void setInterfaceTarifs (java.util.Set interfaceTarifs) {
		this.interfaceTarifs = interfaceTarifs;
	}

	/**
	 * Creates a HashSet the first time an element is added to a null set; an element already
	 * present is not added twice.
	 */
	public void addToInterfaceTarifs (java.lang.Object obj) {
		if (null == interfaceTarifs) interfaceTarifs = new java.util.HashSet();
		interfaceTarifs.add(obj);
	}



	public java.util.Set getInterfaceCategories () {
		return interfaceCategories;
	}

	public void setInterfaceCategories (java.util.Set interfaceCategories) {
		this.interfaceCategories = interfaceCategories;
	}

	/**
	 * Same lazy HashSet creation as addToInterfaceTarifs, applied to interfaceCategories.
	 */
	public void addToInterfaceCategories (java.lang.Object obj) {
		if (null == interfaceCategories) interfaceCategories = new java.util.HashSet();
		interfaceCategories.add(obj);
	}



	public boolean equals (java.lang.Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseManifestation)) return false;
		else {
			BaseManifestation mObj = (BaseManifestation) obj;
			// If either id is null the result is false, so records without ids never compare
			// equal. Otherwise only the ids are compared, and every other field is ignored.
			if (null == this.getIdManifestation() || null == mObj.getIdManifestation()) return false;
			else return (this.getIdManifestation().equals(mObj.getIdManifestation()));
		}
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without an id, the identity hash is returned uncached, so assigning an id later
			// still produces an id-based hash.
			if (null == this.getIdManifestation()) return super.hashCode();
			else {
				// For id 12 the string is the runtime class name plus ":12", since an Integer
				// hashes to its value. The hash of that string is stored and returned on later
				// calls.
				String hashStr = this.getClass().getName() + ":" + this.getIdManifestation().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


}
