/*
 * Holds a voie type: a String id and a label, with constructors that call initialize() after their
 * setters. equals and hashCode rest on the id only, and the hash is cached until setIdVoieType
 * resets it.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseVoieType  implements Serializable {

	/**
	 * Property names as strings, matching the accessors.
	 */
	public static String PROP_ID_VOIE_TYPE = "idVoieType";
	public static String PROP_LIB_VOIE_TYPE = "libVoieType";


	// constructors
	public BaseVoieType () {
		initialize();
	}

	public BaseVoieType (java.lang.String _idVoieType) {
		this.setIdVoieType(_idVoieType);
		initialize();
	}

	public BaseVoieType (java.lang.String _idVoieType, java.lang.String _libVoieType) {

		this.setIdVoieType(_idVoieType);
		this.setLibVoieType(_libVoieType);
		// initialize() runs last, so an override sees the id and label.
		initialize();
	}

	protected void initialize () {}



	/**
	 * Cached hash. Integer.MIN_VALUE means not computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.String _idVoieType;

	// fields
	private java.lang.String _libVoieType;



	/**
	 * Return the unique identifier of this class
	 */
	public java.lang.String getIdVoieType () {
		return _idVoieType;
	}

	/**
	 * Set the unique identifier of this class
	 * @param _idVoieType the new ID
	 */
	public void setIdVoieType (java.lang.String _idVoieType) {
		this._idVoieType = _idVoieType;
		// Resetting the cache keeps the hash in step with the new id.
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.lang.String getLibVoieType () {
		return _libVoieType;
	}

	public void setLibVoieType (java.lang.String _libVoieType) {
		this._libVoieType = _libVoieType;
	}



	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseVoieType)) return false;
		else {
			BaseVoieType mObj = (BaseVoieType) obj;
			// Both ids must be non-null and equal. A missing id makes equals return false, even
			// against itself.
			if ((null != this.getIdVoieType()) && (null != mObj.getIdVoieType())) {
				return (this.getIdVoieType().equals(mObj.getIdVoieType()));
			}
		}
		return false;
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// While the id is null, returns the identity hash and does not cache it.
			if (null == this.getIdVoieType()) return super.hashCode();
			else {
				// Hashes "<class name>:<id hash>" and keeps the result for later calls.
				String hashStr = this.getClass().getName() + ":" + this.getIdVoieType().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
