/*
 * Holds a theme record keyed by an Integer numTheme, with a label and an Integer gras value, as an
 * abstract serializable base. equals and hashCode depend on numTheme only. hashCode caches a hash
 * of the runtime class name and the number, and setNumTheme clears it. Constructors set values
 * through the setters, then call initialize.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseTheme  implements Serializable
{

	public static String PROP_GRAS = "gras";
	public static String PROP_NUM_THEME = "numTheme";
	public static String PROP_LIB_THEME = "libTheme";


	// constructors
	public BaseTheme () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseTheme (java.lang.Integer numTheme) {
		this.setNumTheme(numTheme);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseTheme (
		java.lang.Integer numTheme,
		java.lang.String libTheme,
		java.lang.Integer gras) {

		this.setNumTheme(numTheme);
		this.setLibTheme(libTheme);
		this.setGras(gras);
		initialize();
	}

	protected void initialize () {}



	/**
	 * Cached hash, where MIN_VALUE means it is computed on the next call.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer _numTheme;

	// fields
	private java.lang.String _libTheme;
	private java.lang.Integer _gras;



	/**
	 * Return the unique identifier of this class
	 */
	public java.lang.Integer getNumTheme () {
		return _numTheme;
	}

	/**
	 * Set the unique identifier of this class
	 * @param numTheme the new ID
	 */
	public void setNumTheme (java.lang.Integer numTheme) {
		this._numTheme = numTheme;
		// numTheme is the identity, so the cached hash is invalidated here.
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.lang.String getLibTheme () {
		return _libTheme;
	}

	public void setLibTheme (java.lang.String libTheme) {
		this._libTheme = libTheme;
	}



	public java.lang.Integer getGras () {
		return _gras;
	}

	public void setGras (java.lang.Integer gras) {
		// gras is stored as given, null included, and affects neither equals nor hashCode.
		this._gras = gras;
	}






	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseTheme)) return false;
		else {
			BaseTheme mObj = (BaseTheme) obj;
			// A null numTheme on either side gives false.
			if (null == this.getNumTheme() || null == mObj.getNumTheme()) return false;
			else return (this.getNumTheme().equals(mObj.getNumTheme()));
		}
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Themes without a number return the identity hash without caching it.
			if (null == this.getNumTheme()) return super.hashCode();
			else {
				// numTheme 4 produces the class name followed by ':4' before hashing.
				String hashStr = this.getClass().getName() + ":" + this.getNumTheme().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		// Returns Object's class-name-and-hash form, since no field is printed.
		return super.toString();
	}


}
