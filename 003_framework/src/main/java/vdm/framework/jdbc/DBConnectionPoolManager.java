package vdm.framework.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Vector;

import vdm.framework.util.Trace;

/**
 * Gère la création, l'allocation, et la libération des connexions JDBC.<br>
 * Possède également la liste des instances de cette classe pour les différents activités mono-<br>
 * frame du système. Cette classe contient également les méthode de chargement du driver.
 */
public class DBConnectionPoolManager extends Thread {

    /**
     * Shared by every pool instance. Once any instance's thread has set it, getConnection on other
     * instances no longer starts their own thread.
     */
    private static boolean running = false;

    /**
     * Vecteur contenant toutes les instances créées de cette classe.
     */
    private static Vector vctInstance = new Vector();

    /**
     * Tableau dans lequel sont stockées les connexions JDBC du pool.
     */
    private PooledConnection[] pooledConnections;
    /**
     * Paramètres
     */
    private DBParameters dbParameters;

    /**
     * Set once at construction. dateVerif is reset at the start of each check cycle in run.
     */
    private Date dateDebut;
    private Date dateVerif;

    /**
     * Constructeur par défaut <br>
     * La fonction de ce constructeur est, à partir des paramètres de connexion, de dimensionner
     * le tableau des connexions du pool et de charger le driver. <br>
     * Le constructeur est inaccessible pour empêcher la création d'une instance en dehors de la
     * classe. Seule la méthode publique statique getInstance(DBParameters pDbParameters)
     * permet d'instancier cette classe.
     */
    private DBConnectionPoolManager(DBParameters pDBParameters) throws ConnectionException, DriverNotFoundException {

        dbParameters = pDBParameters;
        dateDebut = new Date();

        // The array size caps the number of physical connections. With 0, every getConnection ends
        // in "Aucune connexion"; a negative size throws NegativeArraySizeException.
        pooledConnections = new PooledConnection[dbParameters.getNbMaxConnection()];

        loadDriver();
    }

    
    /**
     * Renvoie l'instance de cette classe associée à l'application des paramètres,<br>
     * en la créant si elle n'existe pas encore.
     * @return Instance de la classe
     */
    public static synchronized DBConnectionPoolManager getInstance(DBParameters pDbParameters) throws ConnectionException, DriverNotFoundException {

        DBConnectionPoolManager dbPool = null;
       
        // There is one instance per application name. If an instance already exists, the other
        // fields of pDbParameters are ignored and the first parameters stay in use.
        for (int i = 0; i < vctInstance.size(); i++) {
            dbPool = (DBConnectionPoolManager) vctInstance.get(i);
            if (((DBParameters) dbPool.getDbParameters()).getApplication().equals(pDbParameters.getApplication()))
                return dbPool;
        }

        dbPool = new DBConnectionPoolManager(pDbParameters);
        vctInstance.add(dbPool);
        return dbPool;
    }

    /**
     * Charge le driver de base de données <br>
     *
     */
    private void loadDriver() throws DriverNotFoundException {

        try {
            // Loads the driver class by name so it registers with DriverManager before the first
            // getConnection.
            Class.forName(dbParameters.getDbDriver());
        }
        catch(Exception e) {
            throw new DriverNotFoundException("DBConnectionPoolManager.loadDriver : Driver de base de données non trouvé - " + e.getMessage()); 
        }
    }

    /**
     * Alloue une connexion stockée dans le tableau pooledConnections. <br>
     * Cette méthode alloue les connexions par ordre croissant à partir de la première connexion
     * disponible. <br>
     * Toutes les exceptions JDBC sont renvoyée en tant qu'exception de type JDBCException.
     * @return Une connexion JDBC
     * @exception ConnectionException
     */
    public synchronized Connection getConnection() throws ConnectionException {

    	// Le thread ne peut être démarré qu'une seule fois
    	if (!isRunning() && getState() == Thread.State.NEW)
    		start();
	
        // The first pass shares an existing connection. Example with a limit of 3: a connection
        // with 2 clients goes to 3 and is returned, while one already at 3 is skipped.
        for(int i = 0; i < pooledConnections.length; i++) {
            // Si cette connexion existe déjà
            if (pooledConnections[i] != null) {
                // Si le nombre autorisé par connexion n'est pas dépassé :
                if (pooledConnections[i].getNbClients() < dbParameters.getNbClientsMaxByConnection()) {
                    pooledConnections[i].setNbClients( pooledConnections[i].getNbClients() + 1 );
                    pooledConnections[i].setDtLastCon(new Date());
                    return pooledConnections[i].getConnection();
                }
            }
        }
        // La connexion n'a pas été trouvée, il faut allouer une nouvelle connexion au pool :
        for(int i = 0; i < pooledConnections.length; i++) {
            // The second pass opens a connection in the first empty slot with one client. If
            // opening fails, the slot stays empty.
            if (pooledConnections[i] == null) {
                try {
                    Connection connection = DriverManager.getConnection(dbParameters.getDbURL(), dbParameters.getDbUser(), dbParameters.getDbPassword());
                    pooledConnections[i] = new PooledConnection(connection, 1);
                    return connection;
                }
                catch(Exception e) {
                    throw new ConnectionException("DBConnectionPoolManager.getConnection : Impossible d'allouer une connexion au pool - " + e.getMessage()); 
                }
            }
        }
        // Reached only when every slot is occupied and each is at its client limit.
        throw new ConnectionException("DBConnectionPoolManager.getConnection : Aucune connexion n'est disponible"); 
    }


    /**
     * Libère une connexion <br>
     * Diminue le nombre de clients de cette connexion, et ferme éventuellement la connexion si aucun
     * autre client ne l'utilise.
     * Toutes les exceptions JDBC sont renvoyée en tant qu'exception de type ConnectionException.
     * @param pConnection Connexion à libérer
     * @exception ConnectionException
     */
    public synchronized void freeConnection(Connection pConnection) throws ConnectionException {

        for (int i = 0; i < pooledConnections.length; i++) {
            // The connection is found with equals, and each call removes one client. At zero the
            // connection is closed and the slot emptied even if close throws. An unknown
            // connection throws.
            if (pooledConnections[i] != null && pooledConnections[i].getConnection().equals(pConnection)) {
                pooledConnections[i].setNbClients( pooledConnections[i].getNbClients() - 1 );
                pooledConnections[i].setDtLastDecon(new Date());
                if(pooledConnections[i].getNbClients() == 0) {
                    try {
                        pooledConnections[i].getConnection().close();
                    }
                    catch (Exception e) {
                        throw new ConnectionException("DBConnectionPoolManager.freeConnection : Impossible de fermer la connexion - " + e.getMessage()); 
                    }
                    finally {
                        pooledConnections[i] = null;
                    }
                }
                return;
            }
        }
        throw new ConnectionException("DBConnectionPoolManager.freeConnection : Connexion à libérer non trouvée"); 

    }


    /**
     * Ferme toutes les connexions JDBC du pool.
     * @exception ConnectionException
     */
    public void closeAllConnections() throws ConnectionException {
        // A close failure clears that slot and then throws, so later slots keep their connections.
        for (int i = 0; i < pooledConnections.length; i++) {
            if (pooledConnections[i] != null) {
                try {
                    pooledConnections[i].getConnection().close();
                }
                catch(SQLException ex) {
                    throw new ConnectionException("DBConnectionPoolManager.closeAllConnections() : Erreur sur la fermeture des connexions JDBC - " + ex.getMessage());
                }
                finally {
                    pooledConnections[i].setNbClients(0);
                    pooledConnections[i] = null;
                }
            }
        }
    }

    /**
     * Total client count over the occupied slots.
     */
    public int getNbClientsEnCours() {
    	int ret = 0;
		for (int i = 0; i < pooledConnections.length; i++) {
			if (pooledConnections[i] != null)
				ret += pooledConnections[i].getNbClients();			
		}
		return ret;	
    }

	/**
	 * Every 60 s, probes each connection by opening and closing a Statement. On a failure the
	 * whole pool is closed and emptied, so the next getConnection opens fresh connections. Any
	 * exception, including interruption, is logged and the loop goes on while running is true.
	 */
	public void run() {
		running = true;

		while (running) {
			try {
				sleep(60000);

				dateVerif = new Date();

				//rafraichissement des connexions
				for (int i = 0; i < pooledConnections.length; i++) {
					if (pooledConnections[i] != null) {
						Connection c = pooledConnections[i].getConnection();
						try {
							// On crée un statement et on le ferme (pour 
							// mini-ping de la connexion)
							Statement s = c.createStatement();
							s.close();
						}
						catch (Exception ex) {
							Trace.printErr(this, "Le pool de connexions n'arrive plus à atteindre la base de données !");
							ex.printStackTrace();					
							
							closeAllConnections();
						}
					}
				}
			}
			catch (Exception ex) {
				Trace.printErr(this, "Erreur run");
				ex.printStackTrace();				
			}
		}
	}


	public static boolean isRunning() {
		return running;
	}

	public DBParameters getDbParameters() {
		return dbParameters;
	}

	/**
	 * Returns the live internal array, not a copy.
	 */
	public PooledConnection[] getListPooledConnections() {
		return pooledConnections;
	}

	public Date getDateDebut() {
		return dateDebut;
	}

	public Date getDateVerif() {
		return dateVerif;
	}

    /**
     * Snapshot of all instances created so far.
     */
    public static DBConnectionPoolManager[] getListInstances() {
        return (DBConnectionPoolManager[]) vctInstance.toArray(new DBConnectionPoolManager[vctInstance.size()]);
    }

}
