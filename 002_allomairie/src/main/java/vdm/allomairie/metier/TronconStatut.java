/*
 * Subclass of BaseTronconStatut keyed by a String id; its constructors forward nothing, the id, or
 * the id with its label.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseTronconStatut;

public class TronconStatut extends BaseTronconStatut {

	public TronconStatut() {
		super();
	}

	public TronconStatut(String _idTronconStatut) {
		super(_idTronconStatut);
	}

	public TronconStatut(String _idTronconStatut, String _libTronconStatut) {
		super(_idTronconStatut, _libTronconStatut);
	}
}
