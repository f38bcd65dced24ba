/*
 * Holds a serializable record keyed by an Integer id, with a String label and two sets of related
 * objects that are created on first add. Equality and hashing depend only on the id. Setting the
 * id clears the cached hash, so hashCode recomputes from the new id on its next call.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseJustificatif  implements Serializable {

	/**
	 * Public constants holding the property names "idJustificatif" and "libJustificatif", which
	 * match the field names below.
	 */
	public static String PROP_ID_JUSTIFICATIF = "idJustificatif";
	public static String PROP_LIB_JUSTIFICATIF = "libJustificatif";


	// constructors
	public BaseJustificatif () {}

	/**
	 * Constructor for primary key
	 */
	public BaseJustificatif (java.lang.Integer idJustificatif) {
		this.setIdJustificatif(idJustificatif);
	}

	/**
	 * Constructor for required fields
	 */
	public BaseJustificatif (
		java.lang.Integer idJustificatif,
		java.lang.String libJustificatif) {

		this.setIdJustificatif(idJustificatif);
		this.setLibJustificatif(libJustificatif);
	}



	/**
	 * Cached hash value; Integer.MIN_VALUE means it has not been computed yet for the current id.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer idJustificatif;

	// fields
	private java.lang.String libJustificatif;

	// collections
	private java.util.Set categories;
	private java.util.Set manifestationTarifs;



	/**
	 * Return the unique identifier of this class
	 */
	public java.lang.Integer getIdJustificatif () {
		return idJustificatif;
	}

	/**
	 * Set the unique identifier of this class
	 * @param idJustificatif the new ID
	 */
	public void setIdJustificatif (java.lang.Integer idJustificatif) {
		// Since equality and hash follow this id, change it only before the object is placed in a
		// hash-based set, or later lookups will miss it.
		this.idJustificatif = idJustificatif;
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.lang.String getLibJustificatif () {
		return libJustificatif;
	}

	public void setLibJustificatif (java.lang.String libJustificatif) {
		this.libJustificatif = libJustificatif;
	}





	public java.util.Set getCategories () {
		return categories;
	}

	public void setCategories (java.util.Set categories) {
		this.categories = categories;
	}

	/**
	 * Creates a HashSet the first time an element is added to a null set, so callers need not set
	 * one first; adding an element already present leaves the set unchanged.
	 */
	public void addToCategories (java.lang.Object obj) {
		if (null == categories) categories = new java.util.HashSet();
		categories.add(obj);
	}




	public java.util.Set getManifestationTarifs () {
		return manifestationTarifs;
	}

	public void setManifestationTarifs (java.util.Set manifestationTarifs) {
		this.manifestationTarifs = manifestationTarifs;
	}

	/**
	 * Same lazy HashSet creation as addToCategories, applied to manifestationTarifs.
	 */
	public void addToManifestationTarifs (java.lang.Object obj) {
		if (null == manifestationTarifs) manifestationTarifs = new java.util.HashSet();
		manifestationTarifs.add(obj);
	}



	public boolean equals (java.lang.Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseJustificatif)) return false;
		else {
			BaseJustificatif mObj = (BaseJustificatif) obj;
			// If either id is null the result is false, so two records without ids are never
			// equal, even with the same label.
			if (null == this.getIdJustificatif() || null == mObj.getIdJustificatif()) return false;
			else return (this.getIdJustificatif().equals(mObj.getIdJustificatif()));
		}
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// With no id, the identity hash is returned and nothing is cached, so a later
			// setIdJustificatif still gets an id-based hash.
			if (null == this.getIdJustificatif()) return super.hashCode();
			else {
				// For id 7 the string is the runtime class name followed by ":7", because an
				// Integer's hash is its own value; the hash of that string is then cached.
				String hashStr = this.getClass().getName() + ":" + this.getIdJustificatif().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


}
