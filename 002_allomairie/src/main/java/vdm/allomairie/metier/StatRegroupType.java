/*
 * Subclass of BaseStatRegroupType whose constructors forward nothing, an id, or an id with its
 * label; both StatRegroup classes take it as their type.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseStatRegroupType;

public class StatRegroupType extends BaseStatRegroupType {

	public StatRegroupType() {
		super();
	}

	public StatRegroupType(Integer _idStatRegroupType) {
		super(_idStatRegroupType);
	}

	public StatRegroupType(Integer _idStatRegroupType, String _libStatRegroupType) {
		super(_idStatRegroupType, _libStatRegroupType);
	}
}
