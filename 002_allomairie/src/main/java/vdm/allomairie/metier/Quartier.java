package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseQuartier;

/** Table metier quartiers dans la base de donnees. */
public class Quartier extends BaseQuartier
{
	/** Constructeur simple. */
	public Quartier ()
	{
		super();
	}

	/** Constructeur en fournissant une cle primaire. */
	public Quartier (
		java.lang.Integer _idQuartier
	)
	{
		super(
			_idQuartier
		);
	}

	/** Constructeur en fournissant une cle primaire et les attributs de la classe seulement. */
	public Quartier (
		java.lang.Integer _idQuartier
	,         Arrondissement _arrondissement
	,         java.lang.String _libQuartier)
	{
		// The arrondissement comes before the label, so a quartier is built together with the
		// arrondissement it belongs to.
		super(
			_idQuartier
		,             _arrondissement
		,             _libQuartier
		);
	}

}
