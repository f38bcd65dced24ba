/*
 * Holds a serializable record keyed by an Integer id with one String label. Each constructor calls
 * the overridable initialize hook after its setters have run. Equality and hashing depend only on
 * the id, and the hash is cached until setIdMotifReponse clears it.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseMotifReponse  implements Serializable {

	public static String PROP_LIB_MOTIF_REPONSE = "libMotifReponse";
	public static String PROP_ID_MOTIF_REPONSE = "idMotifReponse";


	// constructors
	public BaseMotifReponse () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseMotifReponse (java.lang.Integer idMotifReponse) {
		this.setIdMotifReponse(idMotifReponse);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseMotifReponse (
		java.lang.Integer idMotifReponse,
		java.lang.String libMotifReponse) {

		this.setIdMotifReponse(idMotifReponse);
		this.setLibMotifReponse(libMotifReponse);
		initialize();
	}

	/**
	 * Empty hook, invoked last in every constructor so that an override sees the fields already
	 * set.
	 */
	protected void initialize () {}



	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer _idMotifReponse;

	// fields
	private java.lang.String _libMotifReponse;



	/**
	 * Return the unique identifier of this class
	 */
	public java.lang.Integer getIdMotifReponse () {
		return _idMotifReponse;
	}

	/**
	 * Set the unique identifier of this class
	 * @param idMotifReponse the new ID
	 */
	public void setIdMotifReponse (java.lang.Integer idMotifReponse) {
		this._idMotifReponse = idMotifReponse;
		// Clearing the cache makes the next hashCode use the new id. Change the id only before the
		// record goes into a hash-based set.
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.lang.String getLibMotifReponse () {
		return _libMotifReponse;
	}

	public void setLibMotifReponse (java.lang.String libMotifReponse) {
		this._libMotifReponse = libMotifReponse;
	}



	public boolean equals (java.lang.Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseMotifReponse)) return false;
		else {
			BaseMotifReponse mObj = (BaseMotifReponse) obj;
			// If either id is null the result is false; otherwise the label is ignored and only
			// the ids are compared.
			if (null == this.getIdMotifReponse() || null == mObj.getIdMotifReponse()) return false;
			else return (this.getIdMotifReponse().equals(mObj.getIdMotifReponse()));
		}
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// With no id, the identity hash is returned and nothing is cached.
			if (null == this.getIdMotifReponse()) return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":" + this.getIdMotifReponse().hashCode();
				// For id 2 the string hashed is the runtime class name plus ":2", and that result
				// is cached.
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		// Produces the class name, "@" and the hex of the id-based hashCode().
		return super.toString();
	}


}
