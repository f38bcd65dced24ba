/*
 * Walks the card creation screen step by step as the browser does: each POST to fiche_creation.do
 * carries a HIDDEN method and FROMFICHECREATION, and the card being built is carried from step to
 * step by the browser's session, so steps must come in order: object, problem, street, then add or
 * abandon. saisir and voie are package-private so FicheDetailTest can reuse them to reach a card
 * in creation. Tests check the stored card through FicheDAO, BsAppelant or an HQL query on notes,
 * and cover duplicate detection before creation and abandoning a call.
 */
package vdm.allomairie.ihm;

import static org.junit.Assert.*;

import java.util.List;

import net.sf.hibernate.Hibernate;

import org.junit.Test;

import vdm.allomairie.AppliTestCase;
import vdm.allomairie.application.BsAppelant;
import vdm.allomairie.application.BsCommun;
import vdm.allomairie.mapping.FicheDAO;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheQuestRep;
import vdm.allomairie.metier.Statut;
import vdm.allomairie.util.HibernateUtil;

public class FicheCreationTest extends AppliTestCase {

	private static final String PAGE = "fiche_creation.do";

	/** Connecté, l'objet du service 2 puis le problème choisis sur la page de création. */
	static Navigateur saisir(String objet, String probleme) throws Exception {
		// Each call logs in a new browser, so every test starts with an empty creation page.
		Navigateur n = new Navigateur();
		n.connecter("operateur", "operateur");
		n.get("fiche_creation.do?HIDDEN=chargerPage");
		n.post(PAGE, "HIDDEN", "chargerPage", "FROMFICHECREATION", "ficheCreation", "SERVICENOMEN", "2", "OBJET", objet);
		// The civility is posted with the problem because the caller fields sit on the same form.
		n.post(PAGE, "HIDDEN", "chargerReste", "FROMFICHECREATION", "ficheCreation", "PROBLEME", probleme, "APPELANT.civilite.idCivilite", "1");
		return n;
	}

	static String voie(Navigateur n) throws Exception {
		// CHAMP takes the pipe-separated value that the street search returns for the street used
		// by every test, 1|500.
		return n.post(PAGE, "HIDDEN", "chargerVoie", "FROMFICHECREATION", "ficheCreation", "CHAMP", "1|500");
	}

	private static List notes(String commentaire) throws Exception {
		// HQL with one bound string parameter: the cards whose note text equals the comment, which
		// the tests make unique with nanoTime.
		return HibernateUtil.currentSession().find("select i.fiche from FicheInfo i where i.txtFicheInfo = ?", commentaire, Hibernate.STRING);
	}

	@Test
	public void creerUneFiche() throws Exception {
		Navigateur n = new Navigateur();
		n.connecter("operateur", "operateur");
		assertTrue(n.get("fiche_creation.do?HIDDEN=chargerPage").contains("Voirie"));
		// The popup searches service 2's objects for the fragment trot; object 500 must be
		// offered.
		String page = n.post("fiche_creation_popup_listes.do", "HIDDEN", "chargerObjets", "PREMIERAPPEL", "false", "SERVICE", "2", "CRITERE", "trot");
		assertTrue(page, page.contains("choisirDansListe('chargerObjets', '500')"));
		page = n.post(PAGE, "HIDDEN", "chargerPage", "FROMFICHECREATION", "ficheCreation", "SERVICENOMEN", "2", "OBJET", "500");
		assertTrue(page, page.contains("Demander si le trottoir est praticable") && page.contains("Dalle cassée"));
		page = n.post(PAGE, "HIDDEN", "chargerReste", "FROMFICHECREATION", "ficheCreation", "PROBLEME", "500");
		// Each question of the problem comes as a checkbox CB0n with an answer field REP0n.
		assertTrue(page, page.contains("Dalle dangereuse ?") && page.contains("name=\"CB00\"") && page.contains("name=\"CB01\""));
		voie(n);
		page = n.post(PAGE, "HIDDEN", "chargerLieu", "FROMFICHECREATION", "ficheCreation", "BPNUMVOIE", "12", "CB00", "on", "REP00", "oui, très");
		assertTrue(page, page.contains("value=\"12 Rue des Lilas \"") && page.contains("value=\"oui, très\""));
		// The answers are posted again at each step that shows them; ajouter displays the card
		// under number 00000000 before it is saved.
		page = n.post(PAGE, "HIDDEN", "ajouter", "FROMFICHECREATION", "ficheCreation", "CB00", "on", "REP00", "oui, très", "APPELANT.civilite.idCivilite", "2", "APPELANT.nom", "Durand");
		assertTrue(page, page.contains("Fiche n° 00000000") && page.contains("value=\"oui, très\""));
		// creer on fiche_detail with NUMFICHECOURANT 0 saves the card in creation, and the page
		// then shows its real number.
		page = n.post("fiche_detail.do", "HIDDEN", "creer", "NUMFICHECOURANT", "0", "TESTPRCONTROLEEXISTEABONNE", "-1", "BPNUMVOIE", "12", "ARRONDISSEMENT", "1",
				"QUARTIER", "1", "LOCALISATION", "Devant le 12", "CB00", "on", "REP00", "oui, très");
		// (?s) lets the dot cross line breaks, so the whole page is replaced by the captured
		// digits.
		Integer num = new Integer(page.replaceFirst("(?s).*Fiche n° (\\d+).*", "$1"));
		assertTrue(page.contains("fiche_options_imprimer_dossier.do?HIDDEN=charger&numFiche=" + num + "'"));
		Fiche f = FicheDAO.getInstance().loadCompletById(num);
		assertEquals(new Integer(12), f.getBpNumVoie());
		assertEquals("Devant le 12", f.getComLoc());
		assertEquals("Durand", BsAppelant.chargerAppelantByFiche(num)[0].getNom());
		String reps = "";
		for (Object r : f.getFichequestrep()) {
			reps += ((FicheQuestRep) r).getValFicheQuestRep() + ((FicheQuestRep) r).getSelect();
		}
		// Each answer is followed by its select value; -1 belongs to the ticked question.
		assertTrue(reps, reps.contains("oui, très-1"));
	}

	@Test
	public void choisirUneVoieEtUneEcoleParLeurRecherche() throws Exception {
		Navigateur n = saisir("500", "500");
		// COMMENCEPAR=on restricts the search to street names starting with the fragment.
		String page = n.post("recherche_voie.do", "HIDDEN", "charger", "PREMIERAPPEL", "false", "VOIE", "lil", "COMMENCEPAR", "on", "COMMUNE", "1");
		assertTrue(page, page.contains("choisirVoie('1|500', 'RUE des LILAS (1) ')"));
		page = voie(n);
		assertTrue(page, page.contains("value=\"RUE des LILAS\"") && page.contains("<option value=\"1\" selected=\"selected\">Centre *"));
		n.post(PAGE, "HIDDEN", "chargerReste", "FROMFICHECREATION", "ficheCreation", "PROBLEME", "502");
		page = n.post("recherche_ecole.do", "HIDDEN", "charger", "PREMIERAPPEL", "false", "ECOLE", "lil", "COMMUNE", "");
		assertTrue(page, page.contains("choisirEcole('1|0130500A', 'Maternelle LES LILAS')"));
		// Choosing the school fills the location with its name and address.
		page = n.post(PAGE, "HIDDEN", "chargerEcole", "FROMFICHECREATION", "ficheCreation", "CHAMP", "1|0130500A");
		assertTrue(page, page.contains("Maternelle LES LILAS 3 RUE DES LILAS 13001 Villeneuve"));
	}

	@Test
	public void doublonsListesAvantCreation() throws Exception {
		Navigateur n = saisir("500", "501");
		voie(n);
		// Adding at number 12 must open the duplicates popup instead of showing the card.
		String page = n.post(PAGE, "HIDDEN", "ajouter", "FROMFICHECREATION", "ficheCreation", "BPNUMVOIE", "12");
		assertTrue(page, page.contains("fiche_creation_popup_doublons.do?HIDDEN=charger"));
		page = n.get("fiche_creation_popup_doublons.do?HIDDEN=charger");
		// The popup lists existing card 00000500 with the in-progress filter checked.
		assertTrue(page, page.contains("ouvrirFiche('00000500')") && page.contains("value=\"encours\" checked"));
		assertTrue(n.get("fiche_detail.do?HIDDEN=chargerInitial&DOUBLON=true&NUMFICHE=00000500&NUMFICHECOURANT=00000500").contains("Fiche n° 00000500"));
		// The opened duplicate is closed before the search is rerun.
		n.get("fiche_detail.do?HIDDEN=fermer&NUMFICHECOURANT=00000500");
		// Restricting to the identical street number must drop card 500.
		page = n.post("fiche_creation_popup_doublons.do", "HIDDEN", "chargerNouvelleRecherche", "NOUVELLERECHERCHE", "ok", "NUMPAGE", "1", "NUMVOIE", "identique");
		assertFalse(page, page.contains("00000500"));
	}

	@Test
	public void doublonsDeLObjetEtDuProblemeSurLaVoie() throws Exception {
		demarrer();
		// Calls the service directly after demarrer(): with problem 501 a duplicate is found on
		// the street, with problem 500 none.
		assertTrue(BsCommun.rechercherDoublons1(500, 501, 1, null, 500, "10", ""));
		assertFalse(BsCommun.rechercherDoublons1(500, 500, 1, null, 500, "10", ""));
	}

	@Test
	public void sansDoublonAuNumeroLaRechercheSElargit() throws Exception {
		Navigateur n = saisir("500", "501");
		voie(n);
		// At number 40 no duplicate exists on that number, so the popup widens its filter to
		// in-progress and processed cards.
		n.post(PAGE, "HIDDEN", "ajouter", "FROMFICHECREATION", "ficheCreation", "BPNUMVOIE", "40");
		String page = n.get("fiche_creation_popup_doublons.do?HIDDEN=charger");
		assertTrue(page, page.contains("ouvrirFiche('00000500')") && page.contains("value=\"encoursTraite\" checked"));
		// NUMFICHECOURANT=0 reopens the card still in creation.
		assertTrue(n.get("fiche_detail.do?HIDDEN=chargerInitial&DOUBLON=true&NUMFICHECOURANT=0").contains("Fiche n° 00000000"));
		page = n.post("fiche_detail.do", "HIDDEN", "abandonner", "NUMFICHECOURANT", "0");
		assertTrue(page, page.contains("fiche_creation_popup_abandon.do?HIDDEN=chargerInitial&FLAG=detail&NUMFICHECOURANT=0"));
		n.get("fiche_creation_popup_abandon.do?HIDDEN=chargerInitial&FLAG=detail&NUMFICHECOURANT=0");
		page = n.post("fiche_creation_popup_abandon.do", "HIDDEN", "abandonner", "NUMFICHECOURANT", "0", "COMMENTAIRE", "Doublon");
		// The abandon result page holds a fiche_detail link, which is extracted and fetched to
		// check the card shows as abandoned.
		assertTrue(n.get(page.replaceFirst("(?s).*\"(fiche_detail[^\"]*)\".*", "$1")).contains("(Abandonnée)"));
	}

	@Test
	public void abandonnerUnAppel() throws Exception {
		Navigateur n = saisir("500", "500");
		voie(n);
		// Abandoning from the creation page still stores the card with status ABANDON, its street
		// number, street, caller and answers; the comment is how the test finds it again.
		String page = n.post(PAGE, "HIDDEN", "abandonner", "FROMFICHECREATION", "ficheCreation", "BPNUMVOIE", "7", "CB00", "on", "REP00", "oui",
				"APPELANT.civilite.idCivilite", "2", "APPELANT.nom", "Abandon");
		assertTrue(page, page.contains("fiche_creation_popup_abandon.do?HIDDEN=chargerInitial&FLAG=creation"));
		n.get("fiche_creation_popup_abandon.do?HIDDEN=chargerInitial&FLAG=creation");
		String commentaire = "Raccroché " + System.nanoTime();
		page = n.post("fiche_creation_popup_abandon.do", "HIDDEN", "abandonner", "COMMENTAIRE", commentaire);
		assertTrue(page, page.contains("fiche_creation.do?HIDDEN=effacer"));
		Fiche f = (Fiche) notes(commentaire).get(0);
		assertEquals(Statut.ABANDON, f.getStatut());
		assertEquals(new Integer(7), f.getBpNumVoie());
		assertEquals(new Integer(500), f.getVoie().getId().getIdVoie());
		assertEquals(1, f.getAppelants().size());
		// Both questions of problem 500 are stored, ticked or not.
		assertEquals(2, f.getFichequestrep().size());
	}

	@Test
	public void abandonSansNomenclatureNEnregistreRien() throws Exception {
		Navigateur n = new Navigateur();
		n.connecter("operateur", "operateur");
		n.get("fiche_creation.do?HIDDEN=chargerPage");
		// Abandoning before any object is chosen must store no card, so the comment finds nothing.
		n.post(PAGE, "HIDDEN", "abandonner", "FROMFICHECREATION", "ficheCreation");
		n.get("fiche_creation_popup_abandon.do?HIDDEN=chargerInitial&FLAG=creation");
		String commentaire = "Sans objet " + System.nanoTime();
		n.post("fiche_creation_popup_abandon.do", "HIDDEN", "abandonner", "COMMENTAIRE", commentaire);
		assertTrue(notes(commentaire).isEmpty());
	}
}
