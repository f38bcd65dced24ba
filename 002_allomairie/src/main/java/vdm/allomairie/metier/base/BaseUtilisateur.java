/*
 * Holds a user: an Integer id, a service link, an actif flag, a display label, a login, a last
 * connection date, a second login and password pair, and a raw Set of profils. Constructors run
 * their setters and then the initialize() hook. addToProfils creates the set on first use. equals
 * and the cached hashCode depend only on the id.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseUtilisateur  implements Serializable {

	/**
	 * Property names as strings, one per accessor pair.
	 */
	public static String PROP_SERVICE = "service";
	public static String PROP_ACTIF = "actif";
	public static String PROP_ID_UTILISATEUR = "idUtilisateur";
	public static String PROP_LIB_UTILISATEUR = "libUtilisateur";
	public static String PROP_DT_DER_CONN = "dtDerConn";
	public static String PROP_LOGIN_B_C_C = "loginBCC";
	public static String PROP_PWD_B_C_C = "pwdBCC";
	public static String PROP_LOGIN = "login";


	// constructors
	public BaseUtilisateur () {
		initialize();
	}

	public BaseUtilisateur (java.lang.Integer _idUtilisateur) {
		this.setIdUtilisateur(_idUtilisateur);
		initialize();
	}

	public BaseUtilisateur (
		java.lang.Integer _idUtilisateur,
		vdm.allomairie.metier.Service _service,
		java.lang.Integer _actif,
		java.lang.String _libUtilisateur,
		java.lang.String _login) {

		this.setIdUtilisateur(_idUtilisateur);
		this.setService(_service);
		this.setActif(_actif);
		this.setLibUtilisateur(_libUtilisateur);
		this.setLogin(_login);
		// initialize() comes after the setters, so an override sees the service, login and other
		// given values.
		initialize();
	}

	protected void initialize () {}



	/**
	 * Cached hash, with Integer.MIN_VALUE meaning not computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer _idUtilisateur;

	// fields
	private java.util.Date _dtDerConn;
	private java.lang.String _pwdBCC;
	private java.lang.Integer _actif;
	private java.lang.String _libUtilisateur;
	private java.lang.String _loginBCC;
	private java.lang.String _login;

	// many to one
	private vdm.allomairie.metier.Service _service;

	// collections
	private java.util.Set _profils;




	public java.lang.Integer getIdUtilisateur () {
		return _idUtilisateur;
	}

	/**
	 * Set the unique identifier of this class
	 * @param _idUtilisateur the new ID
	 */
	public void setIdUtilisateur (java.lang.Integer _idUtilisateur) {
		this._idUtilisateur = _idUtilisateur;
		// Clears the cached hash so it is rebuilt from the new id.
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.util.Date getDtDerConn () {
		return _dtDerConn;
	}

	public void setDtDerConn (java.util.Date _dtDerConn) {
		this._dtDerConn = _dtDerConn;
	}



	public java.lang.String getPwdBCC () {
		return _pwdBCC;
	}

	public void setPwdBCC (java.lang.String _pwdBCC) {
		this._pwdBCC = _pwdBCC;
	}



	public java.lang.Integer getActif () {
		return _actif;
	}

	public void setActif (java.lang.Integer _actif) {
		this._actif = _actif;
	}



	public java.lang.String getLibUtilisateur () {
		return _libUtilisateur;
	}

	public void setLibUtilisateur (java.lang.String _libUtilisateur) {
		this._libUtilisateur = _libUtilisateur;
	}



	public java.lang.String getLoginBCC () {
		return _loginBCC;
	}

	public void setLoginBCC (java.lang.String _loginBCC) {
		this._loginBCC = _loginBCC;
	}



	public java.lang.String getLogin () {
		return _login;
	}

	public void setLogin (java.lang.String _login) {
		this._login = _login;
	}



	public vdm.allomairie.metier.Service getService () {
		return _service;
	}

	public void setService (vdm.allomairie.metier.Service _service) {
		this._service = _service;
	}



	/**
	 * Returns the stored set reference itself. It is null when no set was given and nothing was
	 * added.
	 */
	public java.util.Set getProfils () {
		return _profils;
	}

	/**
	 * Stores the passed set reference as is, replacing any earlier set along with its contents.
	 */
	public void setProfils (java.util.Set _profils) {
		this._profils = _profils;
	}

	public void addToProfils (Object obj) {
		// Creates an empty HashSet on the first add, so callers need not call setProfils first.
		// Adding an object already in the set leaves the set unchanged.
		if (null == this._profils) {
			this._profils = new java.util.HashSet<>();
		}
		this._profils.add(obj);
	}



	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseUtilisateur)) return false;
		else {
			BaseUtilisateur mObj = (BaseUtilisateur) obj;
			// Equal only when both ids are non-null and equal.
			if ((null != this.getIdUtilisateur()) && (null != mObj.getIdUtilisateur())) {
				return (this.getIdUtilisateur().equals(mObj.getIdUtilisateur()));
			}
		}
		return false;
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Returns the identity hash without caching while the id is null.
			if (null == this.getIdUtilisateur()) return super.hashCode();
			else {
				// Hashes the class name, a colon and the id hash, then caches the result. For
				// example, id 42 gives "<class name>:42".
				String hashStr = this.getClass().getName() + ":" + this.getIdUtilisateur().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
