package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseDelai;

/**
 * Classe Delai. Cette classe contient tous les champs de la table de délai. Elle est dérivé de la classe générée <strong>BaseDelai</strong>.
 *
 */
public class Delai
	extends BaseDelai
	{
	/**
	 * Constructeur de la classe <strong>"Delai"</strong>.
	 */
	public Delai()
		{
		// Leaves the key and every field unset.
		super();
		}

	/**
	 * Constructeur de la classe <strong>"Delai"</strong>.
	 * La clé du délai y est définie.
	 * @param _idDelai identifiant du délais
	 */
	public Delai(java.lang.Integer _idDelai)
		{
		// Sets only the key; the label and all three amounts stay unset.
		super(_idDelai);
		}

	/**
	 * Constructeur de la classe <strong>"Delai"</strong>.
	 * Tous les champs otbligatoires sont définis avec ce constructeur.
	 *
	 * @param _idDelai identifiant du délais
	 * @param _nbHeure nombre d'heures
	 * @param _libDelai libellé du délais
	 * @param _nbMois nombre de mois
	 * @param _nbJour nombre de jours
	 */
	public Delai(
		java.lang.Integer _idDelai,
		java.lang.Integer _nbHeure,
		java.lang.String _libDelai,
		java.lang.Integer _nbMois,
		java.lang.Integer _nbJour)
		{
		// The delay is held as separate amounts in the order hours, label, months, days. For
		// example, 1 month, 2 days and 0 hours gives _nbMois 1, _nbJour 2 and _nbHeure 0.
		super(_idDelai, _nbHeure, _libDelai, _nbMois, _nbJour);
		}

	}
