/*
 * Serializable base for an agenda record. It holds an Integer identifier, scalar Integer, String
 * and Date values, five single references to other records, and four raw sets of related objects,
 * all reached through plain get/set pairs with no validation. Identity rests on the identifier
 * alone: equals compares ids, and hashCode derives a value from the concrete class name and the
 * id, caching it until setIdAgenda clears the cache. Every constructor assigns its arguments
 * through the setters and only then calls initialize, so a subclass hook runs after the fields are
 * filled. The collections start null and the addTo methods create them on first use.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseAgenda  implements Serializable {

	/**
	 * Property-name constants; each string matches the name of one accessor pair below (nbJours
	 * for getNbJours, codeProduit for getCodeProduit), while the four collections have no
	 * constant.
	 */
	public static String PROP_NB_JOURS = "nbJours";
	public static String PROP_SAMEDI = "samedi";
	public static String PROP_HEURE_EDITE = "heureEdite";
	public static String PROP_NB_MAX_RDV = "nbMaxRdv";
	public static String PROP_BORDEREAU = "bordereau";
	public static String PROP_SERVICE = "service";
	public static String PROP_ACTIF = "actif";
	public static String PROP_FICHE = "fiche";
	public static String PROP_VENDREDI = "vendredi";
	public static String PROP_AGENDA_TYPE = "agendaType";
	public static String PROP_DIMANCHE = "dimanche";
	public static String PROP_SEL_JOUR = "selJour";
	public static String PROP_ID_AGENDA = "idAgenda";
	public static String PROP_LIB_AGENDA = "libAgenda";
	public static String PROP_MARDI = "mardi";
	public static String PROP_AGENDA_LIEN = "agendaLien";
	public static String PROP_LIB_REST = "libRest";
	public static String PROP_LIB_PRIS = "libPris";
	public static String PROP_JEUDI = "jeudi";
	public static String PROP_DOSSIER = "dossier";
	public static String PROP_MERCREDI = "mercredi";
	public static String PROP_LIB_POS = "libPos";
	public static String PROP_LUNDI = "lundi";
	public static String PROP_SEL_CREN = "selCren";
	public static String PROP_QUESTION = "question";
	public static String PROP_ELEMENT = "element";
	public static String PROP_MANIFESTATION = "manifestation";
	public static String PROP_CODE_PRODUIT = "codeProduit";

	// cached hash, reset when the identifier changes
	private int hashCode = Integer.MIN_VALUE;

	// constructors
	public BaseAgenda () {
		// The empty constructor leaves every field null and the hash cache at its sentinel, and
		// only runs the hook.
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseAgenda (java.lang.Integer idAgenda) {
		// Going through the setter rather than the field keeps the cache reset in one place,
		// though the cache is already at its sentinel here.
		this.setIdAgenda(idAgenda);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseAgenda (
		java.lang.Integer idAgenda,
		vdm.allomairie.metier.Question question,
		vdm.allomairie.metier.Service service,
		vdm.allomairie.metier.AgendaLien agendaLien,
		vdm.allomairie.metier.AgendaType agendaType,
		java.lang.Integer actif,
		java.lang.Integer nbMaxRdv,
		java.lang.String libAgenda,
		java.lang.String libRest,
		java.lang.String libPos,
		java.lang.String libPris,
		java.lang.Integer element,
		java.lang.Integer lundi,
		java.lang.Integer vendredi,
		java.lang.Integer selJour,
		java.lang.Integer mardi,
		java.lang.Integer samedi,
		java.lang.Integer selCren,
		java.lang.Integer jeudi,
		java.lang.Integer fiche,
		java.lang.Integer dimanche,
		java.lang.Integer dossier,
		java.lang.Integer mercredi) {

		// The heureEdite, nbJours, codeProduit, bordereau and manifestation fields and the four
		// sets are not arguments here and stay null until set separately.
		this.setIdAgenda(idAgenda);
		this.setQuestion(question);
		this.setService(service);
		this.setAgendaLien(agendaLien);
		this.setAgendaType(agendaType);
		this.setActif(actif);
		this.setNbMaxRdv(nbMaxRdv);
		this.setLibAgenda(libAgenda);
		this.setLibRest(libRest);
		this.setLibPos(libPos);
		this.setLibPris(libPris);
		this.setElement(element);
		this.setLundi(lundi);
		this.setVendredi(vendredi);
		this.setSelJour(selJour);
		this.setMardi(mardi);
		this.setSamedi(samedi);
		this.setSelCren(selCren);
		this.setJeudi(jeudi);
		this.setFiche(fiche);
		this.setDimanche(dimanche);
		this.setDossier(dossier);
		this.setMercredi(mercredi);
		// initialize runs last, after all setters, so an override can read the values just
		// assigned.
		initialize();
	}

	/**
	 * Hook for subclasses, empty here and called at the end of each constructor.
	 */
	protected void initialize () {}



	// primary key
	private java.lang.Integer _idAgenda;

	/**
	 * Return the unique identifier of this class
	 */
	public java.lang.Integer getIdAgenda () {
		return _idAgenda;
	}

	/**
	 * Set the unique identifier of this class
	 * @param idAgenda the new ID
	 */
	public void setIdAgenda (java.lang.Integer idAgenda) {
		this._idAgenda = idAgenda;
		// The cached value was built from the old id, so without this reset hashCode would keep
		// returning the hash of the previous identifier; with id 7 hashed and then set to 8, the
		// next call rebuilds from 8.
		this.hashCode = Integer.MIN_VALUE;
	}




	// fields
	private java.lang.Integer _actif;
	private java.lang.Integer _nbMaxRdv;
	private java.lang.String _libAgenda;
	private java.lang.String _libRest;
	private java.lang.String _libPos;
	private java.lang.String _libPris;
	private java.lang.Integer _element;
	/**
	 * _heureEdite is the only Date field and is not a constructor argument.
	 */
	private java.util.Date _heureEdite;
	private java.lang.Integer _lundi;
	private java.lang.Integer _vendredi;
	private java.lang.Integer _selJour;
	private java.lang.Integer _mardi;
	private java.lang.Integer _samedi;
	private java.lang.Integer _selCren;
	private java.lang.Integer _jeudi;
	private java.lang.Integer _nbJours;
	private java.lang.Integer _fiche;
	private java.lang.Integer _dimanche;
	private java.lang.Integer _dossier;
	private java.lang.Integer _mercredi;
	/**
	 * Unlike the other fields this one has no underscore prefix, yet its constant and accessors
	 * still use the name codeProduit.
	 */
	private java.lang.String codeProduit;
	
	

	public java.lang.Integer getActif () {
		return _actif;
	}

	public void setActif (java.lang.Integer actif) {
		// Setters store the value as given, with no range or null check; only setIdAgenda touches
		// the hash cache, since no other field feeds equals or hashCode.
		this._actif = actif;
	}



	public java.lang.Integer getNbMaxRdv () {
		return _nbMaxRdv;
	}

	public void setNbMaxRdv (java.lang.Integer nbMaxRdv) {
		this._nbMaxRdv = nbMaxRdv;
	}



	public java.lang.String getLibAgenda () {
		return _libAgenda;
	}

	public void setLibAgenda (java.lang.String libAgenda) {
		this._libAgenda = libAgenda;
	}



	public java.lang.String getLibRest () {
		return _libRest;
	}

	public void setLibRest (java.lang.String libRest) {
		this._libRest = libRest;
	}



	public java.lang.String getLibPos () {
		return _libPos;
	}

	public void setLibPos (java.lang.String libPos) {
		this._libPos = libPos;
	}



	public java.lang.String getLibPris () {
		return _libPris;
	}

	public void setLibPris (java.lang.String libPris) {
		this._libPris = libPris;
	}



	public java.lang.Integer getElement () {
		return _element;
	}

	public void setElement (java.lang.Integer element) {
		this._element = element;
	}



	public java.util.Date getHeureEdite () {
		return _heureEdite;
	}

	public void setHeureEdite (java.util.Date heureEdite) {
		this._heureEdite = heureEdite;
	}



	public java.lang.Integer getLundi () {
		return _lundi;
	}

	public void setLundi (java.lang.Integer lundi) {
		this._lundi = lundi;
	}



	public java.lang.Integer getVendredi () {
		return _vendredi;
	}

	public void setVendredi (java.lang.Integer vendredi) {
		this._vendredi = vendredi;
	}



	public java.lang.Integer getSelJour () {
		return _selJour;
	}

	public void setSelJour (java.lang.Integer selJour) {
		this._selJour = selJour;
	}



	public java.lang.Integer getMardi () {
		return _mardi;
	}

	public void setMardi (java.lang.Integer mardi) {
		this._mardi = mardi;
	}



	public java.lang.Integer getSamedi () {
		return _samedi;
	}

	public void setSamedi (java.lang.Integer samedi) {
		this._samedi = samedi;
	}



	public java.lang.Integer getSelCren () {
		return _selCren;
	}

	public void setSelCren (java.lang.Integer selCren) {
		this._selCren = selCren;
	}



	public java.lang.Integer getJeudi () {
		return _jeudi;
	}

	public void setJeudi (java.lang.Integer jeudi) {
		this._jeudi = jeudi;
	}



	public java.lang.Integer getNbJours () {
		return _nbJours;
	}

	public void setNbJours (java.lang.Integer nbJours) {
		this._nbJours = nbJours;
	}



	public String getCodeProduit() {
		return codeProduit;
	}

	public void setCodeProduit(String codeProduit) {
		this.codeProduit = codeProduit;
	}

	public java.lang.Integer getFiche () {
		return _fiche;
	}

	public void setFiche (java.lang.Integer fiche) {
		this._fiche = fiche;
	}



	public java.lang.Integer getDimanche () {
		return _dimanche;
	}

	public void setDimanche (java.lang.Integer dimanche) {
		this._dimanche = dimanche;
	}



	public java.lang.Integer getDossier () {
		return _dossier;
	}

	public void setDossier (java.lang.Integer dossier) {
		this._dossier = dossier;
	}



	public java.lang.Integer getMercredi () {
		return _mercredi;
	}

	public void setMercredi (java.lang.Integer mercredi) {
		this._mercredi = mercredi;
	}



	// many to one
	private vdm.allomairie.metier.Question _question;
	private vdm.allomairie.metier.Service _service;
	/**
	 * _bordereau is the one reference that the required-field constructor does not take.
	 */
	private vdm.allomairie.metier.AgendaBordereau _bordereau;
	private vdm.allomairie.metier.AgendaLien _agendaLien;
	private vdm.allomairie.metier.AgendaType _agendaType;

	public vdm.allomairie.metier.Question getQuestion () {
		return _question;
	}

	public void setQuestion (vdm.allomairie.metier.Question question) {
		this._question = question;
	}



	public vdm.allomairie.metier.Service getService () {
		return _service;
	}

	public void setService (vdm.allomairie.metier.Service service) {
		this._service = service;
	}



	public vdm.allomairie.metier.AgendaBordereau getBordereau () {
		return _bordereau;
	}

	public void setBordereau (vdm.allomairie.metier.AgendaBordereau bordereau) {
		this._bordereau = bordereau;
	}



	public vdm.allomairie.metier.AgendaLien getAgendaLien () {
		return _agendaLien;
	}

	public void setAgendaLien (vdm.allomairie.metier.AgendaLien agendaLien) {
		this._agendaLien = agendaLien;
	}



	public vdm.allomairie.metier.AgendaType getAgendaType () {
		return _agendaType;
	}

	public void setAgendaType (vdm.allomairie.metier.AgendaType agendaType) {
		this._agendaType = agendaType;
	}



	// manifestation and collections
	private vdm.allomairie.metier.Manifestation _manifestation;
	/**
	 * Raw, untyped sets; each stays null until its setter or addTo method supplies one.
	 */
	private java.util.Set _params;
	private java.util.Set _nonOuvres;
	private java.util.Set _justificatifs;
	private java.util.Set _complements;

	public vdm.allomairie.metier.Manifestation getManifestation () {
		return _manifestation;
	}

	public void setManifestation (vdm.allomairie.metier.Manifestation manifestation) {
		this._manifestation = manifestation;
	}



	public java.util.Set getParams () {
		// Can return null when nothing was set or added, so a caller iterating it must check
		// first.
		return _params;
	}

	public void setParams (java.util.Set params) {
		// Stores the given set itself, so later addToParams calls add into that same set.
		this._params = params;
	}

	public void addToParams (java.lang.Object aParam) {
		// On the first add with no set present a new HashSet is made; adding an element equal to
		// one already held leaves a single copy.
		if (null == _params) _params = new java.util.HashSet();
		_params.add(aParam);
	}



	public java.util.Set getNonOuvres () {
		return _nonOuvres;
	}

	public void setNonOuvres (java.util.Set nonOuvres) {
		this._nonOuvres = nonOuvres;
	}

	public void addToNonOuvres (java.lang.Object aNonOuvre) {
		// Same lazy creation as addToParams, for the non-working-day entries.
		if (null == _nonOuvres) _nonOuvres = new java.util.HashSet();
		_nonOuvres.add(aNonOuvre);
	}



	public java.util.Set getJustificatifs () {
		return _justificatifs;
	}

	public void setJustificatifs (java.util.Set justificatifs) {
		this._justificatifs = justificatifs;
	}

	public void addToJustificatifs (java.lang.Object aJustificatif) {
		// Same lazy creation, so calling this on a fresh object never hits a null set.
		if (null == _justificatifs) _justificatifs = new java.util.HashSet();
		_justificatifs.add(aJustificatif);
	}



	public java.util.Set getComplements () {
		return _complements;
	}

	public void setComplements (java.util.Set complements) {
		this._complements = complements;
	}

	public void addToComplements (java.lang.Object aComplement) {
		// Same lazy creation; the element type is unchecked because the set is raw.
		if (null == _complements) _complements = new java.util.HashSet();
		_complements.add(aComplement);
	}



	public boolean equals (Object obj) {
		if (null == obj) return false;
		// instanceof admits any subclass of this base.
		if (!(obj instanceof BaseAgenda)) return false;
		else {
			BaseAgenda mObj = (BaseAgenda) obj;
			// Only the ids are compared: records with id 5 and different labels are equal, and a
			// null id on either side falls through to false.
			if (null != this.getIdAgenda() && null != mObj.getIdAgenda()) {
				return (this.getIdAgenda().equals(mObj.getIdAgenda()));
			}
		}
		return false;
	}

	public int hashCode () {
		// Integer.MIN_VALUE marks an empty cache.
		if (Integer.MIN_VALUE == this.hashCode) {
			// With no id the identity hash is returned and nothing is cached, so the value changes
			// once an id is assigned.
			if (null == this.getIdAgenda()) return super.hashCode();
			else {
				// For a concrete class name N and id 42, Integer.hashCode gives 42, the string is
				// N followed by ':42', and its String hash is stored; if that hash equals
				// MIN_VALUE it is simply recomputed on each call.
				String hashStr = this.getClass().getName() + ":" + this.getIdAgenda().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		// Object's form is the class name, '@' and the hex of hashCode(), so with an id set it
		// shows the id-based hash.
		return super.toString();
	}


}
