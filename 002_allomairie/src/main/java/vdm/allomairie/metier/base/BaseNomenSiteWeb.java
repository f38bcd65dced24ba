/*
 * Link between a nomenclature and a web site, identified by that pair instead of a single id. Both
 * setters clear the cached hash, and equals and hashCode read the same two parts, so objects equal
 * by key share a hash once both parts are set.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

/**
 * This is an object that links a nomenclature to a web site.
 *
 */
public abstract class BaseNomenSiteWeb  implements Serializable
{

	public static String PROP_ID = "id";
	public static String PROP_SITE_WEB = "siteWeb";


	// constructors
	public BaseNomenSiteWeb ()
	{
		initialize();
	}

	/**
	 * Both parts are set before the initialize hook runs, so the hook sees a complete key.
	 */
	public BaseNomenSiteWeb (vdm.allomairie.metier.Nomenclature nomenclature, vdm.allomairie.metier.SiteWeb siteWeb)
	{
		this.setNomenclature(nomenclature);
		this.setSiteWeb(siteWeb);
		initialize();
	}

	/**
	 * Empty hook, run at the end of every constructor.
	 */
	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE here means no hash is cached yet.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// composite primary key
	private vdm.allomairie.metier.Nomenclature _nomenclature;
	private vdm.allomairie.metier.SiteWeb _siteWeb;



	public vdm.allomairie.metier.Nomenclature getNomenclature ()
	{
		return _nomenclature;
	}

	/**
	 * Set the composite primary key
	 * @param nomenclature the NomenSiteWeb's composite key
	 */
	public void setNomenclature (vdm.allomairie.metier.Nomenclature nomenclature)
	{
		this._nomenclature = nomenclature;
		this.hashCode = Integer.MIN_VALUE;
	}



	/**
	 * Return the value of siteWeb
	 */
	public vdm.allomairie.metier.SiteWeb getSiteWeb ()
	{
		return _siteWeb;
	}

	/**
	 * Set the value of siteWeb
	 * @param siteWeb the new value
	 */
	public void setSiteWeb (vdm.allomairie.metier.SiteWeb siteWeb)
	{
		this._siteWeb = siteWeb;
		this.hashCode = Integer.MIN_VALUE;
	}



	public boolean equals (Object obj)
	{
		if (null == obj) return false;
		// Matches only a NomenSiteWeb whose nomenclature and site are both non-null and equal to
		// this one's; a null part on either side gives false.
		if (!(obj instanceof vdm.allomairie.metier.NomenSiteWeb)) return false;
		else {
		vdm.allomairie.metier.NomenSiteWeb mObj = (vdm.allomairie.metier.NomenSiteWeb) obj;
			if (null == this.getNomenclature() || null == mObj.getNomenclature()) return false;
			else if (!this.getNomenclature().equals(mObj.getNomenclature())) { return false; }
			if (null == this.getSiteWeb() || null == mObj.getSiteWeb()) return false;
			else if (!this.getSiteWeb().equals(mObj.getSiteWeb())) { return false; }
			return true;
		}
	}

	public int hashCode ()
	{
		if (Integer.MIN_VALUE == this.hashCode) {
			StringBuffer sb = new StringBuffer();
			// A missing part yields the identity hash, left uncached so that a part set later is
			// picked up. With part hashes 3 and 9, the cached value is the String hash of "3:9:".
			if (null == this.getNomenclature()) return super.hashCode();
			else sb.append(this.getNomenclature().hashCode()).append(":");
			if (null == this.getSiteWeb()) return super.hashCode();
			else sb.append(this.getSiteWeb().hashCode()).append(":");
			this.hashCode = sb.toString().hashCode();
		}
		return this.hashCode;
	}


	public String toString ()
	{
		return super.toString();
	}


}
