/*
 * Associates an Appelant with a Fiche via FicheAppelantPK, passing creator and creation date to
 * BaseFicheAppelant.
 */
package vdm.allomairie.metier;

import java.util.Date;

import vdm.allomairie.metier.base.BaseFicheAppelant;

public class FicheAppelant extends BaseFicheAppelant {

	public FicheAppelant() {
		
	}

	public FicheAppelant(FicheAppelantPK _id) {
		
		super(_id);
	}

	public FicheAppelant(FicheAppelantPK _id, Utilisateur _createur, Date _dtCreation) {
		
		super(_id, _createur, _dtCreation);
	}

}
