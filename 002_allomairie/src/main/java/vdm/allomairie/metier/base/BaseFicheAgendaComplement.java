/*
 * Holds a complement entry keyed by a composite FicheAgendaComplementPK object, together with a
 * float price and an Integer count. There is no initialize() hook. Equality and hashing go through
 * the key object's own equals and hashCode.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseFicheAgendaComplement  implements Serializable{

	// constructors
	public BaseFicheAgendaComplement () {}
	
	/**
	 * Constructor for primary key
	 */
	public BaseFicheAgendaComplement (vdm.allomairie.metier.FicheAgendaComplementPK id) {
		this.setId(id);
	}
	
	/**
	 * Constructor for required fields
	 */
	public BaseFicheAgendaComplement (
		vdm.allomairie.metier.FicheAgendaComplementPK id,
		float prixComplement,
		java.lang.Integer nombreComplement) {

		// The price and count go through their setters after the key.
		this.setId(id);
		this.setPrixComplement(prixComplement);
		this.setNombreComplement(nombreComplement);
	}

	public static String PROP_ID = "id";
	public static String PROP_PRIX_COMPLEMENT = "prixComplement";
	public static String PROP_NOMBRE_COMPLEMENT = "nombreComplement";

	// private fields
	private int hashCode = Integer.MIN_VALUE;
	
	// primary key
	private vdm.allomairie.metier.FicheAgendaComplementPK id;
	
	// fields
	private float prixComplement;
	/**
	 * prixComplement is a primitive and defaults to 0.0. nombreComplement is an Integer and stays
	 * null until it is set.
	 */
	private java.lang.Integer nombreComplement;
	
	/**
	 * Return the unique identifier of this class
	 */
 	public vdm.allomairie.metier.FicheAgendaComplementPK getId() {
		return id;
	}
	
	/**
	 * Set the unique identifier of this class
	 * @param id the new ID
	 */
	public void setId (vdm.allomairie.metier.FicheAgendaComplementPK id) {
		this.id = id;
		// Resetting the cache makes hashCode recompute from the new key object.
		this.hashCode = Integer.MIN_VALUE;
	}
	
	 public float getPrixComplement() {
		return prixComplement;
	}
	 public void setPrixComplement(float prixComplement) {
		this.prixComplement = prixComplement;
	}
	 public java.lang.Integer getNombreComplement() {
		return nombreComplement;
	}
	
	 public void setNombreComplement (java.lang.Integer nombreComplement) {
		this.nombreComplement = nombreComplement;
	}
	public boolean equals(Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseFicheAgendaComplement)) return false;
		else {
			BaseFicheAgendaComplement mObj = (BaseFicheAgendaComplement) obj;
			// Unless both keys are present the result is false. Otherwise the composite key's
			// equals decides.
			if ((null == this.getId()) || (null == mObj.getId())) return false;
			else return (this.getId().equals(mObj.getId()));
		}
	}
	
	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without a key, the identity hash is returned uncached.
			if (null == this.getId()) return super.hashCode();
			else {
				// The key's own hashCode is appended to the runtime class name, and the String
				// hash of the result is cached. Instances of one subclass whose keys give the same
				// hashCode therefore share a hash.
				String hashStr = this.getClass().getName() + ":" + 
				this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}
	
	
}
