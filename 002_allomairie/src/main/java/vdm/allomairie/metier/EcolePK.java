package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseEcolePK;

/**
 * Classe EcolePK. Cette classe contient tous les champs de la table EcolePK. Elle est dérivé de la classe générée <strong>BaseEcolePK</strong>.
 *
 */
public class EcolePK
	extends BaseEcolePK
	{
	/**
	 * Constructeur de la classe <strong>EcolePK</strong>.
	 */
	public EcolePK()
		{
		// Leaves both key parts unset.
		super();
		}

	/**
	 * Constructeur de la classe <strong>EcolePK</strong>.
	 * La clé de l'objet y est définie.
	 * @param _commune identifiant de la commune
	 * @param _codeAcad code académique de l'école
	 */
	public EcolePK(
		Commune _commune,
		java.lang.String _codeAcad)
		{
		// The key combines commune and academic code, so the same code in two communes gives two
		// keys.
		super(_commune, _codeAcad);
		}

	}
