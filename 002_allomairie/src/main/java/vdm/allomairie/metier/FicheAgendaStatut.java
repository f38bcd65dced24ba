/*
 * Agenda entry status with four shared constants for ids 1 to 4, each built through the id-only
 * constructor, so no label is set here. The constants are separate instances, so matching another
 * instance against them relies on the equality BaseFicheAgendaStatut provides.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseFicheAgendaStatut;

public class FicheAgendaStatut extends BaseFicheAgendaStatut {

	/** Constantes **/
	public static final FicheAgendaStatut ENCOURS = new FicheAgendaStatut(new Integer(1));
	public static final FicheAgendaStatut TRAITE = new FicheAgendaStatut(new Integer(2));
	public static final FicheAgendaStatut ANNULE = new FicheAgendaStatut(new Integer(3));
	public static final FicheAgendaStatut ATTENTE = new FicheAgendaStatut(new Integer(4));

	public FicheAgendaStatut() {
		
	}

	public FicheAgendaStatut(Integer _idFicheAgendaStatut) {
		
		super(_idFicheAgendaStatut);
	}

	public FicheAgendaStatut(Integer _idFicheAgendaStatut, String _libFicheAgendaStatut) {
		
		super(_idFicheAgendaStatut, _libFicheAgendaStatut);
	}

}
