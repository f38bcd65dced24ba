package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseObjetCondPK;

/** Table metier conditions de l'OBJET dans la base de donnees (METIER) : GESTION DE LA CLE COMPOSEE. */
public class ObjetCondPK extends BaseObjetCondPK
{
	/** Constructeur simple. */
	public ObjetCondPK ()
	{
		super();
	}

	/** Constructeur en fournissant une cle... */
	public ObjetCondPK (
		java.lang.Integer _ordre
	,         Objet _objet)
	{
		// Order comes first here, unlike NomenCondPK, where the nomenclature precedes it.
		super(
			_ordre
		,             _objet
		);
	}

}
