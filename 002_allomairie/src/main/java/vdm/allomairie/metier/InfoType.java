/*
 * Info category with three shared constants for ids 1 to 3, each built through the id-only
 * constructor, so no label is set; FicheInfo and FicheServInfo take an InfoType.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseInfoType;

public class InfoType extends BaseInfoType {

	/** Constantes **/
	public static final InfoType NOTE = new InfoType(new Integer(1));
	public static final InfoType HISTO = new InfoType(new Integer(2));
	public static final InfoType COMMENTSERV= new InfoType(new Integer(3));

	public InfoType() {
		
	}

	public InfoType(Integer _idInfoType) {
		
		super(_idInfoType);
	}

	public InfoType(Integer _idInfoType, String _libInfoType) {
		
		super(_idInfoType, _libInfoType);
	}

}
