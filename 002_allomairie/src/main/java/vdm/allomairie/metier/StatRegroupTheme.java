/*
 * Subclass of BaseStatRegroupTheme that adds no state. Its constructors forward nothing, an id, or
 * an id with its StatRegroupType and label.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseStatRegroupTheme;

public class StatRegroupTheme extends BaseStatRegroupTheme {

	public StatRegroupTheme() {
		super();
	}

	public StatRegroupTheme(Integer _idStatRegroupTheme) {
		super(_idStatRegroupTheme);
	}

	public StatRegroupTheme(Integer _idStatRegroupTheme, StatRegroupType _statRegroupType, String _libStatRegroupTheme) {
		super(_idStatRegroupTheme, _statRegroupType, _libStatRegroupTheme);
	}
}
