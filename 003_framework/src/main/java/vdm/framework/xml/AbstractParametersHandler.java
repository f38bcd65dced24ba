package vdm.framework.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Handler SAX des fichiers de paramètres XML.
 * Chaque valeur de paramètre (attribut XML, ou texte d'un élément) est transmise
 * à traiteAttribut dans l'ordre du document. Les sous-classes rangent leurs
 * paramètres par setParameters, en fin de document.
 */
public abstract class AbstractParametersHandler extends DefaultHandler {

	private Object[] parameters;
	private StringBuffer texte = new StringBuffer();

	/**
	 * Traite une valeur de paramètre.
	 * @param pAttributCourant nom du paramètre
	 * @param pValeur valeur du paramètre
	 */
	public abstract void traiteAttribut(String pAttributCourant, String pValeur);

	public void setParameters(Object[] pParameters) {
		parameters = pParameters;
	}

	public Object[] getParameters() {
		return parameters;
	}

	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		texte.setLength(0);
		for (int i = 0; i < attributes.getLength(); i++) {
			traiteAttribut(attributes.getQName(i), attributes.getValue(i));
		}
	}

	public void characters(char[] ch, int start, int length) throws SAXException {
		texte.append(ch, start, length);
	}

	public void endElement(String uri, String localName, String qName) throws SAXException {
		String valeur = texte.toString().trim();
		texte.setLength(0);
		if (valeur.length() > 0) {
			traiteAttribut(qName, valeur);
		}
	}
}
