/*
 * Holds one service entry of a fiche as a serializable bean keyed by a composite FicheServPK, with
 * Integer flags, several dates, links to Utilisateur, Service, FicheServEtat and Motif, two
 * optional links to other FicheServ records, and an untyped set of related objects. Constructors
 * set values through the setters and end by calling the empty initialize() hook. Identity rests
 * only on the id: equals delegates to the key's equals, and hashCode is derived from the key's
 * hash, cached until setId clears it. The set is created lazily by addToFicheservinfo, so
 * getFicheservinfo can return null until something is added or a set is supplied.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import vdm.allomairie.metier.FicheServ;
import vdm.allomairie.metier.FicheServEtat;
import vdm.allomairie.metier.FicheServPK;
import vdm.allomairie.metier.Motif;
import vdm.allomairie.metier.Service;
import vdm.allomairie.metier.Utilisateur;

public abstract class BaseFicheServ implements Serializable {

	/**
	 * Property names that match the getters (ficheServEtat for getFicheServEtat), for code that
	 * refers to properties by name; they are not final and can be reassigned.
	 */
	public static String PROP_DT_MODIF = "dtModif";
	public static String PROP_DT_PREVUE = "dtPrevue";
	public static String PROP_FICHE_SERV_ETAT = "ficheServEtat";
	public static String PROP_POUR_INFO = "pourInfo";
	public static String PROP_FICHE_SERV_ATTENTE = "ficheServAttente";
	public static String PROP_CREATEUR = "createur";
	public static String PROP_EPUR = "epur";
	public static String PROP_MODIFICATEUR = "modificateur";
	public static String PROP_FICHE_SERV_RE_ROUTE = "ficheServReRoute";
	public static String PROP_SERVICE = "service";
	public static String PROP_DT_CREATION = "dtCreation";
	public static String PROP_RAPPEL_FICHE_SERV = "rappelFicheServ";
	public static String PROP_EDITE = "edite";
	public static String PROP_MOTIF = "motif";
	public static String PROP_DT_EXEC = "dtExec";
	public static String PROP_ID = "id";


	// constructors
	public BaseFicheServ() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFicheServ(FicheServPK _id) {
		setId(_id);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseFicheServ(
		FicheServPK _id,
		Utilisateur _modificateur,
		Service _service,
		FicheServEtat _ficheServEtat,
		Motif _motif,
		Utilisateur _createur,
		Integer _edite,
		Integer _epur,
		Date _dtCreation,
		Integer _pourInfo) {

		// The key is set first, then the other fields, then initialize(); dtPrevue, dtExec,
		// dtModif, rappelFicheServ, both FicheServ links and the set stay null.
		setId(_id);
		setModificateur(_modificateur);
		setService(_service);
		setFicheServEtat(_ficheServEtat);
		setMotif(_motif);
		setCreateur(_createur);
		setEdite(_edite);
		setEpur(_epur);
		setDtCreation(_dtCreation);
		setPourInfo(_pourInfo);
		initialize();
	}

	protected void initialize() {}



	/**
	 * Cached hash, where Integer.MIN_VALUE means not yet computed; setId restores the sentinel.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private FicheServPK _id;

	// fields
	private Integer _edite;
	private Date _dtPrevue;
	private Date _dtExec;
	private Integer _epur;
	private Date _dtCreation;
	private Date _dtModif;
	private Integer _pourInfo;
	private Integer _rappelFicheServ;

	// many to one
	private Utilisateur _modificateur;
	private Service _service;
	private FicheServEtat _ficheServEtat;
	private Motif _motif;
	private Utilisateur _createur;
	/**
	 * Both links point to other FicheServ records and are optional: no constructor sets them.
	 */
	private FicheServ _ficheServReRoute;
	private FicheServ _ficheServAttente;

	// collections
	private Set _ficheservinfo;



	/**
	 * Return the unique identifier of this class
	 */
	public FicheServPK getId () {
		return _id;
	}

	/**
	 * Set the unique identifier of this class
	 */
	public void setId (FicheServPK _id) {
		this._id = _id;
		// Clearing the cache makes the next hashCode follow the new key rather than the old one or
		// the identity hash.
		this.hashCode = Integer.MIN_VALUE;
	}




	public Integer getEdite () {
		return _edite;
	}

	public void setEdite (Integer _edite) {
		this._edite = _edite;
	}



	public Date getDtPrevue () {
		return _dtPrevue;
	}

	public void setDtPrevue (Date _dtPrevue) {
		this._dtPrevue = _dtPrevue;
	}



	public Date getDtExec () {
		return _dtExec;
	}

	public void setDtExec (Date _dtExec) {
		this._dtExec = _dtExec;
	}



	public Integer getEpur () {
		return _epur;
	}

	public void setEpur (Integer _epur) {
		this._epur = _epur;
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



	public Integer getPourInfo () {
		return _pourInfo;
	}

	public void setPourInfo (Integer _pourInfo) {
		this._pourInfo = _pourInfo;
	}



	public Integer getRappelFicheServ () {
		return _rappelFicheServ;
	}

	public void setRappelFicheServ (Integer _rappelFicheServ) {
		this._rappelFicheServ = _rappelFicheServ;
	}



	public Utilisateur getModificateur () {
		return _modificateur;
	}

	public void setModificateur (Utilisateur _modificateur) {
		this._modificateur = _modificateur;
	}



	public Service getService () {
		return _service;
	}

	public void setService (Service _service) {
		this._service = _service;
	}



	public FicheServEtat getFicheServEtat () {
		return _ficheServEtat;
	}

	public void setFicheServEtat (FicheServEtat _ficheServEtat) {
		this._ficheServEtat = _ficheServEtat;
	}



	public Motif getMotif () {
		return _motif;
	}

	public void setMotif (Motif _motif) {
		this._motif = _motif;
	}



	public Utilisateur getCreateur () {
		return _createur;
	}

	public void setCreateur (Utilisateur _createur) {
		this._createur = _createur;
	}



	public FicheServ getFicheServReRoute () {
		return _ficheServReRoute;
	}

	public void setFicheServReRoute (FicheServ _ficheServReRoute) {
		this._ficheServReRoute = _ficheServReRoute;
	}



	public FicheServ getFicheServAttente () {
		return _ficheServAttente;
	}

	public void setFicheServAttente (FicheServ _ficheServAttente) {
		this._ficheServAttente = _ficheServAttente;
	}



	public Set getFicheservinfo () {
		// Returns the field itself, not a copy, so changes through it change this object; it is
		// null until a set is assigned or the first add.
		return _ficheservinfo;
	}

	public void setFicheservinfo (Set _ficheservinfo) {
		this._ficheservinfo = _ficheservinfo;
	}

	public void addToFicheservinfo (Object obj) {
		// Creates a HashSet on the first add, so callers need not supply one; adding an element
		// already present by its equals leaves the set unchanged.
		if (null == this._ficheservinfo) this._ficheservinfo = new HashSet();
		this._ficheservinfo.add(obj);
	}



	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseFicheServ)) return false;
		else {
			BaseFicheServ mObj = (BaseFicheServ) obj;
			// Both keys must be non-null, otherwise the result is false; with both present,
			// equality is whatever the key's equals decides.
			if (null != this.getId() && null != mObj.getId()) {
				return (this.getId().equals(mObj.getId()));
			}
		}
		return false;
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without a key the identity hash is returned uncached, so setting a key later
			// switches to the key-based value.
			if (null == this.getId()) return super.hashCode();
			else {
				// The class name, a colon and the key's hash form a string whose hash is cached;
				// for example, key hash 17 in class X gives "X:17".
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
