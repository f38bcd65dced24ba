package vdm.allomairie.metier.base;

import java.io.Serializable;

/**
 * This is an object that contains the data of a nomenclature info.
 */
public abstract class BaseNomenInfo implements Serializable
{

	/**
	 * Property names matching the getters below, for lookups by name.
	 */
	public static String PROP_DT_CREATION = "dtCreation";
	public static String PROP_NOMENCLATURE = "nomenclature";
	public static String PROP_ID_NOMEN_INFO = "idNomenInfo";
	public static String PROP_TXT = "txt";
	public static String PROP_CREATEUR = "createur";


	// constructors
	public BaseNomenInfo ()
	{
		initialize();
	}

	public BaseNomenInfo (java.lang.Integer idNomenInfo)
	{
		this.setIdNomenInfo(idNomenInfo);
		initialize();
	}

	public BaseNomenInfo (java.lang.Integer idNomenInfo, vdm.allomairie.metier.Utilisateur createur, vdm.allomairie.metier.Nomenclature nomenclature, java.util.Date dtCreation, java.lang.String txt)
	{
		this.setIdNomenInfo(idNomenInfo);
		this.setCreateur(createur);
		this.setNomenclature(nomenclature);
		this.setDtCreation(dtCreation);
		this.setTxt(txt);
		// Called last so a subclass hook sees the values already set.
		initialize();
	}

	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE marks the hash as not yet computed; a real hash equal to it is just
	 * recomputed on each call.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer _idNomenInfo;

	// fields
	private java.util.Date _dtCreation;
	private java.lang.String _txt;

	// associations
	private vdm.allomairie.metier.Utilisateur _createur;
	private vdm.allomairie.metier.Nomenclature _nomenclature;



	/**
	 * Return the unique identifier of this class
	 */
	public java.lang.Integer getIdNomenInfo ()
	{
		return _idNomenInfo;
	}

	/**
	 * Set the unique identifier of this class
	 * @param idNomenInfo the new ID
	 */
	public void setIdNomenInfo (java.lang.Integer idNomenInfo)
	{
		this._idNomenInfo = idNomenInfo;
		// The cached hash depends on the id, so changing the id must clear it.
		this.hashCode = Integer.MIN_VALUE;
	}




	/**
	 * Return the value of dtCreation
	 */
	public java.util.Date getDtCreation ()
	{
		return _dtCreation;
	}

	/**
	 * Set the value of dtCreation
	 * @param dtCreation the new value
	 */
	public void setDtCreation (java.util.Date dtCreation)
	{
		this._dtCreation = dtCreation;
	}



	/**
	 * Return the value of txt
	 */
	public java.lang.String getTxt ()
	{
		return _txt;
	}

	/**
	 * Set the value of txt
	 * @param txt the new value
	 */
	public void setTxt (java.lang.String txt)
	{
		this._txt = txt;
	}



	/**
	 * Return the value of createur
	 */
	public vdm.allomairie.metier.Utilisateur getCreateur ()
	{
		return _createur;
	}

	/**
	 * Set the value of createur
	 * @param createur the new value
	 */
	public void setCreateur (vdm.allomairie.metier.Utilisateur createur)
	{
		this._createur = createur;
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



	public boolean equals (Object obj)
	{
		if (null == obj) return false;
		if (!(obj instanceof BaseNomenInfo)) return false;
		else {
			BaseNomenInfo mObj = (BaseNomenInfo) obj;
			// Equality rests on the id alone; if either side has no id the objects never compare
			// equal.
			if (null == this.getIdNomenInfo() || null == mObj.getIdNomenInfo()) return false;
			else return (this.getIdNomenInfo().equals(mObj.getIdNomenInfo()));
		}
	}

	public int hashCode ()
	{
		if (Integer.MIN_VALUE == this.hashCode) {
			// With no id the identity hash is returned and not cached, so the value changes once
			// an id is set.
			if (null == this.getIdNomenInfo()) return super.hashCode();
			else {
				// The class name is part of the hashed string: id 5 gives "<class name>:5".
				String hashStr = this.getClass().getName() + ":" + this.getIdNomenInfo().hashCode();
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
