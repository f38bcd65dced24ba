/*
 * Links a StatRegroupService to a Service as a composite-key record with no id of its own. equals
 * requires the other object to be a StatService and compares both parts. hashCode builds a string
 * from the two parts' hash codes and caches that string's hash, and either setter clears the
 * cache. Constructors set both parts and then call initialize.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseStatService  implements Serializable
{

	public static String PROP_STAT_REGROUP_SERVICE = "statRegroupService";
	public static String PROP_SERVICE = "service";


	// constructors
	public BaseStatService () {
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseStatService (
		vdm.allomairie.metier.StatRegroupService statRegroupService,
		vdm.allomairie.metier.Service service) {

		this.setStatRegroupService(statRegroupService);
		this.setService(service);
		initialize();
	}

	protected void initialize () {}



	/**
	 * Cached composite hash, where MIN_VALUE means not computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// fields
	private vdm.allomairie.metier.StatRegroupService _statRegroupService;

	// many to one
	private vdm.allomairie.metier.Service _service;



	public vdm.allomairie.metier.StatRegroupService getStatRegroupService () {
		return _statRegroupService;
	}

	public void setStatRegroupService (vdm.allomairie.metier.StatRegroupService statRegroupService) {
		this._statRegroupService = statRegroupService;
		// Both key parts feed hashCode, so each setter invalidates the cache.
		this.hashCode = Integer.MIN_VALUE;
	}



	public vdm.allomairie.metier.Service getService () {
		return _service;
	}

	public void setService (vdm.allomairie.metier.Service service) {
		this._service = service;
		this.hashCode = Integer.MIN_VALUE;
	}



	public boolean equals (Object obj) {
		if (null == obj) return false;
		// The type test is against the StatService class rather than this base class.
		if (!(obj instanceof vdm.allomairie.metier.StatService)) return false;
		else {
			vdm.allomairie.metier.StatService mObj = (vdm.allomairie.metier.StatService) obj;
			// Each key part must be non-null on both sides and equal, and any null part yields
			// false.
			if (null == this.getStatRegroupService() || null == mObj.getStatRegroupService()) return false;
			else if (!this.getStatRegroupService().equals(mObj.getStatRegroupService())) return false;
			if (null == this.getService() || null == mObj.getService()) return false;
			else if (!this.getService().equals(mObj.getService())) return false;
			return true;
		}
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			StringBuffer sb = new StringBuffer();
			// A missing part returns the identity hash without caching it.
			if (null == this.getStatRegroupService()) return super.hashCode();
			else sb.append(this.getStatRegroupService().hashCode()).append(":");
			if (null == this.getService()) return super.hashCode();
			else sb.append(this.getService().hashCode()).append(":");
			// With part hashes 12 and 34 the hashed string is '12:34:'.
			this.hashCode = sb.toString().hashCode();
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
