package vdm.allomairie.metier.base;

import java.io.Serializable;

/**
 * Base entity keyed by idAgendaParamNb. The times, dtRdv, nb and agenda are plain state; equals
 * and hashCode read only the id.
 */
public abstract class BaseAgendaParamNb implements Serializable
{

	public static String PROP_DT_RDV = "dtRdv";
	public static String PROP_AGENDA = "agenda";
	public static String PROP_HEURE_FIN = "heureFin";
	public static String PROP_HEURE_DEB = "heureDeb";
	public static String PROP_ID_AGENDA_PARAM_NB = "idAgendaParamNb";
	public static String PROP_NB = "nb";


	// constructors
	public BaseAgendaParamNb () {
		initialize();
	}

	public BaseAgendaParamNb (Integer idAgendaParamNb) {
		this.setIdAgendaParamNb(idAgendaParamNb);
		initialize();
	}

	public BaseAgendaParamNb (
		Integer idAgendaParamNb,
		vdm.allomairie.metier.Agenda agenda,
		Integer nb) {

		this.setIdAgendaParamNb(idAgendaParamNb);
		this.setAgenda(agenda);
		this.setNb(nb);
		initialize();
	}

	/**
	 * Subclass hook. Each constructor calls it after its arguments are stored, so an override sees
	 * the id, agenda and nb.
	 */
	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE means not computed yet. setIdAgendaParamNb resets it, so an instance must
	 * not have its id changed while it is held in a HashSet or used as a map key.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer _idAgendaParamNb;

	// fields
	private java.util.Date _heureDeb;
	private java.util.Date _heureFin;
	private java.util.Date _dtRdv;
	private Integer _nb;

	// many to one
	private vdm.allomairie.metier.Agenda _agenda;

	// collections
	private java.util.Set _valeursUtil;



	/**
	 * Return the unique identifier of this class
     * @return the current value of the idAgendaParamNb field.
     */
	public Integer getIdAgendaParamNb () {
		return _idAgendaParamNb;
	}

	/**
	 * Set the unique identifier of this class
     * @param idAgendaParamNb the new ID for the idAgendaParamNb field.
     */
	public void setIdAgendaParamNb (Integer idAgendaParamNb) {
		this._idAgendaParamNb = idAgendaParamNb;
		this.hashCode = Integer.MIN_VALUE;
	}




	/**
	 * Return the value associated with the column: heureDeb
	 * @return the current value of the heureDeb field
	 */
	public java.util.Date getHeureDeb () {
		return _heureDeb;
	}

	/**
	 * Set the value related to the column: heureDeb
	 * @param heureDeb the new value for the heureDeb field
	 */
	public void setHeureDeb (java.util.Date heureDeb) {
		// This stores the caller's Date object rather than a copy, so later changes to that Date
		// show here. heureFin and dtRdv behave the same way.
		this._heureDeb = heureDeb;
	}




	/**
	 * Return the value associated with the column: heureFin
	 * @return the current value of the heureFin field
	 */
	public java.util.Date getHeureFin () {
		return _heureFin;
	}

	/**
	 * Set the value related to the column: heureFin
	 * @param heureFin the new value for the heureFin field
	 */
	public void setHeureFin (java.util.Date heureFin) {
		this._heureFin = heureFin;
	}




	/**
	 * Return the value associated with the column: dtRdv
	 * @return the current value of the dtRdv field
	 */
	public java.util.Date getDtRdv () {
		return _dtRdv;
	}

	/**
	 * Set the value related to the column: dtRdv
	 * @param dtRdv the new value for the dtRdv field
	 */
	public void setDtRdv (java.util.Date dtRdv) {
		this._dtRdv = dtRdv;
	}




	/**
	 * Return the value associated with the column: nb
	 * @return the current value of the nb field
	 */
	public Integer getNb () {
		return _nb;
	}

	/**
	 * Set the value related to the column: nb
	 * @param nb the new value for the nb field
	 */
	public void setNb (Integer nb) {
		this._nb = nb;
	}




	/**
	 * Return the value associated with the column: agenda
	 * @return the current value of the agenda field
	 */
	public vdm.allomairie.metier.Agenda getAgenda () {
		return _agenda;
	}

	/**
	 * Set the value related to the column: agenda
	 * @param agenda the new value for the agenda field
	 */
	public void setAgenda (vdm.allomairie.metier.Agenda agenda) {
		this._agenda = agenda;
	}




	/**
	 * Return the value associated with the column: valeursUtil
	 * @return the current value of the valeursUtil field
	 */
	public java.util.Set getValeursUtil () {
		return _valeursUtil;
	}

	/**
	 * Set the value related to the column: valeursUtil
	 * @param valeursUtil the new value for the valeursUtil field
	 */
	public void setValeursUtil (java.util.Set valeursUtil) {
		this._valeursUtil = valeursUtil;
	}

	public void addToValeursUtil (Object obj) {
		// The set is created lazily on the first add. After setValeursUtil, the add goes into the
		// set that was handed in.
		if (null == this._valeursUtil) this._valeursUtil = new java.util.HashSet();
		this._valeursUtil.add(obj);
	}





	/**
	 * Equal only when both ids are non-null and equal. A null id on either side gives false,
	 * whatever the other fields hold.
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseAgendaParamNb)) return false;
		else {
			BaseAgendaParamNb mObj = (BaseAgendaParamNb) obj;
			if (null != this.getIdAgendaParamNb() && null != mObj.getIdAgendaParamNb()) {
				return (this.getIdAgendaParamNb().equals(mObj.getIdAgendaParamNb()));
			}
		}
		return false;
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// With no id yet, the identity hash is returned and not cached, so it can differ from
			// the value obtained once an id is set.
			if (null == this.getIdAgendaParamNb()) return super.hashCode();
			else {
				// Id 12 gives the text "<runtime class name>:12", and the String hash of that text
				// is cached.
				String hashStr = this.getClass().getName() + ":" + this.getIdAgendaParamNb().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
