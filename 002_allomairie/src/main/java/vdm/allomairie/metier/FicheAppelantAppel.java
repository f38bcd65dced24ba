/*
 * One record tying a creator, an Appelant, a Fiche and a MotifAppel to a creation date; every
 * value goes unchanged to BaseFicheAppelantAppel.
 */
package vdm.allomairie.metier;

import java.util.Date;

import vdm.allomairie.metier.base.BaseFicheAppelantAppel;

public class FicheAppelantAppel extends BaseFicheAppelantAppel {

	public FicheAppelantAppel() {
		
	}

	public FicheAppelantAppel(Integer idFicheAppelantAppel) {
		
		super(idFicheAppelantAppel);
	}

	public FicheAppelantAppel(Integer idFicheAppelantAppel, Utilisateur createur, Appelant appelant, Fiche fiche, MotifAppel motifAppel, Date dtCreation) {
		
		super(idFicheAppelantAppel, createur, appelant, fiche, motifAppel, dtCreation);
	}

}
