/*
 * Models a record keyed by a composite FicheAppelantPK, carrying a creator, a creation date and
 * two sets of related objects. Equality and hashing rest on the key alone: equals delegates to the
 * key's equals, and hashCode hashes the runtime class name with the key's hash, caching it until
 * setId replaces the key.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseFicheAppelant  implements Serializable {

	public static String PROP_DT_CREATION = "dtCreation";
	public static String PROP_CREATEUR = "createur";
	public static String PROP_ID = "id";


	// constructors
	public BaseFicheAppelant () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFicheAppelant (vdm.allomairie.metier.FicheAppelantPK _id) {
		setId(_id);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseFicheAppelant (
		vdm.allomairie.metier.FicheAppelantPK _id,
		vdm.allomairie.metier.Utilisateur _createur,
		java.util.Date _dtCreation) {

		setId(_id);
		setCreateur(_createur);
		setDtCreation(_dtCreation);
		// initialize runs after every setter, so an override can read the id, creator and date.
		initialize();
	}

	protected void initialize () {}



	/**
	 * Cached hash; Integer.MIN_VALUE means it must be recomputed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private vdm.allomairie.metier.FicheAppelantPK _id;

	private java.util.Date _dtCreation;

	private vdm.allomairie.metier.Utilisateur _createur;


	/**
	 * Raw sets of any object; each stays null until its setter or its addTo method is first
	 * called.
	 */
	private java.util.Set _ficheRappels;
	private java.util.Set _ficheAppelantAppels;





	/**
	 * Return the unique identifier of this class
	 */
	public vdm.allomairie.metier.FicheAppelantPK getId () {
		return _id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param _id the new ID
	 */
	public void setId (vdm.allomairie.metier.FicheAppelantPK _id) {
		this._id = _id;
		this.hashCode = Integer.MIN_VALUE;
	}

	public java.util.Date getDtCreation () {
		return _dtCreation;
	}

	public void setDtCreation (java.util.Date _dtCreation) {
		this._dtCreation = _dtCreation;
	}

	public vdm.allomairie.metier.Utilisateur getCreateur () {
		return _createur;
	}

	public void setCreateur (vdm.allomairie.metier.Utilisateur _createur) {
		this._createur = _createur;
	}





	public java.util.Set getFicheRappels () {
		return _ficheRappels;
	}

	public void setFicheRappels (java.util.Set _ficheRappels) {
		this._ficheRappels = _ficheRappels;
	}

	public void addToFicheRappels (Object obj) {
		// Creates an empty HashSet on first use, so adding works without a prior setFicheRappels
		// call; a set given to the setter is added to directly.
		if (null == this._ficheRappels) this._ficheRappels = new java.util.HashSet();
		_ficheRappels.add(obj);
	}

	public java.util.Set getFicheAppelantAppels () {
		return _ficheAppelantAppels;
	}

	public void setFicheAppelantAppels (java.util.Set _ficheAppelantAppels) {
		this._ficheAppelantAppels = _ficheAppelantAppels;
	}

	public void addToFicheAppelantAppels (Object obj) {
		if (null == this._ficheAppelantAppels) this._ficheAppelantAppels = new java.util.HashSet();
		_ficheAppelantAppels.add(obj);
	}





	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseFicheAppelant)) return false;
		else {
			BaseFicheAppelant mObj = (BaseFicheAppelant) obj;
			if (null == this.getId() || null == mObj.getId()) return false;
			else return (this.getId().equals(mObj.getId()));
		}
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without a key the identity hash is returned and not cached, so it can change once
			// setId gives a key.
			if (null == this.getId()) return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":" + this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		// Object.toString, which shows the class name and the overridden hashCode in hex.
		return super.toString();
	}


}
