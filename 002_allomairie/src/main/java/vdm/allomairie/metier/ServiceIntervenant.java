/*
 * Subclass of BaseServiceIntervenant built either empty or from an intervenant paired with a
 * service.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseServiceIntervenant;

public class ServiceIntervenant extends BaseServiceIntervenant {

	public ServiceIntervenant() {
		super();
	}

	public ServiceIntervenant(Intervenant _intervenant, Service _service) {
		super(_intervenant, _service);
	}
}
