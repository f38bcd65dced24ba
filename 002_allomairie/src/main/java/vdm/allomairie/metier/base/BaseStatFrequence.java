/*
 * Abstract base for a statistics-frequence entry keyed by an Integer id, with a text label. equals
 * compares only ids, and hashCode hashes the runtime class name joined to the id. The hash is
 * cached until setIdStatFrequence clears it. Constructors assign values through setters and then
 * call the overridable initialize hook.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseStatFrequence  implements Serializable {

	public static String PROP_LIB_STAT_FREQUENCE = "libStatFrequence";
	public static String PROP_ID_STAT_FREQUENCE = "idStatFrequence";


	// constructors
	public BaseStatFrequence () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseStatFrequence (java.lang.Integer _idStatFrequence) {
		this.setIdStatFrequence(_idStatFrequence);
		initialize();
	}

  /**
   * Full constructor. The setters run before initialize, so a subclass hook sees both values.
   */
  public BaseStatFrequence(java.lang.Integer _idStatFrequence, java.lang.String _libStatFrequence) {

		this.setIdStatFrequence(_idStatFrequence);
		this.setLibStatFrequence(_libStatFrequence);
		initialize();
	}

	/**
	 * Empty hook for subclasses, called exactly once at the end of every constructor.
	 */
	protected void initialize () {}



	/**
	 * Hash cache. Integer.MIN_VALUE marks it as not computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer _idStatFrequence;

	// fields
	private java.lang.String _libStatFrequence;



	/**
	 * Return the unique identifier of this class
	 */
	public java.lang.Integer getIdStatFrequence () {
		return _idStatFrequence;
	}

	/**
	 * Set the unique identifier of this class
	 * @param _idStatFrequence the new ID
	 */
	public void setIdStatFrequence (java.lang.Integer _idStatFrequence) {
		this._idStatFrequence = _idStatFrequence;
		// The id is the sole hash input, so changing it must clear the cached value.
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.lang.String getLibStatFrequence () {
		return _libStatFrequence;
	}

	public void setLibStatFrequence (java.lang.String _libStatFrequence) {
		this._libStatFrequence = _libStatFrequence;
	}




	public boolean equals (Object obj) {
		if (null == obj) return false;
		// Any subclass of this base passes, so two different subclasses with equal ids compare
		// equal.
		if (!(obj instanceof BaseStatFrequence)) return false;
		else {
			BaseStatFrequence _statfrequence = (BaseStatFrequence) obj;
			// A null id on either side means unequal. Otherwise Integer.equals compares the
			// values.
			if ((null == this.getIdStatFrequence()) || (null == _statfrequence.getIdStatFrequence())) return false;
			else if ((this.getIdStatFrequence().equals(_statfrequence.getIdStatFrequence()))) return true;
		}
		return false;
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without an id, the identity hash is returned uncached, so it changes when an id is
			// assigned.
			if (null == this.getIdStatFrequence()) return super.hashCode();
			else {
				// Example: id 2 gives the runtime class name followed by ":2", and that string's
				// hash is cached.
				String hashStr = this.getClass().getName() + ":" + this.getIdStatFrequence().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
