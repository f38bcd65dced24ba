package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseNomenCondPK;

/** Table metier conditions de la nomenclature dans la base de donnees (METIER) : GESTION DE LA CLE COMPOSEE. */
public class NomenCondPK extends BaseNomenCondPK
{
	/** Constructeur simple. */
	public NomenCondPK ()
	{
		super();
	}

	/** Constructeur en fournissant une cle... */
	public NomenCondPK (
		Nomenclature _nomenclature
	,         java.lang.Integer _ordre)
	{
		// Nomenclature first, then order; together they form the key.
		super(
			_nomenclature
		,             _ordre
		);
	}

}
