/*
 * Walks the operator's parameter screens for nomenclatures, roads with their sections, agendas and
 * events. It reaches each form by following links from the menu page, as a user would. suivre and
 * lien pull out a link by how it starts, rechercher and ouvrir find a nomenclature by object and
 * problem, and creer makes one and then reopens it. Forms are posted with soumettre, and stored
 * values are read back through the Bs classes. u makes labels differ between runs, and the ONGLETS
 * table drives one add-and-erase cycle per nomenclature tab.
 */
package vdm.allomairie.ihm;

import static org.junit.Assert.*;

import java.net.URI;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import vdm.allomairie.AppliTestCase;
import vdm.allomairie.application.BsAgenda;
import vdm.allomairie.application.BsIndependant;
import vdm.allomairie.application.BsNomenclature;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.Voie;

public class NomenclatureTest extends AppliTestCase {

	/**
	 * The remainder modulo 10^8 keeps at most eight digits, e.g. 1234567890123 % 100000000 =
	 * 67890123.
	 */
	private final String u = Long.toString(System.nanoTime() % 100000000L);

	private static Navigateur operateur() throws Exception {
		Navigateur n = new Navigateur();
		n.connecter("operateur", "operateur");
		return n;
	}

	/** Suit le lien de la page qui commence ainsi, comme un navigateur qui encode espaces et accents. */
	private static String suivre(Navigateur n, String page, String debut) throws Exception {
		// i + 6 skips the six characters of href=" to reach the URL, which ends at the next quote.
		int i = page.indexOf("href=\"" + debut);
		assertTrue(debut, i >= 0);
		// Used as the scheme-specific part of a java.net.URI, the link is percent-encoded by
		// toASCIIString, so "a b" becomes "a%20b" and accented letters become UTF-8 escapes.
		return n.get(new URI(null, page.substring(i + 6, page.indexOf('"', i + 6)), null).toASCIIString());
	}

	/** Cherche depuis le menu les nomenclatures de l'objet et du problème. */
	private static String rechercher(Navigateur n, String objet, String probleme) throws Exception {
		// Opens the search from the menu and posts object and problem with actualiseRecherche,
		// then posts charger on that page to list the matches.
		String page = suivre(n, n.get("param_param_charger.do"), "param_param_recherche_nomenclature");
		return soumettre(n, soumettre(n, page, "HIDDEN", "actualiseRecherche", "OBJETRECH", objet, "PROBLEMERECH", probleme), "HIDDEN", "charger");
	}

	private static String ouvrir(Navigateur n, String objet, String probleme) throws Exception {
		// Follows the link for this exact object and problem; the assertion in suivre fails if the
		// search did not list it.
		return suivre(n, rechercher(n, objet, probleme), "param_param_saisie_Nomenclature.do?HIDDEN=charger&idObjet=" + objet + "&idProbleme=" + probleme);
	}

	private static boolean champ(String page, String nom, String valeur) {
		// Matches the exact text name="..." value="..." in that order, so other attribute orders
		// or spacing do not match.
		return page.contains("name=\"" + nom + "\" value=\"" + valeur + "\"");
	}

	/** Crée la nomenclature depuis le lien "Nouvelle nomenclature" de la recherche, puis l'ouvre par la recherche. */
	private String creer(Navigateur n, String objet, String probleme) throws Exception {
		// The empty form is reached through the search page's new-nomenclature link; the label
		// carries u.
		String page = suivre(n, suivre(n, n.get("param_param_charger.do"), "param_param_recherche_nomenclature"), "param_param_saisie_Nomenclature");
		soumettre(n, page, "OBJET", objet, "PROBLEME", probleme, "LIBNOMENCLATURE", "Banc " + u, "ACTIF", "on", "DELAI", "1", "DESTINATION", "1");
		// The page returned by the creation is ignored; ouvrir then finds the new nomenclature
		// through the search.
		return ouvrir(n, objet, probleme);
	}

	@Test
	public void nomenclatureCreeeRetrouveeEtModifiee() throws Exception {
		Navigateur n = operateur();
		String page = creer(n, "250", "250");
		// name="ACTIF" checked shows that the flag was saved as on.
		assertTrue(page.contains("value=\"Banc " + u + "\"") && page.contains("name=\"ACTIF\" checked"));
		// Sending ACTIF empty clears the flag, which is then stored as 0.
		soumettre(n, page, "LIBNOMENCLATURE", "Banc modifié " + u, "URGENCE", "4", "ACTIF", "");
		Nomenclature nomen = BsNomenclature.chargerNomenclatureById(250, 250);
		assertEquals("Banc modifié " + u, nomen.getLibNomenclature());
		assertEquals(Integer.valueOf(4), nomen.getUrgence().getIdUrgence());
		assertEquals(Integer.valueOf(0), nomen.getActif());
	}

	/** Onglet, méthode d'ajout, champs de l'ajout, champ de la ligne ajoutée et sa valeur, méthode et case d'effacement. */
	private static final String[][] ONGLETS = {
		{"NomenCond", "ajouterCondition", "ORDRE", "1", "CONDITION", "Photo", "ORDREOLD0", "1", "effacerCondition", "delCondition0"},
		{"NomenDelaiService", "ajouterDelaiService", "SERVICEDELAI", "2", "DELAISERVICE", "1", "IDDELAISERVICE0", "2", "effacerDelaiService", "delDelaiService0"},
		{"NomenEdition", "ajouterEdition", "EDITION", "250", "EDITION", "250", "IDEDITION0", "250", "effacerEdition", "delEdition0"},
		{"NomenService", "ajouterService", "SERVICE", "3", "INFORMATION", "on", "NBLIGNESERVICE", "1", "effacerService", "delService0"},
		{"NomenSiteWeb", "ajouterSiteWeb", "SITEWEB", "900", "SITEWEB", "900", "IDSITEWEB0", "900", "effacerSiteWeb", "delSiteWeb0"},
		{"NomenSolution", "ajouterDocument", "DOCUMENT", "900", "DOCUMENT", "900", "IDDOCUMENT0", "900", "effacerDocument", "delDocument0"},
		{"NomenQuest", "ajouterQuestion", "QUESTION", "500", "ORDREQUESTION", "1", "NBLIGNEQUESTION", "1", "effacerQuestion", "delQuestion0"}};

	@Test
	public void ongletsAjoutentEtEffacentLeursLignes() throws Exception {
		Navigateur n = operateur();
		String nomen = creer(n, "250", "251");
		// For each row, open tab o[0] from the nomenclature page, add with method o[1] and pairs
		// o[2..5], check that field o[6] holds o[7], then erase with o[8] by ticking box o[9].
		for (String[] o : ONGLETS) {
			// MINQUESTION and MAXQUESTION go with every tab's add.
			String page = soumettre(n, suivre(n, nomen, "param_param_saisie_" + o[0] + ".do"), "HIDDEN", o[1], o[2], o[3], o[4], o[5],
				"MINQUESTION", "0", "MAXQUESTION", "1");
			assertTrue(o[0], champ(page, o[6], o[7]));
			assertFalse(o[0], champ(soumettre(n, page, "HIDDEN", o[8], o[9], "on"), o[6], o[7]));
		}
		assertTrue(soumettre(n, suivre(n, nomen, "param_param_saisie_NomenInfo"), "HIDDEN", "ajouterHisto", "TEXTHISTO", "Note " + u).contains("Note " + u));
		String page = soumettre(n, suivre(n, nomen, "param_param_saisie_NomenCond"), "HIDDEN", "ajouterCondition", "ORDRE", "1", "CONDITION", "Photo");
		// Editing row 0 changes its order to 3, after which another condition with order 3 is
		// refused as existing.
		page = soumettre(n, page, "HIDDEN", "modifierCondition", "majCondition0", "on", "ORDRE0", "3", "CONDITION0", "Photo du banc");
		assertTrue(champ(page, "ORDREOLD0", "3") && champ(page, "CONDITION0", "Photo du banc"));
		assertTrue(soumettre(n, page, "HIDDEN", "ajouterCondition", "ORDRE", "3", "CONDITION", "Adresse").contains("Cet enregistrement existe"));
		page = soumettre(n, suivre(n, nomen, "param_param_saisie_NomenQuest"), "HIDDEN", "ajouterQuestion", "QUESTION", "500", "ORDREQUESTION", "1",
			"MINQUESTION", "0", "MAXQUESTION", "1");
		// The answer page is reached through lien, which keeps the link as written apart from
		// spaces.
		page = soumettre(n, n.get(lien(page, "param_param_saisie_NomenReponse")), "HIDDEN", "ajouterReponse", "REPONSE", "1", "TYPEREPONSE", "2", "ORDREREPONSE", "1");
		// A new answer starts active; posting ACTIFREPONSE0 empty unticks it, and erasing removes
		// the row's IDQUESTREP0 field.
		assertTrue(page.contains("Dalle dangereuse ?") && page.contains("name=\"ACTIFREPONSE0\" checked"));
		page = soumettre(n, page, "HIDDEN", "modifierReponse", "majReponse0", "on", "ACTIFREPONSE0", "");
		assertTrue(page.contains("name=\"ACTIFREPONSE0\">"));
		assertFalse(soumettre(n, page, "HIDDEN", "effacerReponse", "delReponse0", "on").contains("IDQUESTREP0"));
	}

	/** Lien de la page qui commence ainsi, tel quel. */
	private static String lien(String page, String debut) {
		int i = page.indexOf("href=\"" + debut);
		assertTrue(debut, i >= 0);
		// Unlike suivre, only spaces change, into '+', so accents and '&' pass as they appear in
		// the page.
		return page.substring(i + 6, page.indexOf('"', i + 6)).replace(' ', '+');
	}

	@Test
	public void libelleAvecEsperluetteGardeDansLesLiensJusquAuxReponses() throws Exception {
		Navigateur n = operateur();
		String lib = "Banc & table " + u;
		// The label containing '&' is saved and then carried as LIBNOMEN into the question tab.
		soumettre(n, creer(n, "250", "500"), "LIBNOMENCLATURE", lib);
		String page = n.get(lien(ouvrir(n, "250", "500"), "param_param_saisie_NomenQuest"));
		page = soumettre(n, page, "HIDDEN", "ajouterQuestion", "LIBNOMEN", lib, "QUESTION", "500", "ORDREQUESTION", "1", "MINQUESTION", "0", "MAXQUESTION", "1");
		// Both linked pages must show the label escaped as &amp; in their title, so the whole
		// label, '&' included, came through the links.
		assertTrue(n.get(lien(page, "param_param_saisie_NomenCond")).contains("<h1>Banc &amp; table " + u + "</h1>"));
		assertTrue(n.get(lien(page, "param_param_saisie_NomenReponse")).contains("<h1>Banc &amp; table " + u + "</h1>"));
	}

	@Test
	public void nomenclatureDupliquee() throws Exception {
		Navigateur n = operateur();
		// Duplicating nomenclature 1/1 onto 250/252 copies its content, such as "Banc manquant",
		// and its services, and the copy is stored inactive.
		String page = soumettre(n, ouvrir(n, "1", "1"), "HIDDEN", "dupliquer");
		page = soumettre(n, page, "OBJETDUPLIC", "250", "PROBLEMEDUPLIC", "252", "LIBNOMENCLATUREDUPLIC", "Copie " + u);
		assertTrue(page.contains("value=\"Copie " + u + "\"") && page.contains("Banc manquant"));
		assertEquals(Integer.valueOf(0), BsNomenclature.chargerNomenclatureById(250, 252).getActif());
		assertEquals("Voirie", ((String[]) BsNomenclature.chargerListServiceNomenclature(250, 252).get(0))[1]);
	}

	@Test
	public void doublonsEtLibelleVideMontrentLeurMessage() throws Exception {
		Navigateur n = operateur();
		String page = suivre(n, suivre(n, n.get("param_param_charger.do"), "param_param_recherche_nomenclature"), "param_param_saisie_Nomenclature");
		// Object 1 with problem 1 already exists, so the creation is refused.
		assertTrue(soumettre(n, page, "OBJET", "1", "PROBLEME", "1", "LIBNOMENCLATURE", "Doublon", "DESTINATION", "1").contains("Cet enregistrement existe"));
		// Erasing 1/1 from the search results is refused, and its row is marked with class rouge.
		page = soumettre(n, rechercher(n, "1", "1"), "HIDDEN", "effacer", "del0", "on");
		assertTrue(page.contains("Suppression impossible") && page.contains("<tr class=\"rouge\">"));
		page = soumettre(n, ouvrir(n, "1", "1"), "HIDDEN", "dupliquer");
		// Duplicating onto 500/500 with label "Doublon" is refused as existing, while 250/252
		// without a label returns the duplication form.
		assertTrue(soumettre(n, page, "OBJETDUPLIC", "500", "PROBLEMEDUPLIC", "500", "LIBNOMENCLATUREDUPLIC", "Doublon").contains("Cet enregistrement existe"));
		assertTrue(soumettre(n, page, "OBJETDUPLIC", "250", "PROBLEMEDUPLIC", "252").contains("<h1>Duplication de la nomenclature"));
		page = suivre(n, suivre(n, n.get("param_param_charger.do"), "param_param_recherche_voie"), "param_param_saisie_Voie");
		// Road 1 of commune 1 already exists, so the creation is refused.
		assertTrue(soumettre(n, page, "COMMUNE", "1", "IDVOIE", "1", "LIBVOIE", "Doublon").contains("Cet enregistrement existe"));
	}

	/** Nombre que la page porte à l'endroit que l'expression désigne par (\\d+). */
	private static String cle(String page, String expression) {
		// Returns group 1 of the first match, so the expression needs one capture group.
		Matcher m = Pattern.compile(expression).matcher(page);
		assertTrue(expression, m.find());
		return m.group(1);
	}

	@Test
	public void voieEtSesTronconsCreesEtModifies() throws Exception {
		Navigateur n = operateur();
		String page = suivre(n, suivre(n, n.get("param_param_charger.do"), "param_param_recherche_voie"), "param_param_saisie_Voie");
		// Creates the road, then searches for it by its lowercase name; the stored label is
		// uppercase, as read back below.
		page = soumettre(n, soumettre(n, page, "COMMUNE", "1", "LIBVOIE", "Platanes " + u, "VOIETYPE", "RUE", "ACTIFVOIE", "on"), "VOIERECH", "platanes " + u);
		// The road id comes from the first &idVoie= link in the results; the road form is reopened
		// to set its map code B7.
		String voie = cle(page, "&idVoie=(\\d+)"), liste = soumettre(n, suivre(n, page, "param_param_saisie_Voie"), "CODEPLANVOIE", "B7");
		Voie v = BsIndependant.chargerVoie(Integer.valueOf(voie), 1);
		assertEquals("PLATANES " + u, v.getLibVoie());
		assertEquals("B7", v.getCodePlan());
		page = suivre(n, suivre(n, liste, "param_param_recherche_troncon"), "param_param_saisie_Troncon");
		// A section with sequence 1 and the four BP fields 1, 9, 2 and 10; its id is then read
		// from the resulting list.
		page = soumettre(n, page, "COMMUNE", "1", "VOIE", voie, "NUMSEQTRONCON", "1", "TRONCONSTATUT", "P", "QUARTIERGAUCHE", "1", "QUARTIERDROIT", "1",
			"BPDGTRONCON", "1", "BPFGTRONCON", "9", "BPDDTRONCON", "2", "BPFDTRONCON", "10");
		String troncon = cle(page, "&idTroncon=(\\d+)");
		// The section is reopened through its road's link, BPFGTRONCON is changed to 19, and
		// getBpfg returns it as a string.
		soumettre(n, suivre(n, page, "param_param_saisie_Troncon.do?HIDDEN=charger&idCommune=1&idVoie=" + voie), "BPFGTRONCON", "19");
		assertEquals("19", BsIndependant.chargerTroncon(Integer.valueOf(voie), 1, Integer.valueOf(troncon)).getBpfg());
	}

	/** Ouvre l'agenda 250 depuis la liste des agendas. */
	private static String agenda(Navigateur n) throws Exception {
		return suivre(n, n.get("param_param_liste.do?HIDDEN=charger&PARAM=Agenda"), "param_param_saisie_Agenda.do?HIDDEN=charger&ID=250");
	}

	@Test
	public void agendaDupliqueEtSesJustificatifsEtComplements() throws Exception {
		Navigateur n = operateur();
		// Duplicating agenda 250 gives an inactive copy, whose id is read from the IDAGENDA field.
		String agenda = agenda(n), page = soumettre(n, soumettre(n, agenda, "HIDDEN", "dupliquer"), "LIBAGENDADUPLIC", "Copie " + u);
		assertEquals(Integer.valueOf(0), BsAgenda.chargerAgenda(Integer.valueOf(cle(page, "IDAGENDA\" value=\"(\\d+)"))).getActif());
		assertTrue(page.contains("value=\"Copie " + u + "\""));
		page = soumettre(n, suivre(n, agenda, "param_param_saisie_AgendaJustificatif"), "HIDDEN", "ajouterJustificatif", "JUSTIFICATIF", "250", "TARIF", "250",
			"PRIXTARIF", "12.5", "ORDREJUSTIFICATIF", "1");
		// The apostrophe comes back HTML-escaped as &#39;.
		assertTrue(page.contains("<td>Carte d&#39;étudiant</td><td>Réduit</td><td>12.5</td>"));
		// The same justification and tariff a second time is refused as existing, even with
		// another price and order.
		assertTrue(soumettre(n, page, "HIDDEN", "ajouterJustificatif", "JUSTIFICATIF", "250", "TARIF", "250", "PRIXTARIF", "1", "ORDREJUSTIFICATIF", "2")
			.contains("Cet enregistrement existe"));
		assertFalse(soumettre(n, page, "HIDDEN", "effacerJustificatif", "delJustificatif0", "on").contains("IDJUSTIFICATIF0"));
		page = soumettre(n, suivre(n, agenda, "param_param_saisie_ComplementAgenda"), "HIDDEN", "ajouterComplement", "COMPLEMENT", "250",
			"PRIXCOMPLEMENT", "8", "ORDRECOMPLEMENT", "1");
		// The price entered as 8 is shown as 8.0.
		assertTrue(page.contains("<td>Repas</td><td>8.0</td>"));
		assertFalse(soumettre(n, page, "HIDDEN", "effacerComplement", "delComplement0", "on").contains("IDCOMPLEMENT0"));
	}

	@Test
	public void categoriesEtTarifsDeBilletterieDeLaManifestation() throws Exception {
		Navigateur n = operateur();
		assertTrue(suivre(n, n.get("param_param_liste.do?HIDDEN=charger&PARAM=Manifestation"), "param_param_saisie_Manifestation.do?HIDDEN=charger&ID=250")
			.contains("value=\"Fête du port\""));
		String agenda = agenda(n), page = suivre(n, agenda, "param_param_saisie_InterfaceCategorie");
		page = soumettre(n, page, "HIDDEN", "ajouterJustificatif", "JUSTIFICATIF", "250", "CATEGORIEINTERFACE", "C1");
		assertTrue(page.contains("Fête du port") && page.contains("<td>C1</td>"));
		assertFalse(soumettre(n, page, "HIDDEN", "effacerJustificatif", "delJustificatif0", "on").contains("IDJUSTIFICATIF0"));
		page = suivre(n, agenda, "param_param_saisie_InterfaceTarif");
		// Checkbox names carry a row index found next to their value: complementValue3 with value
		// 250 gives field complement3, ticked with "on".
		page = soumettre(n, page, "HIDDEN", "ajouterTarif", "TARIF", "250", "complement" + cle(page, "complementValue(\\d+)\" value=\"250"), "on",
			"complementGroupe" + cle(page, "complementGroupeValue(\\d+)\" value=\"251"), "on", "CODE", "T1");
		// The tariff's label joins tariff, complement and group, as in "Réduit - Repas - Groupe
		// scolaire".
		assertTrue(page.contains("<td>Réduit - Repas - Groupe scolaire</td><td>T1</td>"));
		assertFalse(soumettre(n, page, "HIDDEN", "effacerTarif", "delTarif0", "on").contains("IDTARIF0"));
	}
}
