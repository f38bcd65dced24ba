/*
 * Serves as a two-part key made of a QuestRep and a Fiche. Each setter clears the cached hash, and
 * equals and hashCode only give value-based results once both parts are set.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public class BaseFicheQuestRepPK implements Serializable {

	private int hashCode = Integer.MIN_VALUE;


	private vdm.allomairie.metier.QuestRep _questRep;
	private vdm.allomairie.metier.Fiche _fiche;


	public BaseFicheQuestRepPK () {}
	
	public BaseFicheQuestRepPK (
		 vdm.allomairie.metier.QuestRep _questRep,
		 vdm.allomairie.metier.Fiche _fiche) {

		this.setQuestRep(_questRep);
		this.setFiche(_fiche);
	}


	public vdm.allomairie.metier.QuestRep getQuestRep () {
		return _questRep;
	}

	public void setQuestRep (vdm.allomairie.metier.QuestRep _questRep) {
		// Cleared first so a later hashCode call rebuilds from the new part.
		this.hashCode = Integer.MIN_VALUE;
		this._questRep = _questRep;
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
		// Only FicheQuestRepPK instances can match; a null part on either side, or unequal parts,
		// gives false.
		if (!(obj instanceof vdm.allomairie.metier.FicheQuestRepPK)) return false;
		else {
			vdm.allomairie.metier.FicheQuestRepPK mObj = (vdm.allomairie.metier.FicheQuestRepPK) obj;
			if (null != this.getQuestRep() && null != mObj.getQuestRep()) {
				if (!this.getQuestRep().equals(mObj.getQuestRep())) {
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
			if (null == this.getQuestRep()) return super.hashCode();
			else {
				// Hashes of 4 and 11 build "4:11:", whose String hash is cached; if either part is
				// null the identity hash is returned and nothing is stored.
				sb.append(this.getQuestRep().hashCode()).append(":");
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
