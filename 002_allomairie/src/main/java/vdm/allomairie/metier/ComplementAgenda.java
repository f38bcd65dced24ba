package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseComplementAgenda;

/**
 * Classe ComplementAgenda.
 * Cette classe contient les champs de la table de jointure complément-agenda. Elle est dérivé de la classe générée <strong>BaseComplementAgenda</strong>.
 *
 */
public class ComplementAgenda
	extends BaseComplementAgenda
	{
	/**
	 * Constructeur de la classe <strong>ComplementAgenda</strong>.
	 */
	public ComplementAgenda()
		{
		// Leaves the composite key and every field unset.
		super();
		}

	/**
	 * Constructeur de la classe <strong>ComplementAgenda</strong>.
	 * La clé de l'objet y est définie.
	 *
	 * @param id clé du complément-agenda
	 */
	public ComplementAgenda(ComplementAgendaPK id)
		{
		// Sets only the composite key; the price and order stay unset.
		super(id);
		}

	/**
	 * Constructeur de la classe <strong>ComplementAgenda</strong>.
	 * Tous les champs obligatoires sont définis avec ce constructeur.
	 *
	 * @param id clé du complément-agenda
	 * @param prixComplement prix du complément
	 * @param ordreComplement ordre du complément
	 */
	public ComplementAgenda(
		ComplementAgendaPK id,
		float prixComplement,
		java.lang.Integer ordreComplement)
		{
		// The price is a primitive float, so it cannot be null and is stored in binary; 0.1 is
		// held only approximately.
		super(id, prixComplement, ordreComplement);
		}

	}
