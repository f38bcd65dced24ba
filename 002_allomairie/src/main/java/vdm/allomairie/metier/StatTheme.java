/*
 * Subclass of BaseStatTheme built either empty or from a Nomenclature paired with a
 * StatRegroupTheme.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseStatTheme;

public class StatTheme extends BaseStatTheme {

	public StatTheme() {
		super();
	}

	public StatTheme(Nomenclature _nomenclature, StatRegroupTheme _statRegroupTheme) {
		super(_nomenclature, _statRegroupTheme);
	}
}
