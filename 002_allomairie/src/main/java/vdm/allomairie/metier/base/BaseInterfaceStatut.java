/*
 * Holds an Integer key and a label string as an abstract serializable bean. Constructors only call
 * the setters; there is no initialize hook. equals and the cached hashCode depend on the key
 * alone.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseInterfaceStatut  implements Serializable {

	/**
	 * The constant names are shorter than their values: "idInterfaceStatut" and
	 * "libInterfaceStatut" match the getter and setter names.
	 */
	public static String PROP_ID_STATUT = "idInterfaceStatut";
	public static String PROP_LIB_STATUT = "libInterfaceStatut";


	// constructors
	public BaseInterfaceStatut () {
	}
	
	/**
	 * Constructor for primary key
	 */
	public BaseInterfaceStatut (java.lang.Integer idInterfaceStatut) {
		this.setIdInterfaceStatut(idInterfaceStatut);
	}

	/**
	 * Constructor for required fields
	 */
	public BaseInterfaceStatut (
		java.lang.Integer idInterfaceStatut,
		java.lang.String libInterfaceStatut) {

		this.setIdInterfaceStatut(idInterfaceStatut);
		// Stores the key first, then the label, through the setters.
		this.setLibInterfaceStatut(libInterfaceStatut);
	}



	/**
	 * Integer.MIN_VALUE means no hash is cached yet.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer idInterfaceStatut;

	// fields
	private java.lang.String libInterfaceStatut;




	/**
	 * Return the unique identifier of this class
     */
	public java.lang.Integer getIdInterfaceStatut () {
		return idInterfaceStatut;
	}

	/**
	 * Set the unique identifier of this class
	 * @param idInterfaceStatut the new ID
	 */
	public void setIdInterfaceStatut (java.lang.Integer idInterfaceStatut) {
		this.idInterfaceStatut = idInterfaceStatut;
		// Clears the cached hash so it is recomputed from the new key.
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.lang.String getLibInterfaceStatut () {
		return libInterfaceStatut;
	}

	public void setLibInterfaceStatut (java.lang.String libInterfaceStatut) {
		this.libInterfaceStatut = libInterfaceStatut;
	}





	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof vdm.allomairie.metier.base.BaseInterfaceStatut)) return false;
		else {
			vdm.allomairie.metier.base.BaseInterfaceStatut mObj = (vdm.allomairie.metier.base.BaseInterfaceStatut) obj;
			// Either key null gives false; the label is never compared.
			if ((this.getIdInterfaceStatut() != null) && (mObj.getIdInterfaceStatut() != null))
			{
				return (this.getIdInterfaceStatut().equals(mObj.getIdInterfaceStatut()));
			}
		}
		return false;
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without a key, the identity hash is returned uncached.
			if (null == this.getIdInterfaceStatut()) return super.hashCode();
			else {
				// Key 5 gives the runtime class name followed by ":5", and the hash of that string
				// is cached.
				String hashStr = this.getClass().getName() + ":" + this.getIdInterfaceStatut().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


}
