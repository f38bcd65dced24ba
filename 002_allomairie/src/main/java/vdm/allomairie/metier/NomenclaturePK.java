package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseNomenclaturePK;

/** Table metier nomenclature dans la base de donnees (METIER) : GESTION DE LA CLE COMPOSEE. */
public class NomenclaturePK extends BaseNomenclaturePK
{
	/** Constructeur simple. */
	public NomenclaturePK ()
	{
		super();
	}

	/** Constructeur en fournissant une cle... */
	public NomenclaturePK (
		Probleme _probleme
	,         Objet _objet)
	{
		// Probleme then objet; together they identify one nomenclature.
		super(
			_probleme
		,             _objet
		);
	}

}
