/*
 * Stand-in for Acrobat Reader's print command that the editions run for PDF courriers
 * (BsOutils.imprimerPDF): acrord /t "<pdf file>" "<printer>". Acrobat can't be had here: printing
 * appends the PDF file to target/imprimantes/<printer>.txt (working folder), as the Report Commander
 * stand-in does for its reports. Like Acrobat, it writes nothing on the console.
 */
package stubs.acrord;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AcrobatReader {

	public static void main(String[] args) throws Exception {
		// Runtime.exec(String) a coupé la commande aux blancs : les valeurs entre guillemets sont recollées
		// (/t, le fichier PDF, l'imprimante).
		Matcher m = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(String.join(" ", args));
		List<String> valeurs = new ArrayList<String>();
		while (m.find()) {
			valeurs.add(m.group(1) != null ? m.group(1) : m.group(2));
		}
		byte[] pdf = Files.readAllBytes(new File(valeurs.get(1)).toPath());
		File spool = new File("target/imprimantes", valeurs.get(2) + ".txt");
		spool.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(spool, true);
		out.write(pdf);
		out.close();
	}
}
