/*
 * Holds an Integer key and a label string as an abstract serializable bean. Constructors call the
 * setters and then the empty, overridable initialize hook. equals and the cached hashCode use only
 * the key, so two objects with the same key but different labels compare equal.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseInfoType  implements Serializable {

	/**
	 * Values match the property names used by the getters and setters.
	 */
	public static String PROP_ID_INFO_TYPE = "idInfoType";
	public static String PROP_LIB_INFO_TYPE = "libInfoType";


	// constructors
	public BaseInfoType () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseInfoType (java.lang.Integer _idInfoType) {
		this.setIdInfoType(_idInfoType);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseInfoType (
		java.lang.Integer _idInfoType,
		java.lang.String _libInfoType) {

		this.setIdInfoType(_idInfoType);
		this.setLibInfoType(_libInfoType);
		// initialize runs after the key and label are stored.
		initialize();
	}

	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE signals that the hash still has to be computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer _idInfoType;

	// fields
	private java.lang.String _libInfoType;




	/**
	 * Return the unique identifier of this class
     */
	public java.lang.Integer getIdInfoType () {
		return _idInfoType;
	}

	/**
	 * Set the unique identifier of this class
	 * @param _idInfoType the new ID
	 */
	public void setIdInfoType (java.lang.Integer _idInfoType) {
		this._idInfoType = _idInfoType;
		// Clears the cached hash so it follows the new key.
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.lang.String getLibInfoType () {
		return _libInfoType;
	}

	public void setLibInfoType (java.lang.String _libInfoType) {
		this._libInfoType = _libInfoType;
	}





	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof vdm.allomairie.metier.base.BaseInfoType)) return false;
		else {
			vdm.allomairie.metier.base.BaseInfoType mObj = (vdm.allomairie.metier.base.BaseInfoType) obj;
			// True only when both keys are non-null and equal.
			if ((this.getIdInfoType() != null) && (mObj.getIdInfoType() != null))
			{
				return (this.getIdInfoType().equals(mObj.getIdInfoType()));
			}
		}
		return false;
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without a key, returns the identity hash and caches nothing.
			if (null == this.getIdInfoType()) return super.hashCode();
			else {
				// Key 4 gives the runtime class name followed by ":4".
				String hashStr = this.getClass().getName() + ":" + this.getIdInfoType().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		// Prints the class name, "@" and the hex of hashCode().
		return super.toString();
	}


}
