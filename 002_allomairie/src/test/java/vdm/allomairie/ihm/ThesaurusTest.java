/*
 * Web tests of the document thesaurus: adding, editing, indexing, searching and deleting documents
 * and their nomenclatures. Uploads need a multipart form, which envoyer builds by hand while
 * reusing the session cookie of a logged-in Navigateur. creer sends a new document with a text
 * file and takes its id from the returned form; chercher posts a full-text search; mot makes words
 * no other document contains, so a search hit proves the index picked up this test's file.
 */
package vdm.allomairie.ihm;

import static org.junit.Assert.*;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;

import org.junit.Test;

import vdm.allomairie.AppliTestCase;
import vdm.allomairie.application.BsThesaurus;

public class ThesaurusTest extends AppliTestCase {

	/** Poste le formulaire multipart du document dans la session de n : champs nom, valeur..., puis le fichier s'il est nommé. */
	static String envoyer(Navigateur n, String fichier, String contenu, String... champs) throws Exception {
		// Navigateur keeps its session in a private cookie field, read by reflection so the
		// multipart request joins the same session.
		java.lang.reflect.Field ck = Navigateur.class.getDeclaredField("cookie");
		ck.setAccessible(true);
		HttpURLConnection c = (HttpURLConnection) new URL(demarrer() + "thes_consult_detail.do").openConnection();
		c.setRequestProperty("Cookie", (String) ck.get(n));
		// Each part is separated by the boundary LIMITE, written as --LIMITE below and closed by
		// --LIMITE--.
		c.setRequestProperty("Content-Type", "multipart/form-data; boundary=LIMITE");
		c.setDoOutput(true);
		StringBuilder b = new StringBuilder();
		// champs holds name/value pairs; an odd count throws ArrayIndexOutOfBoundsException at
		// champs[i + 1].
		for (int i = 0; i < champs.length; i += 2) {
			b.append("--LIMITE\r\nContent-Disposition: form-data; name=\"").append(champs[i]).append("\"\r\n\r\n").append(champs[i + 1]).append("\r\n");
		}
		// With a file name, a NEWFILE part is added after the fields; with null only the fields
		// are sent.
		if (fichier != null) {
			b.append("--LIMITE\r\nContent-Disposition: form-data; name=\"NEWFILE\"; filename=\"").append(fichier).append("\"\r\n\r\n").append(contenu).append("\r\n");
		}
		try (OutputStream o = c.getOutputStream()) {
			o.write(b.append("--LIMITE--\r\n").toString().getBytes("UTF-8"));
		}
		// The \A delimiter makes Scanner return the whole response as one token; an empty body
		// throws NoSuchElementException.
		return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
	}

	/** Ajoute un document (type 900) avec un fichier texte ; rend son identifiant. */
	static String creer(Navigateur n, String titre, String contenu, String validite) throws Exception {
		// IDDOCUMENT -1 asks for a new document; VALIDITE may be empty or a dd/MM/yyyy date.
		String p = envoyer(n, "doc.txt", contenu, "HIDDEN", "enregistrer", "IDDOCUMENT", "-1", "TITRE", titre, "TYPE", "900", "VALIDITE", validite);
		// The id is taken from the hidden IDDOCUMENT field of the returned form; if none is found,
		// the whole page comes back and a later new Integer(id) fails.
		return p.replaceAll("(?s).*name=\"IDDOCUMENT\" value=\"(\\d+)\".*", "$1");
	}

	static String chercher(Navigateur n, String texte, String titre, String validite) throws Exception {
		// TITRE "on" limits the search to titles, as the test that searches by title shows, and a
		// VALIDITE date drops documents that have expired by then.
		return n.post("thes_consult_charger.do", "HIDDEN", "charger", "RECHERCHER", "true", "TEXTE", texte, "MOT", "TOUS", "TYPE", "", "TITRE", titre, "VALIDITE", validite);
	}

	static Navigateur operateur() throws Exception {
		Navigateur n = new Navigateur();
		n.connecter("operateur", "operateur");
		return n;
	}

	static String mot() {
		// The letters plus nanoTime give a word found only in this test's documents.
		return "zq" + System.nanoTime();
	}

	@Test
	public void documentAvecFichierLieAUneNomenclatureEtIndexe() throws Exception {
		Navigateur n = operateur();
		assertTrue(n.get("thes_consult_charger.do?HIDDEN=charger").contains("Ajouter un document"));
		assertTrue(n.get("thes_consult_detail.do?HIDDEN=charger").contains("Nouveau document"));
		String mot = mot(), id = creer(n, "Encombrants", "Ramassage " + mot, "");
		// Object 1 and problem 1 are linked to the document; adding the same pair again must be
		// refused and leave a single link.
		String p = envoyer(n, null, null, "HIDDEN", "ajouterNomenclature", "IDDOCUMENT", id, "OBJET", "1", "PROBLEME", "1");
		assertTrue(p, p.contains("<td>Chaussée - Nid de poule</td>"));
		assertTrue(envoyer(n, null, null, "HIDDEN", "ajouterNomenclature", "IDDOCUMENT", id, "OBJET", "1", "PROBLEME", "1").contains("Cet enregistrement existe déjà."));
		assertEquals(1, BsThesaurus.chargerPartielDocument(new Integer(id)).getNomenclatures().size());
		// The word from the file must be found, which shows the content was indexed.
		assertTrue(chercher(n, mot, "", "").contains("IDDOCUMENT=" + id + "'"));
		p = envoyer(n, null, null, "HIDDEN", "effacerNomenclature", "IDDOCUMENT", id, "IDOBJETDEL", "1", "IDPROBLEMEDEL", "1");
		assertFalse(p.contains("<td>Chaussée - Nid de poule</td>"));
	}

	@Test
	public void rechercheParTitreEtContenuSansLesDocumentsPerimes() throws Exception {
		Navigateur n = operateur();
		String titre = mot(), contenu = mot();
		// Both documents share the title and content and differ only by validity, one far ahead
		// and one in the past.
		String valide = "IDDOCUMENT=" + creer(n, "Piscine " + titre, contenu, "31/12/2099") + "'";
		String perime = "IDDOCUMENT=" + creer(n, "Piscine " + titre, contenu, "01/01/2020") + "'";
		String p = chercher(n, titre, "on", "");
		assertTrue(p.contains(valide) && p.contains(perime));
		// With TITRE on, the content word alone must not find the document.
		assertFalse(chercher(n, contenu, "on", "").contains(valide));
		// With today as the validity date, the expired document must drop out.
		p = chercher(n, contenu, "", new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
		assertTrue(p.contains(valide));
		assertFalse(p.contains(perime));
	}

	@Test
	public void modificationEtSuppressionSuiviesParLIndex() throws Exception {
		Navigateur n = operateur();
		String avant = mot(), apres = mot(), id = creer(n, "Tarifs", avant, ""), lien = "IDDOCUMENT=" + id + "'";
		assertTrue(n.get("thes_consult_detail.do?HIDDEN=charger&IDDOCUMENT=" + id).contains("value=\"Tarifs\""));
		// A new file replaces the old one; the old word must vanish from the index and the new one
		// take its place.
		assertTrue(envoyer(n, "tarifs.txt", apres, "HIDDEN", "enregistrer", "IDDOCUMENT", id, "TITRE", "Tarifs", "TYPE", "900", "VALIDITE", "").contains("window.close()"));
		assertFalse(chercher(n, avant, "", "").contains(lien));
		assertTrue(chercher(n, apres, "", "").contains(lien));
		// Deletion posts the search criteria too, so the page returned is the refreshed result
		// list, which must be empty.
		String p = n.post("thes_consult_charger.do", "HIDDEN", "effacer", "IDDOCUMENT", id, "RECHERCHER", "true", "TEXTE", apres, "MOT", "TOUS", "TYPE", "");
		assertTrue(p, p.contains("<p>0 document(s)"));
		// Once deleted, the document loads with a null id.
		assertNull(BsThesaurus.chargerPartielDocument(new Integer(id)).getIdDocument());
	}

	@Test
	public void solutionsEtSitesWebDUnObjetProbleme() throws Exception {
		String p = operateur().get("thes_solutions.do?OBJET=1&PROBLEME=1");
		// Object 1 with problem 1 must list a stored file and a named web site.
		assertTrue(p, p.contains("00000900/reboucher.txt\"") && p.contains(">Voirie en ligne</a>"));
	}

	@Test
	public void reindexationGlobaleDesDocumentsEtDuDossierAIndexer() throws Exception {
		BsThesaurus.reIndexationGlobalDocument();
		Navigateur n = operateur();
		assertTrue(chercher(n, "goudron", "", "").contains("IDDOCUMENT=900'"));
		String p = chercher(n, "ouverte", "", "");
		assertTrue(p, p.contains("Sans titre (horaires.txt)") && p.contains("href=\"file:///"));
	}

	@Test
	public void documentSansFichierSignaleLErreurDIndexation() throws Exception {
		// Saving without a file must report an indexing error while the form keeps the typed
		// title.
		String p = envoyer(operateur(), null, null, "HIDDEN", "enregistrer", "IDDOCUMENT", "-1", "TITRE", "Sans fichier", "TYPE", "900", "VALIDITE", "");
		assertTrue(p, p.contains("indexation du document.") && p.contains("value=\"Sans fichier\""));
	}
}
