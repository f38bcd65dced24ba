package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseDestination;

/**
 * Classe Destination. Cette classe contient tous les champs de la table Destination. Elle est dérivé de la classe générée <strong>BaseDestination</strong>.
 *
 */
public class Destination
	extends BaseDestination
	{
	/**
	 * valeur de la destination sans
	 */
	public static final Destination SANS = new Destination(new Integer(1));

	/**
	 * valeur de la destination voie
	 */
	public static final Destination VOIE = new Destination(new Integer(2));

	/**
	 * valeur de la destination école
	 */
	public static final Destination ECOLE = new Destination(new Integer(3));

	/**
	 * Constructeur de la classe <strong>Destination</strong>.
	 */
	public Destination()
		{
		// Leaves the id and the label unset.
		super();
		}

	/**
	 * Constructeur de la classe <strong>Destination</strong>.
	 * La clé de l'objet y est définie.
	 * @param _idDestination identifiant de la destination
	 */
	public Destination(java.lang.Integer _idDestination)
		{
		// SANS (1), VOIE (2) and ECOLE (3) are built through this constructor, so they carry only
		// the id. Their label stays unset.
		super(_idDestination);
		}

	/**
	 * Constructeur de la classe <strong>Destination</strong>.
	 * Tous les champs otbligatoires sont définis avec ce constructeur.
	 *
	 * @param _idDestination identifiant de la destination
	 * @param _libDestination libellé de la destination
	 */
	public Destination(
		java.lang.Integer _idDestination,
		java.lang.String _libDestination)
		{
		// The id and the label are the only required fields of a destination.
		super(_idDestination, _libDestination);
		}

	}
