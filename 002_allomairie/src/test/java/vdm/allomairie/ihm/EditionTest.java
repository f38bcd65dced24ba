/*
 * Checks the printable outputs: PDF documents returned by the edition_fop.do action, statistics
 * and letters produced by BsOutils and by the manual printing action. The pdf helper replays the
 * browser's session cookie on a raw HttpURLConnection so the binary response can be read whole,
 * and texte turns the bytes into plain text with PDFBox so tests can assert on wording. Cards are
 * created up front with enregistrer or BsFiche. Tests that change data through Hibernate commit
 * and close the session before the web server is asked to read it. Mailed output is checked on the
 * messages returned by Serveurs.demarrer().getReceivedMessages().
 */
package vdm.allomairie.ihm;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import net.sf.hibernate.Session;
import net.sf.hibernate.Transaction;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;

import vdm.allomairie.AppliTestCase;
import vdm.allomairie.Serveurs;
import vdm.allomairie.application.BsAppelant;
import vdm.allomairie.application.BsFiche;
import vdm.allomairie.application.BsOutils;
import vdm.allomairie.metier.*;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.HibernateUtil;
import vdm.allomairie.mapping.FicheDAO;

/** Editions : PDF par stxx et FOP, états Crystal par le Report Commander. */
public class EditionTest extends AppliTestCase {

	/** Une fiche de la nomenclature 600 sur la voie 1, créée comme l'écran de création la crée, d'appelant nom ; rend son numéro. */
	private static String creerFiche(String nom) throws Exception {
		return enregistrer(ficheACreer(600), nom);
	}

	/** Poste les champs dans la session du navigateur ; vérifie que la réponse est un PDF et rend son texte. */
	private static String pdf(Navigateur n, String url, String... champs) throws Exception {
		// The cookie field of Navigateur is private, so it is read by reflection to send this
		// request in the same logged-in session.
		Field f = Navigateur.class.getDeclaredField("cookie");
		f.setAccessible(true);
		// The value returned by demarrer() serves as the base URL the action name is appended to.
		HttpURLConnection c = (HttpURLConnection) new URL(demarrer() + url).openConnection();
		c.setRequestProperty("Cookie", (String) f.get(n));
		c.setDoOutput(true);
		StringBuilder s = new StringBuilder();
		// Fields come as name/value pairs, so the array length must be even; only values are
		// URL-encoded, for example the pair a and "b c" becomes a=b+c.
		for (int i = 0; i < champs.length; i += 2) {
			s.append(i == 0 ? "" : "&").append(champs[i]).append('=').append(URLEncoder.encode(champs[i + 1], "UTF-8"));
		}
		try (OutputStream o = c.getOutputStream()) {
			o.write(s.toString().getBytes("UTF-8"));
		}
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// For a status of 400 or more getInputStream throws, so the error stream is read instead
		// and its body becomes the message of the content-type assertion.
		try (InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream()) {
			// Copies the body one byte at a time until read returns -1.
			for (int k; (k = in.read()) >= 0;) {
				b.write(k);
			}
		}
		// When the response is not a PDF, the failure message shows the body decoded as UTF-8.
		assertEquals(b.toString("UTF-8"), "application/pdf", c.getContentType());
		return texte(b.toByteArray());
	}

	private static String texte(byte[] pdf) throws Exception {
		// ISO-8859-1 maps each byte to one char, so the header check works on binary data.
		assertTrue(new String(pdf, "ISO-8859-1").startsWith("%PDF"));
		// try-with-resources closes the PDDocument once its text has been extracted.
		try (PDDocument d = PDDocument.load(pdf)) {
			return new PDFTextStripper().getText(d);
		}
	}

	@Test
	public void imprimerLeDossierDUneFiche() throws Exception {
		String num = creerFiche("Imprimé");
		Navigateur n = new Navigateur();
		n.connecter("operateur", "operateur");
		// For an operator the print-options page must preselect the caller section.
		assertTrue(n.get("fiche_options_imprimer_dossier.do?HIDDEN=charger&numFiche=" + num).contains("name=\"APPELANT\" value=\"on\" checked"));
		String texte = pdf(n, "edition_fop.do", "NOMEDITION", "Fiche", "NUMFICHE", num, "APPELANT", "on");
		// The operator's output names the caller and leaves out the box reserved for the
		// intervener.
		assertTrue(texte, texte.contains("Fiche n° " + FonctionUtil.formatNumFiche(num)) && texte.contains("nom : Imprimé") && !texte.contains("Réservé"));
	}

	@Test
	public void unServiceImprimeLaFicheQuIlEditeEtSonCadre() throws Exception {
		String num = creerFiche("Service");
		Navigateur n = new Navigateur();
		n.connecter("service", "service");
		// For a service account the intervener box is preselected instead, and the output must not
		// name the caller.
		assertTrue(n.get("fiche_options_imprimer_dossier.do?HIDDEN=charger&numFiche=" + num).contains("name=\"RESERVEINTERVENANT\" value=\"on\" checked"));
		String texte = pdf(n, "edition_fop.do", "NOMEDITION", "Fiche", "NUMFICHE", num, "RESERVEINTERVENANT", "on");
		assertTrue(texte, texte.contains("Fiche Intervention n° ") && texte.contains("Réservé à l'intervenant") && !texte.contains("nom : Service"));
		// Closing the Hibernate session drops the objects it holds, so the reload reads the edite
		// flag set by the print.
		HibernateUtil.closeSession();
		assertEquals(BooleanUtil.TRUE, ((FicheServ) FicheDAO.getInstance().loadCompletById(new Integer(num)).getFicheserv().iterator().next()).getEdite());
	}

	@Test
	public void imprimerUnMessage() throws Exception {
		String objet = "Edition " + System.nanoTime();
		Navigateur n = new Navigateur();
		n.connecter("operateur", "operateur");
		// The message goes to UTIL_2; its number is then taken from the sent-messages list by
		// matching the unique subject.
		n.post("msg_recep_charger.do", "HIDDEN", "envoyerMsg", "IDDESTINIT", "UTIL_2;", "DESTINIT", "UTIL_2;", "NUMFICHE", "", "PRIORITE", "1", "OBJET", objet, "TEXTE", "Ligne 1\nLigne 2");
		Matcher m = Pattern.compile("NUMMSG=(\\d+)\" target=\"message\">" + objet).matcher(n.get("msg_emis_charger.do?HIDDEN=charger"));
		assertTrue(m.find());
		// The lower-case nomEdition field is posted here, while the single-card print above posts
		// NOMEDITION.
		String texte = pdf(n, "edition_fop.do", "nomEdition", "Message", "NUMMESSAGE", m.group(1));
		assertTrue(texte, texte.contains("Message n° " + m.group(1)) && texte.contains("objet : " + objet) && texte.contains("text : Ligne 2"));
	}

	@Test
	public void bordereauEtFichesDUneListe() throws Exception {
		String nom = "Liste" + System.nanoTime(), num = creerFiche(nom);
		Navigateur n = new Navigateur();
		n.connecter("operateur", "operateur");
		n.get("fiche_recherche_charger.do?HIDDEN=charger");
		// The search by caller name leaves its result in the session, so the list and bordereau
		// requests that follow carry no criteria.
		n.post("fiche_recherche_charger.do", "HIDDEN", "rechercher", "LIBAPPELANT", nom);
		assertTrue(n.get("liste_fiches.do?HIDDEN=afficherListeFiches&premierPassage=true&critereTri=2").contains("nomEdition=BordereauOP"));
		String texte = pdf(n, "edition_fop.do", "nomEdition", "BordereauOP");
		assertTrue(texte, texte.contains("totalFiche : 1") && texte.contains(nom));
		// Ticking the card through cb and checked=ok, then printing with numFiche=0 and
		// IMPRESSION=on, must print the ticked card of the list.
		n.get("liste_fiches.do?HIDDEN=afficherListeFiches&critereTri=2&cb=" + FonctionUtil.formatNumFiche(num) + "&checked=ok");
		texte = pdf(n, "edition_fop.do", "nomEdition", "Fiche", "numFiche", "0", "IMPRESSION", "on", "numPageEncours", "1");
		assertTrue(texte, texte.contains("Fiche n° " + FonctionUtil.formatNumFiche(num)));
	}

	@Test
	public void bordereauxEtFichesDUnCreneau() throws Exception {
		Navigateur n = new Navigateur();
		n.connecter("operateur", "operateur");
		// The same id 350 is used as agenda and slot; the two summary editions must show their
		// title with the slot name, and the card edition must show card 00000350.
		for (String edition : new String[] { "Complet", "DPU", "Fiche" }) {
			String texte = pdf(n, "edition_fop.do", "nomEdition", edition, "agenda", "350", "creneau", "350");
			assertTrue(texte, texte.contains(edition.equals("Fiche") ? "Fiche n° 00000350" : edition + " : Encombrants 350") && texte.contains("Trois meubles"));
		}
	}

	@Test
	public void statistiqueDeposeeEtEnvoyeeParLeReportCommander() throws Exception {
		demarrer();
		// Earlier files are deleted so the loop below only sees this run's output; listFiles
		// returns null while the folder does not exist.
		File[] anciens = new File("target/statistiques350").listFiles();
		for (int i = 0; anciens != null && i < anciens.length; i++) {
			anciens[i].delete();
		}
		// An empty error list, printed as [], means the statistic was produced.
		assertEquals("[]", BsOutils.editionStatistique(new Vector(Arrays.asList(350)), "15/06/2024", false).toString());
		// Every file left in the folder must be a PDF covering the whole month of the requested
		// day.
		for (File f : new File("target/statistiques350").listFiles()) {
			assertTrue(f.getName(), texte(Files.readAllBytes(f.toPath())).contains("Appels du 01/06/2024 au 30/06/2024"));
		}
		String recu = "";
		for (MimeMessage m : Serveurs.demarrer().getReceivedMessages()) {
			if (m.getSubject().equals("Statistique 350")) {
				// The attachment is body part 1; if several messages match, the last one wins.
				recu = ((Multipart) m.getContent()).getBodyPart(1).getFileName();
			}
		}
		// The attachment name carries the month's bounds as compact digits and ends with .pdf.
		assertTrue(recu, recu.startsWith("Appels du 20240601 au 20240630 le ") && recu.endsWith(".pdf"));
	}

	/** Un courrier de ce fichier sur l'imprimante 1 et son édition active de la nomenclature, sans délai, envoyée au mail du service s'il est donné. */
	private static void editer(Session s, Nomenclature nomen, String fichier, String mail) throws Exception {
		// Each call saves a courier, an edition and the two link rows in the given session; the
		// caller commits the transaction.
		Courrier c = new Courrier();
		c.setLibCourrier(fichier);
		c.setFichier(fichier);
		c.setNbPages(new Integer(1));
		c.setImprimante(new Imprimante(new Integer(1)));
		s.save(c);
		Edition e = new Edition();
		e.setLibEdition(fichier);
		e.setActif(BooleanUtil.TRUE);
		e.setApresPaiement(BooleanUtil.FALSE);
		e.setTraiterFiche(BooleanUtil.FALSE);
		e.setDecal(new Integer(0));
		e.setDtDeb(new Date(0));
		e.setImprimanteBordereau(c.getImprimante());
		e.setMail(mail);
		e.setDtMail(new Date(0));
		s.save(e);
		// Links the courier to the edition with flag FALSE and count 1, then the edition to the
		// nomenclature, after both have been saved.
		s.save(new EditionCourrier(new EditionCourrierPK(e, c, BooleanUtil.FALSE), new Integer(1)));
		s.save(new EditionNomen(nomen, e));
	}

	@Test
	public void courrierPdfImprimeEtCourrierEnvoyeParMail() throws Exception {
		Fiche f = ficheACreer(600);
		Appelant a = BsAppelant.initAppelant();
		a.setCivilite(new Civilite(new Integer(1)));
		a.setNom("Courrier");
		a.setAdr("1 rue de la République");
		a.setCp("13001");
		a.setVille("Villeneuve");
		assertTrue(BsFiche.creerFiche(f, a, new Utilisateur(new Integer(1)), true));
		// Both mail addresses derive from the card number, so messages from other runs cannot
		// match.
		String num = f.getNumFiche().toString(), adresse = "edition" + num + "@localhost";
		Session s = HibernateUtil.currentSession();
		Transaction t = s.beginTransaction();
		// Three editions: a PDF courier only printed, a report courier mailed to adresse, and the
		// PDF mailed to the address prefixed with pdf.
		editer(s, f.getNomenclature(), "Information.pdf", null);
		editer(s, f.getNomenclature(), "Courrier.rpt", adresse);
		editer(s, f.getNomenclature(), "Information.pdf", "pdf" + adresse);
		// Les éditions ne prennent que les fiches de plus d'une demi-heure.
		PreparedStatement p = s.connection().prepareStatement("update am_fiche set dtcreation = dtcreation - 1 where numfiche = ?");
		p.setInt(1, f.getNumFiche().intValue());
		p.executeUpdate();
		// Commit and close so the web server's own session sees the new rows.
		t.commit();
		HibernateUtil.closeSession();
		File imprimante = new File("target/imprimantes/Imprimante bordereaux.txt");
		// The printer output is a file that grows; only the bytes written after this length are
		// checked.
		long avant = imprimante.length();
		Navigateur n = new Navigateur();
		n.connecter("operateur", "operateur");
		String page = n.post("param_outil_edition_manuelle.do", "PARAM", "imprimer", "BORNEINF", num, "BORNESUP", num);
		assertFalse(page, page.contains("Erreur"));
		// ISO-8859-1 keeps one char per byte, so the earlier byte length can serve as the
		// substring index.
		String imprime = new String(Files.readAllBytes(imprimante.toPath()), "ISO-8859-1").substring((int) avant);
		assertTrue(imprime, imprime.contains("(Courrier d'information de la mairie)"));
		String recu = "", pdf = "";
		for (MimeMessage m : Serveurs.demarrer().getReceivedMessages()) {
			if (m.getAllRecipients()[0].toString().equals(adresse)) {
				recu = ((Multipart) m.getContent()).getBodyPart(1).getFileName();
			}
			if (m.getAllRecipients()[0].toString().equals("pdf" + adresse)) {
				pdf = ((Multipart) m.getContent()).getBodyPart(1).getFileName();
			}
		}
		assertTrue(recu, recu.startsWith("Courrier du " + num + " le "));
		assertEquals("Information.pdf", pdf);
		// The mailed report file must not remain in the temporary documents folder once sent.
		assertFalse(Arrays.asList(new File("target/webapp-test/documents/temp").list()).contains(recu));
	}

	@Test
	public void etatAbsentSignaleParLeReportCommander() throws Exception {
		demarrer();
		// Statistic 351 has no report, so the error key comes back in the list.
		assertEquals("[report.erreur.erreur]", BsOutils.editionStatistique(new Vector(Arrays.asList(351)), "15/06/2024", false).toString());
	}
}
