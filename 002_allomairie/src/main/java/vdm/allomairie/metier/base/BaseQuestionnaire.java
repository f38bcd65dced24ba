package vdm.allomairie.metier.base;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.Question;

/**
 *        Objet metier persistant
*/

public abstract class BaseQuestionnaire  implements Serializable {


	// Constants

	public static String PROP_ACTIF = "actif";	
	/**
	 * PROP_ values are the bean property names of the accessors below, e.g. "nbRepMax" for
	 * getNbRepMax.
	 */
	public static String PROP_ID_QUESTIONNAIRE = "idQuestionnaire";	
	public static String PROP_NOMENCLATURE = "nomenclature";	
	public static String PROP_NB_REP_MAX = "nbRepMax";	
	public static String PROP_NB_REP_MIN = "nbRepMin";	
	public static String PROP_QUESTION = "question";	
	public static String PROP_ORDRE = "ordre";	
	public static String PROP_TRIE_REP = "trieRep";	

	// Variables
	// ---------

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer _idQuestionnaire;

	// fields 
	private Integer _nbRepMin;
	private Integer _actif;
	private Integer _trieRep;
	private Integer _ordre;
	private Integer _nbRepMax;
	private Question _question;
	private Nomenclature _nomenclature;

	// collections
	private Set _reponses;


	// Constructeur
	// ------------

	public BaseQuestionnaire () {
		// initialize() runs from here, before subclass field initializers.
		initialize();
	}

	/**
	 * Constructeur acceptant en paramètre la clé primaire unique de 
	 * l'objet métier
	 */
	public BaseQuestionnaire (
		Integer _idQuestionnaire) {

		this.setIdQuestionnaire(_idQuestionnaire);
		initialize();
	}

	/**
	 * Constructeur acceptant en paramètre l'ensemble des propriétés d'instance associées 
	 * à l'objet métier
	 */
	public BaseQuestionnaire (
		Integer _idQuestionnaire,
		Question _question,
		Nomenclature _nomenclature,
		Integer _nbRepMin,
		Integer _actif,
		Integer _trieRep,
		Integer _ordre,
		Integer _nbRepMax
		) {

		this.setIdQuestionnaire(_idQuestionnaire);
		this.setQuestion(_question);
		this.setNomenclature(_nomenclature);
		this.setNbRepMin(_nbRepMin);
		this.setActif(_actif);
		this.setTrieRep(_trieRep);
		this.setOrdre(_ordre);
		this.setNbRepMax(_nbRepMax);
		// Called after every setter, so an override sees these values; _reponses is still null at
		// this point.
		initialize();
	}


	// Méthodes utiles pour la manipulation de l'objet
	// -----------------------------------------------
	
	/**
	 * Initialisation : celle ci peut être redéfinie par les sous classes
	 */
	protected void initialize () {}

	/**
	 * Retourne la valeur de la propriété clé primaire de type Integer
	 */
	public Integer getIdQuestionnaire () {
		return _idQuestionnaire;
	}

	/**
	 * Modifie la valeur de la propriété _idQuestionnaire
	 */
	public void setIdQuestionnaire (Integer _idQuestionnaire) {
		this._idQuestionnaire = _idQuestionnaire;
		// The cached hash comes from the id, so it is cleared; a hash collection already holding
		// this instance is not rehashed.
		this.hashCode = Integer.MIN_VALUE;
	}

	/**
	 * Retourne la valeur de la propriété _nbRepMin de type Integer
	 */
	public Integer getNbRepMin () {
		return _nbRepMin;
	}

	/**
	 * Modifie la valeur de la propriété _nbRepMin
	 */
	public void setNbRepMin (Integer _nbRepMin) {
		this._nbRepMin = _nbRepMin;
	}

	/**
	 * Retourne la valeur de la propriété _actif de type Integer
	 */
	public Integer getActif () {
		return _actif;
	}

	/**
	 * Modifie la valeur de la propriété _actif
	 */
	public void setActif (Integer _actif) {
		this._actif = _actif;
	}

	/**
	 * Retourne la valeur de la propriété _trieRep de type Integer
	 */
	public Integer getTrieRep () {
		return _trieRep;
	}

	/**
	 * Modifie la valeur de la propriété _trieRep
	 */
	public void setTrieRep (Integer _trieRep) {
		this._trieRep = _trieRep;
	}

	/**
	 * Retourne la valeur de la propriété _ordre de type Integer
	 */
	public Integer getOrdre () {
		return _ordre;
	}

	/**
	 * Modifie la valeur de la propriété _ordre
	 */
	public void setOrdre (Integer _ordre) {
		this._ordre = _ordre;
	}

	/**
	 * Retourne la valeur de la propriété _nbRepMax de type Integer
	 */
	public Integer getNbRepMax () {
		return _nbRepMax;
	}

	/**
	 * Modifie la valeur de la propriété _nbRepMax
	 */
	public void setNbRepMax (Integer _nbRepMax) {
		this._nbRepMax = _nbRepMax;
	}

	/**
	 * Retourne la valeur de la propriété _question de type Question
	 */
	public Question getQuestion () {
		return _question;
	}

	/**
	 * Modifie la valeur de la propriété _question
	 */
	public void setQuestion (Question _question) {
		this._question = _question;
	}

	/**
	 * Retourne la valeur de la propriété _nomenclature de type Nomenclature
	 */
	public Nomenclature getNomenclature () {
		return _nomenclature;
	}

	/**
	 * Modifie la valeur de la propriété _nomenclature
	 */
	public void setNomenclature (Nomenclature _nomenclature) {
		this._nomenclature = _nomenclature;
	}

	/**
	 * Retourne la valeur de la propriété _reponses de type java.util.Set
	 */
	public Set getReponses () {
		// null until setReponses or addToReponses has been called.
		return _reponses;
	}

	/**
	 * Modifie la valeur de la propriété _reponses
	 */
	public void setReponses (Set _reponses) {
		// The given set itself is stored, so later addToReponses calls add to that same set.
		this._reponses = _reponses;
	}

	/**
	 * Ajoute un élément dans la collection _reponses
	 */
	public void addToReponses (Object obj) {
		// Created lazily on the first add.
		if (null == this._reponses) this._reponses = new HashSet();
		// Set semantics: an element equal to one already present is ignored.
		_reponses.add(obj);
	}

	/**
	 * Override de la méthode java.lang.Object
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseQuestionnaire)) return false;
		else {
			BaseQuestionnaire mObj = (BaseQuestionnaire) obj;
			// Equal only when both ids are non-null and equal; a null id is not even equal to
			// itself.
			if (null == this.getIdQuestionnaire() || null == mObj.getIdQuestionnaire()) return false;
			else return (this.getIdQuestionnaire().equals(mObj.getIdQuestionnaire()));
		}
	}


	/**
	 * Override de la méthode java.lang.Object
	 */
	public int hashCode() {
		// Integer.MIN_VALUE stands for "not computed"; a genuine hash of that value is recomputed
		// on every call.
		if (Integer.MIN_VALUE == this.hashCode) {
			// Identity hash, uncached, while there is no id.
			if (null == this.getIdQuestionnaire()) return super.hashCode();
			else {
				// For id 7 the string is "<runtime class name>:7", so the subclass name affects
				// the result.
				String hashStr = this.getClass().getName() + ":" + this.getIdQuestionnaire().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	/**
	 * Inherited Object form (class name, '@', hex identity hash); no property is printed.
	 */
	public String toString () {
		return super.toString();
	}


}
