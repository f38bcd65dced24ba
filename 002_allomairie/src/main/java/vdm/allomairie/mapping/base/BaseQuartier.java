/*
 * Holds the persistent state of a quartier row: an Integer key, a label and a link to an
 * Arrondissement. Identity depends on the key alone. Each constructor fills fields through the
 * setters and then calls initialize. equals and hashCode both read the key, and setIdQuartier
 * clears the cached hash so the two stay in step when the key changes.
 */
package vdm.allomairie.mapping.base;

import java.io.Serializable;

public abstract class BaseQuartier implements Serializable {

	public BaseQuartier () {
		// The hook runs last in every constructor, after the setters. An override therefore sees
		// the fields already set, but it runs before the subclass's own field initializers.
		initialize();
	}

	public BaseQuartier (Integer idQuartier) {
		this.setIdQuartier(idQuartier);
		initialize();
	}

	public BaseQuartier (Integer idQuartier, vdm.allomairie.metier.Arrondissement arrondissement, String libQuartier) {
		this.setIdQuartier(idQuartier);
		this.setArrondissement(arrondissement);
		this.setLibQuartier(libQuartier);
		initialize();
	}

	/**
	 * Empty by default, so subclasses override it only when they need extra setup.
	 */
	protected void initialize () {}

	/**
	 * Integer.MIN_VALUE marks the cache as empty; hashCode fills it once a key exists.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer _idQuartier;

	/**
	 * Property names as strings, matching the getters and setters of this class.
	 */
	public static String PROP_LIB_QUARTIER = "libQuartier";
	public static String PROP_ARRONDISSEMENT = "arrondissement";
	public static String PROP_ID_QUARTIER = "idQuartier";


 
	public Integer getIdQuartier() {
		return _idQuartier;
	}
	
	public void setIdQuartier(Integer _idQuartier) {
		this._idQuartier = _idQuartier;
		// Resets the cached hash so the next hashCode call recomputes it from the new key.
		this.hashCode = Integer.MIN_VALUE;
	}

	private String _libQuartier;

	public String getLibQuartier () {
		return _libQuartier;
	}
	
	public void setLibQuartier (String libQuartier) {
		this._libQuartier = libQuartier;
	}

	private vdm.allomairie.metier.Arrondissement _arrondissement;

	public vdm.allomairie.metier.Arrondissement getArrondissement () {
		return _arrondissement;
	}
	
	public void setArrondissement (vdm.allomairie.metier.Arrondissement arrondissement) {
		this._arrondissement = arrondissement;
	}


	public boolean equals(Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseQuartier)) return false;
		else {
			BaseQuartier mObj = (BaseQuartier) obj;
			// An object without a key equals nothing, not even itself, so instances with no key
			// are always distinct.
			if (null == this.getIdQuartier() || null == mObj.getIdQuartier()) return false;
			else return (this.getIdQuartier().equals(mObj.getIdQuartier()));
		}
	}

	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			// With no key, the identity hash is returned and nothing is cached, so a later
			// setIdQuartier yields a different hash.
			if (null == this.getIdQuartier()) return super.hashCode();
			else {
				// E.g. id 7 hashes the string "<base class name>:7", the same for every subclass.
				String hashStr = BaseQuartier.class.getName() + ":" + this.getIdQuartier().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
