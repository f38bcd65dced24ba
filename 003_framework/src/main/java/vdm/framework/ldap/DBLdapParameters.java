package vdm.framework.ldap;

/**
 * Holds the LDAP connection settings read from the parameters file.
 */
public class DBLdapParameters {
	/**
	 * GLOBAL is the base for every group search.
	 */
	public static final String SEARCHCONTEXT_GLOBAL = "o=vdm";
	/**
	 * The VDM and MPM user branches are used to build member DNs and bind DNs.
	 */
	public static final String SEARCHCONTEXT_VDM = "ou=utilisateurs,o=vdm";
	public static final String SEARCHCONTEXT_MPM = "ou=utilisateurs,o=mpm.fr,o=vdm";
	private String application;
	private String dbLdapDriver;
	private String dbLdapURL;
	/**
	 * Leaving user or password empty makes the connection anonymous.
	 */
	private String dbLdapUser;
	private String dbLdapPassword;
	
	/**
	 * Returns the dbLdapDriver.
	 * @return String
	 */
	public String getDbLdapDriver() {
		return dbLdapDriver;
	}

	/**
	 * Returns the dbLdapPassword.
	 * @return String
	 */
	public String getDbLdapPassword() {
		return dbLdapPassword;
	}

	/**
	 * Returns the dbLdapURL.
	 * @return String
	 */
	public String getDbLdapURL() {
		return dbLdapURL;
	}

	/**
	 * Returns the dbLdapUser.
	 * @return String
	 */
	public String getDbLdapUser() {
		return dbLdapUser;
	}

	/**
	 * Sets the dbLdapDriver.
	 * @param pDbLdapDriver The dbLdapDriver to set
	 */
	public void setDbLdapDriver(String pDbLdapDriver) {
		dbLdapDriver = pDbLdapDriver;
	}

	/**
	 * Sets the dbLdapPassword.
	 * @param pDbLdapPassword The dbLdapPassword to set
	 */
	public void setDbLdapPassword(String pDbLdapPassword) {
		dbLdapPassword = pDbLdapPassword;
	}

	/**
	 * Sets the dbLdapURL.
	 * @param pDbLdapURL The dbLdapURL to set
	 */
	public void setDbLdapURL(String pDbLdapURL) {
		dbLdapURL = pDbLdapURL;
	}

	/**
	 * Sets the dbLdapUser.
	 * @param pDbLdapUser The dbLdapUser to set
	 */
	public void setDbLdapUser(String pDbLdapUser) {
		dbLdapUser = pDbLdapUser;
	}

	public String getApplication() {
		return application;
	}

	public void setApplication(String string) {
		application = string;
	}

}
