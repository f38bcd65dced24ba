package vdm.allomairie.metier.base;

import java.io.Serializable;

import vdm.allomairie.metier.ObjetCondPK;

/**
 * Abstract base for a text entry keyed by an ObjetCondPK. Equality and hashing use only the key.
 */
public abstract class BaseObjetCond  implements Serializable {

	public static String PROP_TXT = "txt";


	public static String PROP_ID = "id";


	// constructors
	public BaseObjetCond () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseObjetCond (ObjetCondPK id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseObjetCond (
		ObjetCondPK _id,
		String _txt) {

		this.setId(_id);
		this.setTxt(_txt);
		initialize();
	}

	protected void initialize () {}



	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private ObjetCondPK _id;

	// fields
	private String _txt;




	/**
	 * Return the unique identifier of this class
	 */
	public ObjetCondPK getId () {
		return _id;
	}

	/**
	 * Set the unique identifier of this class
	 */
	public void setId (ObjetCondPK id) {
		this._id = id;
		// Clears the cached hash so it follows the new key. Changing the key while the object is
		// stored in a hash-based collection leaves it under its old hash.
		this.hashCode = Integer.MIN_VALUE;
	}




	/**
	 * Return the value associated with the column: TXT
	 */
	public String getTxt () {
		return _txt;
	}

	/**
	 * Set the value related to the column: TXT
	 * @param txt the TXT value
	 */
	public void setTxt (String txt) {
		this._txt = txt;
	}




	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseObjetCond)) return false;
		else {
			BaseObjetCond mObj = (BaseObjetCond) obj;
			// Null keys never compare equal, including an object compared with itself.
			if (null == this.getId() || null == mObj.getId()) return false;
			else return (this.getId().equals(mObj.getId()));
		}
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode () {
		// With a key, hashes "<class name>:<key hash>" once and caches it. Without one, returns
		// the identity hash uncached.
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getId()) return super.hashCode();
			else {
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
