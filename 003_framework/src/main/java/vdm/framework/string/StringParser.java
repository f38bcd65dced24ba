package vdm.framework.string;

/**
 * Préparation de chaînes pour les insérer dans du SQL ou du JavaScript.
 */
public class StringParser {

	/**
	 * Double les apostrophes, pour un littéral SQL.
	 * @param s chaîne, peut être null
	 * @return la chaîne, ou "" si null
	 */
	public static String doubleApostrophes(String s) {
		return s == null ? "" : s.replace("'", "''");
	}

	/**
	 * Echappe une chaîne pour un littéral JavaScript entre apostrophes.
	 * @param s chaîne, peut être null
	 * @return la chaîne échappée, ou "" si null
	 */
	public static String insertBackSlash(String s) {
		if (s == null) {
			return "";
		}
		return s.replace("\\", "\\\\").replace("'", "\\'").replace("\r", "").replace("\n", "\\n");
	}
}
