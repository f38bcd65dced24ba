/*
 * Holds a serializable record keyed by an Integer message number, with a Date, three Strings,
 * references to a Priorite, a Utilisateur and a Fiche, and a set of recipients created on first
 * add. Each constructor runs its setters first and then calls the protected initialize hook.
 * Because of that order, a subclass override sees the fields already set. Equality and hashing
 * depend only on the message number, and the hash is cached until the number changes.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseMessage  implements Serializable {

	public static String PROP_OBJET = "objet";
	public static String PROP_DT_CREATION = "dtCreation";
	public static String PROP_FICHE = "fiche";
	public static String PROP_DEST_INIT = "destInit";
	public static String PROP_PRIORITE = "priorite";
	public static String PROP_CREATEUR = "createur";
	public static String PROP_TXT_MESSAGE = "txtMessage";
	public static String PROP_NUM_MESSAGE = "numMessage";


	// constructors
	public BaseMessage () {
		// Calls the hook last, after any fields have been set, so an override can rely on them.
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseMessage (java.lang.Integer numMessage) {
		this.setNumMessage(numMessage);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseMessage (
		java.lang.Integer numMessage,
		vdm.allomairie.metier.Priorite priorite,
		vdm.allomairie.metier.Utilisateur createur,
		java.util.Date dtCreation,
		java.lang.String objet,
		java.lang.String destInit,
		java.lang.String txtMessage) {

		this.setNumMessage(numMessage);
		this.setPriorite(priorite);
		this.setCreateur(createur);
		this.setDtCreation(dtCreation);
		this.setObjet(objet);
		this.setDestInit(destInit);
		this.setTxtMessage(txtMessage);
		initialize();
	}

	/**
	 * Does nothing here. It is called at the end of each constructor so that a subclass can
	 * override it to finish setup.
	 */
	protected void initialize () {}



	/**
	 * Cached hash value; Integer.MIN_VALUE means it has not been computed yet for the current
	 * message number.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer _numMessage;

	// fields
	private java.util.Date _dtCreation;
	private java.lang.String _objet;
	private java.lang.String _destInit;
	private java.lang.String _txtMessage;

	// many to one
	private vdm.allomairie.metier.Priorite _priorite;
	private vdm.allomairie.metier.Utilisateur _createur;
	private vdm.allomairie.metier.Fiche _fiche;

	// collections
	private java.util.Set _destinataires;



	/**
	 * Return the unique identifier of this class
	 */
	public java.lang.Integer getNumMessage () {
		return _numMessage;
	}

	/**
	 * Set the unique identifier of this class
	 * @param numMessage the new ID
	 */
	public void setNumMessage (java.lang.Integer numMessage) {
		this._numMessage = numMessage;
		// Clearing the cache makes the next hashCode use the new number. Since equality follows
		// this number, change it only before the object is stored in a hash-based set.
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.util.Date getDtCreation () {
		return _dtCreation;
	}

	public void setDtCreation (java.util.Date dtCreation) {
		this._dtCreation = dtCreation;
	}



	public java.lang.String getObjet () {
		return _objet;
	}

	public void setObjet (java.lang.String objet) {
		this._objet = objet;
	}



	public java.lang.String getDestInit () {
		return _destInit;
	}

	public void setDestInit (java.lang.String destInit) {
		this._destInit = destInit;
	}



	public java.lang.String getTxtMessage () {
		return _txtMessage;
	}

	public void setTxtMessage (java.lang.String txtMessage) {
		this._txtMessage = txtMessage;
	}


	public vdm.allomairie.metier.Priorite getPriorite () {
		return _priorite;
	}

	public void setPriorite (vdm.allomairie.metier.Priorite priorite) {
		this._priorite = priorite;
	}



	public vdm.allomairie.metier.Utilisateur getCreateur () {
		return _createur;
	}

	public void setCreateur (vdm.allomairie.metier.Utilisateur createur) {
		this._createur = createur;
	}



	public vdm.allomairie.metier.Fiche getFiche () {
		return _fiche;
	}

	public void setFiche (vdm.allomairie.metier.Fiche fiche) {
		this._fiche = fiche;
	}





	public java.util.Set getDestinataires () {
		return _destinataires;
	}

	public void setDestinataires (java.util.Set destinataires) {
		this._destinataires = destinataires;
	}

	/**
	 * Creates a HashSet the first time an element is added to a null set; adding a duplicate
	 * leaves the set unchanged.
	 */
	public void addToDestinataires (java.lang.Object obj) {
		if (null == _destinataires) _destinataires = new java.util.HashSet();
		_destinataires.add(obj);
	}




	public boolean equals (java.lang.Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseMessage)) return false;
		else {
			BaseMessage mObj = (BaseMessage) obj;
			// If either message number is null the result is false, so unsaved messages never
			// compare equal, whatever their text.
			if (null == this.getNumMessage() || null == mObj.getNumMessage()) return false;
			else return (this.getNumMessage().equals(mObj.getNumMessage()));
		}
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without a number, the identity hash is returned and not cached.
			if (null == this.getNumMessage()) return super.hashCode();
			else {
				// For number 3 the string is the runtime class name plus ":3". Its hash is stored
				// so later calls skip this work.
				String hashStr = this.getClass().getName() + ":" + this.getNumMessage().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		// Object.toString gives the class name, "@", and the hex form of hashCode(), which is the
		// overridden number-based hash whenever a number is set.
		return super.toString();
	}


}
