/*
 * Forms a two-part key from an Appelant and a String value. Both parts must be present for
 * equality or a stable hash: equals requires non-null, equal parts on both sides, and hashCode
 * joins the parts' hashes into a string whose hash it caches. Each setter clears that cache before
 * assigning.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public class BaseCommunicationPK  implements Serializable {

	// fields
	private vdm.allomairie.metier.Appelant _appelant;
	private java.lang.String _valeurCommunication;

	private int hashCode = Integer.MIN_VALUE;


	// constructors
	public BaseCommunicationPK () {}

	public BaseCommunicationPK (
		vdm.allomairie.metier.Appelant _appelant,
		java.lang.String _valeurCommunication) {

		this.setAppelant(_appelant);
		this.setValeurCommunication(_valeurCommunication);
	}



	public vdm.allomairie.metier.Appelant getAppelant () {
		return _appelant;
	}

	public void setAppelant (vdm.allomairie.metier.Appelant _appelant) {
		this.hashCode = Integer.MIN_VALUE;
		this._appelant = _appelant;
	}



	public java.lang.String getValeurCommunication () {
		return _valeurCommunication;
	}

	public void setValeurCommunication (java.lang.String _valeurCommunication) {
		this.hashCode = Integer.MIN_VALUE;
		this._valeurCommunication = _valeurCommunication;
	}



	public boolean equals (Object obj) {
		if (null == obj) return false;
		// The argument must be a CommunicationPK, not just this base type, and each part is
		// checked in turn, returning false at the first null or mismatch.
		if (!(obj instanceof vdm.allomairie.metier.CommunicationPK)) return false;
		else {
			vdm.allomairie.metier.CommunicationPK mObj = (vdm.allomairie.metier.CommunicationPK) obj;
			if (null != this.getAppelant() && null != mObj.getAppelant()) {
				if (!this.getAppelant().equals(mObj.getAppelant())) {
					return false;
				}
			}
			else {
				return false;
			}
			if (null != this.getValeurCommunication() && null != mObj.getValeurCommunication()) {
				if (!this.getValeurCommunication().equals(mObj.getValeurCommunication())) {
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
			StringBuffer sb = new StringBuffer();
			if (null == this.getAppelant()) return super.hashCode();
			else {
				// With an Appelant hash of 12 and value "abc" (hash 96354), the string becomes
				// "12:96354:" and its hash is cached.
				sb.append(this.getAppelant().hashCode())
					.append(":");
			}
			// A missing value also falls back to Object's identity hash, uncached, even though the
			// Appelant part was already appended.
			if (null == this.getValeurCommunication()) return super.hashCode();
			else {
				sb.append(this.getValeurCommunication().hashCode())
					.append(":");
			}
			this.hashCode = sb.toString().hashCode();
		}
		return this.hashCode;
	}


}
