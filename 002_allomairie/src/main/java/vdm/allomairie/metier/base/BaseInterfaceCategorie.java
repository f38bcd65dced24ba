/*
 * Holds an InterfaceCategoriePK key and a categorie string as an abstract serializable bean.
 * Unlike most beans in this package, it has no initialize hook, and the constructors only call the
 * setters. equals and hashCode delegate to the key object's own equals and hashCode, so identity
 * follows how InterfaceCategoriePK defines them.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseInterfaceCategorie implements Serializable {

	/**
	 * "id" names the composite-key property and "categorieInterface" the string property.
	 */
	public static String PROP_ID = "id";
	public static String PROP_CATEGORIE_INTERFACE = "categorieInterface";


	// constructors
	public BaseInterfaceCategorie () {}
	
	/**
	 * Constructor for primary key
	 */
	public BaseInterfaceCategorie (vdm.allomairie.metier.InterfaceCategoriePK id) {
		this.setId(id);
	}

	/**
	 * Constructor for required fields
	 */
	public BaseInterfaceCategorie (
		vdm.allomairie.metier.InterfaceCategoriePK id,
		java.lang.String categorieInterface) {

		this.setId(id);
		this.setCategorieInterface(categorieInterface);
	}



	/**
	 * Integer.MIN_VALUE marks the cached hash as unset.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private vdm.allomairie.metier.InterfaceCategoriePK id;

	// fields
	private java.lang.String categorieInterface;




	/**
	 * Return the unique identifier of this class
     */
	public vdm.allomairie.metier.InterfaceCategoriePK getId () {
		return id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param id the new ID
	 */
	public void setId (vdm.allomairie.metier.InterfaceCategoriePK id) {
		this.id = id;
		// Clears the cache so a later hashCode uses the new key object.
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.lang.String getCategorieInterface () {
		return categorieInterface;
	}

	public void setCategorieInterface (java.lang.String categorieInterface) {
		this.categorieInterface = categorieInterface;
	}






	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof vdm.allomairie.metier.base.BaseInterfaceCategorie)) return false;
		else {
			vdm.allomairie.metier.base.BaseInterfaceCategorie mObj = (vdm.allomairie.metier.base.BaseInterfaceCategorie) obj;
			// Compares the two key objects with their own equals; a null key on either side gives
			// false.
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
