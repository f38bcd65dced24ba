/*
 * Abstract serializable base for a payment type keyed by an Integer id. It holds a label, a
 * deferred-payment value stored as an Integer, and a day count. Identity rests only on the id:
 * equals compares ids, and hashCode is derived from the runtime class name plus the id. That hash
 * is cached in a field that setIdPaiementType clears. The id and required-field constructors set
 * their fields and then call initialize, a no-op hook that subclasses may override.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BasePaiementType implements Serializable {
    /**
     * String forms of the bean property names, matching the getter and setter names, so other code
     * can name a property without spelling it by hand.
     */
    public static String PROP_LIB_PAIEMENT_TYPE = "libPaiementType";
    public static String PROP_ID_PAIEMENT_TYPE = "idPaiementType";
    public static String PROP_PAIEMENT_DIFFERE = "paiementDiffere";
    public static String PROP_NB_JOUR_DELAI = "nbJourDelai";

    // constructors
    public BasePaiementType() {}

    /**
     * Constructor for primary key
     */
    public BasePaiementType(Integer idPaiementType) {
        this.setIdPaiementType(idPaiementType);
        // The hook runs after the id is stored, so an override already sees it.
        initialize();
    }

    /**
     * Constructor for required fields
     */
    public BasePaiementType(
              Integer idPaiementType,
            String libPaiementType,
            Integer paiementDiffere) {

        // Only idPaiementType, libPaiementType and paiementDiffere are set here; nbJourDelai stays
        // null until setNbJourDelai is called.
        this.setIdPaiementType(idPaiementType);
        this.setLibPaiementType(libPaiementType);
        this.setPaiementDiffere(paiementDiffere);
        initialize();
    }

    protected void initialize() {}

    /**
     * Cached hash code; Integer.MIN_VALUE means "not computed yet".
     */
    private int hashCode = Integer.MIN_VALUE;

    // primary key
    private Integer idPaiementType;

    // fields
    private String libPaiementType;
    private Integer paiementDiffere;
    private Integer nbJourDelai;
    
    /**
     * Return the unique identifier of this class
     */
    public Integer getIdPaiementType() {
        return idPaiementType;
    }

    /**
     * Set the unique identifier of this class
     */
    public void setIdPaiementType(Integer idPaiementType) {
        this.idPaiementType = idPaiementType;
        // The hash is built from the id, so a new id must discard the cached value.
        this.hashCode = Integer.MIN_VALUE;
    }

    public String getLibPaiementType() {
        return libPaiementType;
    }

    public void setLibPaiementType(String libPaiementType) {
        this.libPaiementType = libPaiementType;
    }

    
    public boolean equals(Object obj) {
        if (null == obj) return false;
        if (!(obj instanceof BasePaiementType)) return false;
        else {
            BasePaiementType mObj = (BasePaiementType) obj;
            // If either side has a null id the result is false, so objects without an id never
            // match by value.
            if (null == this.getIdPaiementType() || null == mObj.getIdPaiementType()) return false;
            else return (this.getIdPaiementType().equals(mObj.getIdPaiementType()));
        }
    }

    public int hashCode() {
        // Example: with id 7, the string is the runtime class name followed by ":7", and its
        // String hash is stored. With a null id the identity hash is returned and nothing is
        // cached.
        if (Integer.MIN_VALUE == this.hashCode) {
            if (null == this.getIdPaiementType()) return super.hashCode();
            else {
                String hashStr = this.getClass().getName() + ":" + this.getIdPaiementType().hashCode();
                this.hashCode = hashStr.hashCode();
            }
        }
        return this.hashCode;
    }


	public Integer getPaiementDiffere() {
		return paiementDiffere;
	}


	public void setPaiementDiffere(Integer paiementDiffere) {
		this.paiementDiffere = paiementDiffere;
	}


	public Integer getNbJourDelai() {
		return nbJourDelai;
	}


	public void setNbJourDelai(Integer nbJourDelai) {
		this.nbJourDelai = nbJourDelai;
	}


	
}
