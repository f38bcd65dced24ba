/*
 * Composite key built from an Agenda and an AgendaParam, which are passed in that order to the
 * base class.
 */
package vdm.allomairie.metier;

public class AgendaParamUtilPK
	extends vdm.allomairie.metier.base.BaseAgendaParamUtilPK {

	public AgendaParamUtilPK() {
		super();
	}

	/**
	 * @param _agenda
	 * @param _param
	 */
	public AgendaParamUtilPK(
		vdm.allomairie.metier.Agenda _agenda,
		vdm.allomairie.metier.AgendaParam _param) {
		super(_agenda, _param);
	}

}
