/*
 * Holds an urgency level: an Integer id, a gras value, a couleur string, a label and a
 * poidsUrgence weight. Constructors set the given values and then call the initialize() hook;
 * couleur is set only through its own setter. Equality and the cached hash depend only on the id,
 * and setIdUrgence clears the cache.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseUrgence  implements Serializable {

	/**
	 * String names of the bean properties, matching the accessor names.
	 */
	public static String PROP_ID_URGENCE = "idUrgence";
	public static String PROP_COULEUR = "couleur";
	public static String PROP_LIB_URGENCE = "libUrgence";
	public static String PROP_GRAS = "gras";
	public static String PROP_POIDS_URGENCE = "poidsUrgence";


	// constructors
	public BaseUrgence () {
		initialize();
	}

	public BaseUrgence (java.lang.Integer _idUrgence) {
		this.setIdUrgence(_idUrgence);
		initialize();
	}

	public BaseUrgence (
		java.lang.Integer _idUrgence,
		java.lang.Integer _gras,
		java.lang.String _libUrgence,
		java.lang.Integer _poidsUrgence) {

		this.setIdUrgence(_idUrgence);
		this.setGras(_gras);
		this.setLibUrgence(_libUrgence);
		this.setPoidsUrgence(_poidsUrgence);
		// initialize() runs last, so overrides see the values passed in.
		initialize();
	}

	protected void initialize () {}



	/**
	 * Cached hash. Integer.MIN_VALUE means not yet computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer _idUrgence;

	// fields
	private java.lang.Integer _gras;
	private java.lang.String _couleur;
	private java.lang.String _libUrgence;
	private java.lang.Integer _poidsUrgence;




	public java.lang.Integer getIdUrgence () {
		return _idUrgence;
	}

	/**
	 * Set the unique identifier of this class
	 * @param _idUrgence the new ID
	 */
	public void setIdUrgence (java.lang.Integer _idUrgence) {
		this._idUrgence = _idUrgence;
		// Resets the cache so hashCode is rebuilt from the new id.
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.lang.Integer getGras () {
		return _gras;
	}

	public void setGras (java.lang.Integer _gras) {
		this._gras = _gras;
	}



	public java.lang.String getCouleur () {
		return _couleur;
	}

	public void setCouleur (java.lang.String _couleur) {
		this._couleur = _couleur;
	}



	public java.lang.String getLibUrgence () {
		return _libUrgence;
	}

	public void setLibUrgence (java.lang.String _libUrgence) {
		this._libUrgence = _libUrgence;
	}



	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseUrgence)) return false;
		else {
			BaseUrgence mObj = (BaseUrgence) obj;
			// True only when both ids are non-null and equal. A null id on either side gives
			// false.
			if ((null != this.getIdUrgence()) && (null != mObj.getIdUrgence())) {
				return (this.getIdUrgence().equals(mObj.getIdUrgence()));
			}
		}
		return false;
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// With no id, returns the identity hash and leaves the cache empty, so the value may
			// change once an id is set.
			if (null == this.getIdUrgence()) return super.hashCode();
			else {
				// Hashes "<class name>:<id hash>". An id of 3 has Integer hash 3, giving "<class
				// name>:3".
				String hashStr = this.getClass().getName() + ":" + this.getIdUrgence().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}



	public java.lang.Integer getPoidsUrgence () {
		return _poidsUrgence;
	}

	public void setPoidsUrgence (java.lang.Integer _poidsUrgence) {
		this._poidsUrgence = _poidsUrgence;
	}



}
