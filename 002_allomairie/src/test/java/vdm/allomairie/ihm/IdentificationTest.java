package vdm.allomairie.ihm;

import static org.junit.Assert.*;

import org.junit.Test;

import vdm.allomairie.AppliTestCase;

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
		new Navigateur().connecter("service", "service");
		Navigateur n = new Navigateur();
		n.connecter("operateur", "operateur");
		String page = n.get("connexion.do?HIDDEN=charger");
		assertTrue(page, page.contains("Martin Paul") && page.contains("Dupont Marie"));
		page = n.post("connexion.do", "HIDDEN", "actualiser", "SERVICES", "2", "ETATS", "ACTIF");
		assertTrue(page.contains("Martin Paul"));
		assertFalse(page.contains("<td>Dupont Marie"));
		assertTrue(page, page.contains("<option value=\"2\" selected=\"selected\">") && page.contains("<option value=\"ACTIF\" selected=\"selected\">"));
	}

	@Test
	public void cheminNonAccordeEtQuitter() throws Exception {
		Navigateur n = new Navigateur();
		n.connecter("service", "service");
		assertTrue(n.get("param_param_charger.do").contains("Erreur"));
		n.get("quitter.do");
		assertTrue(n.get("accueil.do").contains("Erreur"));
	}
}
