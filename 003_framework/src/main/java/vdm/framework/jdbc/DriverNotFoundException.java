package vdm.framework.jdbc;

public class DriverNotFoundException extends JDBCException {

    /**
     * Constructeur sans paramètre
     *
     */
    public DriverNotFoundException() {
        // Default message. The pool raises this exception when the driver class named in the
        // parameters cannot be loaded.
        this("DriverNotFoundException : classe du driver non trouvée");
    }
    
    /**
     * Constructeur paramètré avec le message
     * @param pMessage Une chaine de caractères représentant le message de l'exception
     */
    public DriverNotFoundException(String pMessage) {
        super(pMessage);
    }
}
