/*
 * Composite key made of an AppelantType and a String code; it is a concrete class, unlike the
 * entity bases. Two keys are equal only when both parts are non-null on both sides and pairwise
 * equal. The hash is built from both parts' hashes and cached until either setter runs.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public class BaseAppelantPK  implements Serializable {

	// constructors
	public BaseAppelantPK () {}
	
	/**
	 * Both parts are stored through the setters, so the hash cache starts out cleared.
	 */
	public BaseAppelantPK (
		vdm.allomairie.metier.AppelantType appelantType,
		java.lang.String codeAppelant) {

		this.setAppelantType(appelantType);
		this.setCodeAppelant(codeAppelant);
	}

	private int hashCode = Integer.MIN_VALUE;

	// fields
	private vdm.allomairie.metier.AppelantType _appelantType;
	private java.lang.String _codeAppelant;



	public vdm.allomairie.metier.AppelantType getAppelantType () {
		return _appelantType;
	}

	public void setAppelantType (vdm.allomairie.metier.AppelantType appelantType) {
		// The cache is reset before the new value is stored, so the next hashCode call reads the
		// new type.
		this.hashCode = Integer.MIN_VALUE;
		this._appelantType = appelantType;
	}

	public java.lang.String getCodeAppelant () {
		return _codeAppelant;
	}

	public void setCodeAppelant (java.lang.String codeAppelant) {
		this.hashCode = Integer.MIN_VALUE;
		this._codeAppelant = codeAppelant;
	}






	public boolean equals (Object obj) {
		if (null == obj) return false;
		// The type test is against AppelantPK, not this base class, so a plain BaseAppelantPK that
		// is not an AppelantPK compares unequal to everything.
		if (!(obj instanceof vdm.allomairie.metier.AppelantPK)) return false;
		else {
			vdm.allomairie.metier.AppelantPK mObj = (vdm.allomairie.metier.AppelantPK) obj;
			// A null type on either side makes the keys unequal, even when both types are null.
			if (null != this.getAppelantType() && null != mObj.getAppelantType()) {
				if (!this.getAppelantType().equals(mObj.getAppelantType())) {
					return false;
				}
			}
			else {
				return false;
			}
			if (null != this.getCodeAppelant() && null != mObj.getCodeAppelant()) {
				if (!this.getCodeAppelant().equals(mObj.getCodeAppelant())) {
					return false;
				}
			}
			else {
				return false;
			}
			return true;
		}
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// For example, a type hash of 3 and the code "A", whose String hash is 65, give
			// "3:65:"; the hash of that string is then cached.
			StringBuffer sb = new StringBuffer();
			// If either part is missing, the identity hash is returned uncached, so the key hashes
			// differently once both parts are filled.
			if (null == this.getAppelantType()) {
				return super.hashCode();
			}
			else {
				sb.append(this.getAppelantType().hashCode()).append(":");
			}
			if (null == this.getCodeAppelant()) {
				return super.hashCode();
			}
			else {
				sb.append(this.getCodeAppelant().hashCode()).append(":");
			}
			this.hashCode = sb.toString().hashCode();
		}
		return this.hashCode;
	}
}
