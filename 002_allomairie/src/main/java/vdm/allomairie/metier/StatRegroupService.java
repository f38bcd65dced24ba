/*
 * Subclass of BaseStatRegroupService that adds no state. Its constructors forward nothing, an id,
 * or an id with its StatRegroupType and label to the base.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseStatRegroupService;

public class StatRegroupService extends BaseStatRegroupService {

	public StatRegroupService() {
		super();
	}

	public StatRegroupService(Integer _idStatRegroupService) {
		super(_idStatRegroupService);
	}

	public StatRegroupService(Integer _idStatRegroupService, StatRegroupType _statRegroupType, String _libStatRegroupService) {
		super(_idStatRegroupService, _statRegroupType, _libStatRegroupService);
	}
}
