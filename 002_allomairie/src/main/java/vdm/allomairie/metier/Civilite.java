package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseCivilite;

/**
 * Classe Civilite.
 * Cette classe contient tous les champs de la table Civilite. Elle est dérivé de la classe générée <strong>BaseCivilite</strong>.
 *
 */
public class Civilite
	extends BaseCivilite
	{
	/**
	 * Constructeur de la classe <strong>Civilite</strong>.
	 */
	public Civilite()
		{
		// Leaves the key and every field unset.
		super();
		}

	/**
	 * Constructeur de la classe <strong>Civilite</strong>.
	 * La clé de l'objet y est définie.
	 * @param _idCivilite identifiant de la civilité
	 */
	public Civilite(java.lang.Integer _idCivilite)
		{
		// Sets only the key; the full and short labels stay unset.
		super(_idCivilite);
		}

	/**
	 * Constructeur de la classe <strong>Civilite</strong>.
	 * Tous les champs obligatoires sont définis avec ce constructeur.
	 *
	 * @param _idCivilite identifiant de la civilité
	 * @param _libCivilite libellé de la civilité
	 * @param _libAbregCivilite libellé abrégé de la civilité
	 */
	public Civilite(
		java.lang.Integer _idCivilite,
		java.lang.String _libCivilite,
		java.lang.String _libAbregCivilite)
		{
		// The full and short labels are two Strings side by side, so swapping them still compiles.
		super(_idCivilite, _libCivilite, _libAbregCivilite);
		}

	}
