package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseEdition;

/**
 * Classe Edition.
 * Cette classe contient tous les champs de la table Edition. Elle est dérivé de la classe générée <strong>BaseEdition</strong>.
 *
 */
public class Edition
	extends BaseEdition
	{

	/**
	 * Constructeur de la classe <strong>Edition</strong>.
	 */
	public Edition()
		{
		// Leaves the key and every field unset.
		super();
		}

	/**
	 * Constructeur de la classe <strong>Edition</strong>.
	 * La clé de l'objet y est définie.
	 * @param _idEdition identifiant de l'édition
	 */
	public Edition(java.lang.Integer _idEdition)
		{
		// Sets only the key; the printer, flags, offset, start date and label stay unset.
		super(_idEdition);
		}

	/**
	 * Constructeur de la classe <strong>Edition</strong>.
	 * Tous les champs obligatoires sont définis avec ce constructeur.
	 *
	 *
	 * @param _idEdition identifiant de l'édition
	 * @param _imprimanteBordereau identifiant de l'imprimante pour le bordereau
	 * @param _actif edition actif/inactif
	 * @param _traiterFiche traiter les fiches
	 * @param _decal décalage
	 * @param _dtDeb date de début de l'édition
	 * @param _libEdition libellé de l'édition
	 */
	public Edition(
		java.lang.Integer _idEdition,
		Imprimante _imprimanteBordereau,
		java.lang.Integer _actif,
		java.lang.Integer _traiterFiche,
		java.lang.Integer _decal,
		java.util.Date _dtDeb,
		java.lang.String _libEdition)
		{
		// Three Integer arguments (active, process records, offset) sit next to each other, so
		// swapping them still compiles.
		super(_idEdition, _imprimanteBordereau, _actif, _traiterFiche, _decal, _dtDeb, _libEdition);
		}

	}
