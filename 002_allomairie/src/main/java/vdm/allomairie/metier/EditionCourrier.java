package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseEditionCourrier;

/**
 * Classe EditionCourrier. Cette classe contient tous les champs de la table EditionCourrier. Elle est dérivé de la classe générée <strong>BaseEditionCourrier</strong>.
 *
 */
public class EditionCourrier
	extends BaseEditionCourrier
	{
	/**
	 * Constructeur de la classe <strong>EditionCourrier</strong>.
	 */
	public EditionCourrier()
		{
		// Leaves the composite key and the order unset.
		super();
		}

	/**
	 * Constructeur de la classe <strong>EditionCourrier</strong>.
	 * La clé de l'objet y est définie.
	 * @param _id identifiant de l'édition-courrier
	 */
	public EditionCourrier(EditionCourrierPK _id)
		{
		// Sets only the composite key; the order stays unset.
		super(_id);
		}

	/**
	 * Constructeur de la classe <strong>EditionCourrier</strong>.
	 * Tous les champs otbligatoires sont définis avec ce constructeur.
	 *
	 * @param _id identifiant de l'édition-courrier
	 * @param _ordre ordre
	 */
	public EditionCourrier(
		EditionCourrierPK _id,
		java.lang.Integer _ordre)
		{
		// The order is an Integer, so it may also be null.
		super(_id, _ordre);
		}

	}
