/*
 * Holds an Integer key, a label and four more strings (urlInterface, urlRetour, urlParametre,
 * cleInterface) as an abstract serializable bean. Constructors set only the key, or the key and
 * the label, through the setters, with no initialize hook; the other four strings stay null until
 * their setters are called. equals and hashCode use only the key, and hashCode caches its value
 * until the key changes. None of the four extra strings has any part in equality or hashing.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseInterfacePaiement implements Serializable {

    /**
     * Each constant holds a property name, e.g. "urlRetour" for getUrlRetour and setUrlRetour.
     */
    public static String PROP_ID_INTERFACE_PAIEMENT = "idInterfacePaiement";
    public static String PROP_LIB_INTERFACE_PAIEMENT = "libInterfacePaiement";
    public static String PROP_URL_INTERFACE = "urlInterface";
    public static String PROP_URL_RETOUR = "urlRetour";
    public static String PROP_URL_PARAMETRE = "urlParametre";
    public static String PROP_CLE_INTERFACE = "cleInterface";


    // constructors
    public BaseInterfacePaiement() {
    }

    /**
     * Constructor for primary key
     */
    public BaseInterfacePaiement(java.lang.Integer idInterfacePaiement) {
        this.setIdInterfacePaiement(idInterfacePaiement);
    }

    /**
     * Constructor for required fields
     */
    public BaseInterfacePaiement(
            java.lang.Integer idInterfacePaiement,
            java.lang.String libInterfacePaiement) {

        // Only the key and label are set here; the four other string fields start as null.
        this.setIdInterfacePaiement(idInterfacePaiement);
        this.setLibInterfacePaiement(libInterfacePaiement);
    }

    /**
     * Integer.MIN_VALUE marks the hash as not computed.
     */
    private int hashCode = Integer.MIN_VALUE;

    // primary key
    private java.lang.Integer idInterfacePaiement;
    // fields
    private java.lang.String libInterfacePaiement;
    /**
     * Plain strings with no checks; a setter stores whatever it is given, null included.
     */
    private java.lang.String urlInterface;
    private java.lang.String urlRetour;
    private java.lang.String urlParametre;
    private java.lang.String cleInterface;

    /**
     * Return the unique identifier of this class
     */
    public java.lang.Integer getIdInterfacePaiement() {
        return idInterfacePaiement;
    }

    /**
     * Set the unique identifier of this class
     *
     * @param idInterfacePaiement the new ID
     */
    public void setIdInterfacePaiement(java.lang.Integer idInterfacePaiement) {
        this.idInterfacePaiement = idInterfacePaiement;
        // Resetting the cache makes the next hashCode call use the new key.
        this.hashCode = Integer.MIN_VALUE;
    }

    public java.lang.String getLibInterfacePaiement() {
        return libInterfacePaiement;
    }

    public void setLibInterfacePaiement(java.lang.String libInterfacePaiement) {
        this.libInterfacePaiement = libInterfacePaiement;
    }

    public java.lang.String getUrlInterface() {
        return urlInterface;
    }

    public void setUrlInterface(java.lang.String urlInterface) {
        this.urlInterface = urlInterface;
    }

    public java.lang.String getUrlRetour() {
        return urlRetour;
    }

    public void setUrlRetour(java.lang.String urlRetour) {
        this.urlRetour = urlRetour;
    }

    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        if (!(obj instanceof vdm.allomairie.metier.base.BaseInterfacePaiement)) {
            return false;
        } else {
            vdm.allomairie.metier.base.BaseInterfacePaiement mObj = (vdm.allomairie.metier.base.BaseInterfacePaiement) obj;
            // Equal only when both keys are non-null and equal; the label and the four strings are
            // ignored.
            if ((this.getIdInterfacePaiement() != null) && (mObj.getIdInterfacePaiement() != null)) {
                return (this.getIdInterfacePaiement().equals(mObj.getIdInterfacePaiement()));
            }
        }
        return false;
    }

    public int hashCode() {
        if (Integer.MIN_VALUE == this.hashCode) {
            // Without a key, the identity hash is returned and not cached, so a key set later
            // yields a key-based value.
            if (null == this.getIdInterfacePaiement()) {
                return super.hashCode();
            } else {
                // Key 2 gives the runtime class name followed by ":2"; the hash of that string is
                // cached.
                String hashStr = this.getClass().getName() + ":" + this.getIdInterfacePaiement().hashCode();
                this.hashCode = hashStr.hashCode();
            }
        }
        return this.hashCode;
    }

    /**
     * @return the urlParametre
     */
    public java.lang.String getUrlParametre() {
        // Returns the stored string as is; null if it was never set.
        return urlParametre;
    }

    /**
     * @param urlParametre the urlParametre to set
     */
    public void setUrlParametre(java.lang.String urlParametre) {
        this.urlParametre = urlParametre;
    }

    /**
     * @return the cleInterface
     */
    public java.lang.String getCleInterface() {
        return cleInterface;
    }

    /**
     * @param cleInterface the cleInterface to set
     */
    public void setCleInterface(java.lang.String cleInterface) {
        // Stores the value without changing the cached hash, since the hash depends only on the
        // key.
        this.cleInterface = cleInterface;
    }
}
