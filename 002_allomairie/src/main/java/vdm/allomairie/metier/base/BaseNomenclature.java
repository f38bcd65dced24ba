package vdm.allomairie.metier.base;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import vdm.allomairie.metier.Agenda;
import vdm.allomairie.metier.Delai;
import vdm.allomairie.metier.Destination;
import vdm.allomairie.metier.InterfacePaiement;
import vdm.allomairie.metier.NomenTheme;
import vdm.allomairie.metier.NomenclaturePK;
import vdm.allomairie.metier.PaiementType;
import vdm.allomairie.metier.Urgence;
import vdm.allomairie.metier.Utilisateur;

/**
 * Abstract base for a nomenclature entry keyed by a NomenclaturePK. Identity, equality and hashing
 * rest on the key alone. Every other property is a plain field with no checks.
 */
public abstract class BaseNomenclature  implements Serializable {

	/**
	 * Each PROP_ constant spells the bean property name behind a getter and setter pair below. A
	 * renamed property needs its constant changed along with it.
	 */
	public static String PROP_DELAI_AGENDA = "delaiAgenda";


	public static String PROP_DT_MODIF = "dtModif";


	public static String PROP_SAISIE_SOURC = "saisieSourc";


	public static String PROP_LIB_NOMENCLATURE = "libNomenclature";


	public static String PROP_URGENCE = "urgence";


	public static String PROP_SAISIE_SERV = "saisieServ";


	public static String PROP_DELAI = "delai";


	public static String PROP_CREATEUR = "createur";


	public static String PROP_NOMEN_THEME = "nomenTheme";


	public static String PROP_MODIFICATEUR = "modificateur";


	public static String PROP_ACTIF = "actif";


	public static String PROP_SAISIE_APP = "saisieApp";


	public static String PROP_AGENDA = "agenda";


	public static String PROP_SAISIE_FICHE_INIT = "saisieFicheInit";


	public static String PROP_SAISIE_NUM_FICHE_INIT = "saisieNumFicheInit";


	public static String PROP_DESTINATION = "destination";


	public static String PROP_SAISIE_APP_COMM = "saisieAppComm";


	public static String PROP_NB_APP = "nbApp";


	public static String PROP_VISU_APP_COMM = "visuAppComm";


	public static String PROP_SAISIE_PROV = "saisieProv";


	public static String PROP_RECH_DOUBLON = "rechDoublon";


	public static String PROP_DT_CREATION = "dtCreation";


	public static String PROP_SAISIE_APP_COORD = "saisieAppCoord";


	public static String PROP_SAISIE_COMMENT = "saisieComment";


	public static String PROP_VISU_APP = "visuApp";


	public static String PROP_ID = "id";


	public static String PROP_DELAI_EPUR = "delaiEpur";

	public static String PROP_PAIEMENT_TYPE = "paiementType";
	public static String PROP_FRAIS_DOSSIER = "fraisDossier";
	public static String PROP_INTERFACE_PAIEMENT = "interfacePaiement";


	// constructors
	public BaseNomenclature () {
		// initialize() is the last step of every constructor. It runs from this superclass
		// constructor, so a subclass override runs before the subclass's own field initializers.
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseNomenclature (NomenclaturePK id) {
		// The id goes through setId rather than the field so the cached hash is reset.
		this.setId(id);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseNomenclature (
		NomenclaturePK _id,
		Utilisateur _createur,
		Utilisateur _modificateur,
		Destination _destination,
		Date _dtCreation,
		Date _dtModif,
		String _libNomenclature,
		Integer _actif,
		Integer _visuApp,
		Integer _visuAppComm,
		Integer _saisieAppCoord,
		Integer _saisieAppComm,
		Integer _rechDoublon,
		Integer _saisieFicheInit,
		Integer _saisieApp,
		Integer _saisieComment,
		Integer _saisieProv,
		Integer _saisieServ,
		Integer _saisieSourc,
		Integer _saisieNumFicheInit) {

		// All required fields go through their setters, so setting the id also resets the hash
		// cache. initialize() comes last so an override sees these values already set.
		this.setId(_id);
		this.setCreateur(_createur);
		this.setModificateur(_modificateur);
		this.setDestination(_destination);
		this.setDtCreation(_dtCreation);
		this.setDtModif(_dtModif);
		this.setLibNomenclature(_libNomenclature);
		this.setActif(_actif);
		this.setVisuApp(_visuApp);
		this.setVisuAppComm(_visuAppComm);
		this.setSaisieAppCoord(_saisieAppCoord);
		this.setSaisieAppComm(_saisieAppComm);
		this.setRechDoublon(_rechDoublon);
		this.setSaisieFicheInit(_saisieFicheInit);
		this.setSaisieApp(_saisieApp);
		this.setSaisieComment(_saisieComment);
		this.setSaisieProv(_saisieProv);
		this.setSaisieServ(_saisieServ);
		this.setSaisieSourc(_saisieSourc);
		this.setSaisieNumFicheInit(_saisieNumFicheInit);
		initialize();
	}

	/**
	 * Empty hook that subclasses may override to set defaults once construction is done.
	 */
	protected void initialize () {}



	/**
	 * Cached hash code, where Integer.MIN_VALUE means not yet computed. A key whose real hash
	 * equals that value is recomputed on every call.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private NomenclaturePK _id;

	// default scalar properties

	private Date _dtCreation;

	private Date _dtModif;

	private String _libNomenclature;

	private Integer _actif;

	private Integer _visuApp;

	private Integer _visuAppComm;

	private Integer _saisieAppCoord;

	private Integer _saisieAppComm;

	private Integer _rechDoublon;

	private Integer _saisieFicheInit;

	private Integer _saisieApp;

	private Integer _saisieComment;

	private Integer _saisieProv;

	private Integer _saisieServ;

	private Integer _saisieSourc;

	private Integer _saisieNumFicheInit;

	private Integer _nbApp;

	private Float _fraisDossier;

	private Utilisateur _createur;

	private Utilisateur _modificateur;

	private Agenda _agenda;

	private NomenTheme _nomenTheme;

	private Delai _delai;

	private Destination _destination;

	private Delai _delaiEpur;

	private Urgence _urgence;

	private Delai _delaiAgenda;

	private PaiementType _paiementType;

	private InterfacePaiement _interfacePaiement;

	/**
	 * The collections stay null until set or until a first addTo call. In that state the getters
	 * return null, not an empty set.
	 */
	private Set _infos;

	private Set _conditions;

	private Set _sites;

	private Set _solutions;

	private Set _delaisService;

	private Set _questionnaires;

	private Set _services;

	private Set _editions;




	/**
	 * Return the unique identifier of this class
	 */
	public NomenclaturePK getId () {
		return _id;
	}

	/**
	 * Set the unique identifier of this class
	 */
	public void setId (NomenclaturePK id) {
		// Resets the cached hash so the next hashCode() uses the new id. If the id changes while
		// this object sits in a hash-based set or map, it stays filed under its old hash.
		this._id = id;
		this.hashCode = Integer.MIN_VALUE;
	}




	/**
	 * Return the value associated with the column: DT_CREATION
	 */
	public Date getDtCreation () {
		return _dtCreation;
	}

	/**
	 * Set the value related to the column: DT_CREATION
	 * @param dtCreation the DT_CREATION value
	 */
	public void setDtCreation (Date dtCreation) {
		this._dtCreation = dtCreation;
	}



	/**
	 * Return the value associated with the column: DT_MODIF
	 */
	public Date getDtModif () {
		return _dtModif;
	}

	/**
	 * Set the value related to the column: DT_MODIF
	 * @param dtModif the DT_MODIF value
	 */
	public void setDtModif (Date dtModif) {
		this._dtModif = dtModif;
	}



	/**
	 * Return the value associated with the column: LIB_NOMENCLATURE
	 */
	public String getLibNomenclature () {
		return _libNomenclature;
	}

	/**
	 * Set the value related to the column: LIB_NOMENCLATURE
	 * @param libNomenclature the LIB_NOMENCLATURE value
	 */
	public void setLibNomenclature (String libNomenclature) {
		this._libNomenclature = libNomenclature;
	}



	/**
	 * Return the value associated with the column: ACTIF
	 */
	public Integer getActif () {
		return _actif;
	}

	/**
	 * Set the value related to the column: ACTIF
	 * @param actif the ACTIF value
	 */
	public void setActif (Integer actif) {
		this._actif = actif;
	}



	/**
	 * Return the value associated with the column: VISU_APP
	 */
	public Integer getVisuApp () {
		return _visuApp;
	}

	/**
	 * Set the value related to the column: VISU_APP
	 * @param visuApp the VISU_APP value
	 */
	public void setVisuApp (Integer visuApp) {
		this._visuApp = visuApp;
	}



	/**
	 * Return the value associated with the column: VISU_APP_COMM
	 */
	public Integer getVisuAppComm () {
		return _visuAppComm;
	}

	/**
	 * Set the value related to the column: VISU_APP_COMM
	 * @param visuAppComm the VISU_APP_COMM value
	 */
	public void setVisuAppComm (Integer visuAppComm) {
		this._visuAppComm = visuAppComm;
	}



	/**
	 * Return the value associated with the column: SAISIE_APP_COORD
	 */
	public Integer getSaisieAppCoord () {
		return _saisieAppCoord;
	}

	/**
	 * Set the value related to the column: SAISIE_APP_COORD
	 * @param saisieAppCoord the SAISIE_APP_COORD value
	 */
	public void setSaisieAppCoord (Integer saisieAppCoord) {
		this._saisieAppCoord = saisieAppCoord;
	}



	/**
	 * Return the value associated with the column: SAISIE_APP_COMM
	 */
	public Integer getSaisieAppComm () {
		return _saisieAppComm;
	}

	/**
	 * Set the value related to the column: SAISIE_APP_COMM
	 * @param saisieAppComm the SAISIE_APP_COMM value
	 */
	public void setSaisieAppComm (Integer saisieAppComm) {
		this._saisieAppComm = saisieAppComm;
	}



	/**
	 * Return the value associated with the column: RECH_DOUBLON
	 */
	public Integer getRechDoublon () {
		return _rechDoublon;
	}

	/**
	 * Set the value related to the column: RECH_DOUBLON
	 * @param rechDoublon the RECH_DOUBLON value
	 */
	public void setRechDoublon (Integer rechDoublon) {
		this._rechDoublon = rechDoublon;
	}



	/**
	 * Return the value associated with the column: SAISIE_FICHE_INIT
	 */
	public Integer getSaisieFicheInit () {
		return _saisieFicheInit;
	}

	/**
	 * Set the value related to the column: SAISIE_FICHE_INIT
	 * @param saisieFicheInit the SAISIE_FICHE_INIT value
	 */
	public void setSaisieFicheInit (Integer saisieFicheInit) {
		this._saisieFicheInit = saisieFicheInit;
	}



	/**
	 * Return the value associated with the column: SAISIE_APP
	 */
	public Integer getSaisieApp () {
		return _saisieApp;
	}

	/**
	 * Set the value related to the column: SAISIE_APP
	 * @param saisieApp the SAISIE_APP value
	 */
	public void setSaisieApp (Integer saisieApp) {
		this._saisieApp = saisieApp;
	}



	/**
	 * Return the value associated with the column: SAISIE_COMMENT
	 */
	public Integer getSaisieComment () {
		return _saisieComment;
	}

	/**
	 * Set the value related to the column: SAISIE_COMMENT
	 * @param saisieComment the SAISIE_COMMENT value
	 */
	public void setSaisieComment (Integer saisieComment) {
		this._saisieComment = saisieComment;
	}



	/**
	 * Return the value associated with the column: SAISIE_PROV
	 */
	public Integer getSaisieProv () {
		return _saisieProv;
	}

	/**
	 * Set the value related to the column: SAISIE_PROV
	 * @param saisieProv the SAISIE_PROV value
	 */
	public void setSaisieProv (Integer saisieProv) {
		this._saisieProv = saisieProv;
	}



	/**
	 * Return the value associated with the column: SAISIE_SERV
	 */
	public Integer getSaisieServ () {
		return _saisieServ;
	}

	/**
	 * Set the value related to the column: SAISIE_SERV
	 * @param saisieServ the SAISIE_SERV value
	 */
	public void setSaisieServ (Integer saisieServ) {
		this._saisieServ = saisieServ;
	}



	/**
	 * Return the value associated with the column: SAISIE_SOURC
	 */
	public Integer getSaisieSourc () {
		return _saisieSourc;
	}

	/**
	 * Set the value related to the column: SAISIE_SOURC
	 * @param saisieSourc the SAISIE_SOURC value
	 */
	public void setSaisieSourc (Integer saisieSourc) {
		this._saisieSourc = saisieSourc;
	}



	/**
	 * Return the value associated with the column: SAISIE_NUM_FICHE_INIT
	 */
	public Integer getSaisieNumFicheInit () {
		return _saisieNumFicheInit;
	}

	/**
	 * Set the value related to the column: SAISIE_NUM_FICHE_INIT
	 * @param saisieNumFicheInit the SAISIE_NUM_FICHE_INIT value
	 */
	public void setSaisieNumFicheInit (Integer saisieNumFicheInit) {
		this._saisieNumFicheInit = saisieNumFicheInit;
	}



	/**
	 * Return the value associated with the column: NB_APP
	 */
	public Integer getNbApp () {
		return _nbApp;
	}

	/**
	 * Set the value related to the column: NB_APP
	 * @param nbApp the NB_APP value
	 */
	public void setNbApp (Integer nbApp) {
		this._nbApp = nbApp;
	}



	/**
	 * Return the value associated with the column: CREATEUR
	 */
	public Utilisateur getCreateur () {
		return _createur;
	}

	/**
	 * Set the value related to the column: CREATEUR
	 * @param createur the CREATEUR value
	 */
	public void setCreateur (Utilisateur createur) {
		this._createur = createur;
	}



	/**
	 * Return the value associated with the column: MODIFICATEUR
	 */
	public Utilisateur getModificateur () {
		return _modificateur;
	}

	/**
	 * Set the value related to the column: MODIFICATEUR
	 * @param modificateur the MODIFICATEUR value
	 */
	public void setModificateur (Utilisateur modificateur) {
		this._modificateur = modificateur;
	}



	/**
	 * Return the value associated with the column: AGENDA
	 */
	public Agenda getAgenda () {
		return _agenda;
	}

	/**
	 * Set the value related to the column: AGENDA
	 * @param agenda the AGENDA value
	 */
	public void setAgenda (Agenda agenda) {
		this._agenda = agenda;
	}



	/**
	 * Return the value associated with the column: NOMEN_THEME
	 */
	public NomenTheme getNomenTheme () {
		return _nomenTheme;
	}

	/**
	 * Set the value related to the column: NOMEN_THEME
	 * @param nomenTheme the NOMEN_THEME value
	 */
	public void setNomenTheme (NomenTheme nomenTheme) {
		this._nomenTheme = nomenTheme;
	}



	/**
	 * Return the value associated with the column: DELAI
	 */
	public Delai getDelai () {
		return _delai;
	}

	/**
	 * Set the value related to the column: DELAI
	 * @param delai the DELAI value
	 */
	public void setDelai (Delai delai) {
		this._delai = delai;
	}



	/**
	 * Return the value associated with the column: DESTINATION
	 */
	public Destination getDestination () {
		return _destination;
	}

	/**
	 * Set the value related to the column: DESTINATION
	 * @param destination the DESTINATION value
	 */
	public void setDestination (Destination destination) {
		this._destination = destination;
	}



	/**
	 * Return the value associated with the column: DELAI_EPUR
	 */
	public Delai getDelaiEpur () {
		return _delaiEpur;
	}

	/**
	 * Set the value related to the column: DELAI_EPUR
	 * @param delaiEpur the DELAI_EPUR value
	 */
	public void setDelaiEpur (Delai delaiEpur) {
		this._delaiEpur = delaiEpur;
	}



	/**
	 * Return the value associated with the column: URGENCE
	 */
	public Urgence getUrgence () {
		return _urgence;
	}

	/**
	 * Set the value related to the column: URGENCE
	 * @param urgence the URGENCE value
	 */
	public void setUrgence (Urgence urgence) {
		this._urgence = urgence;
	}



	/**
	 * Return the value associated with the column: DELAI_AGENDA
	 */
	public Delai getDelaiAgenda () {
		return _delaiAgenda;
	}

	/**
	 * Set the value related to the column: DELAI_AGENDA
	 * @param delaiAgenda the DELAI_AGENDA value
	 */
	public void setDelaiAgenda (Delai delaiAgenda) {
		this._delaiAgenda = delaiAgenda;
	}

	/**
	 * Payment type and payment interface have plain accessors. Each stays null until set.
	 */
	public PaiementType getPaiementType () {
		return _paiementType;
	}
	
	public void setPaiementType(PaiementType v) {
		_paiementType = v;
	}
	
	public InterfacePaiement getInterfacePaiement () {
		return _interfacePaiement;
	}
	
	public void setInterfacePaiement(InterfacePaiement v) {
		_interfacePaiement = v;
	}
	

	/**
	 * Return the value associated with the column: INFOS
	 */
	public Set getInfos () {
		// Returns the held set itself, so changes made through it show in this object.
		return _infos;
	}

	/**
	 * Set the value related to the column: INFOS
	 * @param infos the INFOS value
	 */
	public void setInfos (Set infos) {
		// Keeps the given set as is, so later addToInfos calls add into that same set.
		this._infos = infos;
	}

	/**
	 * Creates a HashSet on first use when no set was given. Adding an element already present
	 * leaves the set unchanged, per the Set contract. The other addTo methods below follow the
	 * same rule.
	 */
	public void addToInfos (Object obj) {
		if (null == this._infos) this._infos = new HashSet();
		this._infos.add(obj);
	}



	/**
	 * Return the value associated with the column: CONDITIONS
	 */
	public Set getConditions () {
		return _conditions;
	}

	/**
	 * Set the value related to the column: CONDITIONS
	 * @param conditions the CONDITIONS value
	 */
	public void setConditions (Set conditions) {
		this._conditions = conditions;
	}

	public void addToConditions (Object obj) {
		if (null == this._conditions) this._conditions = new HashSet();
		this._conditions.add(obj);
	}



	/**
	 * Return the value associated with the column: SITES
	 */
	public Set getSites () {
		return _sites;
	}

	/**
	 * Set the value related to the column: SITES
	 * @param sites the SITES value
	 */
	public void setSites (Set sites) {
		this._sites = sites;
	}

	public void addToSites (Object obj) {
		if (null == this._sites) this._sites = new HashSet();
		this._sites.add(obj);
	}



	/**
	 * Return the value associated with the column: SOLUTIONS
	 */
	public Set getSolutions () {
		return _solutions;
	}

	/**
	 * Set the value related to the column: SOLUTIONS
	 * @param solutions the SOLUTIONS value
	 */
	public void setSolutions (Set solutions) {
		this._solutions = solutions;
	}

	public void addToSolutions (Object obj) {
		if (null == this._solutions) this._solutions = new HashSet();
		this._solutions.add(obj);
	}



	/**
	 * Return the value associated with the column: DELAIS_SERVICE
	 */
	public Set getDelaisService () {
		return _delaisService;
	}

	/**
	 * Set the value related to the column: DELAIS_SERVICE
	 * @param delaisService the DELAIS_SERVICE value
	 */
	public void setDelaisService (Set delaisService) {
		this._delaisService = delaisService;
	}

	public void addToDelaisService (Object obj) {
		if (null == this._delaisService) this._delaisService = new HashSet();
		this._delaisService.add(obj);
	}



	/**
	 * Return the value associated with the column: QUESTIONNAIRES
	 */
	public Set getQuestionnaires () {
		return _questionnaires;
	}

	/**
	 * Set the value related to the column: QUESTIONNAIRES
	 * @param questionnaires the QUESTIONNAIRES value
	 */
	public void setQuestionnaires (Set questionnaires) {
		this._questionnaires = questionnaires;
	}

	public void addToQuestionnaires (Object obj) {
		if (null == this._questionnaires) this._questionnaires = new HashSet();
		this._questionnaires.add(obj);
	}



	/**
	 * Return the value associated with the column: SERVICES
	 */
	public Set getServices () {
		return _services;
	}

	/**
	 * Set the value related to the column: SERVICES
	 * @param services the SERVICES value
	 */
	public void setServices (Set services) {
		this._services = services;
	}

	public void addToServices (Object obj) {
		if (null == this._services) this._services = new HashSet();
		this._services.add(obj);
	}



	/**
	 * Return the value associated with the column: EDITIONS
	 */
	public Set getEditions () {
		return _editions;
	}

	/**
	 * Set the value related to the column: EDITIONS
	 * @param editions the EDITIONS value
	 */
	public void setEditions (Set editions) {
		this._editions = editions;
	}

	public void addToEditions (Object obj) {
		if (null == this._editions) this._editions = new HashSet();
		this._editions.add(obj);
	}




	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals (Object obj) {
		// Any subclass of BaseNomenclature can match. A missing id on either side gives false, so
		// an object without an id is not equal even to itself.
		if (null == obj) return false;
		if (!(obj instanceof BaseNomenclature)) return false;
		else {
			BaseNomenclature mObj = (BaseNomenclature) obj;
			if (null == this.getId() || null == mObj.getId()) return false;
			else return (this.getId().equals(mObj.getId()));
		}
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode () {
		// Without an id, the identity hash is returned and nothing is cached. The hash therefore
		// changes once an id is assigned, so assign the id before putting the object in a
		// hash-based collection.
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getId()) return super.hashCode();
			else {
				// The base class name is mixed in. For an id hashing to 42 the string reads "<base
				// class name>:42", and that string's hash is what gets cached.
				String hashStr = BaseNomenclature.class.getName() + ":" + this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		// Gives Object's default text: class name, '@', identity hash in hex.
		return super.toString();
	}

	/**
	 * Null until setFraisDossier is called; no default is applied.
	 */
	public Float getFraisDossier() {
		return _fraisDossier;
	}
	
	public void setFraisDossier(Float frais)
	{
		this._fraisDossier = frais;
	}




	

}
