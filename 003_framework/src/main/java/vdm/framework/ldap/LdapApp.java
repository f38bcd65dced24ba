package vdm.framework.ldap;

/**
 * Classe de definition de la structure LdapApp
 *
 */
public class LdapApp {

	/**
	 * Fields are set only through the protected setters, so code outside the package can only read
	 * an application. An unset type reads as 0.
	 */
	private String vdmAppIdLdap;
	private int vdmAppType;
	private String vdmAppNomAffiche;
	private String vdmAppCde;
	private String description;
	
	public String getDescription() {
		return description;
	}
	/**
	 * @return le champ vdmAppCde
	 */
	public String getVdmAppCde() {
		return vdmAppCde;
	}
	/**
	 * @return le champ vdmAppIdLdap
	 */
	public String getVdmAppIdLdap() {
		return vdmAppIdLdap;
	}
	/**
	 * @return le champ vdmAppNomAffiche
	 */
	public String getVdmAppNomAffiche() {
		return vdmAppNomAffiche;
	}
	/**
	 * @return le champ vdmAppType
	 */
	public int getVdmAppType() {
		return vdmAppType;
	}
	protected void setVdmAppType(int vdmAppType) {
		this.vdmAppType = vdmAppType;
	}
	protected void setVdmAppNomAffiche(String vdmAppNomAffiche) {
		this.vdmAppNomAffiche = vdmAppNomAffiche;
	}
	protected void setVdmAppIdLdap(String vdmAppIdLdap) {
		this.vdmAppIdLdap = vdmAppIdLdap;
	}
	protected void setVdmAppCde(String vdmAppCde) {
		this.vdmAppCde = vdmAppCde;
	}
	protected void setDescription(String description) {
		this.description = description;
	}
}
