/*
 * Agenda parameter entity identified by an Integer, plus a tous flag that is held only in this
 * subclass.
 */
package vdm.allomairie.metier;

public class AgendaParam
	extends vdm.allomairie.metier.base.BaseAgendaParam {

	public AgendaParam() {
		super();
	}

	/**
	 * @param _idAgendaParam
	 */
	public AgendaParam(Integer _idAgendaParam) {
		super(_idAgendaParam);
	}

	/**
	 * @param _idAgendaParam
	 * @param _libAgendaParam
	 */
	public AgendaParam(
		Integer _idAgendaParam,
		String _libAgendaParam) {
		super(_idAgendaParam, _libAgendaParam);
	}

	/**
	 * Defaults to false, since no constructor sets it.
	 */
	private boolean tous;

	public boolean isTous() {
		return tous;
	}

	public void setTous(boolean tous) {
		this.tous = tous;
	}

}
