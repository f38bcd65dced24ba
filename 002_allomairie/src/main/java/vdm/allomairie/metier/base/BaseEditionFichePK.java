package vdm.allomairie.metier.base;

import java.io.Serializable;

/**
 * Composite key of an edition record: edition and record.
 */

public class BaseEditionFichePK implements Serializable {
	// Constructors
    public BaseEditionFichePK () {}
    public BaseEditionFichePK (
                vdm.allomairie.metier.Edition edition,
                vdm.allomairie.metier.Fiche fiche) {
		this.setEdition(edition);
		this.setFiche(fiche);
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
		// edition and record.
		this.hashCode = Integer.MIN_VALUE;
		this._edition = edition;
	}

	private vdm.allomairie.metier.Fiche _fiche;
	
	/**
	 * Return the value associated with the column: ID_fiche
	 */
	public vdm.allomairie.metier.Fiche getFiche() {
		return _fiche;
	}

	/**
	 * Set the value related to the column: ID_fiche
	 * @param fiche the ID_fiche value
	 */
	public void setFiche (vdm.allomairie.metier.Fiche fiche) {
		this.hashCode = Integer.MIN_VALUE;
		this._fiche = fiche;
	}
	    
    /**
     * Integer.MIN_VALUE marks the hash as not yet computed.
     */
    private int hashCode = Integer.MIN_VALUE;

    public boolean equals (Object obj) {
        if (null == obj) return false;
        // obj must be an EditionFichePK, not merely this base class, for the keys to compare
        // equal.
        if (!(obj instanceof vdm.allomairie.metier.EditionFichePK)) return false;
        else {
            vdm.allomairie.metier.EditionFichePK mObj =
                    (vdm.allomairie.metier.EditionFichePK) obj;
            // Edition and fiche must each be non-null on both sides and equal; a null on either
            // side makes the keys unequal.
            if (null != this.getEdition() && null != mObj.getEdition()) {
               if (! this.getEdition().equals(mObj.getEdition())) return false;
            }
            else return false;
            
            if (null != this.getFiche() && null != mObj.getFiche()) {
                if (! this.getFiche().equals(mObj.getFiche())) return false;
             }
             else return false;
            return true;

        }
    }

    /**
     * Hash of the string built from the component hashes, e.g. 7 and 12 give "7:12:". If either
     * component is null, the identity hash is returned and not cached.
     */
    public int hashCode () {
        if (Integer.MIN_VALUE == this.hashCode) {
            StringBuffer sb = new StringBuffer();
            if (null == this.getEdition()) return super.hashCode();
            else {
                sb.append(this.getEdition().hashCode());
                sb.append(":");
            }
            if (null == this.getFiche()) return super.hashCode();
            else {
                sb.append(this.getFiche().hashCode());
                sb.append(":");
            }
            
            
            this.hashCode = sb.toString().hashCode();
        }
        return this.hashCode;
    }
}
