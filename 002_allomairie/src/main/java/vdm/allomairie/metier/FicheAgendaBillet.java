/*
 * Entity with an id and a float price, both passed unchanged to BaseFicheAgendaBillet.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseFicheAgendaBillet;

public class FicheAgendaBillet extends BaseFicheAgendaBillet {

	public FicheAgendaBillet() {
		
	}

	public FicheAgendaBillet(Integer idBillet) {
		
		super(idBillet);
	}

	public FicheAgendaBillet(Integer idBillet, float prix) {
		
		super(idBillet, prix);
	}

}
