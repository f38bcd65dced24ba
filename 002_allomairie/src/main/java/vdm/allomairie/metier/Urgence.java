/*
 * Subclass of BaseUrgence that forwards its constructors to the base and predefines two shared
 * urgencies built from ids only.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseUrgence;

public class Urgence extends BaseUrgence {

	/**
	 * URGENT is id 4 and SANS is id 1; ids 2 and 3 have no constant here.
	 */
	public static final Urgence URGENT = new Urgence(new Integer(4));
	public static final Urgence SANS = new Urgence(new Integer(1));
	
	public Urgence() {
		super();
	}

	public Urgence(Integer _idUrgence) {
		super(_idUrgence);
	}

	public Urgence(Integer _idUrgence, Integer _gras, String _libUrgence,
			Integer _poidsUrgence) {
		super(_idUrgence, _gras, _libUrgence, _poidsUrgence);
	}
}
