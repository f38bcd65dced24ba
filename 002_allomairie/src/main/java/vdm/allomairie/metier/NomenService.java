package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseNomenService;

/** Table metier services de la nomenclature dans la base de donnees. */
public class NomenService extends BaseNomenService
{
	/** Constructeur simple. */
	public NomenService ()
	{
		super();
	}

	/** Constructeur en fournissant une cle primaire. */
	public NomenService (
		java.lang.Integer _idNomenService
	)
	{
		super(
			_idNomenService
		);
	}

	/** Constructeur en fournissant une cle primaire et les attributs de la classe seulement. */
	public NomenService (
		java.lang.Integer _idNomenService
	,         Nomenclature _nomenclature
	,         Service _service
	,         java.lang.Integer _defaut
	,         java.lang.Integer _pourInfo)
	{
		// _defaut and _pourInfo are adjacent Integer flags, so swapping them compiles silently.
		// Keep the base constructor's order.
		super(
			_idNomenService
		,             _nomenclature
		,             _service
		,             _defaut
		,             _pourInfo
		);
	}

}
