package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseMotifAppel;

/** Table metier motif appel dans la base de donnees. */
public class MotifAppel extends BaseMotifAppel
{
	/** Motif par defaut */
	public static final MotifAppel DEFAUT = new MotifAppel(new Integer(99));

	/** Constructeur simple. */
	public MotifAppel ()
	{
		super();
	}

	/** Constructeur en fournissant une cle primaire. */
	public MotifAppel (
		java.lang.Integer _idMotifAppel
	)
	{
		// Key only. The shared DEFAUT instance uses this form with id 99, so its label is never
		// set here.
		super(
			_idMotifAppel
		);
	}

	/** Constructeur en fournissant une cle primaire et les attributs de la classe seulement. */
	public MotifAppel (
		java.lang.Integer _idMotifAppel
	,         java.lang.String _libMotifAppel)
	{
		super(
			_idMotifAppel
		,             _libMotifAppel
		);
	}

}
