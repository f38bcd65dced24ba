package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseEditionCourrierPK;

/**
 * Classe EditionCourrierPK. Cette classe contient tous les champs de la table EditionCourrierPK. Elle est dérivé de la classe générée <strong>BaseEditionCourrierPK</strong>.
 *
 */
public class EditionCourrierPK
	extends BaseEditionCourrierPK
	{
	/**
	 * Constructeur de la classe <strong>EditionCourrierPK</strong>.
	 */
	public EditionCourrierPK()
		{
		// Leaves all three key parts unset.
		super();
		}

	/**
	 * Constructeur de la classe <strong>EditionCourrierPK</strong>.
	 * La clé de l'objet y est définie.
	 * @param _edition identifiant de l'édition
	 * @param _courrier identifiant du courrier
	 * @param _lien lien
	 */
	public EditionCourrierPK(
		Edition _edition,
		Courrier _courrier,
		java.lang.Integer _lien)
		{
		// The link value is part of the key, so the same edition and letter can appear once for
		// each link value.
		super(_edition, _courrier, _lien);
		}

	}
