package vdm.allomairie.metier.base;

import java.io.Serializable;

import vdm.allomairie.metier.Arrondissement;

/**
 *        Objet metier persistant
*/

public abstract class BaseQuartier  implements Serializable {


	// Constants

	public static String PROP_LIB_QUARTIER = "libQuartier";	
	public static String PROP_ARRONDISSEMENT = "arrondissement";	
	public static String PROP_ID_QUARTIER = "idQuartier";	

	// Variables
	// ---------

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer _idQuartier;

	// fields 
	private String _libQuartier;
	private Arrondissement _arrondissement;


	// Constructeur
	// ------------

	public BaseQuartier () {
		// initialize() runs from this constructor, so a subclass override executes before the
		// subclass's own field initializers.
		initialize();
	}

	/**
	 * Constructeur acceptant en paramètre la clé primaire unique de 
	 * l'objet métier
	 */
	public BaseQuartier (
		Integer _idQuartier) {

		this.setIdQuartier(_idQuartier);
		initialize();
	}

	/**
	 * Constructeur acceptant en paramètre l'ensemble des propriétés d'instance associées 
	 * à l'objet métier
	 */
	public BaseQuartier (
		Integer _idQuartier,
		Arrondissement _arrondissement,
		String _libQuartier
		) {

		this.setIdQuartier(_idQuartier);
		this.setArrondissement(_arrondissement);
		this.setLibQuartier(_libQuartier);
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
	public Integer getIdQuartier () {
		return _idQuartier;
	}

	/**
	 * Modifie la valeur de la propriété _idQuartier
	 */
	public void setIdQuartier (Integer _idQuartier) {
		this._idQuartier = _idQuartier;
		// The cached hash depends on the id, so it is reset here; an instance already stored in a
		// HashSet or as a HashMap key is not rehashed there.
		this.hashCode = Integer.MIN_VALUE;
	}

	/**
	 * Retourne la valeur de la propriété _libQuartier de type String
	 */
	public String getLibQuartier () {
		return _libQuartier;
	}

	/**
	 * Modifie la valeur de la propriété _libQuartier
	 */
	public void setLibQuartier (String _libQuartier) {
		this._libQuartier = _libQuartier;
	}

	/**
	 * Retourne la valeur de la propriété _arrondissement de type Arrondissement
	 */
	public Arrondissement getArrondissement () {
		return _arrondissement;
	}

	/**
	 * Modifie la valeur de la propriété _arrondissement
	 */
	public void setArrondissement (Arrondissement _arrondissement) {
		this._arrondissement = _arrondissement;
	}

	/**
	 * Override de la méthode java.lang.Object
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseQuartier)) return false;
		else {
			BaseQuartier mObj = (BaseQuartier) obj;
			// A null id on either side gives false, even when comparing an instance with itself.
			if (null == this.getIdQuartier() || null == mObj.getIdQuartier()) return false;
			else return (this.getIdQuartier().equals(mObj.getIdQuartier()));
		}
	}


	/**
	 * Override de la méthode java.lang.Object
	 */
	public int hashCode() {
		// Integer.MIN_VALUE marks "not yet computed"; a real hash that equals it is simply
		// recomputed on each call.
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without an id the identity hash is returned and nothing is cached.
			if (null == this.getIdQuartier()) return super.hashCode();
			else {
				// For id 5 the string is the runtime class name followed by ":5", so two
				// subclasses with the same id hash differently.
				String hashStr = this.getClass().getName() + ":" + this.getIdQuartier().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
