package vdm.framework.ldap;

/**
 * Classe de definition de la structure LdapUser
 *
 */
public class LdapUser {

	/**
	 * The shown lookups never set dn, so it stays null unless setDn is called.
	 */
	private String dn;
	private String uid;
	private String sn;
	private String givenName;
	private String telephoneNumber;
	private String mail;
	/**
	 * Stays false when the directory entry has no vdmagendacreate value.
	 */
	private boolean agenda;
	private String description;
	private String employeeNumber;
	private String organizationUnitName;
	private LdapApp[] apps;
	private LdapGroup[] groups;
	
	/**
	 * @return le champ uid
	 */
	public String getUid() {
		return uid;
	}
	protected void setUid(String uid) {
		this.uid = uid;
	}
	/**
	 * @return le champ sn
	 */
	public String getSn() {
		return sn;
	}
	
	/**
	 * @return le champ mail
	 */
	public String getMail() {
		return mail;
	}
	
	/**
	 * @return le champ givenName
	 */
	public String getGivenName() {
		return givenName;
	}
	
	protected void setGivenName(String givenName) {
		this.givenName = givenName;
	}
	protected void setMail(String mail) {
		this.mail = mail;
	}
	protected void setSn(String sn) {
		this.sn = sn;
	}
	
	/**
	 * Recupere les applications de l'utilisateur.
	 * 
	 * @return les applications de l'utilisateur
	 */
	public LdapApp[] getApps() {
		// Returns null until setApps has been called.
		return apps;
	}

	/**
	 * Initialise les applications de l'utilisateur.
	 * 
	 */
	public void setApps() {
		// Each call runs a new directory lookup with the current uid, so call it only after the
		// uid is set.
		apps=DBLdapApp.findListByUId(uid);
	}

	/**
	 * Initialise les groupes de l'utilisateur.
	 */
	public void setGroups() {
		// Each call runs a new lookup with the current uid. getGroups returns null until this has
		// run.
		groups=DBLdapGroup.findListByUId(uid);
	}

	/**
	 * Recupere les groupes de l'utilisateur.
	 * 
	 * @return les groupes de l'utilisateur
	 */
	public LdapGroup[] getGroups() {
		return groups;
	}

	/**
	 * @return le champ telephoneNumber
	 */
	public String getTelephoneNumber() {
		return telephoneNumber;
	}
	protected void setTelephoneNumber(String telephoneNumber) {
		this.telephoneNumber = telephoneNumber;
	}

	/**
	 * @return le champ agenda
	 */
	public boolean isAgenda() {
		return agenda;
	}
	protected void setAgenda(boolean agenda) {
		this.agenda = agenda;
	}
	
	/**
	 * @return le champ organizationUnitName
	 */
	public String getOrganizationUnitName() {
		return organizationUnitName;
	}

	/**
	 * @return le champ description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @return le champ employeeNumber
	 */
	public String getEmployeeNumber() {
		return employeeNumber;
	}
	
	protected void setDescription(String description) {
		this.description = description;
	}
	protected void setEmployeeNumber(String employeeNumber) {
		this.employeeNumber = employeeNumber;
	}
	protected void setOrganizationUnitName(String organizationUnitName) {
		this.organizationUnitName = organizationUnitName;
	}

	/**
	 * @return le champ dn
	 */
	public String getDn() {
		return dn;
	}
	protected void setDn(String dn) {
		this.dn = dn;
	}
}
