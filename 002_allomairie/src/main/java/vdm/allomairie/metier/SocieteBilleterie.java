/*
 * Subclass of BaseSocieteBilleterie that adds no state. Its constructors hand the base nothing, an
 * id, or the id with name, actif value, debutPlage, finPlage and model strings.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseSocieteBilleterie;

public class SocieteBilleterie extends BaseSocieteBilleterie {

	public SocieteBilleterie() {
		super();
	}

	public SocieteBilleterie(Integer idSocieteBilleterie) {
		super(idSocieteBilleterie);
	}

	public SocieteBilleterie(Integer idSocieteBilleterie, String nomSocieteBilleterie, Integer actif, String debutPlage, String finPlage, String model) {
		super(idSocieteBilleterie, nomSocieteBilleterie, actif, debutPlage, finPlage, model);
	}
}
