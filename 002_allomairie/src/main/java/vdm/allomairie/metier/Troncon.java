/*
 * Subclass of BaseTroncon keyed by a composite TronconPK. Its constructors forward that key alone,
 * or with voieDepart, voieArrivee, quartierDroit, quartierGauche, statut and numSeq.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseTroncon;

public class Troncon extends BaseTroncon {

	public Troncon() {
		super();
	}

	public Troncon(TronconPK _id) {
		super(_id);
	}

	public Troncon(TronconPK _id, Voie _voieDepart, Quartier _quartierDroit, Voie _voieArrivee, TronconStatut _tronconStatut, Quartier _quartierGauche, Integer _numSeq) {
		super(_id, _voieDepart, _quartierDroit, _voieArrivee, _tronconStatut, _quartierGauche, _numSeq);
	}
}
