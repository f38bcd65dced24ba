package vdm.allomairie.metier.base;

import java.io.Serializable;

import vdm.allomairie.metier.Objet;
import vdm.allomairie.metier.ObjetCondPK;

/**
 * Composite key of an ordre Integer and an Objet. Both must be set for equality or for a cached
 * hash.
 */
public class BaseObjetCondPK  implements Serializable {


	// constructors
	public BaseObjetCondPK () {}
	
	public BaseObjetCondPK (
		Integer _ordre,
		Objet _objet) {

		this.setOrdre(_ordre);
		this.setObjet(_objet);
	}






	private int hashCode = Integer.MIN_VALUE;

	// fields
	private Integer _ordre;

	private Objet _objet;




	/**
	 * Return the value associated with the column: ORDRE
	 */
	public Integer getOrdre () {
		return _ordre;
	}

	/**
	 * Set the value related to the column: ORDRE
	 * @param ordre the ORDRE value
	 */
	public void setOrdre (Integer ordre) {
		this.hashCode = Integer.MIN_VALUE;
		this._ordre = ordre;
	}



	/**
	 * Return the value associated with the column: OBJET
	 */
	public Objet getObjet () {
		return _objet;
	}

	/**
	 * Set the value related to the column: OBJET
	 * @param objet the OBJET value
	 */
	public void setObjet (Objet objet) {
		this.hashCode = Integer.MIN_VALUE;
		this._objet = objet;
	}




	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		// Only ObjetCondPK instances can match. ordre and objet must be non-null on both sides and
		// equal.
		if (!(obj instanceof ObjetCondPK)) return false;
		else {
			ObjetCondPK mObj = (ObjetCondPK) obj;
			if (null != this.getOrdre() && null != mObj.getOrdre()) {
				if (!this.getOrdre().equals(mObj.getOrdre())) {
					return false;
				}
				else {
					if (null != this.getObjet() && null != mObj.getObjet()) {
						if (!this.getObjet().equals(mObj.getObjet())) {
							return false;
						}
						else {
							return true;
						}
					}
					else {

						return false;
					}
				}
			}
			else {

				return false;
			}
		}
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode () {
		// Integer hashes to its value, so ordre 3 with an objet hashing to 5 gives "3:5:", whose
		// hash is cached. A missing part returns the identity hash uncached.
		if (Integer.MIN_VALUE == this.hashCode) {
			StringBuffer sb = new StringBuffer();
			if (null != this.getOrdre()) {
				sb.append(this.getOrdre().hashCode()).append(":");

			}
			else {
				return super.hashCode();
			}

			if (null != this.getObjet()) {
				sb.append(this.getObjet().hashCode()).append(":");

			}
			else {
				return super.hashCode();
			}

			this.hashCode = sb.toString().hashCode();
		}

		return this.hashCode;
	}






}
