package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseProfil;

/**
 * Grants one ProfilType to one Utilisateur; the pair is the key.
 */
public class Profil extends BaseProfil
{
	/** Constructeur simple. */
	public Profil ()
	{
		super();
	}

	/** Constructeur en fournissant une cle primaire. */
	public Profil (
		Utilisateur _utilisateur
	, ProfilType _profilType
	)
	{
		super(
			_utilisateur
		,			_profilType
		);
	}

}
