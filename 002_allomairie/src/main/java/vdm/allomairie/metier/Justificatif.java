package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseJustificatif;

/** Table metier justificatif dans la base de donnees. */
public class Justificatif extends BaseJustificatif
{
	/** Constructeur simple. */
	public Justificatif ()
	{
		super();
	}

	/** Constructeur en fournissant une cle primaire. */
	public Justificatif (
		java.lang.Integer _idJustificatif
	)
	{
		// Key only; the label stays unset. InterfaceCategoriePK compares these objects with their
		// own equals.
		super(
			_idJustificatif
		);
	}

	/** Constructeur en fournissant une cle primaire et les attributs de la classe seulement. */
	public Justificatif (
		java.lang.Integer _idJustificatif
	,         java.lang.String _libJustificatif)
	{
		super(
			_idJustificatif
		,             _libJustificatif
		);
	}

}
