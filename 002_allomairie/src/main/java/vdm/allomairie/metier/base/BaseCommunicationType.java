/*
 * Describes a communication type by an Integer key, a String label and an Integer field named
 * email, each with a plain getter and setter. Instances are identified by the key alone; hashCode
 * combines the runtime class name with the key and caches the result until setIdCommunicationType
 * changes it. Constructors end by calling the empty initialize hook so subclasses can add set-up.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseCommunicationType  implements Serializable {

	public static String PROP_EMAIL = "email";
	public static String PROP_ID_COMMUNICATION_TYPE = "idCommunicationType";
	public static String PROP_LIB_COMMUNICATION_TYPE = "libCommunicationType";


	// constructors
	public BaseCommunicationType () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseCommunicationType (java.lang.Integer _idCommunicationType) {
		this.setIdCommunicationType(_idCommunicationType);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseCommunicationType (
		java.lang.Integer _idCommunicationType,
		java.lang.String _libCommunicationType,
		java.lang.Integer _email) {

		this.setIdCommunicationType(_idCommunicationType);
		this.setLibCommunicationType(_libCommunicationType);
		// The email argument is an Integer and is stored as given, with no conversion.
		this.setEmail(_email);
		initialize();
	}

	protected void initialize () {}



	// primary key
	private java.lang.Integer _idCommunicationType;

	// fields
	private java.lang.String _libCommunicationType;
	private java.lang.Integer _email;

	/**
	 * A cached hash survives setLibCommunicationType and setEmail because neither field enters the
	 * hash.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key methods


	public java.lang.Integer getIdCommunicationType () {
		return _idCommunicationType;
	}

	/**
	 * Set the unique identifier of this class
	 * @param _idCommunicationType the new ID
	 */
	public void setIdCommunicationType (java.lang.Integer _idCommunicationType) {
		this._idCommunicationType = _idCommunicationType;
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.lang.String getLibCommunicationType () {
		return _libCommunicationType;
	}

	public void setLibCommunicationType (java.lang.String _libCommunicationType) {
		this._libCommunicationType = _libCommunicationType;
	}



	public java.lang.Integer getEmail () {
		return _email;
	}

	public void setEmail (java.lang.Integer _email) {
		this._email = _email;
	}






	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseCommunicationType)) return false;
		else {
			BaseCommunicationType mObj = (BaseCommunicationType) obj;
			if (null != this.getIdCommunicationType() && null != mObj.getIdCommunicationType()) {
				// The label and email value are ignored: the result is true only when both keys
				// are non-null and Integer.equals holds.
				return (this.getIdCommunicationType().equals(mObj.getIdCommunicationType()));
			}
		}

		return false;
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getIdCommunicationType()) return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":" + this.getIdCommunicationType().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}



	public String toString () {
		// Object's default form is returned, so output shows the class and identity hash, not the
		// label.
		return super.toString();
	}


}
