/*
 * Serializable bean whose only state is a composite FicheServIntervPK key, so equals and hashCode
 * depend on that key alone. Constructors set the key, then call the empty initialize() hook.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

import vdm.allomairie.metier.FicheServIntervPK;

public abstract class BaseFicheServInterv implements Serializable {

	public static String PROP_ID = "id";


	// constructors
	public BaseFicheServInterv() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFicheServInterv(FicheServIntervPK _id) {
		setId(_id);
		initialize();
	}

	protected void initialize() {}



	/**
	 * Cached hash with Integer.MIN_VALUE as the not-yet-computed marker; setId restores it.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private FicheServIntervPK _id;




	/**
	 * Return the unique identifier of this class
	 */
	public FicheServIntervPK getId () {
		return _id;
	}

	/**
	 * Set the unique identifier of this class
	 */
	public void setId (FicheServIntervPK _id) {
		this._id = _id;
		this.hashCode = Integer.MIN_VALUE;
	}




	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseFicheServInterv)) return false;
		else {
			BaseFicheServInterv mObj = (BaseFicheServInterv) obj;
			// A null key on either side gives false; otherwise the key's equals decides.
			if (null != this.getId() && null != mObj.getId()) {
				return (this.getId().equals(mObj.getId()));
			}
		}
		return false;
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getId()) return super.hashCode();
			else {
				// Class name, colon and the key's hash form the string that is hashed and cached;
				// without a key the identity hash is returned uncached.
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
