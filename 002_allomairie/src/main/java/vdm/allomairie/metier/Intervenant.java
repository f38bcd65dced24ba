package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseIntervenant;

/** Table metier intervenant dans la base de donnees. */
public class Intervenant extends BaseIntervenant
{
	/** Constructeur simple. */
	public Intervenant ()
	{
		super();
	}

	/** Constructeur en fournissant une cle primaire. */
	public Intervenant (
		java.lang.Integer _idIntervenant
	)
	{
		// Key only; the label stays unset until it is set separately.
		super(
			_idIntervenant
		);
	}

	/** Constructeur en fournissant une cle primaire et les attributs de la classe seulement. */
	public Intervenant (
		java.lang.Integer _idIntervenant
	,         java.lang.String _libIntervenant)
	{
		// Key then label, in the base constructor's order.
		super(
			_idIntervenant
		,             _libIntervenant
		);
	}

}
