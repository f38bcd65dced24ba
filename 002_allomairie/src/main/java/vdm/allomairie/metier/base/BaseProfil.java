/*
 * Abstract serializable base for a link between a user and a profile type, identified by the pair
 * rather than by a single id. Both setters clear the cached hash, since both values feed it.
 * equals accepts only Profil instances and requires both parts to be present and equal. hashCode
 * joins the two parts' hashes into a string and caches its hash.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

import vdm.allomairie.metier.Profil;
import vdm.allomairie.metier.ProfilType;
import vdm.allomairie.metier.Utilisateur;

public abstract class BaseProfil implements Serializable {
    public static String PROP_PROFIL_TYPE = "profilType";
    public static String PROP_UTILISATEUR = "utilisateur";

    // constructors
    public BaseProfil() {
        // Leaves both key parts null; equals stays false and hashCode stays uncached until both
        // are set.
        initialize();
    }
    public BaseProfil(
            Utilisateur _utilisateur,
            ProfilType _profilType) {

        this.setUtilisateur(_utilisateur);
        this.setProfilType(_profilType);
        initialize();
    }

    protected void initialize() {}


    /**
     * Cached hash code for the pair; Integer.MIN_VALUE means it must be rebuilt.
     */
    private int hashCode = Integer.MIN_VALUE;

    private Utilisateur _utilisateur;
    private ProfilType _profilType;

    /**
     * Return the unique identifier of this class
     */
    public Utilisateur getUtilisateur() {
        return _utilisateur;
    }

    /**
     * Set the unique identifier of this class
     */
    public void setUtilisateur(Utilisateur _utilisateur) {
        this._utilisateur = _utilisateur;
        // The user is half of the key, so changing it invalidates the cached hash.
        this.hashCode = Integer.MIN_VALUE;
    }

    /**
     * Return the unique identifier of this class
     */
    public ProfilType getProfilType() {
        return _profilType;
    }

    /**
     * Set the unique identifier of this class
     */
    public void setProfilType(ProfilType _profilType) {
        this._profilType = _profilType;
        // The profile type is the other half of the key and resets the cache the same way.
        this.hashCode = Integer.MIN_VALUE;
    }


    public boolean equals(Object obj) {
        if (null == obj) return false;
        // The type check is against Profil, not BaseProfil, so only objects of that class or its
        // subclasses can match.
        if (!(obj instanceof Profil)) return false;
        else {
            Profil mObj = (Profil) obj;
            // Each key part must be non-null on both sides and equal; any null or mismatch returns
            // false before the final true.
            if ((null == this.getUtilisateur()) || (null == mObj.getUtilisateur()))
                return false;
            else
                if (!(this.getUtilisateur().equals(mObj.getUtilisateur())))
                    return false;

            if ((null == this.getProfilType()) || (null == mObj.getProfilType()))
                return false;
            else
                if (!(this.getProfilType().equals(mObj.getProfilType())))
                    return false;
        }

        return true;
    }

    public int hashCode() {
        if (Integer.MIN_VALUE == this.hashCode) {
            // Example: a user hash of 12 and a profile type hash of 3 give the string "12:3:",
            // whose hash is cached. If either part is null, the identity hash is returned and
            // nothing is stored.
            StringBuffer sb = new StringBuffer();
            if (null == this.getUtilisateur())
                return super.hashCode();
            else
                sb.append(this.getUtilisateur().hashCode()).append(":");
            if (null == this.getProfilType())
                return super.hashCode();
            else
                sb.append(this.getProfilType().hashCode()).append(":");
            this.hashCode = sb.toString().hashCode();
        }
        return this.hashCode;
    }


    public String toString() {
        // Prints the class name and the hex form of the pair-based hashCode above.
        return super.toString();
    }


}
