/*
 * Holds a serializable record keyed by an Integer id, with an Integer txtOblig value and a String
 * label. Each constructor sets its values first and then calls the initialize hook, which a
 * subclass can override. Equality and hashing depend only on the id, and the hash is cached until
 * setIdMotif clears it.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseMotif  implements Serializable {

	public static String PROP_ID_MOTIF = "idMotif";
	public static String PROP_LIB_MOTIF = "libMotif";
	public static String PROP_TXT_OBLIG = "txtOblig";


	// constructors
	public BaseMotif () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseMotif (java.lang.Integer idMotif) {
		this.setIdMotif(idMotif);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseMotif (
		java.lang.Integer idMotif,
		java.lang.Integer txtOblig,
		java.lang.String libMotif) {

		this.setIdMotif(idMotif);
		this.setTxtOblig(txtOblig);
		this.setLibMotif(libMotif);
		initialize();
	}

	/**
	 * Empty hook, called last in every constructor after the fields are set.
	 */
	protected void initialize () {}



	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer _idMotif;

	// fields
	private java.lang.Integer _txtOblig;
	private java.lang.String _libMotif;



	/**
	 * Return the unique identifier of this class
	 */
	public java.lang.Integer getIdMotif () {
		return _idMotif;
	}

	/**
	 * Set the unique identifier of this class
	 * @param idMotif the new ID
	 */
	public void setIdMotif (java.lang.Integer idMotif) {
		this._idMotif = idMotif;
		// Clearing the cache makes the next hashCode use the new id. Change the id only before the
		// object sits in a hash-based set.
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.lang.Integer getTxtOblig () {
		return _txtOblig;
	}

	public void setTxtOblig (java.lang.Integer txtOblig) {
		this._txtOblig = txtOblig;
	}



	public java.lang.String getLibMotif () {
		return _libMotif;
	}

	public void setLibMotif (java.lang.String libMotif) {
		this._libMotif = libMotif;
	}



	public boolean equals (java.lang.Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseMotif)) return false;
		else {
			BaseMotif mObj = (BaseMotif) obj;
			// If either id is null the result is false; otherwise only the ids decide.
			if (null == this.getIdMotif() || null == mObj.getIdMotif()) return false;
			else return (this.getIdMotif().equals(mObj.getIdMotif()));
		}
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// With no id, the identity hash is returned and not cached.
			if (null == this.getIdMotif()) return super.hashCode();
			else {
				// For id 4 this hashes the runtime class name plus ":4" and keeps the result.
				String hashStr = this.getClass().getName() + ":" + this.getIdMotif().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		// Returns the class name, "@" and the hex of the id-based hashCode().
		return super.toString();
	}


}
