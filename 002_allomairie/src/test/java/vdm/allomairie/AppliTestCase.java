/*
 * Starts the web application once per JVM and gives screen tests two kinds of helper: ones that
 * build and save a Fiche directly through the business layer, and ones that drive screens over
 * HTTP. demarrer caches the base URL in a static field, so every helper and every Navigateur
 * request that calls it shares one server, started after Serveurs.demarrer. soumettre scrapes a
 * page's form into a flat name/value list, applies overrides and posts it through a Navigateur,
 * which keeps the session cookie and follows redirects itself.
 */
package vdm.allomairie;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;

import vdm.allomairie.application.BsAppelant;
import vdm.allomairie.application.BsCommun;
import vdm.allomairie.application.BsFiche;
import vdm.allomairie.application.BsNomenclature;
import vdm.allomairie.metier.Appelant;
import vdm.allomairie.metier.Civilite;
import vdm.allomairie.metier.Commune;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.metier.VoiePK;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.ComparateurGenerique;

/**
 * Base des tests des écrans : l'application tourne dans un Jetty embarqué, avec son web.xml, sa
 * configuration Struts, ses vues, la base H2 du substitut Oracle et les serveurs LDAP et de
 * messagerie ; un Navigateur par utilisateur y mène les écrans comme un navigateur.
 */
public abstract class AppliTestCase {

	/**
	 * Null until the first demarrer, then the absolute URL of the context root. It ends with a
	 * slash so that relative URLs resolve under /allomairie/.
	 */
	private static String base;

	/**
	 * Synchronized, so that concurrent first calls start only one server.
	 */
	protected static synchronized String demarrer() throws Exception {
		if (base == null) {
			Serveurs.demarrer();
			Path webapp = Paths.get("target/webapp-test");
			// The webapp is served from a copy under target. Files already there are overwritten,
			// but files no longer present in the source stay.
			copier(Paths.get("src/main/webapp"), webapp);
			WebAppContext ctx = new WebAppContext(webapp.toString(), "/allomairie");
			// Classes on the test classpath take precedence over those of the webapp's own
			// libraries.
			ctx.setParentLoaderPriority(true);
			// Among container-classpath jars, only those whose path ends in
			// /struts-<something>.jar are scanned for TLDs and fragments.
			ctx.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern", ".*/struts-[^/]*\\.jar$");
			// These three settings let Jasper compile the JSP views: the initializer sets up JSP
			// support, the InstanceManager attribute is what Jasper looks up, and the starter runs
			// the initializer when the context starts.
			ctx.setAttribute("org.eclipse.jetty.containerInitializers", java.util.Collections.singletonList(new ContainerInitializer(new JettyJasperInitializer(), null)));
			ctx.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
			ctx.addBean(new ServletContainerInitializersStarter(ctx), true);
			// Port 0 lets the system choose a free port, which is read back from the first
			// connector once the server has started.
			Server server = new Server(0);
			server.setHandler(ctx);
			server.start();
			base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/allomairie/";
		}
		return base;
	}

	private static void copier(Path src, Path dest) throws Exception {
		try (Stream<Path> s = Files.walk(src)) {
			for (Path p : (Iterable<Path>) s::iterator) {
				Path d = dest.resolve(src.relativize(p).toString());
				// Files.walk lists a directory before its entries, so each target directory exists
				// before files are copied into it.
				if (Files.isDirectory(p)) {
					Files.createDirectories(d);
				} else {
					Files.copy(p, d, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}

	/** Une fiche de la nomenclature (idNomen, idNomen) sur la voie 1, avec ses services désignés, prête à enregistrer. */
	protected static Fiche ficheACreer(int idNomen) throws Exception {
		// Makes sure the servers and the web application are up before the business layer is
		// called.
		demarrer();
		Nomenclature nomen = BsNomenclature.chargerNomenclatureById(new Integer(idNomen), new Integer(idNomen));
		Fiche f = new Fiche(new Integer(0));
		f.setArchFiche(BooleanUtil.FALSE);
		f.setSupFiche(BooleanUtil.FALSE);
		f.setVisuApp(nomen.getVisuApp());
		f.setVisuAppComm(nomen.getVisuAppComm());
		f.setNomenclature(nomen);
		f.setUrgence(nomen.getUrgence());
		f.setVoie(BsCommun.chargerVoieById(new VoiePK(new Commune(new Integer(1)), new Integer(1))));
		f.setFichequestrep(new TreeSet(new ComparateurGenerique()));
		BsFiche.ajouterListFicheServASet(f, BsFiche.traiterListServiceDesigneByNomenclature(
				BsFiche.chargerListServiceDesigneByNomenclature(new Integer(idNomen), new Integer(idNomen), new Integer(1))));
		return f;
	}

	/** Enregistre la fiche avec un appelant de ce nom, créée par l'opérateur, comme l'écran de détail ; rend son numéro. */
	protected static String enregistrer(Fiche f, String nom) throws Exception {
		Appelant a = BsAppelant.initAppelant();
		a.setCivilite(new Civilite(new Integer(1)));
		a.setNom(nom);
		// A false result fails the test before the number is read.
		assertTrue(BsFiche.creerFiche(f, a, new Utilisateur(new Integer(1)), true));
		return f.getNumFiche().toString();
	}

	protected static String attribut(String balise, String nom) {
		// The pattern needs a space before the name and double quotes, so data-name never matches
		// name, and a single-quoted or missing attribute gives null. The first match wins.
		Matcher m = Pattern.compile(" " + nom + "=\"([^\"]*)\"").matcher(balise);
		return m.find() ? m.group(1) : null;
	}

	/** Première valeur non vide de la liste déroulante du champ. */
	protected static String option(String page, String champ) {
		Matcher m = Pattern.compile("<option value=\"([^\"]+)\"").matcher(page);
		// The search starts at the field's name, so this gives the first non-empty option of that
		// select or of a later one. If the name is absent, indexOf gives -1 and find throws
		// IndexOutOfBoundsException instead of failing the assertion.
		assertTrue(champ, m.find(page.indexOf("name=\"" + champ + "\"")));
		return m.group(1);
	}

	/** Soumet le formulaire de la page comme un navigateur, ses champs remplacés ou complétés par ceux donnés. */
	protected static String soumettre(Navigateur n, String page, String... champs) throws Exception {
		List<String> v = new ArrayList<String>();
		// Group 1 holds an input's attribute text, and groups 2 and 3 hold a select's name and
		// inner HTML. DOTALL lets the lazy .*? cross line breaks. Textareas are not collected.
		Matcher m = Pattern.compile("<input([^>]*)>|<select name=\"([^\"]*)\"[^>]*>(.*?)</select>", Pattern.DOTALL).matcher(page);
		while (m.find()) {
			// String.valueOf turns a missing type into "null", which takes the plain-field branch
			// like a text input.
			String b = m.group(1), type = b == null ? "" : String.valueOf(attribut(b, "type")), val = b == null ? null : attribut(b, "value");
			if (b == null) {
				Matcher o = Pattern.compile("<option value=\"([^\"]*)\"( selected)?").matcher(m.group(3));
				while (o.find()) {
					// Keeps the first option unless a later one is selected. With options a, b
					// selected and c, the value is b.
					val = val == null || o.group(2) != null ? o.group(1) : val;
				}
				v.add(m.group(2));
				v.add(val == null ? "" : val);
			} else if (!type.equals("submit") && (!type.matches("checkbox|radio") || b.contains(" checked"))) {
				v.add(attribut(b, "name"));
				v.add(val != null ? val : type.equals("checkbox") ? "on" : "");
			}
		}
		// Overrides come as name/value pairs, and "?" picks option(page, name). v holds names at
		// even indexes and values at odd ones.
		for (int i = 0; i < champs.length; i += 2) {
			String val = champs[i + 1].equals("?") ? option(page, champs[i]) : champs[i + 1];
			int j = v.indexOf(champs[i]);
			// A match at an odd index is a value equal to the name, so the pair is appended. Only
			// the first occurrence of a name is replaced.
			if (j < 0 || j % 2 == 1) {
				v.add(champs[i]);
				v.add(val);
			} else {
				v.set(j + 1, val);
			}
		}
		// The action comes from the first <form> tag and resolves against the base URL, so
		// fiche.do becomes …/allomairie/fiche.do.
		return n.post(new URL(new URL(demarrer()), attribut(page.substring(page.indexOf("<form")), "action")).toString(), v.toArray(new String[0]));
	}

	/** Un navigateur : garde sa session et suit les redirections. */
	public static class Navigateur {
		/**
		 * Holds only the JSESSIONID name=value pair, which is sent back as the Cookie header on
		 * each request.
		 */
		private String cookie;
		/**
		 * The status of the last response, after any redirects have been followed.
		 */
		public int statut;

		public String get(String url) throws Exception {
			return envoyer(url, null);
		}

		/** @param champs nom, valeur, nom, valeur... */
		public String post(String url, String... champs) throws Exception {
			StringBuilder corps = new StringBuilder();
			for (int i = 0; i < champs.length; i += 2) {
				// Names are sent as they are and values URL-encoded in UTF-8, so the pair USER, "a
				// b" becomes USER=a+b.
				corps.append(i == 0 ? "" : "&").append(champs[i]).append('=').append(URLEncoder.encode(champs[i + 1], "UTF-8"));
			}
			return envoyer(url, corps.toString());
		}

		private String envoyer(String url, String corps) throws Exception {
			// Relative URLs resolve against the base, while absolute ones such as a Location
			// header are kept.
			HttpURLConnection c = (HttpURLConnection) new URL(new URL(demarrer()), url).openConnection();
			// Redirects are followed by hand, so that a cookie set on a 302 response is stored
			// before the next request.
			c.setInstanceFollowRedirects(false);
			if (cookie != null) {
				c.setRequestProperty("Cookie", cookie);
			}
			if (corps != null) {
				c.setDoOutput(true);
				c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				try (OutputStream out = c.getOutputStream()) {
					out.write(corps.getBytes("UTF-8"));
				}
			}
			statut = c.getResponseCode();
			List<String> cookies = c.getHeaderFields().get("Set-Cookie");
			if (cookies != null) {
				for (String ck : cookies) {
					if (ck.startsWith("JSESSIONID")) {
						// Keeps the part before the first semicolon: "JSESSIONID=AB;
						// Path=/allomairie" gives "JSESSIONID=AB".
						cookie = ck.substring(0, ck.indexOf(';'));
					}
				}
			}
			// Only 302 is followed, always as a GET without a body. Any other status is returned
			// as it stands.
			if (statut == 302) {
				return envoyer(c.getHeaderField("Location"), null);
			}
			// getErrorStream may be null, which gives an empty string.
			InputStream in = statut >= 400 ? c.getErrorStream() : c.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			if (in != null) {
				byte[] b = new byte[8192];
				for (int n; (n = in.read(b)) > 0;) {
					buf.write(b, 0, n);
				}
			}
			return buf.toString("UTF-8");
		}

		/** Identification ; rend la page obtenue. */
		public String connecter(String login, String motDePasse) throws Exception {
			get("identification.do?HIDDEN=charger");
			// The form is loaded first so the session cookie exists before the credentials are
			// posted.
			return post("identification.do", "HIDDEN", "verifier", "USER", login, "PASSWORD", motDePasse);
		}
	}
}
