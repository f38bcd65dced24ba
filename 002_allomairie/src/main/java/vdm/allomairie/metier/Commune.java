package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseCommune;

/**
 * Classe Commune. Cette classe contient tous les champs de la table Commune. Elle est dérivé de la classe générée <strong>BaseCommune</strong>.
 *
 */
public class Commune
	extends BaseCommune
	{
	/**
	 * Constructeur de la classe <strong>Commune</strong>.
	 */
	public Commune()
		{
		// Leaves the key and the label unset.
		super();
		}

	/**
	 * Constructeur de la classe <strong>Commune</strong>.
	 * La clé de l'objet y est définie.
	 * @param _idCommune identifiant de la commune
	 */
	public Commune(java.lang.Integer _idCommune)
		{
		// Sets only the key; the label stays unset.
		super(_idCommune);
		}

	/**
	 * Constructeur de la classe <strong>Commune</strong>.
	 * Tous les champs otbligatoires sont définis avec ce constructeur.
	 *
	 * @param _idCommune identifiant de la commune
	 * @param _libCommune libellé de la commune
	 */
	public Commune(
		java.lang.Integer _idCommune,
		java.lang.String _libCommune)
		{
		// The id and the label are the only required fields of a commune.
		super(_idCommune, _libCommune);
		}

	}
