package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseCommunicationType;

/**
 * Classe CommunicationType.
 * Cette classe contient tous les champs de la table CommunicationType. Elle est dérivé de la classe générée <strong>BaseCommunicationType</strong>.
 *
 */
public class CommunicationType
	extends BaseCommunicationType
	{
	/**
	 * Constructeur de la classe <strong>CommunicationType</strong>.
	 */
	public CommunicationType()
		{
		// Leaves the key and every field unset.
		super();
		}

	/**
	 * Constructeur de la classe <strong>CommunicationType</strong>.
	 * La clé de l'objet y est définie.
	 * @param _idCommunicationType identifiant du moyen de communication
	 */
	public CommunicationType(java.lang.Integer _idCommunicationType)
		{
		// Sets only the key; the label and the email value stay unset.
		super(_idCommunicationType);
		}

	/**
	 * Constructeur de la classe <strong>CommunicationType</strong>.
	 * Tous les champs obligatoires sont définis avec ce constructeur.
	 *
	 * @param _idCommunicationType identifiant du moyen de communication
	 * @param _libCommunicationType libellé du moyen de communication
	 * @param _email Email
	 */
	public CommunicationType(
		java.lang.Integer _idCommunicationType,
		java.lang.String _libCommunicationType,
		java.lang.Integer _email)
		{
		// The email value is an Integer rather than a boolean, so it may also be null.
		super(_idCommunicationType, _libCommunicationType, _email);
		}

	}
