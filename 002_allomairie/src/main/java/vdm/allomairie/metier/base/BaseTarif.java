/*
 * Holds a tarif record as an abstract serializable base: an Integer id, a label and a raw set of
 * manifestations. Unlike the other bases in this package it has no initialize hook and keeps
 * Object's toString. Identity uses the id only, with a hash computed from the class name and the
 * id, cached, and cleared when the id changes.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseTarif  implements Serializable
{

	public static String PROP_ID_TARIF = "idTarif";
	public static String PROP_LIB_TARIF = "libTarif";


	// constructors
	public BaseTarif () {}

	/**
	 * Constructor for primary key
	 */
	public BaseTarif (java.lang.Integer idTarif) {
		this.setIdTarif(idTarif);
	}

	/**
	 * Constructor for required fields
	 */
	public BaseTarif (
		java.lang.Integer idTarif,
		java.lang.String libTarif) {

		this.setIdTarif(idTarif);
		this.setLibTarif(libTarif);
	}



	/**
	 * Integer.MIN_VALUE marks the cached hash as not computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer idTarif;

	// fields
	private java.lang.String libTarif;

	// collections
	private java.util.Set manifestations;




	/**
	 * Return the unique identifier of this class
	 */
	public java.lang.Integer getIdTarif () {
		return idTarif;
	}

	/**
	 * Set the unique identifier of this class
	 * @param idTarif the new ID
	 */
	public void setIdTarif (java.lang.Integer idTarif) {
		this.idTarif = idTarif;
		// Resets the cache so the next hashCode call uses the new id.
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.lang.String getLibTarif () {
		return libTarif;
	}

	public void setLibTarif (java.lang.String libTarif) {
		this.libTarif = libTarif;
	}



	public java.util.Set getManifestations () {
		return manifestations;
	}

	public void setManifestations (java.util.Set manifestations) {
		// Stores the given set itself, so later adds go into that same set.
		this.manifestations = manifestations;
	}

	public void addToManifestations (Object obj) {
		// A HashSet is created on the first add when no set was assigned, and until then
		// getManifestations returns null.
		if (null == this.manifestations) this.manifestations = new java.util.HashSet();
		this.manifestations.add(obj);
	}




	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseTarif)) return false;
		else {
			BaseTarif mObj = (BaseTarif) obj;
			// Equal only when both ids are present and equal.
			if (null == this.getIdTarif() || null == mObj.getIdTarif()) return false;
			else return (this.getIdTarif().equals(mObj.getIdTarif()));
		}
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without an id the identity hash is returned and not cached, so it differs from the
			// value computed once an id is set.
			if (null == this.getIdTarif()) return super.hashCode();
			else {
				// For id 10 this hashes the runtime class name followed by ':10'.
				String hashStr = this.getClass().getName() + ":" + this.getIdTarif().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}



}
