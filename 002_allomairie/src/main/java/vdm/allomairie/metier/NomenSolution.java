package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseNomenSolution;

/** Table metier solutions (documents) de la nomenclature dans la base de donnees. */
public class NomenSolution extends BaseNomenSolution
{
	/** Constructeur simple. */
	public NomenSolution ()
	{
		super();
	}

	/** Constructeur en fournissant une cle primaire. */
	public NomenSolution (
		Nomenclature _nomenclature
	,	Document _document
	)
	{
		// Nomenclature and document together form the key; there is no separate id.
		super(
			_nomenclature
		,			_document
		);
	}

}
