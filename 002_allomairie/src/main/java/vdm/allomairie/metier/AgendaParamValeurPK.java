/*
 * Composite key made of an AgendaParam and a String value id; the constructor passes both, in that
 * order, to the base class.
 */
package vdm.allomairie.metier;

public class AgendaParamValeurPK
	extends vdm.allomairie.metier.base.BaseAgendaParamValeurPK {

	public AgendaParamValeurPK() {
		super();
	}

	/**
	 * @param _agendaParam
	 * @param _idAgendaParamValeur
	 */
	public AgendaParamValeurPK(
		vdm.allomairie.metier.AgendaParam _agendaParam,
		java.lang.String _idAgendaParamValeur) {
		super(_agendaParam, _idAgendaParamValeur);
	}

}
