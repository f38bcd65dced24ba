package vdm.allomairie.metier.base;

import java.io.Serializable;

/**
 * This is an object that contains the data of a document.
 */
public  abstract class BaseDocument   implements Serializable {

	/**
	 * Property names used to refer to fields by name; each matches its getter name without the
	 * "get" prefix.
	 */
	public static String PROP_DT_MODIF = "dtModif";
	public static String PROP_VALIDITE = "validite";
	public static String PROP_NOM = "nom";
	public static String PROP_TXT = "txt";
	public static String PROP_SRC_TEL2 = "srcTel2";
	public static String PROP_SRC = "src";
	public static String PROP_CREATEUR = "createur";
	public static String PROP_DOCUMENT_TYPE = "documentType";
	public static String PROP_SRC_EMAIL = "srcEmail";
	public static String PROP_SRC_TEL1 = "srcTel1";
	public static String PROP_MODIFICATEUR = "modificateur";
	public static String PROP_ID_DOCUMENT = "idDocument";
	public static String PROP_DT_CREATION = "dtCreation";
	public static String PROP_FICHE = "fiche";
	public static String PROP_VISIBLE = "visible";


	// constructors
	public BaseDocument () {
		// initialize() runs after the constructor's fields are set, and before the subclass's own
		// field initializers.
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseDocument (java.lang.Integer idDocument) {
		this.setIdDocument(idDocument);
		initialize();
	}

	/**
	 * Constructor with the identifier and the given fields
	 */
	public BaseDocument (
		java.lang.Integer idDocument,
		vdm.allomairie.metier.Utilisateur createur,
		vdm.allomairie.metier.DocumentType documentType,
		vdm.allomairie.metier.Utilisateur modificateur,
		java.lang.Integer visible,
		java.lang.String nom,
		java.util.Date dtCreation,
		java.lang.String txt,
		java.util.Date dtModif) {

		// This constructor sets nine fields. src, srcTel1, srcTel2, srcEmail, validite, fiche and
		// nomenclatures stay null until set.
		this.setIdDocument(idDocument);
		this.setCreateur(createur);
		this.setDocumentType(documentType);
		this.setModificateur(modificateur);
		this.setVisible(visible);
		this.setNom(nom);
		this.setDtCreation(dtCreation);
		this.setTxt(txt);
		this.setDtModif(dtModif);
		initialize();
	}

	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE marks the cached hash as not yet computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer _idDocument;

	// fields
	private java.lang.Integer _visible;
	private java.lang.String _nom;
	private java.lang.String _src;
	private java.lang.String _srcTel2;
	private java.util.Date _validite;
	private java.lang.String _srcEmail;
	private java.util.Date _dtCreation;
	private java.lang.String _txt;
	private java.util.Date _dtModif;
	private java.lang.String _srcTel1;

	// collections
	private java.util.Set _nomenclatures;

	// references
	private vdm.allomairie.metier.Utilisateur _createur;
	private vdm.allomairie.metier.DocumentType _documentType;
	private vdm.allomairie.metier.Utilisateur _modificateur;
	private vdm.allomairie.metier.Fiche _fiche;



	/**
	 * Return the unique identifier of this class
	 */
	public java.lang.Integer getIdDocument () {
		return _idDocument;
	}

	/**
	 * Set the unique identifier of this class
	 * @param idDocument the new ID
	 */
	public void setIdDocument (java.lang.Integer idDocument) {
		this._idDocument = idDocument;
		// The hash depends only on the id, so the other setters never clear the cache.
		this.hashCode = Integer.MIN_VALUE;
	}




	/**
	 * Return the visible value
	 */
	public java.lang.Integer getVisible () {
		return _visible;
	}

	/**
	 * Set the visible value
	 * @param visible the new visible value
	 */
	public void setVisible (java.lang.Integer visible) {
		this._visible = visible;
	}



	/**
	 * Return the nom value
	 */
	public java.lang.String getNom () {
		return _nom;
	}

	/**
	 * Set the nom value
	 * @param nom the new nom value
	 */
	public void setNom (java.lang.String nom) {
		this._nom = nom;
	}



	/**
	 * Return the src value
	 */
	public java.lang.String getSrc () {
		return _src;
	}

	/**
	 * Set the src value
	 * @param src the new src value
	 */
	public void setSrc (java.lang.String src) {
		this._src = src;
	}



	/**
	 * Return the srcTel2 value
	 */
	public java.lang.String getSrcTel2 () {
		return _srcTel2;
	}

	/**
	 * Set the srcTel2 value
	 * @param srcTel2 the new srcTel2 value
	 */
	public void setSrcTel2 (java.lang.String srcTel2) {
		this._srcTel2 = srcTel2;
	}



	/**
	 * Return the validite value
	 */
	public java.util.Date getValidite () {
		return _validite;
	}

	/**
	 * Set the validite value
	 * @param validite the new validite value
	 */
	public void setValidite (java.util.Date validite) {
		this._validite = validite;
	}



	/**
	 * Return the srcEmail value
	 */
	public java.lang.String getSrcEmail () {
		return _srcEmail;
	}

	/**
	 * Set the srcEmail value
	 * @param srcEmail the new srcEmail value
	 */
	public void setSrcEmail (java.lang.String srcEmail) {
		this._srcEmail = srcEmail;
	}



	/**
	 * Return the dtCreation value
	 */
	public java.util.Date getDtCreation () {
		return _dtCreation;
	}

	/**
	 * Set the dtCreation value
	 * @param dtCreation the new dtCreation value
	 */
	public void setDtCreation (java.util.Date dtCreation) {
		this._dtCreation = dtCreation;
	}



	/**
	 * Return the txt value
	 */
	public java.lang.String getTxt () {
		return _txt;
	}

	/**
	 * Set the txt value
	 * @param txt the new txt value
	 */
	public void setTxt (java.lang.String txt) {
		this._txt = txt;
	}



	/**
	 * Return the dtModif value
	 */
	public java.util.Date getDtModif () {
		return _dtModif;
	}

	/**
	 * Set the dtModif value
	 * @param dtModif the new dtModif value
	 */
	public void setDtModif (java.util.Date dtModif) {
		this._dtModif = dtModif;
	}



	/**
	 * Return the srcTel1 value
	 */
	public java.lang.String getSrcTel1 () {
		return _srcTel1;
	}

	/**
	 * Set the srcTel1 value
	 * @param srcTel1 the new srcTel1 value
	 */
	public void setSrcTel1 (java.lang.String srcTel1) {
		this._srcTel1 = srcTel1;
	}



	/**
	 * Return the createur value
	 */
	public vdm.allomairie.metier.Utilisateur getCreateur () {
		return _createur;
	}

	/**
	 * Set the createur value
	 * @param createur the new createur value
	 */
	public void setCreateur (vdm.allomairie.metier.Utilisateur createur) {
		this._createur = createur;
	}



	/**
	 * Return the documentType value
	 */
	public vdm.allomairie.metier.DocumentType getDocumentType () {
		return _documentType;
	}

	/**
	 * Set the documentType value
	 * @param documentType the new documentType value
	 */
	public void setDocumentType (vdm.allomairie.metier.DocumentType documentType) {
		this._documentType = documentType;
	}



	/**
	 * Return the modificateur value
	 */
	public vdm.allomairie.metier.Utilisateur getModificateur () {
		return _modificateur;
	}

	/**
	 * Set the modificateur value
	 * @param modificateur the new modificateur value
	 */
	public void setModificateur (vdm.allomairie.metier.Utilisateur modificateur) {
		this._modificateur = modificateur;
	}



	/**
	 * Return the fiche value
	 */
	public vdm.allomairie.metier.Fiche getFiche () {
		return _fiche;
	}

	/**
	 * Set the fiche value
	 * @param fiche the new fiche value
	 */
	public void setFiche (vdm.allomairie.metier.Fiche fiche) {
		this._fiche = fiche;
	}



	/**
	 * Return the nomenclatures collection
	 */
	public java.util.Set getNomenclatures () {
		// Null until setNomenclatures or addToNomenclatures has been called.
		return _nomenclatures;
	}

	/**
	 * Set the nomenclatures collection
	 * @param nomenclatures the new nomenclatures collection
	 */
	public void setNomenclatures (java.util.Set nomenclatures) {
		// Stores the given set itself, so later additions through addToNomenclatures go into that
		// same set.
		this._nomenclatures = nomenclatures;
	}

	/**
	 * Adds one element, creating the set first if none exists.
	 */
	public void addToNomenclatures (Object obj) {
		// Lazy creation lets callers add without first assigning a set.
		if (null == this._nomenclatures) this._nomenclatures = new java.util.HashSet();
		// An element equal to one already present is not added again. The raw Set accepts any
		// type.
		this._nomenclatures.add(obj);
	}



	/**
	 * Equality is by id only. Field values are ignored, and an object without an id equals
	 * nothing, itself included.
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseDocument)) return false;
		else {
			BaseDocument mObj = (BaseDocument) obj;
			if (null == this.getIdDocument() || null == mObj.getIdDocument()) return false;
			else return (this.getIdDocument().equals(mObj.getIdDocument()));
		}
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without an id, the identity hash is returned and not cached, so the value changes
			// once the id is set.
			if (null == this.getIdDocument()) return super.hashCode();
			else {
				// For id 10, the hashed string is the runtime class name followed by ":10".
				String hashStr = this.getClass().getName() + ":" + this.getIdDocument().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	/**
	 * Uses the Object form: class name, "@", and the hex of hashCode().
	 */
	public String toString () {
		return super.toString();
	}


}
