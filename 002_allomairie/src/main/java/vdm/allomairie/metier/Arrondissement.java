package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseArrondissement;

/**
 * Classe Arrondissement. Cette classe contient tous les champs de la table Arrondissement. Elle est dérivé de la classe générée <strong>BaseArrondissement</strong>.
 *
 */
public class Arrondissement
	extends BaseArrondissement
	{
	/**
	 * Constructeur de la classe <strong>Arrondissement</strong>.
	 */
	public Arrondissement()
		{
		// Leaves the key and every field unset.
		super();
		}

	/**
	 * Constructeur de la classe <strong>Arrondissement</strong>.
	 * La clé de l'objet y est définie.
	 * @param _idArrondissement identifiant de l'arrondissement
	 */
	public Arrondissement(java.lang.Integer _idArrondissement)
		{
		// Sets only the key; the sectors and the label stay unset.
		super(_idArrondissement);
		}

	/**
	 * Constructeur de la classe <strong>Arrondissement</strong>.
	 * Tous les champs obligatoires sont définis avec ce constructeur.
	 *
	 * @param _idArrondissement identifiant de l'arrondissement
	 * @param _secteurEcole secteur d'écoles
	 * @param _secteur secteur
	 * @param _libArrondissement libellé de l'arrondissement
	 */
	public Arrondissement(
		java.lang.Integer _idArrondissement,
		SecteurEcole _secteurEcole,
		Secteur _secteur,
		java.lang.String _libArrondissement)
		{
		// An arrondissement needs both a school sector and a sector, along with its label. Nothing
		// here checks them for null.
		super(_idArrondissement, _secteurEcole, _secteur, _libArrondissement);
		}

	}
