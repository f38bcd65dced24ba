/*
 * Group referenced by Imprimante, holding an id and an Integer nbPages value; both constructors
 * pass their values to BaseImprimanteRegroup.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseImprimanteRegroup;

public class ImprimanteRegroup extends BaseImprimanteRegroup {

	public ImprimanteRegroup() {
		
	}

	public ImprimanteRegroup(Integer _idImprimanteRegroup) {
		
		super(_idImprimanteRegroup);
	}

	public ImprimanteRegroup(Integer _idImprimanteRegroup, Integer _nbPages) {
		
		super(_idImprimanteRegroup, _nbPages);
	}

}
