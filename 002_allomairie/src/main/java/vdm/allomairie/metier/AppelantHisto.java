package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseAppelantHisto;

/**
 * Classe AppelantHisto.
 * Cette classe contient tous les champs de la table AppelantHisto. Elle est dérivé de la classe générée  <strong>BaseAppelantHisto</strong>.
 *
 */
public class AppelantHisto
	extends BaseAppelantHisto
	{
	/**
	 * Constructeur de la classe <strong>AppelantHisto</strong>.
	 */
	public AppelantHisto()
		{
		// Leaves the key and every field unset.
		super();
		}

	/**
	 * Constructeur de la classe <strong>AppelantHisto</strong>.
	 * La clé de l'objet y est définie.
	 * @param _idAppelantHisto identifiant de l'appelant historiqué
	 */
	public AppelantHisto(java.lang.Integer _idAppelantHisto)
		{
		// Sets only the key; the creator, caller, date and text stay unset.
		super(_idAppelantHisto);
		}

	/**
	 * Constructeur de la classe <strong>AppelantHisto</strong>.
	 * Tous les champs obligatoires sont définis avec ce constructeur.
	 *
	 * @param _idAppelantHisto identifiant de l'appelant historiqué
	 * @param _createur identifiant de l'utilisateur qui crée l'enregistrement
	 * @param _appelant identifiant de l'appelant
	 * @param _dtCreation date de création
	 * @param _txtAppelantHisto description de la modification
	 */
	public AppelantHisto(
		java.lang.Integer _idAppelantHisto,
		Utilisateur _createur,
		Appelant _appelant,
		java.util.Date _dtCreation,
		java.lang.String _txtAppelantHisto)
		{
		// Passes every required field in the order the base constructor takes it: creator, caller,
		// creation date, then the text describing the change.
		super(_idAppelantHisto, _createur, _appelant, _dtCreation, _txtAppelantHisto);
		}

	}
