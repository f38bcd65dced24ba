package vdm.allomairie.metier.base;

import java.io.Serializable;

/**
 *        Objet metier persistant
*/

public abstract class BaseSecteurEcole  implements Serializable {


	// Constants

	public static String PROP_ID_SECTEUR_ECOLE = "idSecteurEcole";	
	public static String PROP_LIB_SECTEUR_ECOLE = "libSecteurEcole";	

	// Variables
	// ---------

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private String _idSecteurEcole;

	// fields 
	private String _libSecteurEcole;


	// Constructeur
	// ------------

	public BaseSecteurEcole () {
		// initialize() runs from the base constructor, before subclass field initializers.
		initialize();
	}

	/**
	 * Constructeur acceptant en paramètre la clé primaire unique de 
	 * l'objet métier
	 */
	public BaseSecteurEcole (
		String _idSecteurEcole) {

		this.setIdSecteurEcole(_idSecteurEcole);
		initialize();
	}

	/**
	 * Constructeur acceptant en paramètre l'ensemble des propriétés d'instance associées 
	 * à l'objet métier
	 */
	public BaseSecteurEcole (
		String _idSecteurEcole,
		String _libSecteurEcole
		) {

		this.setIdSecteurEcole(_idSecteurEcole);
		this.setLibSecteurEcole(_libSecteurEcole);
		initialize();
	}


	// Méthodes utiles pour la manipulation de l'objet
	// -----------------------------------------------
	
	/**
	 * Initialisation : celle ci peut être redéfinie par les sous classes
	 */
	protected void initialize () {}

	/**
	 * Retourne la valeur de la propriété clé primaire de type String
	 */
	public String getIdSecteurEcole () {
		return _idSecteurEcole;
	}

	/**
	 * Modifie la valeur de la propriété _idSecteurEcole
	 */
	public void setIdSecteurEcole (String _idSecteurEcole) {
		this._idSecteurEcole = _idSecteurEcole;
		// The cached hash comes from the id, so it is cleared; hash collections already holding
		// this instance are not rehashed.
		this.hashCode = Integer.MIN_VALUE;
	}

	/**
	 * Retourne la valeur de la propriété _libSecteurEcole de type String
	 */
	public String getLibSecteurEcole () {
		return _libSecteurEcole;
	}

	/**
	 * Modifie la valeur de la propriété _libSecteurEcole
	 */
	public void setLibSecteurEcole (String _libSecteurEcole) {
		this._libSecteurEcole = _libSecteurEcole;
	}

	/**
	 * Override de la méthode java.lang.Object
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseSecteurEcole)) return false;
		else {
			BaseSecteurEcole mObj = (BaseSecteurEcole) obj;
			// String equals is exact and case-sensitive, so "A1" and "a1" are different keys; null
			// ids are never equal.
			if (null == this.getIdSecteurEcole() || null == mObj.getIdSecteurEcole()) return false;
			else return (this.getIdSecteurEcole().equals(mObj.getIdSecteurEcole()));
		}
	}


	/**
	 * Override de la méthode java.lang.Object
	 */
	public int hashCode() {
		// Integer.MIN_VALUE marks an uncached hash; a real hash equal to it is recomputed.
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getIdSecteurEcole()) return super.hashCode();
			else {
				// For id "abc" the String hash is 96354, so the string is "<runtime class
				// name>:96354".
				String hashStr = this.getClass().getName() + ":" + this.getIdSecteurEcole().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
