/*
 * Agenda date entity identified by a java.util.Date; each constructor only passes its date and
 * optional label to the base class.
 */
package vdm.allomairie.metier;

public class AgendaDate
	extends vdm.allomairie.metier.base.BaseAgendaDate {

	public AgendaDate() {
		super();
	}

	/**
	 * @param _dtAgendaDate
	 */
	public AgendaDate(java.util.Date _dtAgendaDate) {
		super(_dtAgendaDate);
	}

	/**
	 * @param _dtAgendaDate
	 * @param _libAgendaDate
	 */
	public AgendaDate(java.util.Date _dtAgendaDate, java.lang.String _libAgendaDate) {
		super(_dtAgendaDate, _libAgendaDate);
	}

}
