package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseInterfacePaiement;

/** Table metier interface paiement dans la base de donnees. */
public class InterfacePaiement extends BaseInterfacePaiement
{
	/** Paiement par SP PLUS */
	public static final InterfacePaiement SP_PLUS = new InterfacePaiement(new Integer(1), "SP PLUS");

	/** Constructeur simple. */
	public InterfacePaiement ()
	{
		super();
	}

	/** Constructeur en fournissant une cle primaire. */
	public InterfacePaiement (
		java.lang.Integer _idInterfacePaiement
	)
	{
		// Key only; the label stays unset. The shared SP_PLUS instance uses the two-argument form
		// instead, with id 1.
		super(
			_idInterfacePaiement
		);
	}

	/** Constructeur en fournissant une cle primaire et les attributs de la classe seulement. */
	public InterfacePaiement (
		java.lang.Integer _idInterfacePaiement
	,         java.lang.String _libInterfacePaiement)
	{
		super(
			_idInterfacePaiement
		,             _libInterfacePaiement
		);
	}

}
