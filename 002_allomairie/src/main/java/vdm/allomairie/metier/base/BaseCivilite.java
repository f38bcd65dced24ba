/*
 * Represents a civility entry as an Integer key with a full label and an abbreviated label, each
 * behind a getter and setter. The key alone decides equality and the hash, which is computed
 * lazily from the runtime class name and key and cached until setIdCivilite clears it.
 * Constructors may set the key or all three values, then call the overridable initialize.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseCivilite  implements Serializable {

	public static String PROP_ID_CIVILITE = "idCivilite";
	public static String PROP_LIB_ABREG_CIVILITE = "libAbregCivilite";
	public static String PROP_LIB_CIVILITE = "libCivilite";


	// constructors
	public BaseCivilite () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseCivilite (java.lang.Integer _idCivilite) {
		this.setIdCivilite(_idCivilite);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseCivilite (
		java.lang.Integer _idCivilite,
		java.lang.String _libCivilite,
		java.lang.String _libAbregCivilite) {

		this.setIdCivilite(_idCivilite);
		this.setLibCivilite(_libCivilite);
		this.setLibAbregCivilite(_libAbregCivilite);
		// initialize runs last, so an override can rely on both labels being set when the
		// three-argument constructor was used.
		initialize();
	}

	protected void initialize () {}



	// primary key
	private java.lang.Integer _idCivilite;

	// fields
	private java.lang.String _libCivilite;
	private java.lang.String _libAbregCivilite;

	/**
	 * Integer.MIN_VALUE is the not-yet-computed mark; a computed hash equal to it would simply be
	 * recomputed on each call, giving the same result.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key methods


	public java.lang.Integer getIdCivilite () {
		return _idCivilite;
	}

	/**
	 * Set the unique identifier of this class
	 * @param _idCivilite the new ID
	 */
	public void setIdCivilite (java.lang.Integer _idCivilite) {
		this._idCivilite = _idCivilite;
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.lang.String getLibCivilite () {
		return _libCivilite;
	}

	public void setLibCivilite (java.lang.String _libCivilite) {
		this._libCivilite = _libCivilite;
	}



	public java.lang.String getLibAbregCivilite () {
		return _libAbregCivilite;
	}

	public void setLibAbregCivilite (java.lang.String _libAbregCivilite) {
		this._libAbregCivilite = _libAbregCivilite;
	}






	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseCivilite)) return false;
		else {
			BaseCivilite mObj = (BaseCivilite) obj;
			if (null != this.getIdCivilite() && null != mObj.getIdCivilite()) {
				// Labels play no part: two instances with key 2 are equal even if their labels
				// differ.
				return (this.getIdCivilite().equals(mObj.getIdCivilite()));
			}
		}

		return false;
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getIdCivilite()) return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":" + this.getIdCivilite().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}



	public String toString () {
		return super.toString();
	}


}
