/*
 * Entry attached to a FicheServ with creator, InfoType and creation date, all passed unchanged to
 * BaseFicheServInfo.
 */
package vdm.allomairie.metier;

import java.util.Date;

import vdm.allomairie.metier.base.BaseFicheServInfo;

public class FicheServInfo extends BaseFicheServInfo {

	public FicheServInfo() {
		
	}

	public FicheServInfo(Integer _idFicheServInfo) {
		
		super(_idFicheServInfo);
	}

	public FicheServInfo(Integer _idFicheServInfo, Utilisateur _createur, InfoType _infoType, FicheServ _ficheServ, Date _dtCreation) {
		
		super(_idFicheServInfo, _createur, _infoType, _ficheServ, _dtCreation);
	}

}
