/*
 * Composite key pairing a FicheAgenda with a Complement, with value equality and a hash cached in
 * a field where Integer.MIN_VALUE means not yet computed. Each setter clears that cache so the
 * next hashCode rebuilds it from both parts.
 */
package vdm.allomairie.metier;

import java.io.Serializable;

public class FicheAgendaComplementPK implements Serializable {

	/**
	 * hashCode temporary value
	 */
	private int hashCode = Integer.MIN_VALUE;

	/** FicheAgendaComplementPK primary key bean **/
	private FicheAgenda ficheAgenda;

	/**
	 * Get the ficheAgenda
	 */
	public FicheAgenda getFicheAgenda() {
		return ficheAgenda;
	}

	/**
	 * Set the ficheAgenda
	 */
	public void setFicheAgenda(FicheAgenda ficheAgenda) {
		// The cache is cleared before the part changes so a stale hash is not returned; changes
		// made inside the FicheAgenda object itself do not clear it.
		this.hashCode = Integer.MIN_VALUE;
		this.ficheAgenda = ficheAgenda;
	}

	/** FicheAgendaComplementPK primary key bean **/
	private Complement complement;

	/**
	 * Get the complement
	 */
	public Complement getComplement() {
		return complement;
	}

	/**
	 * Set the complement
	 */
	public void setComplement(Complement complement) {
		this.hashCode = Integer.MIN_VALUE;
		this.complement = complement;
	}

	public boolean equals(Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof FicheAgendaComplementPK)) return false;
		else {
			FicheAgendaComplementPK mObj = (FicheAgendaComplementPK) obj;
			// A null part on either side makes the keys unequal, so a key with a null part is not
			// even equal to itself.
			if (null != this.getFicheAgenda() && null != mObj.getFicheAgenda()) {
				if (!this.getFicheAgenda().equals(mObj.getFicheAgenda())) {
					return false;
				}
			}
			else {
				return false;
			}
			if (null != this.getComplement() && null != mObj.getComplement()) {
				if (!this.getComplement().equals(mObj.getComplement())) {
					return false;
				}
			}
			else {
				return false;
			}
			return true;
		}
	}

	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			StringBuffer sb = new StringBuffer();
			// With a part missing, Object's identity hash is returned and nothing is cached.
			if (null == this.getFicheAgenda()) return super.hashCode();
			sb.append(this.getFicheAgenda().hashCode());
			sb.append(":");
			if (null == this.getComplement()) return super.hashCode();
			sb.append(this.getComplement().hashCode());
			sb.append(":");
			// For part hashes 5 and 7 this caches "5:7:".hashCode(); a result of exactly
			// Integer.MIN_VALUE is recomputed on every call.
			this.hashCode = sb.toString().hashCode();
		}
		return this.hashCode;
	}

}
