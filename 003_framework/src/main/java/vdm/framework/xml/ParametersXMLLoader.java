package vdm.framework.xml;

import java.io.File;
import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

/**
 * Chargement d'un fichier de paramètres XML par un AbstractParametersHandler.
 */
public final class ParametersXMLLoader {

	private ParametersXMLLoader() {
	}

	/**
	 * @param is flux du fichier XML
	 * @param pHandler handler des paramètres
	 * @return les paramètres rangés par le handler
	 */
	public static Object[] load(InputStream is, AbstractParametersHandler pHandler) throws Exception {
		SAXParserFactory.newInstance().newSAXParser().parse(is, pHandler);
		return pHandler.getParameters();
	}

	/**
	 * @param pFileName chemin du fichier XML
	 * @param pHandler handler des paramètres
	 * @return les paramètres rangés par le handler
	 */
	public static Object[] load(String pFileName, AbstractParametersHandler pHandler) throws Exception {
		SAXParserFactory.newInstance().newSAXParser().parse(new File(pFileName), pHandler);
		return pHandler.getParameters();
	}
}
