/*
 * Composite key pairing a FicheServ with an Intervenant, where equality requires both parts to be
 * present on both sides. hashCode joins the two parts' hashes into a string and caches the
 * string's hash, and each setter clears that cache. There is no initialize() hook, and the
 * no-argument constructor leaves both parts null.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

import vdm.allomairie.metier.FicheServ;
import vdm.allomairie.metier.FicheServIntervPK;
import vdm.allomairie.metier.Intervenant;

public class BaseFicheServIntervPK implements Serializable {

    /**
     * Cached hash; Integer.MIN_VALUE is the marker for not yet computed.
     */
    private int hashCode = Integer.MIN_VALUE;
    private FicheServ _ficheServ;
    private Intervenant _intervenant;

    public BaseFicheServIntervPK() {}

    public BaseFicheServIntervPK(FicheServ _ficheServ,
            Intervenant _intervenant) {
        this.setFicheServ(_ficheServ);
        this.setIntervenant(_intervenant);
    }

    public FicheServ getFicheServ() {
        return _ficheServ;
    }

    public void setFicheServ(FicheServ _ficheServ) {
        this.hashCode = Integer.MIN_VALUE;
        this._ficheServ = _ficheServ;
    }

    public Intervenant getIntervenant() {
        return _intervenant;
    }

    public void setIntervenant(Intervenant _intervenant) {
        this.hashCode = Integer.MIN_VALUE;
        this._intervenant = _intervenant;
    }

    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        // The other object must be a FicheServIntervPK; the type of this object itself is not
        // checked.
        if (!(obj instanceof FicheServIntervPK)) {
            return false;
        } else {
            FicheServIntervPK mObj = (FicheServIntervPK) obj;
            if (null != this.getFicheServ() && null != mObj.getFicheServ()) {
                if (!this.getFicheServ().equals(mObj.getFicheServ())) {
                    return false;
                }
            } else {
                // A null part on either side gives false, so a key missing a part is never equal
                // to anything.
                return false;
            }
            if (null != this.getIntervenant() && null != mObj.getIntervenant()) {
                if (!this.getIntervenant().equals(mObj.getIntervenant())) {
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
            // If either part is null the identity hash is returned uncached, so the key hashes by
            // value once both parts are set.
            if (null == this.getFicheServ()) {
                return super.hashCode();
            } else {
                // With part hashes 5 and 9 the string is "5:9:", and its hash is cached; the cache
                // is refreshed only when a setter runs, not when a part's own hash changes.
                String oid = this.getFicheServ().hashCode() + "";
                sb.append(oid).append(":");
            }
            if (null == this.getIntervenant()) {
                return super.hashCode();
            } else {
                String oid = this.getIntervenant().hashCode() + "";
                sb.append(oid).append(":");
            }
            this.hashCode = sb.toString().hashCode();
        }
        return this.hashCode;
    }
}
