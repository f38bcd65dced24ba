/*
 * Complement attached to an agenda entry and keyed by FicheAgendaComplementPK; price and quantity
 * go straight to BaseFicheAgendaComplement without validation.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseFicheAgendaComplement;

public class FicheAgendaComplement extends BaseFicheAgendaComplement {

	public FicheAgendaComplement() {
		
	}

	public FicheAgendaComplement(FicheAgendaComplementPK id) {
		
		super(id);
	}

	public FicheAgendaComplement(FicheAgendaComplementPK id, float prixComplement, Integer nombreComplement) {
		
		super(id, prixComplement, nombreComplement);
	}

}
