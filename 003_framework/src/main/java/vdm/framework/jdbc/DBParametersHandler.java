/*
 * SAX handler that fills a single DBParameters from attribute name/value pairs. When the document
 * ends, it passes that object to setParameters as a one-element array.
 */
package vdm.framework.jdbc;

import org.xml.sax.SAXException;

import vdm.framework.xml.AbstractParametersHandler;

public class DBParametersHandler extends AbstractParametersHandler {
	
	private DBParameters[] dbParameters = new DBParameters[] {new DBParameters()};
	
	public void endDocument() throws SAXException {
		setParameters(this.dbParameters);
	}	

	/**
	 * Unknown attribute names are ignored, and a repeated attribute overwrites the earlier value.
	 */
	public void traiteAttribut(String pAttributCourant, String pValeur) {
		if (pAttributCourant.equals("application")) {
			this.dbParameters[0].setApplication(pValeur);
		}		
		else if (pAttributCourant.equals("driver")) {
			this.dbParameters[0].setDbDriver(pValeur);
		}
		else if (pAttributCourant.equals("url")) {
			this.dbParameters[0].setDbURL(pValeur);
		}			
		else if (pAttributCourant.equals("user")) {
			this.dbParameters[0].setDbUser(pValeur);
		}		
		else if (pAttributCourant.equals("password")) {
			this.dbParameters[0].setDbPassword(pValeur);
		}		
		else if (pAttributCourant.equals("nb_max_connections")) {
			// A non-numeric value makes Integer.parseInt throw NumberFormatException, which is not
			// caught here.
			this.dbParameters[0].setNbMaxConnection(Integer.parseInt(pValeur));
		}		
		else if (pAttributCourant.equals("nb_max_clients_by_connection")) {
			this.dbParameters[0].setNbClientsMaxByConnection(Integer.parseInt(pValeur));
		}					
	}	
}
