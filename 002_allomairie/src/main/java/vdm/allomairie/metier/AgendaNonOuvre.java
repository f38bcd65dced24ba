/*
 * Links an Agenda to an AgendaDate; both constructors delegate to the base class.
 */
package vdm.allomairie.metier;

public class AgendaNonOuvre
	extends vdm.allomairie.metier.base.BaseAgendaNonOuvre {

	public AgendaNonOuvre() {
		super();
	}

	/**
	 * @param _agenda
	 * @param _agendaDate
	 */
	public AgendaNonOuvre(
		vdm.allomairie.metier.Agenda _agenda,
		vdm.allomairie.metier.AgendaDate _agendaDate) {
		super(_agenda, _agendaDate);
	}

}
