package vdm.allomairie.metier.base;

import java.io.Serializable;

import vdm.allomairie.metier.EditionCourrierLiePK;

/**
 * Ordering entry of a linked letter, keyed by EditionCourrierLiePK; ordre takes no part in
 * equality.
 */
public abstract class BaseEditionCourrierLie implements Serializable {
	public static String PROP_ORDRE = "ordre";
	public static String PROP_ID = "id";

	// constructors
	public BaseEditionCourrierLie() {
		initialize();
	}
	
	/**
	 * Constructor for primary key
	 */
	public BaseEditionCourrierLie(EditionCourrierLiePK id) {
		this.setId(id);
		initialize();
	}
	
	/**
	 * Constructor for required fields
	 */
	public BaseEditionCourrierLie(
			EditionCourrierLiePK id,
			Integer ordre) {

			this.setId(id);
			this.setOrdre(ordre);
			initialize();
		}	

	protected void initialize () {}



	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private EditionCourrierLiePK id;

	/**
	 * Return the unique identifier of this class
     */
	public EditionCourrierLiePK getId () {
		return id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param id the new ID
	 */
	public void setId (EditionCourrierLiePK id) {
		this.id = id;
		// Resetting the cache makes the next hashCode use the new key.
		this.hashCode = Integer.MIN_VALUE;
	}




	// fields
	private Integer ordre;


	/**
	 * Return the value associated with the column: ORDRE
	 */
	public Integer getOrdre () {
		return ordre;
	}

	/**
	 * Set the value related to the column: ORDRE
	 * @param ordre the ORDRE value
	 */
	public void setOrdre (Integer ordre) {
		this.ordre = ordre;
	}




	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseEditionCourrierLie)) return false;
		else {
			BaseEditionCourrierLie mObj = (BaseEditionCourrierLie) obj;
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
