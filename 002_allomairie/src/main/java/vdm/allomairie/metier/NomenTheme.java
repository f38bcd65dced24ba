package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseNomenTheme;

/** Table metier thèmes de la nomenclature dans la base de donnees. */
public class NomenTheme extends BaseNomenTheme
{
	/** Constructeur simple. */
	public NomenTheme ()
	{
		super();
	}

	/** Constructeur en fournissant une cle primaire. */
	public NomenTheme (
		java.lang.Integer _idNomenTheme
	)
	{
		// Key only; the label stays unset.
		super(
			_idNomenTheme
		);
	}

	/** Constructeur en fournissant une cle primaire et les attributs de la classe seulement. */
	public NomenTheme (
		java.lang.Integer _idNomenTheme
	,         java.lang.String _libNomenTheme)
	{
		// Key then label, in the base constructor's order.
		super(
			_idNomenTheme
		,             _libNomenTheme
		);
	}

}
