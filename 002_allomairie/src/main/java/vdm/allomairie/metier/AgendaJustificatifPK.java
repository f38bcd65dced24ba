/*
 * Composite key that pairs an Agenda with a Justificatif; equals compares both parts, and each
 * setter resets the hashCode field to the Integer.MIN_VALUE sentinel that hashCode checks.
 */
package vdm.allomairie.metier;

import java.io.Serializable;

public class AgendaJustificatifPK implements Serializable {
	private int hashCode = Integer.MIN_VALUE;

	/**
	 * Agenda associé au justificatif
	 */
	private Agenda agenda;

	/**
	 * Code du justificatif
	 */
	private Justificatif justificatif;

	public Agenda getAgenda() {
		return agenda;
	}

	public void setAgenda(Agenda agenda) {
		this.hashCode = Integer.MIN_VALUE;
		this.agenda = agenda;
	}

	public Justificatif getJustificatif() {
		return justificatif;
	}

	public void setJustificatif(Justificatif justificatif) {
		this.hashCode = Integer.MIN_VALUE;
		this.justificatif = justificatif;
	}

	/**
	 * Two keys match only when both have a non-null agenda and a non-null justificatif and each
	 * pair is equal; a null part on either side gives false.
	 */
	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof AgendaJustificatifPK))
			return false;
		else {
			AgendaJustificatifPK mObj = (AgendaJustificatifPK) obj;
			if ((null == this.getAgenda()) || (null == mObj.getAgenda())) {
				return false;
			} else if (!this.getAgenda().equals(mObj.getAgenda())) {
				return false;
			}
			if ((null == this.getJustificatif())
				|| (null == mObj.getJustificatif())) {
				return false;
			} else if (
				!this.getJustificatif().equals(mObj.getJustificatif())) {
				return false;
			}

			return true;
		}
	}

	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			StringBuffer sb = new StringBuffer();
			// With a null agenda or justificatif, the identity hash from Object is returned
			// instead.
			if (null == this.getAgenda())
				return super.hashCode();
			else
				sb.append(this.getAgenda().hashCode()).append(":");
			if (null == this.getJustificatif())
				return super.hashCode();
			else
				sb.append(this.getJustificatif().hashCode()).append(":");

		}
		return this.hashCode;
	}

}
