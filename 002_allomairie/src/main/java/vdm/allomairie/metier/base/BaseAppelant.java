/*
 * Abstract serializable base for a caller record keyed by an AppelantPK. It holds address, name,
 * audit and flag fields, references to Utilisateur and Civilite objects, and four raw Sets of
 * related objects. Constructors store their arguments through the setters and then call the
 * overridable initialize hook. Identity rests only on the key: equals compares ids, and hashCode
 * is built from the runtime class name plus the id hash, cached in a field that setId clears. Each
 * collection stays null until its setter or its first addTo call fills it.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

import vdm.allomairie.metier.AppelantPK;

public abstract class BaseAppelant  implements Serializable {
	/**
	 * Each PROP_ constant holds the bean property name of one field, spelled like its accessor.
	 * For example, PROP_ACTIF_C_C_A_S is "actifCCAS", matching getActifCCAS and setActifCCAS. The
	 * fields are public static and not final, so any code can reassign them.
	 */
	public static String PROP_ACTIF_C_C_A_S = "actifCCAS";
	public static String PROP_DT_NAISSANCE_C_C_A_S = "dtNaissanceCCAS";
	public static String PROP_DT_MODIF = "dtModif";
	public static String PROP_CPL1 = "cpl1";
	public static String PROP_NOM = "nom";
	public static String PROP_ADR = "adr";
	public static String PROP_PRENOM = "prenom";
	public static String PROP_CREATEUR = "createur";
	public static String PROP_NOMJF_C_C_A_S = "nomjfCCAS";
	public static String PROP_VILLE = "ville";
	public static String PROP_QUAL = "qual";
	public static String PROP_MODIFICATEUR = "modificateur";
	public static String PROP_RAISON = "raison";
	public static String PROP_CP = "cp";
	public static String PROP_DT_CREATION = "dtCreation";
	public static String PROP_ABON = "abon";
	public static String PROP_CIVILITE = "civilite";
	public static String PROP_ID = "id";
	public static String PROP_CPL2 = "cpl2";

	// constructors
	public BaseAppelant () {
		// initialize runs last in every constructor, so a subclass override already sees the
		// fields the constructor set; here it does nothing.
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseAppelant (AppelantPK id) {
		// The key goes through setId rather than straight into _id, so the cached hash is reset
		// along with it.
		this.setId(id);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseAppelant (
		AppelantPK id,
		vdm.allomairie.metier.Utilisateur createur,
		vdm.allomairie.metier.Utilisateur modificateur,
		java.util.Date dtCreation,
		java.util.Date dtModif,
		java.lang.Integer actifCCAS,
		java.lang.Integer abon) {

		// This constructor takes the fields it treats as required but does not check them for
		// null. The optional fields and the collections stay null.
		this.setId(id);
		this.setCreateur(createur);
		this.setModificateur(modificateur);
		this.setDtCreation(dtCreation);
		this.setDtModif(dtModif);
		this.setActifCCAS(actifCCAS);
		this.setAbon(abon);
		initialize();
	}

	protected void initialize () {}



	/**
	 * This is the cached result of hashCode(); Integer.MIN_VALUE marks it as not yet computed.
	 * Only setId resets it, because the id is the only input to the hash.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private AppelantPK _id;

	// fields
	private java.lang.String _adr;
	private java.lang.String _nomjfCCAS;
	private java.lang.String _raison;
	private java.lang.String _cp;
	private java.util.Date _dtCreation;
	private java.util.Date _dtModif;
	private java.lang.Integer _actifCCAS;
	private java.lang.String _ville;
	private java.lang.Integer _abon;
	private java.lang.String _qual;
	private java.lang.String _prenom;
	private java.lang.String _cpl1;
	private java.lang.String _cpl2;
	private java.util.Date _dtNaissanceCCAS;
	private java.lang.String _nom;

	// many to one
	private vdm.allomairie.metier.Utilisateur _createur;
	private vdm.allomairie.metier.Civilite _civilite;
	private vdm.allomairie.metier.Utilisateur _modificateur;

	// collections
	private java.util.Set _moyensCommunication;
	private java.util.Set _fiches;
	private java.util.Set _historiques;
	private java.util.Set _historiquesAbon;



	/**
	 * Return the unique identifier of this class
     */
	public AppelantPK getId () {
		return _id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param id the new ID
	 */
	public void setId (AppelantPK id) {
		this._id = id;
		// Clearing the cache makes the next hashCode() call rebuild the value from the new id
		// instead of returning one computed from the old id.
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.lang.String getAdr () {
		return _adr;
	}

	public void setAdr (java.lang.String adr) {
		this._adr = adr;
	}



	public java.lang.String getNomjfCCAS () {
		return _nomjfCCAS;
	}

	public void setNomjfCCAS (java.lang.String nomjfCCAS) {
		this._nomjfCCAS = nomjfCCAS;
	}



	public java.lang.String getRaison () {
		return _raison;
	}

	public void setRaison (java.lang.String raison) {
		this._raison = raison;
	}



	public java.lang.String getCp () {
		return _cp;
	}

	public void setCp (java.lang.String cp) {
		this._cp = cp;
	}



	public java.util.Date getDtCreation () {
		return _dtCreation;
	}

	public void setDtCreation (java.util.Date dtCreation) {
		this._dtCreation = dtCreation;
	}



	public java.util.Date getDtModif () {
		return _dtModif;
	}

	public void setDtModif (java.util.Date dtModif) {
		this._dtModif = dtModif;
	}



	public java.lang.Integer getActifCCAS () {
		return _actifCCAS;
	}

	public void setActifCCAS (java.lang.Integer actifCCAS) {
		this._actifCCAS = actifCCAS;
	}



	public java.lang.String getVille () {
		return _ville;
	}

	public void setVille (java.lang.String ville) {
		this._ville = ville;
	}



	public java.lang.Integer getAbon () {
		return _abon;
	}

	public void setAbon (java.lang.Integer abon) {
		this._abon = abon;
	}



	public java.lang.String getQual () {
		return _qual;
	}

	public void setQual (java.lang.String qual) {
		this._qual = qual;
	}



	public java.lang.String getPrenom () {
		return _prenom;
	}

	public void setPrenom (java.lang.String prenom) {
		this._prenom = prenom;
	}



	public java.lang.String getCpl1 () {
		return _cpl1;
	}

	public void setCpl1 (java.lang.String cpl1) {
		this._cpl1 = cpl1;
	}



	public java.lang.String getCpl2 () {
		return _cpl2;
	}

	public void setCpl2 (java.lang.String cpl2) {
		this._cpl2 = cpl2;
	}



	public java.util.Date getDtNaissanceCCAS () {
		return _dtNaissanceCCAS;
	}

	public void setDtNaissanceCCAS (java.util.Date dtNaissanceCCAS) {
		this._dtNaissanceCCAS = dtNaissanceCCAS;
	}



	public java.lang.String getNom () {
		return _nom;
	}

	public void setNom (java.lang.String nom) {
		this._nom = nom;
	}



	public vdm.allomairie.metier.Utilisateur getCreateur () {
		return _createur;
	}

	public void setCreateur (vdm.allomairie.metier.Utilisateur createur) {
		this._createur = createur;
	}



	public vdm.allomairie.metier.Civilite getCivilite () {
		return _civilite;
	}

	public void setCivilite (vdm.allomairie.metier.Civilite civilite) {
		this._civilite = civilite;
	}



	public vdm.allomairie.metier.Utilisateur getModificateur () {
		return _modificateur;
	}

	public void setModificateur (vdm.allomairie.metier.Utilisateur modificateur) {
		this._modificateur = modificateur;
	}



	public java.util.Set getMoyensCommunication () {
		return _moyensCommunication;
	}

	public void setMoyensCommunication (java.util.Set moyensCommunication) {
		this._moyensCommunication = moyensCommunication;
	}

	public void addToMoyensCommunication (Object obj) {
		// The set is created lazily on the first add, so getMoyensCommunication still returns null
		// until something is added or set. HashSet discards an element its equals and hashCode
		// match to one already present.
		if (null == _moyensCommunication) _moyensCommunication = new java.util.HashSet();
		_moyensCommunication.add(obj);
	}



	public java.util.Set getFiches () {
		return _fiches;
	}

	public void setFiches (java.util.Set fiches) {
		this._fiches = fiches;
	}

	public void addToFiches (Object obj) {
		// Same lazy creation as addToMoyensCommunication: if setFiches passed a set, that set
		// receives the element; otherwise a new HashSet is created.
		if (null == _fiches) _fiches = new java.util.HashSet();
		_fiches.add(obj);
	}



	public java.util.Set getHistoriques () {
		return _historiques;
	}

	public void setHistoriques (java.util.Set historiques) {
		this._historiques = historiques;
	}

	public void addToHistoriques (Object obj) {
		if (null == _historiques) _historiques = new java.util.HashSet();
		_historiques.add(obj);
	}



	public java.util.Set getHistoriquesAbon () {
		return _historiquesAbon;
	}

	public void setHistoriquesAbon (java.util.Set historiquesAbon) {
		this._historiquesAbon = historiquesAbon;
	}

	public void addToHistoriquesAbon (Object obj) {
		if (null == _historiquesAbon) _historiquesAbon = new java.util.HashSet();
		_historiquesAbon.add(obj);
	}



	public boolean equals (Object obj) {
		if (null == obj) return false;
		// The check is against the base class, so two different subclasses with equal ids still
		// compare equal.
		if (!(obj instanceof BaseAppelant)) return false;
		else {
			BaseAppelant mObj = (BaseAppelant) obj;
			// When either id is null, execution falls through to return false. So an object
			// without an id equals nothing, not even itself.
			if (null != this.getId() && null != mObj.getId()) {
				return (this.getId().equals(mObj.getId()));
			}
		}

		return false;
	}

	public int hashCode () {
		// For example, with an id whose hashCode is 42, the string is the runtime class name
		// followed by ":42". That string's hash is stored and then returned on later calls.
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without an id, the identity hash is returned and not cached. An object placed in a
			// hash set before it gets an id will therefore hash differently once setId is called.
			if (null == this.getId()) return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":" + this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Defers to Object.toString, which gives the class name and the identity hash in hex, not
		// any field values.
		return super.toString();
	}



}
