package vdm.allomairie.metier.base;

import java.io.Serializable;

import vdm.allomairie.metier.AgendaParamUtilPK;

/**
 * Base entity whose identity is the composite AgendaParamUtilPK. ordre and sel play no part in
 * equals or hashCode.
 */
public abstract class BaseAgendaParamUtil implements Serializable
{

	public static String PROP_SEL = "sel";
	public static String PROP_ORDRE = "ordre";
	public static String PROP_ID = "id";


	// constructors
	public BaseAgendaParamUtil () {
		initialize();
	}

	public BaseAgendaParamUtil (AgendaParamUtilPK id) {
		this.setId(id);
		initialize();
	}

	public BaseAgendaParamUtil (
		AgendaParamUtilPK id,
		Integer ordre,
		Integer sel) {

		this.setId(id);
		this.setOrdre(ordre);
		this.setSel(sel);
		initialize();
	}

	/**
	 * Called last by every constructor, after id, ordre and sel are stored.
	 */
	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE is the not-yet-computed mark. setId puts it back.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// composite primary key
	private AgendaParamUtilPK _id;

	// fields
	private Integer _ordre;
	private Integer _sel;



	/**
	 * Return the unique identifier of this class
     * @return the current value of the id field.
     */
	public AgendaParamUtilPK getId () {
		return _id;
	}

	/**
	 * Set the unique identifier of this class
     * @param id the new ID for the id field.
     */
	public void setId (AgendaParamUtilPK id) {
		this._id = id;
		this.hashCode = Integer.MIN_VALUE;
	}




	/**
	 * Return the value associated with the column: ordre
	 * @return the current value of the ordre field
	 */
	public Integer getOrdre () {
		return _ordre;
	}

	/**
	 * Set the value related to the column: ordre
	 * @param ordre the new value for the ordre field
	 */
	public void setOrdre (Integer ordre) {
		this._ordre = ordre;
	}




	/**
	 * Return the value associated with the column: sel
	 * @return the current value of the sel field
	 */
	public Integer getSel () {
		return _sel;
	}

	/**
	 * Set the value related to the column: sel
	 * @param sel the new value for the sel field
	 */
	public void setSel (Integer sel) {
		this._sel = sel;
	}




	/**
	 * Delegates to the key's equals once both keys are non-null. A null key on either side gives
	 * false.
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseAgendaParamUtil)) return false;
		else {
			BaseAgendaParamUtil mObj = (BaseAgendaParamUtil) obj;
			if (null != this.getId() && null != mObj.getId()) {
				return (this.getId().equals(mObj.getId()));
			}
		}
		return false;
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without a key, the identity hash is returned and nothing is cached.
			if (null == this.getId()) return super.hashCode();
			else {
				// This is built from the key's own hash. For example, a key hash of 5 gives
				// "<runtime class name>:5".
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
