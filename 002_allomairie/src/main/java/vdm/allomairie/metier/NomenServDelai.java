package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseNomenServDelai;

/** Table metier association service delai de la nomenclature dans la base de donnees. */
public class NomenServDelai extends BaseNomenServDelai
{
	/** Constructeur simple. */
	public NomenServDelai ()
	{
		super();
	}

	/** Constructeur en fournissant une cle complete. */
	public NomenServDelai (
		vdm.allomairie.metier.NomenServDelaiPK _id
	)
	{
		// Composite key only, made of a nomenclature and a service; the delay stays unset until it
		// is set separately.
		super(
			_id
		);
	}

	/** Constructeur en fournissant une cle complete et les attributs de la classe seulement. */
	public NomenServDelai (
		vdm.allomairie.metier.NomenServDelaiPK _id
	,         Delai _delai)
	{
		super(
			_id
		,             _delai
		);
	}

}
