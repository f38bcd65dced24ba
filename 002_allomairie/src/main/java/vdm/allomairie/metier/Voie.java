/*
 * Subclass of BaseVoie keyed by a composite VoiePK, optionally with its TronconStatut, VoieType
 * and actif value.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseVoie;

public class Voie extends BaseVoie {

	public Voie() {
		super();
	}

	public Voie(VoiePK _id) {
		super(_id);
	}

	public Voie(VoiePK _id, TronconStatut _tronconStatut, VoieType _voieType, Integer _actif) {
		super(_id, _tronconStatut, _voieType, _actif);
	}
}
