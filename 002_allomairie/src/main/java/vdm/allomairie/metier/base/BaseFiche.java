/*
 * Holds the persistent state of a fiche record: an Integer key, scalar columns (dates, Integer
 * flags, text), many-to-one references to other domain objects, and five lazily created sets of
 * related objects. Every constructor passes its values through the public setters and then calls
 * initialize(), a hook that a concrete subclass overrides to finish setup. Identity rests only on
 * the key. equals compares keys, and hashCode derives a cached value from the key. setNumFiche
 * clears that cache, so a new key yields a new hash. The PROP_ constants give the names under
 * which the getter and setter pairs are reached by name.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

/**
 * Abstract, so only a concrete subclass is ever instantiated. Serializable lets an instance be
 * written out along with its references and sets, provided the objects they hold are serializable
 * too.
 */
public abstract class BaseFiche implements Serializable {
    public BaseFiche() {
        // Leaves every field null, and the hash at its sentinel, before running the hook.
        initialize();
    }

    /**
     * Constructor for primary key
     */
    public BaseFiche(java.lang.Integer _numFiche) {
        // The key goes through the setter, which also resets the cached hash, before initialize()
        // runs.
        this.setNumFiche(_numFiche);
        initialize();
    }

    /**
     * Constructor for required fields
     */
    public BaseFiche(
        java.lang.Integer _numFiche,
        vdm.allomairie.metier.Nomenclature _nomenclature,
        vdm.allomairie.metier.Utilisateur _createur,
        vdm.allomairie.metier.Utilisateur _modificateur,
        vdm.allomairie.metier.Statut _statut,
        vdm.allomairie.metier.Source _source,
        java.util.Date _dtCreation,
        java.lang.Integer _supFiche,
        java.lang.Integer _visuApp,
        java.util.Date _dtModif,
        java.lang.Integer _visuAppComm,
        java.lang.Integer _archFiche) {

        // Values go in through the setters in this order, so a subclass that overrides a setter
        // sees each call. Fields not passed here, such as the comment, the place references and
        // the collections, stay null.
        this.setNumFiche(_numFiche);
        this.setNomenclature(_nomenclature);
        this.setCreateur(_createur);
        this.setModificateur(_modificateur);
        this.setStatut(_statut);
        this.setSource(_source);
        this.setDtCreation(_dtCreation);
        this.setSupFiche(_supFiche);
        this.setVisuApp(_visuApp);
        this.setDtModif(_dtModif);
        this.setVisuAppComm(_visuAppComm);
        this.setArchFiche(_archFiche);
        // initialize() runs only after all required values are set. It still runs before the body
        // of any subclass constructor, so an override cannot rely on fields the subclass declares
        // itself.
        initialize();
    }

    /**
     * Empty hook, called as the last step of each constructor. A subclass overrides it to set
     * defaults.
     */
    protected void initialize() {
    }
    
    /**
     * Each string equals the name of a getter and setter pair below; for example, PROP_NUM_FICHE
     * is "numFiche" for getNumFiche. This lets other code refer to a property by name. The five
     * collections have no constant.
     */
    public static String PROP_VERROUILLEUR = "verrouilleur";
    public static String PROP_NUM_FICHE = "numFiche";
    public static String PROP_DT_MODIF = "dtModif";
    public static String PROP_COMMENT = "comment";
    public static String PROP_NUM_SESSION = "numSession";
    public static String PROP_URGENCE = "urgence";
    public static String PROP_ARRONDISSEMENT = "arrondissement";
    public static String PROP_CREATEUR = "createur";
    public static String PROP_MODIFICATEUR = "modificateur";
    public static String PROP_DT_VERROU = "dtVerrou";
    public static String PROP_VOIE = "voie";
    public static String PROP_PROVENANCE = "provenance";
    public static String PROP_DT_MAX = "dtMax";
    public static String PROP_QUARTIER = "quartier";
    public static String PROP_ECOLE = "ecole";
    public static String PROP_COM_LOC = "comLoc";
    public static String PROP_ARCH_FICHE = "archFiche";
    public static String PROP_SOURCE = "source";
    public static String PROP_VISU_APP_COMM = "visuAppComm";
    public static String PROP_BP_EXT_VOIE = "bpExtVoie";
    public static String PROP_SUP_FICHE = "supFiche";
    public static String PROP_DT_CREATION = "dtCreation";
    public static String PROP_NOMENCLATURE = "nomenclature";
    public static String PROP_NUM_FICHE_INIT = "numFicheInit";
    public static String PROP_STATUT = "statut";
    public static String PROP_VISU_APP = "visuApp";
    public static String PROP_BP_NUM_VOIE = "bpNumVoie";
    public static String PROP_REFERENCE_PAIEMENT = "referencePaiement";
    public static String PROP_DATE_PAIEMENT = "datePaiement";


    /**
     * Cached hash. Integer.MIN_VALUE marks it as not yet computed, so a computed hash that happens
     * to equal MIN_VALUE is simply recomputed on each call.
     */
    private int hashCode = Integer.MIN_VALUE;

    // primary key
    private java.lang.Integer _numFiche;

    // fields
    private java.lang.String _comment;
    private java.util.Date _dtCreation;
    private java.util.Date _dtMax;
    /**
     * _supFiche, _visuApp, _visuAppComm and _archFiche are Integer values that this class stores
     * without interpreting. Being objects, they can be null.
     */
    private java.lang.Integer _supFiche;
    private java.lang.Integer _visuApp;
    private java.lang.String _comLoc;
    private java.util.Date _dtModif;
    private java.lang.Integer _bpNumVoie;
    private java.lang.Integer _visuAppComm;
    private java.lang.String _bpExtVoie;
    private java.lang.Integer _archFiche;
    private java.util.Date _dtVerrou;
    private java.lang.String _numSession;
    private java.lang.String _referencePaiement;
    private java.util.Date _datePaiement;

    // many to one
    private vdm.allomairie.metier.Quartier _quartier;
    private vdm.allomairie.metier.Voie _voie;
    private vdm.allomairie.metier.Nomenclature _nomenclature;
    private vdm.allomairie.metier.Utilisateur _createur;
    private vdm.allomairie.metier.Arrondissement _arrondissement;
    private vdm.allomairie.metier.Ecole _ecole;
    private vdm.allomairie.metier.Provenance _provenance;
    private vdm.allomairie.metier.Utilisateur _modificateur;
    /**
     * Despite its name, this holds a Fiche object, not a number, and getNumFicheInit returns that
     * object.
     */
    private vdm.allomairie.metier.Fiche _numFicheInit;
    private vdm.allomairie.metier.Urgence _urgence;
    private vdm.allomairie.metier.Statut _statut;
    private vdm.allomairie.metier.Source _source;
    private vdm.allomairie.metier.Utilisateur _verrouilleur;

    // collections
    private java.util.Set _documents;
    /**
     * The five sets are raw and untyped, so any object can be added. Each stays null until its
     * setter or its addTo method is called.
     */
    private java.util.Set _ficheserv;
    private java.util.Set _appelants;
    private java.util.Set _fichequestrep;
    private java.util.Set _editions;



    /**
     * Return the unique identifier of this class
     */
    public java.lang.Integer getNumFiche() {
        return _numFiche;
    }

    /**
     * Set the unique identifier of this class
     * @param _numFiche the new ID
     */
    public void setNumFiche(java.lang.Integer _numFiche) {
        // Changing the key resets the cached hash, so hashCode recomputes from the new key. An
        // instance already stored in a hashed collection under the old hash will not be found
        // there after this call.
        this._numFiche = _numFiche;
        this.hashCode = Integer.MIN_VALUE;
    }




    public java.lang.String getComment() {
        return _comment;
    }

    public void setComment(java.lang.String _comment) {
        this._comment = _comment;
    }



    public java.util.Date getDtCreation() {
        return _dtCreation;
    }

    public void setDtCreation(java.util.Date _dtCreation) {
        // Stores the given Date reference as it is, so later changes to that Date object show
        // through the getter. The same holds for every other date setter here.
        this._dtCreation = _dtCreation;
    }



    public java.util.Date getDtMax() {
        return _dtMax;
    }

    public void setDtMax(java.util.Date _dtMax) {
        this._dtMax = _dtMax;
    }



    public java.lang.Integer getSupFiche() {
        return _supFiche;
    }

    public void setSupFiche(java.lang.Integer _supFiche) {
        this._supFiche = _supFiche;
    }



    public java.lang.Integer getVisuApp() {
        return _visuApp;
    }

    public void setVisuApp(java.lang.Integer _visuApp) {
        this._visuApp = _visuApp;
    }



    public java.lang.String getComLoc() {
        return _comLoc;
    }

    public void setComLoc(java.lang.String _comLoc) {
        this._comLoc = _comLoc;
    }



    public java.util.Date getDtModif() {
        return _dtModif;
    }

    public void setDtModif(java.util.Date _dtModif) {
        this._dtModif = _dtModif;
    }



    public java.lang.Integer getBpNumVoie() {
        return _bpNumVoie;
    }

    public void setBpNumVoie(java.lang.Integer _bpNumVoie) {
        this._bpNumVoie = _bpNumVoie;
    }



    public java.lang.Integer getVisuAppComm() {
        return _visuAppComm;
    }

    public void setVisuAppComm(java.lang.Integer _visuAppComm) {
        this._visuAppComm = _visuAppComm;
    }



    public java.lang.String getBpExtVoie() {
        return _bpExtVoie;
    }

    public void setBpExtVoie(java.lang.String _bpExtVoie) {
        this._bpExtVoie = _bpExtVoie;
    }



    public java.lang.Integer getArchFiche() {
        return _archFiche;
    }

    public void setArchFiche(java.lang.Integer _archFiche) {
        this._archFiche = _archFiche;
    }



    public java.util.Date getDtVerrou() {
        return _dtVerrou;
    }

    public void setDtVerrou(java.util.Date _dtVerrou) {
        this._dtVerrou = _dtVerrou;
    }



    public java.lang.String getNumSession() {
        return _numSession;
    }

    public void setNumSession(java.lang.String _numSession) {
        this._numSession = _numSession;
    }

    public void setReferencePaiement(java.lang.String _referencePaiement) {
        this._referencePaiement = _referencePaiement;
    }

    public java.lang.String getReferencePaiement() {
        return _referencePaiement;
    }

    public void setDatePaiement(java.util.Date _datePaiement) {
        this._datePaiement = _datePaiement;
    }

    public java.util.Date getDatePaiement() {
        return _datePaiement;
    }

    public vdm.allomairie.metier.Quartier getQuartier() {
        return _quartier;
    }

    public void setQuartier(vdm.allomairie.metier.Quartier _quartier) {
        this._quartier = _quartier;
    }



    public vdm.allomairie.metier.Voie getVoie() {
        return _voie;
    }

    public void setVoie(vdm.allomairie.metier.Voie _voie) {
        this._voie = _voie;
    }



    public vdm.allomairie.metier.Nomenclature getNomenclature() {
        return _nomenclature;
    }

    public void setNomenclature(vdm.allomairie.metier.Nomenclature _nomenclature) {
        this._nomenclature = _nomenclature;
    }



    public vdm.allomairie.metier.Utilisateur getCreateur() {
        return _createur;
    }

    public void setCreateur(vdm.allomairie.metier.Utilisateur _createur) {
        this._createur = _createur;
    }



    public vdm.allomairie.metier.Arrondissement getArrondissement() {
        return _arrondissement;
    }

    public void setArrondissement(vdm.allomairie.metier.Arrondissement _arrondissement) {
        this._arrondissement = _arrondissement;
    }



    public vdm.allomairie.metier.Ecole getEcole() {
        return _ecole;
    }

    public void setEcole(vdm.allomairie.metier.Ecole _ecole) {
        this._ecole = _ecole;
    }



    public vdm.allomairie.metier.Provenance getProvenance() {
        return _provenance;
    }

    public void setProvenance(vdm.allomairie.metier.Provenance _provenance) {
        this._provenance = _provenance;
    }



    public vdm.allomairie.metier.Utilisateur getModificateur() {
        return _modificateur;
    }

    public void setModificateur(vdm.allomairie.metier.Utilisateur _modificateur) {
        this._modificateur = _modificateur;
    }



    public vdm.allomairie.metier.Fiche getNumFicheInit() {
        return _numFicheInit;
    }

    public void setNumFicheInit(vdm.allomairie.metier.Fiche _numFicheInit) {
        this._numFicheInit = _numFicheInit;
    }



    public vdm.allomairie.metier.Urgence getUrgence() {
        return _urgence;
    }

    public void setUrgence(vdm.allomairie.metier.Urgence _urgence) {
        this._urgence = _urgence;
    }



    public vdm.allomairie.metier.Statut getStatut() {
        return _statut;
    }

    public void setStatut(vdm.allomairie.metier.Statut _statut) {
        this._statut = _statut;
    }



    public vdm.allomairie.metier.Source getSource() {
        return _source;
    }

    public void setSource(vdm.allomairie.metier.Source _source) {
        this._source = _source;
    }



    public vdm.allomairie.metier.Utilisateur getVerrouilleur() {
        return _verrouilleur;
    }

    public void setVerrouilleur(vdm.allomairie.metier.Utilisateur _verrouilleur) {
        this._verrouilleur = _verrouilleur;
    }



    public java.util.Set getDocuments() {
        return _documents;
    }

    /**
     * Keeps the caller's set object itself, so a later addToDocuments adds into that same set.
     */
    public void setDocuments(java.util.Set _documents) {
        this._documents = _documents;
    }

    public void addToDocuments(Object obj) {
        // Creates a HashSet on first use, so addToDocuments works without a prior setter. A
        // duplicate, as judged by the element's equals and hashCode, is kept only once.
        if (null == this._documents) this._documents = new java.util.HashSet();
        _documents.add(obj);
    }



    public java.util.Set getFicheserv() {
        return _ficheserv;
    }

    public void setFicheserv(java.util.Set _ficheserv) {
        this._ficheserv = _ficheserv;
    }

    public void addToFicheserv(Object obj) {
        // Same lazy creation as addToDocuments, applied to the ficheserv set.
        if (null == this._ficheserv) this._ficheserv = new java.util.HashSet();
        _ficheserv.add(obj);
    }



    public java.util.Set getAppelants() {
        return _appelants;
    }

    public void setAppelants(java.util.Set _appelants) {
        this._appelants = _appelants;
    }

    public void addToAppelants(Object obj) {
        if (null == this._appelants) this._appelants = new java.util.HashSet();
        _appelants.add(obj);
    }



    public java.util.Set getFichequestrep() {
        return _fichequestrep;
    }

    public void setFichequestrep(java.util.Set _fichequestrep) {
        this._fichequestrep = _fichequestrep;
    }

    public void addToFichequestrep(Object obj) {
        if (null == this._fichequestrep) this._fichequestrep = new java.util.HashSet();
        _fichequestrep.add(obj);
    }



    public java.util.Set getEditions() {
        return _editions;
    }

    public void setEditions(java.util.Set _editions) {
        this._editions = _editions;
    }

    public void addToEditions(Object obj) {
        if (null == this._editions) this._editions = new java.util.HashSet();
        _editions.add(obj);
    }



    /**
     * Only the key counts for equality. Two BaseFiche instances of any subclasses are equal when
     * their keys are equal and non-null, and every other field is ignored.
     */
    public boolean equals(Object obj) {
        if (null == obj) return false;
        if (!(obj instanceof BaseFiche)) return false;
        else {
            BaseFiche mObj = (BaseFiche) obj;
            // A null key on either side gives false, so objects that have not yet been given a key
            // never match one another.
            if ((null == this.getNumFiche()) || (null == mObj.getNumFiche())) return false;
            else return (this.getNumFiche().equals(mObj.getNumFiche()));
        }
    }

    public int hashCode() {
        // The hash is computed once per key and reused until setNumFiche clears it.
        if (Integer.MIN_VALUE == this.hashCode) {
            // Without a key, the identity hash is returned and nothing is cached. A key set later
            // therefore still produces a key-based hash.
            if (null == this.getNumFiche()) return super.hashCode();
            else {
                // The base class name is mixed in, the same for every subclass. With key 42,
                // Integer.hashCode gives 42 and the string becomes "<base class name>:42", whose
                // String hash is cached.
                String hashStr = BaseFiche.class.getName() + ":" + this.getNumFiche().hashCode();
                this.hashCode = hashStr.hashCode();
            }
        }
        return this.hashCode;
    }


    /**
     * Returns Object's default form, the class name plus the identity hash, rather than the key or
     * any field.
     */
    public String toString() {
        return super.toString();
    }


}
