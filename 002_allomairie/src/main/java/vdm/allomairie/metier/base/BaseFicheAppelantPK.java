/*
 * Serves as a two-part key made of an Appelant and a Fiche. Both setters clear the cached hash
 * before assigning, and equals and hashCode need both parts set to give a value-based result.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public class BaseFicheAppelantPK implements Serializable {

	private int hashCode = Integer.MIN_VALUE;


	private vdm.allomairie.metier.Appelant _appelant;
	private vdm.allomairie.metier.Fiche _fiche;


	public BaseFicheAppelantPK () {}
	
	public BaseFicheAppelantPK (
		 vdm.allomairie.metier.Appelant _appelant,
		 vdm.allomairie.metier.Fiche _fiche) {

		this.setAppelant(_appelant);
		this.setFiche(_fiche);
	}


	public vdm.allomairie.metier.Appelant getAppelant () {
		return _appelant;
	}

	public void setAppelant (vdm.allomairie.metier.Appelant _appelant) {
		// Cleared before the part changes so the next hashCode call rebuilds it.
		this.hashCode = Integer.MIN_VALUE;
		this._appelant = _appelant;
	}

	public vdm.allomairie.metier.Fiche getFiche () {
		return _fiche;
	}

	public void setFiche (vdm.allomairie.metier.Fiche _fiche) {
		this.hashCode = Integer.MIN_VALUE;
		this._fiche = _fiche;
	}


	public boolean equals (Object obj) {
		if (null == obj) return false;
		// Only FicheAppelantPK instances can match; both parts must be non-null on both sides and
		// pairwise equal, else false.
		if (!(obj instanceof vdm.allomairie.metier.FicheAppelantPK)) return false;
		else {
			vdm.allomairie.metier.FicheAppelantPK mObj = (vdm.allomairie.metier.FicheAppelantPK) obj;
			if (null != this.getAppelant() && null != mObj.getAppelant()) {
				if (!this.getAppelant().equals(mObj.getAppelant())) {
					return false;
				}
			}
			else {
				return false;
			}
			if (null != this.getFiche() && null != mObj.getFiche()) {
				if (!this.getFiche().equals(mObj.getFiche())) {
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
				// Builds the string from the two parts' hashes, e.g. hashes 3 and 9 give "3:9:",
				// then stores that string's hash; a missing part returns the identity hash
				// uncached.
				sb.append(this.getAppelant().hashCode()).append(":");
			}
			if (null == this.getFiche()) return super.hashCode();
			else {
				sb.append(this.getFiche().hashCode()).append(":");
			}
			this.hashCode = sb.toString().hashCode();
		}
		return this.hashCode;
	}


}
