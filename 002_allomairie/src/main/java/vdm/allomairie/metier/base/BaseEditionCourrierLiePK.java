package vdm.allomairie.metier.base;

import java.io.Serializable;

/**
 * Composite key of a linked letter: edition and letter.
 */

public class BaseEditionCourrierLiePK implements Serializable {
	// Constructors
    public BaseEditionCourrierLiePK () {}
    public BaseEditionCourrierLiePK (
                vdm.allomairie.metier.Edition edition,
                vdm.allomairie.metier.Courrier courrier) {
		this.setEdition(edition);
		this.setCourrier(courrier);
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
		// edition and letter.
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
	    
    /**
     * Integer.MIN_VALUE marks the hash as not yet computed.
     */
    private int hashCode = Integer.MIN_VALUE;

    public boolean equals (Object obj) {
        if (null == obj) return false;
        // obj must be an EditionCourrierLiePK, not merely this base class, for the keys to compare
        // equal.
        if (!(obj instanceof vdm.allomairie.metier.EditionCourrierLiePK)) return false;
        else {
            vdm.allomairie.metier.EditionCourrierLiePK mObj =
                    (vdm.allomairie.metier.EditionCourrierLiePK) obj;
            // Each component must be non-null on both sides and equal; a null on either side makes
            // the keys unequal.
            if (null != this.getEdition() && null != mObj.getEdition()) {
               if (! this.getEdition().equals(mObj.getEdition())) return false;
            }
            else return false;
            
            if (null != this.getCourrier() && null != mObj.getCourrier()) {
                if (! this.getCourrier().equals(mObj.getCourrier())) return false;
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
            if (null == this.getCourrier()) return super.hashCode();
            else {
                sb.append(this.getCourrier().hashCode());
                sb.append(":");
            }
            
            
            this.hashCode = sb.toString().hashCode();
        }
        return this.hashCode;
    }
}
