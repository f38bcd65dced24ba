/*
 * Composite key of a voie, pairing a Commune with an Integer id, with equals over both parts and a
 * cached hashCode. Each setter resets the cache before storing the new part.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public class BaseVoiePK  implements Serializable {

	// fields
	private vdm.allomairie.metier.Commune _commune;
	private java.lang.Integer _idVoie;


	// constructors
	public BaseVoiePK () {}
	
	public BaseVoiePK (
		vdm.allomairie.metier.Commune _commune,
		java.lang.Integer _idVoie) {

		this.setCommune(_commune);
		this.setIdVoie(_idVoie);
	}


	/**
	 * Cached hash. Integer.MIN_VALUE means recompute.
	 */
	private int hashCode = Integer.MIN_VALUE;


	public vdm.allomairie.metier.Commune getCommune () {
		return _commune;
	}
 
	public void setCommune (vdm.allomairie.metier.Commune _commune) {
		this.hashCode = Integer.MIN_VALUE;
		this._commune = _commune;
	}



	
	public java.lang.Integer getIdVoie () {
		return _idVoie;
	}
	
	public void setIdVoie (java.lang.Integer _idVoie) {
		this.hashCode = Integer.MIN_VALUE;
		this._idVoie = _idVoie;
	}



	public boolean equals (Object obj) {
		if (null == obj) return false;
		// Only VoiePK instances qualify. Equality needs both parts to be non-null on both sides
		// and equal.
		if (!(obj instanceof vdm.allomairie.metier.VoiePK)) return false;
		else {
			vdm.allomairie.metier.VoiePK mObj = (vdm.allomairie.metier.VoiePK) obj;
			if ((null != this.getCommune()) && (null != mObj.getCommune())) {
				if (null != this.getIdVoie() && null != mObj.getIdVoie()) {
					return (this.getCommune().equals(mObj.getCommune())
						&& this.getIdVoie().equals(mObj.getIdVoie())
					);
				}
			}
		}
		return false;
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			StringBuffer sb = new StringBuffer();
			// If either part is null, the identity hash is returned uncached. Otherwise, for
			// example a Commune hashing to 9 with idVoie 250 gives the string "9:250:", whose hash
			// is cached.
			if (null == this.getCommune()) return super.hashCode();
			else sb.append(this.getCommune().hashCode());
			sb.append(":");
			if (null == this.getIdVoie()) return super.hashCode();
			else sb.append(this.getIdVoie().hashCode());
			sb.append(":");
			this.hashCode = sb.toString().hashCode();
		}
		return this.hashCode;
	}



}
