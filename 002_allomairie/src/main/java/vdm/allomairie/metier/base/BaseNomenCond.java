/*
 * Holds a serializable record keyed by a composite NomenCondPK and one String. Equality and
 * hashing use only that key, through its own equals and hashCode. The initialize hook runs after
 * the setters in each constructor.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseNomenCond  implements Serializable {

	public static String PROP_TXT = "txt";
	public static String PROP_ID = "id";


	// constructors
	public BaseNomenCond () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseNomenCond (vdm.allomairie.metier.NomenCondPK id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseNomenCond (
		vdm.allomairie.metier.NomenCondPK id,
		java.lang.String txt) {
		this.setId(id);
		this.setTxt(txt);
		initialize();
	}

	/**
	 * Empty hook, called last in every constructor.
	 */
	protected void initialize () {}



	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private vdm.allomairie.metier.NomenCondPK _id;

	// fields
	private java.lang.String _txt;

	public java.lang.String getTxt () {
		return _txt;
	}

	public void setTxt (java.lang.String txt) {
		this._txt = txt;
	}

	/**
	 * Return the unique identifier of this class
	 */
	public vdm.allomairie.metier.NomenCondPK getId () {
		return _id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param id the new ID
	 */
	public void setId (vdm.allomairie.metier.NomenCondPK id) {
		this._id = id;
		// Only this setter clears the cache. Changing the key object in place through its own
		// setters leaves an already cached hash here unchanged.
		this.hashCode = Integer.MIN_VALUE;
	}


	public boolean equals (java.lang.Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseNomenCond)) return false;
		else {
			BaseNomenCond mObj = (BaseNomenCond) obj;
			// If either key is null the result is false. Otherwise equality is whatever the key's
			// equals decides.
			if (null == this.getId() || null == mObj.getId()) return false;
			else return (this.getId().equals(mObj.getId()));
		}
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getId()) return super.hashCode();
			else {
				// The runtime class name plus ":" plus the key's hash, for example ":" followed by
				// the key's hash value, is hashed once and then cached.
				String hashStr = this.getClass().getName() + ":" + this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
