package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseNomenServDelaiPK;

/** Table metier association service delai de la nomenclature dans la base de donnees : GESTION DE LA CLE COMPOSEE. */
public class NomenServDelaiPK extends BaseNomenServDelaiPK
{
	/** Constructeur simple. */
	public NomenServDelaiPK ()
	{
		super();
	}

	/** Constructeur en fournissant une cle... */
	public NomenServDelaiPK (
		Nomenclature _nomenclature
	,         Service _service)
	{
		// Nomenclature then service; this pair identifies one delay row.
		super(
			_nomenclature
		,             _service
		);
	}

}
