/*
 * Composite key pairing a Fiche with an Integer ordre, where equality needs both parts present and
 * equal on both sides. hashCode joins the parts' hashes into a string and caches its hash, and
 * both setters reset that cache first. The no-argument constructor leaves both parts null.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheServPK;

public class BaseFicheServPK implements Serializable {

    /**
     * Cached hash; Integer.MIN_VALUE means not yet computed.
     */
    private int hashCode = Integer.MIN_VALUE;
    private Fiche _fiche;
    private Integer _ordre;

    public BaseFicheServPK() {}

    public BaseFicheServPK(Fiche _fiche,
            Integer _ordre) {
        this.setFiche(_fiche);
        this.setOrdre(_ordre);
    }

    public Fiche getFiche() {
        return _fiche;
    }

    public void setFiche(Fiche _fiche) {
        this.hashCode = Integer.MIN_VALUE;
        this._fiche = _fiche;
    }

    public Integer getOrdre() {
        return _ordre;
    }

    public void setOrdre(Integer _ordre) {
        this.hashCode = Integer.MIN_VALUE;
        this._ordre = _ordre;
    }

    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        // Only a FicheServPK can match; the type of this object itself is not checked.
        if (!(obj instanceof FicheServPK)) {
            return false;
        } else {
            FicheServPK mObj = (FicheServPK) obj;
            if (null != this.getFiche() && null != mObj.getFiche()) {
                if (!this.getFiche().equals(mObj.getFiche())) {
                    return false;
                }
            } else {
                return false;
            }
            // ordre is compared by Integer value, and a null part on either side gives false.
            if (null != this.getOrdre() && null != mObj.getOrdre()) {
                if (!this.getOrdre().equals(mObj.getOrdre())) {
                    return false;
                }
            } else {
                return false;
            }
            return true;
        }
    }

    public int hashCode() {
        if (Integer.MIN_VALUE == this.hashCode) {
            StringBuffer sb = new StringBuffer();
            // A null part makes hashCode return the identity hash without caching it.
            if (null == this.getFiche()) {
                return super.hashCode();
            } else {
                String oid = this.getFiche().hashCode() + "";
                sb.append(oid).append(":");
            }
            if (null == this.getOrdre()) {
                return super.hashCode();
            } else {
                // Integer's hash is its value, so a Fiche hash of 12 and ordre 3 give the string
                // "12:3:", whose hash is cached until a setter runs.
                String oid = this.getOrdre().hashCode() + "";
                sb.append(oid).append(":");
            }
            this.hashCode = sb.toString().hashCode();
        }
        return this.hashCode;
    }
}
