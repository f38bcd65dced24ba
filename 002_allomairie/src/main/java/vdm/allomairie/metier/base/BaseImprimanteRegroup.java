/*
 * Holds an Integer key and an Integer page count as an abstract serializable bean. Constructors
 * set values through the setters and end with the initialize hook. Identity is the key alone:
 * equals compares keys, and hashCode caches a value derived from the class name and the key.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseImprimanteRegroup  implements Serializable {

	/**
	 * Values match the property names, e.g. "nbPages" for getNbPages.
	 */
	public static String PROP_NB_PAGES = "nbPages";
	public static String PROP_ID_IMPRIMANTE_REGROUP = "idImprimanteRegroup";

	
	// constructors
	public BaseImprimanteRegroup () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseImprimanteRegroup (java.lang.Integer _idImprimanteRegroup) {
		this.setIdImprimanteRegroup(_idImprimanteRegroup);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseImprimanteRegroup (
		java.lang.Integer _idImprimanteRegroup,
		java.lang.Integer _nbPages) {

		this.setIdImprimanteRegroup(_idImprimanteRegroup);
		this.setNbPages(_nbPages);
		// The hook runs after both the key and nbPages are stored.
		initialize();
	}

	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE marks the hash as not computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer _idImprimanteRegroup;

	// fields
	private java.lang.Integer _nbPages;




	/**
	 * Return the unique identifier of this class
     */
	public java.lang.Integer getIdImprimanteRegroup () {
		return _idImprimanteRegroup;
	}

	/**
	 * Set the unique identifier of this class
	 * @param _idImprimanteRegroup the new ID
	 */
	public void setIdImprimanteRegroup (java.lang.Integer _idImprimanteRegroup) {
		this._idImprimanteRegroup = _idImprimanteRegroup;
		// Clears the cache so a later hashCode reflects the new key.
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.lang.Integer getNbPages () {
		return _nbPages;
	}

	public void setNbPages (java.lang.Integer _nbPages) {
		this._nbPages = _nbPages;
	}





	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof vdm.allomairie.metier.base.BaseImprimanteRegroup)) return false;
		else {
			vdm.allomairie.metier.base.BaseImprimanteRegroup mObj = (vdm.allomairie.metier.base.BaseImprimanteRegroup) obj;
			// A null key on either side gives false; the page count is never compared.
			if ((this.getIdImprimanteRegroup() != null) && (mObj.getIdImprimanteRegroup() != null))
			{
				return (this.getIdImprimanteRegroup().equals(mObj.getIdImprimanteRegroup()));
			}
		}
		return false;
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without a key the identity hash is returned uncached.
			if (null == this.getIdImprimanteRegroup()) return super.hashCode();
			else {
				// Key 12 gives the runtime class name followed by ":12", since an Integer hashes
				// to its value.
				String hashStr = this.getClass().getName() + ":" + this.getIdImprimanteRegroup().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		// The output is the class name, "@" and the hex of the key-based hashCode().
		return super.toString();
	}


}
