/*
 * Subclass of BaseService that forwards its constructors to the base and adds one message string
 * held only on the object.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseService;

public class Service extends BaseService {
	
	/**
	 * No constructor sets this field and it is not part of the base, so it starts null and changes
	 * only through setMessage.
	 */
	private String message;

	public Service() {
		super();
	}

	public Service(Integer idService) {
		super(idService);
	}

	public Service(Integer idService, Service serviceParent, Delai delaiEpur, Integer mailInfo, String libService, Integer reroutable, Integer selectFiches, Integer visuAllServices, Integer traiterLot, Integer paramAgenda) {
		super(idService, serviceParent, delaiEpur, mailInfo, libService, reroutable, selectFiches, visuAllServices, traiterLot, paramAgenda);
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
