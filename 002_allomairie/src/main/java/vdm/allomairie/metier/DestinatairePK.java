package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseDestinatairePK;

/**
 * Classe DestinatairePK.
 * Cette classe contient les champs de la clé primaire des Destinataires. Elle est dérivé de la classe générée <strong>BaseDestinatairePK</strong>.
 */
public class DestinatairePK
	extends BaseDestinatairePK
	{
	/**
	 * Constructeur de la classe <strong>DestinatairePK</strong>.
	 */
	public DestinatairePK()
		{
		// Leaves both key parts unset.
		super();
		}

	/**
	 * Constructeur de la classe <strong>DestinatairePK</strong>.
	 * La clé de l'objet y est définie.
	 *
	 * @param _message identifiant du message
	 * @param _destinataire identifiant du destinataire
	 */
	public DestinatairePK(
		Message _message,
		Utilisateur _destinataire)
		{
		// The key pairs a message with one recipient user, so one message yields one key per
		// recipient.
		super(_message, _destinataire);
		}

	}
