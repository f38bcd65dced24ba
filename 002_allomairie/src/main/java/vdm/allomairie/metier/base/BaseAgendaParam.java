package vdm.allomairie.metier.base;

import java.io.Serializable;

/**
 * Base entity keyed by idAgendaParam. Only that id takes part in equals and hashCode; the label
 * and the valeurs set do not.
 */
public abstract class BaseAgendaParam implements Serializable
{

	public static String PROP_ID_AGENDA_PARAM = "idAgendaParam";
	public static String PROP_LIB_AGENDA_PARAM = "libAgendaParam";


	// constructors
	public BaseAgendaParam () {
		initialize();
	}

	public BaseAgendaParam (Integer idAgendaParam) {
		this.setIdAgendaParam(idAgendaParam);
		initialize();
	}

	public BaseAgendaParam (
		Integer idAgendaParam,
		String libAgendaParam) {

		this.setIdAgendaParam(idAgendaParam);
		this.setLibAgendaParam(libAgendaParam);
		initialize();
	}

	/**
	 * Hook for subclasses. Every constructor calls it last, so an override already sees the
	 * arguments that were passed in.
	 */
	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE marks the hash as not yet computed. setIdAgendaParam resets it, so the id
	 * must not change while the instance sits in a hashed collection.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer _idAgendaParam;

	// fields
	private String _libAgendaParam;

	// collections
	private java.util.Set _valeurs;



	/**
	 * Return the unique identifier of this class
     * @return the current value of the idAgendaParam field.
     */
	public Integer getIdAgendaParam () {
		return _idAgendaParam;
	}

	/**
	 * Set the unique identifier of this class
     * @param idAgendaParam the new ID for the idAgendaParam field.
     */
	public void setIdAgendaParam (Integer idAgendaParam) {
		this._idAgendaParam = idAgendaParam;
		this.hashCode = Integer.MIN_VALUE;
	}




	/**
	 * Return the value associated with the column: libAgendaParam
	 * @return the current value of the libAgendaParam field
	 */
	public String getLibAgendaParam () {
		return _libAgendaParam;
	}

	/**
	 * Set the value related to the column: libAgendaParam
	 * @param libAgendaParam the new value for the libAgendaParam field
	 */
	public void setLibAgendaParam (String libAgendaParam) {
		this._libAgendaParam = libAgendaParam;
	}




	/**
	 * Return the value associated with the column: valeurs
	 * @return the current value of the valeurs field
	 */
	public java.util.Set getValeurs () {
		return _valeurs;
	}

	/**
	 * Set the value related to the column: valeurs
	 * @param valeurs the new value for the valeurs field
	 */
	public void setValeurs (java.util.Set valeurs) {
		this._valeurs = valeurs;
	}

	public void addToValeurs (Object obj) {
		// The set is created on the first add. After setValeurs, adds go into the very set that
		// was passed in.
		if (null == this._valeurs) this._valeurs = new java.util.HashSet();
		this._valeurs.add(obj);
	}





	/**
	 * True only when both ids are non-null and equal. A null id on either side gives false.
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseAgendaParam)) return false;
		else {
			BaseAgendaParam mObj = (BaseAgendaParam) obj;
			if (null != this.getIdAgendaParam() && null != mObj.getIdAgendaParam()) {
				return (this.getIdAgendaParam().equals(mObj.getIdAgendaParam()));
			}
		}
		return false;
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// With no id, the identity hash is returned and nothing is cached.
			if (null == this.getIdAgendaParam()) return super.hashCode();
			else {
				// For id 7 the hashed text is the runtime class name, a colon and 7.
				String hashStr = this.getClass().getName() + ":" + this.getIdAgendaParam().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
