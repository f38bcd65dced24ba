/*
 * Abstract serializable base for a priority entry keyed by an Integer id, with a label and a
 * colour string. The required-field constructor sets only the id and the label, so couleur starts
 * as null. equals and hashCode rely solely on the id, and the hash is cached until setIdPriorite
 * clears it. Each constructor finishes by calling the overridable initialize hook.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BasePriorite implements Serializable {
    public static String PROP_COULEUR = "couleur";
    public static String PROP_LIB_PRIORITE = "libPriorite";
    public static String PROP_ID_PRIORITE = "idPriorite";


    // constructors
    public BasePriorite() {
        // Runs the subclass hook even when no field has been set.
        initialize();
    }

    /**
     * Constructor for primary key
     */
    public BasePriorite(Integer _idPriorite) {
        this.setIdPriorite(_idPriorite);
        initialize();
    }

    /**
     * Constructor for required fields
     */
    public BasePriorite(
              Integer _idPriorite,
            String _libPriorite) {

        this.setIdPriorite(_idPriorite);
        this.setLibPriorite(_libPriorite);
        initialize();
    }

    protected void initialize() {}

    /**
     * Cached hash code; Integer.MIN_VALUE marks it as not yet computed.
     */
    private int hashCode = Integer.MIN_VALUE;

    // primary key
    private Integer _idPriorite;

    // fields
    private String _couleur;
    private String _libPriorite;



    /**
     * Return the unique identifier of this class
     */
    public Integer getIdPriorite() {
        return _idPriorite;
    }

    /**
     * Set the unique identifier of this class
     */
    public void setIdPriorite(Integer _idPriorite) {
        this._idPriorite = _idPriorite;
        // A changed id makes the cached hash stale, so it is reset here.
        this.hashCode = Integer.MIN_VALUE;
    }

    public String getCouleur() {
        return _couleur;
    }

    public void setCouleur(String _couleur) {
        this._couleur = _couleur;
    }



    public String getLibPriorite() {
        return _libPriorite;
    }

    public void setLibPriorite(String _libPriorite) {
        this._libPriorite = _libPriorite;
    }

    



    public boolean equals(Object obj) {
        if (null == obj) return false;
        if (!(obj instanceof BasePriorite)) return false;
        else {
            BasePriorite mObj = (BasePriorite) obj;
            // A null id on either side yields false, so two unsaved priorities with the same label
            // are still unequal.
            if (null == this.getIdPriorite() || null == mObj.getIdPriorite()) return false;
            else return (this.getIdPriorite().equals(mObj.getIdPriorite()));
        }
    }

    public int hashCode() {
        if (Integer.MIN_VALUE == this.hashCode) {
            // Example: with id 3, the string is the runtime class name plus ":3", and its hash is
            // kept. With no id, the identity hash is returned each time without being cached.
            if (null == this.getIdPriorite()) return super.hashCode();
            else {
                String hashStr = this.getClass().getName() + ":" + this.getIdPriorite().hashCode();
                this.hashCode = hashStr.hashCode();
            }
        }
        return this.hashCode;
    }


    public String toString() {
        // Prints the class name and the hex form of the id-based hashCode.
        return super.toString();
    }


}
