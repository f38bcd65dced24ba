/*
 * Holds the persistent state of an agenda entry tied to a Fiche. It has an Integer key, creation
 * and modification dates, an Integer count, references to its status, creator, modifier, a
 * parameter object and the fiche, and lazily created sets of billets and complements. Constructors
 * go through the setters and end with the overridable initialize() hook. equals and hashCode
 * depend only on the key, and setIdFicheAgenda clears the cached hash so that the hash follows the
 * key.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseFicheAgenda implements Serializable {

	public BaseFicheAgenda() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFicheAgenda(java.lang.Integer idFicheAgenda) {
		// The key goes through the setter, so the hash cache is reset before initialize() runs.
		this.setIdFicheAgenda(idFicheAgenda);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseFicheAgenda(
		java.lang.Integer idFicheAgenda,
		vdm.allomairie.metier.FicheAgendaStatut agendaStatut,
		vdm.allomairie.metier.Utilisateur createur,
		vdm.allomairie.metier.Utilisateur modificateur,
		vdm.allomairie.metier.AgendaParamNb agendaParamNb,
		vdm.allomairie.metier.Fiche fiche,
		java.util.Date dtCreation,
		java.util.Date dtModif,
		java.lang.Integer nbFicheAgenda) {

		// Required values are set through the setters in this order. initialize() runs only after
		// all of them, but before any subclass constructor body. The collections stay null here.
		this.setIdFicheAgenda(idFicheAgenda);
		this.setAgendaStatut(agendaStatut);
		this.setCreateur(createur);
		this.setModificateur(modificateur);
		this.setAgendaParamNb(agendaParamNb);
		this.setFiche(fiche);
		this.setDtCreation(dtCreation);
		this.setDtModif(dtModif);
		this.setNbFicheAgenda(nbFicheAgenda);
		initialize();
	}

	/**
	 * Empty hook, called last by each constructor, for a subclass to override.
	 */
	protected void initialize() {
	}

	/**
	 * Each constant names a property that has a getter and setter in this class, the two
	 * collections included.
	 */
	public static String PROP_DT_MODIF = "dtModif";
	public static String PROP_DT_CREATION = "dtCreation";
	public static String PROP_ID_FICHE_AGENDA = "idFicheAgenda";
	public static String PROP_FICHE = "fiche";
	public static String PROP_NB_FICHE_AGENDA = "nbFicheAgenda";
	public static String PROP_AGENDA_STATUT = "agendaStatut";
	public static String PROP_CREATEUR = "createur";
	public static String PROP_AGENDA_PARAM_NB = "agendaParamNb";
	public static String PROP_MODIFICATEUR = "modificateur";
	public static String PROP_BILLETS = "billets";
	public static String PROP_COMPLEMENTS = "complements";


	/**
	 * Integer.MIN_VALUE means the hash has not been computed yet. setIdFicheAgenda puts it back to
	 * this value.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer _idFicheAgenda;

	// fields
	private java.util.Date _dtCreation;
	private java.util.Date _dtModif;
	private java.lang.Integer _nbFicheAgenda;

	// many to one
	private vdm.allomairie.metier.FicheAgendaStatut _agendaStatut;
	private vdm.allomairie.metier.Utilisateur _createur;
	private vdm.allomairie.metier.Utilisateur _modificateur;
	private vdm.allomairie.metier.AgendaParamNb _agendaParamNb;
	private vdm.allomairie.metier.Fiche _fiche;

	// collections
	private java.util.Set _billets;
	private java.util.Set _complements;



	/**
	 * Return the unique identifier of this class
	 */
	public java.lang.Integer getIdFicheAgenda() {
		return _idFicheAgenda;
	}

	/**
	 * Set the unique identifier of this class
	 * @param idFicheAgenda the new ID
	 */
	public void setIdFicheAgenda(java.lang.Integer idFicheAgenda) {
		this._idFicheAgenda = idFicheAgenda;
		// Resetting the cache makes the next hashCode call use the new key.
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.util.Date getDtCreation() {
		return _dtCreation;
	}

	public void setDtCreation(java.util.Date dtCreation) {
		this._dtCreation = dtCreation;
	}



	public java.util.Date getDtModif() {
		return _dtModif;
	}

	public void setDtModif(java.util.Date dtModif) {
		this._dtModif = dtModif;
	}



	public java.lang.Integer getNbFicheAgenda() {
		return _nbFicheAgenda;
	}

	public void setNbFicheAgenda(java.lang.Integer nbFicheAgenda) {
		this._nbFicheAgenda = nbFicheAgenda;
	}



	public vdm.allomairie.metier.FicheAgendaStatut getAgendaStatut() {
		return _agendaStatut;
	}

	public void setAgendaStatut(vdm.allomairie.metier.FicheAgendaStatut agendaStatut) {
		this._agendaStatut = agendaStatut;
	}



	public vdm.allomairie.metier.Utilisateur getCreateur() {
		return _createur;
	}

	public void setCreateur(vdm.allomairie.metier.Utilisateur createur) {
		this._createur = createur;
	}



	public vdm.allomairie.metier.Utilisateur getModificateur() {
		return _modificateur;
	}

	public void setModificateur(vdm.allomairie.metier.Utilisateur modificateur) {
		this._modificateur = modificateur;
	}



	public vdm.allomairie.metier.AgendaParamNb getAgendaParamNb() {
		return _agendaParamNb;
	}

	public void setAgendaParamNb(vdm.allomairie.metier.AgendaParamNb agendaParamNb) {
		this._agendaParamNb = agendaParamNb;
	}



	public vdm.allomairie.metier.Fiche getFiche() {
		return _fiche;
	}

	public void setFiche(vdm.allomairie.metier.Fiche fiche) {
		this._fiche = fiche;
	}



	public java.util.Set getBillets() {
		return _billets;
	}

	/**
	 * Keeps the caller's set object itself, so addToBillets then adds into that set.
	 */
	public void setBillets(java.util.Set billets) {
		this._billets = billets;
	}

	public void addToBillets(Object obj) {
		// A HashSet is created on the first add, so getBillets returns null until a set is
		// supplied or an element is added.
		if (null == this._billets) this._billets = new java.util.HashSet();
		_billets.add(obj);
	}



	public java.util.Set getComplements() {
		return _complements;
	}

	public void setComplements(java.util.Set complements) {
		this._complements = complements;
	}

	public void addToComplements(Object obj) {
		if (null == this._complements) this._complements = new java.util.HashSet();
		_complements.add(obj);
	}



	public boolean equals(Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseFicheAgenda)) return false;
		else {
			BaseFicheAgenda mObj = (BaseFicheAgenda) obj;
			// A null key on either side gives false. Otherwise only the keys decide, whatever
			// subclass each side belongs to.
			if ((null == this.getIdFicheAgenda()) || (null == mObj.getIdFicheAgenda())) return false;
			else return (this.getIdFicheAgenda().equals(mObj.getIdFicheAgenda()));
		}
	}

	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without a key, the identity hash is returned and is not cached.
			if (null == this.getIdFicheAgenda()) return super.hashCode();
			else {
				// Mixes in the runtime class name. For a subclass named X with key 7,
				// Integer.hashCode gives 7, the string is "X:7", and the String hash of that text
				// is cached.
				String hashStr = this.getClass().getName() + ":" + this.getIdFicheAgenda().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	/**
	 * Default Object form, not the key.
	 */
	public String toString() {
		return super.toString();
	}


}
