package vdm.framework.ldap;

/**
 * Classe de definition de la structure LdapGroup
 *
 */
public class LdapGroup {

	/**
	 * Values are set only through the protected setters, so code outside the package can only read
	 * a group. A field that was never set stays null.
	 */
	private String cn;
	private String description;
	private String seeAlso;
	private String businessCategory;

	/**
	 * @return le champ cn
	 */
	public String getCn() {
		return cn;
	}
	/**
	 * @return le champ description
	 */
	public String getDescription() {
		return description;
	}
	
	/**
	 * @return le champ seeAlso
	 */
	public String getSeeAlso() {
		return seeAlso;
	}
	protected void setCn(String cn) {
		this.cn = cn;
	}
	protected void setDescription(String description) {
		this.description = description;
	}
	protected void setSeeAlso(String seeAlso) {
		this.seeAlso = seeAlso;
	}
	/**
	 * @return le champ businessCategory
	 */
	public String getBusinessCategory() {
		return businessCategory;
	}
	protected void setBusinessCategory(String businessCategory) {
		this.businessCategory = businessCategory;
	}

}
