/*
 * A value of an agenda parameter, keyed by an AgendaParamValeurPK and carrying a text label; both
 * typed constructors hand their arguments to the base class.
 */
package vdm.allomairie.metier;

public class AgendaParamValeur
	extends vdm.allomairie.metier.base.BaseAgendaParamValeur {

	public AgendaParamValeur() {
		super();
	}

	/**
	 * @param _id
	 */
	public AgendaParamValeur(vdm.allomairie.metier.AgendaParamValeurPK _id) {
		super(_id);
	}

	/**
	 * @param _id
	 * @param _libAgendaParamValeur
	 */
	public AgendaParamValeur(
		vdm.allomairie.metier.AgendaParamValeurPK _id,
		java.lang.String _libAgendaParamValeur) {
		super(_id, _libAgendaParamValeur);
	}

}
