package vdm.allomairie.metier.base;

import java.io.Serializable;

import vdm.allomairie.metier.Delai;
import vdm.allomairie.metier.Questionnaire;
import vdm.allomairie.metier.Reponse;
import vdm.allomairie.metier.ReponseType;

/**
 *        Objet metier persistant
*/

public abstract class BaseQuestRep  implements Serializable {


	// Constants

	public static String PROP_ID_QUEST_REP = "idQuestRep";	
	/**
	 * Each PROP_ value is the bean property name matching its accessor, e.g. "delaiMax" for
	 * getDelaiMax and setDelaiMax.
	 */
	public static String PROP_DEF = "def";	
	public static String PROP_ORDRE = "ordre";	
	public static String PROP_REPONSE = "reponse";	
	public static String PROP_DELAI_MAX = "delaiMax";	
	public static String PROP_FORCE_MIN = "forceMin";	
	public static String PROP_DELAI_MIN = "delaiMin";	
	public static String PROP_ACTIF = "actif";	
	public static String PROP_MAX = "max";	
	public static String PROP_FORCE_MAX = "forceMax";	
	public static String PROP_MIN = "min";	
	public static String PROP_QUESTIONNAIRE = "questionnaire";	
	public static String PROP_REPONSE_TYPE = "reponseType";	
	public static String PROP_PRIX = "prix";	

	// Variables
	// ---------

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer _idQuestRep;

	// fields 
	private Integer _ordre;
	private Integer _actif;
	private Integer _forceMax;
	private Integer _forceMin;
	/**
	 * min, max and def are kept as text, while forceMin and forceMax are Integer; nothing here
	 * parses or compares them.
	 */
	private String _min;
	private String _max;
	private String _def;
	/**
	 * Float wrapper, so prix may be null; unboxing it without a check throws NullPointerException.
	 */
	private Float _prix;
	private Reponse _reponse;
	private Questionnaire _questionnaire;
	private Delai _delaiMax;
	private Delai _delaiMin;
	private ReponseType _reponseType;


	// Constructeur
	// ------------

	public BaseQuestRep () {
		// initialize() is invoked from the base constructor, before any subclass field initializer
		// has run.
		initialize();
	}

	/**
	 * Constructeur acceptant en paramètre la clé primaire unique de 
	 * l'objet métier
	 */
	public BaseQuestRep (
		Integer _idQuestRep) {

		this.setIdQuestRep(_idQuestRep);
		initialize();
	}

	/**
	 * Constructeur acceptant en paramètre l'ensemble des propriétés d'instance associées 
	 * à l'objet métier
	 */
	public BaseQuestRep (
		Integer _idQuestRep,
		Reponse _reponse,
		Questionnaire _questionnaire,
		ReponseType _reponseType,
		Integer _ordre,
		Integer _actif
		) {

		// Only id, reponse, questionnaire, reponseType, ordre and actif are set; forceMin,
		// forceMax, min, max, def, prix, delaiMin and delaiMax stay null.
		this.setIdQuestRep(_idQuestRep);
		this.setReponse(_reponse);
		this.setQuestionnaire(_questionnaire);
		this.setReponseType(_reponseType);
		this.setOrdre(_ordre);
		this.setActif(_actif);
		// initialize() comes after the setters, so an override already sees these values.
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
	public Integer getIdQuestRep () {
		return _idQuestRep;
	}

	/**
	 * Modifie la valeur de la propriété _idQuestRep
	 */
	public void setIdQuestRep (Integer _idQuestRep) {
		this._idQuestRep = _idQuestRep;
		// The hash is derived from the id and cached; clearing it keeps the next hashCode() in
		// step, but an instance already placed in a hash collection keeps its old bucket.
		this.hashCode = Integer.MIN_VALUE;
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
	 * Retourne la valeur de la propriété _forceMax de type Integer
	 */
	public Integer getForceMax () {
		return _forceMax;
	}

	/**
	 * Modifie la valeur de la propriété _forceMax
	 */
	public void setForceMax (Integer _forceMax) {
		this._forceMax = _forceMax;
	}

	/**
	 * Retourne la valeur de la propriété _forceMin de type Integer
	 */
	public Integer getForceMin () {
		return _forceMin;
	}

	/**
	 * Modifie la valeur de la propriété _forceMin
	 */
	public void setForceMin (Integer _forceMin) {
		this._forceMin = _forceMin;
	}

	/**
	 * Retourne la valeur de la propriété _min de type String
	 */
	public String getMin () {
		return _min;
	}

	/**
	 * Modifie la valeur de la propriété _min
	 */
	public void setMin (String _min) {
		this._min = _min;
	}

	/**
	 * Retourne la valeur de la propriété _max de type String
	 */
	public String getMax () {
		return _max;
	}

	/**
	 * Modifie la valeur de la propriété _max
	 */
	public void setMax (String _max) {
		this._max = _max;
	}

	/**
	 * Retourne la valeur de la propriété _def de type String
	 */
	public String getDef () {
		return _def;
	}

	/**
	 * Modifie la valeur de la propriété _def
	 */
	public void setDef (String _def) {
		this._def = _def;
	}

	/**
	 * Retourne la valeur de la propriété _prix de type Float
	 */
	public Float getPrix () {
		return _prix;
	}

	/**
	 * Modifie la valeur de la propriété _prix
	 */
	public void setPrix (Float _prix) {
		this._prix = _prix;
	}

	/**
	 * Retourne la valeur de la propriété _reponse de type Reponse
	 */
	public Reponse getReponse () {
		return _reponse;
	}

	/**
	 * Modifie la valeur de la propriété _reponse
	 */
	public void setReponse (Reponse _reponse) {
		this._reponse = _reponse;
	}

	/**
	 * Retourne la valeur de la propriété _questionnaire de type Questionnaire
	 */
	public Questionnaire getQuestionnaire () {
		return _questionnaire;
	}

	/**
	 * Modifie la valeur de la propriété _questionnaire
	 */
	public void setQuestionnaire (Questionnaire _questionnaire) {
		this._questionnaire = _questionnaire;
	}

	/**
	 * Retourne la valeur de la propriété _delaiMax de type Delai
	 */
	public Delai getDelaiMax () {
		return _delaiMax;
	}

	/**
	 * Modifie la valeur de la propriété _delaiMax
	 */
	public void setDelaiMax (Delai _delaiMax) {
		this._delaiMax = _delaiMax;
	}

	/**
	 * Retourne la valeur de la propriété _delaiMin de type Delai
	 */
	public Delai getDelaiMin () {
		return _delaiMin;
	}

	/**
	 * Modifie la valeur de la propriété _delaiMin
	 */
	public void setDelaiMin (Delai _delaiMin) {
		this._delaiMin = _delaiMin;
	}

	/**
	 * Retourne la valeur de la propriété _reponseType de type ReponseType
	 */
	public ReponseType getReponseType () {
		return _reponseType;
	}

	/**
	 * Modifie la valeur de la propriété _reponseType
	 */
	public void setReponseType (ReponseType _reponseType) {
		this._reponseType = _reponseType;
	}

	/**
	 * Override de la méthode java.lang.Object
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseQuestRep)) return false;
		else {
			BaseQuestRep mObj = (BaseQuestRep) obj;
			// Instances with a null id are never equal, not even to themselves.
			if (null == this.getIdQuestRep() || null == mObj.getIdQuestRep()) return false;
			else return (this.getIdQuestRep().equals(mObj.getIdQuestRep()));
		}
	}


	/**
	 * Override de la méthode java.lang.Object
	 */
	public int hashCode() {
		// Integer.MIN_VALUE is the "not cached" marker; a computed hash equal to it is recomputed
		// each time.
		if (Integer.MIN_VALUE == this.hashCode) {
			// No id: fall back to the identity hash without caching it.
			if (null == this.getIdQuestRep()) return super.hashCode();
			else {
				// Example: id 12 yields "<runtime class name>:12", so the subclass name takes part
				// in the hash.
				String hashStr = this.getClass().getName() + ":" + this.getIdQuestRep().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	/**
	 * Object's form: class name, '@' and hex identity hash; no field is shown.
	 */
	public String toString () {
		return super.toString();
	}


}
