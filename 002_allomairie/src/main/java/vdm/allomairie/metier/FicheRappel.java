/*
 * Record tied to a Fiche and a FicheAppelant, with creator, modifier and creation date;
 * constructors hand every value to BaseFicheRappel.
 */
package vdm.allomairie.metier;

import java.util.Date;

import vdm.allomairie.metier.base.BaseFicheRappel;

public class FicheRappel extends BaseFicheRappel {

	public FicheRappel() {
		
	}

	public FicheRappel(Integer _numFicheRappel) {
		
		super(_numFicheRappel);
	}

	public FicheRappel(Integer _numFicheRappel, Utilisateur _createur, Utilisateur _modificateur, FicheAppelant _ficheAppelant, Fiche _fiche, Date _dtCreation) {
		
		super(_numFicheRappel, _createur, _modificateur, _ficheAppelant, _fiche, _dtCreation);
	}

}
