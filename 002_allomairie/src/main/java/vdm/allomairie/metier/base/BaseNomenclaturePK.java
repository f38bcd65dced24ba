package vdm.allomairie.metier.base;

import java.io.Serializable;

import vdm.allomairie.metier.NomenclaturePK;
import vdm.allomairie.metier.Objet;
import vdm.allomairie.metier.Probleme;

/**
 * Composite key made of a Probleme and an Objet. Both parts must be set for equality or for a
 * cached hash.
 */
public class BaseNomenclaturePK  implements Serializable {


	// constructors
	public BaseNomenclaturePK () {}
	
	public BaseNomenclaturePK (
		Probleme _probleme,
		Objet _objet) {

		this.setProbleme(_probleme);
		this.setObjet(_objet);
	}






	private int hashCode = Integer.MIN_VALUE;

	// fields
	private Probleme _probleme;

	private Objet _objet;




	/**
	 * Return the value associated with the column: PROBLEME
	 */
	public Probleme getProbleme () {
		return _probleme;
	}

	/**
	 * Set the value related to the column: PROBLEME
	 * @param probleme the PROBLEME value
	 */
	public void setProbleme (Probleme probleme) {
		// The cache is cleared before the new part is stored, so the next hashCode() reflects it.
		this.hashCode = Integer.MIN_VALUE;
		this._probleme = probleme;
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
		// Only NomenclaturePK instances can match. Both parts must be non-null on both sides and
		// equal, so two keys that both lack a part are unequal.
		if (!(obj instanceof NomenclaturePK)) return false;
		else {
			NomenclaturePK mObj = (NomenclaturePK) obj;
			if (null != this.getProbleme() && null != mObj.getProbleme()) {
				if (!this.getProbleme().equals(mObj.getProbleme())) {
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
		// Built from both parts' hashes: 12 and 34 give the string "12:34:", whose hash is cached.
		// If either part is null, the identity hash is returned and not cached.
		if (Integer.MIN_VALUE == this.hashCode) {
			StringBuffer sb = new StringBuffer();
			if (null != this.getProbleme()) {
				sb.append(this.getProbleme().hashCode()).append(":");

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
