/*
 * Composite key pairing a Fiche with an Integer prixFiche, giving value equality and a hash cached
 * in a field where Integer.MIN_VALUE marks it as not yet computed. Each setter resets that marker,
 * so the next hashCode rebuilds the hash from both parts.
 */
package vdm.allomairie.metier;

import java.io.Serializable;

public class FichePrixPK implements Serializable {

	/**
	 * hashCode temporary value
	 */
	private int hashCode = Integer.MIN_VALUE;

	/** FichePrixPK primary key bean **/
	private Fiche fiche;

	/**
	 * Get the fiche
	 */
	public Fiche getFiche() {
		return fiche;
	}

	/**
	 * Set the fiche
	 */
	public void setFiche(Fiche fiche) {
		this.hashCode = Integer.MIN_VALUE;
		this.fiche = fiche;
	}

	 /** FichePrixPK primary key bean **/
	private Integer prixFiche;

	/**
	 * Get the prixFiche
	 */
	public Integer getPrixFiche() {
		return prixFiche;
	}

	/**
	 * Set the prixFiche
	 */
	public void setPrixFiche(Integer prixFiche) {
		// Resetting here keeps the cache in step with the key; changing the Fiche object in place
		// does not reset it.
		this.hashCode = Integer.MIN_VALUE;
		this.prixFiche = prixFiche;
	}

    public boolean equals(Object obj) {
        if (null == obj) return false;
        if (!(obj instanceof FichePrixPK)) return false;
        else {
            FichePrixPK mObj = (FichePrixPK) obj;
            // Both sides need a non-null Fiche and prixFiche; otherwise equals returns false, even
            // when a key is compared with itself.
            if (null != this.getFiche() && null != mObj.getFiche()) {
                if (!this.getFiche().equals(mObj.getFiche())) {
                    return false;
                }
            }
            else {
                return false;
            }
            if (null != this.getPrixFiche() && null != mObj.getPrixFiche()) {
                if (!this.getPrixFiche().equals(mObj.getPrixFiche())) {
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
            if (null == this.getFiche()) return super.hashCode();
            sb.append(this.getFiche().hashCode());
            sb.append(":");
            // A missing part falls back to Object's identity hash, which is not cached.
            if (null == this.getPrixFiche()) return super.hashCode();
            // Integer's hash is its own value, so a Fiche hashing to 3 with prixFiche 12 gives
            // "3:12:".hashCode().
            sb.append(this.getPrixFiche().hashCode());
            sb.append(":");
            this.hashCode = sb.toString().hashCode();
        }
        return this.hashCode;
    }

}
