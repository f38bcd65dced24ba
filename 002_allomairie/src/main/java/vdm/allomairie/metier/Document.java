package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseDocument;

/**
 * Classe Document. Cette classe contient tous les champs de la table Document. Elle est dérivé de la classe générée <strong>BaseDocument</strong>.
 *
 */
public class Document
	extends BaseDocument
	{
	/**
	 * These display values are not passed to the base class by any constructor. Each stays null
	 * until its setter is called.
	 */
	private String dateValiditeAffichage;
	private String dateModifAffichage;
	private String modificateurAffichage;

	/**
	 * The score is a Float object, so it stays null when no score has been set.
	 */
	private Float scoreAffichage;

	private String pathDocumentAffichage;
	private String numFicheAffichage;
	private String serviceAffichage;
	private String typeDocumentAffichage;
	private String dateCreationAffichage;
	private String heureCreationAffichage;
	 private String titreDocAffichage;
	/**
	 * Constructeur de la classe <strong>Document</strong>.
	 */
	public Document()
		{
		// Leaves the key, the base fields and all display fields unset.
		super();
		}

	/**
	 * Constructeur de la classe <strong>Document</strong>.
	 * La clé de l'objet y est définie.
	 * @param _idDocument identifiant du document
	 */
	public Document(java.lang.Integer _idDocument)
		{
		// Sets only the key; the base fields and the display fields stay unset.
		super(_idDocument);
		}

	/**
	 * Constructeur de la classe <strong>Document</strong>.
	 * Tous les champs otbligatoires sont définis avec ce constructeur.
	 *
	 * @param _idDocument identifiant du document
	 * @param _createur identifiant du créateur du document
	 * @param _documentType identifiant du type du document
	 * @param _modificateur identifiant du dernier utilisateur ayant modifié le document
	 * @param _visible visible/non visible sur le web
	 * @param _nom titre du document
	 * @param _dtCreation date de création
	 * @param _txt contenu au format txt
	 * @param _dtModif date de modification
	 */
	public Document(
		java.lang.Integer _idDocument,
		Utilisateur _createur,
		DocumentType _documentType,
		Utilisateur _modificateur,
		java.lang.Integer _visible,
		java.lang.String _nom,
		java.util.Date _dtCreation,
		java.lang.String _txt,
		java.util.Date _dtModif)
		{
		// Nine arguments include two Utilisateur, two Date, two String and two Integer values.
		// Swapping any pair of the same type still compiles. The display fields stay null.
		super(_idDocument, _createur, _documentType, _modificateur, _visible, _nom, _dtCreation, _txt, _dtModif);
		}

	/**
	 * 
	 * @return le titre du document à afficher
	 */
	public String getTitreDocAffichage()
	{
		return titreDocAffichage;
	}

	/**
	 * 
	 * @param titreDocAffichage le titre du document à afficher
	 */
	public void setTitreDocAffichage(String titreDocAffichage)
	{
		this.titreDocAffichage = titreDocAffichage;
	}
	
	
	/**
	 * Retourne le champ <i>Date de validité</i>.
	 * @return date de validité
	 */
	public String getDateValiditeAffichage()
		{
		return dateValiditeAffichage;
		}

	/**
	 * Définit la date de validité.
	 * @param dateValiditeAffichage date de validité
	 */
	public void setDateValiditeAffichage(String dateValiditeAffichage)
		{
		this.dateValiditeAffichage = dateValiditeAffichage;
		}
	
	/**
	 * Retourne la date de modification
	 * @return date modif
	 */
	public String getDateModifAffichage() {
		return dateModifAffichage;
	}

	/**
	 * Définit le date de modification
	 * @param dateModifAffichage date modif
	 */
	public void setDateModifAffichage(String dateModifAffichage) {
		this.dateModifAffichage = dateModifAffichage;
	}

	/**
	 * Retourne le nom du modificateur
	 * @return nom Modificateur
	 */
	public String getModificateurAffichage() {
		return modificateurAffichage;
	}

	/**
	 * Définit le nom du modificateur
	 * @param modificateurAffichage nom Modificateur
	 */
	public void setModificateurAffichage(String modificateurAffichage) {
		this.modificateurAffichage = modificateurAffichage;
	}
	
	/**
	 * Retourne le  score associé a la fiche
	 * @return le score
	 */
	public Float getscoreAffichage()
	{
		// Bean introspection derives the same property name, scoreAffichage, from this lower-case
		// form as from setScoreAffichage, so the two still pair up.
		return scoreAffichage;
	}
	
	/**
	 * Définit le score associé à la fiche
	 * @param scoreAffichage le score
	 */
	public void setScoreAffichage(Float scoreAffichage)
	{
		this.scoreAffichage=scoreAffichage;
	}
	
	
	
	/**
	 * Retourne le champ <i>pathDocument</i>
	 * @return pathDocument le chemin d'accès du document associé à la fiche
	 */
	public String getPathDocumentAffichage()
	{
		return pathDocumentAffichage;
	}
	
	/**
	 * Définit le chemin d'accès du document associé à la fiche 
	 * @param pathDocumentAffichage le chemin d'accès du document
	 */
	public void setpathDocumentAffichage(String pathDocumentAffichage)
	{
		// Bean introspection derives pathDocumentAffichage from this lower-case form as well, so
		// it still pairs with getPathDocumentAffichage.
		this.pathDocumentAffichage=pathDocumentAffichage;
	}
	
	/**
	 * Retourne le champ <i>numFiche</i>
	 * @return numFiche le numfiche associé à la fiche
	 */
	public String getNumFicheAffichage()
	{
		return numFicheAffichage;
	}
	
	/**
	 * Définit le numfiche associé à la fiche
	 * @param numFicheAffichage le numfiche
	 */
	public void setNumFicheAffichage(String numFicheAffichage)
	{
		this.numFicheAffichage=numFicheAffichage;
	}
	
	/**
	 * Retourne le champ <i>serviceAffichage</i>
	 * @return serviceAffichage le service associé au document
	 */
	public String getServiceAffichage()
	{
		return serviceAffichage;
	}
	
	/**
	 * Définit le service associé au document
	 * @param serviceAffichage le service associé au document
	 */
	public void setServiceAffichage(String serviceAffichage)
	{
		this.serviceAffichage=serviceAffichage;
	}
	
	/**
	 * Retourne le champ <i>typeDocumentAffichage</i>
	 * @return typeDocumentAffichage le type du document
	 */
	public String getTypeDocumentAffichage()
	{
		return typeDocumentAffichage;
	}
	
	/**
	 * Définit le type du document
	 * @param typeDocumentAffichage le type du document
	 */
	public void setTypeDocumentAffichage(String typeDocumentAffichage)
	{
		this.typeDocumentAffichage=typeDocumentAffichage;
	}
	
	/**
	 * Retourne le champ date de création du document
	 * @return dateCreationAffichage la date de création du document
	 */
	public String getDateCreationAffichage()
	{
		return dateCreationAffichage;
	}
	
	/**
	 * Définit le champ date de création du document
	 * @param dateCreationAffichage la date de création du document
	 */
	public void setDateCreationAffichage(String dateCreationAffichage)
	{
		this.dateCreationAffichage=dateCreationAffichage;
	}
	
	/**
	 * Retourne le champ <i>heureCreationAffichage</i>
	 * @return heureCreationAffichage l'heure de création du document
	 */
	public String getHeureCreationAffichage()
	{
		return heureCreationAffichage;
	}
	
	/**
	 * Définit le champ heure de création du document
	 * @param heureCreationAffichage l'heure de création du document
	 */
	public void setHeureCreationAffichage(String heureCreationAffichage)
	{
		this.heureCreationAffichage=heureCreationAffichage;
	}
	
	}
