/*
 * Entity with an id, a label and an ImprimanteRegroup; constructors defer entirely to
 * BaseImprimante.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseImprimante;

public class Imprimante extends BaseImprimante {

	public Imprimante() {
		
	}

	public Imprimante(Integer _idImprimante) {
		
		super(_idImprimante);
	}

	public Imprimante(Integer _idImprimante, ImprimanteRegroup _imprimanteRegroup, String _libImprimante) {
		
		super(_idImprimante, _imprimanteRegroup, _libImprimante);
	}

}
