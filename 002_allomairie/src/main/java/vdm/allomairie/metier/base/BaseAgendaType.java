package vdm.allomairie.metier.base;

import java.io.Serializable;

/**
 * Base entity keyed by idAgendaType. Only that id takes part in equals and hashCode; the label
 * does not.
 */
public abstract class BaseAgendaType implements Serializable
{

	public static String PROP_ID_AGENDA_TYPE = "idAgendaType";
	public static String PROP_LIB_AGENDA_TYPE = "libAgendaType";


	// constructors
	public BaseAgendaType () {
		initialize();
	}

	public BaseAgendaType (Integer idAgendaType) {
		this.setIdAgendaType(idAgendaType);
		initialize();
	}

	public BaseAgendaType (
		Integer idAgendaType,
		String libAgendaType) {

		this.setIdAgendaType(idAgendaType);
		this.setLibAgendaType(libAgendaType);
		initialize();
	}

	/**
	 * Subclass hook that runs after the constructor arguments are stored.
	 */
	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE means not computed. setIdAgendaType resets it, so the id must stay fixed
	 * while the instance is hashed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer _idAgendaType;

	// fields
	private String _libAgendaType;



	/**
	 * Return the unique identifier of this class
     * @return the current value of the idAgendaType field.
     */
	public Integer getIdAgendaType () {
		return _idAgendaType;
	}

	/**
	 * Set the unique identifier of this class
     * @param idAgendaType the new ID for the idAgendaType field.
     */
	public void setIdAgendaType (Integer idAgendaType) {
		this._idAgendaType = idAgendaType;
		this.hashCode = Integer.MIN_VALUE;
	}




	/**
	 * Return the value associated with the column: libAgendaType
	 * @return the current value of the libAgendaType field
	 */
	public String getLibAgendaType () {
		return _libAgendaType;
	}

	/**
	 * Set the value related to the column: libAgendaType
	 * @param libAgendaType the new value for the libAgendaType field
	 */
	public void setLibAgendaType (String libAgendaType) {
		this._libAgendaType = libAgendaType;
	}




	/**
	 * True only when both ids are non-null and equal. A null id on either side gives false.
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseAgendaType)) return false;
		else {
			BaseAgendaType mObj = (BaseAgendaType) obj;
			if (null != this.getIdAgendaType() && null != mObj.getIdAgendaType()) {
				return (this.getIdAgendaType().equals(mObj.getIdAgendaType()));
			}
		}
		return false;
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without an id, the identity hash is returned and not cached.
			if (null == this.getIdAgendaType()) return super.hashCode();
			else {
				// For id 4 the hashed text is the runtime class name, a colon and 4.
				String hashStr = this.getClass().getName() + ":" + this.getIdAgendaType().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
