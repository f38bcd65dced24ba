/*
 * Abstract serializable base for a profile type with an Integer id and a label. Equality compares
 * ids only. The hash comes from the runtime class name and the id and is cached until
 * setIdProfilType changes the id. Each constructor calls initialize after storing its arguments,
 * giving subclasses a set-up hook.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseProfilType implements Serializable {
    public static String PROP_LIB_PROFIL_TYPE = "libProfilType";
    public static String PROP_ID_PROFIL_TYPE = "idProfilType";


    // constructors
    public BaseProfilType() {
        // The hook also runs when nothing has been set yet.
        initialize();
    }

    /**
     * Constructor for primary key
     */
    public BaseProfilType(Integer _idProfilType) {
        this.setIdProfilType(_idProfilType);
        initialize();
    }

    /**
     * Constructor for required fields
     */
    public BaseProfilType(
              Integer _idProfilType,
            String _libProfilType) {

        this.setIdProfilType(_idProfilType);
        this.setLibProfilType(_libProfilType);
        initialize();
    }

    protected void initialize() {}

    /**
     * Cached hash code; Integer.MIN_VALUE marks it as empty.
     */
    private int hashCode = Integer.MIN_VALUE;

    // primary key
    private Integer _idProfilType;

    // fields
    private String _libProfilType;



    /**
     * Return the unique identifier of this class
     */
    public Integer getIdProfilType() {
        return _idProfilType;
    }

    /**
     * Set the unique identifier of this class
     */
    public void setIdProfilType(Integer _idProfilType) {
        this._idProfilType = _idProfilType;
        // Clears the cached hash because it was derived from the previous id.
        this.hashCode = Integer.MIN_VALUE;
    }



    public String getLibProfilType() {
        return _libProfilType;
    }

    public void setLibProfilType(String _libProfilType) {
        this._libProfilType = _libProfilType;
    }



    public boolean equals(Object obj) {
        if (null == obj) return false;
        if (!(obj instanceof BaseProfilType)) return false;
        else {
            BaseProfilType mObj = (BaseProfilType) obj;
            // False whenever either id is null, so only persisted, id-bearing types compare equal.
            if (null == this.getIdProfilType() || null == mObj.getIdProfilType()) return false;
            else return (this.getIdProfilType().equals(mObj.getIdProfilType()));
        }
    }

    public int hashCode() {
        if (Integer.MIN_VALUE == this.hashCode) {
            // Example: with id 2, the string is the runtime class name plus ":2", and its hash is
            // cached. A null id returns the identity hash, which is not cached.
            if (null == this.getIdProfilType()) return super.hashCode();
            else {
                String hashStr = this.getClass().getName() + ":" + this.getIdProfilType().hashCode();
                this.hashCode = hashStr.hashCode();
            }
        }
        return this.hashCode;
    }


    public String toString() {
        // Uses Object.toString, so the hex part reflects the id-based hashCode.
        return super.toString();
    }


}
