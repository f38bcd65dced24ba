/*
 * Models a record identified by an integer id that attaches a text of a given InfoType to a Fiche,
 * along with its creating Utilisateur and creation date. Constructors call the setters then the
 * empty initialize hook. Equality and hashing use only the id, with the hash cached until
 * setIdFicheInfo changes it.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseFicheInfo  implements Serializable {

	public static String PROP_DT_CREATION = "dtCreation";
	public static String PROP_ID_FICHE_INFO = "idFicheInfo";
	public static String PROP_FICHE = "fiche";
	public static String PROP_CREATEUR = "createur";
	public static String PROP_INFO_TYPE = "infoType";
	public static String PROP_TXT_FICHE_INFO = "txtFicheInfo";


	// constructors
	public BaseFicheInfo () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFicheInfo (java.lang.Integer _idFicheInfo) {
		setIdFicheInfo(_idFicheInfo);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseFicheInfo (
		java.lang.Integer _idFicheInfo,
		vdm.allomairie.metier.Fiche _fiche,
		vdm.allomairie.metier.Utilisateur _createur,
		vdm.allomairie.metier.InfoType _infoType,
		java.util.Date _dtCreation,
		java.lang.String _txtFicheInfo) {

		setIdFicheInfo(_idFicheInfo);
		setFiche(_fiche);
		setCreateur(_createur);
		setInfoType(_infoType);
		setDtCreation(_dtCreation);
		setTxtFicheInfo(_txtFicheInfo);
		// Runs after all six setters, so an override can read every field passed in.
		initialize();
	}

	protected void initialize () {}



	/**
	 * Holds the computed hash; Integer.MIN_VALUE means none is cached.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer _idFicheInfo;

	private java.util.Date _dtCreation;


	private java.lang.String _txtFicheInfo;



	private vdm.allomairie.metier.Fiche _fiche;



	private vdm.allomairie.metier.Utilisateur _createur;


	private vdm.allomairie.metier.InfoType _infoType;












	/**
	 * Return the unique identifier of this class
	 */
	public java.lang.Integer getIdFicheInfo () {
		return _idFicheInfo;
	}

	/**
	 * Set the unique identifier of this class
	 * @param _idFicheInfo the new ID
	 */
	public void setIdFicheInfo (java.lang.Integer _idFicheInfo) {
		this._idFicheInfo = _idFicheInfo;
		// Only the id setter resets the cache, since the hash is built from the id alone.
		this.hashCode = Integer.MIN_VALUE;
	}

	public java.util.Date getDtCreation () {
		return _dtCreation;
	}

	public void setDtCreation (java.util.Date _dtCreation) {
		this._dtCreation = _dtCreation;
	}

	public java.lang.String getTxtFicheInfo () {
		return _txtFicheInfo;
	}

	public void setTxtFicheInfo (java.lang.String _txtFicheInfo) {
		this._txtFicheInfo = _txtFicheInfo;
	}

	public vdm.allomairie.metier.Fiche getFiche () {
		return _fiche;
	}

	public void setFiche (vdm.allomairie.metier.Fiche _fiche) {
		this._fiche = _fiche;
	}

	public vdm.allomairie.metier.Utilisateur getCreateur () {
		return _createur;
	}

	public void setCreateur (vdm.allomairie.metier.Utilisateur _createur) {
		this._createur = _createur;
	}

	public vdm.allomairie.metier.InfoType getInfoType () {
		return _infoType;
	}

	public void setInfoType (vdm.allomairie.metier.InfoType _infoType) {
		this._infoType = _infoType;
	}







	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseFicheInfo)) return false;
		else {
			BaseFicheInfo mObj = (BaseFicheInfo) obj;
			// Either id null gives false; otherwise the Integer ids decide, whatever subclass each
			// object is.
			if (null == this.getIdFicheInfo() || null == mObj.getIdFicheInfo()) return false;
			else return (this.getIdFicheInfo().equals(mObj.getIdFicheInfo()));
		}
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// A null id returns the identity hash without caching it, so the value changes once an
			// id is set.
			if (null == this.getIdFicheInfo()) return super.hashCode();
			else {
				// For id 42 the string is the runtime class name plus ":42", and its String hash
				// is cached.
				String hashStr = this.getClass().getName() + ":" + this.getIdFicheInfo().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		// Object.toString, showing the class name and this class's hashCode in hex, so the output
		// follows the id once one is set.
		return super.toString();
	}


}
