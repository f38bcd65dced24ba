/*
 * Holds a voie: a composite VoiePK key, an actif flag, a Rivoli code, a label, a part and a plan
 * code, links to a TronconStatut and a VoieType, and a raw Set of troncons. Constructors apply
 * their setters and then call initialize(). Troncons can be added one at a time, with the set
 * created on the first add. Equality and the cached hashCode are based on the key alone, and setId
 * clears the cache.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseVoie  implements Serializable {

	/**
	 * Property names as strings, matching the accessor names.
	 */
	public static String PROP_ACTIF = "actif";
	public static String PROP_PART = "part";
	public static String PROP_LIB_VOIE = "libVoie";
	public static String PROP_CODE_RIVOLI = "codeRivoli";
	public static String PROP_TRONCON_STATUT = "tronconStatut";
	public static String PROP_CODE_PLAN = "codePlan";
	public static String PROP_ID = "id";
	public static String PROP_VOIE_TYPE = "voieType";


	// constructors
	public BaseVoie () {
		initialize();
	}

	public BaseVoie (vdm.allomairie.metier.VoiePK _id) {
		this.setId(_id);
		initialize();
	}

	public BaseVoie (
		vdm.allomairie.metier.VoiePK _id,
		vdm.allomairie.metier.TronconStatut _tronconStatut,
		vdm.allomairie.metier.VoieType _voieType,java.lang.Integer _actif) {

		this.setId(_id);
		this.setTronconStatut(_tronconStatut);
		this.setVoieType(_voieType);
                this.setActif(_actif);
		// initialize() runs after the four setters, so an override can use the key, status, type
		// and actif values.
		initialize();
	}

	protected void initialize () {}



	/**
	 * Cached hash. Integer.MIN_VALUE marks it as unset.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private vdm.allomairie.metier.VoiePK _id;

	// fields
	private java.lang.Integer _actif;
	private java.lang.String _codeRivoli;
	private java.lang.String _libVoie;
	private java.lang.String _part;
	private java.lang.String _codePlan;

	// many to one
	private vdm.allomairie.metier.TronconStatut _tronconStatut;
	private vdm.allomairie.metier.VoieType _voieType;

	// collections
	private java.util.Set _troncons;




	public vdm.allomairie.metier.VoiePK getId () {
		return _id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param _id the new ID
	 */
	public void setId (vdm.allomairie.metier.VoiePK _id) {
		this._id = _id;
		// Resetting the cache lets the next hashCode use the new key. A Voie already in a
		// hash-based collection keeps its old slot.
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.lang.Integer getActif () {
		return _actif;
	}

	public void setActif (java.lang.Integer _actif) {
		this._actif = _actif;
	}



	public java.lang.String getCodeRivoli () {
		return _codeRivoli;
	}

	public void setCodeRivoli (java.lang.String _codeRivoli) {
		this._codeRivoli = _codeRivoli;
	}



	public java.lang.String getLibVoie () {
		return _libVoie;
	}

	public void setLibVoie (java.lang.String _libVoie) {
		this._libVoie = _libVoie;
	}



	public java.lang.String getPart () {
		return _part;
	}

	public void setPart (java.lang.String _part) {
		this._part = _part;
	}



	public java.lang.String getCodePlan () {
		return _codePlan;
	}

	public void setCodePlan (java.lang.String _codePlan) {
		this._codePlan = _codePlan;
	}



	public vdm.allomairie.metier.TronconStatut getTronconStatut () {
		return _tronconStatut;
	}

	public void setTronconStatut (vdm.allomairie.metier.TronconStatut _tronconStatut) {
		this._tronconStatut = _tronconStatut;
	}



	public vdm.allomairie.metier.VoieType getVoieType () {
		return _voieType;
	}

	public void setVoieType (vdm.allomairie.metier.VoieType _voieType) {
		this._voieType = _voieType;
	}



	/**
	 * Returns the stored set reference itself, or null until a set is given or an element is
	 * added.
	 */
	public java.util.Set getTroncons () {
		return _troncons;
	}

	public void setTroncons (java.util.Set _troncons) {
		this._troncons = _troncons;
	}

	public void addToTroncons (Object obj) {
		// Lazily creates a HashSet so the first add works without setTroncons. An element equal to
		// one already present is not added twice.
		if (null == this._troncons) {
			this._troncons = new java.util.HashSet<>();
		}
		this._troncons.add(obj);
	}



	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseVoie)) return false;
		else {
			BaseVoie mObj = (BaseVoie) obj;
			// Equal only when both keys are non-null and equal, so two Voie without keys are never
			// equal.
			if ((null != this.getId()) && (null != mObj.getId())) {
				return (this.getId().equals(mObj.getId()));
			}
		}
		return false;
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// With no key yet, returns the identity hash and does not cache it.
			if (null == this.getId()) return super.hashCode();
			else {
				// Hashes the class name, a colon and the key hash, then caches the result.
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
