/*
 * Abstract base for a web-site entry keyed by an Integer id, holding a label, a url string and an
 * integer operateur value. equals compares only ids. hashCode combines the runtime class name with
 * the id and caches the result until setIdSiteWeb clears it. Constructors assign values through
 * the setters and call the overridable initialize hook last.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseSiteWeb  implements Serializable {

	public static String PROP_LIB_SITE_WEB = "libSiteWeb";
	public static String PROP_URL = "url";
	public static String PROP_ID_SITE_WEB = "idSiteWeb";
	public static String PROP_OPERATEUR = "operateur";


	// constructors
	public BaseSiteWeb () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseSiteWeb (java.lang.Integer _idSiteWeb) {
		this.setIdSiteWeb(_idSiteWeb);
		initialize();
	}

  /**
   * Full constructor. The setters run before initialize, so a subclass hook sees every value.
   */
  public BaseSiteWeb(java.lang.Integer _idSiteWeb, java.lang.String _libSiteWeb, java.lang.String _url, java.lang.Integer _operateur) {

		this.setIdSiteWeb(_idSiteWeb);
		this.setLibSiteWeb(_libSiteWeb);
		this.setUrl(_url);
		this.setOperateur(_operateur);
		initialize();
	}

	/**
	 * Empty hook for subclasses. Every constructor calls it once, as its last step.
	 */
	protected void initialize () {}



	/**
	 * Cached hash. Integer.MIN_VALUE marks it as not computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer _idSiteWeb;

	// fields
	private java.lang.String _libSiteWeb;
	private java.lang.String _url;
	private java.lang.Integer _operateur;



	/**
	 * Return the unique identifier of this class
	 */
	public java.lang.Integer getIdSiteWeb () {
		return _idSiteWeb;
	}

	/**
	 * Set the unique identifier of this class
	 * @param _idSiteWeb the new ID
	 */
	public void setIdSiteWeb (java.lang.Integer _idSiteWeb) {
		this._idSiteWeb = _idSiteWeb;
		// The id is the only input to the hash, so only this setter clears the cache.
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.lang.String getLibSiteWeb () {
		return _libSiteWeb;
	}

	public void setLibSiteWeb (java.lang.String _libSiteWeb) {
		this._libSiteWeb = _libSiteWeb;
	}



	public java.lang.String getUrl () {
		return _url;
	}

	public void setUrl (java.lang.String _url) {
		this._url = _url;
	}



	public java.lang.Integer getOperateur () {
		return _operateur;
	}

	public void setOperateur (java.lang.Integer _operateur) {
		this._operateur = _operateur;
	}




	public boolean equals (Object obj) {
		if (null == obj) return false;
		// Any BaseSiteWeb subclass is accepted, so instances of different subclasses with the same
		// id compare equal.
		if (!(obj instanceof BaseSiteWeb)) return false;
		else {
			BaseSiteWeb _siteweb = (BaseSiteWeb) obj;
			// A null id on either side makes the objects unequal, even an instance compared with
			// itself.
			if ((null == this.getIdSiteWeb()) || (null == _siteweb.getIdSiteWeb())) return false;
			else if ((this.getIdSiteWeb().equals(_siteweb.getIdSiteWeb()))) return true;
		}
		return false;
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without an id, the identity hash is returned uncached, so the value differs after an
			// id is set.
			if (null == this.getIdSiteWeb()) return super.hashCode();
			else {
				// Example: id 7 gives the runtime class name followed by ":7", and that string's
				// hash is cached.
				String hashStr = this.getClass().getName() + ":" + this.getIdSiteWeb().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
