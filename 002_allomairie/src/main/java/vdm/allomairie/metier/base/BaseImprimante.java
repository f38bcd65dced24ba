/*
 * Holds an Integer key, a label string and an ImprimanteRegroup reference as an abstract
 * serializable bean. Constructors store values through the setters and then call the initialize
 * hook. equals and the cached hashCode depend only on the key; changing the label or the
 * ImprimanteRegroup reference leaves both unchanged.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseImprimante  implements Serializable {

	/**
	 * Values match the bean property names, e.g. "libImprimante" for getLibImprimante.
	 */
	public static String PROP_LIB_IMPRIMANTE = "libImprimante";
	public static String PROP_IMPRIMANTE_REGROUP = "imprimanteRegroup";
	public static String PROP_ID_IMPRIMANTE = "idImprimante";


	// constructors
	public BaseImprimante () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseImprimante (java.lang.Integer _idImprimante) {
		this.setIdImprimante(_idImprimante);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseImprimante (
		java.lang.Integer _idImprimante,
		vdm.allomairie.metier.ImprimanteRegroup _imprimanteRegroup,
		java.lang.String _libImprimante) {

		this.setIdImprimante(_idImprimante);
		this.setImprimanteRegroup(_imprimanteRegroup);
		this.setLibImprimante(_libImprimante);
		// initialize is called last, so an override sees the key, label and ImprimanteRegroup
		// reference already set.
		initialize();
	}

	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE means no cached hash yet.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer _idImprimante;

	// fields
	private java.lang.String _libImprimante;

	// many to one
	private vdm.allomairie.metier.ImprimanteRegroup _imprimanteRegroup;




	/**
	 * Return the unique identifier of this class
     */
	public java.lang.Integer getIdImprimante () {
		return _idImprimante;
	}

	/**
	 * Set the unique identifier of this class
	 * @param _idImprimante the new ID
	 */
	public void setIdImprimante (java.lang.Integer _idImprimante) {
		this._idImprimante = _idImprimante;
		// Resetting the cache makes the next hashCode call use the new key.
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.lang.String getLibImprimante () {
		return _libImprimante;
	}

	public void setLibImprimante (java.lang.String _libImprimante) {
		this._libImprimante = _libImprimante;
	}



	public vdm.allomairie.metier.ImprimanteRegroup getImprimanteRegroup () {
		return _imprimanteRegroup;
	}

	public void setImprimanteRegroup (vdm.allomairie.metier.ImprimanteRegroup _imprimanteRegroup) {
		this._imprimanteRegroup = _imprimanteRegroup;
	}



	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof vdm.allomairie.metier.base.BaseImprimante)) return false;
		else {
			vdm.allomairie.metier.base.BaseImprimante mObj = (vdm.allomairie.metier.base.BaseImprimante) obj;
			// Equal only when both keys are non-null and equal; a null key on either side gives
			// false.
			if ((this.getIdImprimante() != null) && (mObj.getIdImprimante() != null))
			{
				return (this.getIdImprimante().equals(mObj.getIdImprimante()));
			}
		}
		return false;
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without a key, the identity hash is returned and not cached.
			if (null == this.getIdImprimante()) return super.hashCode();
			else {
				// Key 3 gives the runtime class name followed by ":3"; the hash of that string is
				// what gets cached.
				String hashStr = this.getClass().getName() + ":" + this.getIdImprimante().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		// Object's toString prints the class name, "@" and the hex of hashCode(), so the text
		// follows the key once one is set.
		return super.toString();
	}


}
