/*
 * Fetches header information for a user by returning UtilisateurDAO.findEnteteInfo's Vector in
 * place of the empty one created first.
 */
package vdm.allomairie.application;

import java.util.Vector;

import vdm.allomairie.mapping.UtilisateurDAO;
import vdm.allomairie.metier.Utilisateur;

public class BsEntete {
    public static Vector chargerEnteteInfo(Utilisateur utilisateur) {

	Vector vctResultat = new Vector();

	UtilisateurDAO utilisateurDAO = UtilisateurDAO.getInstance();
	vctResultat = utilisateurDAO.findEnteteInfo(utilisateur);
	
	return vctResultat;
    }
}
