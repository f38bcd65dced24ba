/*
 * Mutable bean holding the settings for one connection pool: driver class, URL, credentials,
 * sizing limits and an application key.
 */
package vdm.framework.jdbc;

public class DBParameters {
	
	/**
	 * DBConnectionPoolManager.getInstance finds pools by this value, so a later parameter set with
	 * the same application gets the existing pool and its settings.
	 */
	protected String application;

	protected String dbDriver;
	protected String dbURL;
	protected String dbUser;
	protected String dbPassword;

	/**
	 * Clients that share one connection before getConnection opens another.
	 */
	private int nbClientsMaxByConnection;
	/**
	 * Sizes the pool's connection array once, in the constructor; later changes don't resize an
	 * existing pool.
	 */
	private int nbMaxConnection;
    
	public String getDbDriver() {
		return dbDriver;
	}

	public void setDbDriver(String pDbDriver) {
		dbDriver = pDbDriver;
	}

	public String getDbURL() {
		return dbURL;
	}

	public void setDbURL(String pDbURL) {
		dbURL = pDbURL;
	}

	public String getDbUser() {
		return dbUser;
	}

	public void setDbUser(String pDbUser) {
		dbUser = pDbUser;
	}

	public String getDbPassword() {
		return dbPassword;
	}

	public void setDbPassword(String pDbPassword) {
		dbPassword = pDbPassword;
	}

	public int getNbClientsMaxByConnection() {
		return nbClientsMaxByConnection;
	}

	public void setNbClientsMaxByConnection(int pNbClientsMaxByConnection) {
		nbClientsMaxByConnection = pNbClientsMaxByConnection;
	}

	public int getNbMaxConnection() {
		return nbMaxConnection;
	}

	public void setNbMaxConnection(int pNbMaxConnection) {
		nbMaxConnection = pNbMaxConnection;
	}

	public String getApplication() {
		return application;
	}

	public void setApplication(String application) {
		this.application = application;
	}

}
