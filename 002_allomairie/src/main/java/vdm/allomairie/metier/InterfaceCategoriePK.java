/*
 * Serializable composite key that pairs a Justificatif with a Manifestation. Two keys are equal
 * only when both parts are set on each side and each part is equal to its counterpart. The hash is
 * cached in a field, and either setter resets that field to Integer.MIN_VALUE, which marks it as
 * not yet computed.
 */
package vdm.allomairie.metier;

import java.io.Serializable;

/** Cle composee de la table metier. */
public class InterfaceCategoriePK
	implements
		Serializable
{
	/** Justificatif correspondant. */
    private Justificatif justificatif;
	/** Manifestation correspondante. */
    private Manifestation manifestation;

	/** Constructeur vide. */
	public InterfaceCategoriePK () {}

	/** Renvoie justificatif si renseigne. */
    public Justificatif getJustificatif ()
    {
        return justificatif;
    }

	/** Modifie le champ justificatif. */
    public void setJustificatif (Justificatif justificatif)
    {
        // Clears the cached hash so the next hashCode call recomputes it with the new
        // justificatif.
        this.hashCode = Integer.MIN_VALUE;
        this.justificatif = justificatif;
    }

	/** Renvoie manifestation si renseigne. */
    public Manifestation getManifestation ()
    {
        return manifestation;
    }

	/** Modifie le champ manifestation. */
    public void setManifestation (Manifestation manifestation)
    {
        // Same cache reset as in setJustificatif, so a changed manifestation is reflected in the
        // hash.
        this.hashCode = Integer.MIN_VALUE;
        this.manifestation = manifestation;
    }

	/** Determine l'egalite de deux instances de cette classe. */
	public boolean equals (Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		else if (!(obj instanceof InterfaceCategoriePK))
		{
			return false;
		}
		else
		{
			InterfaceCategoriePK mObj = (InterfaceCategoriePK) obj;
			// If the justificatif is missing on either key, the keys are unequal, even when both
			// are missing.
			if ((null == this.getJustificatif()) || (null == mObj.getJustificatif()))
			{
				return false;
			}
			else if (!(this.getJustificatif().equals(mObj.getJustificatif())))
			{
				return false;
			}

			if ((null == this.getManifestation()) || (null == mObj.getManifestation()))
			{
				return false;
			}
			else if (!(this.getManifestation().equals(mObj.getManifestation())))
			{
				return false;
			}

			return true;
		}
	}
	
	/** Valeur hashCode. */
	private int hashCode = Integer.MIN_VALUE;

	/** Calcule une valeur pour le hachage. */
	public int hashCode ()
	{
		// Integer.MIN_VALUE is the sentinel for "not computed yet".
		if (Integer.MIN_VALUE == this.hashCode)
		{
            StringBuffer sb = new StringBuffer();
            if (null == this.getJustificatif())
            {
                // Falls back to the identity hash without caching it, so the hash is tried again
                // after the part is set.
                return super.hashCode();
            }
            sb.append(this.getJustificatif().hashCode());
            sb.append(":");

            if (null == this.getManifestation())
            {
                return super.hashCode();
            }
            sb.append(this.getManifestation().hashCode());
            sb.append(":");
            // The string has the form "<justificatif hash>:<manifestation hash>:", for example
            // "7:12:" for part hashes 7 and 12, and its String hash is what gets cached.
            this.hashCode = sb.toString().hashCode();

		}

		return this.hashCode;
	}
}
