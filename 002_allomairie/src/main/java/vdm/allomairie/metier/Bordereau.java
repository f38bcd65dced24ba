package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseBordereau;

/**
 * Classe Bordereau. Cette classe contient tous les champs de la table Bordereau. Elle est dérivé de la classe générée <strong>BaseBordereau</strong>.
 *
 */
public class Bordereau
	extends BaseBordereau
	{
	/**
	 * Constructeur de la classe <strong>Bordereau</strong>.
	 */
	public Bordereau()
		{
		// Leaves the key and every field unset.
		super();
		}

	/**
	 * Constructeur de la classe <strong>Bordereau</strong>.
	 * La clé de l'objet y est définie.
	 * @param _idBordereau identifiant du bordereau
	 */
	public Bordereau(java.lang.Integer _idBordereau)
		{
		// Sets only the key; the date and the linked value stay unset.
		super(_idBordereau);
		}

	/**
	 * Constructeur de la classe <strong>Bordereau</strong>.
	 * Tous les champs otbligatoires sont définis avec ce constructeur.
	 *
	 * @param _idBordereau identifiant du bordereau
	 * @param _dtBordereau date du bordereau
	 * @param _lieBordereau madele du bordereau
	 */
	public Bordereau(
		java.lang.Integer _idBordereau,
		java.util.Date _dtBordereau,
		java.lang.Integer _lieBordereau)
		{
		// The date and the linked Integer are passed as given. Nothing here checks them for null.
		super(_idBordereau, _dtBordereau, _lieBordereau);
		}

	}
