package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseMotif;

/** Table metier motif dans la base de donnees. */
public class Motif extends BaseMotif
{
	/** Constructeur simple. */
	public Motif ()
	{
		super();
	}

	/** Constructeur en fournissant une cle primaire. */
	public Motif (
		java.lang.Integer _idMotif
	)
	{
		super(
			_idMotif
		);
	}

	/** Constructeur en fournissant une cle primaire et les attributs de la classe seulement. */
	public Motif (
		java.lang.Integer _idMotif
	,         java.lang.Integer _txtOblig
	,         java.lang.String _libMotif)
	{
		// _txtOblig is an Integer, not a boolean, and comes before the label. Keep this order to
		// match the base constructor.
		super(
			_idMotif
		,             _txtOblig
		,             _libMotif
		);
	}

}
