/*
 * Subclass of BaseTarif whose constructors forward nothing, an id, or an id with its label.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseTarif;

public class Tarif extends BaseTarif {

	public Tarif() {
		super();
	}

	public Tarif(Integer idTarif) {
		super(idTarif);
	}

	public Tarif(Integer idTarif, String libTarif) {
		super(idTarif, libTarif);
	}
}
