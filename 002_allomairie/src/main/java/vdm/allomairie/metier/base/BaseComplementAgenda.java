/*
 * Stores a complement's price and order under a composite ComplementAgendaPK key. equals delegates
 * to the key's equals after rejecting null keys, and hashCode combines the runtime class name with
 * the key's hash, caching it until setId supplies a new key. Constructors only run their setters;
 * there is no initialize hook.
 */
package vdm.allomairie.metier.base;

public abstract class BaseComplementAgenda implements java.io.Serializable {

	public static String PROP_ID = "id";
	/**
	 * PROP_PRIX and PROP_ORDRE hold the full property names prixComplement and ordreComplement,
	 * matching getPrixComplement and getOrdreComplement.
	 */
	public static String PROP_PRIX = "prixComplement";
	public static String PROP_ORDRE = "ordreComplement";


	// constructors
	public BaseComplementAgenda () {
	}



	/**
	 * Constructor for primary key
	 */
	public BaseComplementAgenda (vdm.allomairie.metier.ComplementAgendaPK id) {
		this.setId(id);
	}

	/**
	 * Constructor for required fields
	 */
	public BaseComplementAgenda (
		vdm.allomairie.metier.ComplementAgendaPK id,
		float prixComplement,
		java.lang.Integer ordreComplement) {

		this.setId(id);
		// The price is a primitive float, so the no-argument and key-only constructors leave it at
		// 0.0f while ordreComplement stays null.
		this.setPrixComplement(prixComplement);
		this.setOrdreComplement(ordreComplement);
	}


	// primary key
	private vdm.allomairie.metier.ComplementAgendaPK id;

	// fields
	private float prixComplement;
	private java.lang.Integer ordreComplement;

	private int hashCode = Integer.MIN_VALUE;

	// primary key methods


	public vdm.allomairie.metier.ComplementAgendaPK getId () {
		return id;
	}

	public void setId (vdm.allomairie.metier.ComplementAgendaPK _id) {
		this.id = _id;
		this.hashCode = Integer.MIN_VALUE;
	}




	public float getPrixComplement () {
		return prixComplement;
	}

	public void setPrixComplement (float _prixComplement) {
		this.prixComplement = _prixComplement;
	}



	public java.lang.Integer getOrdreComplement () {
		return ordreComplement;
	}

	public void setOrdreComplement (java.lang.Integer _ordreComplement) {
		this.ordreComplement = _ordreComplement;
	}






	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseComplementAgenda)) return false;
		else {
			BaseComplementAgenda mObj = (BaseComplementAgenda) obj;
			// A null key on either side makes the objects unequal; otherwise the key objects
			// decide.
			if (null == this.getId() || null == mObj.getId()) return false;
			else return (this.getId().equals(mObj.getId()));
		}
	}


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


}
