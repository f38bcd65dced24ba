package vdm.framework.jdbc;

/**
 * Classe d'exceptions levées par le framewok JDBC
 */
public class ConnectionException extends JDBCException {
    
    /**
     * Constructeur sans paramètre
     *
     */
    public ConnectionException() {
        // Default message used when no detail is given. It is a JDBCException, so catching
        // JDBCException also catches it.
        this("ConnectionException : erreur de connexion avec la base de données");
    }
    
    /**
     * Constructeur paramètré avec le message
     * @param pMessage Une chaine de caractères représentant le message de l'exception
     */
    public ConnectionException(String pMessage) {
        super(pMessage);
    }
      
}
