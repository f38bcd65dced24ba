/*
 * Key of a Fiche plus an Integer order, passed to BaseFicheServPK.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseFicheServPK;

public class FicheServPK extends BaseFicheServPK {

	public FicheServPK() {
		
	}

	public FicheServPK(Fiche _fiche, Integer _ordre) {
		
		super(_fiche, _ordre);
	}

}
