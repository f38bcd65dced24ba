package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseEditionCourrierLiePK;

/**
 * Classe EditionCourrierLiePK. Cette classe contient tous les champs de la table EditionCourrierLiePK. Elle est dérivé de la classe générée <strong>BaseEditionCourrierLiePK</strong>.
 *
 */
public class EditionCourrierLiePK
	extends BaseEditionCourrierLiePK
	{
	/**
	 * Constructeur de la classe <strong>EditionCourrierLiePK</strong>.
	 */
	public EditionCourrierLiePK()
		{
		// Leaves both key parts unset.
		super();
		}

	/**
	 * Constructeur de la classe <strong>EditionCourrierLiePK</strong>.
	 * La clé de l'objet y est définie.
	 * @param _edition identifiant de l'édition
	 * @param _courrier identifiant du courrier
	 */
	public EditionCourrierLiePK(
		Edition _edition,
		Courrier _courrier)
		{
		// This key holds only the edition and the letter, with no link value, unlike
		// EditionCourrierPK.
		super(_edition, _courrier);
		}

	}
