package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseNomenCond;

/** Table metier conditions de la nomenclature dans la base de donnees (METIER). */
public class NomenCond extends BaseNomenCond
{
	/** Constructeur simple. */
	public NomenCond ()
	{
		super();
	}

	/** Constructeur en fournissant une cle complete. */
	public NomenCond (
		vdm.allomairie.metier.NomenCondPK _id
	)
	{
		// Composite key only, built from a nomenclature and an order number; the text stays unset.
		super(
			_id
		);
	}

	/** Constructeur en fournissant une cle complete et les attributs de la classe seulement. */
	public NomenCond (
		vdm.allomairie.metier.NomenCondPK _id
	,         java.lang.String _txt)
	{
		super(
			_id
		,             _txt
		);
	}

}
