/*
 * Key of an Appelant and a Fiche, passed as is to BaseFicheAppelantPK.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseFicheAppelantPK;

public class FicheAppelantPK extends BaseFicheAppelantPK {

	public FicheAppelantPK() {
		
	}

	public FicheAppelantPK(Appelant _appelant, Fiche _fiche) {
		
		super(_appelant, _fiche);
	}

}
