/*
 * Serializable lookup bean pairing an Integer key with a label string, with equality and hashing
 * based only on the key. Constructors set the key and label, then call the empty initialize()
 * hook. setIdFicheServEtat resets the cached hash so hashCode is rebuilt from the new key.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseFicheServEtat implements Serializable {

	public static String PROP_ID_FICHE_SERV_ETAT = "idFicheServEtat";
	public static String PROP_LIB_FICHE_SERV_ETAT = "libFicheServEtat";


	// constructors
	public BaseFicheServEtat() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFicheServEtat(Integer _idFicheServEtat) {
		setIdFicheServEtat(_idFicheServEtat);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseFicheServEtat(
		Integer _idFicheServEtat,
		String _libFicheServEtat) {

		setIdFicheServEtat(_idFicheServEtat);
		setLibFicheServEtat(_libFicheServEtat);
		initialize();
	}

	protected void initialize() {}



	/**
	 * Cached hash; Integer.MIN_VALUE is the not-yet-computed marker that setIdFicheServEtat
	 * restores.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer _idFicheServEtat;

	// fields
	private String _libFicheServEtat;




	/**
	 * Return the unique identifier of this class
	 */
	public Integer getIdFicheServEtat () {
		return _idFicheServEtat;
	}

	/**
	 * Set the unique identifier of this class
	 */
	public void setIdFicheServEtat (Integer _idFicheServEtat) {
		this._idFicheServEtat = _idFicheServEtat;
		this.hashCode = Integer.MIN_VALUE;
	}




	public String getLibFicheServEtat () {
		return _libFicheServEtat;
	}

	public void setLibFicheServEtat (String _libFicheServEtat) {
		this._libFicheServEtat = _libFicheServEtat;
	}




	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseFicheServEtat)) return false;
		else {
			BaseFicheServEtat mObj = (BaseFicheServEtat) obj;
			// A null key on either side gives false, so label-only instances are never equal; two
			// objects with the same key are equal whatever their labels.
			if (null != this.getIdFicheServEtat() && null != mObj.getIdFicheServEtat()) {
				return (this.getIdFicheServEtat().equals(mObj.getIdFicheServEtat()));
			}
		}
		return false;
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// No key: the identity hash is returned uncached. With a key, "class name:key" is
			// hashed, e.g. "X:3" for key 3 in class X.
			if (null == this.getIdFicheServEtat()) return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":" + this.getIdFicheServEtat().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
