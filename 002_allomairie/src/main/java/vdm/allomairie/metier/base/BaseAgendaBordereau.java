/*
 * Serializable base for a record with an Integer identifier and a single String label. Equality
 * and hashing follow the identifier only: equals needs both ids non-null and equal, and hashCode
 * builds its value from the concrete class name plus the id, caching it until setIdAgendaBordereau
 * clears the cache. Constructors assign through the setters and then call the empty initialize
 * hook.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseAgendaBordereau  implements Serializable {

	public static String PROP_LIB_AGENDA_BORDEREAU = "libAgendaBordereau";
	public static String PROP_ID_AGENDA_BORDEREAU = "idAgendaBordereau";

	// cached hash, reset when the identifier changes
	private int hashCode = Integer.MIN_VALUE;

	// constructors
	public BaseAgendaBordereau () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseAgendaBordereau (java.lang.Integer idAgendaBordereau) {
		this.setIdAgendaBordereau(idAgendaBordereau);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseAgendaBordereau (
		java.lang.Integer idAgendaBordereau,
		java.lang.String libAgendaBordereau) {

		this.setIdAgendaBordereau(idAgendaBordereau);
		this.setLibAgendaBordereau(libAgendaBordereau);
		// The hook runs after the id and label are both set.
		initialize();
	}

	protected void initialize () {}



	// primary key
	private java.lang.Integer _idAgendaBordereau;

	/**
	 * Return the unique identifier of this class
	 */
	public java.lang.Integer getIdAgendaBordereau () {
		return _idAgendaBordereau;
	}

	/**
	 * Set the unique identifier of this class
	 * @param idAgendaBordereau the new ID
	 */
	public void setIdAgendaBordereau (java.lang.Integer idAgendaBordereau) {
		this._idAgendaBordereau = idAgendaBordereau;
		// Reset so that the next hashCode reflects the new id instead of the old one.
		this.hashCode = Integer.MIN_VALUE;
	}




	// fields
	private java.lang.String _libAgendaBordereau;

	public java.lang.String getLibAgendaBordereau () {
		return _libAgendaBordereau;
	}

	public void setLibAgendaBordereau (java.lang.String libAgendaBordereau) {
		this._libAgendaBordereau = libAgendaBordereau;
	}



	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseAgendaBordereau)) return false;
		else {
			BaseAgendaBordereau mObj = (BaseAgendaBordereau) obj;
			if (null != this.getIdAgendaBordereau() && null != mObj.getIdAgendaBordereau()) {
				// The label plays no part, and a null id on either side returns false.
				return (this.getIdAgendaBordereau().equals(mObj.getIdAgendaBordereau()));
			}
		}
		return false;
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// With no id the identity hash is returned and nothing is cached.
			if (null == this.getIdAgendaBordereau()) return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":" + this.getIdAgendaBordereau().hashCode();
				// For id 3 the hashed string is the class name followed by ':3'.
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		// Object's text form, which calls the hashCode above.
		return super.toString();
	}


}
