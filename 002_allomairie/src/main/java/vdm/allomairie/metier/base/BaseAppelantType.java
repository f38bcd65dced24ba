/*
 * Abstract serializable base for a labelled type record keyed by an Integer id, with two Integer
 * fields named abonne and desabonne. Constructors store values through the setters and then call
 * the empty initialize hook. Identity follows the id only: equals compares ids, and hashCode
 * caches a hash of the runtime class name and the id until setIdAppelantType clears it.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseAppelantType  implements Serializable {
	/**
	 * Each constant is the bean property name for one field, such as "libAppelantType" for
	 * getLibAppelantType.
	 */
	public static String PROP_ID_APPELANT_TYPE = "idAppelantType";
	public static String PROP_ABONNE = "abonne";
	public static String PROP_DESABONNE = "desabonne";
	public static String PROP_LIB_APPELANT_TYPE = "libAppelantType";


	// constructors
	public BaseAppelantType () {
		// initialize runs after any constructor assignments, so a subclass can override it to
		// finish setup.
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseAppelantType (java.lang.Integer idAppelantType) {
		this.setIdAppelantType(idAppelantType);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseAppelantType (
		java.lang.Integer idAppelantType,
		java.lang.String libAppelantType,
		java.lang.Integer abonne,
		java.lang.Integer desabonne) {

		// The arguments are stored as given, without null checks.
		this.setIdAppelantType(idAppelantType);
		this.setLibAppelantType(libAppelantType);
		this.setAbonne(abonne);
		this.setDesabonne(desabonne);
		initialize();
	}

	protected void initialize () {}



	/**
	 * Cached hash; Integer.MIN_VALUE means it must be recomputed on the next hashCode call.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer _idAppelantType;

	// fields
	private java.lang.String _libAppelantType;
	private java.lang.Integer _abonne;
	private java.lang.Integer _desabonne;



	/**
	 * Return the unique identifier of this class
     */
	public java.lang.Integer getIdAppelantType () {
		return _idAppelantType;
	}

	/**
	 * Set the unique identifier of this class
	 * @param idAppelantType the new ID
	 */
	public void setIdAppelantType (java.lang.Integer idAppelantType) {
		this._idAppelantType = idAppelantType;
		// Only the id feeds the hash, so this is the one setter that clears the cache.
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.lang.String getLibAppelantType () {
		return _libAppelantType;
	}

	public void setLibAppelantType (java.lang.String libAppelantType) {
		this._libAppelantType = libAppelantType;
	}



	public java.lang.Integer getAbonne () {
		return _abonne;
	}

	public void setAbonne (java.lang.Integer abonne) {
		this._abonne = abonne;
	}



	public java.lang.Integer getDesabonne () {
		return _desabonne;
	}

	public void setDesabonne (java.lang.Integer desabonne) {
		this._desabonne = desabonne;
	}



	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseAppelantType)) return false;
		else {
			BaseAppelantType mObj = (BaseAppelantType) obj;
			// Both ids must be non-null; otherwise the method returns false, even when an object
			// is compared with itself.
			if (null != this.getIdAppelantType() && null != mObj.getIdAppelantType()) {
				return (this.getIdAppelantType().equals(mObj.getIdAppelantType()));
			}
		}

		return false;
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without an id, the identity hash is returned and not stored, so it will differ once
			// an id is set.
			if (null == this.getIdAppelantType()) return super.hashCode();
			else {
				// For example, id 5 gives the runtime class name plus ":5"; that string's hash is
				// cached.
				String hashStr = this.getClass().getName() + ":" + this.getIdAppelantType().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Gives Object's class name and identity hash in hex, not the label.
		return super.toString();
	}



}
