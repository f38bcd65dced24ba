/*
 * Abstract serializable base for an area record with a label, keyed by an Integer id and linked to
 * a SecteurEcole and a Secteur. Constructors store values through the setters and then call the
 * empty initialize hook. equals and hashCode depend only on idArrondissement, and hashCode caches
 * its result until the id setter resets it.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseArrondissement  implements Serializable {

	/**
	 * Bean property names, each matching its accessor, for example "secteurEcole" for
	 * getSecteurEcole.
	 */
	public static String PROP_LIB_ARRONDISSEMENT = "libArrondissement";
	public static String PROP_SECTEUR = "secteur";
	public static String PROP_SECTEUR_ECOLE = "secteurEcole";
	public static String PROP_ID_ARRONDISSEMENT = "idArrondissement";


	// constructors
	public BaseArrondissement () {
		// initialize comes after field setup in every constructor; a subclass override can extend
		// it.
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseArrondissement (java.lang.Integer idArrondissement) {
		this.setIdArrondissement(idArrondissement);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseArrondissement (
		java.lang.Integer idArrondissement,
		vdm.allomairie.metier.SecteurEcole secteurEcole,
		vdm.allomairie.metier.Secteur secteur,
		java.lang.String libArrondissement) {

		// Each argument is stored as given; a null secteur or secteurEcole is accepted.
		this.setIdArrondissement(idArrondissement);
		this.setSecteurEcole(secteurEcole);
		this.setSecteur(secteur);
		this.setLibArrondissement(libArrondissement);
		initialize();
	}

	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE marks the cached hash as absent; setIdArrondissement sets it back to that
	 * marker.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer _idArrondissement;

	// fields
	private java.lang.String _libArrondissement;

	// many to one
	private vdm.allomairie.metier.SecteurEcole _secteurEcole;
	private vdm.allomairie.metier.Secteur _secteur;



	/**
	 * Return the unique identifier of this class
     */
	public java.lang.Integer getIdArrondissement () {
		return _idArrondissement;
	}

	/**
	 * Set the unique identifier of this class
	 * @param idArrondissement the new ID
	 */
	public void setIdArrondissement (java.lang.Integer idArrondissement) {
		this._idArrondissement = idArrondissement;
		// Resetting after the new id is stored makes the next hashCode use that id.
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.lang.String getLibArrondissement () {
		return _libArrondissement;
	}

	public void setLibArrondissement (java.lang.String libArrondissement) {
		this._libArrondissement = libArrondissement;
	}



	public vdm.allomairie.metier.SecteurEcole getSecteurEcole () {
		return _secteurEcole;
	}

	public void setSecteurEcole (vdm.allomairie.metier.SecteurEcole secteurEcole) {
		this._secteurEcole = secteurEcole;
	}



	public vdm.allomairie.metier.Secteur getSecteur () {
		return _secteur;
	}

	public void setSecteur (vdm.allomairie.metier.Secteur secteur) {
		this._secteur = secteur;
	}



	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseArrondissement)) return false;
		else {
			BaseArrondissement mObj = (BaseArrondissement) obj;
			// Equal only when both ids are present and equal; a missing id on either side yields
			// false.
			if (null != this.getIdArrondissement() && null != mObj.getIdArrondissement()) {
				return (this.getIdArrondissement().equals(mObj.getIdArrondissement()));
			}
		}

		return false;
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// With no id, the identity hash is returned each time without caching, so it will
			// change once an id is set.
			if (null == this.getIdArrondissement()) return super.hashCode();
			else {
				// For example, id 3 gives the runtime class name followed by ":3"; the hash of
				// that string is stored.
				String hashStr = this.getClass().getName() + ":" + this.getIdArrondissement().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Object's default text: class name and identity hash, with no label or id.
		return super.toString();
	}



}
