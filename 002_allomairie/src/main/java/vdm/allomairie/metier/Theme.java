/*
 * Subclass of BaseTheme whose constructors forward nothing, a theme number, or the number with its
 * label and gras value.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseTheme;

public class Theme extends BaseTheme {

	public Theme() {
		super();
	}

	public Theme(Integer _numTheme) {
		super(_numTheme);
	}

	public Theme(Integer _numTheme, String _libTheme, Integer _gras) {
		super(_numTheme, _libTheme, _gras);
	}
}
