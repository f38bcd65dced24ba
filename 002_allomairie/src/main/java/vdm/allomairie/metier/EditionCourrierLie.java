package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseEditionCourrierLie;

/**
 * Classe EditionCourrierLie. Cette classe contient tous les champs de la table EditionCourrierLie. Elle est dérivé de la classe générée <strong>BaseEditionCourrierLie</strong>.
 *
 */
public class EditionCourrierLie
	extends BaseEditionCourrierLie
	{
	/**
	 * Constructeur de la classe <strong>EditionCourrierLie</strong>.
	 */
	public EditionCourrierLie()
		{
		// Leaves the composite key and the order unset.
		super();
		}

	/**
	 * Constructeur de la classe <strong>EditionCourrierLie</strong>.
	 * La clé de l'objet y est définie.
	 * @param _id identifiant de l'édition-courrier-lié
	 */
	public EditionCourrierLie(EditionCourrierLiePK _id)
		{
		// Sets only the composite key; the order number stays unset.
		super(_id);
		}

	/**
	 * Constructeur de la classe <strong>EditionCourrierLie</strong>.
	 * Tous les champs otbligatoires sont définis avec ce constructeur.
	 *
	 * @param _id identifiant de l'édition-courrier-lié
	 * @param _ordre numéro d'ordre des éditions liées
	 */
	public EditionCourrierLie(
		EditionCourrierLiePK _id,
		java.lang.Integer _ordre)
		{
		// The order numbers the linked editions within one key, and it may be null.
		super(_id, _ordre);
		}

	}
