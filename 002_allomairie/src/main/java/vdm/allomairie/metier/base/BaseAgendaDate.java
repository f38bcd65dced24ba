/*
 * Serializable base for a record keyed by a java.util.Date, with a String label. The Date acts as
 * the identifier: equals compares the two Dates with Date.equals, which holds when both represent
 * the same millisecond. hashCode caches a value built from the concrete class name and the Date's
 * hash until setDtAgendaDate resets it. Constructors assign through the setters and then call
 * initialize.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseAgendaDate  implements Serializable {

	public static String PROP_DT_AGENDA_DATE = "dtAgendaDate";
	public static String PROP_LIB_AGENDA_DATE = "libAgendaDate";

	// cached hash, reset when the identifier changes
	private int hashCode = Integer.MIN_VALUE;

	// constructors
	public BaseAgendaDate () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseAgendaDate (java.util.Date dtAgendaDate) {
		this.setDtAgendaDate(dtAgendaDate);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseAgendaDate (
		java.util.Date dtAgendaDate,
		java.lang.String libAgendaDate) {

		this.setDtAgendaDate(dtAgendaDate);
		this.setLibAgendaDate(libAgendaDate);
		initialize();
	}

	protected void initialize () {}



	// primary key
	private java.util.Date _dtAgendaDate;

	/**
	 * Return the unique identifier of this class
	 */
	public java.util.Date getDtAgendaDate () {
		return _dtAgendaDate;
	}

	/**
	 * Set the unique identifier of this class
	 * @param dtAgendaDate the new ID
	 */
	public void setDtAgendaDate (java.util.Date dtAgendaDate) {
		this._dtAgendaDate = dtAgendaDate;
		// The Date's hash depends on its millisecond value, so the cache must be cleared whenever
		// another Date is assigned.
		this.hashCode = Integer.MIN_VALUE;
	}




	// fields
	private java.lang.String _libAgendaDate;

	public java.lang.String getLibAgendaDate () {
		return _libAgendaDate;
	}

	public void setLibAgendaDate (java.lang.String libAgendaDate) {
		this._libAgendaDate = libAgendaDate;
	}



	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseAgendaDate)) return false;
		else {
			BaseAgendaDate mObj = (BaseAgendaDate) obj;
			if (null != this.getDtAgendaDate() && null != mObj.getDtAgendaDate()) {
				// Two records on the same instant are equal whatever their labels; Dates one
				// millisecond apart are not.
				return (this.getDtAgendaDate().equals(mObj.getDtAgendaDate()));
			}
		}
		return false;
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without a date the identity hash is returned and not cached.
			if (null == this.getDtAgendaDate()) return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":" + this.getDtAgendaDate().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		// Object's text form, built from the hashCode above.
		return super.toString();
	}


}
