package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseQuestion;

/** Table metier questions dans la base de donnees. */
public class Question extends BaseQuestion
{
	/** Constructeur simple. */
	public Question ()
	{
		super();
	}

	/** Constructeur en fournissant une cle primaire. */
	public Question (
		java.lang.Integer _idQuestion
	)
	{
		// Key only; the label stays unset.
		super(
			_idQuestion
		);
	}

	/** Constructeur en fournissant une cle primaire et les attributs de la classe seulement. */
	public Question (
		java.lang.Integer _idQuestion
	,         java.lang.String _libQuestion)
	{
		// Key then label, as the base constructor expects.
		super(
			_idQuestion
		,             _libQuestion
		);
	}

}
