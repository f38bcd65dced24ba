package vdm.allomairie.metier.base;

import java.io.Serializable;

/**
 * Record entry within an edition, keyed by EditionFichePK. Bordereau and edition type are required
 * by the full constructor but play no part in equality or hash.
 */
public abstract class BaseEditionFiche  implements Serializable {

	public static String PROP_BORDEREAU = "bordereau";
	public static String PROP_EDITIONTYPE = "editiontype";
	public static String PROP_ID = "id";


	// constructors
	public BaseEditionFiche () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseEditionFiche (vdm.allomairie.metier.EditionFichePK _id) {
		this.setId(_id);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseEditionFiche (
		vdm.allomairie.metier.EditionFichePK _id,
		vdm.allomairie.metier.Bordereau _bordereau,
		vdm.allomairie.metier.EditionType _editiontype) {

		this.setId(_id);
		this.setBordereau(_bordereau);
		this.setEditiontype(_editiontype);
		initialize();
	}

	protected void initialize () {}



	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private vdm.allomairie.metier.EditionFichePK _id;

	/**
	 * Return the unique identifier of this class
     */
	public vdm.allomairie.metier.EditionFichePK getId () {
		return _id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param _id the new ID
	 */
	public void setId (vdm.allomairie.metier.EditionFichePK _id) {
		this._id = _id;
		// Resetting the cache makes the next hashCode use the new key.
		this.hashCode = Integer.MIN_VALUE;
	}




	// many to one
	private vdm.allomairie.metier.Bordereau _bordereau;

	/**
	 * Return the value associated with the column: ID_BORDEREAU
	 */
	public vdm.allomairie.metier.Bordereau getBordereau () {
		return _bordereau;
	}

	/**
	 * Set the value related to the column: ID_BORDEREAU
	 * @param _bordereau the ID_BORDEREAU value
	 */
	public void setBordereau (vdm.allomairie.metier.Bordereau _bordereau) {
		this._bordereau = _bordereau;
	}



	private vdm.allomairie.metier.EditionType _editiontype;

	/**
	 * Return the value associated with the column: ID_EDITION_TYPE
	 */
	public vdm.allomairie.metier.EditionType getEditiontype () {
		return _editiontype;
	}

	/**
	 * Set the value related to the column: ID_EDITION_TYPE
	 * @param _editiontype the ID_EDITION_TYPE value
	 */
	public void setEditiontype (vdm.allomairie.metier.EditionType _editiontype) {
		this._editiontype = _editiontype;
	}







	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseEditionFiche)) return false;
		else {
			BaseEditionFiche mObj = (BaseEditionFiche) obj;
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
