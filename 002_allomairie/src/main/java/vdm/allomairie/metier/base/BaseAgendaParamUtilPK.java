package vdm.allomairie.metier.base;

import java.io.Serializable;

import vdm.allomairie.metier.Agenda;
import vdm.allomairie.metier.AgendaParam;
import vdm.allomairie.metier.AgendaParamUtilPK;

/**
 * Composite key of an agenda and a param. Both parts are required for equality and for a cached
 * hash.
 */
public class BaseAgendaParamUtilPK implements Serializable
{

	// fields
	private Agenda _agenda;
	private AgendaParam _param;

	// constructors
	public BaseAgendaParamUtilPK () {}

	public BaseAgendaParamUtilPK (
		Agenda agenda,
		AgendaParam param) {

		this.setAgenda(agenda);
		this.setParam(param);
	}


	/**
	 * Return the value associated with the column: agenda
	 * @return the current value of the agenda field
	 */
	public Agenda getAgenda () {
		return _agenda;
	}

	/**
	 * Set the value related to the column: agenda
	 * @param agenda the new value for the agenda field
	 */
	public void setAgenda (Agenda agenda) {
		// Each setter clears the cached hash so that the next call rebuilds it from both parts.
		this.hashCode = Integer.MIN_VALUE;
		this._agenda = agenda;
	}



	/**
	 * Return the value associated with the column: param
	 * @return the current value of the param field
	 */
	public AgendaParam getParam () {
		return _param;
	}

	/**
	 * Set the value related to the column: param
	 * @param param the new value for the param field
	 */
	public void setParam (AgendaParam param) {
		this.hashCode = Integer.MIN_VALUE;
		this._param = param;
	}

	private int hashCode = Integer.MIN_VALUE;


	public boolean equals (Object obj) {
		if (null == obj) return false;
		// Only an AgendaParamUtilPK can match. Both parts must be non-null on both sides and
		// equal.
		if (!(obj instanceof AgendaParamUtilPK)) return false;
		else {
			AgendaParamUtilPK mObj = (AgendaParamUtilPK) obj;
			if (null != this.getAgenda() && null != mObj.getAgenda()){
				if (!this.getAgenda().equals(mObj.getAgenda())) {
					return false;
				}
			}
			else {
				return false;
			}
			if (null != this.getParam() && null != mObj.getParam()){
				if (!this.getParam().equals(mObj.getParam())) {
					return false;
				}
			}
			else {
				return false;
			}

			return true;
		}
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode)
		{
			StringBuffer sb = new StringBuffer();

			// If either part is missing, the identity hash is returned without caching.
			if (null == this.getAgenda())
			{ return super.hashCode(); }
			else { sb.append(this.getAgenda().hashCode()).append(":"); }

			if (null == this.getParam())
			{ return super.hashCode(); }
			else { sb.append(this.getParam().hashCode()).append(":"); }

			// An agenda hash of 12 and a param hash of 34 give "12:34:". Only the setters clear
			// this cache; a later change inside agenda or param leaves it as it is.
			this.hashCode = sb.toString().hashCode();
		}
		return this.hashCode;
	}

}
