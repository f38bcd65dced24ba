package vdm.allomairie.metier.base;

import java.io.Serializable;

/**
 * Ordering entry of a letter within an edition, keyed by the composite EditionCourrierPK; only the
 * key counts for equality.
 */
public abstract class BaseEditionCourrier  implements Serializable {

	public static String PROP_ORDRE = "ordre";
	public static String PROP_ID = "id";


	// constructors
	public BaseEditionCourrier () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseEditionCourrier (vdm.allomairie.metier.EditionCourrierPK _id) {
		this.setId(_id);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseEditionCourrier (
		vdm.allomairie.metier.EditionCourrierPK _id,
		Integer _ordre) {

		this.setId(_id);
		this.setOrdre(_ordre);
		initialize();
	}

	protected void initialize () {}



	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private vdm.allomairie.metier.EditionCourrierPK _id;

	/**
	 * Return the unique identifier of this class
     */
	public vdm.allomairie.metier.EditionCourrierPK getId () {
		return _id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param _id the new ID
	 */
	public void setId (vdm.allomairie.metier.EditionCourrierPK _id) {
		this._id = _id;
		// Resetting the cache makes the next hashCode use the new key.
		this.hashCode = Integer.MIN_VALUE;
	}




	// fields
	private Integer _ordre;


	/**
	 * Return the value associated with the column: ORDRE
	 */
	public Integer getOrdre () {
		return _ordre;
	}

	/**
	 * Set the value related to the column: ORDRE
	 * @param _ordre the ORDRE value
	 */
	public void setOrdre (Integer _ordre) {
		this._ordre = _ordre;
	}







	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseEditionCourrier)) return false;
		else {
			BaseEditionCourrier mObj = (BaseEditionCourrier) obj;
			// Both keys must be non-null, then key equality decides; a missing key on either side
			// gives false.
			if (null != this.getId() && null != mObj.getId()) {
				return (this.getId().equals(mObj.getId()));
			}
		}
		return false;
	}


	/**
	 * Identity hash, uncached, while the key is null; afterwards the runtime class name plus the
	 * key's hash, cached until setId.
	 */
	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getId()) return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":" + this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
