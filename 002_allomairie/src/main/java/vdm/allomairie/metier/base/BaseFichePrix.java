package vdm.allomairie.metier.base;

import java.io.Serializable;

/**
 * Base holding only a composite FichePrixPK key. Its constructors call no initialize hook.
 */
public abstract class BaseFichePrix  implements Serializable {

	public static String PROP_ID = "id";


	// constructors
	public BaseFichePrix () {}

	/**
	 * Constructor for primary key
	 */
	public BaseFichePrix (vdm.allomairie.metier.FichePrixPK id) {
		setId(id);
	}



	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private vdm.allomairie.metier.FichePrixPK id;







	/**
	 * Return the unique identifier of this class
	 */
	public vdm.allomairie.metier.FichePrixPK getId () {
		return id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param id the new ID
	 */
	public void setId (vdm.allomairie.metier.FichePrixPK id) {
		this.id = id;
		// Resets the cached hash for the new key.
		this.hashCode = Integer.MIN_VALUE;
	}






	/**
	 * Equal only when both keys are non-null and equal.
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseFichePrix)) return false;
		else {
			BaseFichePrix mObj = (BaseFichePrix) obj;
			if (null == this.getId() || null == mObj.getId()) return false;
			else return (this.getId().equals(mObj.getId()));
		}
	}


	/**
	 * A null key gives the identity hash, uncached. Otherwise this hashes the class name, ":" and
	 * the key's hash.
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


}
