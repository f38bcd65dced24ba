package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseAppelantType;

/**
 * Classe AppelantType.
 * Cette classe contient tous les champs de la table AppelantType. Elle est dérivé de la classe générée <strong>BaseAppelantType</strong>.
 *
 */
public class AppelantType
	extends BaseAppelantType
	{
	/**
	 * valeur du type d'appelant CCAS
	 */
	public static final AppelantType CCAS = new AppelantType(new Integer(1));
	
	/**
	 * valeur du type d'appelant Ecole
	 */
	public static final AppelantType ECOLE = new AppelantType(new Integer(2));
	
	/**
	 * Constructeur de la classe <strong>AppelantType</strong>.
	 */
	public AppelantType()
		{
		// Leaves the id and every field unset.
		super();
		}

	/**
	 * Constructeur de la classe <strong>AppelantType</strong>.
	 * La clé de l'objet y est définie.
	 * @param _idAppelantType identifiant du type d'appelant
	 */
	public AppelantType(java.lang.Integer _idAppelantType)
		{
		// CCAS (1) and ECOLE (2) are built through this constructor, so they carry only the id.
		// Their label and subscriber counts stay unset.
		super(_idAppelantType);
		}

	/**
	 * Constructeur de la classe <strong>AppelantType</strong>.
	 * Tous les champs obligatoires sont définis avec ce constructeur.
	 *
	 * @param _idAppelantType identifiant du type d'appelant
	 * @param _libAppelantType libellé du type d'appelant
	 * @param _abonne nombre d'abonnés par type
	 * @param _desabonne nombre de désabonnés par type
	 */
	public AppelantType(
		java.lang.Integer _idAppelantType,
		java.lang.String _libAppelantType,
		java.lang.Integer _abonne,
		java.lang.Integer _desabonne)
		{
		// The subscriber and unsubscriber counts are per type and held as Integers, so either one
		// may be null.
		super(_idAppelantType, _libAppelantType, _abonne, _desabonne);
		}

	}
