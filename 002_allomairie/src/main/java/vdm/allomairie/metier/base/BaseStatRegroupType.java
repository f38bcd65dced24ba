/*
 * Holds a statistics regroup type record with an Integer id and a label, as an abstract
 * serializable base. Equality and hashing depend only on the id. hashCode computes its value from
 * the runtime class name and the id once, and caches it until setIdStatRegroupType clears the
 * cache.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseStatRegroupType  implements Serializable
{

	public static String PROP_ID_STAT_REGROUP_TYPE = "idStatRegroupType";
	public static String PROP_LIB_STAT_REGROUP_TYPE = "libStatRegroupType";


	// constructors
	public BaseStatRegroupType () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseStatRegroupType (java.lang.Integer idStatRegroupType) {
		this.setIdStatRegroupType(idStatRegroupType);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseStatRegroupType (
		java.lang.Integer idStatRegroupType,
		java.lang.String libStatRegroupType) {

		this.setIdStatRegroupType(idStatRegroupType);
		this.setLibStatRegroupType(libStatRegroupType);
		initialize();
	}

	/**
	 * Empty hook called last by each constructor, for subclasses to override.
	 */
	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE here means the hash has not been computed, and a computed hash equal to it
	 * would simply be recomputed on each call.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer _idStatRegroupType;

	// fields
	private java.lang.String _libStatRegroupType;



	/**
	 * Return the unique identifier of this class
	 */
	public java.lang.Integer getIdStatRegroupType () {
		return _idStatRegroupType;
	}

	/**
	 * Set the unique identifier of this class
	 * @param idStatRegroupType the new ID
	 */
	public void setIdStatRegroupType (java.lang.Integer idStatRegroupType) {
		this._idStatRegroupType = idStatRegroupType;
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.lang.String getLibStatRegroupType () {
		return _libStatRegroupType;
	}

	/**
	 * The label is not part of equals or hashCode, so this setter leaves the cached hash alone.
	 */
	public void setLibStatRegroupType (java.lang.String libStatRegroupType) {
		this._libStatRegroupType = libStatRegroupType;
	}





	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseStatRegroupType)) return false;
		else {
			BaseStatRegroupType mObj = (BaseStatRegroupType) obj;
			// A null id on either side makes the result false, even when comparing an instance
			// with itself.
			if (null == this.getIdStatRegroupType() || null == mObj.getIdStatRegroupType()) return false;
			else return (this.getIdStatRegroupType().equals(mObj.getIdStatRegroupType()));
		}
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// A record without an id gets the identity hash directly, with no caching.
			if (null == this.getIdStatRegroupType()) return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":" + this.getIdStatRegroupType().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
