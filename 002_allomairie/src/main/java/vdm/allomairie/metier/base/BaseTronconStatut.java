/*
 * Holds a troncon status: a String id and a label, with getters, setters and constructors that
 * call initialize() last. equals and hashCode depend only on the id. The hash is cached until
 * setIdTronconStatut clears it.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseTronconStatut  implements Serializable {

	/**
	 * Property names as strings, matching the getter and setter names.
	 */
	public static String PROP_LIB_TRONCON_STATUT = "libTronconStatut";
	public static String PROP_ID_TRONCON_STATUT = "idTronconStatut";


	// constructors
	public BaseTronconStatut () {
		initialize();
	}

	public BaseTronconStatut (java.lang.String _idTronconStatut) {
		this.setIdTronconStatut(_idTronconStatut);
		initialize();
	}

	public BaseTronconStatut (java.lang.String _idTronconStatut, java.lang.String _libTronconStatut) {

		this.setIdTronconStatut(_idTronconStatut);
		this.setLibTronconStatut(_libTronconStatut);
		// initialize() is called after the setters, so an override sees the given id and label.
		initialize();
	}

	protected void initialize () {}



	/**
	 * Cached hash, with Integer.MIN_VALUE standing for not computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.String _idTronconStatut;

	// fields
	private java.lang.String _libTronconStatut;



	/**
	 * Return the unique identifier of this class
	 */
	public java.lang.String getIdTronconStatut () {
		return _idTronconStatut;
	}

	/**
	 * Set the unique identifier of this class
	 * @param _idTronconStatut the new ID
	 */
	public void setIdTronconStatut (java.lang.String _idTronconStatut) {
		this._idTronconStatut = _idTronconStatut;
		// Clearing the cache here makes the next hashCode reflect the new id.
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.lang.String getLibTronconStatut () {
		return _libTronconStatut;
	}

	public void setLibTronconStatut (java.lang.String _libTronconStatut) {
		this._libTronconStatut = _libTronconStatut;
	}



	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseTronconStatut)) return false;
		else {
			BaseTronconStatut mObj = (BaseTronconStatut) obj;
			// Equality needs both ids to be non-null. An object without an id is never equal to
			// anything, itself included.
			if ((null != this.getIdTronconStatut()) && (null != mObj.getIdTronconStatut())) {
				return (this.getIdTronconStatut().equals(mObj.getIdTronconStatut()));
			}
		}
		return false;
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without an id, the identity hash is returned and not cached.
			if (null == this.getIdTronconStatut()) return super.hashCode();
			else {
				// Builds the class name, a colon and the id's hash into one string, and keeps that
				// string's hash for later calls.
				String hashStr = this.getClass().getName() + ":" + this.getIdTronconStatut().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
