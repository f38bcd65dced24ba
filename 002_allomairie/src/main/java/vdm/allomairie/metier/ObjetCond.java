package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseObjetCond;

/** Table metier conditions de l'OBJET dans la base de donnees (METIER). */
public class ObjetCond extends BaseObjetCond
{
	/** Constructeur simple. */
	public ObjetCond ()
	{
		super();
	}

	/** Constructeur en fournissant une cle complete. */
	public ObjetCond (
		vdm.allomairie.metier.ObjetCondPK _id
	)
	{
		// Composite key only, made of an order and an objet; the condition text stays unset.
		super(
			_id
		);
	}

	/** Constructeur en fournissant une cle complete et les attributs de la classe seulement. */
	public ObjetCond (
		vdm.allomairie.metier.ObjetCondPK _id
	,         java.lang.String _txt)
	{
		super(
			_id
		,             _txt
		);
	}
}
