package vdm.allomairie.metier.base;

import java.io.Serializable;

import vdm.allomairie.metier.AgendaParamNb;
import vdm.allomairie.metier.AgendaParamValeur;
import vdm.allomairie.metier.AgendaParamValeurUtilPK;

/**
 * Composite key pairing an AgendaParamValeur with an AgendaParamNb. Equality and a cached hash
 * need both parts.
 */
public class BaseAgendaParamValeurUtilPK implements Serializable
{

	// fields
	private AgendaParamValeur _agendaParamValeur;
	private AgendaParamNb _agendaParamNb;

	// constructors
	public BaseAgendaParamValeurUtilPK () {}

	public BaseAgendaParamValeurUtilPK (
		AgendaParamValeur agendaParamValeur,
		AgendaParamNb agendaParamNb) {

		this.setAgendaParamValeur(agendaParamValeur);
		this.setAgendaParamNb(agendaParamNb);
	}


	/**
	 * Return the value associated with the column: agendaParamValeur
	 * @return the current value of the agendaParamValeur field
	 */
	public AgendaParamValeur getAgendaParamValeur () {
		return _agendaParamValeur;
	}

	/**
	 * Set the value related to the column: agendaParamValeur
	 * @param agendaParamValeur the new value for the agendaParamValeur field
	 */
	public void setAgendaParamValeur (AgendaParamValeur agendaParamValeur) {
		// Both setters reset the cache so the next hashCode call rebuilds it from the current
		// pair.
		this.hashCode = Integer.MIN_VALUE;
		this._agendaParamValeur = agendaParamValeur;
	}



	/**
	 * Return the value associated with the column: agendaParamNb
	 * @return the current value of the agendaParamNb field
	 */
	public AgendaParamNb getAgendaParamNb () {
		return _agendaParamNb;
	}

	/**
	 * Set the value related to the column: agendaParamNb
	 * @param agendaParamNb the new value for the agendaParamNb field
	 */
	public void setAgendaParamNb (AgendaParamNb agendaParamNb) {
		this.hashCode = Integer.MIN_VALUE;
		this._agendaParamNb = agendaParamNb;
	}

	private int hashCode = Integer.MIN_VALUE;


	public boolean equals (Object obj) {
		if (null == obj) return false;
		// Only an AgendaParamValeurUtilPK can match. Both parts must be non-null on both sides and
		// equal by their own equals.
		if (!(obj instanceof AgendaParamValeurUtilPK)) return false;
		else {
			AgendaParamValeurUtilPK mObj = (AgendaParamValeurUtilPK) obj;
			if (null != this.getAgendaParamValeur() && null != mObj.getAgendaParamValeur()){
				if (!this.getAgendaParamValeur().equals(mObj.getAgendaParamValeur())) {
					return false;
				}
			}
			else {
				return false;
			}
			if (null != this.getAgendaParamNb() && null != mObj.getAgendaParamNb()){
				if (!this.getAgendaParamNb().equals(mObj.getAgendaParamNb())) {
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

			// A missing part makes this return the identity hash, and nothing is cached, so the
			// value can change once both parts are set.
			if (null == this.getAgendaParamValeur())
			{ return super.hashCode(); }
			else { sb.append(this.getAgendaParamValeur().hashCode()).append(":"); }

			if (null == this.getAgendaParamNb())
			{ return super.hashCode(); }
			else { sb.append(this.getAgendaParamNb().hashCode()).append(":"); }

			// A valeur hash of 8 and an nb hash of 21 give "8:21:". If either part later changes
			// its own hash, the cached value stays until a setter is called here.
			this.hashCode = sb.toString().hashCode();
		}
		return this.hashCode;
	}

}
