package vdm.allomairie.metier.base;

import java.io.Serializable;

/**
 * Edition type with a label; identity is idEditionType only, and the label takes no part in
 * equality.
 */
public abstract class BaseEditionType  implements Serializable {

	public static String PROP_ID_EDITION_TYPE = "idEditionType";
	public static String PROP_LIB_EDITION_TYPE = "libEditionType";


	// constructors
	public BaseEditionType () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseEditionType (Integer _idEditionType) {
		this.setIdEditionType(_idEditionType);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseEditionType (
		Integer _idEditionType,
		String _libEditionType) {

		this.setIdEditionType(_idEditionType);
		this.setLibEditionType(_libEditionType);
		initialize();
	}

	protected void initialize () {}



	/**
	 * Cached hash; Integer.MIN_VALUE means not yet computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer _idEditionType;

	/**
	 * Return the unique identifier of this class
     */
	public Integer getIdEditionType () {
		return _idEditionType;
	}

	/**
	 * Set the unique identifier of this class
	 * @param _idEditionType the new ID
	 */
	public void setIdEditionType (Integer _idEditionType) {
		this._idEditionType = _idEditionType;
		// Resetting the cache makes the next hashCode use the new id.
		this.hashCode = Integer.MIN_VALUE;
	}




	// fields
	private String _libEditionType;


	/**
	 * Return the value associated with the column: LIB_EDITION_TYPE
	 */
	public String getLibEditionType () {
		return _libEditionType;
	}

	/**
	 * Set the value related to the column: LIB_EDITION_TYPE
	 * @param _libEditionType the LIB_EDITION_TYPE value
	 */
	public void setLibEditionType (String _libEditionType) {
		this._libEditionType = _libEditionType;
	}







	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseEditionType)) return false;
		else {
			BaseEditionType mObj = (BaseEditionType) obj;
			// True only when both ids are non-null and equal; without an id, nothing compares
			// equal.
			if (null != this.getIdEditionType() && null != mObj.getIdEditionType()) {
				return (this.getIdEditionType().equals(mObj.getIdEditionType()));
			}
		}
		return false;
	}


	/**
	 * Example: id 3 gives "<runtime class name>:3", hashed and cached. Without an id, the identity
	 * hash is returned uncached.
	 */
	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getIdEditionType()) return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":" + this.getIdEditionType().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
