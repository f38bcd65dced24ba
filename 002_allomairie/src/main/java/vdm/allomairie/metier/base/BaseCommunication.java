/*
 * Records a communication whose key is a composite CommunicationPK, with two Utilisateur
 * references, a CommunicationType and creation and modification dates. Equality and hashing go
 * through the key object: equals delegates to CommunicationPK.equals, and hashCode folds the key's
 * own hash into a string with the runtime class name, caching the result until setId replaces the
 * key. The required-fields constructor sets all six values before the empty initialize hook runs.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseCommunication  implements Serializable {

	public static String PROP_DT_MODIF = "dtModif";
	public static String PROP_DT_CREATION = "dtCreation";
	public static String PROP_COMMUNICATION_TYPE = "communicationType";
	public static String PROP_CREATEUR = "createur";
	public static String PROP_ID = "id";
	public static String PROP_MODIFICATEUR = "modificateur";


	// constructors
	public BaseCommunication () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseCommunication (vdm.allomairie.metier.CommunicationPK _id) {
		this.setId(_id);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseCommunication (
		vdm.allomairie.metier.CommunicationPK _id,
		vdm.allomairie.metier.Utilisateur _createur,
		vdm.allomairie.metier.Utilisateur _modificateur,
		vdm.allomairie.metier.CommunicationType _communicationType,
		java.util.Date _dtCreation,
		java.util.Date _dtModif) {

		this.setId(_id);
		this.setCreateur(_createur);
		this.setModificateur(_modificateur);
		this.setCommunicationType(_communicationType);
		this.setDtCreation(_dtCreation);
		this.setDtModif(_dtModif);
		// Called after all six setters, so an override of initialize sees the key, both
		// Utilisateur references, the type and both dates.
		initialize();
	}

	protected void initialize () {}



	// primary key
	private vdm.allomairie.metier.CommunicationPK _id;

	// fields
	private java.util.Date _dtCreation;
	private java.util.Date _dtModif;

	/**
	 * Associated objects are held by reference; getCreateur returns the same instance that was
	 * passed to setCreateur.
	 */
	private vdm.allomairie.metier.Utilisateur _createur;
	private vdm.allomairie.metier.Utilisateur _modificateur;
	private vdm.allomairie.metier.CommunicationType _communicationType;

	private int hashCode = Integer.MIN_VALUE;

	// primary key methods


	public vdm.allomairie.metier.CommunicationPK getId () {
		return _id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param _id the new ID
	 */
	public void setId (vdm.allomairie.metier.CommunicationPK _id) {
		this._id = _id;
		// The cache is cleared only here; changing fields inside the CommunicationPK itself does
		// not reach this object's cached hash.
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





	public vdm.allomairie.metier.Utilisateur getCreateur () {
		return _createur;
	}

	public void setCreateur (vdm.allomairie.metier.Utilisateur _createur) {
		this._createur = _createur;
	}



	public vdm.allomairie.metier.Utilisateur getModificateur () {
		return _modificateur;
	}

	public void setModificateur (vdm.allomairie.metier.Utilisateur _modificateur) {
		this._modificateur = _modificateur;
	}



	public vdm.allomairie.metier.CommunicationType getCommunicationType () {
		return _communicationType;
	}

	public void setCommunicationType (vdm.allomairie.metier.CommunicationType _communicationType) {
		this._communicationType = _communicationType;
	}






	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseCommunication)) return false;
		else {
			BaseCommunication mObj = (BaseCommunication) obj;
			if (null != this.getId() && null != mObj.getId()) {
				// Whether two communications match is decided entirely by the key class's equals.
				return (this.getId().equals(mObj.getId()));
			}
		}

		return false;
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getId()) return super.hashCode();
			else {
				// getId().hashCode() is the key's own hash, so the result depends on
				// CommunicationPK; a key hash of 42 gives the class name plus ":42".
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
