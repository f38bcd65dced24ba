/*
 * Composite key that joins an AgendaParamValeur with an AgendaParamNb; the constructor passes
 * both, in that order, to the base class.
 */
package vdm.allomairie.metier;

public class AgendaParamValeurUtilPK
	extends vdm.allomairie.metier.base.BaseAgendaParamValeurUtilPK {

	public AgendaParamValeurUtilPK() {
		super();
	}

	/**
	 * @param _agendaParamValeur
	 * @param _agendaParamNb
	 */
	public AgendaParamValeurUtilPK(
		vdm.allomairie.metier.AgendaParamValeur _agendaParamValeur,
		vdm.allomairie.metier.AgendaParamNb _agendaParamNb) {
		super(_agendaParamValeur, _agendaParamNb);
	}

}
