package vdm.allomairie.metier.base;

import java.io.Serializable;

/**
 * Composite key of an edition letter: edition, letter and link.
 */

public class BaseEditionCourrierPK implements Serializable {
	// Constructors
    public BaseEditionCourrierPK () {}
    public BaseEditionCourrierPK (
                vdm.allomairie.metier.Edition edition,
                vdm.allomairie.metier.Courrier courrier,
                Integer lien) {
		this.setEdition(edition);
		this.setCourrier(courrier);
		this.setLien(lien);
    }

	private vdm.allomairie.metier.Edition _edition;
	
	/**
	 * Return the value associated with the column: ID_EDITION
	 */
	public vdm.allomairie.metier.Edition getEdition() {
		return _edition;
	}

	/**
	 * Set the value related to the column: ID_EDITION
	 * @param edition the ID_EDITION value
	 */
	public void setEdition (vdm.allomairie.metier.Edition edition) {
		// Every key component setter clears the cached hash, so it always reflects the current
		// edition, letter and lien.
		this.hashCode = Integer.MIN_VALUE;
		this._edition = edition;
	}

	private vdm.allomairie.metier.Courrier _courrier;
	
	/**
	 * Return the value associated with the column: ID_COURRIER
	 */
	public vdm.allomairie.metier.Courrier getCourrier() {
		return _courrier;
	}

	/**
	 * Set the value related to the column: ID_COURRIER
	 * @param courrier the ID_COURRIER value
	 */
	public void setCourrier (vdm.allomairie.metier.Courrier courrier) {
		this.hashCode = Integer.MIN_VALUE;
		this._courrier = courrier;
	}
	
	private Integer _lien;
	
	/**
	 * Return the value associated with the column: LIEN
	 */
	public Integer getLien() {
		return _lien;
	}

	/**
	 * Set the value related to the column: LIEN
	 * @param lien the LIEN value
	 */
	public void setLien(Integer lien) {
		// lien is part of the key, so changing it also clears the cached hash.
		this.hashCode = Integer.MIN_VALUE;
		this._lien = lien;
	}
	    
    /**
     * Integer.MIN_VALUE marks the hash as not yet computed.
     */
    private int hashCode = Integer.MIN_VALUE;

    public boolean equals (Object obj) {
        if (null == obj) return false;
        // obj must be an EditionCourrierPK, not merely this base class, for the keys to compare
        // equal.
        if (!(obj instanceof vdm.allomairie.metier.EditionCourrierPK)) return false;
        else {
            vdm.allomairie.metier.EditionCourrierPK mObj =
                    (vdm.allomairie.metier.EditionCourrierPK) obj;
            // All three components must be non-null on both sides and equal; a single null on
            // either side makes the keys unequal.
            if (null != this.getEdition() && null != mObj.getEdition()) {
               if (! this.getEdition().equals(mObj.getEdition())) return false;
            }
            else return false;
            
            if (null != this.getCourrier() && null != mObj.getCourrier()) {
                if (! this.getCourrier().equals(mObj.getCourrier())) return false;
             }
             else return false;
            
            // lien is compared with Integer.equals, so distinct Integer objects holding the same
            // number match.
            if (null != this.getLien() && null != mObj.getLien()) {
                if (! this.getLien().equals(mObj.getLien())) return false;
             }
             else return false;
            
            
            return true;

        }
    }

    /**
     * Hash of the string built from the three component hashes, e.g. 7, 12 and lien 3 give
     * "7:12:3:". If any component is null, the identity hash is returned and not cached.
     */
    public int hashCode () {
        if (Integer.MIN_VALUE == this.hashCode) {
            StringBuffer sb = new StringBuffer();
            if (null == this.getEdition()) return super.hashCode();
            else {
                sb.append(this.getEdition().hashCode());
                sb.append(":");
            }
            if (null == this.getCourrier()) return super.hashCode();
            else {
                sb.append(this.getCourrier().hashCode());
                sb.append(":");
            }
            if (null == this.getLien()) return super.hashCode();
            else {
                sb.append(this.getLien().hashCode());
                sb.append(":");
            }
            
            this.hashCode = sb.toString().hashCode();
        }
        return this.hashCode;
    }
}
