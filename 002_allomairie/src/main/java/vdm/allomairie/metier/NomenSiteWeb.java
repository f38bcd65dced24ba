package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseNomenSiteWeb;

/** Table metier site web de la nomenclature dans la base de donnees. */
public class NomenSiteWeb extends BaseNomenSiteWeb
{
	/** Constructeur simple. */
	public NomenSiteWeb ()
	{
		super();
	}

	/** Constructeur en fournissant une cle primaire. */
	public NomenSiteWeb (
		Nomenclature _nomenclature
	,	SiteWeb _siteWeb
	)
	{
		// The two references together form the key; there is no separate id.
		super(
			_nomenclature
		,			_siteWeb
		);
	}

}
