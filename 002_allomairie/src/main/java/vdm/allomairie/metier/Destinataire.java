package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseDestinataire;

/**
 * Classe Destinataire.
 * Cette classe contient tous les champs de la table des Destinataires de la table de messages internes. Elle est dérivé de la classe générée <strong>BaseDestinataire</strong>.
 *
 */
public class Destinataire
	extends BaseDestinataire
	{
	/**
	 * Constructeur de la classe <strong>Destinataire</strong>.
	 */
	public Destinataire()
		{
		// Leaves the composite key and the deleted flag unset.
		super();
		}

	/**
	 * Constructeur de la classe <strong>Destinataire</strong>.
	 * La clé de l'objet y est définie.
	 *
	 * @param _id identifiant du destinataire
	 */
	public Destinataire(DestinatairePK _id)
		{
		// Sets only the composite key; the deleted flag stays unset.
		super(_id);
		}

	/**
	 * Constructeur de la classe <strong>Destinataire</strong>.
	 * Tous les champs obligatoires sont définis avec ce constructeur.
	 *
	 * @param _id identifiant du destinataire
	 * @param _msgSup message supprimé
	 */
	public Destinataire(
		DestinatairePK _id,
		java.lang.Integer _msgSup)
		{
		// The deleted flag is an Integer, so it may also be null.
		super(_id, _msgSup);
		}

	}
