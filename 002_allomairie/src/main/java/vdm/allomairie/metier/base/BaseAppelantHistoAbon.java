/*
 * Abstract serializable base for a record that pairs an Integer value with an Appelant, a creating
 * Utilisateur and a creation date, keyed by an Integer id. The constructors set values through the
 * setters and finish with the no-op initialize hook. Equality and hashing depend on the id alone,
 * and the hash is cached between id changes.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseAppelantHistoAbon  implements Serializable {

	/**
	 * Each constant is the bean property name used by the matching accessor, for example
	 * "abonAppelantHistoAbon" for getAbonAppelantHistoAbon.
	 */
	public static String PROP_APPELANT = "appelant";
	public static String PROP_DT_CREATION = "dtCreation";
	public static String PROP_ABON_APPELANT_HISTO_ABON = "abonAppelantHistoAbon";
	public static String PROP_ID_APPELANT_HISTO_ABON = "idAppelantHistoAbon";
	public static String PROP_CREATEUR = "createur";


	// constructors
	public BaseAppelantHistoAbon () {
		// initialize comes last so a subclass override sees whatever the constructor stored.
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseAppelantHistoAbon (java.lang.Integer idAppelantHistoAbon) {
		this.setIdAppelantHistoAbon(idAppelantHistoAbon);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseAppelantHistoAbon (
		java.lang.Integer idAppelantHistoAbon,
		vdm.allomairie.metier.Utilisateur createur,
		vdm.allomairie.metier.Appelant appelant,
		java.util.Date dtCreation,
		java.lang.Integer abonAppelantHistoAbon) {

		// None of these arguments is validated; a null id leaves equals always false for this
		// object until an id is set.
		this.setIdAppelantHistoAbon(idAppelantHistoAbon);
		this.setCreateur(createur);
		this.setAppelant(appelant);
		this.setDtCreation(dtCreation);
		this.setAbonAppelantHistoAbon(abonAppelantHistoAbon);
		initialize();
	}

	protected void initialize () {}



	/**
	 * Holds the computed hash; Integer.MIN_VALUE is the not-yet-computed marker, which
	 * setIdAppelantHistoAbon restores.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer _idAppelantHistoAbon;

	// fields
	private java.util.Date _dtCreation;
	/**
	 * This is a wrapped Integer, so it can be null, unlike a primitive int field.
	 */
	private java.lang.Integer _abonAppelantHistoAbon;

	// many to one
	private vdm.allomairie.metier.Utilisateur _createur;
	private vdm.allomairie.metier.Appelant _appelant;



	/**
	 * Return the unique identifier of this class
     */
	public java.lang.Integer getIdAppelantHistoAbon () {
		return _idAppelantHistoAbon;
	}

	/**
	 * Set the unique identifier of this class
	 * @param idAppelantHistoAbon the new ID
	 */
	public void setIdAppelantHistoAbon (java.lang.Integer idAppelantHistoAbon) {
		this._idAppelantHistoAbon = idAppelantHistoAbon;
		// The hash is reset here because the id is the only value hashCode reads; other setters
		// leave the cache alone.
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.util.Date getDtCreation () {
		return _dtCreation;
	}

	public void setDtCreation (java.util.Date dtCreation) {
		this._dtCreation = dtCreation;
	}



	public java.lang.Integer getAbonAppelantHistoAbon () {
		return _abonAppelantHistoAbon;
	}

	public void setAbonAppelantHistoAbon (java.lang.Integer abonAppelantHistoAbon) {
		this._abonAppelantHistoAbon = abonAppelantHistoAbon;
	}



	public vdm.allomairie.metier.Utilisateur getCreateur () {
		return _createur;
	}

	public void setCreateur (vdm.allomairie.metier.Utilisateur createur) {
		this._createur = createur;
	}



	public vdm.allomairie.metier.Appelant getAppelant () {
		return _appelant;
	}

	public void setAppelant (vdm.allomairie.metier.Appelant appelant) {
		this._appelant = appelant;
	}



	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseAppelantHistoAbon)) return false;
		else {
			BaseAppelantHistoAbon mObj = (BaseAppelantHistoAbon) obj;
			// Both keys must be non-null and equal; any null key makes the method return false.
			if (null != this.getIdAppelantHistoAbon() && null != mObj.getIdAppelantHistoAbon()) {
				return (this.getIdAppelantHistoAbon().equals(mObj.getIdAppelantHistoAbon()));
			}
		}

		return false;
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// An entry without an id gets its identity hash, which is not cached, so its hash
			// changes once an id is assigned.
			if (null == this.getIdAppelantHistoAbon()) return super.hashCode();
			else {
				// For example, key 12 gives the runtime class name plus ":12", and the hash of
				// that string is cached.
				String hashStr = this.getClass().getName() + ":" + this.getIdAppelantHistoAbon().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Returns Object's default form, class name and identity hash, rather than any field
		// values.
		return super.toString();
	}



}
