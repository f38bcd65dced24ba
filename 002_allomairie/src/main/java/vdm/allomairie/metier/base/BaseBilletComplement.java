/*
 * Abstract serializable holder of a BilletComplementPK key, a float price and an Integer count.
 * Unlike the other bases, it has no initialize hook and names its fields without underscores.
 * Equality and hashing use the key only, with the hash cached until setId replaces the key.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseBilletComplement  implements Serializable {


	// constructors
	public BaseBilletComplement () {}
	 
	/**
	 * The key is stored through setId so that the hash cache is reset.
	 */
	public BaseBilletComplement (vdm.allomairie.metier.BilletComplementPK id) {
		this.setId(id);
	}

	public BaseBilletComplement (
		vdm.allomairie.metier.BilletComplementPK id,
		float prixComplement,
		java.lang.Integer nombreComplement) {

		this.setId(id);
		this.setPrixComplement(prixComplement);
		this.setNombreComplement(nombreComplement);
	}

	/**
	 * Integer.MIN_VALUE marks the hash as not yet computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// fields
	private vdm.allomairie.metier.BilletComplementPK id;
	/**
	 * As a primitive float, the price defaults to 0.0 when not set and can never be null.
	 */
	private float prixComplement;
	private java.lang.Integer nombreComplement;




	
	public vdm.allomairie.metier.BilletComplementPK getId() {
		return id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param id the new ID
	 */
	public void setId(vdm.allomairie.metier.BilletComplementPK id) {
		this.id = id;
		// The hash depends only on the key, so replacing it must clear the cached value.
		this.hashCode = Integer.MIN_VALUE;
	}


	public float getPrixComplement() {
		return prixComplement;
	}

	public void setPrixComplement(float prixComplement) {
		this.prixComplement = prixComplement;
	}


	public java.lang.Integer getNombreComplement() {
		return nombreComplement;
	}

	public void setNombreComplement(java.lang.Integer nombreComplement) {
		this.nombreComplement = nombreComplement;
	}






	public boolean equals(Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseBilletComplement)) return false;
		else {
			BaseBilletComplement mObj = (BaseBilletComplement) obj;
			// Both keys must be non-null and equal; otherwise the result is false.
			if (null != this.getId() && null != mObj.getId()) {
				return (this.getId().equals(mObj.getId()));
			}
		}

		return false;
	}

	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getId()) return super.hashCode();
			else {
				// For example, a key whose hashCode is 9 gives the runtime class name plus ":9",
				// and that string is hashed and cached.
				String hashStr = this.getClass().getName() + ":" + this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


}
