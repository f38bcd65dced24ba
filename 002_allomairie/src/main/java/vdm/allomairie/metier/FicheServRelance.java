/*
 * Record on a FicheServ carrying a number, creator, modifier and creation date; constructors pass
 * these straight to BaseFicheServRelance without checks.
 */
package vdm.allomairie.metier;

import java.util.Date;

import vdm.allomairie.metier.base.BaseFicheServRelance;

public class FicheServRelance extends BaseFicheServRelance {

	public FicheServRelance() {
		
	}

	public FicheServRelance(Integer _numRelFicheServRelance) {
		
		super(_numRelFicheServRelance);
	}

	public FicheServRelance(Integer _numRelFicheServRelance, Utilisateur _modificateur, Utilisateur _createur, FicheServ _ficheServ, Date _dtCreation) {
		
		super(_numRelFicheServRelance, _modificateur, _createur, _ficheServ, _dtCreation);
	}

}
