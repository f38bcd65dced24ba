package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseComplement;

/**
 * Classe Complement.
 * Cette classe contient tous les champs de la table Complement. Elle est dérivé de la classe générée <strong>BaseComplement</strong>.
 *
 */
public class Complement
	extends BaseComplement
	{

	/**
	 * Constructeur de la classe <strong>Complement</strong>.
	 */
	public Complement()
		{
		// Leaves the key and every field unset.
		super();
		}

	/**
	 * Constructeur de la classe <strong>Complement</strong>.
	 * La clé de l'objet y est définie.
	 *
	 * @param idComplement identifiant du complément
	 */
	public Complement(Integer idComplement)
		{
		// Sets only the key; the label and the group option stay unset.
		super(idComplement);
		}

	/**
	 * Constructeur de la classe <strong>Complement</strong>.
	 * Tous les champs obligatoires sont définis avec ce constructeur.
	 *
	 *
	 * @param idComplement identifiant du complément
	 * @param libComplement libellé du complément
	 * @param optionGroupe option groupe
	 */
	public Complement(
		java.lang.Integer idComplement,
		java.lang.String libComplement,
		java.lang.Integer optionGroupe)
		{
		// The group option is an Integer, so a null value passes through unchecked.
		super(idComplement, libComplement, optionGroupe);
		}

	}
