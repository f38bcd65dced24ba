/*
 * Serializable base for a record with an Integer identifier and one String label. The id alone
 * decides equality, and both ids must be non-null. hashCode caches a hash of the concrete class
 * name joined to the id; setIdAgendaLien clears that cache so the next call rebuilds it.
 * Constructors set values through the setters before calling the empty initialize hook.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseAgendaLien  implements Serializable {

	public static String PROP_ID_AGENDA_LIEN = "idAgendaLien";
	public static String PROP_LIB_AGENDA_LIEN = "libAgendaLien";

	// cached hash, reset when the identifier changes
	private int hashCode = Integer.MIN_VALUE;

	// constructors
	public BaseAgendaLien () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseAgendaLien (java.lang.Integer idAgendaLien) {
		this.setIdAgendaLien(idAgendaLien);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseAgendaLien (
		java.lang.Integer idAgendaLien,
		java.lang.String libAgendaLien) {

		this.setIdAgendaLien(idAgendaLien);
		this.setLibAgendaLien(libAgendaLien);
		// The hook comes last so that an override sees both values.
		initialize();
	}

	protected void initialize () {}



	// primary key
	private java.lang.Integer _idAgendaLien;

	/**
	 * Return the unique identifier of this class
	 */
	public java.lang.Integer getIdAgendaLien () {
		return _idAgendaLien;
	}

	/**
	 * Set the unique identifier of this class
	 * @param idAgendaLien the new ID
	 */
	public void setIdAgendaLien (java.lang.Integer idAgendaLien) {
		this._idAgendaLien = idAgendaLien;
		// Without this reset the hash of an earlier id would persist.
		this.hashCode = Integer.MIN_VALUE;
	}




	// fields
	private java.lang.String _libAgendaLien;

	public java.lang.String getLibAgendaLien () {
		return _libAgendaLien;
	}

	public void setLibAgendaLien (java.lang.String libAgendaLien) {
		this._libAgendaLien = libAgendaLien;
	}



	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseAgendaLien)) return false;
		else {
			BaseAgendaLien mObj = (BaseAgendaLien) obj;
			if (null != this.getIdAgendaLien() && null != mObj.getIdAgendaLien()) {
				// Equality ignores the label.
				return (this.getIdAgendaLien().equals(mObj.getIdAgendaLien()));
			}
		}
		return false;
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// A record without an id falls back to the identity hash each time.
			if (null == this.getIdAgendaLien()) return super.hashCode();
			else {
				// For id 9 the string is the class name followed by ':9'.
				String hashStr = this.getClass().getName() + ":" + this.getIdAgendaLien().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
