package vdm.allomairie.metier.base;

import java.io.Serializable;

/**
 * This is an object that contains the composite key of an ecole.
 */
public  class BaseEcolePK
	implements Serializable
{
	/**
	 * Integer.MIN_VALUE marks the cached hash as not yet computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// fields
	private vdm.allomairie.metier.Commune _commune;
	private java.lang.String _codeAcad;


	// constructors
	public BaseEcolePK () {}
	
	public BaseEcolePK (
		vdm.allomairie.metier.Commune commune,
		java.lang.String codeAcad)
	{
		this.setCommune(commune);
		this.setCodeAcad(codeAcad);
	}


	/**
	 * Return the commune value
	 */
	public vdm.allomairie.metier.Commune getCommune () {
		return _commune;
	}

	/**
	 * Set the commune value
	 * @param commune the new commune value
	 */
	public void setCommune (vdm.allomairie.metier.Commune commune) {
		// Both parts feed the hash, so each setter clears the cache.
		this.hashCode = Integer.MIN_VALUE;
		this._commune = commune;
	}



	/**
	 * Return the codeAcad value
	 */
	public java.lang.String getCodeAcad () {
		return _codeAcad;
	}

	/**
	 * Set the codeAcad value
	 * @param codeAcad the new codeAcad value
	 */
	public void setCodeAcad (java.lang.String codeAcad) {
		this.hashCode = Integer.MIN_VALUE;
		this._codeAcad = codeAcad;
	}



	/**
	 * Compares both key parts; a missing part on either side makes the keys unequal.
	 */
	public boolean equals (Object obj)
	{
		if (obj == null) { return false; }
		else if (!(obj instanceof vdm.allomairie.metier.EcolePK)) { return false; }
		else {
			// Only EcolePK instances can compare equal; a null commune or codeAcad on either side
			// yields false.
			vdm.allomairie.metier.EcolePK mObj = (vdm.allomairie.metier.EcolePK) obj;
			if (null == this.getCommune() || null == mObj.getCommune()) return false;
			else if (!this.getCommune().equals(mObj.getCommune())) return false;
			else if (null == this.getCodeAcad() || null == mObj.getCodeAcad()) return false;
			else if (!this.getCodeAcad().equals(mObj.getCodeAcad())) return false;
			
			return true;
		}
	}


	/**
	 * Returns a hash code value for this object.
	 * {@link java.lang.Object#hashCode()}
	 */
	public int hashCode ()
	{
		if(Integer.MIN_VALUE == this.hashCode)
		{
			// Part hashes are joined with ":" and the string is hashed. For hashes 8 and 41, the
			// string is "8:41:".
			StringBuffer sb = new StringBuffer();
			
			// If either part is null, the identity hash is returned uncached, so the value changes
			// once both parts are set.
			if (null == this.getCommune()) return super.hashCode();
			else {
				sb.append(this.getCommune().hashCode());
				sb.append(":");
			}
			
			if (null == this.getCodeAcad()) return super.hashCode();
			else {
				sb.append(this.getCodeAcad().hashCode());
				sb.append(":");
			}
			this.hashCode = sb.toString().hashCode();
		}
		return this.hashCode;
	}

}
