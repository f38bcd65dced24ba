/*
 * Abstract base for a source record keyed by an Integer id, with a single text label. Equality and
 * hashing use only the id, and the hash is cached until setIdSource clears it. Constructors set
 * values before calling the overridable initialize hook.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseSource  implements Serializable {

	public static String PROP_LIB_SOURCE = "libSource";
	public static String PROP_ID_SOURCE = "idSource";


	// constructors
	public BaseSource () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseSource (java.lang.Integer _idSource) {
		this.setIdSource(_idSource);
		initialize();
	}

  public BaseSource(java.lang.Integer _idSource, java.lang.String _libSource) {

		this.setIdSource(_idSource);
		this.setLibSource(_libSource);
		initialize();
	}

	/**
	 * Empty hook for subclasses, called last by each constructor.
	 */
	protected void initialize () {}



	/**
	 * Hash cache. Integer.MIN_VALUE marks it as not computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer _idSource;

	// fields
	private java.lang.String _libSource;



	/**
	 * Return the unique identifier of this class
	 */
	public java.lang.Integer getIdSource () {
		return _idSource;
	}

	/**
	 * Set the unique identifier of this class
	 * @param _idSource the new ID
	 */
	public void setIdSource (java.lang.Integer _idSource) {
		this._idSource = _idSource;
		// Only the id feeds the hash, so only this setter clears the cache.
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.lang.String getLibSource () {
		return _libSource;
	}

	public void setLibSource (java.lang.String _libSource) {
		this._libSource = _libSource;
	}




	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseSource)) return false;
		else {
			BaseSource _source = (BaseSource) obj;
			// Null ids never compare equal, even on the same instance. Otherwise the Integer
			// values decide.
			if ((null == this.getIdSource()) || (null == _source.getIdSource())) return false;
			else if ((this.getIdSource().equals(_source.getIdSource()))) return true;
		}
		return false;
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// The identity hash is used while no id exists, and it is not cached.
			if (null == this.getIdSource()) return super.hashCode();
			else {
				// Example: id 5 gives the runtime class name followed by ":5", and that string's
				// hash is stored.
				String hashStr = this.getClass().getName() + ":" + this.getIdSource().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
