package vdm.allomairie.metier.base;

import java.io.Serializable;

/**
 * This is an object that contains the delay of a nomenclature for a service.
 *
 */
public abstract class BaseNomenServDelai  implements Serializable
{

	public static String PROP_DELAI = "delai";
	public static String PROP_ID = "id";


	// constructors
	public BaseNomenServDelai ()
	{
		initialize();
	}

	public BaseNomenServDelai (vdm.allomairie.metier.NomenServDelaiPK id)
	{
		this.setId(id);
		initialize();
	}

	public BaseNomenServDelai (vdm.allomairie.metier.NomenServDelaiPK id, vdm.allomairie.metier.Delai delai)
	{
		this.setId(id);
		this.setDelai(delai);
		initialize();
	}

	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE means the hash is not yet computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// composite primary key
	private vdm.allomairie.metier.NomenServDelaiPK _id;

	// associations
	private vdm.allomairie.metier.Delai _delai;



	public vdm.allomairie.metier.NomenServDelaiPK getId ()
	{
		return _id;
	}

	/**
	 * Set the composite primary key
	 * @param id the NomenServDelai's composite key
	 */
	public void setId (vdm.allomairie.metier.NomenServDelaiPK id)
	{
		this._id = id;
		// The hash is derived from the key, so a new key clears the cache.
		this.hashCode = Integer.MIN_VALUE;
	}



	/**
	 * Return the value of delai
	 */
	public vdm.allomairie.metier.Delai getDelai ()
	{
		return _delai;
	}

	/**
	 * Set the value of delai
	 * @param delai the new value
	 */
	public void setDelai (vdm.allomairie.metier.Delai delai)
	{
		this._delai = delai;
	}



	public boolean equals (Object obj)
	{
		if (null == obj) return false;
		if (!(obj instanceof BaseNomenServDelai)) return false;
		else {
		BaseNomenServDelai mObj = (BaseNomenServDelai) obj;
			// Equality is the composite key's equality; a missing key on either side means not
			// equal.
			if (null == this.getId() || null == mObj.getId()) return false;
			else return (this.getId().equals(mObj.getId()));
		}
	}

	public int hashCode ()
	{
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without a key the identity hash is returned, uncached.
			if (null == this.getId()) return super.hashCode();
			else {
				// Class name plus the key's own hash, e.g. "<class name>:42" for key hash 42.
				String hashStr = this.getClass().getName() + ":" + this.getId().hashCode();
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
