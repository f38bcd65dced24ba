/*
 * Holds a statut record made of an Integer id and a label, as an abstract serializable base whose
 * equality and hash depend on the id alone. hashCode caches a value derived from the runtime class
 * name and the id, and setIdStatut clears that cache.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseStatut  implements Serializable
{

	public static String PROP_ID_STATUT = "idStatut";
	public static String PROP_LIB_STATUT = "libStatut";


	// constructors
	public BaseStatut () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseStatut (java.lang.Integer idStatut) {
		// initialize is called after the id is set, so an override can use it.
		this.setIdStatut(idStatut);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseStatut (
		java.lang.Integer idStatut,
		java.lang.String libStatut) {

		this.setIdStatut(idStatut);
		this.setLibStatut(libStatut);
		initialize();
	}

	protected void initialize () {}



	/**
	 * Cached hash, where MIN_VALUE means not yet computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer _idStatut;

	// fields
	private java.lang.String _libStatut;



	/**
	 * Return the unique identifier of this class
	 */
	public java.lang.Integer getIdStatut () {
		return _idStatut;
	}

	/**
	 * Set the unique identifier of this class
	 * @param idStatut the new ID
	 */
	public void setIdStatut (java.lang.Integer idStatut) {
		this._idStatut = idStatut;
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.lang.String getLibStatut () {
		return _libStatut;
	}

	/**
	 * The label does not take part in equality, so no cache reset is needed.
	 */
	public void setLibStatut (java.lang.String libStatut) {
		this._libStatut = libStatut;
	}





	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseStatut)) return false;
		else {
			BaseStatut mObj = (BaseStatut) obj;
			// Any null id makes the comparison false.
			if (null == this.getIdStatut() || null == mObj.getIdStatut()) return false;
			else return (this.getIdStatut().equals(mObj.getIdStatut()));
		}
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without an id this returns Object's identity hash and caches nothing.
			if (null == this.getIdStatut()) return super.hashCode();
			else {
				// With id 2 the hashed string is the runtime class name followed by ':2'.
				String hashStr = this.getClass().getName() + ":" + this.getIdStatut().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
