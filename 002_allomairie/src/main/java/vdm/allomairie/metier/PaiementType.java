package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BasePaiementType;

/** Table metier type de paiement dans la base de donnees. */
public class PaiementType extends BasePaiementType
{
	/** Constructeur simple. */
	public PaiementType ()
	{
		super();
	}

	/** Constructeur en fournissant une cle primaire. */
	public PaiementType (
		java.lang.Integer _idPaiementType
	)
	{
		super(
			_idPaiementType
		);
	}

	/** Constructeur en fournissant une cle primaire et les attributs de la classe seulement. */
	public PaiementType (
		java.lang.Integer _idPaiementType
	,         java.lang.String _libPaiementType
	,         java.lang.Integer _paiementDiffere)
	{
		// _paiementDiffere is an Integer flag given after the label. Keep the base constructor's
		// order.
		super(
			_idPaiementType
		,             _libPaiementType
		,             _paiementDiffere
		);
	}
}
