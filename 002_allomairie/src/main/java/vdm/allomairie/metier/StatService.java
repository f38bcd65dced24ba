/*
 * Subclass of BaseStatService built either empty or from a StatRegroupService paired with a
 * Service.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseStatService;

public class StatService extends BaseStatService {

	public StatService() {
		super();
	}

	public StatService(StatRegroupService _statRegroupService, Service _service) {
		super(_statRegroupService, _service);
	}
}
