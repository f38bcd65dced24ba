/*
 * Holds one record as an abstract serializable bean: an Integer key, creation and modification
 * dates, two Utilisateur references and one FicheServ reference. Each constructor stores its
 * arguments through the setters and then calls the overridable initialize hook. Identity rests on
 * the key alone. equals compares keys, and hashCode is built from the runtime class name plus the
 * key's hash. That hash is cached in a field, and setting the key clears the cache.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseFicheServRelance  implements Serializable {

	/**
	 * Each PROP_ constant holds the name of a getter/setter property, e.g. "dtModif" for
	 * getDtModif and setDtModif.
	 */
	public static String PROP_DT_MODIF = "dtModif";
	public static String PROP_DT_CREATION = "dtCreation";
	public static String PROP_FICHE_SERV = "ficheServ";
	public static String PROP_CREATEUR = "createur";
	public static String PROP_NUM_REL_FICHE_SERV_RELANCE = "numRelFicheServRelance";
	public static String PROP_MODIFICATEUR = "modificateur";






	// constructors
	public BaseFicheServRelance () {
		initialize();
	}

	/**
	* Constructor for primary key
	*/
	public BaseFicheServRelance (java.lang.Integer _numRelFicheServRelance) {
		this.setNumRelFicheServRelance(_numRelFicheServRelance);
		// initialize runs after the setters, so an override of it already sees the key.
		initialize();
	}

	/**
	* Constructor for required fields
	*/
	public BaseFicheServRelance (
		java.lang.Integer _numRelFicheServRelance,
		vdm.allomairie.metier.Utilisateur _modificateur,
		vdm.allomairie.metier.Utilisateur _createur,
		vdm.allomairie.metier.FicheServ _ficheServ,
		java.util.Date _dtCreation) {

		this.setNumRelFicheServRelance(_numRelFicheServRelance);
		this.setModificateur(_modificateur);
		this.setCreateur(_createur);
		this.setFicheServ(_ficheServ);
		this.setDtCreation(_dtCreation);
		// The hook comes last, so an override sees all five required values already stored.
		initialize();
	}

	protected void initialize () {}


	/**
	 * Integer.MIN_VALUE marks the cached hash as not yet computed. Field initializers run before
	 * constructor bodies, so the marker is in place before any constructor calls a setter.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer _numRelFicheServRelance;

	// fields
	private java.util.Date _dtCreation;
	private java.util.Date _dtModif;

	// many to one
	private vdm.allomairie.metier.Utilisateur _modificateur;
	private vdm.allomairie.metier.Utilisateur _createur;
	private vdm.allomairie.metier.FicheServ _ficheServ;




	/**
	 * Return the unique identifier of this class
     */
	public java.lang.Integer getNumRelFicheServRelance () {
		return _numRelFicheServRelance;
	}

	/**
	 * Set the unique identifier of this class
	 * @param _numRelFicheServRelance the new ID
	 */
	public void setNumRelFicheServRelance (java.lang.Integer _numRelFicheServRelance) {
		this._numRelFicheServRelance = _numRelFicheServRelance;
		// Clears the cache so the next hashCode call recomputes from the new key; otherwise a hash
		// taken under the old key would stay.
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.util.Date getDtCreation () {
		return _dtCreation;
	}

	public void setDtCreation (java.util.Date _dtCreation) {
		this._dtCreation = _dtCreation;
	}



	public java.util.Date getDtModif () {
		return _dtModif;
	}

	public void setDtModif (java.util.Date _dtModif) {
		this._dtModif = _dtModif;
	}



	public vdm.allomairie.metier.Utilisateur getModificateur () {
		return _modificateur;
	}

	public void setModificateur (vdm.allomairie.metier.Utilisateur _modificateur) {
		this._modificateur = _modificateur;
	}



	public vdm.allomairie.metier.Utilisateur getCreateur () {
		return _createur;
	}

	public void setCreateur (vdm.allomairie.metier.Utilisateur _createur) {
		this._createur = _createur;
	}



	public vdm.allomairie.metier.FicheServ getFicheServ () {
		return _ficheServ;
	}

	public void setFicheServ (vdm.allomairie.metier.FicheServ _ficheServ) {
		this._ficheServ = _ficheServ;
	}




	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof vdm.allomairie.metier.base.BaseFicheServRelance)) return false;
		else {
			vdm.allomairie.metier.base.BaseFicheServRelance mObj = (vdm.allomairie.metier.base.BaseFicheServRelance) obj;
			// Returns true only when both keys are non-null and equal. If either key is null the
			// result is false, whatever the dates and references hold.
			if ((this.getNumRelFicheServRelance() != null) && (mObj.getNumRelFicheServRelance() != null))
			{
				return (this.getNumRelFicheServRelance().equals(mObj.getNumRelFicheServRelance()));
			}
		}
		return false;
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// With no key it returns the identity hash and caches nothing, so setting a key later
			// gives a key-based value.
			if (null == this.getNumRelFicheServRelance()) return super.hashCode();
			else {
				// Uses the runtime subclass name. For key 7 the string is that name followed by
				// ":7", because an Integer hashes to its own value.
				String hashStr = this.getClass().getName() + ":" + this.getNumRelFicheServRelance().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		// Object's toString gives the class name, "@" and the hex of hashCode(), so once a key is
		// set the output reflects the key-based hash.
		return super.toString();
	}


}
