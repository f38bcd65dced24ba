/*
 * Checks login and session handling through Navigateur. It covers which menus each profile sees
 * after connecter, refused logins, the header counters, the connections screen and its filters,
 * and refusal once quitter has run. It also checks that logging out and back in releases the lock
 * on an opened fiche. The last test finds the GestionVerrousFiches thread among all live threads
 * and uses passage to push it through one cycle at a known point.
 */
package vdm.allomairie.ihm;

import static org.junit.Assert.*;

import org.junit.Test;

import vdm.allomairie.AppliTestCase;
import vdm.allomairie.mapping.FicheDAO;
import vdm.allomairie.util.GestionVerrousFiches;

public class IdentificationTest extends AppliTestCase {

	@Test
	public void connexionParMotDePasseDeLaBaseMontreLesMenusDuProfil() throws Exception {
		String accueil = new Navigateur().connecter("operateur", "operateur");
		assertTrue(accueil, accueil.contains("Bienvenue Dupont Marie"));
		assertTrue(accueil.contains("id=\"afficherParametres\""));
		assertTrue(accueil.contains("id=\"afficherConnexion\""));
		assertTrue(accueil.contains("fiche_creation.do?HIDDEN=chargerPage"));
		assertTrue(accueil.contains("<a href=\"http://localhost/voirie\" target=\"_blank\">Voirie en ligne</a>"));
	}

	@Test
	public void connexionParLAnnuaireSeulement() throws Exception {
		String accueil = new Navigateur().connecter("service", "service");
		assertTrue(accueil, accueil.contains("Bienvenue Martin Paul"));
		assertFalse(accueil.contains("id=\"afficherParametres\""));
	}

	@Test
	public void mauvaisMotDePasseOuLoginInconnuRefuses() throws Exception {
		assertTrue(new Navigateur().connecter("operateur", "faux").contains("Mot de passe incorrect"));
		assertTrue(new Navigateur().connecter("personne", "x").contains("Identifiant inconnu"));
	}

	@Test
	public void enteteAfficheLesCompteurs() throws Exception {
		Navigateur n = new Navigateur();
		n.connecter("service", "service");
		String entete = n.get("entete_info.do");
		assertTrue(entete, entete.contains("http-equiv=\"refresh\" content=\"60\""));
		assertTrue(entete.contains("<span id=\"nbEnCours\">"));
	}

	@Test
	public void ecranDesConnexionsFiltreParServiceEtEtat() throws Exception {
		// A first session for the service user, so the connections screen has a second connected
		// user to list and filter.
		new Navigateur().connecter("service", "service");
		Navigateur n = new Navigateur();
		n.connecter("operateur", "operateur");
		String page = n.get("connexion.do?HIDDEN=charger");
		assertTrue(page, page.contains("Martin Paul") && page.contains("Dupont Marie"));
		// Filtering on service 2 and state ACTIF keeps Martin Paul, drops the operator's row and
		// returns both choices selected.
		page = n.post("connexion.do", "HIDDEN", "actualiser", "SERVICES", "2", "ETATS", "ACTIF");
		assertTrue(page.contains("Martin Paul"));
		assertFalse(page.contains("<td>Dupont Marie"));
		assertTrue(page, page.contains("<option value=\"2\" selected=\"selected\">") && page.contains("<option value=\"ACTIF\" selected=\"selected\">"));
	}

	@Test
	public void cheminNonAccordeEtQuitter() throws Exception {
		Navigateur n = new Navigateur();
		n.connecter("service", "service");
		// The service profile is refused the parameters screen, and after quitter even the home
		// page answers with an error.
		assertTrue(n.get("param_param_charger.do").contains("Erreur"));
		n.get("quitter.do");
		assertTrue(n.get("accueil.do").contains("Erreur"));
	}

	@Test
	public void quitterPuisSeReconnecterDansLeMemeNavigateur() throws Exception {
		String num = enregistrer(ficheACreer(600), "Quitté");
		Navigateur n = new Navigateur();
		n.connecter("operateur", "operateur");
		n.get("quitter.do");
		n.connecter("operateur", "operateur");
		// Opening the detail page locks the fiche for this session, and the following quitter must
		// release it.
		n.get("fiche_detail.do?HIDDEN=chargerInitial&NUMFICHE=" + num + "&NUMFICHECOURANT=" + num);
		n.get("quitter.do");
		n.connecter("operateur", "operateur");
		// The lock manager is the live thread of type GestionVerrousFiches; findFirst().get()
		// throws if none is running.
		Thread t = Thread.getAllStackTraces().keySet().stream().filter(x -> x instanceof GestionVerrousFiches).findFirst().get();
		// One forced cycle before checking that the lock is gone, and a second one to show the
		// thread survives after doing its work.
		passage(t);
		assertFalse(n.get("accueil.do").contains("Erreur"));
		assertNull(FicheDAO.getInstance().loadCompletById(new Integer(num)).getVerrouilleur());
		passage(t);
		assertTrue(t.isAlive());
	}

	/** Tire le gestionnaire des verrous de son attente de 60 s et attend la fin de son passage. */
	private static void passage(Thread t) throws Exception {
		t.interrupt();
		// Sleeps before each check so the interrupted thread can leave its timed wait; the loop
		// ends once the thread is back in a timed wait or has died.
		do Thread.sleep(200); while (t.isAlive() && t.getState() != Thread.State.TIMED_WAITING);
	}
}
