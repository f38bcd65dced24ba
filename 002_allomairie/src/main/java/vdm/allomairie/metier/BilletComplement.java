package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseBilletComplement;

/**
 * Classe BilletComplement.
 * Cette classe contient tous les champs de la table de jointure billet-complément. Elle est dérivé de la classe générée <strong>BaseBilletComplement</strong>.
 */
public class BilletComplement
	extends BaseBilletComplement
	{
	/**
	 * Constructeur de la classe <strong>BilletComplement</strong>.
	 */
	public BilletComplement()
		{
		// Leaves the composite key and every field unset.
		super();
		}

	/**
	 * Constructeur de la classe <strong>BilletComplement</strong>.
	 * La clé de l'objet y est définie.
	 *
	 * @param id clé du Billet-Complément
	 */
	public BilletComplement(BilletComplementPK id)
		{
		// Sets only the composite key; the price and count stay unset.
		super(id);
		}

	/**
	 * Constructeur de la classe <strong>BilletComplement</strong>.
	 * Tous les champs obligatoires sont définis avec ce constructeur.
	 *
	 * @param id clé du Billet-Complément
	 * @param prixComplement prix du complement
	 * @param nombreComplement nombre de complement
	 */
	public BilletComplement(
		BilletComplementPK id,
		float prixComplement,
		java.lang.Integer nombreComplement)
		{
		// The price is a primitive float, so it cannot be null and is stored in binary; 0.1, for
		// example, is held only approximately.
		super(id, prixComplement, nombreComplement);
		}


	}
