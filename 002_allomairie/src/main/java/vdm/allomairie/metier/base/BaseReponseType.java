package vdm.allomairie.metier.base;

import java.io.Serializable;

/**
 *        Objet metier persistant
*/

public abstract class BaseReponseType  implements Serializable {


	// Constants

	public static String PROP_ID_REPONSE_TYPE = "idReponseType";	
	public static String PROP_LIB_REPONSE_TYPE = "libReponseType";	

	// Variables
	// ---------

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer _idReponseType;

	// fields 
	private String _libReponseType;


	// Constructeur
	// ------------

	public BaseReponseType () {
		// initialize() runs inside the base constructor, before subclass field initializers.
		initialize();
	}

	/**
	 * Constructeur acceptant en paramètre la clé primaire unique de 
	 * l'objet métier
	 */
	public BaseReponseType (
		Integer _idReponseType) {

		this.setIdReponseType(_idReponseType);
		initialize();
	}

	/**
	 * Constructeur acceptant en paramètre l'ensemble des propriétés d'instance associées 
	 * à l'objet métier
	 */
	public BaseReponseType (
		Integer _idReponseType,
		String _libReponseType
		) {

		this.setIdReponseType(_idReponseType);
		this.setLibReponseType(_libReponseType);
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
	public Integer getIdReponseType () {
		return _idReponseType;
	}

	/**
	 * Modifie la valeur de la propriété _idReponseType
	 */
	public void setIdReponseType (Integer _idReponseType) {
		this._idReponseType = _idReponseType;
		// The cached hash depends on the id and is reset here; hash collections already holding
		// this instance are not rehashed.
		this.hashCode = Integer.MIN_VALUE;
	}

	/**
	 * Retourne la valeur de la propriété _libReponseType de type String
	 */
	public String getLibReponseType () {
		return _libReponseType;
	}

	/**
	 * Modifie la valeur de la propriété _libReponseType
	 */
	public void setLibReponseType (String _libReponseType) {
		this._libReponseType = _libReponseType;
	}

	/**
	 * Override de la méthode java.lang.Object
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseReponseType)) return false;
		else {
			BaseReponseType mObj = (BaseReponseType) obj;
			// A null id on either side yields false, self-comparison included.
			if (null == this.getIdReponseType() || null == mObj.getIdReponseType()) return false;
			else return (this.getIdReponseType().equals(mObj.getIdReponseType()));
		}
	}


	/**
	 * Override de la méthode java.lang.Object
	 */
	public int hashCode() {
		// Integer.MIN_VALUE marks an uncached hash; a real hash equal to it is recomputed each
		// call.
		if (Integer.MIN_VALUE == this.hashCode) {
			// Identity hash while the id is null, not cached.
			if (null == this.getIdReponseType()) return super.hashCode();
			else {
				// For id 1 the string is "<runtime class name>:1".
				String hashStr = this.getClass().getName() + ":" + this.getIdReponseType().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
