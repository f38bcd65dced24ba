package vdm.allomairie.metier;

import java.io.Serializable;

/** Cle composee de la table metier. */
public class InterfaceTarifPK
	implements
		Serializable
{
	/** Manifestation correspondante. */
    private Manifestation manifestation;
	/** Concatènation du tarif avec complement. */
    private java.lang.String concatTarifCompl;

	/** Constructeur vide. */
	public InterfaceTarifPK () {}

	/** Renvoie manifestation si renseigne. */
    public Manifestation getManifestation ()
    {
        return manifestation;
    }

	/** Modifie le champ manifestation. */
    public void setManifestation (Manifestation manifestation)
    {
        // Changing a key part resets the cached hash to the Integer.MIN_VALUE sentinel, which
        // hashCode reads as not yet computed.
        this.hashCode = Integer.MIN_VALUE;
        this.manifestation = manifestation;
    }

	/** Renvoie concatTarifCompl si renseigne. */
    public java.lang.String getConcatTarifCompl ()
    {
        return concatTarifCompl;
    }

	/** Modifie le champ concatTarifCompl. */
    public void setConcatTarifCompl (java.lang.String concatTarifCompl)
    {
        // Same reset for the text part.
        this.hashCode = Integer.MIN_VALUE;
        this.concatTarifCompl = concatTarifCompl;
    }

	/** Determine l'egalite de deux instances de cette classe. */
	public boolean equals (Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		else if (!(obj instanceof InterfaceTarifPK))
		{
			return false;
		}
		else
		{
			InterfaceTarifPK mObj = (InterfaceTarifPK) obj;
			// A key with either part null never equals any key, so only fully populated keys
			// match.
			if ((null == this.getManifestation()) || (null == mObj.getManifestation()))
			{
				return false;
			}
			else if (!(this.getManifestation().equals(mObj.getManifestation())))
			{
				return false;
			}

			// The text part is compared with String.equals, so case and spacing must match
			// exactly.
			if ((null == this.getConcatTarifCompl()) || (null == mObj.getConcatTarifCompl()))
			{
				return false;
			}
			else if (!(this.getConcatTarifCompl().equals(mObj.getConcatTarifCompl())))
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
		// Integer.MIN_VALUE marks the cache as empty.
		if (Integer.MIN_VALUE == this.hashCode)
		{
            StringBuffer sb = new StringBuffer();
            if (null == this.getManifestation())
            {
                // Identity hash when a part is null, consistent with equals never matching such
                // keys.
                return super.hashCode();
            }
            sb.append(this.getManifestation().hashCode());
            sb.append(":");

            if (null == this.getConcatTarifCompl())
            {
                return super.hashCode();
            }
            sb.append(this.getConcatTarifCompl().hashCode());
            sb.append(":");

		}

		return this.hashCode;
	}
}
