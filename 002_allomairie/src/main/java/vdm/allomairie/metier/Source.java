/*
 * Subclass of BaseSource whose constructors forward nothing, an id, or an id with its label.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseSource;

public class Source extends BaseSource {

	public Source() {
		super();
	}

	public Source(Integer _idSource) {
		super(_idSource);
	}

	public Source(Integer _idSource, String _libSource) {
		super(_idSource, _libSource);
	}
}
