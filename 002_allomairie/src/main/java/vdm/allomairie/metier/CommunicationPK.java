package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseCommunicationPK;

/**
 * Classe CommunicationPK. Cette classe contient tous les champs de la table CommunicationPK. Elle est dérivé de la classe générée <strong>BaseCommunicationPK</strong>.
 *
 */
public class CommunicationPK
	extends BaseCommunicationPK
	{
	/**
	 * Constructeur de la classe <strong>CommunicationPK</strong>.
	 */
	public CommunicationPK()
		{
		// Leaves both key parts unset.
		super();
		}

	/**
	 * Constructeur de la classe <strong>CommunicationPK</strong>.
	 * La clé de l'objet y est définie.
	 *
	 * @param _appelant identifiant de l'appelant
	 * @param _valeurCommunication valeur de la communication
	 */
	public CommunicationPK(
		Appelant _appelant,
		java.lang.String _valeurCommunication)
		{
		// The key combines the caller and the value, so the same value under two callers gives two
		// different keys.
		super(_appelant, _valeurCommunication);
		}

	}
