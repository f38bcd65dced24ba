package vdm.allomairie.metier.base;

import java.io.Serializable;

/**
 * Link between a nomenclature and an edition with no separate key object: the pair itself is the
 * identity.
 */
public abstract class BaseEditionNomen  implements Serializable {

	public static String PROP_ID = "id";
	public static String PROP_EDITION = "edition";


	// constructors
	public BaseEditionNomen () {
		// There is no primary-key constructor; the full constructor sets both identity fields.
		initialize();
	}


	/**
	 * Constructor for required fields
	 */
	public BaseEditionNomen (
		vdm.allomairie.metier.Nomenclature _nomenclature,
		vdm.allomairie.metier.Edition _edition) {

		this.setNomenclature(_nomenclature);
		this.setEdition(_edition);
		initialize();
	}

	protected void initialize () {}



	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private vdm.allomairie.metier.Nomenclature _nomenclature;

	/**
	 * Return the nomenclature, part of the identity of this class
     */
	public vdm.allomairie.metier.Nomenclature getNomenclature () {
		return _nomenclature;
	}

	/**
	 * Set the nomenclature, part of the identity of this class
	 * @param _nomenclature the new nomenclature
	 */
	public void setNomenclature (vdm.allomairie.metier.Nomenclature _nomenclature) {
		this._nomenclature = _nomenclature;
		this.hashCode = Integer.MIN_VALUE;
	}



	// many to one
	private vdm.allomairie.metier.Edition _edition;

	/**
	 * Return the value associated with the column: ID_EDITION
	 */
	public vdm.allomairie.metier.Edition getEdition () {
		return _edition;
	}

	/**
	 * Set the value related to the column: ID_EDITION
	 * @param _edition the ID_EDITION value
	 */
	public void setEdition (vdm.allomairie.metier.Edition _edition) {
		this._edition = _edition;
		// edition is part of the identity here, so its setter clears the cached hash as well.
		this.hashCode = Integer.MIN_VALUE;
	}







	public boolean equals (Object obj) {
		if (null == obj) return false;
		// obj must be an EditionNomen. Nomenclature and edition must each be non-null on both
		// sides and equal.
		if (!(obj instanceof vdm.allomairie.metier.EditionNomen)) return false;
		else {
			vdm.allomairie.metier.EditionNomen mObj = (vdm.allomairie.metier.EditionNomen) obj;
			if (null != this.getNomenclature() && null != mObj.getNomenclature()) {
				if (! this.getNomenclature().equals(mObj.getNomenclature())) return false;
			}
			else return false;
            if (null != this.getEdition() && null != mObj.getEdition()) {
               if (! this.getEdition().equals(mObj.getEdition())) return false;
            }
            else return false;
            return true;
		}
	}


	/**
	 * Built like the composite keys: component hashes 5 and 9 give "5:9:". A null in either
	 * returns the identity hash, uncached.
	 */
	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			StringBuffer sb = new StringBuffer();
            if (null == this.getNomenclature()) return super.hashCode();
            else {
                sb.append(this.getNomenclature().hashCode());
                sb.append(":");
            }
            if (null == this.getEdition()) return super.hashCode();
            else {
                sb.append(this.getEdition().hashCode());
                sb.append(":");
            }

            this.hashCode = sb.toString().hashCode();
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
