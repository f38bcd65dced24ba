package vdm.allomairie.metier.base;

import java.io.Serializable;

/**
 * This is an object that contains the data of a destination.
 */
public  abstract class BaseDestination   implements Serializable {

	/**
	 * Property names matching the getters without the "get" prefix.
	 */
	public static String PROP_ID_DESTINATION = "idDestination";
	public static String PROP_LIB_DESTINATION = "libDestination";


	// constructors
	public BaseDestination () {
		// initialize() runs last in every constructor, before subclass field initializers.
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseDestination (java.lang.Integer idDestination) {
		this.setIdDestination(idDestination);
		initialize();
	}

	/**
	 * Constructor with the identifier and the given fields
	 */
	public BaseDestination (
		java.lang.Integer idDestination,
		java.lang.String libDestination) {

		this.setIdDestination(idDestination);
		this.setLibDestination(libDestination);
		initialize();
	}

	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE marks the cached hash as not yet computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer _idDestination;

	// fields
	private java.lang.String _libDestination;





	/**
	 * Return the unique identifier of this class
	 */
	public java.lang.Integer getIdDestination () {
		return _idDestination;
	}

	/**
	 * Set the unique identifier of this class
	 * @param idDestination the new ID
	 */
	public void setIdDestination (java.lang.Integer idDestination) {
		this._idDestination = idDestination;
		// Only the id feeds the hash, so this is the only setter that clears the cache.
		this.hashCode = Integer.MIN_VALUE;
	}




	/**
	 * Return the libDestination value
	 */
	public java.lang.String getLibDestination () {
		return _libDestination;
	}

	/**
	 * Set the libDestination value
	 * @param libDestination the new libDestination value
	 */
	public void setLibDestination (java.lang.String libDestination) {
		this._libDestination = libDestination;
	}



	/**
	 * Equality is by id only. Objects lacking an id are never equal, not even to themselves.
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseDestination)) return false;
		else {
			BaseDestination mObj = (BaseDestination) obj;
			if (null == this.getIdDestination() || null == mObj.getIdDestination()) return false;
			else return (this.getIdDestination().equals(mObj.getIdDestination()));
		}
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// With no id, the identity hash is returned uncached.
			if (null == this.getIdDestination()) return super.hashCode();
			else {
				// For id 3, the hashed string is the runtime class name followed by ":3".
				String hashStr = this.getClass().getName() + ":" + this.getIdDestination().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
