/*
 * Entity for the nomenclature table, identified by a NomenclaturePK composite key. Each
 * constructor only forwards its arguments to BaseNomenclature.
 */
package vdm.allomairie.metier;

import java.util.Date;

import vdm.allomairie.metier.base.BaseNomenclature;

/** Table metier nomenclature dans la base de donnees (METIER). */
public class Nomenclature extends BaseNomenclature
{
	/** Constructeur simple. */
	public Nomenclature ()
	{
		super();
	}

	/** Constructeur en fournissant une cle complete. */
	public Nomenclature (
		vdm.allomairie.metier.NomenclaturePK _id
	)
	{
		// This constructor sets only the key; every other attribute keeps the value
		// BaseNomenclature gives it.
		super(
			_id
		);
	}

	/** Constructeur en fournissant une cle complete et les attributs de la classe seulement. */
	public Nomenclature (
		vdm.allomairie.metier.NomenclaturePK _id
	,         Utilisateur _createur
	,         Utilisateur _modificateur
	,         Destination _destination
	,         Date _dtCreation
	,         Date _dtModif
	,         java.lang.String _libNomenclature
	,         java.lang.Integer _actif
	,         java.lang.Integer _visuApp
	,         java.lang.Integer _visuAppComm
	,         java.lang.Integer _saisieAppCoord
	,         java.lang.Integer _saisieAppComm
	,         java.lang.Integer _rechDoublon
	,         java.lang.Integer _saisieFicheInit
	,         java.lang.Integer _saisieApp
	,         java.lang.Integer _saisieComment
	,         java.lang.Integer _saisieProv
	,         java.lang.Integer _saisieServ
	,         java.lang.Integer _saisieSourc
	,         java.lang.Integer _saisieNumFicheInit)
	{
		// Arguments are passed by position. Most flags are Integer and the two users share the
		// type Utilisateur, so swapping two of them here would still compile but would store each
		// value in the wrong attribute. Keep this order matching the order of BaseNomenclature's
		// parameters.
		super(
			_id
		,             _createur
		,             _modificateur
		,             _destination
		,             _dtCreation
		,             _dtModif
		,             _libNomenclature
		,             _actif
		,             _visuApp
		,             _visuAppComm
		,             _saisieAppCoord
		,             _saisieAppComm
		,             _rechDoublon
		,             _saisieFicheInit
		,             _saisieApp
		,             _saisieComment
		,             _saisieProv
		,             _saisieServ
		,             _saisieSourc
		,             _saisieNumFicheInit
		);
	}

}
