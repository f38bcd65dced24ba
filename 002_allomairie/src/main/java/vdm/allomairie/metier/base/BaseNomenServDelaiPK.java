/*
 * Composite key pairing a nomenclature with a service, compared and hashed on both parts together.
 * The setters and the two-argument constructor store a part and clear the cached hash, so hashCode
 * recomputes from the current parts on its next call.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public class BaseNomenServDelaiPK implements Serializable
{
	/**
	 * Cached hash; Integer.MIN_VALUE marks it as not yet computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// default constructor
	public BaseNomenServDelaiPK() {}



	// key property mappings

	private vdm.allomairie.metier.Nomenclature _nomenclature;
	private vdm.allomairie.metier.Service _service;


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
		// Clearing the cache when a key part changes keeps a hash from outliving the part it came
		// from.
		this.hashCode = Integer.MIN_VALUE;
		this._nomenclature = nomenclature;
	}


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
		this.hashCode = Integer.MIN_VALUE;
		this._service = service;
	}



	public BaseNomenServDelaiPK(
		vdm.allomairie.metier.Nomenclature nomenclature,
		vdm.allomairie.metier.Service service)
	{
		this.setNomenclature(nomenclature);
		this.setService(service);
	}


	public boolean equals (Object obj)
	{
		if (null == obj) return false;
		// Only a NomenServDelaiPK can match, and each part must be non-null on both sides and
		// equal.
		if (!(obj instanceof vdm.allomairie.metier.NomenServDelaiPK)) return false;
		else {
			vdm.allomairie.metier.NomenServDelaiPK mObj = (vdm.allomairie.metier.NomenServDelaiPK) obj;
			if (null == this.getNomenclature() || null == mObj.getNomenclature()) return false;
			else if (!this.getNomenclature().equals(mObj.getNomenclature())) { return false; }
			if (null == this.getService() || null == mObj.getService()) return false;
			else if (!this.getService().equals(mObj.getService())) { return false; }
			return true;
		}
	}


	public int hashCode ()
	{
		if (Integer.MIN_VALUE == this.hashCode) {
			StringBuffer sb = new StringBuffer();
			// With a part missing, the identity hash is returned and nothing is cached. For part
			// hashes 7 and 12, the string "7:12:" is built and its String hash is stored.
			if (null == this.getNomenclature()) return super.hashCode();
			else sb.append(this.getNomenclature().hashCode()).append(":");
			if (null == this.getService()) return super.hashCode();
			else sb.append(this.getService().hashCode()).append(":");
			this.hashCode = sb.toString().hashCode();
		}
		return this.hashCode;
	}




}
