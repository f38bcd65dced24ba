/*
 * Subclass of BaseSecteurEcole keyed by a String rather than an Integer; it forwards its
 * constructors to the base and predefines four shared instances.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseSecteurEcole;

public class SecteurEcole extends BaseSecteurEcole {

	/**
	 * Ids are the single letters A to D, set through the id-only constructor without any label.
	 */
	public static final SecteurEcole SECTA = new SecteurEcole(
			"A");
	public static final SecteurEcole SECTB = new SecteurEcole(
			"B");
	public static final SecteurEcole SECTC = new SecteurEcole(
			"C");
	public static final SecteurEcole SECTD = new SecteurEcole(
			"D");
	
	public SecteurEcole() {
		super();
	}

	public SecteurEcole(String _idSecteurEcole) {
		super(_idSecteurEcole);
	}

	public SecteurEcole(String _idSecteurEcole, String _libSecteurEcole) {
		super(_idSecteurEcole, _libSecteurEcole);
	}
}
