/*
 * Composite key subclass of BaseTronconPK, built empty or from an idTroncon and its Voie.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseTronconPK;

public class TronconPK extends BaseTronconPK {

	public TronconPK() {
		super();
	}

	public TronconPK(Integer _idTroncon, Voie _voie) {
		super(_idTroncon, _voie);
	}
}
