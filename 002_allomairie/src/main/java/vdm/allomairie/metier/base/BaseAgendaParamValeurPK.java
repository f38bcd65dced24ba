package vdm.allomairie.metier.base;

import java.io.Serializable;

import vdm.allomairie.metier.AgendaParam;
import vdm.allomairie.metier.AgendaParamValeurPK;

/**
 * Composite key made of an AgendaParam and a String value id. Both parts are needed for equality
 * and a cached hash.
 */
public class BaseAgendaParamValeurPK implements Serializable
{

	// fields
	private AgendaParam _agendaParam;
	private String _idAgendaParamValeur;

	// constructors
	public BaseAgendaParamValeurPK () {}

	public BaseAgendaParamValeurPK (
		AgendaParam agendaParam,
		String idAgendaParamValeur) {

		this.setAgendaParam(agendaParam);
		this.setIdAgendaParamValeur(idAgendaParamValeur);
	}


	/**
	 * Return the value associated with the column: agendaParam
	 * @return the current value of the agendaParam field
	 */
	public AgendaParam getAgendaParam () {
		return _agendaParam;
	}

	/**
	 * Set the value related to the column: agendaParam
	 * @param agendaParam the new value for the agendaParam field
	 */
	public void setAgendaParam (AgendaParam agendaParam) {
		// The setters clear the cache so the next hashCode reflects the new part.
		this.hashCode = Integer.MIN_VALUE;
		this._agendaParam = agendaParam;
	}



	/**
	 * Return the value associated with the column: idAgendaParamValeur
	 * @return the current value of the idAgendaParamValeur field
	 */
	public String getIdAgendaParamValeur () {
		return _idAgendaParamValeur;
	}

	/**
	 * Set the value related to the column: idAgendaParamValeur
	 * @param idAgendaParamValeur the new value for the idAgendaParamValeur field
	 */
	public void setIdAgendaParamValeur (String idAgendaParamValeur) {
		this.hashCode = Integer.MIN_VALUE;
		this._idAgendaParamValeur = idAgendaParamValeur;
	}

	private int hashCode = Integer.MIN_VALUE;


	public boolean equals (Object obj) {
		if (null == obj) return false;
		// Only an AgendaParamValeurPK can match. Both parts must be non-null on both sides; the
		// String ids are compared with equals, so case matters.
		if (!(obj instanceof AgendaParamValeurPK)) return false;
		else {
			AgendaParamValeurPK mObj = (AgendaParamValeurPK) obj;
			if (null != this.getAgendaParam() && null != mObj.getAgendaParam()){
				if (!this.getAgendaParam().equals(mObj.getAgendaParam())) {
					return false;
				}
			}
			else {
				return false;
			}
			if (null != this.getIdAgendaParamValeur() && null != mObj.getIdAgendaParamValeur()){
				if (!this.getIdAgendaParamValeur().equals(mObj.getIdAgendaParamValeur())) {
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

			// If either part is null, the identity hash is returned and nothing is cached.
			if (null == this.getAgendaParam())
			{ return super.hashCode(); }
			else { sb.append(this.getAgendaParam().hashCode()).append(":"); }

			if (null == this.getIdAgendaParamValeur())
			{ return super.hashCode(); }
			else { sb.append(this.getIdAgendaParamValeur().hashCode()).append(":"); }

			// With an agendaParam hash of 3 and id "A", whose hash is 65, the text is "3:65:".
			// Changes made inside agendaParam after caching are not picked up.
			this.hashCode = sb.toString().hashCode();
		}
		return this.hashCode;
	}

}
