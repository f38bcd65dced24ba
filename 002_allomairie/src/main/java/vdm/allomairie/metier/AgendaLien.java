/*
 * Agenda link type with four predefined instances; its constructors just delegate to the base
 * class.
 */
package vdm.allomairie.metier;

public class AgendaLien
	extends vdm.allomairie.metier.base.BaseAgendaLien {
	
	/**
	 * These are built with the id-only constructor, with ids 1 to 4, so none of these instances
	 * carries a label.
	 */
	public static final AgendaLien SANS = new AgendaLien(new Integer(1));
	public static final AgendaLien ARROND = new AgendaLien(new Integer(2));
	public static final AgendaLien SECTECOLE = new AgendaLien(new Integer(3));
	public static final AgendaLien SECTMAIRIE = new AgendaLien(new Integer(4));
	
	public AgendaLien() {
		super();
	}

	/**
	 * @param _idAgendaLien
	 */
	public AgendaLien(java.lang.Integer _idAgendaLien) {
		super(_idAgendaLien);
	}

	/**
	 * @param _idAgendaLien
	 * @param _libAgendaLien
	 */
	public AgendaLien(
		java.lang.Integer _idAgendaLien,
		java.lang.String _libAgendaLien) {
		super(_idAgendaLien, _libAgendaLien);
	}

}
