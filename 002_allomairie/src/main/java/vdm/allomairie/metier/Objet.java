package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseObjet;

/** Table metier objet dans la base de donnees. */
public class Objet extends BaseObjet
{
	/** Constructeur simple. */
	public Objet ()
	{
		super();
	}

	/** Constructeur en fournissant une cle primaire. */
	public Objet (
		java.lang.Integer _idObjet
	)
	{
		// Key only; the label stays unset. Objet is also part of the NomenclaturePK and
		// ObjetCondPK keys.
		super(
			_idObjet
		);
	}

	/** Constructeur en fournissant une cle primaire et les attributs de la classe seulement. */
	public Objet (
		java.lang.Integer _idObjet
	,         java.lang.String _libObjet)
	{
		super(
			_idObjet
		,             _libObjet
		);
	}

}
