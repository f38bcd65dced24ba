/*
 * Holds a serializable record keyed by an Integer id with one String label. Each constructor calls
 * the overridable initialize hook after its setters. Equality and hashing depend only on the id,
 * and the hash is cached until setIdMotifAppel resets it.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseMotifAppel  implements Serializable {

	public static String PROP_ID_MOTIF_APPEL = "idMotifAppel";
	public static String PROP_LIB_MOTIF_APPEL = "libMotifAppel";


	// constructors
	public BaseMotifAppel () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseMotifAppel (java.lang.Integer idMotifAppel) {
		this.setIdMotifAppel(idMotifAppel);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseMotifAppel (
		java.lang.Integer idMotifAppel,
		java.lang.String libMotifAppel) {

		this.setIdMotifAppel(idMotifAppel);
		this.setLibMotifAppel(libMotifAppel);
		initialize();
	}

	/**
	 * Empty hook, run at the end of every constructor once the fields are set.
	 */
	protected void initialize () {}



	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer _idMotifAppel;

	// fields
	private java.lang.String _libMotifAppel;



	/**
	 * Return the unique identifier of this class
	 */
	public java.lang.Integer getIdMotifAppel () {
		return _idMotifAppel;
	}

	/**
	 * Set the unique identifier of this class
	 * @param idMotifAppel the new ID
	 */
	public void setIdMotifAppel (java.lang.Integer idMotifAppel) {
		this._idMotifAppel = idMotifAppel;
		// Clearing the cache makes the next hashCode reflect the new id. Change the id only before
		// the object is stored in a hash-based set.
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.lang.String getLibMotifAppel () {
		return _libMotifAppel;
	}

	public void setLibMotifAppel (java.lang.String libMotifAppel) {
		this._libMotifAppel = libMotifAppel;
	}



	public boolean equals (java.lang.Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseMotifAppel)) return false;
		else {
			BaseMotifAppel mObj = (BaseMotifAppel) obj;
			// If either id is null the result is false, so records without ids never compare
			// equal.
			if (null == this.getIdMotifAppel() || null == mObj.getIdMotifAppel()) return false;
			else return (this.getIdMotifAppel().equals(mObj.getIdMotifAppel()));
		}
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without an id, the identity hash is returned uncached.
			if (null == this.getIdMotifAppel()) return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":" + this.getIdMotifAppel().hashCode();
				// For id 9 the string is the runtime class name plus ":9"; its hash is cached for
				// later calls.
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		// Yields the class name, "@" and the hex of the overridden id-based hashCode().
		return super.toString();
	}


}
