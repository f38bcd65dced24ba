/*
 * State of a FicheServ with four shared constants for ids 1 to 4, each created with its label. The
 * constants are separate instances, so matching another instance against them relies on the
 * equality BaseFicheServEtat provides.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseFicheServEtat;

public class FicheServEtat extends BaseFicheServEtat {

	/** Constantes **/
	public static final FicheServEtat NONVU = new FicheServEtat(new Integer(1), "Non vu");
	public static final FicheServEtat MODIFIE = new FicheServEtat(new Integer(2), "Modifié");
	public static final FicheServEtat VU = new FicheServEtat(new Integer(3), "Vu");
	public static final FicheServEtat VUAPRESMODIF = new FicheServEtat(new Integer(4), "Vu après modif");

	public FicheServEtat() {
		
	}

	public FicheServEtat(Integer _idFicheServEtat) {
		
		super(_idFicheServEtat);
	}

	public FicheServEtat(Integer _idFicheServEtat, String _libFicheServEtat) {
		
		super(_idFicheServEtat, _libFicheServEtat);
	}

}
