/*
 * Serializable base for a record identified by a composite key of type AgendaJustificatifPK,
 * holding a float prix, an Integer order and a reference to a Tarif. equals and hashCode depend
 * only on that key: equality delegates to the key's own equals, and the cached hash is built from
 * the concrete class name and the key's hashCode. The cache is reset whenever setId assigns a new
 * key. Unlike the sibling bases, these constructors call no initialize hook.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseAgendaJustificatif  implements Serializable {

	public static String PROP_ID = "id";
	public static String PROP_PRIX = "prix";
	public static String PROP_TARIF = "tarif";
	/**
	 * The constant's name differs from its value; the value matches the accessor pair
	 * getOrdreJustificatif and setOrdreJustificatif.
	 */
	public static String PROP_ORDRE = "ordreJustificatif";

	// cached hash, reset when the identifier changes
	private int hashCode = Integer.MIN_VALUE;

	// constructors
	public BaseAgendaJustificatif () {
	}

	/**
	 * Constructor for primary key
	 */
	public BaseAgendaJustificatif (vdm.allomairie.metier.AgendaJustificatifPK id) {
		this.setId(id);
	}

	/**
	 * Constructor for required fields
	 */
	public BaseAgendaJustificatif (
		vdm.allomairie.metier.AgendaJustificatifPK id,
		float prix,
		java.lang.Integer ordreJustificatif) {
		this.setId(id);
		// prix is a primitive float, so a record built without this constructor holds 0.0 rather
		// than null.
		this.setPrix(prix);
		this.setOrdreJustificatif(ordreJustificatif);
	}



	// primary key
	private vdm.allomairie.metier.AgendaJustificatifPK id;

	/**
	 * Return the unique identifier of this class
	 */
	public vdm.allomairie.metier.AgendaJustificatifPK getId () {
		return id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param id the new ID
	 */
	public void setId (vdm.allomairie.metier.AgendaJustificatifPK id) {
		this.id = id;
		// Cleared so that the next hashCode uses the new key's hash.
		this.hashCode = Integer.MIN_VALUE;
	}




	// fields
	private float prix;
	private java.lang.Integer ordreJustificatif;

	public float getPrix () {
		return prix;
	}

	public void setPrix (float prix) {
		this.prix = prix;
	}



	public java.lang.Integer getOrdreJustificatif () {
		return ordreJustificatif;
	}

	public void setOrdreJustificatif (java.lang.Integer ordreJustificatif) {
		this.ordreJustificatif = ordreJustificatif;
	}



	// many to one
	private vdm.allomairie.metier.Tarif tarif;

	public vdm.allomairie.metier.Tarif getTarif () {
		return tarif;
	}

	public void setTarif (vdm.allomairie.metier.Tarif tarif) {
		this.tarif = tarif;
	}



	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseAgendaJustificatif)) return false;
		else {
			BaseAgendaJustificatif mObj = (BaseAgendaJustificatif) obj;
			if (null != this.getId() && null != mObj.getId()) {
				// The result rests entirely on the key's equals; prix, order and tarif play no
				// part.
				return (this.getId().equals(mObj.getId()));
			}
		}
		return false;
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// With no key the identity hash is returned, uncached.
			if (null == this.getId()) return super.hashCode();
			else {
				// A key whose hashCode is 12 gives the class name followed by ':12' as the string
				// to hash.
				String hashStr = this.getClass().getName() + ":" + this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


}
