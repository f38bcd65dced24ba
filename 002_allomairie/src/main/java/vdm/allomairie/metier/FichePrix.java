/*
 * Entity keyed by FichePrixPK; both constructors defer to BaseFichePrix.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseFichePrix;

public class FichePrix extends BaseFichePrix {

	public FichePrix() {
		
	}

	public FichePrix(FichePrixPK id) {
		
		super(id);
	}

}
