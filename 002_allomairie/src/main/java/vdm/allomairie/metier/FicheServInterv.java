/*
 * Links an Intervenant to a FicheServ through FicheServIntervPK, with no logic beyond the base
 * class.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseFicheServInterv;

public class FicheServInterv extends BaseFicheServInterv {

	public FicheServInterv() {
		
	}

	public FicheServInterv(FicheServIntervPK _id) {
		
		super(_id);
	}

}
