/*
 * Composite key of a troncon, made of an Integer id and a Voie, with equals over both parts and a
 * cached hashCode. Each setter resets the cache before storing its part, so the hash always
 * follows the current parts.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public class BaseTronconPK  implements Serializable {

	// fields
	private java.lang.Integer _idTroncon;
	private vdm.allomairie.metier.Voie _voie;


	// constructors
	public BaseTronconPK () {}
	
	public BaseTronconPK (
		java.lang.Integer _idTroncon,
		vdm.allomairie.metier.Voie _voie) {

		this.setIdTroncon(_idTroncon);
		this.setVoie(_voie);
	}


	/**
	 * Cached hash. Integer.MIN_VALUE means it must be recomputed.
	 */
	private int hashCode = Integer.MIN_VALUE;


	public java.lang.Integer getIdTroncon () {
		return _idTroncon;
	}
 
	public void setIdTroncon (java.lang.Integer _idTroncon) {
		this.hashCode = Integer.MIN_VALUE;
		this._idTroncon = _idTroncon;
	}



	
	public vdm.allomairie.metier.Voie getVoie () {
		return _voie;
	}
	
	public void setVoie (vdm.allomairie.metier.Voie _voie) {
		this.hashCode = Integer.MIN_VALUE;
		this._voie = _voie;
	}



	public boolean equals (Object obj) {
		if (null == obj) return false;
		// Accepts only TronconPK instances. It returns true only when both parts are non-null on
		// both sides and equal.
		if (!(obj instanceof vdm.allomairie.metier.TronconPK)) return false;
		else {
			vdm.allomairie.metier.TronconPK mObj = (vdm.allomairie.metier.TronconPK) obj;
			if ((null != this.getIdTroncon()) && (null != mObj.getIdTroncon())) {
				if (null != this.getVoie() && null != mObj.getVoie()) {
					return (this.getIdTroncon().equals(mObj.getIdTroncon())
						&& this.getVoie().equals(mObj.getVoie())
					);
				}
			}
		}
		return false;
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			StringBuffer sb = new StringBuffer();
			// If either part is null, the method returns the identity hash without caching.
			// Otherwise, for example with idTroncon 12 and a Voie hashing to 40, the string
			// "12:40:" is hashed and cached.
			if (null == this.getIdTroncon()) return super.hashCode();
			else sb.append(this.getIdTroncon().hashCode());
			sb.append(":");
			if (null == this.getVoie()) return super.hashCode();
			else sb.append(this.getVoie().hashCode());
			sb.append(":");
			this.hashCode = sb.toString().hashCode();
		}
		return this.hashCode;
	}



}
