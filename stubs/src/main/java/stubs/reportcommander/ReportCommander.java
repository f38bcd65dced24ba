/*
 * Stand-in for Report Commander, the command-line runner of Crystal reports that the editions and
 * statistics call (BsOutils.creerCommandeReport). It reads the same command line: report="<file>"
 * login=... [copies=n print papersource=7 printer="<name>"] [exportFormat=<ext>
 * exportFile="<file>" removefile] [parameters "<p1>" ...]. Crystal can't be had here: a report is a
 * text file whose {0}, {1}... take the parameters. Printing appends the filled report to
 * target/imprimantes/<printer>.txt (working folder), exporting writes it to the export file; the
 * console lines are those the code reads ("Error ...", "Report printed").
 */
package stubs.reportcommander;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.ArrayList;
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
		while (m.find()) {
			if (m.group(1) != null || m.group(3) != null) {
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
		if (options.containsKey("exportFile")) {
			Files.write(new File(options.get("exportFile")).toPath(), texte.getBytes("UTF-8"));
			System.out.println("Report exported to " + options.get("exportFile"));
		}
	}
}
