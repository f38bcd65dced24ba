/*
 * Abstract serializable base for a problem entry made of an Integer id and a label. Identity is
 * the id alone: equals compares ids, and hashCode hashes the runtime class name joined to the id.
 * The result is cached until setIdProbleme changes the id. All constructors call initialize after
 * setting their fields, so a subclass can add set-up there.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseProbleme implements Serializable {
    public static String PROP_ID_PROBLEME = "idProbleme";
    public static String PROP_LIB_PROBLEME = "libProbleme";


    // constructors
    public BaseProbleme() {
        initialize();
    }

    /**
     * Constructor for primary key
     */
    public BaseProbleme(Integer _idProbleme) {
        this.setIdProbleme(_idProbleme);
        initialize();
    }

    /**
     * Constructor for required fields
     */
    public BaseProbleme(
              Integer _idProbleme,
            String _libProbleme) {

        this.setIdProbleme(_idProbleme);
        this.setLibProbleme(_libProbleme);
        initialize();
    }

    protected void initialize() {}

    /**
     * Cached hash code; Integer.MIN_VALUE stands for "not computed yet".
     */
    private int hashCode = Integer.MIN_VALUE;

    // primary key
    private Integer _idProbleme;

    // fields
    private String _libProbleme;



    /**
     * Return the unique identifier of this class
     */
    public Integer getIdProbleme() {
        return _idProbleme;
    }

    /**
     * Set the unique identifier of this class
     */
    public void setIdProbleme(Integer _idProbleme) {
        this._idProbleme = _idProbleme;
        // The cache depends on the id, so it is cleared whenever the id changes.
        this.hashCode = Integer.MIN_VALUE;
    }



    public String getLibProbleme() {
        return _libProbleme;
    }

    public void setLibProbleme(String _libProbleme) {
        this._libProbleme = _libProbleme;
    }



    public boolean equals(Object obj) {
        if (null == obj) return false;
        if (!(obj instanceof BaseProbleme)) return false;
        else {
            BaseProbleme mObj = (BaseProbleme) obj;
            // With a null id on either side the answer is false, even when the labels match.
            if (null == this.getIdProbleme() || null == mObj.getIdProbleme()) return false;
            else return (this.getIdProbleme().equals(mObj.getIdProbleme()));
        }
    }

    public int hashCode() {
        if (Integer.MIN_VALUE == this.hashCode) {
            // Example: with id 12, the string is the runtime class name plus ":12", and its hash
            // is cached. A null id falls back to the uncached identity hash.
            if (null == this.getIdProbleme()) return super.hashCode();
            else {
                String hashStr = this.getClass().getName() + ":" + this.getIdProbleme().hashCode();
                this.hashCode = hashStr.hashCode();
            }
        }
        return this.hashCode;
    }


    public String toString() {
        // Delegates to Object.toString, whose hex part comes from the overridden hashCode.
        return super.toString();
    }


}
