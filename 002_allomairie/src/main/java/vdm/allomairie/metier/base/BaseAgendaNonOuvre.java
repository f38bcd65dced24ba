/*
 * Serializable base for a record whose key is the pair of an Agenda and an AgendaDate, with no
 * other fields. Both setters clear the cached hash, and the constructors set the pair through them
 * before calling initialize. equals requires the other object to be an AgendaNonOuvre and both
 * references on each side to be non-null and equal by their own equals. hashCode joins the two
 * references' hashes into one string and caches that string's hash.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseAgendaNonOuvre  implements Serializable {

	public static String PROP_AGENDA = "agenda";
	public static String PROP_AGENDA_DATE = "agendaDate";

	// cached hash, reset when a key part changes
	private int hashCode = Integer.MIN_VALUE;

	// constructors
	public BaseAgendaNonOuvre () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseAgendaNonOuvre (
		vdm.allomairie.metier.Agenda agenda,
		vdm.allomairie.metier.AgendaDate agendaDate) {

		this.setAgenda(agenda);
		this.setAgendaDate(agendaDate);
		initialize();
	}

	protected void initialize () {}






	// many to one
	private vdm.allomairie.metier.Agenda _agenda;
	private vdm.allomairie.metier.AgendaDate _agendaDate;

	public vdm.allomairie.metier.Agenda getAgenda () {
		return _agenda;
	}

	public void setAgenda (vdm.allomairie.metier.Agenda agenda) {
		this._agenda = agenda;
		// Either key part changing invalidates the cache.
		this.hashCode = Integer.MIN_VALUE;
	}



	public vdm.allomairie.metier.AgendaDate getAgendaDate () {
		return _agendaDate;
	}

	public void setAgendaDate (vdm.allomairie.metier.AgendaDate agendaDate) {
		this._agendaDate = agendaDate;
		this.hashCode = Integer.MIN_VALUE;
	}



	public boolean equals (Object obj) {
		if (null == obj) return false;
		// The check is against AgendaNonOuvre, not this base, so an object of another subclass
		// never matches.
		if (!(obj instanceof vdm.allomairie.metier.AgendaNonOuvre)) return false;
		else {
			vdm.allomairie.metier.AgendaNonOuvre mObj = (vdm.allomairie.metier.AgendaNonOuvre) obj;
			if (null != this.getAgenda() && null != mObj.getAgenda()) {
				if (!this.getAgenda().equals(mObj.getAgenda())) {
					return false;
				}
			}
			else {
				// A null agenda on either side ends the comparison as unequal.
				return false;
			}
			if (null != this.getAgendaDate() && null != mObj.getAgendaDate()) {
				if (!this.getAgendaDate().equals(mObj.getAgendaDate())) {
					return false;
				}
			}
			else {
				// Likewise a null date on either side returns false.
				return false;
			}
			return true;
		}
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			StringBuffer sb = new StringBuffer();
			// If either part is null the identity hash is returned and not cached.
			if (null == this.getAgenda()) return super.hashCode();
			else {
				sb.append(this.getAgenda().hashCode());
				sb.append(":");
			}
			if (null == this.getAgendaDate()) return super.hashCode();
			else {
				sb.append(this.getAgendaDate().hashCode());
				sb.append(":");
			}
			// Agenda hash 17 and date hash 5 give the string '17:5:', whose String hash becomes
			// the cached value; unlike the other bases, the class name is not part of it.
			this.hashCode = sb.toString().hashCode();
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
