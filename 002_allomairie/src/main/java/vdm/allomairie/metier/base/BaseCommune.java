/*
 * Holds a commune as an Integer key and a String label with plain accessors, identifying instances
 * by the key only. hashCode derives from the runtime class name and key and is cached until
 * setIdCommune resets it. Each constructor calls the empty initialize hook after its setters.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseCommune  implements Serializable {

	public static String PROP_LIB_COMMUNE = "libCommune";
	public static String PROP_ID_COMMUNE = "idCommune";


	// constructors
	public BaseCommune () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseCommune (java.lang.Integer _idCommune) {
		this.setIdCommune(_idCommune);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseCommune (
		java.lang.Integer _idCommune,
		java.lang.String _libCommune) {

		this.setIdCommune(_idCommune);
		this.setLibCommune(_libCommune);
		initialize();
	}

	protected void initialize () {}



	// primary key
	private java.lang.Integer _idCommune;

	// fields
	private java.lang.String _libCommune;

	private int hashCode = Integer.MIN_VALUE;

	// primary key methods


	public java.lang.Integer getIdCommune () {
		return _idCommune;
	}

	/**
	 * Set the unique identifier of this class
	 * @param _idCommune the new ID
	 */
	public void setIdCommune (java.lang.Integer _idCommune) {
		this._idCommune = _idCommune;
		// Without this reset, hashCode would keep returning the value for the previous key while
		// equals already used the new one.
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.lang.String getLibCommune () {
		return _libCommune;
	}

	public void setLibCommune (java.lang.String _libCommune) {
		this._libCommune = _libCommune;
	}






	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseCommune)) return false;
		else {
			BaseCommune mObj = (BaseCommune) obj;
			if (null != this.getIdCommune() && null != mObj.getIdCommune()) {
				return (this.getIdCommune().equals(mObj.getIdCommune()));
			}
		}

		return false;
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// A null key returns the identity hash uncached, so two keyless instances are unequal
			// and usually hash apart.
			if (null == this.getIdCommune()) return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":" + this.getIdCommune().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}



	public String toString () {
		// Returns Object's text, the class name, '@' and the identity hash in hex, so the label is
		// not shown.
		return super.toString();
	}


}
