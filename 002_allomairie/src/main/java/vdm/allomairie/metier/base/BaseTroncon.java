/*
 * Holds the data of one troncon: a composite key, four string fields, a sequence number, and links
 * to two Voie, two Quartier and a TronconStatut object, all reached through plain getters and
 * setters. Each constructor runs its setters first and then calls initialize(), a no-op hook that
 * subclasses may override. Identity rests on the key alone. equals compares ids, and hashCode
 * derives a value from the concrete class name and the id hash. It caches that value in a field
 * that setId resets.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseTroncon  implements Serializable {

	/**
	 * Names of the bean properties, each matching a getter and setter pair, for code that refers
	 * to properties by string.
	 */
	public static String PROP_BPFD = "bpfd";
	public static String PROP_QUARTIER_GAUCHE = "quartierGauche";
	public static String PROP_BPDG = "bpdg";
	public static String PROP_BPDD = "bpdd";
	public static String PROP_QUARTIER_DROIT = "quartierDroit";
	public static String PROP_TRONCON_STATUT = "tronconStatut";
	public static String PROP_BPFG = "bpfg";
	public static String PROP_VOIE_ARRIVEE = "voieArrivee";
	public static String PROP_VOIE_DEPART = "voieDepart";
	public static String PROP_ID = "id";
	public static String PROP_NUM_SEQ = "numSeq";


	// constructors
	public BaseTroncon () {
		initialize();
	}

	public BaseTroncon (vdm.allomairie.metier.TronconPK _id) {
		this.setId(_id);
		initialize();
	}

	public BaseTroncon (vdm.allomairie.metier.TronconPK _id, vdm.allomairie.metier.Voie _voieDepart,
			vdm.allomairie.metier.Quartier _quartierDroit,
			vdm.allomairie.metier.Voie _voieArrivee,
			vdm.allomairie.metier.TronconStatut _tronconStatut,
			vdm.allomairie.metier.Quartier _quartierGauche,
			java.lang.Integer _numSeq) {

		this.setId(_id);
		this.setVoieDepart(_voieDepart);
		this.setQuartierDroit(_quartierDroit);
		this.setVoieArrivee(_voieArrivee);
		this.setTronconStatut(_tronconStatut);
		this.setQuartierGauche(_quartierGauche);
		this.setNumSeq(_numSeq);
		// initialize() runs after every setter, so an override sees the values passed in. Fields
		// declared in a subclass still hold their defaults at this point, because the superclass
		// constructor runs before them.
		initialize();
	}

	protected void initialize () {}



	/**
	 * Cached hash. Integer.MIN_VALUE marks it as not yet computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private vdm.allomairie.metier.TronconPK _id;

	// fields
	private java.lang.String _bpfd;
	private java.lang.String _bpdd;
	private java.lang.Integer _numSeq;
	private java.lang.String _bpfg;
	private java.lang.String _bpdg;

	// many to one
	private vdm.allomairie.metier.Voie _voieDepart;
	private vdm.allomairie.metier.Quartier _quartierDroit;
	private vdm.allomairie.metier.Voie _voieArrivee;
	private vdm.allomairie.metier.TronconStatut _tronconStatut;
	private vdm.allomairie.metier.Quartier _quartierGauche;



	public vdm.allomairie.metier.TronconPK getId () {
		return _id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param _id the new ID
	 */
	public void setId (vdm.allomairie.metier.TronconPK _id) {
		this._id = _id;
		// Resets the cached hash so the next hashCode call uses the new key. An object already
		// stored in a hash-based collection stays filed under its old hash.
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.lang.String getBpfd () {
		return _bpfd;
	}

	public void setBpfd (java.lang.String _bpfd) {
		this._bpfd = _bpfd;
	}



	public java.lang.String getBpdd () {
		return _bpdd;
	}

	public void setBpdd (java.lang.String _bpdd) {
		this._bpdd = _bpdd;
	}



	public java.lang.Integer getNumSeq () {
		return _numSeq;
	}

	public void setNumSeq (java.lang.Integer _numSeq) {
		this._numSeq = _numSeq;
	}



	public java.lang.String getBpfg () {
		return _bpfg;
	}

	public void setBpfg (java.lang.String _bpfg) {
		this._bpfg = _bpfg;
	}



	public java.lang.String getBpdg () {
		return _bpdg;
	}

	public void setBpdg (java.lang.String _bpdg) {
		this._bpdg = _bpdg;
	}



	public vdm.allomairie.metier.Voie getVoieDepart () {
		return _voieDepart;
	}

	public void setVoieDepart (vdm.allomairie.metier.Voie _voieDepart) {
		this._voieDepart = _voieDepart;
	}



	public vdm.allomairie.metier.Quartier getQuartierDroit () {
		return _quartierDroit;
	}

	public void setQuartierDroit (vdm.allomairie.metier.Quartier _quartierDroit) {
		this._quartierDroit = _quartierDroit;
	}



	public vdm.allomairie.metier.Voie getVoieArrivee () {
		return _voieArrivee;
	}

	public void setVoieArrivee (vdm.allomairie.metier.Voie _voieArrivee) {
		this._voieArrivee = _voieArrivee;
	}



	public vdm.allomairie.metier.TronconStatut getTronconStatut () {
		return _tronconStatut;
	}

	public void setTronconStatut (vdm.allomairie.metier.TronconStatut _tronconStatut) {
		this._tronconStatut = _tronconStatut;
	}



	public vdm.allomairie.metier.Quartier getQuartierGauche () {
		return _quartierGauche;
	}

	public void setQuartierGauche (vdm.allomairie.metier.Quartier _quartierGauche) {
		this._quartierGauche = _quartierGauche;
	}



	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseTroncon)) return false;
		else {
			BaseTroncon mObj = (BaseTroncon) obj;
			// Two objects are equal only when both ids are non-null and equal. If either id is
			// null the result is false, even when obj is this object.
			if ((null != this.getId()) && (null != mObj.getId())) {
				return (this.getId().equals(mObj.getId()));
			}
		}
		return false;
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// With no id yet, this falls back to the identity hash and caches nothing. A hash
			// taken before setId can therefore differ from one taken after.
			if (null == this.getId()) return super.hashCode();
			else {
				// Hashes the string made of the concrete class name, a colon and the id hash, then
				// stores the result for later calls. For example, an id hash of 7 gives "<class
				// name>:7".
				String hashStr = this.getClass().getName() + ":" + this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
