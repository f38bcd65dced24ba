package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BasePriorite;

/** Table metier Priorite dans la base de donnees. */
public class Priorite extends BasePriorite
{
	/** Message */
	public static final Priorite MESSAGE = new Priorite(new Integer(1), "Message");

	/** Important */
	public static final Priorite IMPORTANT = new Priorite(new Integer(2), "Important");

	/** Urgent */
	public static final Priorite URGENT = new Priorite(new Integer(3), "Urgent");

	/** Demande appelant */
	public static final Priorite DEMANDE = new Priorite(new Integer(4), "Demande appelant");

	/** Pour info */
	public static final Priorite POURINFO = new Priorite(new Integer(5), "Pour info");

	/** Constructeur simple. */
	public Priorite ()
	{
		super();
	}

	/** Constructeur en fournissant une cle primaire. */
	public Priorite (
		java.lang.Integer _idPriorite
	)
	{
		// Key only; the label stays unset. The shared MESSAGE to POURINFO instances carry ids 1 to
		// 5 and get their labels through the two-argument form.
		super(
			_idPriorite
		);
	}

	/** Constructeur en fournissant une cle primaire et les attributs de la classe seulement. */
	public Priorite (
		java.lang.Integer _idPriorite
	,         java.lang.String _libPriorite)
	{
		super(
			_idPriorite
		,             _libPriorite
		);
	}

}
