/*
 * Drives the caller directory and incoming-call screens through logged-in browser sessions, then
 * checks both the returned HTML and the stored data through the application services. The creer
 * helper registers a caller through the entry form and reads its code back by searching on the
 * name, so every test starts from a caller of its own. Names and phone numbers take a
 * System.nanoTime() suffix so repeated runs against the same database do not collide. Some tests
 * also create a card directly through BsFiche and then check that the web pages list it for that
 * caller.
 */
package vdm.allomairie.ihm;

import static org.junit.Assert.*;

import org.junit.Test;

import vdm.allomairie.AppliTestCase;
import vdm.allomairie.application.BsAppelant;
import vdm.allomairie.application.BsFiche;
import vdm.allomairie.metier.Appelant;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.Utilisateur;

public class AppelTest extends AppliTestCase {

	/** Crée un appelant par l'annuaire ; rend son code. */
	private static String creer(Navigateur n, String nom, String tel) throws Exception {
		n.get("param_param_appelant_saisie.do?HIDDEN=charger");
		assertTrue(n.post("param_param_appelant_saisie.do", "HIDDEN", "enregistrer", "INSERT", "true", "APPELANT.id.appelantType.idAppelantType", "3",
				"APPELANT.civilite.idCivilite", "2", "APPELANT.nom", nom, "APPELANT.listeCommunication[0].id.valeurCommunication", tel).contains("Appelant " + nom + " enregistré"));
		// Searches on the exact name with the other criteria blank and type -1, then takes the
		// first hit's code, so the name must be unique in the database.
		return ((Appelant) BsAppelant.rechercheListAppelant(nom, "on", "", "", new Integer(-1)).get(0)).getId().getCodeAppelant();
	}

	/**
	 * Each call opens a fresh browser logged in as the operator account, so two calls never share
	 * a session.
	 */
	private static Navigateur operateur() throws Exception {
		Navigateur n = new Navigateur();
		n.connecter("operateur", "operateur");
		return n;
	}

	@Test
	public void appelEntrantListeLesAppelantsDuNumeroEtLeTheme() throws Exception {
		Navigateur n = operateur();
		// The remainder below 100000000 adds at most eight digits after the prefix, for example 04
		// followed by 12345678, giving at most ten digits.
		String tel = "04" + System.nanoTime() % 100000000;
		creer(n, "Appel" + tel, tel);
		// With PROV=1 and a known number the page must list the matching caller and offer no
		// new-caller link.
		String page = n.get("appel.do?PROV=1&CIVIL=&NOM=&PRENOM=&TEL=" + tel + "&EMAIL=&OBJET=");
		assertTrue(page, page.contains("Accueil mairie") && page.contains("Appel" + tel) && !page.contains("Nouvel appelant"));
		// The leading 9 gives a number different from the one just created, and PROV=2 must show
		// the call-back heading with a new-caller link.
		page = n.get("appel.do?PROV=2&TEL=9" + tel);
		assertTrue(page, page.contains("Rappel (call-back)") && page.contains("Nouvel appelant"));
	}

	@Test
	public void detailEtChoixDUnAppelantPourLaFiche() throws Exception {
		Navigateur n = operateur();
		String tel = "06" + System.nanoTime() % 100000000, code = creer(n, "Choix" + tel, tel);
		n.get("appel.do?PROV=1&TEL=" + tel);
		// typeAppelant=3 is the caller type that creer posts.
		String page = n.get("appel_detail_appelant.do?typeAppelant=3&codeAppelant=" + code);
		assertTrue(page, page.contains("Madame") && page.contains("<td>Téléphone</td><td>" + tel));
		Fiche f = ficheACreer(600);
		// The card is created through the service layer as user 1 rather than through the pages,
		// so its number is known when the list link is followed.
		assertTrue(BsFiche.creerFiche(f, BsAppelant.chargerAppelant(new Integer(3), code), new Utilisateur(new Integer(1)), true));
		// The link is kept with the HTML-escaped &amp; separators to match the page source, then
		// unescaped before it is fetched.
		String fiches = "liste_fiches.do?HIDDEN=afficherListeFiches&amp;premierPassage=true&amp;critereTri=2&amp;typeAppelant=3&amp;codeAppelant=" + code;
		assertTrue(page, page.contains("<a href=\"" + fiches + "\""));
		assertTrue(n.get(fiches.replace("&amp;", "&")).contains("NUMFICHE=" + f.getNumFiche() + "&"));
		// Putting the caller in session makes the next card creation offer it as previous caller,
		// which the recupererPrecedentAppelant submit then fills into the form.
		page = n.get("appel_appelant_en_session.do?typeAppelant=3&codeAppelant=" + code);
		assertTrue(page, page.contains("Appelant choisi pour la prochaine fiche : Choix" + tel) && page.contains("<a href=\"fiche_creation.do?HIDDEN=chargerPage\">Créer la fiche</a>"));
		page = n.get("fiche_creation.do?HIDDEN=chargerPage");
		assertTrue(page, page.contains("Voirie") && page.contains("Appelant précédent"));
		page = soumettre(n, page, "HIDDEN", "recupererPrecedentAppelant");
		assertTrue(page, page.contains("value=\"Choix" + tel + "\""));
	}

	@Test
	public void listeDesFichesDUnAppelantTrieeResteSurLAppelant() throws Exception {
		Navigateur n = operateur();
		String code = creer(n, "Tri" + System.nanoTime(), "");
		Fiche f = ficheACreer(600);
		assertTrue(BsFiche.creerFiche(f, BsAppelant.chargerAppelant(new Integer(3), code), new Utilisateur(new Integer(1)), true));
		// The first request with premierPassage=true sets the caller as list criterion; the second
		// only changes the sort and must still show that caller with exactly one card.
		n.get("liste_fiches.do?HIDDEN=afficherListeFiches&premierPassage=true&critereTri=2&typeAppelant=3&codeAppelant=" + code);
		String page = n.get("liste_fiches.do?HIDDEN=afficherListeFiches&critereTri=5");
		assertTrue(page, page.contains("Abonné : ") && page.contains("<br>1 fiche(s)") && page.contains("NUMFICHE=" + f.getNumFiche() + "&"));
	}

	@Test
	public void annuaireRechercheCreeModifieEtHistorique() throws Exception {
		Navigateur n = operateur();
		String nom = "Annu" + System.nanoTime(), code = creer(n, nom, "");
		// Caller codes are expected to be exactly eight digits.
		assertTrue(code.matches("\\d{8}"));
		// The name without its first two letters tests partial matching, and CHAMP is the page
		// each result links back to, with the code followed by _3 as its parameter.
		String page = n.post("param_param_appelant_recherche.do", "RECHERCHER", "true", "NOM", nom.substring(2), "PRENOM", "", "CODE", code, "TYPE", "-1",
				"CHAMP", "fiche_creation.do?HIDDEN=chargerAppelant");
		assertTrue(page, page.contains(nom) && page.contains("Modifier") && page.contains("location='fiche_creation.do?HIDDEN=chargerAppelant&amp;CHAMP=" + code + "_3'"));
		assertTrue(n.get("fiche_creation.do?HIDDEN=chargerAppelant&CHAMP=" + code + "_3").contains("value=\"" + nom + "\""));
		// Loading the existing caller before the POST with INSERT=false makes the save update it
		// rather than create a new one.
		n.get("param_param_appelant_saisie.do?HIDDEN=charger&typeAppelant=3&codeAppelant=" + code);
		n.post("param_param_appelant_saisie.do", "HIDDEN", "enregistrer", "INSERT", "false", "APPELANT.civilite.idCivilite", "2", "APPELANT.nom", nom + "B", "APPELANT.abon", "-1");
		assertEquals(nom + "B", BsAppelant.chargerAppelant(new Integer(3), code).getNom());
		// The history page must show the old and new name of the change.
		page = n.get("param_param_appelant_info.do?typeAppelant=3&codeAppelant=" + code);
		assertTrue(page, page.contains("Nom : '" + nom + "' -> '" + nom + "B'") && page.contains("Dupont Marie"));
	}

	@Test
	public void valeurTropLongueRefusee() throws Exception {
		Navigateur n = operateur();
		n.get("param_param_appelant_saisie.do?HIDDEN=charger");
		// The 300-character name is built by replacing the NUL chars of a fresh array with x; it
		// must be refused on insert here and on update below, where the error page still shows the
		// caller's code.
		String page = n.post("param_param_appelant_saisie.do", "HIDDEN", "enregistrer", "INSERT", "true", "APPELANT.id.appelantType.idAppelantType", "3",
				"APPELANT.civilite.idCivilite", "1", "APPELANT.nom", new String(new char[300]).replace('\0', 'x'));
		assertTrue(page, page.contains("Une valeur saisie est trop longue."));
		String code = creer(n, "Long" + System.nanoTime(), "");
		page = soumettre(n, n.get("param_param_appelant_saisie.do?HIDDEN=charger&typeAppelant=3&codeAppelant=" + code), "APPELANT.nom", new String(new char[300]).replace('\0', 'x'));
		assertTrue(page, page.contains("Une valeur saisie est trop longue.") && page.contains("<td>Code</td><td>" + code));
	}

	@Test
	public void operateurSansProfilConsulteLAnnuaireSansLeModifier() throws Exception {
		// The standard account stays logged in on this browser while the caller is created through
		// a separate operator session.
		Navigateur n = new Navigateur();
		n.connecter("standard", "standard");
		String code = creer(operateur(), "Consult" + System.nanoTime(), "");
		String page = n.post("param_param_appelant_recherche.do", "RECHERCHER", "true", "CODE", code);
		// Without a profile the results only offer consultation and no creation link, and the
		// entry form opens read-only with no save button.
		assertTrue(page, page.contains("Consulter") && !page.contains("Nouvel appelant"));
		page = n.get("param_param_appelant_saisie.do?HIDDEN=charger&typeAppelant=3&codeAppelant=" + code);
		assertTrue(page, page.contains("readonly") && !page.contains("Enregistrer"));
	}
}
