/*
 * SAX handler that fills a single DBLdapParameters from configuration attributes and hands it to
 * the base class as a one-element array when the document ends.
 */
package vdm.framework.ldap;

import org.xml.sax.SAXException;

import vdm.framework.xml.AbstractParametersHandler;

public class DBLdapParametersHandler extends AbstractParametersHandler{
	private DBLdapParameters[] dbLdapParameters = { new DBLdapParameters() };

	public void endDocument() throws SAXException {
		setParameters(dbLdapParameters);
	}

	/* (non-Javadoc)
	 * @see vdm.framework.xml.AbstractParametersHandler#traiteAttribut(java.lang.String, java.lang.String)
	 */
	public void traiteAttribut(String pAttributCourant, String pValeur) {
		// Unknown attribute names are ignored, and a repeated name overwrites the earlier value.
		if (pAttributCourant.equals("application")) {
				dbLdapParameters[0].setApplication(pValeur);
			} else	if (pAttributCourant.equals("driver")) {
				dbLdapParameters[0].setDbLdapDriver(pValeur);
			} else	if (pAttributCourant.equals("url")) {
				dbLdapParameters[0].setDbLdapURL(pValeur);
			} else	if ( pAttributCourant.equals("user")) {
				dbLdapParameters[0].setDbLdapUser(pValeur);
			} else	if (pAttributCourant.equals("password")) {
				dbLdapParameters[0].setDbLdapPassword(pValeur);
			} 
	}

}
