package vdm.allomairie.metier.base;

import java.io.Serializable;

/**
 *        Objet metier persistant
*/

public abstract class BaseSecteur  implements Serializable {


	// Constants

	public static String PROP_LIB_SECTEUR = "libSecteur";	
	public static String PROP_ID_SECTEUR = "idSecteur";	

	// Variables
	// ---------

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer _idSecteur;

	// fields 
	private String _libSecteur;


	// Constructeur
	// ------------

	public BaseSecteur () {
		// initialize() is called from the base constructor, before any subclass field initializer
		// runs.
		initialize();
	}

	/**
	 * Constructeur acceptant en paramètre la clé primaire unique de 
	 * l'objet métier
	 */
	public BaseSecteur (
		Integer _idSecteur) {

		this.setIdSecteur(_idSecteur);
		initialize();
	}

	/**
	 * Constructeur acceptant en paramètre l'ensemble des propriétés d'instance associées 
	 * à l'objet métier
	 */
	public BaseSecteur (
		Integer _idSecteur,
		String _libSecteur
		) {

		this.setIdSecteur(_idSecteur);
		this.setLibSecteur(_libSecteur);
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
	public Integer getIdSecteur () {
		return _idSecteur;
	}

	/**
	 * Modifie la valeur de la propriété _idSecteur
	 */
	public void setIdSecteur (Integer _idSecteur) {
		this._idSecteur = _idSecteur;
		// Reset since the cached hash comes from the id; an instance already in a hash collection
		// keeps its old bucket.
		this.hashCode = Integer.MIN_VALUE;
	}

	/**
	 * Retourne la valeur de la propriété _libSecteur de type String
	 */
	public String getLibSecteur () {
		return _libSecteur;
	}

	/**
	 * Modifie la valeur de la propriété _libSecteur
	 */
	public void setLibSecteur (String _libSecteur) {
		this._libSecteur = _libSecteur;
	}

	/**
	 * Override de la méthode java.lang.Object
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseSecteur)) return false;
		else {
			BaseSecteur mObj = (BaseSecteur) obj;
			// A null id on either side gives false, even for the same instance.
			if (null == this.getIdSecteur() || null == mObj.getIdSecteur()) return false;
			else return (this.getIdSecteur().equals(mObj.getIdSecteur()));
		}
	}


	/**
	 * Override de la méthode java.lang.Object
	 */
	public int hashCode() {
		// Integer.MIN_VALUE means "not cached"; a real hash equal to it is recomputed.
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getIdSecteur()) return super.hashCode();
			else {
				// For id 9 the string is "<runtime class name>:9".
				String hashStr = this.getClass().getName() + ":" + this.getIdSecteur().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
