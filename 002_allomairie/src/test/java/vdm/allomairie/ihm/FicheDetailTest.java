/*
 * Exercises the card detail window and its tabs (notes, callers, reminders, documents, messages,
 * history) on cards created fresh by ouvrir. The test instance keeps the browser, the card number
 * and the last page in fields, and the post and get helpers add HIDDEN and NUMFICHECOURANT from
 * them, so num must be set before either is called. lire reloads the card through FicheDAO to
 * check what the pages stored. envoyerFichier builds a multipart request by hand and reuses the
 * browser's cookie through reflection. The last test works on objects built in memory only.
 */
package vdm.allomairie.ihm;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.Iterator;
import java.util.TreeSet;

import org.junit.Test;

import vdm.allomairie.AppliTestCase;
import vdm.allomairie.application.BsAppelant;
import vdm.allomairie.application.BsFiche;
import vdm.allomairie.application.BsMessagerie;
import vdm.allomairie.mapping.FicheDAO;
import vdm.allomairie.mapping.FicheServDAO;
import vdm.allomairie.metier.*;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.ComparateurGenerique;

/** Détail d'une fiche et ses onglets, sur des fiches de la nomenclature 600 créées comme la création les crée. */
public class FicheDetailTest extends AppliTestCase {

	/**
	 * Set by ouvrir and reassigned inside some tests; JUnit creates a new instance per test
	 * method, so these fields never carry over between tests.
	 */
	private Navigateur n;
	private String num;
	private String page;

	/** Crée une fiche sur la voie 1, d'appelant nom, et l'ouvre dans le navigateur d'un opérateur. */
	private void ouvrir(String nom) throws Exception {
		// Opening through chargerInitial also locks the card for this operator.
		num = enregistrer(ficheACreer(600), nom);
		n = new Navigateur();
		n.connecter("operateur", "operateur");
		page = n.get("fiche_detail.do?HIDDEN=chargerInitial&NUMFICHE=" + num + "&NUMFICHECOURANT=" + num);
	}

	/** Poste à l'action la méthode et les champs donnés, puis ceux que ses pages postent toujours. */
	private String post(String action, String methode, String... champs) throws Exception {
		// Room for the caller's pairs plus five fixed pairs, ten strings, appended after them.
		String[] p = new String[champs.length + 10];
		System.arraycopy(champs, 0, p, 0, champs.length);
		// The fixed fields go last; the urgency test passes URGENCE earlier in champs and expects
		// its value to be the one stored.
		System.arraycopy(new String[] { "HIDDEN", methode, "NUMFICHECOURANT", num, "URGENCE", "1|EEEEEE", "TEST", "-1", "MOTIFAPPEL", "99" },
				0, p, champs.length, 10);
		return n.post(action + ".do", p);
	}

	private String get(String action, String methode, String params) throws Exception {
		// params must start with & when it is not empty.
		return n.get(action + ".do?HIDDEN=" + methode + "&NUMFICHECOURANT=" + num + params);
	}

	private Fiche lire() {
		return FicheDAO.getInstance().loadCompletById(new Integer(num));
	}

	@Test
	public void ouvrirModifierSupprimerFermer() throws Exception {
		ouvrir("Ouvert");
		assertTrue(page, page.contains("Eclairage - Lampadaire") && page.contains("id=\"afficherNotes\"") && page.contains("thes_solutions.do?OBJET=600&PROBLEME=600"));
		// Opening the card records user 1 as its locker, and a second session is refused with the
		// locker's name.
		assertEquals(new Integer(1), lire().getVerrouilleur().getIdUtilisateur());
		Navigateur autre = new Navigateur();
		autre.connecter("operateur", "operateur");
		assertTrue(autre.get("fiche_detail.do?HIDDEN=chargerInitial&NUMFICHE=" + num + "&NUMFICHECOURANT=" + num).contains("Fiche déjà ouverte par Dupont Marie"));

		// Designating service 3 answers with a fax notice for that service.
		assertTrue(post("fiche_detail", "ajouterServiceDesigne", "SERVICE", "3").contains("Il faut prévenir par fax le service Radio"));
		page = post("fiche_detail", "modifier", "URGENCE", "4|FF0000", "BPNUMVOIE", "12", "ARRONDISSEMENT", "1", "QUARTIER", "1", "LOCALISATION", "Devant l'école");
		Fiche f = lire();
		assertEquals(new Integer(4), f.getUrgence().getIdUrgence());
		assertEquals(new Integer(12), f.getBpNumVoie());
		assertEquals("Devant l'école", f.getComLoc());
		assertEquals(new Integer(1), f.getQuartier().getIdQuartier());
		// The card now holds two designated services.
		assertEquals(2, f.getFicheserv().size());
		assertTrue(page.contains("<td>Radio</td>"));

		// Logical deletion only changes the status; fermer then clears the lock.
		post("fiche_detail", "supprimerFicheLogiquement");
		assertEquals(Statut.SUPPRIME.getIdStatut(), lire().getStatut().getIdStatut());
		get("fiche_detail", "fermer", "");
		assertNull(lire().getVerrouilleur());

		// retrait d'un service désigné : offert sur une fiche en création seulement
		n = FicheCreationTest.saisir("600", "600");
		// Card 0 is the card in creation held in the session, which the post helper now targets.
		num = "0";
		FicheCreationTest.voie(n);
		n.post("fiche_creation.do", "HIDDEN", "ajouter", "FROMFICHECREATION", "ficheCreation");
		post("fiche_detail", "ajouterServiceDesigne", "SERVICE", "3", "SERVICEATTENTE", "2|101");
		// Order 101 belongs to the service that came with the problem and cannot be removed; 102
		// is the one just added.
		assertTrue(post("fiche_detail", "supprimerServiceDesigne", "INDICESERVICE", "101").contains("Impossible de retirer un service désigné"));
		page = post("fiche_detail", "supprimerServiceDesigne", "INDICESERVICE", "102");
		assertTrue(page, page.contains("<td>Voirie</td>") && !page.contains("<td>Radio</td>"));
	}

	@Test
	public void ongletQuitteGardeSaSaisie() throws Exception {
		ouvrir("Onglets");
		// Each onBeforeUnload post keeps the tab being left and shows the tab named in
		// ONBEFOREUNLOAD; text typed in one tab must reappear on coming back.
		page = post("fiche_detail", "chargerSurOnBeforeUnload", "ONBEFOREUNLOAD", "afficherNotes", "COMMENTAIRES", "Gardé en session");
		assertTrue(page, page.contains("Ajouter la note"));
		assertTrue(post("fiche_note", "chargerSurOnBeforeUnload", "ONBEFOREUNLOAD", "afficherFicheDetail", "NOTE", "Note commencée").contains("Gardé en session"));
		assertTrue(post("fiche_detail", "chargerSurOnBeforeUnload", "ONBEFOREUNLOAD", "afficherNotes").contains("Note commencée</textarea>"));
		assertTrue(post("fiche_rappel", "chargerSurOnBeforeUnload", "ONBEFOREUNLOAD", "afficherAppelants", "APPELANT", "").contains("Appelants de la fiche"));
		// The document tab is left through its multipart form, with no file.
		envoyerFichier("", "", "HIDDEN", "chargerSurOnBeforeUnload", "NUMFICHECOURANT", num, "ONBEFOREUNLOAD", "afficherNotes", "TYPE", "", "TITRE", "Plan du quartier");
		assertTrue(get("fiche_doc", "charger", "").contains("value=\"Plan du quartier\""));
	}

	@Test
	public void lierEtDelierAUneFicheInitiale() throws Exception {
		ouvrir("Parent");
		String parent = num;
		Navigateur fenetreParent = n;
		ouvrir("Enfant");
		// The message contains a JavaScript-escaped quote, hence the backslash in the expected
		// text.
		assertTrue(post("fiche_detail", "modifier", "NUMFICHEINIT", "99999999").contains("Le numéro initial de la  fiche n\\'existe pas"));
		post("fiche_detail", "modifier", "NUMFICHEINIT", parent);
		assertEquals(new Integer(parent), lire().getNumFicheInit().getNumFiche());
		// The parent's linkage tab, read in the parent's own session, must list the child card.
		assertTrue(fenetreParent.get("fiche_detail_liaison.do?HIDDEN=charger&NUMFICHECOURANT=" + parent).contains("NUMFICHE=" + num + "&"));
		// An empty initial number removes the link.
		post("fiche_detail", "modifier", "NUMFICHEINIT", "");
		assertNull(lire().getNumFicheInit());
	}

	@Test
	public void servicesPasPrevenusDUneModificationRefusee() throws Exception {
		num = enregistrer(ficheACreer(600), "Refusée");
		// Every service row is marked as seen first, so the test can check that a refused change
		// leaves that state alone.
		for (Iterator it = FicheServDAO.getInstance().findAllByNumFiche(new Integer(num)).iterator(); it.hasNext();) {
			FicheServ fs = (FicheServ) it.next();
			fs.setFicheServEtat(FicheServEtat.VU);
			FicheServDAO.getInstance().update(fs);
		}
		n = new Navigateur();
		n.connecter("operateur", "operateur");
		n.get("fiche_detail.do?HIDDEN=chargerInitial&NUMFICHE=" + num + "&NUMFICHECOURANT=" + num);
		// The unknown initial number makes the change fail, and the service row must still be in
		// state VU.
		assertTrue(post("fiche_detail", "modifier", "CHAMP", "ok", "NUMFICHEINIT", "99999999").contains("Le numéro initial de la  fiche n\\'existe pas"));
		FicheServ fs = (FicheServ) lire().getFicheserv().iterator().next();
		assertEquals(FicheServEtat.VU.getIdFicheServEtat(), fs.getFicheServEtat().getIdFicheServEtat());
	}

	@Test
	public void ajouterEffacerAbonnerDesAppelants() throws Exception {
		ouvrir("Existant");
		// The first card's caller is kept to be added later as an existing caller.
		String code = BsAppelant.chargerAppelantByFiche(new Integer(num))[0].getId().getCodeAppelant();
		ouvrir("Appelants");
		page = get("fiche_appelant", "charger", "");
		// The directory search link carries the return action URL-encoded.
		assertTrue(page, page.contains("<td>Appelants</td>") && page.contains("param_param_appelant_recherche.do?CHAMP=fiche_appelant.do%3FHIDDEN%3DchargerAppelant%26NUMFICHECOURANT%3D" + num));
		post("fiche_appelant", "abonnerAppelant", "APPELANT.abon", "-1");
		// abon -1 subscribes the caller, and communication index 1 holds the e-mail.
		String[] nouveau = { "APPELANT.civilite.idCivilite", "2", "APPELANT.nom", "Nouveau", "APPELANT.prenom", "Anne", "APPELANT.abon", "-1",
				"APPELANT.listeCommunication[1].id.valeurCommunication", "anne@localhost" };
		page = post("fiche_appelant", "ajouterAppelant", nouveau);
		assertTrue(page, page.contains("<td>Nouveau</td>"));
		// The mail link is taken from the page and must prefill the new caller's address.
		assertTrue(n.get(page.replaceFirst("(?s).*\"(mail.do[^\"]*)\".*", "$1")).contains("value=\"anne@localhost\""));
		assertEquals(BooleanUtil.TRUE, BsAppelant.chargerAppelantByFiche(new Integer(num))[1].getAbon());
		// A second add with the same name is refused.
		assertTrue(post("fiche_appelant", "ajouterAppelant", nouveau).contains("Ce nom ou cette raison sociale existe déjà"));

		// CHAMP is the caller code followed by _3, the form the directory search produces.
		page = get("fiche_appelant", "chargerAppelant", "&CHAMP=" + code + "_3");
		assertTrue(page, page.contains("value=\"Existant\"") && page.contains("name=\"TEST\" value=\"-1\""));
		post("fiche_appelant", "ajouterAppelant");
		// Three callers now: the one from creation, the new one and the existing one.
		assertEquals(3, BsAppelant.chargerAppelantByFiche(new Integer(num)).length);
		post("fiche_appelant", "chargerAppelant", "CHAMP", code + "_3");
		// The same existing caller cannot be added twice to a card.
		assertTrue(post("fiche_appelant", "ajouterAppelant").contains("Ajout impossible, cet appelant existe déjà sur la fiche"));
		assertFalse(post("fiche_appelant", "effacerAppelant").contains("value=\"Existant\""));
	}

	@Test
	public void messagesDeLaFiche() throws Exception {
		ouvrir("Messages");
		Message m = new Message();
		m.setCreateur(new Utilisateur(new Integer(1)));
		m.setPriorite(new Priorite(new Integer(3)));
		m.setObjet("Lampadaire signalé");
		m.setDestInit("Martin Paul");
		m.setTxtMessage("Texte");
		m.setDtCreation(new Date());
		m.setFiche(new Fiche(new Integer(num)));
		// An empty result string means the message was sent.
		assertEquals("", BsMessagerie.envoyerMessage(m, new String[] { "UTIL_2" }));
		page = get("fiche_message", "charger", "");
		assertTrue(page, page.contains("<td>Martin Paul</td><td><a href=\"msg_recep_charger.do?HIDDEN=chargerMsg&MSGFICHE=1&NUMMSG=")
				&& page.contains("Lampadaire signalé</a></td><td style=\"background-color: #FF0000\">Urgent</td><td>Non lu</td>"));
		// The message link is taken from the page, with the ? escaped in the regex.
		assertTrue(n.get(page.replaceFirst("(?s).*\"(msg_recep_charger.do\\?HIDDEN=chargerMsg[^\"]*)\".*", "$1")).contains("Fiche : " + num));
		// A new message started from the card prefills its number.
		assertTrue(n.get("msg_recep_charger.do?HIDDEN=newMsg&numFiche=" + num).contains("name=\"NUMFICHE\" size=\"10\" value=\"" + num));
	}

	@Test
	public void ajouterEtModifierUneNote() throws Exception {
		ouvrir("Notes");
		assertTrue(post("fiche_note", "ajouterNote", "NOTE", "Rappeler demain").contains("<td>Rappeler demain</td>"));
		// The note id is read back through BsFiche to address the note on the page.
		String id = ((FicheInfo) BsFiche.chargerNoteByFiche(new Integer(num)).get(0)).getIdFicheInfo().toString();
		assertTrue(get("fiche_note", "afficherNote", "&IDNOTE=" + id).contains("Rappeler demain</textarea>"));
		assertTrue(post("fiche_note", "modifierNote", "IDNOTE", id, "NOTE", "Rappelé").contains("window.close()"));
		assertEquals("Rappelé", BsFiche.chargerNote(new Integer(id)).getTxtFicheInfo());
	}

	@Test
	public void demanderUnRappelPuisLeFaire() throws Exception {
		ouvrir("Rappel");
		// Option values are the caller code, a dash, then type 3.
		String id = BsAppelant.chargerAppelantByFiche(new Integer(num))[0].getId().getCodeAppelant() + "-3";
		assertTrue(get("fiche_rappel", "charger", "").contains("<option value=\"" + id + "\">Rappel"));
		page = post("fiche_rappel", "ajouterRappel", "APPELANT", id, "JOURS", "2");
		FicheRappel r = (FicheRappel) BsFiche.chargerRappelByFiche(new Integer(num)).get(0);
		// JOURS=2 must set a deadline more than 47 hours ahead, leaving an hour of slack for the
		// test's own timing.
		assertTrue(r.getDtMax().after(new Date(System.currentTimeMillis() + 47 * 3600000L)));
		assertTrue(page, page.contains("numFicheRappel=" + r.getNumFicheRappel()));
		assertTrue(get("fiche_rappel", "validerRappel", "&numFicheRappel=" + r.getNumFicheRappel()).contains("par Dupont Marie"));
	}

	@Test
	public void rappelSansAppelant() throws Exception {
		ouvrir("Sans appelant");
		assertTrue(get("fiche_rappel", "charger", "").contains("<option value=\"\" selected=\"selected\">Sélectionnez un appelant"));
		// An empty caller is accepted; HEURES=1 sets the delay in hours and the row shows an empty
		// caller cell.
		page = post("fiche_rappel", "ajouterRappel", "APPELANT", "", "HEURES", "1");
		assertTrue(page, page.contains("<td></td>") && page.contains("HIDDEN=validerRappel"));
	}

	@Test
	public void documentAjouteOuvertSupprime() throws Exception {
		ouvrir("Documents");
		// A word from ThesaurusTest makes the document's text findable through the search.
		String mot = ThesaurusTest.mot();
		envoyerFichier("plan.txt", "Plan " + mot, "HIDDEN", "ajouterDocument", "TYPE", "600", "TITRE", "Plan", "VISUSERVICE", "on");
		page = get("fiche_doc", "charger", "");
		assertTrue(page, page.contains("Plan ( plan.txt - Accueil téléphonique - Service )"));
		// The link runs from ./documents/ to the end of plan.txt; 8 is the length of plan.txt,
		// leaving the closing quote out.
		String lien = page.substring(page.indexOf("./documents/"), page.indexOf("plan.txt\"") + 8);
		assertEquals("Plan " + mot, n.get(lien));
		// 11 is the length of IDDOCUMENT=, so the id is whatever lies between it and the next
		// &NUMFICHECOURANT.
		String id = page.substring(page.indexOf("IDDOCUMENT=") + 11, page.indexOf("&NUMFICHECOURANT", page.indexOf("IDDOCUMENT=")));
		assertTrue(ThesaurusTest.chercher(n, mot, "", "").contains("IDDOCUMENT=" + id + "'"));
		get("fiche_doc", "effacerDocument", "&IDDOCUMENT=" + id);
		assertFalse(get("fiche_doc", "charger", "").contains("IDDOCUMENT=" + id + "&"));
		assertFalse(ThesaurusTest.chercher(n, mot, "", "").contains("IDDOCUMENT=" + id + "'"));
		// Once the document is deleted its file is gone too, so the link answers 404.
		n.get(lien);
		assertEquals(404, n.statut);
	}

	@Test
	public void historiqueDesModifications() throws Exception {
		ouvrir("Historique");
		post("fiche_detail", "modifier", "URGENCE", "4|FF0000");
		// The history shows the urgency change with its old and new labels.
		assertTrue(get("fiche_historique", "charger", "").contains("<td> Urgence : 'Sans' -> 'Urgent'"));
	}

	/** Poste le formulaire multipart des documents (champs puis le fichier NEWFILE) dans la session du navigateur. */
	private void envoyerFichier(String fichier, String contenu, String... champs) throws Exception {
		Field cookie = Navigateur.class.getDeclaredField("cookie");
		cookie.setAccessible(true);
		HttpURLConnection c = (HttpURLConnection) new URL(demarrer() + "fiche_doc.do?NUMFICHECOURANT=" + num).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Cookie", (String) cookie.get(n));
		c.setRequestProperty("Content-Type", "multipart/form-data; boundary=LIMITE");
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < champs.length; i += 2) {
			// Each part opens with --LIMITE and the body ends with --LIMITE--, so no field value
			// may contain that boundary.
			b.append("--LIMITE\r\nContent-Disposition: form-data; name=\"").append(champs[i]).append("\"\r\n\r\n").append(champs[i + 1]).append("\r\n");
		}
		b.append("--LIMITE\r\nContent-Disposition: form-data; name=\"NEWFILE\"; filename=\"").append(fichier)
				.append("\"\r\nContent-Type: text/plain\r\n\r\n").append(contenu).append("\r\n--LIMITE--\r\n");
		c.getOutputStream().write(b.toString().getBytes("UTF-8"));
		// getResponseCode completes the request, and a 200 status is the only result checked.
		assertEquals(200, c.getResponseCode());
	}

	@Test
	public void supprimerLePremierServiceGardeLeNiveauDesSuivants() throws Exception {
		// Built in memory without the database: card 0 with services at orders 101, 201 and 202,
		// kept in a TreeSet ordered by ComparateurGenerique.
		Fiche f = new Fiche(new Integer(0));
		FicheServ premier = new FicheServ(new FicheServPK(f, new Integer(101)));
		TreeSet set = new TreeSet(new ComparateurGenerique());
		set.add(premier);
		set.add(new FicheServ(new FicheServPK(f, new Integer(201))));
		set.add(new FicheServ(new FicheServPK(f, new Integer(202))));
		f.setFicheserv(set);
		String ordres = "";
		for (Object o : BsFiche.supprimerFicheServ(f, premier).getFicheserv())
			ordres += ((FicheServ) o).getId().getOrdre() + " ";
		// After the service at order 101 is removed, the two remaining services must come out as
		// 101 and 102.
		assertEquals("101 102 ", ordres);
	}
}
