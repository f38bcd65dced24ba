package vdm.allomairie.metier.base;

import java.io.Serializable;

/**
 * This is an object that links a nomenclature to a service.
 */
public abstract class BaseNomenService implements Serializable
{

	/**
	 * Property names matching the getters below, for lookups by name.
	 */
	public static String PROP_SERVICE = "service";
	public static String PROP_NOMENCLATURE = "nomenclature";
	public static String PROP_COMMUNE = "commune";
	public static String PROP_POUR_INFO = "pourInfo";
	public static String PROP_DEFAUT = "defaut";
	public static String PROP_ID_NOMEN_SERVICE = "idNomenService";
	public static String PROP_NOMEN_SERVICE_PARENT = "nomenServiceParent";


	// constructors
	public BaseNomenService ()
	{
		initialize();
	}

	public BaseNomenService (java.lang.Integer idNomenService)
	{
		this.setIdNomenService(idNomenService);
		initialize();
	}

	/**
	 * Parent link and commune are not set here and stay null until their setters run.
	 */
	public BaseNomenService (java.lang.Integer idNomenService, vdm.allomairie.metier.Nomenclature nomenclature, vdm.allomairie.metier.Service service, java.lang.Integer defaut, java.lang.Integer pourInfo)
	{
		this.setIdNomenService(idNomenService);
		this.setNomenclature(nomenclature);
		this.setService(service);
		this.setDefaut(defaut);
		this.setPourInfo(pourInfo);
		// Called last so a subclass hook sees the values already set.
		initialize();
	}

	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE marks the hash as not computed yet; a real hash of that value is
	 * recomputed on each call.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer _idNomenService;

	// fields
	private java.lang.Integer _defaut;
	private java.lang.Integer _pourInfo;

	// associations
	private vdm.allomairie.metier.NomenService _nomenServiceParent;
	private vdm.allomairie.metier.Nomenclature _nomenclature;
	private vdm.allomairie.metier.Service _service;
	private vdm.allomairie.metier.Commune _commune;



	/**
	 * Return the unique identifier of this class
	 */
	public java.lang.Integer getIdNomenService ()
	{
		return _idNomenService;
	}

	/**
	 * Set the unique identifier of this class
	 * @param idNomenService the new ID
	 */
	public void setIdNomenService (java.lang.Integer idNomenService)
	{
		this._idNomenService = idNomenService;
		// The cached hash depends on the id, so a new id clears it.
		this.hashCode = Integer.MIN_VALUE;
	}




	/**
	 * Return the value of defaut
	 */
	public java.lang.Integer getDefaut ()
	{
		return _defaut;
	}

	/**
	 * Set the value of defaut
	 * @param defaut the new value
	 */
	public void setDefaut (java.lang.Integer defaut)
	{
		this._defaut = defaut;
	}



	/**
	 * Return the value of pourInfo
	 */
	public java.lang.Integer getPourInfo ()
	{
		return _pourInfo;
	}

	/**
	 * Set the value of pourInfo
	 * @param pourInfo the new value
	 */
	public void setPourInfo (java.lang.Integer pourInfo)
	{
		this._pourInfo = pourInfo;
	}



	/**
	 * Return the parent link
	 */
	public vdm.allomairie.metier.NomenService getNomenServiceParent ()
	{
		return _nomenServiceParent;
	}

	/**
	 * Set the parent link
	 * @param nomenServiceParent the new value
	 */
	public void setNomenServiceParent (vdm.allomairie.metier.NomenService nomenServiceParent)
	{
		this._nomenServiceParent = nomenServiceParent;
	}



	/**
	 * Return the value of nomenclature
	 */
	public vdm.allomairie.metier.Nomenclature getNomenclature ()
	{
		return _nomenclature;
	}

	/**
	 * Set the value of nomenclature
	 * @param nomenclature the new value
	 */
	public void setNomenclature (vdm.allomairie.metier.Nomenclature nomenclature)
	{
		this._nomenclature = nomenclature;
	}



	/**
	 * Return the value of service
	 */
	public vdm.allomairie.metier.Service getService ()
	{
		return _service;
	}

	/**
	 * Set the value of service
	 * @param service the new value
	 */
	public void setService (vdm.allomairie.metier.Service service)
	{
		this._service = service;
	}



	/**
	 * Return the value of commune
	 */
	public vdm.allomairie.metier.Commune getCommune ()
	{
		return _commune;
	}

	/**
	 * Set the value of commune
	 * @param commune the new value
	 */
	public void setCommune (vdm.allomairie.metier.Commune commune)
	{
		this._commune = commune;
	}



	public boolean equals (Object obj)
	{
		if (null == obj) return false;
		if (!(obj instanceof BaseNomenService)) return false;
		else {
			BaseNomenService mObj = (BaseNomenService) obj;
			// Only the id counts: fields and links are ignored, and a missing id on either side
			// means not equal.
			if (null == this.getIdNomenService() || null == mObj.getIdNomenService()) return false;
			else return (this.getIdNomenService().equals(mObj.getIdNomenService()));
		}
	}

	public int hashCode ()
	{
		if (Integer.MIN_VALUE == this.hashCode) {
			// No id: identity hash, not cached, so the value changes once an id is set.
			if (null == this.getIdNomenService()) return super.hashCode();
			else {
				// Example: id 3 gives "<class name>:3" before hashing.
				String hashStr = this.getClass().getName() + ":" + this.getIdNomenService().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString ()
	{
		return super.toString();
	}


}
