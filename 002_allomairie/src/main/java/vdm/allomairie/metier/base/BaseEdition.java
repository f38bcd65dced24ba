package vdm.allomairie.metier.base;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Mapped fields of an edition, with its printer, mail question and answer, and three linked sets.
 * Identity rests on idEdition alone; no other field plays a part in equals or hashCode.
 */
public abstract class BaseEdition  implements Serializable {

	/**
	 * Property names as strings, each matching a getter, e.g. "decal" for getDecal and
	 * "apresPaiement" for getApresPaiement.
	 */
	public static String PROP_ID_EDITION = "idEdition";
	public static String PROP_REPONSE_MAIL = "reponseMail";
	public static String PROP_DECAL = "decal";
	public static String PROP_ACTIF = "actif";
	public static String PROP_QUESTION_MAIL = "questionMail";
	public static String PROP_DT_MAIL = "dtMail";
	public static String PROP_MAIL = "mail";
	public static String PROP_LIB_EDITION = "libEdition";
	public static String PROP_DT_DEB = "dtDeb";
	public static String PROP_TRAITER_FICHE = "traiterFiche";
	public static String PROP_IMPRIMANTE_BORDEREAU = "imprimanteBordereau";
	public static String PROP_EDITER_APRES_PAIMENT = "apresPaiement";


	// constructors
	public BaseEdition () {
		// initialize() runs last in every constructor, so an override sees the fields the
		// constructor has already set.
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseEdition (Integer _idEdition) {
		this.setIdEdition(_idEdition);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseEdition (
		Integer _idEdition,
		vdm.allomairie.metier.Imprimante _imprimanteBordereau,
		Integer _actif,
		Integer _traiterFiche,
		Integer _decal,
		java.util.Date _dtDeb,
		String _libEdition) {

		this.setIdEdition(_idEdition);
		this.setImprimanteBordereau(_imprimanteBordereau);
		this.setActif(_actif);
		this.setTraiterFiche(_traiterFiche);
		this.setDecal(_decal);
		this.setDtDeb(_dtDeb);
		this.setLibEdition(_libEdition);
		initialize();
	}

	protected void initialize () {}



	/**
	 * Cached hash; Integer.MIN_VALUE means not yet computed. A computed hash that happens to equal
	 * it is simply recomputed on each call, with the same result.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer _idEdition;

	/**
	 * Return the unique identifier of this class
     */
	public Integer getIdEdition () {
		return _idEdition;
	}

	/**
	 * Set the unique identifier of this class
	 * @param _idEdition the new ID
	 */
	public void setIdEdition (Integer _idEdition) {
		this._idEdition = _idEdition;
		// Clearing the cache here makes the next hashCode use the new id.
		this.hashCode = Integer.MIN_VALUE;
	}




	// fields
	private Integer _actif;
	private Integer _traiterFiche;
	private Integer _decal;
	private Date _dtDeb;
	private String _libEdition;
	private String _mail;
	private Date _dtMail;
	private Integer _apresPaiement;


	/**
	 * Return the value associated with the column: ACTIF
	 */
	public Integer getActif () {
		return _actif;
	}

	/**
	 * Set the value related to the column: ACTIF
	 * @param _actif the ACTIF value
	 */
	public void setActif (Integer _actif) {
		this._actif = _actif;
	}



	/**
	 * Return the value associated with the column: TRAITER_FICHE
	 */
	public Integer getTraiterFiche () {
		return _traiterFiche;
	}

	/**
	 * Set the value related to the column: TRAITER_FICHE
	 * @param _traiterFiche the TRAITER_FICHE value
	 */
	public void setTraiterFiche (Integer _traiterFiche) {
		this._traiterFiche = _traiterFiche;
	}



	/**
	 * Return the value associated with the column: DECAL
	 */
	public Integer getDecal () {
		return _decal;
	}

	/**
	 * Set the value related to the column: DECAL
	 * @param _decal the DECAL value
	 */
	public void setDecal (Integer _decal) {
		this._decal = _decal;
	}



	/**
	 * Return the value associated with the column: DT_DEB
	 */
	public Date getDtDeb () {
		return _dtDeb;
	}

	/**
	 * Set the value related to the column: DT_DEB
	 * @param _dtDeb the DT_DEB value
	 */
	public void setDtDeb (Date _dtDeb) {
		this._dtDeb = _dtDeb;
	}



	/**
	 * Return the value associated with the column: LIB_EDITION
	 */
	public String getLibEdition () {
		return _libEdition;
	}

	/**
	 * Set the value related to the column: LIB_EDITION
	 * @param _libEdition the LIB_EDITION value
	 */
	public void setLibEdition (String _libEdition) {
		this._libEdition = _libEdition;
	}
	
	/**
	 * Return the value associated with the column: apres_paiement
	 */
	public Integer getApresPaiement () {
		return _apresPaiement;
	}

	/**
	 * Set the value related to the column: apres_paiement
	 * @param _apresPaiement the apres_paiement value
	 */
	public void setApresPaiement (Integer _apresPaiement) {
		this._apresPaiement = _apresPaiement;
	}
	
	/**
	 * Return the value associated with the column: MAIL
	 */
	public String getMail () {
		return _mail;
	}

	/**
	 * Set the value related to the column: MAIL
	 * @param _mail the MAIL value
	 */
	public void setMail (String _mail) {
		this._mail = _mail;
	}
	
	/**
	 * Return the value associated with the column: DT_MAIL
	 */
	public Date getDtMail () {
		return _dtMail;
	}

	/**
	 * Set the value related to the column: DT_MAIL
	 * @param _dtMail the DT_MAIL value
	 */
	public void setDtMail (Date _dtMail) {
		this._dtMail = _dtMail;
	}




	// many to one
	private vdm.allomairie.metier.Imprimante _imprimanteBordereau;

	/**
	 * Return the value associated with the column: ID_IMPRIMANTE_BORDEREAU
	 */
	public vdm.allomairie.metier.Imprimante getImprimanteBordereau () {
		return _imprimanteBordereau;
	}

	/**
	 * Set the value related to the column: ID_IMPRIMANTE_BORDEREAU
	 * @param _imprimanteBordereau the ID_IMPRIMANTE_BORDEREAU value
	 */
	public void setImprimanteBordereau (vdm.allomairie.metier.Imprimante _imprimanteBordereau) {
		this._imprimanteBordereau = _imprimanteBordereau;
	}
	
	private vdm.allomairie.metier.Question _questionMail;
	
	/**
	 * Return the value associated with the column: question_mail
	 */
	public vdm.allomairie.metier.Question getQuestionMail () {
		return _questionMail;
	}

	/**
	 * Set the value related to the column: question_mail
	 * @param _questionMail le question_mail value
	 */
	public void setQuestionMail (vdm.allomairie.metier.Question _questionMail) {
		this._questionMail = _questionMail;
	}
	
	private vdm.allomairie.metier.Reponse _reponseMail;
	
	/**
	 * Return the value associated with the column: reponse_mail
	 */
	public vdm.allomairie.metier.Reponse getReponseMail () {
		return _reponseMail;
	}

	/**
	 * Set the value related to the column: reponse_mail
	 * @param _reponseMail le reponse_mail value
	 */
	public void setReponseMail (vdm.allomairie.metier.Reponse _reponseMail) {
		this._reponseMail = _reponseMail;
	}



	// collections
	private Set _courrierslies;
	private Set _courriers;
	private Set _nomenclatures;

	/**
	 * Return the linked letters
	 */
	public Set getCourrierslies () {
		return _courrierslies;
	}

	/**
	 * Set the linked letters
	 * @param _courrierslies the linked letters
	 */
	public void setCourrierslies (Set _courrierslies) {
		this._courrierslies = _courrierslies;
	}

	public void addToCourrierslies (Object obj) {
		// The set is created on the first add, so the getter returns null until something is added
		// or set.
		if (null == _courrierslies) _courrierslies = new HashSet();
		_courrierslies.add(obj);
	}



	/**
	 * Return the value associated with the column: Courrier
	 */
	public Set getCourriers () {
		return _courriers;
	}

	/**
	 * Set the value related to the column: Courrier
	 * @param _courriers the Courrier value
	 */
	public void setCourriers (Set _courriers) {
		this._courriers = _courriers;
	}

	public void addToCourriers (Object obj) {
		if (null == _courriers) _courriers = new HashSet();
		_courriers.add(obj);
	}



	/**
	 * Return the value associated with the column: Nomenclatures
	 */
	public Set getNomenclatures () {
		return _nomenclatures;
	}

	/**
	 * Set the value related to the column: Nomenclatures
	 * @param _nomenclatures the Nomenclatures value
	 */
	public void setNomenclatures (Set _nomenclatures) {
		this._nomenclatures = _nomenclatures;
	}

	public void addToNomenclatures (Object obj) {
		if (null == _nomenclatures) _nomenclatures = new HashSet();
		_nomenclatures.add(obj);
	}




	/**
	 * True only when both ids are non-null and equal; an instance without an id equals nothing,
	 * itself included.
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseEdition)) return false;
		else {
			BaseEdition mObj = (BaseEdition) obj;
			if (null != this.getIdEdition() && null != mObj.getIdEdition()) {
				return (this.getIdEdition().equals(mObj.getIdEdition()));
			}
		}
		return false;
	}


	/**
	 * Without an id the identity hash is returned and not cached. Once an id is set the value
	 * changes, so set the id before putting the instance in a hash-based set or map.
	 */
	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getIdEdition()) return super.hashCode();
			else {
				// Example: id 42 gives the string "<runtime class name>:42", whose String hash is
				// cached until setIdEdition.
				String hashStr = this.getClass().getName() + ":" + this.getIdEdition().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	/**
	 * Object's class@hash form; because hashCode is overridden, the hex part is the id-based hash
	 * once an id is set.
	 */
	public String toString () {
		return super.toString();
	}


}
