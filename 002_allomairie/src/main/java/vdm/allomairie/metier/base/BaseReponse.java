package vdm.allomairie.metier.base;

import java.io.Serializable;

/**
 *        Objet metier persistant
*/

public abstract class BaseReponse  implements Serializable {


	// Constants

	public static String PROP_LIB_REPONSE = "libReponse";	
	public static String PROP_ID_REPONSE = "idReponse";	

	// Variables
	// ---------

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer _idReponse;

	// fields 
	private String _libReponse;


	// Constructeur
	// ------------

	public BaseReponse () {
		// initialize() is called from the base constructor, so a subclass override runs before the
		// subclass's field initializers.
		initialize();
	}

	/**
	 * Constructeur acceptant en paramètre la clé primaire unique de 
	 * l'objet métier
	 */
	public BaseReponse (
		Integer _idReponse) {

		this.setIdReponse(_idReponse);
		initialize();
	}

	/**
	 * Constructeur acceptant en paramètre l'ensemble des propriétés d'instance associées 
	 * à l'objet métier
	 */
	public BaseReponse (
		Integer _idReponse,
		String _libReponse
		) {

		this.setIdReponse(_idReponse);
		this.setLibReponse(_libReponse);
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
	public Integer getIdReponse () {
		return _idReponse;
	}

	/**
	 * Modifie la valeur de la propriété _idReponse
	 */
	public void setIdReponse (Integer _idReponse) {
		this._idReponse = _idReponse;
		// Cleared because the cached hash is computed from the id; an instance already in a hash
		// collection stays in its old bucket.
		this.hashCode = Integer.MIN_VALUE;
	}

	/**
	 * Retourne la valeur de la propriété _libReponse de type String
	 */
	public String getLibReponse () {
		return _libReponse;
	}

	/**
	 * Modifie la valeur de la propriété _libReponse
	 */
	public void setLibReponse (String _libReponse) {
		this._libReponse = _libReponse;
	}

	/**
	 * Override de la méthode java.lang.Object
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseReponse)) return false;
		else {
			BaseReponse mObj = (BaseReponse) obj;
			// Any null id gives false, even for the same instance.
			if (null == this.getIdReponse() || null == mObj.getIdReponse()) return false;
			else return (this.getIdReponse().equals(mObj.getIdReponse()));
		}
	}


	/**
	 * Override de la méthode java.lang.Object
	 */
	public int hashCode() {
		// Integer.MIN_VALUE is the "not cached" marker; a real hash equal to it is recomputed.
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getIdReponse()) return super.hashCode();
			else {
				// Example: id 42 gives "<runtime class name>:42".
				String hashStr = this.getClass().getName() + ":" + this.getIdReponse().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
