/*
 * Agenda type entity with two predefined instances; its constructors delegate to the base class.
 */
package vdm.allomairie.metier;

public class AgendaType
	extends vdm.allomairie.metier.base.BaseAgendaType {

	/**
	 * These are built with the id-only constructor, with id 1 and id 2, so neither instance
	 * carries a label.
	 */
	public static final AgendaType AGENDA = new AgendaType(new Integer(1));
	public static final AgendaType INSCR = new AgendaType(new Integer(2));

	public AgendaType() {
		super();
	}

	/**
	 * @param _idAgendaType
	 */
	public AgendaType(java.lang.Integer _idAgendaType) {
		super(_idAgendaType);
	}

	/**
	 * @param _idAgendaType
	 * @param _libAgendaType
	 */
	public AgendaType(java.lang.Integer _idAgendaType, java.lang.String _libAgendaType) {
		super(_idAgendaType, _libAgendaType);
	}

}
