package vdm.allomairie.metier.base;

import java.io.Serializable;

/**
 * This is an object that contains the data of a nomenclature theme.
 */
public abstract class BaseNomenTheme implements Serializable
{

	/**
	 * Property names matching the getters below, for lookups by name.
	 */
	public static String PROP_LIB_NOMEN_THEME = "libNomenTheme";
	public static String PROP_ID_NOMEN_THEME = "idNomenTheme";


	// constructors
	public BaseNomenTheme ()
	{
		initialize();
	}

	public BaseNomenTheme (java.lang.Integer idNomenTheme)
	{
		this.setIdNomenTheme(idNomenTheme);
		initialize();
	}

	public BaseNomenTheme (java.lang.Integer idNomenTheme, java.lang.String libNomenTheme)
	{
		this.setIdNomenTheme(idNomenTheme);
		this.setLibNomenTheme(libNomenTheme);
		initialize();
	}

	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE marks the hash as not yet computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer _idNomenTheme;

	// fields
	private java.lang.String _libNomenTheme;



	/**
	 * Return the unique identifier of this class
	 */
	public java.lang.Integer getIdNomenTheme ()
	{
		return _idNomenTheme;
	}

	/**
	 * Set the unique identifier of this class
	 * @param idNomenTheme the new ID
	 */
	public void setIdNomenTheme (java.lang.Integer idNomenTheme)
	{
		this._idNomenTheme = idNomenTheme;
		// The cached hash depends on the id, so a new id clears it.
		this.hashCode = Integer.MIN_VALUE;
	}




	/**
	 * Return the value of libNomenTheme
	 */
	public java.lang.String getLibNomenTheme ()
	{
		return _libNomenTheme;
	}

	/**
	 * Set the value of libNomenTheme
	 * @param libNomenTheme the new value
	 */
	public void setLibNomenTheme (java.lang.String libNomenTheme)
	{
		this._libNomenTheme = libNomenTheme;
	}



	public boolean equals (Object obj)
	{
		if (null == obj) return false;
		if (!(obj instanceof BaseNomenTheme)) return false;
		else {
			BaseNomenTheme mObj = (BaseNomenTheme) obj;
			// Only the id counts, not libNomenTheme; a missing id on either side means not equal.
			if (null == this.getIdNomenTheme() || null == mObj.getIdNomenTheme()) return false;
			else return (this.getIdNomenTheme().equals(mObj.getIdNomenTheme()));
		}
	}

	public int hashCode ()
	{
		if (Integer.MIN_VALUE == this.hashCode) {
			// No id: identity hash, not cached.
			if (null == this.getIdNomenTheme()) return super.hashCode();
			else {
				// Example: id 8 gives "<class name>:8" before hashing.
				String hashStr = this.getClass().getName() + ":" + this.getIdNomenTheme().hashCode();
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
