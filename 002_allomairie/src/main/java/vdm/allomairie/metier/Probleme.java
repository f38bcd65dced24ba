package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseProbleme;

/** Table metier probleme dans la base de donnees. */
public class Probleme extends BaseProbleme
{
	/** Constructeur simple. */
	public Probleme ()
	{
		super();
	}

	/** Constructeur en fournissant une cle primaire. */
	public Probleme (
		java.lang.Integer _idProbleme
	)
	{
		// Key only; the label stays unset. Probleme is the first part of NomenclaturePK.
		super(
			_idProbleme
		);
	}

	/** Constructeur en fournissant une cle primaire et les attributs de la classe seulement. */
	public Probleme (
		java.lang.Integer _idProbleme
	,         java.lang.String _libProbleme)
	{
		super(
			_idProbleme
		,             _libProbleme
		);
	}

}
