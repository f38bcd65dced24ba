package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseCommunication;

/**
 * Classe Communication. Cette classe contient tous les champs de la table Communication. Elle contient aussi d'autres objets du metier et des méthodes ne provenant pas de table.
 *
 */
public class Communication
	extends BaseCommunication
	{
	/**
	 * Constructeur de la classe <strong>Communication</strong>.
	 */
	public Communication()
		{
		// Leaves the composite key and every field unset.
		super();
		}

	/**
	 * Constructeur de la classe <strong>Communication</strong>.
	 * La clé de l'objet y est définie.
	 *
	 * @param _id identifiant de la communication
	 */
	public Communication(CommunicationPK _id)
		{
		// Sets only the composite key; the users, type and dates stay unset.
		super(_id);
		}

	/**
	 * Constructeur de la classe <strong>Communication</strong>.
	 * Tous les champs otbligatoires sont définis avec ce constructeur.
	 *
	 * @param _id identifiant de la communication
	 * @param _createur identifiant de l'utilisateur créateur
	 * @param _modificateur identifiant de l'utilisateur modificateur
	 * @param _communicationType identifiant du type de Communication
	 * @param _dtCreation date de création
	 * @param _dtModif date de modification
	 */
	public Communication(
		CommunicationPK _id,
		Utilisateur _createur,
		Utilisateur _modificateur,
		CommunicationType _communicationType,
		java.util.Date _dtCreation,
		java.util.Date _dtModif)
		{
		// Creator and modifier are both Utilisateur, and the two dates are both Date, so swapping
		// either pair still compiles.
		super(_id, _createur, _modificateur, _communicationType, _dtCreation, _dtModif);
		}

	}
