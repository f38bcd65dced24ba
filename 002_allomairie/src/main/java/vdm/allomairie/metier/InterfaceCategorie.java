package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseInterfaceCategorie;

/** Table metier interface categorie dans la base de donnees. */
public class InterfaceCategorie extends BaseInterfaceCategorie
{
	/** Constructeur simple. */
	public InterfaceCategorie ()
	{
		super();
	}

	/** Constructeur en fournissant une cle complete. */
	public InterfaceCategorie (
		vdm.allomairie.metier.InterfaceCategoriePK _id
	)
	{
		// Only the composite key is passed; the category text stays unset until it is set
		// separately.
		super(
			_id
		);
	}

	/** Constructeur en fournissant une cle complete et les attributs de la classe seulement. */
	public InterfaceCategorie (
		vdm.allomairie.metier.InterfaceCategoriePK _id
	,         String _categorieInterface)
	{
		super(
			_id
		,             _categorieInterface
		);
	}

}
