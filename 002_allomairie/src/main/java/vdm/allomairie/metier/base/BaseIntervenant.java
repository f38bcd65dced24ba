/*
 * Holds an Integer key and a label string as an abstract serializable bean. Constructors call the
 * setters and then the empty, overridable initialize hook. Identity rests on the key: equals
 * compares keys, and hashCode caches a value derived from the class name and the key, cleared
 * whenever the key is set.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseIntervenant  implements Serializable {

	/**
	 * Values match the property names, e.g. "libIntervenant" for getLibIntervenant.
	 */
	public static String PROP_ID_INTERVENANT = "idIntervenant";
	public static String PROP_LIB_INTERVENANT = "libIntervenant";


	// constructors
	public BaseIntervenant () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseIntervenant (java.lang.Integer _idIntervenant) {
		this.setIdIntervenant(_idIntervenant);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseIntervenant (
		java.lang.Integer _idIntervenant,
		java.lang.String _libIntervenant) {

		this.setIdIntervenant(_idIntervenant);
		this.setLibIntervenant(_libIntervenant);
		// The hook runs last, so an override sees the key and label already stored.
		initialize();
	}

	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE means no cached hash yet.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer _idIntervenant;

	// fields
	private java.lang.String _libIntervenant;




	/**
	 * Return the unique identifier of this class
     */
	public java.lang.Integer getIdIntervenant () {
		return _idIntervenant;
	}

	/**
	 * Set the unique identifier of this class
	 * @param _idIntervenant the new ID
	 */
	public void setIdIntervenant (java.lang.Integer _idIntervenant) {
		this._idIntervenant = _idIntervenant;
		// Clears the cache so the next hashCode uses the new key.
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.lang.String getLibIntervenant () {
		return _libIntervenant;
	}

	public void setLibIntervenant (java.lang.String _libIntervenant) {
		this._libIntervenant = _libIntervenant;
	}





	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof vdm.allomairie.metier.base.BaseIntervenant)) return false;
		else {
			vdm.allomairie.metier.base.BaseIntervenant mObj = (vdm.allomairie.metier.base.BaseIntervenant) obj;
			// True only when both keys are non-null and equal; the label plays no part.
			if ((this.getIdIntervenant() != null) && (mObj.getIdIntervenant() != null))
			{
				return (this.getIdIntervenant().equals(mObj.getIdIntervenant()));
			}
		}
		return false;
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without a key, the identity hash is returned and nothing is cached.
			if (null == this.getIdIntervenant()) return super.hashCode();
			else {
				// Key 9 gives the runtime class name followed by ":9", since an Integer hashes to
				// its value.
				String hashStr = this.getClass().getName() + ":" + this.getIdIntervenant().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		// Prints the class name, "@" and the hex of hashCode(), which reflects the key once one is
		// set.
		return super.toString();
	}


}
