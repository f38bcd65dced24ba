/*
 * Key of an Edition and a Fiche, both handed unchanged to BaseEditionFichePK.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseEditionFichePK;

public class EditionFichePK extends BaseEditionFichePK {

	public EditionFichePK() {
		
	}

	public EditionFichePK(Edition _edition, Fiche _fiche) {
		
		super(_edition, _fiche);
	}

}
