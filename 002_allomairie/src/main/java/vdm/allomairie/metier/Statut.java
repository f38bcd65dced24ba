/*
 * Subclass of BaseStatut that forwards its constructors to the base and predefines six shared
 * statuses, each built with both an id and a French label.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseStatut;

public class Statut extends BaseStatut {

	public static final Statut ENCOURS = new Statut(new Integer(1), "En cours");
	/**
	 * HORSDELAI takes id 0 though it is declared second. The ids cover 0 to 5 with no gaps, so a
	 * new status needs id 6 or above to stay distinct.
	 */
	public static final Statut HORSDELAI = new Statut(new Integer(0),"Hors d\u00e9lai");
	public static final Statut ATTENTE = new Statut(new Integer(2),"En attente");
	public static final Statut ABANDON = new Statut(new Integer(3),"Abandonn\u00e9e");
	public static final Statut SUPPRIME = new Statut(new Integer(4),"Supprim\u00e9e");
	public static final Statut TRAITE = new Statut(new Integer(5),"Trait\u00e9e");

	public Statut() {
		super();
	}

	public Statut(Integer _idStatut) {
		super(_idStatut);
	}

	public Statut(Integer _idStatut, String _libStatut) {
		super(_idStatut, _libStatut);
	}
}
