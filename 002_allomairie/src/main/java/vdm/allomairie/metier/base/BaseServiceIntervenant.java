/*
 * Abstract base for a link between an intervenant and a service, whose key is the pair of both
 * references. equals and hashCode each need both parts set. The hash is cached, and either setter
 * clears the cache.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

import vdm.allomairie.metier.ServiceIntervenant;

public abstract class BaseServiceIntervenant  implements Serializable {

	public static String PROP_INTERVENANT = "intervenant";
	public static String PROP_SERVICE = "service";


	// constructors
	public BaseServiceIntervenant () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseServiceIntervenant (
		vdm.allomairie.metier.Intervenant _intervenant,
		vdm.allomairie.metier.Service _service) {

		this.setIntervenant(_intervenant);
		this.setService(_service);
		initialize();
	}

	/**
	 * Empty hook for subclasses, called last by both constructors.
	 */
	protected void initialize () {}



	private int hashCode = Integer.MIN_VALUE;

	// many to one
	private vdm.allomairie.metier.Intervenant _intervenant;
	private vdm.allomairie.metier.Service _service;



	public vdm.allomairie.metier.Intervenant getIntervenant () {
		return _intervenant;
	}

	public void setIntervenant (vdm.allomairie.metier.Intervenant _intervenant) {
		this._intervenant = _intervenant;
		// The intervenant is half of the hash, so changing it must clear the cache. setService
		// does the same for the other half.
		this.hashCode = Integer.MIN_VALUE;
	}



	public vdm.allomairie.metier.Service getService () {
		return _service;
	}

	public void setService (vdm.allomairie.metier.Service _service) {
		this._service = _service;
		this.hashCode = Integer.MIN_VALUE;
	}




	public boolean equals (Object obj) {
		if (null == obj) return false;
		// The test is against the concrete ServiceIntervenant type, not this base class, so only
		// that type and its subclasses can compare equal.
		if (!(obj instanceof vdm.allomairie.metier.ServiceIntervenant)) return false;
		else {
			ServiceIntervenant _serviceintervenant = (ServiceIntervenant) obj;
			// A null part on either side gives false. Otherwise the intervenants are compared
			// first, then the services, and both must match.
			if ((null == this.getIntervenant()) || (null == _serviceintervenant.getIntervenant())) return false;
			else if (!this.getIntervenant().equals(_serviceintervenant.getIntervenant())) return false;
			else {
				if ((null == this.getService()) || (null == _serviceintervenant.getService())) return false;
				else if (!this.getService().equals(_serviceintervenant.getService())) return false;
				else return true;
			}

		}
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			StringBuffer sb = new StringBuffer();
			// If either part is null, the identity hash is returned and nothing is cached.
			if (null == this.getIntervenant()) return super.hashCode();
			else {
				// Example: an intervenant hash of 5 and a service hash of 9 build the string
				// "5:9:", whose String hash is stored.
				sb.append(this.getIntervenant().hashCode()).append(":");
			}
			if (null == this.getService()) return super.hashCode();
			else {
				sb.append(this.getService().hashCode()).append(":");
			}
			this.hashCode = sb.toString().hashCode();
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
