package vdm.allomairie.metier.base;

import java.io.Serializable;

/**
 * This is an object that contains the data of a courrier.
 */
public  abstract class BaseCourrier   implements Serializable {

	/**
	 * Property names used to refer to fields by name; each matches its getter name without the
	 * "get" prefix.
	 */
	public static String PROP_NB_PAGES = "nbPages";
	public static String PROP_LIB_COURRIER = "libCourrier";
	public static String PROP_ID_COURRIER = "idCourrier";
	public static String PROP_IMPRIMANTE = "imprimante";
	public static String PROP_FICHIER = "fichier";


	// constructors
	public BaseCourrier () {
		// Every constructor calls initialize() last, so an override sees the fields already set,
		// but it runs before the subclass's own field initializers.
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseCourrier (java.lang.Integer idCourrier) {
		this.setIdCourrier(idCourrier);
		initialize();
	}

	/**
	 * Constructor with the identifier and the given fields
	 */
	public BaseCourrier (
		java.lang.Integer idCourrier,
		vdm.allomairie.metier.Imprimante imprimante,
		java.lang.String fichier,
		java.lang.String libCourrier,
		java.lang.Integer nbPages) {

		this.setIdCourrier(idCourrier);
		this.setImprimante(imprimante);
		this.setFichier(fichier);
		this.setLibCourrier(libCourrier);
		this.setNbPages(nbPages);
		initialize();
	}

	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE marks the cached hash as not yet computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer _idCourrier;

	// fields
	private java.lang.String _fichier;
	private java.lang.String _libCourrier;
	private java.lang.Integer _nbPages;

	// references
	private vdm.allomairie.metier.Imprimante _imprimante;



	/**
	 * Return the unique identifier of this class
	 */
	public java.lang.Integer getIdCourrier () {
		return _idCourrier;
	}

	/**
	 * Set the unique identifier of this class
	 * @param idCourrier the new ID
	 */
	public void setIdCourrier (java.lang.Integer idCourrier) {
		this._idCourrier = idCourrier;
		// The hash depends only on the id, so only this setter clears the cache.
		this.hashCode = Integer.MIN_VALUE;
	}




	/**
	 * Return the fichier value
	 */
	public java.lang.String getFichier () {
		return _fichier;
	}

	/**
	 * Set the fichier value
	 * @param fichier the new fichier value
	 */
	public void setFichier (java.lang.String fichier) {
		this._fichier = fichier;
	}



	/**
	 * Return the libCourrier value
	 */
	public java.lang.String getLibCourrier () {
		return _libCourrier;
	}

	/**
	 * Set the libCourrier value
	 * @param libCourrier the new libCourrier value
	 */
	public void setLibCourrier (java.lang.String libCourrier) {
		this._libCourrier = libCourrier;
	}



	/**
	 * Return the nbPages value
	 */
	public java.lang.Integer getNbPages () {
		return _nbPages;
	}

	/**
	 * Set the nbPages value
	 * @param nbPages the new nbPages value
	 */
	public void setNbPages (java.lang.Integer nbPages) {
		this._nbPages = nbPages;
	}



	/**
	 * Return the imprimante value
	 */
	public vdm.allomairie.metier.Imprimante getImprimante () {
		return _imprimante;
	}

	/**
	 * Set the imprimante value
	 * @param imprimante the new imprimante value
	 */
	public void setImprimante (vdm.allomairie.metier.Imprimante imprimante) {
		this._imprimante = imprimante;
	}



	/**
	 * Identity is the id alone. An object without an id is unequal to every object, itself
	 * included.
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseCourrier)) return false;
		else {
			BaseCourrier mObj = (BaseCourrier) obj;
			if (null == this.getIdCourrier() || null == mObj.getIdCourrier()) return false;
			else return (this.getIdCourrier().equals(mObj.getIdCourrier()));
		}
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without an id, the identity hash is returned and not cached, so the value changes
			// once an id is set.
			if (null == this.getIdCourrier()) return super.hashCode();
			else {
				// With id 42, the hashed string is the runtime class name followed by ":42".
				String hashStr = this.getClass().getName() + ":" + this.getIdCourrier().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
