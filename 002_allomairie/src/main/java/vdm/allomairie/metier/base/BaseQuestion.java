package vdm.allomairie.metier.base;

import java.io.Serializable;

/**
 *        Objet metier persistant
*/

public abstract class BaseQuestion  implements Serializable {


	// Constants

	public static String PROP_ID_QUESTION = "idQuestion";	
	public static String PROP_LIB_QUESTION = "libQuestion";	

	// Variables
	// ---------

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer _idQuestion;

	// fields 
	private String _libQuestion;


	// Constructeur
	// ------------

	public BaseQuestion () {
		// initialize() runs from the base constructor, ahead of subclass field initializers.
		initialize();
	}

	/**
	 * Constructeur acceptant en paramètre la clé primaire unique de 
	 * l'objet métier
	 */
	public BaseQuestion (
		Integer _idQuestion) {

		this.setIdQuestion(_idQuestion);
		initialize();
	}

	/**
	 * Constructeur acceptant en paramètre l'ensemble des propriétés d'instance associées 
	 * à l'objet métier
	 */
	public BaseQuestion (
		Integer _idQuestion,
		String _libQuestion
		) {

		this.setIdQuestion(_idQuestion);
		this.setLibQuestion(_libQuestion);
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
	public Integer getIdQuestion () {
		return _idQuestion;
	}

	/**
	 * Modifie la valeur de la propriété _idQuestion
	 */
	public void setIdQuestion (Integer _idQuestion) {
		this._idQuestion = _idQuestion;
		// Reset because the cached hash comes from the id; a hash collection holding this instance
		// is not updated.
		this.hashCode = Integer.MIN_VALUE;
	}

	/**
	 * Retourne la valeur de la propriété _libQuestion de type String
	 */
	public String getLibQuestion () {
		return _libQuestion;
	}

	/**
	 * Modifie la valeur de la propriété _libQuestion
	 */
	public void setLibQuestion (String _libQuestion) {
		this._libQuestion = _libQuestion;
	}

	/**
	 * Override de la méthode java.lang.Object
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseQuestion)) return false;
		else {
			BaseQuestion mObj = (BaseQuestion) obj;
			// False whenever either id is null, including a comparison with itself.
			if (null == this.getIdQuestion() || null == mObj.getIdQuestion()) return false;
			else return (this.getIdQuestion().equals(mObj.getIdQuestion()));
		}
	}


	/**
	 * Override de la méthode java.lang.Object
	 */
	public int hashCode() {
		// Integer.MIN_VALUE means no cached value yet.
		if (Integer.MIN_VALUE == this.hashCode) {
			// Identity hash, not cached, while the id is null.
			if (null == this.getIdQuestion()) return super.hashCode();
			else {
				// For id 3 the string is "<runtime class name>:3", hashed once and then cached.
				String hashStr = this.getClass().getName() + ":" + this.getIdQuestion().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
