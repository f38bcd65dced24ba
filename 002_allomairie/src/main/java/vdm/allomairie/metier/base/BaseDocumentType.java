package vdm.allomairie.metier.base;

import java.io.Serializable;

/**
 * This is an object that contains the data of a document type.
 */
public  abstract class BaseDocumentType   implements Serializable {

	/**
	 * Property names matching the getters without the "get" prefix.
	 */
	public static String PROP_LIB_DOCUMENT_TYPE = "libDocumentType";
	public static String PROP_ID_DOCUMENT_TYPE = "idDocumentType";


	// constructors
	public BaseDocumentType () {
		// initialize() runs last in every constructor, before subclass field initializers.
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseDocumentType (java.lang.Integer idDocumentType) {
		this.setIdDocumentType(idDocumentType);
		initialize();
	}

	/**
	 * Constructor with the identifier and the given fields
	 */
	public BaseDocumentType (
		java.lang.Integer idDocumentType,
		java.lang.String libDocumentType) {

		this.setIdDocumentType(idDocumentType);
		this.setLibDocumentType(libDocumentType);
		initialize();
	}

	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE marks the cached hash as not yet computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer _idDocumentType;

	// fields
	private java.lang.String _libDocumentType;





	/**
	 * Return the unique identifier of this class
	 */
	public java.lang.Integer getIdDocumentType () {
		return _idDocumentType;
	}

	/**
	 * Set the unique identifier of this class
	 * @param idDocumentType the new ID
	 */
	public void setIdDocumentType (java.lang.Integer idDocumentType) {
		this._idDocumentType = idDocumentType;
		// Only the id feeds the hash, so only this setter clears the cache.
		this.hashCode = Integer.MIN_VALUE;
	}




	/**
	 * Return the libDocumentType value
	 */
	public java.lang.String getLibDocumentType () {
		return _libDocumentType;
	}

	/**
	 * Set the libDocumentType value
	 * @param libDocumentType the new libDocumentType value
	 */
	public void setLibDocumentType (java.lang.String libDocumentType) {
		this._libDocumentType = libDocumentType;
	}



	/**
	 * Equality is by id only. Objects without an id are never equal, even to themselves.
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseDocumentType)) return false;
		else {
			BaseDocumentType mObj = (BaseDocumentType) obj;
			if (null == this.getIdDocumentType() || null == mObj.getIdDocumentType()) return false;
			else return (this.getIdDocumentType().equals(mObj.getIdDocumentType()));
		}
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// With no id, the identity hash is returned uncached.
			if (null == this.getIdDocumentType()) return super.hashCode();
			else {
				// For id 5, the hashed string is the runtime class name plus ":5".
				String hashStr = this.getClass().getName() + ":" + this.getIdDocumentType().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
