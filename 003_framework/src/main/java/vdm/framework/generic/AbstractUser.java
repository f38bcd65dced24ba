/*
 * Holds a JDBC connection and the parameters of the pool it came from, shared with subclasses
 * through getters and setters. When the object is garbage-collected, finalize returns the
 * connection to the pool matching those parameters.
 */
package vdm.framework.generic;

import java.sql.Connection;

import vdm.framework.jdbc.DBConnectionPoolManager;
import vdm.framework.jdbc.DBParameters;
import vdm.framework.util.Trace;

public abstract class AbstractUser {
    protected Connection connection;
    protected DBParameters dbParameters;

    protected void finalize() {

	try {
	    super.finalize();
	} catch (Throwable t) {
	    Trace.printErr(this, "Erreur du finalize père");
	    t.printStackTrace();
	}
	// Both fields must be set together, since the pool is found through dbParameters. A failure is
	// only logged, because finalize cannot pass it on.
	if (connection != null) {
	    try {
		DBConnectionPoolManager dbConnectionPoolManager = DBConnectionPoolManager.getInstance(dbParameters);
		dbConnectionPoolManager.freeConnection(connection);
	    } catch (Exception e) {
		Trace.printErr(this, "Pb de libération de la connexion");
		e.printStackTrace();
	    }
	}
    }

    public Connection getConnection() {
	return connection;
    }

    public DBParameters getDbParameters() {
	return dbParameters;
    }

    public void setConnection(Connection connection) {
	this.connection = connection;
    }

    public void setDbParameters(DBParameters dbParameters) {
	this.dbParameters = dbParameters;
    }
}
