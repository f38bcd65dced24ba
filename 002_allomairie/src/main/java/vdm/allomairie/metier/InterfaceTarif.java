package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseInterfaceTarif;

/** Table metier interface tarif dans la base de donnees. */
public class InterfaceTarif extends BaseInterfaceTarif
{
	/** Constructeur simple. */
	public InterfaceTarif ()
	{
		super();
	}

	/** Constructeur en fournissant une cle complete. */
	public InterfaceTarif (
		vdm.allomairie.metier.InterfaceTarifPK _id
	)
	{
		super(
			_id
		);
	}

	/** Constructeur en fournissant une cle complete et les attributs de la classe seulement. */
	public InterfaceTarif (
		vdm.allomairie.metier.InterfaceTarifPK _id
	,         java.lang.String _tarifInterface)
	{
		super(
			_id
		,             _tarifInterface
		);
	}

	/** Concatène des infos pour affichage sur l'interface...	 */
	public java.lang.String affichageConcatTarif = null;

	/** Renvoie affichageConcatTarif si renseigne. */
    public java.lang.String getAffichageConcatTarif ()
    {
        // Display-only value held on this object, apart from the key and the tarif text; null
        // until set. The field is public, so it can also change without this setter.
        return affichageConcatTarif;
    }

	/** Modifie le champ affichageConcatTarif. */
    public void setAffichageConcatTarif (java.lang.String affichageConcatTarif)
    {
        // No check is made; passing null clears the display text.
        this.affichageConcatTarif = affichageConcatTarif;
    }

}
