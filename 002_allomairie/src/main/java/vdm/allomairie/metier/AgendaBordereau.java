/*
 * Bordereau value type for agendas that adds two predefined instances to the base class, with
 * constructors that only delegate to it.
 */
package vdm.allomairie.metier;

public class AgendaBordereau
	extends vdm.allomairie.metier.base.BaseAgendaBordereau {

	/**
	 * Fixed instances built with id 1 and the label "Complet", and with id 2 and the label "DPU".
	 */
	public static final AgendaBordereau COMPLET = new AgendaBordereau(new Integer(1), "Complet");
	public static final AgendaBordereau DPU = new AgendaBordereau(new Integer(2), "DPU");

	public AgendaBordereau() {
		super();
	}

	/**
	 * @param _idAgendaBordereau
	 */
	public AgendaBordereau(java.lang.Integer _idAgendaBordereau) {
		super(_idAgendaBordereau);
	}

	/**
	 * @param _idAgendaBordereau
	 * @param _libAgendaBordereau
	 */
	public AgendaBordereau(
		java.lang.Integer _idAgendaBordereau,
		java.lang.String _libAgendaBordereau) {
		super(_idAgendaBordereau, _libAgendaBordereau);
	}

}
