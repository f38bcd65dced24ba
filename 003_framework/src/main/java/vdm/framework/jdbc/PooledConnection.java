package vdm.framework.jdbc;

import java.sql.Connection;
import java.util.Date;

/**
 * Encapsule une connexion du pool :<br>
 * - La connnexion JDBC en elle-même<br>
 * - Le nombre de clients utilisant cette connexion<br>
 * - La date de l'initialisation de la connexion<br>
 * - La date de la dernière connexion d'un client<br>
 * 
 */
public class PooledConnection {
	
    private Connection connection;
    private int nbClients;
    private Date dtInit;
    private Date dtLastCon;
    private Date dtLastDecon;

    /**
     * The pool creates it with 1 client, the caller that opened it. dtInit and dtLastCon start
     * equal, and dtLastDecon stays null until the first release.
     */
    public PooledConnection(Connection pConnection, int pNbClients) {
        connection = pConnection;
        nbClients = pNbClients;
        dtInit = new Date();
        dtLastCon = new Date();
    }

    protected void setConnection(Connection pConnection) {
        connection = pConnection;
    }

    public Connection getConnection() {
        return connection;
    }

    /**
     * Protected so that only package code such as the pool changes the count. The pool closes the
     * connection when it reaches 0.
     */
    protected void setNbClients(int pNbClients) {
        nbClients = pNbClients;
    }

    public int getNbClients() {
        return nbClients;
    }

    public Date getDtInit() {
        return dtInit;
    }

    public Date getDtLastCon() {
        return dtLastCon;
    }
    
    protected void setDtLastCon(Date dtLastCon) {
        this.dtLastCon = dtLastCon;
    }
    
    public Date getDtLastDecon() {
        return dtLastDecon;
    }
    
    protected void setDtLastDecon(Date dtLastDecon) {
        this.dtLastDecon = dtLastDecon;
    }
}
