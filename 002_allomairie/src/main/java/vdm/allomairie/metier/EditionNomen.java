/*
 * Links a Nomenclature and an Edition; constructors only defer to BaseEditionNomen.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseEditionNomen;

public class EditionNomen extends BaseEditionNomen {

	public EditionNomen() {
		
	}

	public EditionNomen(Nomenclature _nomenclature, Edition _edition) {
		
		super(_nomenclature, _edition);
	}

}
