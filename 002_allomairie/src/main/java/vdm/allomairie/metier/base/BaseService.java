/*
 * Abstract base for a source record keyed by an Integer id, with a single text label. Identity
 * rests only on the id. equals compares ids, and hashCode is built from the runtime class name and
 * the id. The hash is cached until setIdService clears it. Every constructor assigns its values
 * through the setters and then calls the overridable initialize hook.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

import vdm.allomairie.metier.Delai;
import vdm.allomairie.metier.Service;

public abstract class BaseService  implements Serializable {

	/**
	 * Property-name strings that match the bean names behind the getters, for example numTel for
	 * getNumTel and paramAgenda for getParamAgenda.
	 */
	public static String PROP_NUM_TEL = "numTel";
	public static String PROP_LIB_SERVICE = "libService";
	public static String PROP_REROUTABLE = "reroutable";
	public static String PROP_EMAIL = "email";
	public static String PROP_NUM_FAX = "numFax";
	public static String PROP_ID_SERVICE = "idService";
	public static String PROP_VISU_ALL_SERVICES = "visuAllServices";
	public static String PROP_MAIL_INFO = "mailInfo";
	public static String PROP_SELECT_FICHES = "selectFiches";
	public static String PROP_DELAI_EPUR = "delaiEpur";
	public static String PROP_SERVICE_PARENT = "serviceParent";
	public static String PROP_TRAITER_LOT = "traiterLot";
	public static String PROP_PARAM_AGENDA = "paramAgenda";


	// constructors
	public BaseService () {
		// Every field starts null here, the id included, so equals returns false against any
		// instance until setIdService gives it a value.
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseService (java.lang.Integer _idService) {
		this.setIdService(_idService);
		initialize();
	}

  public BaseService(java.lang.Integer _idService, Service _serviceParent, Delai _delaiEpur, java.lang.Integer _mailInfo, java.lang.String _libService, java.lang.Integer _reroutable, java.lang.Integer _selectFiches, java.lang.Integer _visuAllServices, java.lang.Integer _traiterLot, java.lang.Integer _paramAgenda) {

		this.setIdService(_idService);
		this.setServiceParent(_serviceParent);
		this.setDelaiEpur(_delaiEpur);
		this.setMailInfo(_mailInfo);
		this.setLibService(_libService);
		this.setReroutable(_reroutable);
		this.setSelectFiches(_selectFiches);
		this.setVisuAllServices(_visuAllServices);
		this.setTraiterLot(_traiterLot);
		this.setParamAgenda(_paramAgenda);
		// initialize runs after all the setters, so a subclass override already sees the assigned
		// values.
		initialize();
	}

	/**
	 * Empty hook for subclasses. Each constructor calls it exactly once, as its last step.
	 */
	protected void initialize () {}



	/**
	 * Cache for hashCode. Integer.MIN_VALUE means the hash has not been computed yet.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer _idService;

	// fields
	private java.lang.Integer _mailInfo;
	private java.lang.String _numFax;
	private java.lang.String _email;
	private java.lang.String _libService;
	private java.lang.String _numTel;
	private java.lang.Integer _reroutable;
	private java.lang.Integer _selectFiches;
	private java.lang.Integer _visuAllServices;
	private java.lang.Integer _traiterLot;
	private java.lang.Integer paramAgenda;

	// many to one
	private vdm.allomairie.metier.Service _serviceParent;
	private vdm.allomairie.metier.Delai _delaiEpur;

	// collections
	private java.util.Set _agendas;
	private java.util.Set _intervenants;



	/**
	 * Return the unique identifier of this class
	 */
	public java.lang.Integer getIdService () {
		return _idService;
	}

	/**
	 * Set the unique identifier of this class
	 * @param _idService the new ID
	 */
	public void setIdService (java.lang.Integer _idService) {
		this._idService = _idService;
		// Clearing the cache makes hashCode rebuild from the new id. The other setters leave it
		// alone because only the id feeds the hash.
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.lang.Integer getMailInfo () {
		return _mailInfo;
	}

	public void setMailInfo (java.lang.Integer _mailInfo) {
		this._mailInfo = _mailInfo;
	}



	public java.lang.String getNumFax () {
		return _numFax;
	}

	public void setNumFax (java.lang.String _numFax) {
		this._numFax = _numFax;
	}



	public java.lang.String getEmail () {
		return _email;
	}

	public void setEmail (java.lang.String _email) {
		this._email = _email;
	}



	public java.lang.String getLibService () {
		return _libService;
	}

	public void setLibService (java.lang.String _libService) {
		this._libService = _libService;
	}



	public java.lang.String getNumTel () {
		return _numTel;
	}

	public void setNumTel (java.lang.String _numTel) {
		this._numTel = _numTel;
	}



	public java.lang.Integer getReroutable () {
		return _reroutable;
	}

	public void setReroutable (java.lang.Integer _reroutable) {
		this._reroutable = _reroutable;
	}



	public java.lang.Integer getTraiterLot () {
		return _traiterLot;
	}

	public void setTraiterLot (java.lang.Integer _traiterLot) {
		this._traiterLot = _traiterLot;
	}



	public java.lang.Integer getSelectFiches () {
		return _selectFiches;
	}

	public void setSelectFiches (java.lang.Integer _selectFiches) {
		this._selectFiches = _selectFiches;
	}



	public java.lang.Integer getParamAgenda () {
		return paramAgenda;
	}

	public void setParamAgenda (java.lang.Integer paramAgenda) {
		this.paramAgenda = paramAgenda;
	}



	public java.lang.Integer getVisuAllServices () {
		return _visuAllServices;
	}

	public void setVisuAllServices (java.lang.Integer _visuAllServices) {
		this._visuAllServices = _visuAllServices;
	}



	public vdm.allomairie.metier.Service getServiceParent () {
		return _serviceParent;
	}

	public void setServiceParent (vdm.allomairie.metier.Service _serviceParent) {
		this._serviceParent = _serviceParent;
	}



	public vdm.allomairie.metier.Delai getDelaiEpur () {
		return _delaiEpur;
	}

	public void setDelaiEpur (vdm.allomairie.metier.Delai _delaiEpur) {
		this._delaiEpur = _delaiEpur;
	}



	public java.util.Set getAgendas () {
		return _agendas;
	}

	public void setAgendas (java.util.Set _agendas) {
		this._agendas = _agendas;
	}

	public void addToAgendas (java.lang.Object _agenda) {
		// The set is created on first add. getAgendas returns null until setAgendas or
		// addToAgendas has been called. Elements that are equal by their own equals are stored
		// once.
		if (null == this._agendas) {
			this._agendas = new java.util.HashSet();
		}
		_agendas.add(_agenda);
	}



	public java.util.Set getIntervenants () {
		return _intervenants;
	}

	public void setIntervenants (java.util.Set _intervenants) {
		this._intervenants = _intervenants;
	}

	public void addToIntervenants (java.lang.Object _intervenant) {
		// Lazily created in the same way as the agendas, so getIntervenants may return null.
		if (null == this._intervenants) {
			this._intervenants = new java.util.HashSet();
		}
		_intervenants.add(_intervenant);
	}




	public boolean equals (Object obj) {
		if (null == obj) return false;
		// Any BaseService subclass passes this test, so instances of two different subclasses with
		// the same id compare equal.
		if (!(obj instanceof BaseService)) return false;
		else {
			BaseService _service = (BaseService) obj;
			// An instance with a null id is unequal to everything, itself included. Otherwise
			// Integer.equals compares values, so two separate objects with id 3 match.
			if ((null == this.getIdService()) || (null == _service.getIdService())) return false;
			else if ((this.getIdService().equals(_service.getIdService()))) return true;
		}
		return false;
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// With no id, this falls back to the identity hash and does not cache it. The value
			// returned therefore changes once an id is assigned.
			if (null == this.getIdService()) return super.hashCode();
			else {
				// Example: for id 42, Integer.hashCode gives 42 and the string is the runtime
				// class name followed by ":42". That string's hash is then cached. A result equal
				// to MIN_VALUE is simply recomputed on each call, with the same outcome.
				String hashStr = this.getClass().getName() + ":" + this.getIdService().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
