/*
 * Subclass of BaseReponseType that forwards its constructors to the base and exposes six shared
 * instances with ids 1 through 6, each built without a label.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseReponseType;

public class ReponseType extends BaseReponseType {

	/**
	 * Ids run from 1 to 6 in declaration order, so a new kind needs an unused id to avoid a
	 * collision.
	 */
	public static final ReponseType SANS = new ReponseType(
			new Integer(1));
	
	public static final ReponseType TEXTE = new ReponseType(
			new Integer(2));

	public static final ReponseType NUM = new ReponseType(
			new Integer(3));

	public static final ReponseType DATE = new ReponseType(
			new Integer(4));

	public static final ReponseType DATEGLIS = new ReponseType(
			new Integer(5));

	public static final ReponseType HEURE = new ReponseType(
			new Integer(6));

	
	
	public ReponseType() {
		super();
	}

	public ReponseType(Integer _idReponseType) {
		super(_idReponseType);
	}

	public ReponseType(Integer _idReponseType, String _libReponseType) {
		super(_idReponseType, _libReponseType);
	}
}
