package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseInterfaceStatut;

/** Table metier interface statut dans la base de donnees. */
public class InterfaceStatut extends BaseInterfaceStatut
{
	/** Enregistrement initial (avant envoi). */
	public static final InterfaceStatut INITIAL = new InterfaceStatut(new Integer(1), "Initial");

	/** Enregistrement ayant ete envoye. */
	public static final InterfaceStatut INTERFACE_ENVOYER = new InterfaceStatut(new Integer(2), "Interface envoy\u00e9");

	/** L'interface retourne une erreur lors de son execution. */
	public static final InterfaceStatut ERREUR = new InterfaceStatut(new Integer(3), "Erreur");

	/** Constructeur simple. */
	public InterfaceStatut ()
	{
		super();
	}

	/** Constructeur en fournissant une cle primaire. */
	public InterfaceStatut (
		java.lang.Integer _idInterfaceStatut
	)
	{
		super(
			_idInterfaceStatut
		);
	}

	/** Constructeur en fournissant une cle primaire et les attributs de la classe seulement. */
	public InterfaceStatut (
		java.lang.Integer _idInterfaceStatut
	,         java.lang.String _libInterfaceStatut)
	{
		super(
			_idInterfaceStatut
		,             _libInterfaceStatut
		);
	}

}
