/*
 * Abstract base for a statistics grouping of services, keyed by an Integer id. It holds a label, a
 * StatRegroupType reference and a lazily created set of services. Identity depends only on the id.
 * equals compares ids, and hashCode hashes the runtime class name with the id, caching the result
 * until setIdStatRegroupService clears it. Constructors assign values through setters before
 * calling the overridable initialize hook.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseStatRegroupService  implements Serializable {

	public static String PROP_STAT_REGROUP_TYPE = "statRegroupType";
	public static String PROP_LIB_STAT_REGROUP_SERVICE = "libStatRegroupService";
	public static String PROP_ID_STAT_REGROUP_SERVICE = "idStatRegroupService";


	// constructors
	public BaseStatRegroupService () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseStatRegroupService (java.lang.Integer _idStatRegroupService) {
		this.setIdStatRegroupService(_idStatRegroupService);
		initialize();
	}

  /**
   * Full constructor. The id, type and label are all set before initialize runs, so a subclass
   * hook sees them.
   */
  public BaseStatRegroupService(java.lang.Integer _idStatRegroupService, vdm.allomairie.metier.StatRegroupType _statRegroupType, java.lang.String _libStatRegroupService) {

		this.setIdStatRegroupService(_idStatRegroupService);
		this.setStatRegroupType(_statRegroupType);
		this.setLibStatRegroupService(_libStatRegroupService);
		initialize();
	}

	/**
	 * Empty hook for subclasses, called last by each constructor.
	 */
	protected void initialize () {}



	/**
	 * Hash cache. Integer.MIN_VALUE means not yet computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer _idStatRegroupService;

	// fields
	private java.lang.String _libStatRegroupService;

	// many to one
	private vdm.allomairie.metier.StatRegroupType _statRegroupType;

	// collections
	private java.util.Set _services;



	/**
	 * Return the unique identifier of this class
	 */
	public java.lang.Integer getIdStatRegroupService () {
		return _idStatRegroupService;
	}

	/**
	 * Set the unique identifier of this class
	 * @param _idStatRegroupService the new ID
	 */
	public void setIdStatRegroupService (java.lang.Integer _idStatRegroupService) {
		this._idStatRegroupService = _idStatRegroupService;
		// Only the id affects the hash, so setStatRegroupType and setLibStatRegroupService leave
		// the cache as it is.
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.lang.String getLibStatRegroupService () {
		return _libStatRegroupService;
	}

	public void setLibStatRegroupService (java.lang.String _libStatRegroupService) {
		this._libStatRegroupService = _libStatRegroupService;
	}



	public vdm.allomairie.metier.StatRegroupType getStatRegroupType () {
		return _statRegroupType;
	}

	public void setStatRegroupType (vdm.allomairie.metier.StatRegroupType _statRegroupType) {
		// Changing the type does not alter equality or the hash, both of which depend on the id
		// alone.
		this._statRegroupType = _statRegroupType;
	}



	public java.util.Set getServices () {
		return _services;
	}

	public void setServices (java.util.Set _services) {
		this._services = _services;
	}

	public void addToServices (java.lang.Object _service) {
		// The set is created on first add. getServices returns null until setServices or
		// addToServices has been called. Equal elements are kept once.
		if (null == this._services) {
			this._services = new java.util.HashSet();
		}
		_services.add(_service);
	}




	public boolean equals (Object obj) {
		if (null == obj) return false;
		// Any subclass of this base passes the type check, so instances of different subclasses
		// with equal ids match.
		if (!(obj instanceof BaseStatRegroupService)) return false;
		else {
			BaseStatRegroupService _statregroupservice = (BaseStatRegroupService) obj;
			// Null ids never compare equal, including an instance compared with itself. Otherwise
			// the Integer values decide.
			if ((null == this.getIdStatRegroupService()) || (null == _statregroupservice.getIdStatRegroupService())) return false;
			else if ((this.getIdStatRegroupService().equals(_statregroupservice.getIdStatRegroupService()))) return true;
		}
		return false;
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// The identity hash is the fallback while the id is null, and it is not cached.
			if (null == this.getIdStatRegroupService()) return super.hashCode();
			else {
				// Example: id 9 gives the runtime class name followed by ":9". Its String hash is
				// cached, and a result equal to MIN_VALUE is simply recomputed on each call, with
				// the same outcome.
				String hashStr = this.getClass().getName() + ":" + this.getIdStatRegroupService().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
