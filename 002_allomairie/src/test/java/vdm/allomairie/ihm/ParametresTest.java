/*
 * Exercises the parameter screens of the reference tables through a Navigateur. ouvrir follows the
 * menu, then the list, then the entry form; creer submits a new form through soumettre; cle reads
 * a row's key back from the list page by its label. Labels carry the suffix u so rows created by
 * this test can be found among existing ones. TABLES drives a create-then-rename check on every
 * table. The other tests cover deletion blocked by a reference, the add, modify and remove
 * sub-lists inside forms, parent checks on services, and validation messages.
 */
package vdm.allomairie.ihm;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import vdm.allomairie.AppliTestCase;
import vdm.allomairie.mapping.ObjetDAO;

public class ParametresTest extends AppliTestCase {

	/**
	 * nanoTime modulo 100000000 gives at most eight digits. JUnit builds one instance per test
	 * method, so each test gets its own suffix.
	 */
	private final String u = Long.toString(System.nanoTime() % 100000000L);

	/** Table, champ du libellé, autres champs ; "?" prend la première option de la liste déroulante. */
	private static final String[][] TABLES = {
		{"AppelantType", "LIB", "ABONNABLE", "on"}, {"Civilite", "LIB", "LIBABREG", "X."}, {"CommunicationType", "LIB", "EMAIL", "on"},
		{"Complement", "LIB"}, {"Courrier", "LIB", "NBPAGES", "2"}, {"Delai", "LIB", "NBJOURS", "3"}, {"DocumentType", "LIB"},
		{"Imprimante", "LIB", "REGROUPEMENT", "?"}, {"Intervenant", "LIB"}, {"Justificatif", "LIB"}, {"SocieteBilleterie", "NOMSOCIETEBILLETERIE", "ACTIF", "on"},
		{"Manifestation", "LIB", "SOCIETEBILLETERIE", "?", "FREQUENCE", "?", "MASQUEFICHIERSORTIE", "BIL?.txt"}, {"Motif", "LIB", "OBLIG", "on"}, {"MotifAppel", "LIB"},
		{"MotifReponse", "LIB"}, {"NomenTheme", "LIB"}, {"PaiementType", "LIB", "NBJOURDELAI", "8"}, {"Priorite", "LIB", "COULEUR", "00FF00"},
		{"Probleme", "LIB"}, {"Provenance", "LIB", "GRAS", "on"}, {"Quartier", "LIBQUARTIER", "ARRONDISSEMENT", "?"}, {"Question", "LIB"},
		{"Reponse", "LIB"}, {"SiteWeb", "LIB", "URL", "http://localhost/"}, {"Source", "LIB"}, {"StatRegroupType", "LIB"},
		{"Statistique", "LIB", "FREQUENCE", "?", "DATEDEBUT", "01/02/2027", "ORDRE", "1", "FICHIER", "?", "IMPRIMANTE", "?", "NBCOPIE", "1"}, {"Tarif", "LIB"}, {"Urgence", "LIB", "POIDS", "2"},
		{"Theme", "LIB", "IDTHEME", "550"}, {"AgendaDate", "LIB", "IDDATE", "10/05/2095"}, {"AgendaParam", "LIBAGENDAPARAM"},
		{"Agenda", "LIBAGENDA", "CHOIXTYPE", "RDV", "NBMAX", "5", "QUESTION", "?", "SERVICE", "?", "AGENDALIEN", "?", "ELEMENTPOSSIBLE", "Places",
			"ELEMENTPRIS", "Prises", "ELEMENTRESTANT", "Restantes"}, {"Edition", "LIBEDITION", "IMPRIMANTE", "?", "DATEDEB", "01/02/2027"}, {"Objet", "LIBOBJET"},
		{"Service", "LIBSERVICE"}, {"StatRegroupService", "LIBREGROUPSERVICE", "REGROUPEMENT", "?"},
		{"StatRegroupTheme", "LIBREGROUPTHEME", "REGROUPEMENT", "?"}, {"Utilisateur", "LIBUTILISATEUR", "SERVICE", "?"}};

	private static Navigateur operateur() throws Exception {
		Navigateur n = new Navigateur();
		n.connecter("operateur", "operateur");
		return n;
	}

	/** Ouvre la table depuis le menu, puis sa fiche de saisie (id null : création). */
	private static String ouvrir(Navigateur n, String table, String id) throws Exception {
		// The menu must link to the table with PARAM=table" before its list and form are
		// requested.
		assertTrue(n.get("param_param_charger.do").contains("PARAM=" + table + "\""));
		n.get("param_param_liste.do?HIDDEN=charger&PARAM=" + table);
		// Without an ID parameter the form opens empty for creation.
		return n.get("param_param_saisie_" + table + ".do?HIDDEN=charger" + (id == null ? "" : "&ID=" + id));
	}

	private static String creer(Navigateur n, String table, String... champs) throws Exception {
		// Returns the page that follows the submission; callers pass it to cle to find the new
		// row.
		return soumettre(n, ouvrir(n, table, null), champs);
	}

	/** Clé de la ligne de liste qui porte ce libellé. */
	private static String cle(String liste, String libelle) {
		// Finds ">libelle<" and the last "&ID=" before it, then returns the text up to the next
		// quote; for example ...&ID=42">Delai 123< gives "42". When the label is absent, null is
		// returned before substring is evaluated.
		int i = liste.indexOf(">" + libelle + "<"), j = liste.lastIndexOf("&ID=", i);
		return i < 0 ? null : liste.substring(j + 4, liste.indexOf('"', j));
	}

	private static boolean champ(String page, String nom, String valeur) {
		// Matches only when name comes directly before value, exactly as written here.
		return page.contains("name=\"" + nom + "\" value=\"" + valeur + "\"");
	}

	@Test
	public void chaqueFicheCreeEtModifieUneLigne() throws Exception {
		Navigateur n = operateur();
		for (String[] t : TABLES) {
			// The copy is reordered so the label field and a unique label come first, while the
			// other pairs stay as they are; for example {"Delai","LIB","NBJOURS","3"} becomes
			// {"LIB","Delai 1234","NBJOURS","3"}.
			String[] champs = t.clone();
			champs[0] = t[1];
			champs[1] = t[0] + " " + u;
			String id = cle(creer(n, t[0], champs), champs[1]);
			assertNotNull(t[0], id);
			// Reopens the row by its key and submits only a new label; the list must then show the
			// renamed row.
			assertNotNull(t[0], cle(soumettre(n, ouvrir(n, t[0], id), t[1], champs[1] + " bis"), champs[1] + " bis"));
		}
	}

	@Test
	public void listeSupprimeLesLignesCocheesSaufUneLigneUtilisee() throws Exception {
		Navigateur n = operateur();
		String libre = cle(creer(n, "Delai", "LIB", "Libre " + u), "Libre " + u), pris = cle(creer(n, "Delai", "LIB", "Pris " + u), "Pris " + u);
		// The service references the second delay, so that delay is in use.
		creer(n, "Service", "LIBSERVICE", "Service " + u, "DELAI", pris);
		String liste = n.get("param_param_liste.do?HIDDEN=charger&PARAM=Delai");
		// Matches the hidden IDLISTE fields of both delays in page order; each match gives the row
		// index used to build its checkbox name.
		Matcher m = Pattern.compile("IDLISTE(\\d+)\" value=\"(" + libre + "|" + pris + ")\"").matcher(liste);
		assertTrue(m.find());
		String del = "del" + m.group(1);
		assertTrue(m.find());
		// Both rows are ticked and submitted together. The free row disappears, while the used one
		// stays, is shown in red, and the page reports that deletion was impossible.
		liste = soumettre(n, liste, del, "on", "del" + m.group(1), "on");
		assertTrue(liste.contains("Suppression impossible") && liste.contains("<tr class=\"rouge\">"));
		assertEquals(pris, cle(liste, "Pris " + u));
		assertNull(cle(liste, "Libre " + u));
	}

	/** Ajoute une ligne à une sous-liste {id, libellé} de la fiche, puis l'efface. */
	private static void sousListe(Navigateur n, String table, String id, String ajouter, String liste, String valeur, String ligne,
			String effacer, String coche) throws Exception {
		// The add action posts the value under the sub-list field; it must then appear as row 0,
		// and ticking checkbox coche with the remove action must make row 0 disappear.
		String fiche = soumettre(n, ouvrir(n, table, id), "HIDDEN", ajouter, liste, valeur);
		assertTrue(table, champ(fiche, ligne + "0", valeur));
		assertFalse(table, soumettre(n, fiche, "HIDDEN", effacer, coche, "on").contains(ligne + "0"));
	}

	@Test
	public void sousListesDesUtilisateursRegroupementsThemesPaiementsEtSitesWeb() throws Exception {
		Navigateur n = operateur();
		String id = cle(creer(n, "Utilisateur", "LIBUTILISATEUR", "Nom " + u, "SERVICE", "1"), "Nom " + u);
		sousListe(n, "Utilisateur", id, "ajouterProfil", "PROFILS", "2", "IDPROFIL", "effacerProfil", "del0");
		// A regrouping type is created first because the regrouping form needs one in
		// REGROUPEMENT.
		String type = cle(creer(n, "StatRegroupType", "LIB", "Type " + u), "Type " + u);
		id = cle(creer(n, "StatRegroupService", "LIBREGROUPSERVICE", "Regroupement " + u, "REGROUPEMENT", type), "Regroupement " + u);
		sousListe(n, "StatRegroupService", id, "ajouterService", "SERVICE", "2", "IDSERVICE", "effacerService", "del0");
		for (String table : new String[] {"NomenTheme", "PaiementType"}) {
			id = cle(creer(n, table, "LIB", table + u), table + u);
			sousListe(n, table, id, "ajouterNomen", "NOMEN", "550_550", "IDNOMEN", "effacerNomen", "del0");
		}
		id = cle(creer(n, "SiteWeb", "LIB", "Site " + u), "Site " + u);
		// This form removes with a different action name and checkbox prefix CB.
		sousListe(n, "SiteWeb", id, "ajouterNomenclature", "NOMENCLATURE", "550_550", "IDNOMENCLATURE", "supprimerNomenclature", "CB0");
	}

	@Test
	public void serviceRefuseUnParentDeSaDescendanceEtGereSesIntervenants() throws Exception {
		Navigateur n = operateur();
		String a = cle(creer(n, "Service", "LIBSERVICE", "Service A " + u), "Service A " + u);
		String b = cle(creer(n, "Service", "LIBSERVICE", "Service B " + u, "SERVICEPARENT", a), "Service B " + u);
		// A is B's parent, so making B the parent of A must be refused with the message about
		// being one's own parent.
		assertTrue(soumettre(n, ouvrir(n, "Service", a), "SERVICEPARENT", b).contains("Un service ne peut pas être son propre parent."));
		String i = cle(creer(n, "Intervenant", "LIB", "Intervenant " + u), "Intervenant " + u);
		sousListe(n, "Service", a, "ajouterIntervenant", "INTERVENANTS", i, "IDINTERVENANT", "effacerIntervenant", "del0");
	}

	@Test
	public void agendaParametresEtDatesNonOuvrees() throws Exception {
		Navigateur n = operateur();
		creer(n, "AgendaDate", "IDDATE", "11/05/2095", "LIB", "Fermeture " + u);
		String id = cle(creer(n, "Agenda", "LIBAGENDA", "Agenda " + u, "CHOIXTYPE", "RDV", "ACTIF", "on", "QUESTION", "?", "SERVICE", "?", "AGENDALIEN", "?",
				"ELEMENTPOSSIBLE", "Places", "ELEMENTPRIS", "Prises", "ELEMENTRESTANT", "Restantes"), "Agenda " + u);
		String fiche = soumettre(n, ouvrir(n, "Agenda", id), "HIDDEN", "ajouterAgendaParam", "AGENDAPARAM", "13", "ORDRE", "1");
		assertTrue(champ(fiche, "IDAGENDAPARAM0", "13"));
		// maj0 selects row 0 for modification; the form must then show order 4 and the selection
		// box ticked.
		fiche = soumettre(n, fiche, "HIDDEN", "modifierAgendaParam", "maj0", "on", "ORDRE0", "4", "SELECTION0", "on");
		assertTrue(champ(fiche, "ORDRE0", "4") && fiche.contains("name=\"SELECTION0\" checked"));
		assertFalse(soumettre(n, fiche, "HIDDEN", "effacerAgendaParam", "del0", "on").contains("IDAGENDAPARAM0"));
		// The closing date created above must be offered in the form's list of dates; its option
		// value is reused to add it.
		Matcher m = Pattern.compile("<option value=\"([^\"]+)\">11/05/2095").matcher(fiche);
		assertTrue(m.find());
		fiche = soumettre(n, fiche, "HIDDEN", "ajouterAgendaNonOuvre", "AGENDANONOUVRE", m.group(1));
		assertTrue(champ(fiche, "IDAGENDANONOUVRE0", "11/05/2095"));
		assertFalse(soumettre(n, fiche, "HIDDEN", "effacerAgendaNonOuvre", "deldate0", "on").contains("IDAGENDANONOUVRE0"));
		// The date's own form must offer the new agenda as an option, so the link can also be
		// managed from the date side.
		assertTrue(ouvrir(n, "AgendaDate", "11/05/2095").contains("<option value=\"" + id + "\">"));
		sousListe(n, "AgendaDate", "11/05/2095", "ajouterAgenda", "AGENDA", id, "IDAGENDA", "effacerAgenda", "del0");
	}

	@Test
	public void valeursDUnParametreDAgendaEtConditionsDUnObjet() throws Exception {
		Navigateur n = operateur();
		String id = cle(creer(n, "AgendaParam", "LIBAGENDAPARAM", "Bassin " + u), "Bassin " + u);
		String fiche = soumettre(n, ouvrir(n, "AgendaParam", id), "HIDDEN", "ajouterValeur", "IDAGENDAPARAMVALEUR", "B1", "LIBAGENDAPARAMVALEUR", "Petit");
		assertTrue(champ(fiche, "LIBAGENDAPARAMVALEUR0", "Petit"));
		// Adding a value with the id B1 a second time is refused as an existing record.
		assertTrue(soumettre(n, fiche, "HIDDEN", "ajouterValeur", "IDAGENDAPARAMVALEUR", "B1").contains("Cet enregistrement existe"));
		fiche = soumettre(n, fiche, "HIDDEN", "modifierValeur", "maj0", "on", "LIBAGENDAPARAMVALEUR0", "Grand");
		assertTrue(champ(fiche, "LIBAGENDAPARAMVALEUR0", "Grand"));
		assertFalse(soumettre(n, fiche, "HIDDEN", "effacerValeur", "del0", "on").contains("LIBAGENDAPARAMVALEUR0"));
		id = cle(creer(n, "Objet", "LIBOBJET", "Objet " + u), "Objet " + u);
		fiche = soumettre(n, ouvrir(n, "Objet", id), "HIDDEN", "ajouterCondition", "ORDRECONDITION", "1", "TXTCONDITION", "Adresse");
		assertTrue(champ(fiche, "TXTCONDITION0", "Adresse"));
		fiche = soumettre(n, fiche, "HIDDEN", "modifierCondition", "maj0", "on", "ORDRE0", "2", "TXTCONDITION0", "Photo");
		assertTrue(champ(fiche, "ORDRE0", "2") && champ(fiche, "TXTCONDITION0", "Photo"));
		assertFalse(soumettre(n, fiche, "HIDDEN", "effacerCondition", "del0", "on").contains("TXTCONDITION0"));
	}

	@Test(expected = RuntimeException.class)
	public void objetInconnuNeSeChargePasVide() throws Exception {
		demarrer();
		// Loading an object id that has no row must throw rather than return an empty object.
		ObjetDAO.getInstance().loadCompletById(new Integer(999));
	}

	@Test
	public void editionCourriersEtNomenclaturesEtRegroupementDeNomenclatures() throws Exception {
		Navigateur n = operateur();
		String c = cle(creer(n, "Courrier", "LIB", "Courrier " + u), "Courrier " + u);
		String id = cle(creer(n, "Edition", "LIBEDITION", "Edition " + u, "IMPRIMANTE", "?", "DATEDEB", "01/02/2027"), "Edition " + u);
		String fiche = soumettre(n, ouvrir(n, "Edition", id), "HIDDEN", "ajouterCourrier", "COURRIERS", c, "ORDRE", "1", "LIEN", "on");
		assertTrue(champ(fiche, "IDCOURRIER0", c) && champ(fiche, "LIENCOURRIER0", "on"));
		// Posting LIEN0 empty clears the link flag of row 0 while its order changes to 3.
		fiche = soumettre(n, fiche, "HIDDEN", "modifierCourrier", "maj0", "on", "ORDRE0", "3", "LIEN0", "");
		assertTrue(champ(fiche, "LIENCOURRIER0", "") && champ(fiche, "ORDRE0", "3"));
		// The inner call removes the courrier, and the outer call adds the same courrier to the
		// linked list of the updated form.
		fiche = soumettre(n, soumettre(n, fiche, "HIDDEN", "effacerCourrier", "del0", "on"), "HIDDEN", "ajouterCourrierLie", "COURRIERSLIE", c, "ORDRELIE", "1");
		assertTrue(!fiche.contains("IDCOURRIER0") && champ(fiche, "IDCOURRIERLIE0", c));
		// The inner call clears the linked courrier; adding theme 550/550 must then show its
		// object and problem labels.
		fiche = soumettre(n, soumettre(n, fiche, "HIDDEN", "effacerCourrierLie", "dellie0", "on"), "HIDDEN", "ajouterTheme", "OBJET", "550", "PROBLEME", "550");
		assertTrue(!fiche.contains("IDCOURRIERLIE0") && fiche.contains("<td>Trottoir</td><td>Dalle descellée</td>"));
		assertFalse(soumettre(n, fiche, "HIDDEN", "effacerTheme", "deltheme0", "on").contains("IDOBJET0"));
		String type = cle(creer(n, "StatRegroupType", "LIB", "Type " + u), "Type " + u);
		id = cle(creer(n, "StatRegroupTheme", "LIBREGROUPTHEME", "Regroupement " + u, "REGROUPEMENT", type), "Regroupement " + u);
		// Refreshing with object 550 limits the problem list to that object's problems.
		fiche = soumettre(n, ouvrir(n, "StatRegroupTheme", id), "HIDDEN", "actualiseTheme", "OBJET", "550");
		assertTrue(fiche.contains("<option value=\"550\">Dalle descellée</option>") && !fiche.contains(">Nid de poule</option>"));
		fiche = soumettre(n, fiche, "HIDDEN", "ajouterTheme", "PROBLEME", "550");
		assertTrue(fiche.contains("<td>Trottoir</td><td>Dalle descellée</td>"));
		assertFalse(soumettre(n, fiche, "HIDDEN", "effacerTheme", "del0", "on").contains("IDOBJET0"));
	}

	@Test
	public void numeroDeThemeEnDoubleEtDateNonOuvreeVideMontrentLeMessage() throws Exception {
		Navigateur n = operateur();
		// Theme number 1 already exists, so creating it again is refused.
		assertTrue(creer(n, "Theme", "IDTHEME", "1", "LIB", "Doublon").contains("Cet enregistrement existe"));
		// Without IDDATE the save fails in the database, and the page shows the database error
		// message.
		assertTrue(creer(n, "AgendaDate", "LIB", "Sans date").contains("Erreur de la base de donn"));
	}

	@Test
	public void libelleVideEtImprimanteSansRegroupementMontrentLeMessage() throws Exception {
		Navigateur n = operateur();
		assertTrue(creer(n, "Civilite", "LIB", "", "LIBABREG", "X.").contains("Un champ obligatoire n'est pas renseigné."));
		// An Imprimante without REGROUPEMENT counts as a missing mandatory field.
		assertTrue(creer(n, "Imprimante", "LIB", "Imprimante " + u).contains("Un champ obligatoire n'est pas renseigné."));
	}

	@Test
	public void heureDEditionDeLAgendaAvecSecondesMontreLeMessage() throws Exception {
		Navigateur n = operateur();
		// An edition time with seconds, 14:30:00, is rejected as invalid.
		assertTrue(creer(n, "Agenda", "LIBAGENDA", "Agenda " + u, "CHOIXTYPE", "RDV", "NBMAX", "5", "HEUREEDITE", "14:30:00").contains("Valeur invalide."));
	}

	@Test
	public void courriersEtStatistiquesProposentLesFichiersDeLeursDossiers() throws Exception {
		Navigateur n = operateur();
		Path documents = Paths.get("target/webapp-test/documents");
		// The edition, pdf and statistique folders must already exist, since Files.write does not
		// create folders. Empty files are enough for them to be offered as choices.
		Files.write(documents.resolve("edition/lettre.rpt"), new byte[0]);
		Files.write(documents.resolve("pdf/lettre.pdf"), new byte[0]);
		Files.write(documents.resolve("statistique/appels.rpt"), new byte[0]);
		String fiche = ouvrir(n, "Courrier", null);
		// The courrier form lists files from both the edition and pdf folders; the statistic form
		// lists those from the statistique folder.
		assertTrue(fiche.contains("<option value=\"lettre.rpt\">") && fiche.contains("<option value=\"lettre.pdf\">"));
		assertTrue(ouvrir(n, "Statistique", null).contains("<option value=\"appels.rpt\">"));
	}
}
