package vdm.framework.ldap;

import java.util.Date;

/**
 * Classe de definition de la structure LdapUserTmp
 *
 */
public class LdapUserTmp extends LdapUser {

	/**
	 * Filled by DBLdapUserTmp for entries that carry a vdmetat value.
	 */
	private String etat;
	private boolean bal;
	/**
	 * Null when the entry has no createtimestamp.
	 */
	private Date createTimeStamp;
	/**
	 * @return le champ etat
	 */
	public String getEtat() {
		return etat;
	}

	protected void setEtat(String etat) {
		this.etat = etat;
	}

	/**
	 * @return le champ bal
	 */
	public boolean isBal() {
		return bal;
	}

	protected void setBal(boolean bal) {
		this.bal = bal;
	}

	/**
	 * @return le champ createTimeStamp
	 */
	public Date getCreateTimeStamp() {
		return createTimeStamp;
	}

	protected void setCreateTimeStamp(Date createTimeStamp) {
		this.createTimeStamp = createTimeStamp;
	}

}
