/*
 * Edition type reference value with three shared constants for ids 1, 2 and 3. Each is built
 * through the id-only constructor, so none is given a label here.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseEditionType;

public class EditionType extends BaseEditionType {
	/** Constantes **/
	public static final EditionType EDITION = new EditionType(new Integer(1));
	public static final EditionType MAIL = new EditionType(new Integer(2));
	public static final EditionType SERVICE = new EditionType(new Integer(3));

	public EditionType() {
		
	}

	public EditionType(Integer _idEditionType) {
		
		super(_idEditionType);
	}

	public EditionType(Integer _idEditionType, String _libEditionType) {
		
		super(_idEditionType, _libEditionType);
	}

}
