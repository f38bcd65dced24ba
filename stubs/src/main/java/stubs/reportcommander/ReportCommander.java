/*
 * Stand-in for Report Commander, the command-line runner of Crystal reports that the editions and
 * statistics call (BsOutils.creerCommandeReport). It reads the same command line: report="<file>"
 * login=... [copies=n print papersource=7 printer="<name>"] [exportFormat=<ext>
 * exportFile="<file>" removefile] [emsender="<a>" emserver=<host> emrecipient="<a>"...
 * emsubject="<s>" emtext="<t>"] [parameters "<p1>" ...]. Crystal can't be had here: a report is a
 * text file whose {0}, {1}... take the parameters. Printing appends the filled report to
 * target/imprimantes/<printer>.txt (working folder), exporting writes it to the export file (a
 * one-page PDF for exportFormat=pdf), mailing sends the export over SMTP to the recipients; the
 * console lines are those the code reads ("Error ...", "Report printed", "Report sent to e-mail
 * recipients").
 */
package stubs.reportcommander;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReportCommander {

	public static void main(String[] args) throws Exception {
		// Runtime.exec(String) a coupé la commande aux blancs : les valeurs entre guillemets sont recollées.
		Matcher m = Pattern.compile("(\\w+)=\"([^\"]*)\"|(\\w+)=(\\S+)|\"([^\"]*)\"|(\\S+)").matcher(String.join(" ", args));
		Map<String, String> options = new HashMap<String, String>();
		List<String> parametres = new ArrayList<String>();
		List<String> destinataires = new ArrayList<String>();
		while (m.find()) {
			if ("emrecipient".equals(m.group(1))) {
				destinataires.add(m.group(2));
			} else if (m.group(1) != null || m.group(3) != null) {
				options.put(m.group(1) != null ? m.group(1) : m.group(3), m.group(1) != null ? m.group(2) : m.group(4));
			} else if (options.containsKey("parameters")) {
				parametres.add(m.group(5) != null ? m.group(5) : m.group(6));
			} else {
				options.put(m.group(6), "");
			}
		}
		File rapport = new File(options.get("report"));
		if (!rapport.isFile()) {
			System.out.println("Error: Could not open report " + rapport);
			return;
		}
		String texte = MessageFormat.format(new String(Files.readAllBytes(rapport.toPath()), "UTF-8"), parametres.toArray()) + "\n";
		if (options.containsKey("print")) {
			File spool = new File("target/imprimantes", (options.containsKey("printer") ? options.get("printer") : "defaut") + ".txt");
			spool.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(spool, true);
			for (int i = 0; i < Integer.parseInt(options.get("copies")); i++) {
				out.write(texte.getBytes("UTF-8"));
			}
			out.close();
			System.out.println("Report printed");
		}
		File export = options.containsKey("exportFile") ? new File(options.get("exportFile")) : null;
		if (export != null) {
			Files.write(export.toPath(), "pdf".equals(options.get("exportFormat")) ? pdf(texte) : texte.getBytes("UTF-8"));
			System.out.println("Report exported to " + export);
		}
		if (!destinataires.isEmpty()) {
			try {
				envoyer(options, destinataires, export);
				System.out.println("Report sent to e-mail recipients");
			} catch (Exception e) {
				System.out.println("Error: E-mail not sent: " + e.getMessage());
			}
		}
		if (export != null && options.containsKey("removefile")) {
			export.delete();
		}
	}

	/** Le texte du rapport sur une page PDF (Helvetica, une ligne par ligne du rapport). */
	static byte[] pdf(String texte) throws Exception {
		StringBuilder c = new StringBuilder("BT /F1 11 Tf 50 800 Td 14 TL");
		for (String ligne : texte.split("\n")) {
			c.append(" (").append(ligne.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
		}
		String[] objets = { "<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
				"<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>>",
				"<</Type/Font/Subtype/Type1/BaseFont/Helvetica/Encoding/WinAnsiEncoding>>",
				"<</Length " + (c.length() + 3) + ">>stream\n" + c + " ET\nendstream" };
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
		b.write("%PDF-1.4\n".getBytes("ISO-8859-1"));
		for (int i = 0; i < objets.length; i++) {
			xref.append(String.format("%010d 00000 n \n", b.size()));
			b.write(((i + 1) + " 0 obj\n" + objets[i] + "\nendobj\n").getBytes("windows-1252"));
		}
		int debut = b.size();
		b.write((xref + "trailer<</Size 6/Root 1 0 R>>\nstartxref\n" + debut + "\n%%EOF\n").getBytes("ISO-8859-1"));
		return b.toByteArray();
	}

	/** Envoie emtext, avec le fichier exporté en pièce jointe, par SMTP sur emserver (port 25). */
	static void envoyer(Map<String, String> o, List<String> destinataires, File piece) throws Exception {
		Socket s = new Socket(o.get("emserver"), 25);
		BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
		OutputStream out = s.getOutputStream();
		repondre(in, null, out);
		repondre(in, "HELO localhost", out);
		repondre(in, "MAIL FROM:<" + o.get("emsender") + ">", out);
		for (String d : destinataires) {
			repondre(in, "RCPT TO:<" + d + ">", out);
		}
		repondre(in, "DATA", out);
		StringBuilder msg = new StringBuilder("From: " + o.get("emsender") + "\r\nTo: " + String.join(", ", destinataires)
				+ "\r\nSubject: =?UTF-8?B?" + Base64.getEncoder().encodeToString(o.get("emsubject").getBytes("UTF-8"))
				+ "?=\r\nMIME-Version: 1.0\r\nContent-Type: multipart/mixed; boundary=RC\r\n\r\n--RC\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n"
				+ o.get("emtext").replace("\n.", "\n..") + "\r\n");
		if (piece != null) {
			msg.append("--RC\r\nContent-Type: application/octet-stream\r\nContent-Transfer-Encoding: base64\r\nContent-Disposition: attachment; filename=\"")
					.append(piece.getName()).append("\"\r\n\r\n").append(Base64.getMimeEncoder().encodeToString(Files.readAllBytes(piece.toPath()))).append("\r\n");
		}
		repondre(in, msg + "--RC--\r\n.", out);
		repondre(in, "QUIT", out);
		s.close();
	}

	/** Envoie la commande (null : aucune) et lit la réponse du serveur ; une réponse 4xx ou 5xx lève une exception. */
	static void repondre(BufferedReader in, String commande, OutputStream out) throws Exception {
		if (commande != null) {
			out.write((commande + "\r\n").getBytes("UTF-8"));
			out.flush();
		}
		String r;
		do {
			r = in.readLine();
		} while (r.length() > 3 && r.charAt(3) == '-');
		if (r.charAt(0) > '3') {
			throw new Exception(r);
		}
	}
}
