package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseEcole;

/**
 * Classe Ecole. Cette classe contient tous les champs de la table Ecole. Elle est dérivé de la classe générée <strong>BaseEcole</strong>.
 *
 */
public class Ecole
	extends BaseEcole
	{
	/**
	 * Constructeur de la classe <strong>Ecole</strong>.
	 */
	public Ecole()
		{
		// Leaves the composite key and the active flag unset.
		super();
		}

	/**
	 * Constructeur de la classe <strong>Ecole</strong>.
	 * La clé de l'objet y est définie.
	 *
	 * @param _id identifiant unique de l'école
	 */
	public Ecole(EcolePK _id)
		{
		// Sets only the composite key; the active flag stays unset.
		super(_id);
		}

	/**
	 * Constructeur de la classe <strong>Ecole</strong>.
	 * Tous les champs otbligatoires sont définis avec ce constructeur.
	 *
	 * @param _id identifiant unique de l'école
	 * @param _actif indique si l'école est utilisée ou non
	 */
	public Ecole(
		EcolePK _id,
		java.lang.Integer _actif)
		{
		// The active flag is an Integer, not a boolean, so it may also be null.
		super(_id, _actif);
		}

	}
