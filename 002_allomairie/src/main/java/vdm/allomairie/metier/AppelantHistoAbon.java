package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseAppelantHistoAbon;

/**
 * Classe AppelantHistoAbon.
 * Cette classe contient tous les champs de la table de jointure AppelantHistoAbon. Elle est dérivé de la classe générée <strong>BaseAppelantHistoAbon</strong>.
 *
 */
public class AppelantHistoAbon
	extends BaseAppelantHistoAbon
	{
	/**
	 * Constructeur de la classe <strong>AppelantHistoAbon</strong>.
	 */
	public AppelantHistoAbon()
		{
		// Leaves the key and every field unset.
		super();
		}

	/**
	 * Constructeur de la classe <strong>AppelantHistoAbon</strong>.
	 * La clé de l'objet y est définie.
	 * @param _idAppelantHistoAbon identifiant de l'appelant historiqué
	 */
	public AppelantHistoAbon(java.lang.Integer _idAppelantHistoAbon)
		{
		// Sets only the key; the creator, caller, date and subscription value stay unset.
		super(_idAppelantHistoAbon);
		}

	/**
	 * Constructeur de la classe <strong>AppelantHistoAbon</strong>.
	 * Tous les champs obligatoires sont définis avec ce constructeur.
	 *
	 * @param _idAppelantHistoAbon identifiant de l'appelant historiqué
	 * @param _createur identifiant de l'utilisateur qui crée l'enregistrement
	 * @param _appelant identifiant de l'appelant
	 * @param _dtCreation date de création
	 * @param _abonAppelantHistoAbon abonné / non abonné
	 */
	public AppelantHistoAbon(
		java.lang.Integer _idAppelantHistoAbon,
		Utilisateur _createur,
		Appelant _appelant,
		java.util.Date _dtCreation,
		java.lang.Integer _abonAppelantHistoAbon)
		{
		// The subscription state is an Integer, not a boolean, so it can also be null. Arguments
		// go to the base class in the order it takes them.
		super(_idAppelantHistoAbon, _createur, _appelant, _dtCreation, _abonAppelantHistoAbon);
		}

	}
