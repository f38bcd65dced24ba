package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseDocumentType;

/**
 * Classe DocumentType.
 * Cette classe contient tous les champs de la table DocumentType. Elle est dérivé de la classe générée <strong>BaseDocumentType</strong>.
 *
 */
public class DocumentType
	extends BaseDocumentType
	{
	/**
	 * Constructeur de la classe <strong>DocumentType</strong>.
	 */
	public DocumentType()
		{
		// Leaves the key and the label unset.
		super();
		}

	/**
	 * Constructeur de la classe <strong>DocumentType</strong>.
	 * La clé de l'objet y est définie.
	 * @param _idDocumentType identifiant du type de document
	 */
	public DocumentType(java.lang.Integer _idDocumentType)
		{
		// Sets only the key; the label stays unset.
		super(_idDocumentType);
		}

	/**
	 * Constructeur de la classe <strong>DocumentType</strong>.
	 * Tous les champs otbligatoires sont définis avec ce constructeur.
	 *
	 * @param _idDocumentType identifiant du type de document
	 * @param _libDocumentType libellé du type de document
	 */
	public DocumentType(
		java.lang.Integer _idDocumentType,
		java.lang.String _libDocumentType)
		{
		// The id and the label are the only required fields of a document type.
		super(_idDocumentType, _libDocumentType);
		}

	}
