package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseManifestation;

/** Table metier manifestation dans la base de donnees. */
public class Manifestation extends BaseManifestation
{
	/** Constructeur simple. */
	public Manifestation ()
	{
		super();
	}

	/** Constructeur en fournissant une cle primaire. */
	public Manifestation (
		java.lang.Integer _idManifestation
	)
	{
		super(
			_idManifestation
		);
	}

	/** Constructeur en fournissant une cle primaire et les attributs de la classe seulement. */
	public Manifestation (
		java.lang.Integer _idManifestation
	,         java.lang.String _libManifestation
	,         SocieteBilleterie _societeBilleterie
	,         java.lang.String _masqueFichierSortie
	,         StatFrequence _frequence)
	{
		// Arguments pass through positionally; swapping the two String parameters, label and
		// output-file mask, would compile but store each in the other's place.
		super(
			_idManifestation
		,             _libManifestation
		,             _societeBilleterie
		,             _masqueFichierSortie
		,             _frequence
		);
	}

}
