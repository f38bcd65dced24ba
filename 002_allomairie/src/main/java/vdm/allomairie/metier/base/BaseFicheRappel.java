/*
 * Holds one rappel record as a serializable bean: its key, creation, modification and dtMax dates,
 * and links to a creating and a modifying Utilisateur, a FicheAppelant and a Fiche. Every
 * constructor fills fields through the setters and then calls the empty initialize() hook, which a
 * subclass may override. equals and hashCode read only numFicheRappel, and setNumFicheRappel
 * clears the cached hash so the two stay in step.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;
import java.util.Date;

import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheAppelant;
import vdm.allomairie.metier.Utilisateur;

public abstract class BaseFicheRappel implements Serializable {

	/**
	 * Property names that match the getters (dtModif for getDtModif), for code that refers to
	 * properties by name; they are not final, so any code can reassign them.
	 */
	public static String PROP_NUM_FICHE_RAPPEL = "numFicheRappel";
	public static String PROP_DT_MODIF = "dtModif";
	public static String PROP_DT_CREATION = "dtCreation";
	public static String PROP_FICHE = "fiche";
	public static String PROP_DT_MAX = "dtMax";
	public static String PROP_CREATEUR = "createur";
	public static String PROP_FICHE_APPELANT = "ficheAppelant";
	public static String PROP_MODIFICATEUR = "modificateur";


	// constructors
	public BaseFicheRappel() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFicheRappel(Integer _numFicheRappel) {
		setNumFicheRappel(_numFicheRappel);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseFicheRappel(
		Integer _numFicheRappel,
		Utilisateur _createur,
		Utilisateur _modificateur,
		FicheAppelant _ficheAppelant,
		Fiche _fiche,
		Date _dtCreation) {

		setNumFicheRappel(_numFicheRappel);
		setCreateur(_createur);
		setModificateur(_modificateur);
		setFicheAppelant(_ficheAppelant);
		setFiche(_fiche);
		setDtCreation(_dtCreation);
		// initialize runs after every setter, so an override sees the passed values; it runs
		// before any field initializers of a subclass.
		initialize();
	}

	protected void initialize() {}



	/**
	 * Cached hash, where Integer.MIN_VALUE means not yet computed; only hashCode stores a real
	 * value, and setNumFicheRappel restores the sentinel.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer _numFicheRappel;

	// fields
	private Date _dtCreation;
	private Date _dtModif;
	private Date _dtMax;

	// many to one
	private Utilisateur _createur;
	private Utilisateur _modificateur;
	private FicheAppelant _ficheAppelant;
	private Fiche _fiche;
	/**
	 * Return the unique identifier of this class
	 */
	public Integer getNumFicheRappel () {
		return _numFicheRappel;
	}

	/**
	 * Set the unique identifier of this class
	 */
	public void setNumFicheRappel (Integer _numFicheRappel) {
		this._numFicheRappel = _numFicheRappel;
		// Resetting here matters when an object created empty is given its key later: the next
		// hashCode is rebuilt from the new key.
		this.hashCode = Integer.MIN_VALUE;
	}




	public Date getDtCreation () {
		return _dtCreation;
	}

	public void setDtCreation (Date _dtCreation) {
		this._dtCreation = _dtCreation;
	}



	public Date getDtModif () {
		return _dtModif;
	}

	public void setDtModif (Date _dtModif) {
		this._dtModif = _dtModif;
	}



	public Date getDtMax () {
		return _dtMax;
	}

	public void setDtMax (Date _dtMax) {
		this._dtMax = _dtMax;
	}



	public Utilisateur getCreateur () {
		return _createur;
	}

	public void setCreateur (Utilisateur _createur) {
		this._createur = _createur;
	}



	public Utilisateur getModificateur () {
		return _modificateur;
	}

	public void setModificateur (Utilisateur _modificateur) {
		this._modificateur = _modificateur;
	}



	public FicheAppelant getFicheAppelant () {
		return _ficheAppelant;
	}

	public void setFicheAppelant (FicheAppelant _ficheAppelant) {
		this._ficheAppelant = _ficheAppelant;
	}



	public Fiche getFiche () {
		return _fiche;
	}

	public void setFiche (Fiche _fiche) {
		this._fiche = _fiche;
	}



	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseFicheRappel)) return false;
		else {
			BaseFicheRappel mObj = (BaseFicheRappel) obj;
			// Both keys must be present; if either is null the method falls through to false, so
			// key-less instances never compare equal, not even to themselves.
			if (null != this.getNumFicheRappel() && null != mObj.getNumFicheRappel()) {
				return (this.getNumFicheRappel().equals(mObj.getNumFicheRappel()));
			}
		}
		return false;
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without a key the identity hash is returned and not cached, so once a key is set
			// hashCode switches to the key-based value.
			if (null == this.getNumFicheRappel()) return super.hashCode();
			else {
				// Example: key 42 in class X gives the string "X:42", since Integer's hash is its
				// value; that string's hash is cached, and the class name makes the result differ
				// per concrete class.
				String hashStr = this.getClass().getName() + ":" + this.getNumFicheRappel().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
