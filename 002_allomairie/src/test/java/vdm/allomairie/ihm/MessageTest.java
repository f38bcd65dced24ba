/*
 * Exercises internal messages and outgoing mail between an operator session and a service session.
 * envoyer posts a message, num finds it in a list by the NUMMSG of the link whose text is its
 * subject, and nonLus reads the unread counter from the header. Subjects carry System.nanoTime so
 * each run's messages differ from earlier ones. Mail with an attachment goes through multipart,
 * which reuses a browser's session cookie, and delivery is checked among the messages of the mail
 * server from Serveurs.
 */
package vdm.allomairie.ihm;

import static org.junit.Assert.*;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import org.junit.Test;

import vdm.allomairie.AppliTestCase;
import vdm.allomairie.Serveurs;
import vdm.allomairie.application.BsFiche;
import vdm.allomairie.metier.FicheInfo;

public class MessageTest extends AppliTestCase {

	/** Numéro du message d'objet donné, lu dans le lien de la liste. */
	private static String num(String page, String objet) {
		// Pattern.quote keeps regex characters in the subject literal; the assertion fails,
		// printing the page, when no link matches.
		Matcher m = Pattern.compile("NUMMSG=(\\d+)\" target=\"message\">" + Pattern.quote(objet) + "<").matcher(page);
		assertTrue(page, m.find());
		return m.group(1);
	}

	private static int nonLus(Navigateur n) throws Exception {
		// Takes the first number after nbMsgNonLus in the header; find's result is not checked, so
		// m.group throws IllegalStateException when the counter is missing.
		Matcher m = Pattern.compile("nbMsgNonLus\">(\\d+)").matcher(n.get("entete_info.do"));
		m.find();
		return Integer.parseInt(m.group(1));
	}

	private static String envoyer(Navigateur n, String dest, String fiche, String objet) throws Exception {
		// IDDESTINIT and DESTINIT both get dest, a list whose entries each end in ';', as in
		// "UTIL_2;SERV_1;"; fiche may be empty for a message tied to no fiche.
		return n.post("msg_recep_charger.do", "HIDDEN", "envoyerMsg", "IDDESTINIT", dest, "DESTINIT", dest, "NUMFICHE", fiche, "PRIORITE", "1", "OBJET", objet, "TEXTE", "Bonjour");
	}

	/** Envoi multipart (champs nom, valeur... puis le fichier NEWFILE) dans la session du navigateur. */
	private static String multipart(Navigateur n, String url, String fichier, String... champs) throws Exception {
		// Reads Navigateur's private cookie field by reflection so this hand-built request joins
		// the same logged-in session.
		Field f = Navigateur.class.getDeclaredField("cookie");
		f.setAccessible(true);
		HttpURLConnection c = (HttpURLConnection) new URL(demarrer() + url).openConnection();
		c.setRequestProperty("Cookie", (String) f.get(n));
		c.setRequestProperty("Content-Type", "multipart/form-data; boundary=XX");
		c.setDoOutput(true);
		StringBuilder s = new StringBuilder();
		// champs holds name/value pairs, each written as a part opened by --XX with CRLF line
		// ends; an odd length throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < champs.length; i += 2) {
			s.append("--XX\r\nContent-Disposition: form-data; name=\"").append(champs[i]).append("\"\r\n\r\n").append(champs[i + 1]).append("\r\n");
		}
		// The file part always carries the body "Plan du quartier", which the mail test reads
		// back; --XX-- closes the body.
		s.append("--XX\r\nContent-Disposition: form-data; name=\"NEWFILE\"; filename=\"").append(fichier).append("\"\r\n\r\nPlan du quartier\r\n--XX--\r\n");
		try (OutputStream o = c.getOutputStream()) {
			o.write(s.toString().getBytes("UTF-8"));
		}
		// The \A delimiter makes next() return the whole response in one token.
		return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
	}

	@Test
	public void messageEcritLuReponduEfface() throws Exception {
		String objet = "Essai " + System.nanoTime();
		Navigateur op = new Navigateur(), serv = new Navigateur();
		op.connecter("operateur", "operateur");
		serv.connecter("service", "service");
		// Counts are compared to the value before sending, and reading the message must bring it
		// back to that value.
		int avant = nonLus(serv);
		assertTrue(op.get("msg_recep_charger.do?HIDDEN=newMsg").contains("SERV_2"));
		// Sent to user 2 and service 1, so the service user's unread count rises by one.
		assertTrue(envoyer(op, "UTIL_2;SERV_1;", "", objet).contains("window.close()"));
		assertEquals(avant + 1, nonLus(serv));
		// The sender's own list also shows the message; num asserts that the link is there.
		num(op.get("msg_recep_charger.do?HIDDEN=charger"), objet);
		String num = num(serv.get("msg_recep_charger.do?HIDDEN=charger"), objet);
		assertTrue(serv.get("msg_recep_charger.do?HIDDEN=chargerMsg&NUMMSG=" + num).contains("Bonjour"));
		assertEquals(avant, nonLus(serv));
		// The reply form comes prefilled with "RE : " plus the subject and the sender as recipient
		// "UTIL_1;".
		String reponse = serv.post("msg_recep_charger.do", "HIDDEN", "repondreMsg", "NUMMESSAGE", num);
		assertTrue(reponse, reponse.contains("value=\"RE : " + objet) && reponse.contains("value=\"UTIL_1;\""));
		envoyer(serv, "UTIL_1;", "", "RE : " + objet);
		num(op.get("msg_recep_charger.do?HIDDEN=charger"), "RE : " + objet);
		serv.post("msg_recep_charger.do", "HIDDEN", "effacerMsg", "NUMMESSAGE", num);
		assertFalse(serv.get("msg_recep_charger.do?HIDDEN=charger").contains(objet));
	}

	@Test
	public void listeEmiseMontreLaLecture() throws Exception {
		String objet = "Emis " + System.nanoTime();
		Navigateur op = new Navigateur(), serv = new Navigateur();
		op.connecter("operateur", "operateur");
		serv.connecter("service", "service");
		// Tied to fiche 800, which the sent view must show.
		envoyer(op, "UTIL_2;", "800", objet);
		String num = num(op.get("msg_emis_charger.do?HIDDEN=charger"), objet);
		String ligne = "<td>Martin Paul</td><td>Message</td><td><a href=\"msg_recep_charger.do?HIDDEN=visualiserMsgEnvoyer&NUMMSG=" + num;
		// The sent list shows "Non lu" until the recipient opens the message, then "Lu".
		assertTrue(op.get("msg_emis_charger.do").contains("<td>Non lu</td>" + ligne));
		serv.get("msg_recep_charger.do?HIDDEN=chargerMsg&NUMMSG=" + num);
		assertTrue(op.get("msg_emis_charger.do").contains("<td>Lu</td>" + ligne));
		String jour = new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date());
		String vu = op.get("msg_recep_charger.do?HIDDEN=visualiserMsgEnvoyer&NUMMSG=" + num);
		assertTrue(vu, vu.contains("Fiche : 800") && vu.contains("<td>Martin Paul</td><td>" + jour));
		// Filtering the sent list on today and recipient UTIL_1 leaves out this message, which
		// went to UTIL_2.
		assertFalse(op.post("msg_emis_charger.do", "DATEDEB", jour, "DATEFIN", jour, "DEST", "UTIL_1").contains(objet));
	}

	@Test
	public void messagePourUneFicheInexistante() throws Exception {
		Navigateur op = new Navigateur();
		op.connecter("operateur", "operateur");
		// Fiche 999999 does not exist, so the form comes back with an error and the subject kept.
		String page = envoyer(op, "UTIL_2;", "999999", "Sans fiche");
		assertTrue(page, page.contains("existe pas.") && page.contains("value=\"Sans fiche\""));
	}

	@Test
	public void courrielDepuisUneFicheAvecPieceJointe() throws Exception {
		String objet = "Courriel " + System.nanoTime();
		Navigateur op = new Navigateur();
		op.connecter("operateur", "operateur");
		String page = op.get("mail.do?dest=durand@localhost&NUMFICHE=800&CIVILITE=M.&NOM=Durand&PRENOM=Jean");
		assertTrue(page, page.contains("value=\"durand@localhost\"") && page.contains("Dupont Marie"));
		page = multipart(op, "mail.do", "plan.txt", "ENVOYERMAIL", "TRUE", "THESAURUS", "FALSE", "NUMFICHE", "800", "CIVILITE", "M.", "NOM", "Durand", "PRENOM", "Jean", "RAISON", "",
				"DESTINATAIRE", "durand@localhost", "OBJET", objet, "TEXTE", "Voici le plan.");
		assertTrue(page, page.contains("window.close()"));
		MimeMessage recu = null;
		// Keeps the last received mail with this subject; recu stays null if none arrived, and
		// getContent then throws.
		for (MimeMessage m : Serveurs.demarrer().getReceivedMessages()) {
			recu = objet.equals(m.getSubject()) ? m : recu;
		}
		Multipart mp = (Multipart) recu.getContent();
		// Part 1 holds the attachment, with the name and body that multipart sent.
		assertEquals("plan.txt", mp.getBodyPart(1).getFileName());
		assertEquals("Plan du quartier", mp.getBodyPart(1).getContent());
		// Sending the mail adds a note to fiche 800; the last note in the list is the one just
		// written.
		java.util.List notes = BsFiche.chargerNoteByFiche(800);
		assertEquals("Mail envoyé à l'administré M. Durand Jean", ((FicheInfo) notes.get(notes.size() - 1)).getTxtFicheInfo());
	}

	@Test
	public void courrielAAdresseInvalide() throws Exception {
		Navigateur op = new Navigateur();
		op.connecter("operateur", "operateur");
		// The malformed address "<durand" with an empty file name makes the send fail, and the
		// page reports it.
		String page = multipart(op, "mail.do", "", "ENVOYERMAIL", "TRUE", "THESAURUS", "TRUE", "DESTINATAIRE", "<durand", "OBJET", "Invalide", "TEXTE", "");
		assertTrue(page, page.contains("envoi du courriel."));
	}
}
