/*
 * Key made of a FicheServ and an Intervenant, handed as is to BaseFicheServIntervPK.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseFicheServIntervPK;

public class FicheServIntervPK extends BaseFicheServIntervPK {

	public FicheServIntervPK() {
		
	}

	public FicheServIntervPK(FicheServ _ficheServ, Intervenant _intervenant) {
		
		super(_ficheServ, _intervenant);
	}

}
