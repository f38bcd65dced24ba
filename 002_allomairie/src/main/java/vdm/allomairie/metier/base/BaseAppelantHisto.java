/*
 * Abstract serializable base for one dated text entry linked to an Appelant and a creating
 * Utilisateur, keyed by an Integer id. Constructors fill fields through the setters and then call
 * the empty initialize hook. equals compares the Integer keys only. hashCode combines the runtime
 * class name with the key's hash and caches the result until setIdAppelantHisto resets it.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseAppelantHisto  implements Serializable {

	/**
	 * Property-name strings that match each accessor, for example "txtAppelantHisto" for
	 * getTxtAppelantHisto.
	 */
	public static String PROP_APPELANT = "appelant";
	public static String PROP_TXT_APPELANT_HISTO = "txtAppelantHisto";
	public static String PROP_DT_CREATION = "dtCreation";
	public static String PROP_CREATEUR = "createur";
	public static String PROP_ID_APPELANT_HISTO = "idAppelantHisto";


	// constructors
	public BaseAppelantHisto () {
		// initialize is called after any fields are set, so a subclass override can rely on them.
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseAppelantHisto (java.lang.Integer idAppelantHisto) {
		this.setIdAppelantHisto(idAppelantHisto);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseAppelantHisto (
		java.lang.Integer idAppelantHisto,
		vdm.allomairie.metier.Utilisateur createur,
		vdm.allomairie.metier.Appelant appelant,
		java.util.Date dtCreation,
		java.lang.String txtAppelantHisto) {

		// The id goes through its setter so that the hash cache is cleared; the other arguments
		// are stored unchecked, nulls included.
		this.setIdAppelantHisto(idAppelantHisto);
		this.setCreateur(createur);
		this.setAppelant(appelant);
		this.setDtCreation(dtCreation);
		this.setTxtAppelantHisto(txtAppelantHisto);
		initialize();
	}

	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE means no hash has been computed yet; only setIdAppelantHisto puts the
	 * field back to that state.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer _idAppelantHisto;

	// fields
	private java.util.Date _dtCreation;
	private java.lang.String _txtAppelantHisto;

	// many to one
	private vdm.allomairie.metier.Utilisateur _createur;
	private vdm.allomairie.metier.Appelant _appelant;



	/**
	 * Return the unique identifier of this class
     */
	public java.lang.Integer getIdAppelantHisto () {
		return _idAppelantHisto;
	}

	/**
	 * Set the unique identifier of this class
	 * @param idAppelantHisto the new ID
	 */
	public void setIdAppelantHisto (java.lang.Integer idAppelantHisto) {
		this._idAppelantHisto = idAppelantHisto;
		// Without this reset, hashCode would keep returning the value built from the previous id.
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.util.Date getDtCreation () {
		return _dtCreation;
	}

	public void setDtCreation (java.util.Date dtCreation) {
		this._dtCreation = dtCreation;
	}



	public java.lang.String getTxtAppelantHisto () {
		return _txtAppelantHisto;
	}

	public void setTxtAppelantHisto (java.lang.String txtAppelantHisto) {
		this._txtAppelantHisto = txtAppelantHisto;
	}



	public vdm.allomairie.metier.Utilisateur getCreateur () {
		return _createur;
	}

	public void setCreateur (vdm.allomairie.metier.Utilisateur createur) {
		this._createur = createur;
	}



	public vdm.allomairie.metier.Appelant getAppelant () {
		return _appelant;
	}

	public void setAppelant (vdm.allomairie.metier.Appelant appelant) {
		this._appelant = appelant;
	}



	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseAppelantHisto)) return false;
		else {
			BaseAppelantHisto mObj = (BaseAppelantHisto) obj;
			// If either key is null, the method returns false, so an entry without an id is equal
			// to no object, including itself.
			if (null != this.getIdAppelantHisto() && null != mObj.getIdAppelantHisto()) {
				return (this.getIdAppelantHisto().equals(mObj.getIdAppelantHisto()));
			}
		}

		return false;
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getIdAppelantHisto()) return super.hashCode();
			else {
				// For example, with key 7, whose Integer hashCode is 7, the hashed string is the
				// runtime class name plus ":7".
				String hashStr = this.getClass().getName() + ":" + this.getIdAppelantHisto().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Inherited Object.toString: the class name and identity hash, with no field content.
		return super.toString();
	}



}
