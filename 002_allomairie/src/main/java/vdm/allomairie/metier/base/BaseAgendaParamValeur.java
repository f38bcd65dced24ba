package vdm.allomairie.metier.base;

import java.io.Serializable;

import vdm.allomairie.metier.AgendaParamValeurPK;

/**
 * Base entity whose identity is the composite AgendaParamValeurPK. The label is ignored by equals
 * and hashCode.
 */
public abstract class BaseAgendaParamValeur implements Serializable
{

	public static String PROP_ID = "id";
	public static String PROP_LIB_AGENDA_PARAM_VALEUR = "libAgendaParamValeur";


	// constructors
	public BaseAgendaParamValeur () {
		initialize();
	}

	public BaseAgendaParamValeur (AgendaParamValeurPK id) {
		this.setId(id);
		initialize();
	}

	public BaseAgendaParamValeur (
		AgendaParamValeurPK id,
		String libAgendaParamValeur) {

		this.setId(id);
		this.setLibAgendaParamValeur(libAgendaParamValeur);
		initialize();
	}

	/**
	 * Every constructor calls this after storing its arguments.
	 */
	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE means not computed. setId resets it, so the key must not be replaced while
	 * the instance is in a hashed collection.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// composite primary key
	private AgendaParamValeurPK _id;

	// fields
	private String _libAgendaParamValeur;



	/**
	 * Return the unique identifier of this class
     * @return the current value of the id field.
     */
	public AgendaParamValeurPK getId () {
		return _id;
	}

	/**
	 * Set the unique identifier of this class
     * @param id the new ID for the id field.
     */
	public void setId (AgendaParamValeurPK id) {
		this._id = id;
		this.hashCode = Integer.MIN_VALUE;
	}




	/**
	 * Return the value associated with the column: libAgendaParamValeur
	 * @return the current value of the libAgendaParamValeur field
	 */
	public String getLibAgendaParamValeur () {
		return _libAgendaParamValeur;
	}

	/**
	 * Set the value related to the column: libAgendaParamValeur
	 * @param libAgendaParamValeur the new value for the libAgendaParamValeur field
	 */
	public void setLibAgendaParamValeur (String libAgendaParamValeur) {
		this._libAgendaParamValeur = libAgendaParamValeur;
	}




	/**
	 * True only when both keys are non-null and their equals agrees. A null key on either side
	 * gives false.
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseAgendaParamValeur)) return false;
		else {
			BaseAgendaParamValeur mObj = (BaseAgendaParamValeur) obj;
			if (null != this.getId() && null != mObj.getId()) {
				return (this.getId().equals(mObj.getId()));
			}
		}
		return false;
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// With no key, the identity hash is returned and not cached.
			if (null == this.getId()) return super.hashCode();
			else {
				// A key hash of 9 gives "<runtime class name>:9".
				String hashStr = this.getClass().getName() + ":" + this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
