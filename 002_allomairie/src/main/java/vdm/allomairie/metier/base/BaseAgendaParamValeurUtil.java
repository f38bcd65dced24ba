package vdm.allomairie.metier.base;

import java.io.Serializable;

import vdm.allomairie.metier.AgendaParamValeurUtilPK;

/**
 * Base entity that holds nothing but its composite AgendaParamValeurUtilPK key, which alone
 * defines equality and hashing.
 */
public abstract class BaseAgendaParamValeurUtil implements Serializable
{

	public static String PROP_ID = "id";


	// constructors
	public BaseAgendaParamValeurUtil () {
		initialize();
	}

	public BaseAgendaParamValeurUtil (AgendaParamValeurUtilPK id) {
		this.setId(id);
		initialize();
	}

	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE is the not-computed mark, and setId resets it.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// composite primary key
	private AgendaParamValeurUtilPK _id;



	/**
	 * Return the unique identifier of this class
     * @return the current value of the id field.
     */
	public AgendaParamValeurUtilPK getId () {
		return _id;
	}

	/**
	 * Set the unique identifier of this class
     * @param id the new ID for the id field.
     */
	public void setId (AgendaParamValeurUtilPK id) {
		this._id = id;
		this.hashCode = Integer.MIN_VALUE;
	}






	/**
	 * Equal only when both keys are non-null and equal. A null key on either side gives false.
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseAgendaParamValeurUtil)) return false;
		else {
			BaseAgendaParamValeurUtil mObj = (BaseAgendaParamValeurUtil) obj;
			if (null != this.getId() && null != mObj.getId()) {
				return (this.getId().equals(mObj.getId()));
			}
		}
		return false;
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without a key, the identity hash is returned and not cached.
			if (null == this.getId()) return super.hashCode();
			else {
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
