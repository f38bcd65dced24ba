package vdm.allomairie.metier;

import java.util.Date;

import vdm.allomairie.metier.base.BaseNomenInfo;

/** Table metier Info de la nomenclature dans la base de donnees. */
public class NomenInfo extends BaseNomenInfo
{
	/** Constructeur simple. */
	public NomenInfo ()
	{
		super();
	}

	/** Constructeur en fournissant une cle primaire. */
	public NomenInfo (
		java.lang.Integer _idNomenInfo
	)
	{
		super(
			_idNomenInfo
		);
	}

	/** Constructeur en fournissant une cle primaire et les attributs de la classe seulement. */
	public NomenInfo (
		java.lang.Integer _idNomenInfo
	,         Utilisateur _createur
	,         Nomenclature _nomenclature
	,         Date _dtCreation
	,         java.lang.String _txt)
	{
		// Creator, nomenclature, creation date, then text. Keep this order, since the base
		// constructor takes them positionally.
		super(
			_idNomenInfo
		,             _createur
		,             _nomenclature
		,             _dtCreation
		,             _txt
		);
	}
}
