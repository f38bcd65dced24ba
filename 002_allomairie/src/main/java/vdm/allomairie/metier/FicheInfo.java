/*
 * Text entry attached to a Fiche with creator, InfoType, creation date and text, all passed to
 * BaseFicheInfo without checks.
 */
package vdm.allomairie.metier;

import java.util.Date;

import vdm.allomairie.metier.base.BaseFicheInfo;

public class FicheInfo extends BaseFicheInfo {

	public FicheInfo() {
		
	}

	public FicheInfo(Integer _idFicheInfo) {
		
		super(_idFicheInfo);
	}

	public FicheInfo(Integer _idFicheInfo, Fiche _fiche, Utilisateur _createur, InfoType _infoType, Date _dtCreation, String _txtFicheInfo) {
		
		super(_idFicheInfo, _fiche, _createur, _infoType, _dtCreation, _txtFicheInfo);
	}

}
