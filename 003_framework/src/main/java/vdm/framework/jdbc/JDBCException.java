package vdm.framework.jdbc;

/**
 * Classe d'exceptions levées par le framewok JDBC
 */
public class JDBCException extends Exception {
    
    /**
     * Constructeur sans paramètre
     *
     */
    public JDBCException() {
        // Checked base of the framework's JDBC exceptions, so one catch covers connection and
        // driver failures.
        this("JDBCException : erreur JDBC");
    }
    
    /**
     * Constructeur paramètré avec le message
     * @param pMessage Une chaine de caractères représentant le message de l'exception
     */
    public JDBCException(String pMessage) {
        super(pMessage);
    }
      
}
