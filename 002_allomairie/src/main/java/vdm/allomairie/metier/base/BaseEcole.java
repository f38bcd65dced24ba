package vdm.allomairie.metier.base;

import java.io.Serializable;

/**
 * This is an object that contains the data of an ecole.
 */
public  abstract class BaseEcole   implements Serializable {

	/**
	 * Property names matching the getters without the "get" prefix.
	 */
	public static String PROP_ADRESSE = "adresse";
	public static String PROP_CP = "cp";
	public static String PROP_ACTIF = "actif";
	public static String PROP_TYPE_ECOLE = "typeEcole";
	public static String PROP_NOM = "nom";
	public static String PROP_ID = "id";


	// constructors
	public BaseEcole () {
		// initialize() runs after the fields are set, and before any subclass field initializers.
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseEcole (vdm.allomairie.metier.EcolePK id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Constructor with the identifier and the given fields
	 */
	public BaseEcole (
		vdm.allomairie.metier.EcolePK id,
		java.lang.Integer actif) {

		this.setId(id);
		this.setActif(actif);
		initialize();
	}

	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE marks the cached hash as not yet computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private vdm.allomairie.metier.EcolePK _id;

	// fields
	private java.lang.String _adresse;
	private java.lang.String _typeEcole;
	private java.lang.String _nom;
	private java.lang.Integer _actif;
	private java.lang.String _cp;





	/**
	 * Return the unique identifier of this class
	 */
	public vdm.allomairie.metier.EcolePK getId () {
		return _id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param id the new ID
	 */
	public void setId (vdm.allomairie.metier.EcolePK id) {
		this._id = id;
		// The composite key is the only input to the hash, so replacing it clears the cache.
		this.hashCode = Integer.MIN_VALUE;
	}




	/**
	 * Return the adresse value
	 */
	public java.lang.String getAdresse () {
		return _adresse;
	}

	/**
	 * Set the adresse value
	 * @param adresse the new adresse value
	 */
	public void setAdresse (java.lang.String adresse) {
		this._adresse = adresse;
	}



	/**
	 * Return the typeEcole value
	 */
	public java.lang.String getTypeEcole () {
		return _typeEcole;
	}

	/**
	 * Set the typeEcole value
	 * @param typeEcole the new typeEcole value
	 */
	public void setTypeEcole (java.lang.String typeEcole) {
		this._typeEcole = typeEcole;
	}



	/**
	 * Return the nom value
	 */
	public java.lang.String getNom () {
		return _nom;
	}

	/**
	 * Set the nom value
	 * @param nom the new nom value
	 */
	public void setNom (java.lang.String nom) {
		this._nom = nom;
	}



	/**
	 * Return the actif value
	 */
	public java.lang.Integer getActif () {
		return _actif;
	}

	/**
	 * Set the actif value
	 * @param actif the new actif value
	 */
	public void setActif (java.lang.Integer actif) {
		this._actif = actif;
	}



	/**
	 * Return the cp value
	 */
	public java.lang.String getCp () {
		return _cp;
	}

	/**
	 * Set the cp value
	 * @param cp the new cp value
	 */
	public void setCp (java.lang.String cp) {
		this._cp = cp;
	}



	/**
	 * Equality delegates to EcolePK.equals, which requires both commune and codeAcad to be set and
	 * equal.
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseEcole)) return false;
		else {
			BaseEcole mObj = (BaseEcole) obj;
			if (null == this.getId() || null == mObj.getId()) return false;
			else return (this.getId().equals(mObj.getId()));
		}
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// With no key, the identity hash is used and not cached, so the value changes once a
			// key is set.
			if (null == this.getId()) return super.hashCode();
			else {
				// The key's own hash is embedded. A key hash of 123 gives the runtime class name
				// plus ":123".
				String hashStr = this.getClass().getName() + ":" + this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
