/*
 * Turns the cause of a persistence exception into a short message key for the screen. It takes the
 * first "ORA-" code found in the cause's text and maps it to a key. It falls back to "default"
 * when there is no cause, no code, no colon after the code, or a code that is not listed.
 */
package vdm.allomairie.util;

import vdm.framework.util.Trace;

public class HibernateErreur {

	public static String recupErreur(Exception ex) {
		// Test si la cause de l'erreur est connu
		if (ex.getCause() == null) {
			return "default";
		} else {
			// The cause's toString is searched, so a code anywhere in its class name or its
			// message counts.
			String er = ex.getCause().toString();
			int deb, fin;
			// Recherche de la chaine de caractère ORA-.
			deb = er.indexOf("ORA-");
			if (deb > -1) {
				// Si le caractère ':' est trouvé, alors l'erreur vient d'Oracle
				fin = er.indexOf(":", deb);
				if (fin == -1) {
					return "default";
				}
				// Example: for a cause text ending in "ORA-00001: unique constraint violated", deb
				// points at "O" and fin at the next colon, so oraEr is "ORA-00001" and the key
				// returned is "unique".
				String oraEr = er.substring(deb, fin);
				Trace.printString("vdm.allomairie.util.HibernateErreur.recupErreur", "Erreur oracle : " + oraEr + " -- " + ex.toString(), GlobalConst.ENABLE_LOG);
				// Definition du message à afficher sur l'IHM
				if (oraEr.equals("ORA-00001")) {
					return "unique";
				} else if (oraEr.equals("ORA-02292")) {
					return "suprIntegrite";
				} else if (oraEr.equals("ORA-01401")) {
					return "tailleCol";
				} else if (oraEr.equals("ORA-01438")) {
					return "tailleCol";
				} else if (oraEr.equals("ORA-01722")) {
					return "nbrInvalide";
				} else if (oraEr.equals("ORA-00932")) {
					return "valInvalide";
				} else if (oraEr.equals("ORA-01847")) {
					return "jourInvalide";
				} else if (oraEr.equals("ORA-01843")) {
					return "moisInvalide";
				} else if (oraEr.equals("ORA-01841")) {
					return "anneeInvalide";
				} else if (oraEr.equals("ORA-01400")) {
					return "insertNull";
				} else if (oraEr.equals("ORA-01407")) {
					return "insertNull";
				} else if (oraEr.equals("ORA-01722")) {
					return "nbInvalide";
				} else if (oraEr.equals("ORA-00054")) {
					return "ressourceOccupee";
				} else {
					return "default";
				}
			} else {
				return "default";
			}
		}
	}
}
