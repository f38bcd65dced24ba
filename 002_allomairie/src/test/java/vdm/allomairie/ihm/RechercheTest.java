/*
 * Web tests of fiche search, result lists and batch actions, run against a live application
 * through a Navigateur session. Each test creates its own fiches with a caller name made unique by
 * a nanoTime suffix, so only those fiches match its criteria. creer and enregistrer write fiches
 * straight to storage, and chercher then drives the pages in the same order a user would: log in,
 * open the search form, post the criteria, and fetch the list. Tests that save, restore, sort,
 * page or check fiches rely on state the session keeps between requests.
 */
package vdm.allomairie.ihm;

import static org.junit.Assert.*;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import org.junit.Test;

import vdm.allomairie.AppliTestCase;
import vdm.allomairie.application.BsAppelant;
import vdm.allomairie.application.BsFiche;
import vdm.allomairie.mapping.FicheDAO;
import vdm.allomairie.mapping.FicheServDAO;
import vdm.allomairie.mapping.FicheServInfoDAO;
import vdm.allomairie.metier.*;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.FonctionUtil;

/** Recherche des fiches et listes, sur des fiches de la nomenclature 300 (service 300, agent lot) créées comme la création les crée. */
public class RechercheTest extends AppliTestCase {

	/**
	 * List URL for the first pass under sort criterion 2; a successful search response must refer
	 * to it, and the list is then fetched from it.
	 */
	private static final String LISTE = "liste_fiches.do?HIDDEN=afficherListeFiches&premierPassage=true&critereTri=2";

	/** Crée une fiche de la nomenclature idNomen sur la voie 1 au numéro bp, d'appelant nom ; rend son numéro. */
	private static int creer(int idNomen, String nom, int bp, int urgence) throws Exception {
		Fiche f = ficheACreer(idNomen);
		// The urgency id is wrapped in an Urgence, so creer(300, nom, 1, 4) gives an urgency-4
		// fiche that the advanced-search test filters on.
		f.setUrgence(new Urgence(new Integer(urgence)));
		f.setBpNumVoie(new Integer(bp));
		// enregistrer returns the fiche number as a string; a non-numeric result throws
		// NumberFormatException and fails the calling test.
		return Integer.parseInt(enregistrer(f, nom));
	}

	/** Le numéro tel que la liste l'affiche en lien. */
	private static String lien(int num) {
		// For fiche 42 this gives ">" + formatNumFiche("42") + "</a>"; the text on each side
		// bounds the match, so one number is not found inside a longer one.
		return ">" + FonctionUtil.formatNumFiche("" + num) + "</a>";
	}

	/** Connecte login, cherche depuis le menu les fiches des critères donnés (nom, valeur...) et rend la liste obtenue. */
	private static String chercher(Navigateur n, String login, String... criteres) throws Exception {
		// The login is also used as the password.
		n.connecter(login, login);
		// The form is opened and its title checked before any criteria are posted.
		assertTrue(n.get("fiche_recherche_charger.do?HIDDEN=charger").contains("Recherche de fiches"));
		// Two extra slots for the action pair: criteres {"LIBAPPELANT", nom} becomes {"HIDDEN",
		// "rechercher", "LIBAPPELANT", nom}, so criteria must come as name/value pairs.
		String[] champs = new String[criteres.length + 2];
		champs[0] = "HIDDEN";
		champs[1] = "rechercher";
		System.arraycopy(criteres, 0, champs, 2, criteres.length);
		// The search response is only checked for the list URL; the list itself needs a separate
		// GET.
		assertTrue(n.post("fiche_recherche_charger.do", champs).contains(LISTE));
		return n.get(LISTE);
	}

	@Test
	public void rechercheSimpleSauvegardeeRestauree() throws Exception {
		String nom = "Simple" + System.nanoTime();
		// Three fiches share one caller name, but c belongs to nomenclature 600, so a search on
		// object and problem 300 must return a and b and leave c out.
		int a = creer(300, nom, 1, 1), b = creer(300, nom, 1, 1), c = creer(600, nom, 1, 1);
		Navigateur n = new Navigateur();
		String page = chercher(n, "operateur", "OBJET", "300", "PROBLEME", "300", "LIBAPPELANT", nom);
		assertTrue(page, page.contains(lien(a)) && page.contains(lien(b)) && !page.contains(lien(c)));
		// Saves the current criteria in the session; clearing the form next must drop the caller
		// name, and restoring must bring back both the name and option 300.
		n.post("fiche_recherche_charger.do", "HIDDEN", "sauvegarder");
		assertFalse(n.post("fiche_recherche_charger.do", "HIDDEN", "effacer").contains("value=\"" + nom));
		page = n.post("fiche_recherche_charger.do", "HIDDEN", "restaurer");
		assertTrue(page, page.contains("value=\"" + nom) && page.contains("<option value=\"300\" selected=\"selected\">Dépôt sauvage</option>"));
	}

	@Test
	public void statutDecocheNeFiltrePlus() throws Exception {
		String nom = "Statut" + System.nanoTime();
		int enCours = creer(300, nom, 1, 1);
		Fiche f = ficheACreer(300);
		// The status is set before saving, so the second fiche is created abandoned while the
		// first stays in progress.
		f.setStatut(Statut.ABANDON);
		int abandon = Integer.parseInt(enregistrer(f, nom));
		// « en cours », cochée d'office, décochée : seule « abandonnées » est envoyée
		String page = chercher(new Navigateur(), "operateur", "LIBAPPELANT", nom, "ABANDONNEES", "on");
		assertTrue(page, page.contains(lien(abandon)) && !page.contains(lien(enCours)));
	}

	@Test
	public void rechercheAvanceeEtChoixParLibelle() throws Exception {
		String nom = "Avance" + System.nanoTime();
		int urgente = creer(300, nom, 1, 4), autre = creer(300, nom, 1, 1);
		Navigateur n = new Navigateur();
		// A simple search runs first; the object popup and the switch to the advanced page are
		// then made in that same session.
		chercher(n, "operateur", "LIBAPPELANT", nom);
		String page = n.get("fiche_recherche_popup_listes.do?HIDDEN=chargerObjets&PREMIERAPPEL=false&SERVICE=&CRITERE=D&COMMENCEPAR=on");
		assertTrue(page, page.contains("choisirDansListe('OBJET', '300')"));
		// changerPage must open the advanced form, which the next post targets.
		assertTrue(n.post("fiche_recherche_charger.do", "HIDDEN", "changerPage").contains("Recherche avancée de fiches"));
		// URGENCE 4 must keep the urgent fiche and drop the urgency-1 fiche with the same caller.
		assertTrue(n.post("fiche_recherche_avance.do", "HIDDEN", "rechercher", "URGENCE", "4").contains(LISTE));
		page = n.get(LISTE);
		assertTrue(page, page.contains(lien(urgente)) && !page.contains(lien(autre)));
	}

	/** Ajoute à la fiche un second appelant de ce nom, une minute après le premier. */
	private static void ajouterAppelant(int num, String nom) throws Exception {
		Appelant a = BsAppelant.initAppelant();
		a.setCivilite(new Civilite(new Integer(1)));
		a.setNom(nom);
		// The date is 60000 ms after now, one minute later than the caller attached at creation;
		// the three nulls and false are passed as they stand.
		BsAppelant.ajouterFicheAppelant(a, new Fiche(new Integer(num)), new Utilisateur(new Integer(1)), new Date(System.currentTimeMillis() + 60000), null, null, null, false);
	}

	@Test
	public void auMoinsDeuxAppelantsEtTriParObjet() throws Exception {
		String nom = "Deux" + System.nanoTime();
		// Both fiches start with one caller; only deux gets a second, so the NBRAPPELANT 2 filter
		// must keep it alone.
		int un = creer(300, nom, 1, 1), deux = creer(300, nom, 1, 1);
		ajouterAppelant(deux, "Second");
		Navigateur n = new Navigateur();
		chercher(n, "operateur", "LIBAPPELANT", nom);
		n.post("fiche_recherche_charger.do", "HIDDEN", "changerPage");
		assertTrue(n.post("fiche_recherche_avance.do", "HIDDEN", "rechercher", "NBRAPPELANT", "2").contains(LISTE));
		// The list is fetched again under sort criterion 4, and the filter must still hold in that
		// order.
		String page = n.get("liste_fiches.do?HIDDEN=afficherListeFiches&premierPassage=true&critereTri=4");
		assertTrue(page, page.contains(lien(deux)) && !page.contains(lien(un)));
	}

	@Test
	public void enteteDeLaListeAuNomDeLEcoleChoisie() throws Exception {
		Navigateur n = new Navigateur();
		n.connecter("operateur", "operateur");
		// The school popup is searched with "lil" and no commune, and must offer the Lilas nursery
		// school through choisirEcole.
		String page = n.post("recherche_ecole.do", "HIDDEN", "charger", "PREMIERAPPEL", "false", "ECOLE", "lil", "COMMUNE", "");
		assertTrue(page, page.contains("choisirEcole('1|0130500A', 'Maternelle LES LILAS')"));
		// The two parts of the value offered by choisirEcole, split at "|", are posted as
		// ECOLECOMMUNE and CODEACAD, and its label as ECOLESEL; the list header must then name the
		// school.
		page = chercher(n, "operateur", "ECOLECOMMUNE", "1", "CODEACAD", "0130500A", "ECOLESEL", "Maternelle LES LILAS");
		assertTrue(page, page.contains("Ecole : Maternelle LES LILAS -"));
	}

	@Test
	public void listePagineeTrieeEtFichesVoisines() throws Exception {
		String nom = "Pages" + System.nanoTime();
		int[] nums = new int[21];
		for (int i = 0; i < 21; i++) {
			// Each fiche gets street number i, so the 21 fiches differ in number while sharing one
			// caller.
			nums[i] = creer(300, nom, i, 1);
		}
		Navigateur n = new Navigateur();
		String page = chercher(n, "operateur", "LIBAPPELANT", nom);
		// Under criterion 2 the 21 fiches fill two pages: the last one created is on page 1, the
		// first is not, and a link to page 2 exists.
		assertTrue(page, page.contains(lien(nums[20])) && !page.contains(lien(nums[0])) && page.contains("numPageEncours=2\">2</a>"));
		assertTrue(n.get("liste_fiches.do?HIDDEN=afficherListeFiches&critereTri=2&numPageEncours=2").contains(lien(nums[0])));
		// Criterion 5 reverses which end comes first: the first fiche is now on page 1 and the
		// last is not.
		page = n.get("liste_fiches.do?HIDDEN=afficherListeFiches&critereTri=5");
		assertTrue(page.contains(lien(nums[0])) && !page.contains(lien(nums[20])));

		// Criterion 2 is restored so that the neighbour links on the detail page follow that
		// order, where nums[20] comes before nums[19] and nums[18] after it.
		n.get("liste_fiches.do?HIDDEN=afficherListeFiches&critereTri=2");
		page = n.get("fiche_detail.do?HIDDEN=chargerInitial&NUMFICHE=" + nums[19] + "&NUMFICHECOURANT=" + nums[19]);
		assertTrue(page, page.contains("&NUMFICHE=" + nums[20] + "\">&lt; Fiche précédente"));
		// The next-fiche link carries UNLOCK=true and the current fiche number, and following it
		// must open nums[18].
		String suivante = "fiche_detail.do?HIDDEN=chargerInitial&UNLOCK=true&NUMFICHECOURANT=" + nums[19] + "&NUMFICHE=" + nums[18];
		assertTrue(page.contains(suivante));
		assertTrue(n.get(suivante).contains("Fiche n° " + FonctionUtil.formatNumFiche("" + nums[18])));
	}

	@Test
	public void triParAppelantUneLigneParFiche() throws Exception {
		String nom = "Appelants" + System.nanoTime();
		int num = creer(300, nom, 1, 1);
		ajouterAppelant(num, "Second");
		Navigateur n = new Navigateur();
		chercher(n, "operateur", "LIBAPPELANT", nom);
		String page = n.get("liste_fiches.do?HIDDEN=afficherListeFiches&critereTri=3");
		// The fiche has two callers, yet under criterion 3 the count is 1 and its link appears
		// once, since indexOf equals lastIndexOf.
		assertTrue(page, page.contains("<br>1 fiche(s)") && page.indexOf(lien(num)) == page.lastIndexOf(lien(num)));
	}

	@Test
	public void noteSurLesFichesCocheesDeLOperateur() throws Exception {
		String nom = "Note" + System.nanoTime();
		int a = creer(300, nom, 1, 1), b = creer(300, nom, 1, 1);
		Navigateur n = new Navigateur();
		chercher(n, "operateur", "LIBAPPELANT", nom);
		// Only fiche a is checked, by its formatted number with checked=ok, which must make the
		// note action appear.
		String page = n.get("liste_fiches.do?HIDDEN=afficherListeFiches&critereTri=2&cb=" + FonctionUtil.formatNumFiche("" + a) + "&checked=ok");
		assertTrue(page, page.contains("Ajouter une note"));
		assertTrue(n.get("liste_fiches_ajout_note.do?HIDDEN=chargerInitial&critereTri=2").contains("ajouterNote"));
		assertTrue(n.post("liste_fiches_ajout_note.do", "HIDDEN", "ajouterNote", "NOTE", "Vu en lot").contains("Enregistré"));
		// The note must reach a alone: its first note carries the text, and b still has none.
		assertEquals("Vu en lot", ((FicheInfo) BsFiche.chargerNoteByFiche(new Integer(a)).get(0)).getTxtFicheInfo());
		assertTrue(BsFiche.chargerNoteByFiche(new Integer(b)).isEmpty());
	}

	/** Crée deux fiches vues par le service 300, les cherche en agent lot et les coche toutes ; rend leurs numéros. */
	private static int[] cocherToutes(Navigateur n) throws Exception {
		String nom = "Lot" + System.nanoTime();
		// Two fiches, so the batch actions below act on more than one row.
		int[] nums = { creer(300, nom, 1, 1), creer(300, nom, 1, 1) };
		for (int i = 0; i < 2; i++) {
			for (Iterator it = FicheServDAO.getInstance().findAllByNumFiche(new Integer(nums[i])).iterator(); it.hasNext();) {
				FicheServ fs = (FicheServ) it.next();
				// Every service line of both fiches is set to VU directly through the DAO before
				// the lot agent searches.
				fs.setFicheServEtat(FicheServEtat.VU);
				FicheServDAO.getInstance().update(fs);
			}
		}
		chercher(n, "lot", "LIBAPPELANT", nom);
		// cbMain=ok checks every fiche in the list; the Navigateur stays logged in as lot with
		// both fiches checked, which the callers rely on.
		String page = n.get("liste_fiches.do?HIDDEN=afficherListeFiches&critereTri=2&cbMain=ok");
		assertTrue(page, page.contains("Ajouter une réponse") && page.contains("Traiter"));
		return nums;
	}

	@Test
	public void reponseEtTraitementDesFichesCocheesDuService() throws Exception {
		Navigateur n = new Navigateur();
		int[] nums = cocherToutes(n);
		// The reply form is loaded before posting, and the posted reply goes to every checked
		// fiche.
		n.get("liste_fiches_ajout_reponse.do?HIDDEN=chargerInitial&critereTri=2");
		assertTrue(n.post("liste_fiches_ajout_reponse.do", "HIDDEN", "ajouterReponse", "REPONSE", "Nettoyé").contains("Enregistré"));
		// The list is checked in full again before the processing form is loaded.
		n.get("liste_fiches.do?HIDDEN=afficherListeFiches&critereTri=2&cbMain=ok");
		n.get("liste_fiches_traiter.do?HIDDEN=chargerInitial&critereTri=2");
		// The execution date is today in dd/MM/yyyy, with an empty reply.
		n.post("liste_fiches_traiter.do", "HIDDEN", "traiter", "DATEEXEC", new SimpleDateFormat("dd/MM/yyyy").format(new Date()), "REPONSE", "");
		for (int i = 0; i < 2; i++) {
			Fiche f = FicheDAO.getInstance().loadCompletById(new Integer(nums[i]));
			assertEquals(Statut.TRAITE.getIdStatut(), f.getStatut().getIdStatut());
			// The first service line of each fiche must carry the reply posted earlier as its
			// comment.
			FicheServ fs = (FicheServ) f.getFicheserv().iterator().next();
			assertEquals("Nettoyé", ((FicheServInfo) FicheServInfoDAO.getInstance().findCommentaire(fs).get(0)).getTxtFicheServInfo());
		}
		// Processed fiches are searched by number without reopening the form; the row must end
		// with today's date as dd/yy.
		n.post("fiche_recherche_charger.do", "HIDDEN", "rechercher", "TRAITEES", "on", "NUMFICHE", "" + nums[0]);
		String page = n.get(LISTE);
		assertTrue(page, page.contains("<td>" + new SimpleDateFormat("dd/MM/yy").format(new Date()) + "</td></tr>"));
	}

	@Test
	public void traitementDateeAvantLaCreationSignaleLaFiche() throws Exception {
		Navigateur n = new Navigateur();
		int[] nums = cocherToutes(n);
		// The execution date is earlier than the fiches' creation, so processing must report an
		// error for the first fiche and leave it in progress.
		n.post("liste_fiches_traiter.do", "HIDDEN", "traiter", "DATEEXEC", "01/01/2020", "REPONSE", "");
		assertTrue(n.get(LISTE).contains("Erreur lors du traitement par lot de la fiche " + nums[0]));
		assertEquals(Statut.ENCOURS.getIdStatut(), FicheDAO.getInstance().loadCompletById(new Integer(nums[0])).getStatut().getIdStatut());
	}

	@Test
	public void listesDesCompteursDeLEntete() throws Exception {
		// An archived fiche of nomenclature 1 is saved next to the two others, but the header
		// counters checked below make no claim about it.
		Fiche archivee = ficheACreer(1);
		archivee.setArchFiche(BooleanUtil.TRUE);
		enregistrer(archivee, "Archivée");
		// autre has urgency 1 and num urgency 4; after the counter loop, num's detail page must
		// link to autre as the next fiche.
		int autre = creer(1, "Entete", 1, 1), num = creer(1, "Entete", 1, 4);
		Navigateur n = new Navigateur();
		n.connecter("service", "service");
		String entete = n.get("entete_info.do");
		// chaque compteur vaut le nombre de fiches de la liste qu'il ouvre ; la nouvelle fiche urgente est dans les trois dernières
		String[][] compteurs = { { "modifiees", "nbModifiees" }, { "relances", "nbRelances" }, { "nonVues", "nbNonVues" }, { "urgentes", "nbNonVuesUrgentes" }, { "enCours", "nbEnCours" } };
		for (int i = 0; i < compteurs.length; i++) {
			String url = "liste_fiches.do?HIDDEN=afficherListeFiches&premierPassage=true&critereTri=2&critereEntete=" + compteurs[i][0];
			assertTrue(entete, entete.contains(url));
			String liste = n.get(url);
			// The first two lists need not contain the new fiche, since i < 2 passes.
			assertTrue(liste, i < 2 || liste.contains(lien(num)));
			// The regex pulls the counter's digits from the header: with "nbEnCours">7< it gives
			// 7, and the list must show "<br>7 fiche(s)"; if no counter matches, the whole header
			// is used and the assertion fails.
			assertTrue(compteurs[i][0] + entete, liste.contains("<br>" + entete.replaceFirst("(?s).*\"" + compteurs[i][1] + "\">(\\d+)<.*", "$1") + " fiche(s)"));
		}
		assertTrue(n.get("fiche_detail.do?HIDDEN=chargerInitial&NUMFICHE=" + num + "&NUMFICHECOURANT=" + num).contains("&NUMFICHE=" + autre + "\">Fiche suivante"));
	}
}
