/*
 * Stores one record under an Integer key, refNum, plus twelve String fields such as names, phone,
 * email, dates and hours, each with a plain getter and setter and no conversion or validation.
 * Equality and hashing depend only on refNum: equals compares it, and hashCode derives a value
 * from the runtime class name and refNum, cached until setRefNum resets it. Each constructor ends
 * with the empty initialize hook for subclasses.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseCallBack  implements Serializable {

	/**
	 * Thirteen property-name constants, one per field including the key, each equal to its getter
	 * name without the get prefix and with a lower-case first letter.
	 */
	public static String PROP_HEURE_FIN = "heureFin";
	public static String PROP_DATE_RAPPEL = "dateRappel";
	public static String PROP_HEURE_DEB = "heureDeb";
	public static String PROP_TEL = "tel";
	public static String PROP_REF_NUM = "refNum";
	public static String PROP_NOM_APPEL = "nomAppel";
	public static String PROP_EMAIL = "email";
	public static String PROP_FLAG = "flag";
	public static String PROP_HEURE_DEM = "heureDem";
	public static String PROP_OBJET_APPEL = "objetAppel";
	public static String PROP_DATE_DEM = "dateDem";
	public static String PROP_CIVILITE = "civilite";
	public static String PROP_PRENOM_APPEL = "prenomAppel";


	// constructors
	public BaseCallBack () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseCallBack (java.lang.Integer _refNum) {
		this.setRefNum(_refNum);
		// Only the key is set before initialize runs; no constructor takes the other fields, so
		// all twelve start null.
		initialize();
	}

	protected void initialize () {}



	// primary key
	private java.lang.Integer _refNum;

	// fields
	private java.lang.String _email;
	private java.lang.String _nomAppel;
	private java.lang.String _prenomAppel;
	/**
	 * Dates and hours are kept as text, so any format check or conversion is left to the code that
	 * reads or writes them.
	 */
	private java.lang.String _dateDem;
	private java.lang.String _dateRappel;
	private java.lang.String _tel;
	private java.lang.String _heureDem;
	private java.lang.String _flag;
	private java.lang.String _heureFin;
	private java.lang.String _civilite;
	private java.lang.String _objetAppel;
	private java.lang.String _heureDeb;

	/**
	 * Holds Integer.MIN_VALUE until a hash is computed from a non-null key; it is serialized with
	 * the object, and because it comes from String.hashCode it stays valid when read back.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key methods


	public java.lang.Integer getRefNum () {
		return _refNum;
	}

	/**
	 * Set the unique identifier of this class
	 * @param _refNum the new ID
	 */
	public void setRefNum (java.lang.Integer _refNum) {
		this._refNum = _refNum;
		// Resetting the cache keeps hashCode in step with the new key; the other setters leave it
		// alone since their fields take no part in the hash.
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.lang.String getEmail () {
		return _email;
	}

	public void setEmail (java.lang.String _email) {
		this._email = _email;
	}



	public java.lang.String getNomAppel () {
		return _nomAppel;
	}

	public void setNomAppel (java.lang.String _nomAppel) {
		this._nomAppel = _nomAppel;
	}



	public java.lang.String getPrenomAppel () {
		return _prenomAppel;
	}

	public void setPrenomAppel (java.lang.String _prenomAppel) {
		this._prenomAppel = _prenomAppel;
	}



	public java.lang.String getDateDem () {
		return _dateDem;
	}

	public void setDateDem (java.lang.String _dateDem) {
		this._dateDem = _dateDem;
	}



	public java.lang.String getDateRappel () {
		return _dateRappel;
	}

	public void setDateRappel (java.lang.String _dateRappel) {
		this._dateRappel = _dateRappel;
	}



	public java.lang.String getTel () {
		return _tel;
	}

	public void setTel (java.lang.String _tel) {
		this._tel = _tel;
	}



	public java.lang.String getHeureDem () {
		return _heureDem;
	}

	public void setHeureDem (java.lang.String _heureDem) {
		this._heureDem = _heureDem;
	}



	public java.lang.String getFlag () {
		return _flag;
	}

	public void setFlag (java.lang.String _flag) {
		this._flag = _flag;
	}



	public java.lang.String getHeureFin () {
		return _heureFin;
	}

	public void setHeureFin (java.lang.String _heureFin) {
		this._heureFin = _heureFin;
	}



	public java.lang.String getCivilite () {
		return _civilite;
	}

	public void setCivilite (java.lang.String _civilite) {
		this._civilite = _civilite;
	}



	public java.lang.String getObjetAppel () {
		return _objetAppel;
	}

	public void setObjetAppel (java.lang.String _objetAppel) {
		this._objetAppel = _objetAppel;
	}



	public java.lang.String getHeureDeb () {
		return _heureDeb;
	}

	public void setHeureDeb (java.lang.String _heureDeb) {
		this._heureDeb = _heureDeb;
	}





	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseCallBack)) return false;
		else {
			BaseCallBack mObj = (BaseCallBack) obj;
			// A record with a null refNum equals no other record, because the null check skips
			// straight to false.
			if (null != this.getRefNum() && null != mObj.getRefNum()) {
				return (this.getRefNum().equals(mObj.getRefNum()));
			}
		}

		return false;
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// A null key yields Object's identity hash and nothing is cached, so the value changes
			// once setRefNum assigns a key.
			if (null == this.getRefNum()) return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":" + this.getRefNum().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}



	public String toString () {
		return super.toString();
	}


}
