/*
 * Abstract serializable base for a provenance entry with an Integer id, an Integer value named
 * gras and a label. The required-field constructor sets all three. Identity depends solely on the
 * id: equals compares ids, and hashCode hashes the runtime class name with the id. That hash is
 * cached until setIdProvenance resets it. The constructors end by calling the overridable
 * initialize hook.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseProvenance implements Serializable {
    public static String PROP_LIB_PROVENANCE = "libProvenance";
    public static String PROP_GRAS = "gras";
    public static String PROP_ID_PROVENANCE = "idProvenance";


    // constructors
    public BaseProvenance() {
        // Calls the subclass hook on an otherwise empty object.
        initialize();
    }

    /**
     * Constructor for primary key
     */
    public BaseProvenance(Integer _idProvenance) {
        this.setIdProvenance(_idProvenance);
        initialize();
    }

    /**
     * Constructor for required fields
     */
    public BaseProvenance(
              Integer _idProvenance,
            Integer _gras,
            String _libProvenance) {

        this.setIdProvenance(_idProvenance);
        this.setGras(_gras);
        this.setLibProvenance(_libProvenance);
        // Called after id, gras and label are all stored, so an override sees them.
        initialize();
    }

    protected void initialize() {}

    /**
     * Cached hash code; Integer.MIN_VALUE means "not computed yet".
     */
    private int hashCode = Integer.MIN_VALUE;

    // primary key
    private Integer _idProvenance;

    // fields
    private Integer _gras;
    private String _libProvenance;



    /**
     * Return the unique identifier of this class
     */
    public Integer getIdProvenance() {
        return _idProvenance;
    }

    /**
     * Set the unique identifier of this class
     */
    public void setIdProvenance(Integer _idProvenance) {
        this._idProvenance = _idProvenance;
        // The hash is derived from the id, so changing the id must drop the cached value.
        this.hashCode = Integer.MIN_VALUE;
    }

    public Integer getGras() {
        return _gras;
    }

    public void setGras(Integer _gras) {
        // Stored as given, including null; nothing here limits the range of values.
        this._gras = _gras;
    }



    public String getLibProvenance() {
        return _libProvenance;
    }

    public void setLibProvenance(String _libProvenance) {
        this._libProvenance = _libProvenance;
    }



    public boolean equals(Object obj) {
        if (null == obj) return false;
        if (!(obj instanceof BaseProvenance)) return false;
        else {
            BaseProvenance mObj = (BaseProvenance) obj;
            // False if either id is null, so label and gras never take part in equality.
            if (null == this.getIdProvenance() || null == mObj.getIdProvenance()) return false;
            else return (this.getIdProvenance().equals(mObj.getIdProvenance()));
        }
    }

    public int hashCode() {
        if (Integer.MIN_VALUE == this.hashCode) {
            // Example: with id 5, the string is the runtime class name plus ":5", and its String
            // hash is cached. Without an id, the identity hash is returned on every call without
            // caching.
            if (null == this.getIdProvenance()) return super.hashCode();
            else {
                String hashStr = this.getClass().getName() + ":" + this.getIdProvenance().hashCode();
                this.hashCode = hashStr.hashCode();
            }
        }
        return this.hashCode;
    }


    public String toString() {
        // Object's form, made of the class name and the hex of the id-based hashCode.
        return super.toString();
    }


}
