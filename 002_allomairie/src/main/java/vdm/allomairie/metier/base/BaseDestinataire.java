package vdm.allomairie.metier.base;

import java.io.Serializable;

/**
 * This is an object that contains the data of a destinataire.
 */
public  abstract class BaseDestinataire   implements Serializable {

	/**
	 * Property names matching the getters without the "get" prefix.
	 */
	public static String PROP_DT_RECEP = "dtRecep";
	public static String PROP_MSG_SUP = "msgSup";
	public static String PROP_ID = "id";


	// constructors
	public BaseDestinataire () {
		// initialize() is the hook for subclasses and runs after the constructor's fields are set.
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseDestinataire (vdm.allomairie.metier.DestinatairePK id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Constructor with the identifier and the given fields
	 */
	public BaseDestinataire (
		vdm.allomairie.metier.DestinatairePK id,
		java.lang.Integer msgSup) {

		this.setId(id);
		this.setMsgSup(msgSup);
		initialize();
	}

	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE marks the cached hash as not yet computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private vdm.allomairie.metier.DestinatairePK _id;

	// fields
	private java.util.Date _dtRecep;
	private java.lang.Integer _msgSup;





	/**
	 * Return the unique identifier of this class
	 */
	public vdm.allomairie.metier.DestinatairePK getId () {
		return _id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param id the new ID
	 */
	public void setId (vdm.allomairie.metier.DestinatairePK id) {
		this._id = id;
		// The id is the only input to the hash, so changing it clears the cache.
		this.hashCode = Integer.MIN_VALUE;
	}




	/**
	 * Return the dtRecep value
	 */
	public java.util.Date getDtRecep () {
		return _dtRecep;
	}

	/**
	 * Set the dtRecep value
	 * @param dtRecep the new dtRecep value
	 */
	public void setDtRecep (java.util.Date dtRecep) {
		this._dtRecep = dtRecep;
	}



	/**
	 * Return the msgSup value
	 */
	public java.lang.Integer getMsgSup () {
		return _msgSup;
	}

	/**
	 * Set the msgSup value
	 * @param msgSup the new msgSup value
	 */
	public void setMsgSup (java.lang.Integer msgSup) {
		this._msgSup = msgSup;
	}



	/**
	 * Equality delegates to the composite key's equals, so both key parts must be present and
	 * match.
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseDestinataire)) return false;
		else {
			BaseDestinataire mObj = (BaseDestinataire) obj;
			if (null == this.getId() || null == mObj.getId()) return false;
			else return (this.getId().equals(mObj.getId()));
		}
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// With no key, the identity hash is used and not cached.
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
