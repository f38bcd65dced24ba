/*
 * Subclass of BaseSecteur that forwards its three constructors to the base and predefines eight
 * shared sectors, SECT1 to SECT8, each holding only the id equal to its suffix.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseSecteur;

public class Secteur extends BaseSecteur {

	/**
	 * The constants use the id-only constructor, so none has a label; they are fixed references to
	 * ids 1 to 8.
	 */
	public static final Secteur SECT1 = new Secteur(new Integer(1));
	public static final Secteur SECT2 = new Secteur(new Integer(2));
	public static final Secteur SECT3 = new Secteur(new Integer(3));
	public static final Secteur SECT4 = new Secteur(new Integer(4));
	public static final Secteur SECT5 = new Secteur(new Integer(5));
	public static final Secteur SECT6 = new Secteur(new Integer(6));
	public static final Secteur SECT7 = new Secteur(new Integer(7));
	public static final Secteur SECT8 = new Secteur(new Integer(8));
	
	public Secteur() {
		super();
	}

	public Secteur(Integer _idSecteur) {
		super(_idSecteur);
	}

	public Secteur(Integer _idSecteur, String _libSecteur) {
		super(_idSecteur, _libSecteur);
	}
}
