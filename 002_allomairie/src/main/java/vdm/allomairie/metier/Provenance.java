package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseProvenance;

/** Table metier provenance dans la base de donnees. */
public class Provenance extends BaseProvenance
{
	/** Constructeur simple. */
	public Provenance ()
	{
		super();
	}

	/** Constructeur en fournissant une cle primaire. */
	public Provenance (
		java.lang.Integer _idProvenance
	)
	{
		super(
			_idProvenance
		);
	}

	/** Constructeur en fournissant une cle primaire et les attributs de la classe seulement. */
	public Provenance (
		java.lang.Integer _idProvenance
	,         java.lang.Integer _gras
	,         java.lang.String _libProvenance)
	{
		// _gras is an Integer flag placed before the label. Keep the base constructor's order.
		super(
			_idProvenance
		,             _gras
		,             _libProvenance
		);
	}

}
