package vdm.allomairie.application;

import java.util.Date;
import java.util.List;
import java.util.Vector;

import vdm.allomairie.mapping.ServiceDAO;
import vdm.allomairie.mapping.UtilisateurDAO;
import vdm.allomairie.util.GlobalConst;
import vdm.allomairie.util.VoUtilisateurInfoSession;
import vdm.framework.date.DateFormater;

/**
 * Classe contenant les services liés aux connexions des utilisateurs
 */
public class BsConnexion {

	/** Etat "TOUS" */
	public final static String TOUS = "TOUS";

	/** Etat "ACTIF" */
	public final static String ETATACTIF = "ACTIF";
	
	/** Etat "INACTIF" */
	public final static String ETATINACTIF = "INACTIF";
	
	/**
	 * Charge un vecteur contenant les identifiants et les labels des services connectés
	 * @return Le vecteur des identifiants et des labels
	 */
	public static Vector chargerServices() {
		
		Vector vct = new Vector();
		
		// Chargement des services
		ServiceDAO serviceDAO = ServiceDAO.getInstance();
		List list = serviceDAO.findAllConnectes();
		// One extra slot holds the "TOUS" entry at index 0; with 3 connected services both arrays
		// have length 4 and services sit at 1..3.
		String[] idService = new String[list.size()+1];
		String[] libService = new String[list.size()+1];

		idService[0] = TOUS ;
		libService[0] = "Tous les services";

		for (int i=0; i<list.size(); i++) {
			Object[] obj = (Object[])list.get(i);
			idService[i+1] = obj[0].toString();
			libService[i+1] = (String)obj[1];
		}	

		// The vector holds two parallel arrays: ids first, labels second.
		vct.add(idService);
		vct.add(libService);
  
		return vct;
	}
	
	/**
	 * Charge un vecteur contenant la liste des labels des états des utilisateurs
	 * @return Le vecteur des labels
	 */
	public static Vector chargerEtats() {

		Vector vct = new Vector();
		vct.add(new String[]{TOUS,ETATACTIF,ETATINACTIF});
		vct.add(new String[]{"Tous les états","Actif","Inactif"});
		return vct;
	}
	
	/**
	 * Charge un vecteur contenant les informations sur les utilisateurs répondant à des critères de recherche
	 * @param service Service de travail des utilisateurs
	 * @param etat Etat des utilisateurs
	 * @param vctUsers Identifiants des utilisateurs ayant des sessions
	 * @param vctUsersInfosSessions Informations sur les sessions de chaque utilisateur
	 * @return Le vecteur des utilisateurs
	 */
	public static Vector chargerUtilisateurs(String service, String etat, Vector vctUsers, Vector vctUsersInfosSessions) {
		Vector vct = new Vector();

		Vector vctUtilisateurs = new Vector();
        
		// A session counts as live if it was seen within twice the header refresh interval, taken
		// in seconds; with an interval of 60 the window would be 120 seconds.
		Date dtTest = new Date(new Date().getTime()-2*GlobalConst.INTERVALLE_REFRESH_ENTETE_INFO*1000);
		
		// vctUsers and vctUsersInfosSessions are parallel by index; a user id is added once per
		// live, not quit session, so it may appear several times.
		if (!etat.equals(TOUS)) {

			for (int i=0; i< vctUsers.size(); i++) {
				Vector vctUserInfosSessions = (Vector)vctUsersInfosSessions.get(i);
				for (int j=0; j<vctUserInfosSessions.size(); j++) {
					VoUtilisateurInfoSession voUserInfoSession = (VoUtilisateurInfoSession)vctUserInfosSessions.get(j);
					if (! voUserInfoSession.isQuitter() && voUserInfoSession.getDtDernierPassage().after(dtTest)) {
						vctUtilisateurs.add(( (Integer) vctUsers.get(i)).toString());
					}
				}
			}
		}	
        
		// Chargement des utilisateurs
		UtilisateurDAO utilisateurDA0 = UtilisateurDAO.getInstance();
		List list = null;
		// null means no filter; ACTIF selects ids in the live list, INACTIF those not in it.
		list = utilisateurDA0.findByIdServiceAndListIdUtilisateur(service.equals(TOUS)?null:service
																 ,etat.equals(TOUS)?null:((etat.equals(ETATACTIF))?"in":"not in")
																 ,vctUtilisateurs);
		for (int i=0; i<list.size(); i++) {
			Object[] obj = (Object[])list.get(i);
			String[] ligne = new String[6];
			// indexOf relies on equals, so obj[0] must be an Integer to match the entries of
			// vctUsers.
			int index = vctUsers.indexOf(obj[0]);
			int nbSessions = 0;
			Date dtDerConn = null;
			String fond = "vert";
			if (index != -1) {
				Vector vctUserInfosSessions = (Vector)vctUsersInfosSessions.get(index);
				for (int j=0; j<vctUserInfosSessions.size(); j++) {
					VoUtilisateurInfoSession voUserInfoSession = (VoUtilisateurInfoSession)vctUserInfosSessions.get(j);
					if (! voUserInfoSession.isQuitter() && voUserInfoSession.getDtDernierPassage().after(dtTest)) {
						nbSessions ++;
					}
					// The last connection date is taken over all sessions, including quit or stale
					// ones.
					if (dtDerConn == null) dtDerConn = voUserInfoSession.getDtDernierPassage();
					else if ( voUserInfoSession.getDtDernierPassage().after(dtDerConn)) {
						dtDerConn = voUserInfoSession.getDtDernierPassage();
					}
				}
			}

			// The row is shown red when the user has no live session, green otherwise.
			if (nbSessions == 0 || (nbSessions > 0 && dtDerConn.before(dtTest))) {
				fond = "rouge";
			}
			
			// Row layout: colour, obj[1], obj[2], formatted obj[3] date or "", live session count,
			// last connection date or "".
			ligne[0] = fond;
			ligne[1] = (String)obj[1];
			ligne[2] = (String)obj[2];
			ligne[3] = (obj[3] == null)?"":(DateFormater.getDateTime((Date)obj[3], "dd/MM/yy - HH:mm:ss"));
			ligne[4] = "" + nbSessions;
			ligne[5] = (dtDerConn == null)?"":(DateFormater.getDateTime(dtDerConn, "dd/MM/yy - HH:mm:ss"));
			vct.add(ligne);
		}	

		return vct;
	}	
}
