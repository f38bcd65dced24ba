/*
 * Composite key subclass of BaseVoiePK, built empty or from a Commune and an idVoie.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseVoiePK;

public class VoiePK extends BaseVoiePK {

	public VoiePK() {
		super();
	}

	public VoiePK(Commune _commune, Integer _idVoie) {
		super(_commune, _idVoie);
	}
}
