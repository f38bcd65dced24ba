/*
 * Thin subclass of BaseReponse whose constructors forward nothing, an id, or an id with its label.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseReponse;

public class Reponse extends BaseReponse {

	public Reponse() {
		super();
	}

	public Reponse(Integer _idReponse) {
		super(_idReponse);
	}

	public Reponse(Integer _idReponse, String _libReponse) {
		super(_idReponse, _libReponse);
	}
}
