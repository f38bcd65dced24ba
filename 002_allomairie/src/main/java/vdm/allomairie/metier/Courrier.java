package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseCourrier;

/**
 * Classe Courrier. Cette classe contient tous les champs de la table Courrier. Elle est dérivé de la classe générée <strong>BaseCourrier</strong>.
 *
 */
public class Courrier
	extends BaseCourrier
	{
	/**
	 * Constructeur de la classe <strong>Courrier</strong>.
	 */
	public Courrier()
		{
		// Leaves the key and every field unset.
		super();
		}

	/**
	 * Constructeur de la classe <strong>Courrier</strong>.
	 * La clé de l'objet y est définie.
	 * @param _idCourrier identifiant du courrier
	 */
	public Courrier(java.lang.Integer _idCourrier)
		{
		// Sets only the key; the printer, file, label and page count stay unset.
		super(_idCourrier);
		}

	/**
	 * Constructeur de la classe <strong>Courrier</strong>.
	 * Tous les champs otbligatoires sont définis avec ce constructeur.
	 *
	 * @param _idCourrier identifiant du courrier
	 * @param _imprimante identifiant de l'imprimante
	 * @param _fichier fichier modèle du courrier
	 * @param _libCourrier libellé du courrier
	 * @param _nbPages nombre de pages du courrier
	 */
	public Courrier(
		java.lang.Integer _idCourrier,
		Imprimante _imprimante,
		java.lang.String _fichier,
		java.lang.String _libCourrier,
		java.lang.Integer _nbPages)
		{
		// The file and the label are both Strings passed side by side, so swapping them still
		// compiles.
		super(_idCourrier, _imprimante, _fichier, _libCourrier, _nbPages);
		}

	}
