/*
 * Entity for the parameter table, keyed by an Integer id. It holds references to other entities,
 * such as default and urgent priorities, services, user types and agenda settings. Each
 * constructor only forwards its arguments to BaseParametre.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseParametre;

/** Table metier parametre dans la base de donnees. */
public class Parametre extends BaseParametre
{
	/** Constructeur simple. */
	public Parametre ()
	{
		super();
	}

	/** Constructeur en fournissant une cle primaire. */
	public Parametre (
		java.lang.Integer _idParametre
	)
	{
		super(
			_idParametre
		);
	}

	/** Constructeur en fournissant une cle primaire et les attributs de la classe seulement. */
	public Parametre (
		java.lang.Integer _idParametre
	,         AgendaParam _agendaParamSectMairie
	,         Priorite _prioriteUrgent
	,         Priorite _prioriteDefaut
	,         AgendaParam _agendaParamSectEcole
	,         Service _serviceRadio
	,         AppelantType _appelantTypeCCAS
	,         Service _serviceOperateur
	,         Commune _communeDefaut
	,         AppelantType _appelantTypeEcole
	,         AgendaParam _agendaParamArrond
	,         Theme _themeCallBack
	,         AppelantType _appelantTypeAbonne
	,         Urgence _urgenceUrgent
	,         Utilisateur _utilisateurDefaut
	,         Imprimante _imprimanteBordereauLie)
	{
		// Several arguments share a type (three AgendaParam, three AppelantType, two Priorite, two
		// Service), so a misordered argument still compiles. The order must follow BaseParametre's
		// parameter list exactly.
		super(
			_idParametre
		,             _agendaParamSectMairie
		,             _prioriteUrgent
		,             _prioriteDefaut
		,             _agendaParamSectEcole
		,             _serviceRadio
		,             _appelantTypeCCAS
		,             _serviceOperateur
		,             _communeDefaut
		,             _appelantTypeEcole
		,             _agendaParamArrond
		,             _themeCallBack
		,             _appelantTypeAbonne
		,             _urgenceUrgent
		,             _utilisateurDefaut
		,             _imprimanteBordereauLie
		);
	}

}
