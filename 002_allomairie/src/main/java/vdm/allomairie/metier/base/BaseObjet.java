package vdm.allomairie.metier.base;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Abstract base for an Objet keyed by an Integer id. Equality and hashing use that id only.
 */
public abstract class BaseObjet  implements Serializable {

	public static String PROP_ID_OBJET = "idObjet";


	public static String PROP_LIB_OBJET = "libObjet";


	// constructors
	public BaseObjet () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseObjet (Integer idObjet) {
		this.setIdObjet(idObjet);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseObjet (
		Integer idObjet,
		String _libObjet) {

		this.setIdObjet(idObjet);
		this.setLibObjet(_libObjet);
		initialize();
	}

	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE marks the hash as not yet computed. setIdObjet puts it back to that value.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer _idObjet;

	// fields
	private String _libObjet;

	// collections
	private Set _conditions;




	/**
	 * Return the unique identifier of this class
	 */
	public Integer getIdObjet () {
		return _idObjet;
	}

	/**
	 * Set the unique identifier of this class
	 */
	public void setIdObjet (Integer idObjet) {
		this._idObjet = idObjet;
		this.hashCode = Integer.MIN_VALUE;
	}




	/**
	 * Return the value associated with the column: LIB_OBJET
	 */
	public String getLibObjet () {
		return _libObjet;
	}

	/**
	 * Set the value related to the column: LIB_OBJET
	 * @param libObjet the LIB_OBJET value
	 */
	public void setLibObjet (String libObjet) {
		this._libObjet = libObjet;
	}



	/**
	 * Return the value associated with the column: CONDITIONS
	 */
	public Set getConditions () {
		return _conditions;
	}

	/**
	 * Set the value related to the column: CONDITIONS
	 * @param conditions the CONDITIONS value
	 */
	public void setConditions (Set conditions) {
		this._conditions = conditions;
	}

	/**
	 * Creates a HashSet on first add when no set was given. Otherwise it adds to the set held,
	 * which may be the one a caller passed to setConditions.
	 */
	public void addToConditions (Object obj) {
		if (null == this._conditions) this._conditions = new HashSet();
		this._conditions.add(obj);
	}




	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseObjet)) return false;
		else {
			BaseObjet mObj = (BaseObjet) obj;
			// A null id on either side makes objects unequal, even an object compared with itself.
			if (null == this.getIdObjet() || null == mObj.getIdObjet()) return false;
			else return (this.getIdObjet().equals(mObj.getIdObjet()));
		}
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode () {
		// Integer's hash is its value, so id 5 yields "<class name>:5", which is hashed and
		// cached. Without an id, the identity hash is returned and not cached.
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getIdObjet()) return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":" + this.getIdObjet().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
