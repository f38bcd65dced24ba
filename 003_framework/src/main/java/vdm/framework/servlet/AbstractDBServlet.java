/*
 * At start-up, reads the connection settings from /WEB-INF/database.xml through
 * ParametersXMLLoader and DBParametersHandler, then traces them with the password masked. The
 * accessors expose only the first entry of the loaded array.
 */
package vdm.framework.servlet;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;

import vdm.framework.jdbc.DBParameters;
import vdm.framework.jdbc.DBParametersHandler;
import vdm.framework.util.Trace;
import vdm.framework.xml.ParametersXMLLoader;

/**
 * Servlet simple héritant des classes ancêtres et ayant des paramètres de connection
 * à une base de données
 * @see			   AbstractServlet
 * 
 */
public abstract class AbstractDBServlet extends AbstractServlet {

	/**
	 * One-slot array so the accessors work before init; init replaces it with whatever the loader
	 * returns, discarding any value set earlier.
	 */
	private DBParameters[] dbParameters = new DBParameters[1];
	public void setDBParameters(DBParameters pDBParameters) {
		dbParameters[0] = pDBParameters;
	}
	
	public DBParameters getDBParameters() {
		return dbParameters[0];
	}
	
	public void init(ServletConfig s) throws ServletException {
		super.init(s);

        // Chargement des paramètres de connection de la base de données
		try {			
			// The real path only feeds the trace; the file itself is read as a stream, so it still
			// loads where getRealPath returns null.
			String fileName = getServletContext().getRealPath("/WEB-INF/database.xml");			
			trace("database.xml :" + fileName);
			dbParameters = (DBParameters[])ParametersXMLLoader.load(getServletContext().getResourceAsStream("/WEB-INF/database.xml"), new DBParametersHandler());
		} catch (Exception ex) {
			// Any load failure is logged and rethrown, so the container does not put the servlet
			// in service.
			Trace.printErr(this, "Erreur de chargement de database.xml");
			ex.printStackTrace();
			throw new ServletException("Erreur de chargement de database.xml", ex);
		}

		// An empty loaded array makes index 0 throw here, outside the try.
		trace("dbParameters.application : " + dbParameters[0].getApplication());
		trace("dbParameters.driver : " + dbParameters[0].getDbDriver());
		trace("dbParameters.url : " + dbParameters[0].getDbURL());
		trace("dbParameters.user : " + dbParameters[0].getDbUser());
		// Only whether a password exists is traced, never its value.
		trace("dbParameters.password : " + (dbParameters[0].getDbPassword() != null ? "********" : null));
		trace("dbParameters.nbMaxConnection() : " + dbParameters[0].getNbMaxConnection());
		trace("dbParameters.nbClientsMaxByConnection : " + dbParameters[0].getNbClientsMaxByConnection());
		
	}
}
