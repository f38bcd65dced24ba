package vdm.allomairie.metier;

/**
 * Justificatifs des créneaux
 */
public class AgendaJustificatif
	extends vdm.allomairie.metier.base.BaseAgendaJustificatif {

	public AgendaJustificatif() {
		super();
	}

	/**
	 * @param id
	 */
	public AgendaJustificatif(vdm.allomairie.metier.AgendaJustificatifPK id) {
		super(id);
	}

	/**
	 * @param id
	 * @param prix
	 * @param ordreJustificatif
	 */
	public AgendaJustificatif(
		vdm.allomairie.metier.AgendaJustificatifPK id,
		float prix,
		java.lang.Integer ordreJustificatif) {
		// prix is a primitive float, so it can never be null, unlike ordreJustificatif.
		super(id, prix, ordreJustificatif);
	}

}
