package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseMotifReponse;

/** Table metier motif reponse dans la base de donnees. */
public class MotifReponse extends BaseMotifReponse
{
	/** Constructeur simple. */
	public MotifReponse ()
	{
		super();
	}

	/** Constructeur en fournissant une cle primaire. */
	public MotifReponse (
		java.lang.Integer _idMotifReponse
	)
	{
		// Key only; the label stays unset.
		super(
			_idMotifReponse
		);
	}

	/** Constructeur en fournissant une cle primaire et les attributs de la classe seulement. */
	public MotifReponse (
		java.lang.Integer _idMotifReponse
	,         java.lang.String _libMotifReponse)
	{
		// Key then label, passed in the base constructor's order.
		super(
			_idMotifReponse
		,             _libMotifReponse
		);
	}

}
