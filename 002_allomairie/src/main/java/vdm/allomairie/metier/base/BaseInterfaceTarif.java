/*
 * Holds an InterfaceTarifPK key and a tarif string as an abstract serializable bean. Constructors
 * only call the setters, with no initialize hook. equals and hashCode delegate to the key object's
 * own equals and hashCode, so identity follows how InterfaceTarifPK defines them.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseInterfaceTarif  implements Serializable {

	/**
	 * "id" names the composite-key property and "tarifInterface" the string property.
	 */
	public static String PROP_ID = "id";
	public static String PROP_TARIF_INTERFACE = "tarifInterface";


	// constructors
	public BaseInterfaceTarif () {}
	
	/**
	 * Constructor for primary key
	 */
	public BaseInterfaceTarif (vdm.allomairie.metier.InterfaceTarifPK id) {
		this.setId(id);
	}

	/**
	 * Constructor for required fields
	 */
	public BaseInterfaceTarif (
		vdm.allomairie.metier.InterfaceTarifPK id,
		java.lang.String tarifInterface) {

		this.setId(id);
		this.setTarifInterface(tarifInterface);
	}



	/**
	 * Integer.MIN_VALUE marks the cached hash as unset.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private vdm.allomairie.metier.InterfaceTarifPK id;

	// fields
	private java.lang.String tarifInterface;




	/**
	 * Return the unique identifier of this class
     */
	public vdm.allomairie.metier.InterfaceTarifPK getId () {
		return id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param id the new ID
	 */
	public void setId (vdm.allomairie.metier.InterfaceTarifPK id) {
		this.id = id;
		// Clears the cache so a later hashCode follows the new key object.
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.lang.String getTarifInterface () {
		return tarifInterface;
	}

	public void setTarifInterface (java.lang.String tarifInterface) {
		this.tarifInterface = tarifInterface;
	}





	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof vdm.allomairie.metier.base.BaseInterfaceTarif)) return false;
		else {
			vdm.allomairie.metier.base.BaseInterfaceTarif mObj = (vdm.allomairie.metier.base.BaseInterfaceTarif) obj;
			// Compares the key objects with their equals; a null key on either side gives false.
			if ((this.getId() != null) && (mObj.getId() != null))
			{
				return (this.getId().equals(mObj.getId()));
			}
		}
		return false;
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without a key, the identity hash is returned uncached.
			if (null == this.getId()) return super.hashCode();
			else {
				// Joins the runtime class name, ":" and the key object's hashCode, then caches the
				// hash of that string.
				String hashStr = this.getClass().getName() + ":" + this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


}
