/*
 * Carries a bordereau record as an Integer key, a date and an Integer, each read and written
 * through a plain getter and setter. Identity rests on the key alone: equals compares keys, and
 * hashCode builds a value from the runtime class name and the key, caching it until setIdBordereau
 * clears it. Every constructor calls the empty initialize hook last, after its setters.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseBordereau  implements Serializable {

	public static String PROP_ID_BORDEREAU = "idBordereau";
	public static String PROP_LIE_BORDEREAU = "lieBordereau";
	public static String PROP_DT_BORDEREAU = "dtBordereau";


	// constructors
	public BaseBordereau () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseBordereau (java.lang.Integer _idBordereau) {
		this.setIdBordereau(_idBordereau);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseBordereau (
		java.lang.Integer _idBordereau,
		java.util.Date _dtBordereau,
		java.lang.Integer _lieBordereau) {

		this.setIdBordereau(_idBordereau);
		this.setDtBordereau(_dtBordereau);
		this.setLieBordereau(_lieBordereau);
		// Because initialize runs after the three setters, an override already sees the key, the
		// date and the Integer value.
		initialize();
	}

	protected void initialize () {}



	// primary key
	private java.lang.Integer _idBordereau;

	// fields
	private java.util.Date _dtBordereau;
	private java.lang.Integer _lieBordereau;

	private int hashCode = Integer.MIN_VALUE;

	// primary key methods


	public java.lang.Integer getIdBordereau () {
		return _idBordereau;
	}

	/**
	 * Set the unique identifier of this class
	 * @param _idBordereau the new ID
	 */
	public void setIdBordereau (java.lang.Integer _idBordereau) {
		this._idBordereau = _idBordereau;
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.util.Date getDtBordereau () {
		return _dtBordereau;
	}

	public void setDtBordereau (java.util.Date _dtBordereau) {
		this._dtBordereau = _dtBordereau;
	}



	public java.lang.Integer getLieBordereau () {
		return _lieBordereau;
	}

	public void setLieBordereau (java.lang.Integer _lieBordereau) {
		this._lieBordereau = _lieBordereau;
	}






	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseBordereau)) return false;
		else {
			BaseBordereau mObj = (BaseBordereau) obj;
			// Both keys must be non-null to compare; if either is null, control falls through to
			// the final return false.
			if (null != this.getIdBordereau() && null != mObj.getIdBordereau()) {
				return (this.getIdBordereau().equals(mObj.getIdBordereau()));
			}
		}

		return false;
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getIdBordereau()) return super.hashCode();
			else {
				// For key 7 the string is the runtime class name followed by ":7", since
				// Integer.hashCode returns the value itself; that string's hash is what gets
				// cached.
				String hashStr = this.getClass().getName() + ":" + this.getIdBordereau().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}



	public String toString () {
		return super.toString();
	}


}
