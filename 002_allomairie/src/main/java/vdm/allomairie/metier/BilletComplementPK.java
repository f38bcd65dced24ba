package vdm.allomairie.metier;

import java.io.Serializable;

/**
 * Classe BilletComplementPK.
 * Cette classe contient les champs de la clé primaire des Billet-Complément. Elle implémente l'interface Serializable.
 */
public class BilletComplementPK
	implements Serializable
	{
	/**
	 * Integer.MIN_VALUE marks the hash as not yet computed.
	 */
	private int hashCode = Integer.MIN_VALUE;
	private FicheAgendaBillet ficheAgendaBillet;
	private Complement complement;


	/**
	 * Constructeur de la classe <strong>BilletComplementPK</strong>.
	 */
	public BilletComplementPK()
		{
		}

	/**
	 *
	 * @return le fiche agenda billet
	 */
	public FicheAgendaBillet getFicheAgendaBillet()
		{
		return ficheAgendaBillet;
		}

	/**
	 *
	 * @param ficheAgendaBillet le fiche agenda billet à associer
	 */
	public void setFicheAgendaBillet(FicheAgendaBillet ficheAgendaBillet)
		{
		// Each setter resets the hash marker, because changing a part changes the key.
		this.hashCode = Integer.MIN_VALUE;
		this.ficheAgendaBillet = ficheAgendaBillet;
		}

	/**
	 *
	 * @return le complément
	 */
	public Complement getComplement()
		{
		return complement;
		}

	/**
	 *
	 * @param complement le complément à associer
	 */
	public void setComplement(Complement complement)
		{
		this.hashCode = Integer.MIN_VALUE;
		this.complement = complement;
		}

	/**
	 * Vérifie l'égalité entre deux objets.
	 * @param obj l'objet à comparer
	 * @return l'égalité entre deux objets
	 */
	public boolean equals(Object obj)
		{
		if (null == obj)
			{
			return false;
			}
		if (!(obj instanceof BilletComplementPK))
			{
			return false;
			}
		else
			{
			BilletComplementPK mObj = (BilletComplementPK) obj;
			// Both parts must be non-null on both sides. A key with a missing part equals no key,
			// not even itself.
			if (null != this.getFicheAgendaBillet() && null != mObj.getFicheAgendaBillet())
				{
				if (!this.getFicheAgendaBillet().equals(mObj.getFicheAgendaBillet()))
					{
					return false;
					}
				}
			else
				{
				return false;
				}
			if (null != this.getComplement() && null != mObj.getComplement())
				{
				if (!this.getComplement().equals(mObj.getComplement()))
					{
					return false;
					}
				}
			else
				{
				return false;
				}
			return true;
			}
		}

	/**
	 * Retourne le hashcode de l'objet.
	 * @return le hashcode de l'objet
	 */
	public int hashCode()
		{
		// Only the marker value leads into the computation below; any other stored value is
		// returned as it is.
		if (Integer.MIN_VALUE == this.hashCode)
			{
			StringBuffer sb = new StringBuffer();
			// If a part is missing, this falls back to Object's identity hash, which matches
			// equals treating such a key as equal to nothing.
			if (null == this.getFicheAgendaBillet()) return super.hashCode();
			sb.append(this.getFicheAgendaBillet().hashCode()).append(":");
			if (null == this.getComplement()) return super.hashCode();
			sb.append(this.getComplement().hashCode()).append(":");
			this.hashCode = sb.toString().hashCode();
			}
		return this.hashCode;
		}


	}
