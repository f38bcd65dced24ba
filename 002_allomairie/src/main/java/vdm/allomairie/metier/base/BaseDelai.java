package vdm.allomairie.metier.base;

import java.io.Serializable;

/**
 * This is an object that contains the data of a delai.
 */
public  abstract class BaseDelai   implements Serializable {

	/**
	 * Property names used to refer to fields by name; each matches its getter name without the
	 * "get" prefix.
	 */
	public static String PROP_LIB_DELAI = "libDelai";
	public static String PROP_ID_DELAI = "idDelai";
	public static String PROP_NB_HEURE = "nbHeure";
	public static String PROP_NB_MOIS = "nbMois";
	public static String PROP_NB_JOUR = "nbJour";


	// constructors
	public BaseDelai () {
		// initialize() runs after the fields are set, and before any subclass field initializers.
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseDelai (java.lang.Integer idDelai) {
		this.setIdDelai(idDelai);
		initialize();
	}

	/**
	 * Constructor with the identifier and the given fields
	 */
	public BaseDelai (
		java.lang.Integer idDelai,
		java.lang.Integer nbHeure,
		java.lang.String libDelai,
		java.lang.Integer nbMois,
		java.lang.Integer nbJour) {

		this.setIdDelai(idDelai);
		this.setNbHeure(nbHeure);
		this.setLibDelai(libDelai);
		this.setNbMois(nbMois);
		this.setNbJour(nbJour);
		initialize();
	}

	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE means "not computed"; a real hash equal to it is simply recomputed on each
	 * call.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer _idDelai;

	// fields
	private java.lang.Integer _nbHeure;
	private java.lang.String _libDelai;
	private java.lang.Integer _nbMois;
	/**
	 * These values are boxed and stay null until set.
	 */
	private java.lang.Integer _nbJour;





	/**
	 * Return the unique identifier of this class
	 */
	public java.lang.Integer getIdDelai () {
		return _idDelai;
	}

	/**
	 * Set the unique identifier of this class
	 * @param idDelai the new ID
	 */
	public void setIdDelai (java.lang.Integer idDelai) {
		this._idDelai = idDelai;
		// Only the id feeds the hash, so the other setters leave the cache alone.
		this.hashCode = Integer.MIN_VALUE;
	}




	/**
	 * Return the nbHeure value
	 */
	public java.lang.Integer getNbHeure () {
		return _nbHeure;
	}

	/**
	 * Set the nbHeure value
	 * @param nbHeure the new nbHeure value
	 */
	public void setNbHeure (java.lang.Integer nbHeure) {
		this._nbHeure = nbHeure;
	}



	/**
	 * Return the libDelai value
	 */
	public java.lang.String getLibDelai () {
		return _libDelai;
	}

	/**
	 * Set the libDelai value
	 * @param libDelai the new libDelai value
	 */
	public void setLibDelai (java.lang.String libDelai) {
		this._libDelai = libDelai;
	}



	/**
	 * Return the nbMois value
	 */
	public java.lang.Integer getNbMois () {
		return _nbMois;
	}

	/**
	 * Set the nbMois value
	 * @param nbMois the new nbMois value
	 */
	public void setNbMois (java.lang.Integer nbMois) {
		this._nbMois = nbMois;
	}



	/**
	 * Return the nbJour value
	 */
	public java.lang.Integer getNbJour () {
		return _nbJour;
	}

	/**
	 * Set the nbJour value
	 * @param nbJour the new nbJour value
	 */
	public void setNbJour (java.lang.Integer nbJour) {
		this._nbJour = nbJour;
	}



	/**
	 * Two objects are equal only when both have an id and the ids match. A null id never matches.
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseDelai)) return false;
		else {
			BaseDelai mObj = (BaseDelai) obj;
			if (null == this.getIdDelai() || null == mObj.getIdDelai()) return false;
			else return (this.getIdDelai().equals(mObj.getIdDelai()));
		}
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without an id, the identity hash is used uncached, so the result changes once the id
			// is assigned.
			if (null == this.getIdDelai()) return super.hashCode();
			else {
				// For id 7, the string is the runtime class name plus ":7", so different classes
				// with the same id hash differently.
				String hashStr = this.getClass().getName() + ":" + this.getIdDelai().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
