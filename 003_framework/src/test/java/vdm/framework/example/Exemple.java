/*
 * Starts, once per JVM, an in-memory LDAP directory, an in-memory H2 database bound in JNDI, a
 * GreenMail SMTP/POP3 server and an embedded Jetty with four identification servlets. It writes
 * the WEB-INF parameter files that point at these servers, then runs each part of the library and
 * prints the result. demarrer must run first: it sets the static webInf folder, the LDAP
 * parameters and the default mail session. Its last step sets url, which page() and the tests
 * build their requests on. The nested servlets differ only in how they check a password and where
 * they read the session's profil attribute.
 */
package vdm.framework.example;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Properties;
import java.util.Scanner;

import javax.mail.Session;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.jndi.NamingUtil;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.h2.jdbcx.JdbcDataSource;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldif.LDIFReader;

import vdm.framework.crypto.Crypto;
import vdm.framework.date.BasicDate;
import vdm.framework.date.DateFormater;
import vdm.framework.jdbc.DBConnectionPoolManager;
import vdm.framework.jdbc.DBParameters;
import vdm.framework.jdbc.DBParametersHandler;
import vdm.framework.ldap.DBLdapApp;
import vdm.framework.ldap.DBLdapGroup;
import vdm.framework.ldap.DBLdapManager;
import vdm.framework.ldap.DBLdapParameters;
import vdm.framework.ldap.DBLdapParametersHandler;
import vdm.framework.ldap.DBLdapUser;
import vdm.framework.ldap.DBLdapUserTmp;
import vdm.framework.ldap.LdapUser;
import vdm.framework.mail.MailSender;
import vdm.framework.mail.WebMail;
import vdm.framework.servlet.AbstractIdentificationServlet;
import vdm.framework.servlet.AbstractLdapDataSourceIdentificationServlet;
import vdm.framework.servlet.AbstractLdapIdentificationServlet;
import vdm.framework.servlet.AbstractLightLdapIdentificationServlet;
import vdm.framework.string.PhoneticTransformer;
import vdm.framework.widgets.web.LogonWidget;
import vdm.framework.widgets.web.MonthSelectWidget;
import vdm.framework.xml.ParametersXMLLoader;

/**
 * Exemple d'emploi du framework : démarre en mémoire un annuaire LDAP, une base H2, un serveur
 * de mails et Jetty, puis fait chaque travail de la bibliothèque et affiche son résultat.
 */
public class Exemple {

	public static final String LOGIN = "jdupont", PASSWORD = "secret";
	/** Servlets d'identification de l'exemple, une par sorte */
	public static final String[] SERVLETS = { "base", "ldap", "legere", "datasource" };
	/**
	 * DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes, so
	 * the table created in demarrer survives pool connections being closed.
	 */
	static final String BASE = "jdbc:h2:mem:exemple;DB_CLOSE_DELAY=-1";
	/** Dossier WEB-INF des fichiers de paramètres */
	static File webInf;
	/**
	 * Base address of Jetty, ending in '/'. It is set only at the very end of demarrer, so a
	 * non-null value means every server has started.
	 */
	static String url;

	/**
	 * Démarre les serveurs sur des ports libres, une seule fois.
	 */
	public static synchronized void demarrer() throws Exception {
		// Later calls, for example from several test classes in one JVM, return at once;
		// synchronized keeps two callers from starting the servers twice.
		if (url != null) {
			return;
		}
		// annuaire LDAP sans schéma, pour les attributs vdm*
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("o=vdm");
		config.setSchema(null);
		// Port 0 lets the system pick a free loopback port, read back through getListenPort when
		// ldap.xml is written.
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
		InMemoryDirectoryServer annuaire = new InMemoryDirectoryServer(config);
		// The LDIF resource next to this class supplies the users, groups and applications that
		// the examples and tests read.
		annuaire.importFromLDIF(true, new LDIFReader(Exemple.class.getResourceAsStream("annuaire.ldif")));
		annuaire.startListening();

		// base de données
		Connection c = DriverManager.getConnection(BASE, "sa", "sa");
		c.createStatement().execute("create table utilisateur (login varchar(20) primary key, motdepasse varchar(20), nom varchar(40), profil varchar(20));"
				+ "insert into utilisateur values ('jdupont', 'secret', 'Jean Dupont', 'agent')");
		JdbcDataSource ds = new JdbcDataSource();
		ds.setURL(BASE);
		ds.setUser("sa");
		ds.setPassword("sa");
		// The name java:comp/env/jdbc/exemple matches the dbDataSourceSet init parameter and the
		// name IdentificationLdapDataSource asks for.
		NamingUtil.bind((Context) new InitialContext().lookup("java:comp"), "env/jdbc/exemple", ds);

		// fichiers de paramètres lus par les servlets
		webInf = new File(Files.createTempDirectory("exemple").toFile(), "WEB-INF");
		webInf.mkdir();
		// ldap.xml holds the directory's actual port, so it can only be written once the directory
		// is listening.
		ecrire("ldap.xml", "<ldap application=\"exemple\"><driver>com.sun.jndi.ldap.LdapCtxFactory</driver><url>ldap://localhost:"
				+ annuaire.getListenPort() + "</url></ldap>");
		// database.xml allows two connections of two clients each; the pool test in ExempleTest
		// relies on these limits.
		ecrire("database.xml", "<database><application>exemple</application><driver>org.h2.Driver</driver><url>" + BASE
				+ "</url><user>sa</user><password>sa</password><nb_max_connections>2</nb_max_connections>"
				+ "<nb_max_clients_by_connection>2</nb_max_clients_by_connection></database>");
		// Reads ldap.xml through the library's own loader and installs its first entry as the LDAP
		// parameters, before any directory lookup in main or in the servlets.
		DBLdapManager.setDbLdapParameters(((DBLdapParameters[]) ParametersXMLLoader.load(new File(webInf, "ldap.xml").getPath(), new DBLdapParametersHandler()))[0]);

		// serveur de mails : la session JavaMail par défaut donne ses ports
		GreenMail mails = new GreenMail(ServerSetup.dynamicPort(new ServerSetup[] { ServerSetupTest.SMTP, ServerSetupTest.POP3 }));
		mails.start();
		// Creates the mailbox jdupont@localhost, opened over POP3 with the example login and
		// password.
		mails.setUser("jdupont@localhost", LOGIN, PASSWORD);
		Properties p = new Properties();
		p.put("mail.smtp.port", "" + mails.getSmtp().getPort());
		p.put("mail.pop3.port", "" + mails.getPop3().getPort());
		// getDefaultInstance builds the JVM-wide default session only on its first call and
		// ignores the properties of later calls. These ports therefore take effect only if this
		// line runs before anything else asks for the default session.
		Session.getDefaultInstance(p, null);

		// Jetty : les servlets d'identification et leurs pages
		Server jetty = new Server(new InetSocketAddress("localhost", 0));
		// SESSIONS turns on HTTP sessions, which Page and the servlets use for the logon widget
		// and the profil attribute.
		ServletContextHandler contexte = new ServletContextHandler(ServletContextHandler.SESSIONS);
		contexte.setResourceBase(webInf.getParent());
		// Page answers every path under /page, in place of the JSP pages named in the init
		// parameters below.
		contexte.addServlet(Page.class, "/page/*");
		// Order matters: servlets[i] is registered under the name SERVLETS[i], and ExempleTest
		// pairs each name with the profile that its class loads.
		HttpServlet[] servlets = { new IdentificationBase(), new IdentificationLdap(), new IdentificationLdapLegere(), new IdentificationLdapDataSource() };
		for (int i = 0; i < servlets.length; i++) {
			// Each servlet is mapped at '/' plus its name. This is why the form actions built from
			// getServletName() are relative and resolve against url.
			ServletHolder h = new ServletHolder(SERVLETS[i], servlets[i]);
			h.setInitParameter("pageJSPIdentification", "/page/identification");
			h.setInitParameter("pageJSPAccueil", "/page/accueil");
			h.setInitParameter("pageJSPError", "/page/erreur");
			h.setInitParameter("cookieName", "EXEMPLE");
			h.setInitParameter("sessionTimeOut", "600");
			h.setInitParameter("dbDataSourceSet", "jdbc/exemple");
			contexte.addServlet(h, "/" + SERVLETS[i]);
		}
		jetty.setHandler(contexte);
		jetty.start();
		url = "http://localhost:" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort() + "/";
	}

	/**
	 * Writes UTF-8 text into the WEB-INF folder; webInf must already have been set by demarrer.
	 */
	private static void ecrire(String fichier, String texte) throws IOException {
		FileOutputStream out = new FileOutputStream(new File(webInf, fichier));
		out.write(texte.getBytes("UTF-8"));
		out.close();
	}

	/**
	 * @return les paramètres du fichier database.xml
	 */
	public static DBParameters parametresBase() throws Exception {
		// Parses database.xml again, with a new handler, on each call and returns its first entry.
		return ((DBParameters[]) ParametersXMLLoader.load(new File(webInf, "database.xml").getPath(), new DBParametersHandler()))[0];
	}

	/**
	 * Appelle une servlet de l'exemple comme le fait un navigateur.
	 * @param servlet nom de la servlet
	 * @param login login saisi, ou null pour afficher le formulaire
	 * @return la page rendue
	 */
	public static String page(String servlet, String login, String password) throws IOException {
		// Without a login this sends a GET, which shows the form. With a login, setDoOutput turns
		// the request into a POST of the fields C=VAL, USER and PASSWORD.
		HttpURLConnection c = (HttpURLConnection) new URL(url + servlet).openConnection();
		if (login != null) {
			c.setDoOutput(true);
			c.getOutputStream().write(("C=VAL&USER=" + login + "&PASSWORD=" + password).getBytes("UTF-8"));
		}
		// The \A delimiter makes Scanner return the whole response body as one token.
		return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
	}

	/**
	 * @return la première colonne de la première ligne de la requête, null si aucune ligne
	 */
	static String lire(Connection c, String sql, String... valeurs) throws Exception {
		// Values are bound in order to parameters 1..n. try-with-resources closes the statement,
		// but the connection stays with the caller, which must free or close it.
		try (PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < valeurs.length; i++) {
				ps.setString(i + 1, valeurs[i]);
			}
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/**
	 * Runs the examples in order after demarrer; any exception prints its trace and exits with
	 * status 1.
	 */
	public static void main(String[] args) {
		try {
			demarrer();
			// 1. annuaire LDAP
			LdapUser u = DBLdapUser.findByUId(LOGIN);
			// Groups and applications are loaded explicitly before getGroups()[0] and getApps()[0]
			// are read.
			u.setGroups();
			u.setApps();
			System.out.println("LDAP : " + u.getGivenName() + " " + u.getSn() + ", groupe " + u.getGroups()[0].getCn()
					+ ", application " + u.getApps()[0].getVdmAppNomAffiche());
			// p.martin is added to application am and then removed, so the directory ends in the
			// state it started in.
			DBLdapApp.insertUserAppGedHab("p.martin", "am");
			System.out.println("Membres de am : " + String.join(" ; ", DBLdapApp.findListDNUserByAppId("am")));
			DBLdapApp.deleteUserAppGedHab("p.martin", "am");
			System.out.println("Utilisateur temporaire : " + DBLdapUserTmp.findListByNom("*")[0].getUid() + ", groupes : " + DBLdapGroup.findList().length);
			// 2. pool de connexions
			DBConnectionPoolManager pool = DBConnectionPoolManager.getInstance(parametresBase());
			// The connection goes back to the pool through freeConnection rather than being closed
			// directly.
			Connection c = pool.getConnection();
			System.out.println("Base : " + lire(c, "select nom from utilisateur where login = ?", LOGIN));
			pool.freeConnection(c);
			// 3. servlets d'identification
			for (int i = 0; i < SERVLETS.length; i++) {
				System.out.println(SERVLETS[i] + " : " + page(SERVLETS[i], LOGIN, PASSWORD));
			}
			// 4. mails
			MailSender.send("localhost", "mairie@localhost", "jdupont@localhost", "Demande", "Votre demande est enregistrée.");
			System.out.println("Messages : " + WebMail.getNombreNouveauxMessages("localhost", LOGIN, PASSWORD));
			// 5. widgets
			System.out.println(new MonthSelectWidget("MOIS", 1, "12").printWidget());
			// 6. utilitaires
			System.out.println(DateFormater.getDateComplete(new BasicDate()) + ", " + PhoneticTransformer.transform("Dupont")
					+ ", " + Crypto.decode(Crypto.encode("AlloMairie")));
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
		// The started servers keep their own threads running, so the JVM is ended explicitly.
		System.exit(0);
	}

	/**
	 * Pages de l'exemple, à la place des JSP : formulaire, accueil et erreur d'identification.
	 */
	public static class Page extends HttpServlet {
		/**
		 * Chooses by the path after /page. /accueil greets with the session's profil attribute,
		 * /erreur puts the error text before the form, and any other path shows the form alone,
		 * taken from the LogonWidget stored under 'logon' in the session.
		 */
		protected void service(HttpServletRequest req, HttpServletResponse res) throws IOException {
			res.setContentType("text/html;charset=UTF-8");
			LogonWidget logon = (LogonWidget) req.getSession().getAttribute("logon");
			String page = req.getPathInfo();
			if (page.equals("/accueil")) {
				res.getWriter().println("<p>Bienvenue " + req.getSession().getAttribute("profil") + "</p>");
			} else {
				res.getWriter().println((page.equals("/erreur") ? "<p>Identifiant ou mot de passe incorrect</p>" : "") + logon.printWidget());
			}
		}
	}

	/**
	 * Identification par la base, au travers du pool de connexions.
	 */
	public static class IdentificationBase extends AbstractIdentificationServlet {
		/**
		 * The relative action posts back to this same servlet with C=VAL; ExempleTest checks this
		 * exact action.
		 */
		public void buildFormIdentification(LogonWidget logon) {
			logon.setAction(getServletName() + "?C=VAL");
		}

		/**
		 * A user is valid when a row matches both the login and the password; a database error is
		 * traced and counts as a refusal.
		 */
		public boolean validateUser(HttpServletRequest req, HttpServletResponse res, String login, String password) {
			try {
				return lireBase("select nom from utilisateur where login = ? and motdepasse = ?", login, password) != null;
			} catch (Exception e) {
				trace(e.getMessage());
				return false;
			}
		}

		/**
		 * The profil is the nom column, 'Jean Dupont' for the example row; on error it is traced
		 * and the attribute is left unset.
		 */
		public void loadProfil(HttpServletRequest req, HttpServletResponse res, String login, String password) {
			try {
				req.getSession().setAttribute("profil", lireBase("select nom from utilisateur where login = ?", login));
			} catch (Exception e) {
				trace(e.getMessage());
			}
		}

		/**
		 * finally hands the connection back to the pool even when the query throws, so a failed
		 * query does not keep a client slot.
		 */
		private String lireBase(String sql, String... valeurs) throws Exception {
			DBConnectionPoolManager pool = DBConnectionPoolManager.getInstance(getDBParameters());
			Connection c = pool.getConnection();
			try {
				return lire(c, sql, valeurs);
			} finally {
				pool.freeConnection(c);
			}
		}
	}

	/**
	 * Identification par l'annuaire ; le profil est le nom de l'annuaire.
	 */
	public static class IdentificationLdap extends AbstractLdapIdentificationServlet {
		public void buildFormIdentification(LogonWidget logon) {
			logon.setAction(getServletName() + "?C=VAL");
		}

		public boolean validateUser(HttpServletRequest req, HttpServletResponse res, String login, String password) {
			return DBLdapUser.isValide(login, password);
		}

		public void loadProfil(HttpServletRequest req, HttpServletResponse res, String login, String password) {
			LdapUser u = DBLdapUser.findByUId(login);
			// The profile is givenName and sn joined by a space, for example 'Jean Dupont'.
			req.getSession().setAttribute("profil", u.getGivenName() + " " + u.getSn());
		}
	}

	/**
	 * Identification par l'annuaire, sans base ; le profil est le premier groupe de l'annuaire.
	 */
	public static class IdentificationLdapLegere extends AbstractLightLdapIdentificationServlet {
		public void buildFormIdentification(LogonWidget logon) {
			logon.setAction(getServletName() + "?C=VAL");
		}

		public boolean validateUser(HttpServletRequest req, HttpServletResponse res, String login, String password) {
			return DBLdapUser.isValide(login, password);
		}

		public void loadProfil(HttpServletRequest req, HttpServletResponse res, String login, String password) {
			// The profile is the first group's cn, 'agents' for the example user; [0] throws if
			// the user has no group.
			req.getSession().setAttribute("profil", DBLdapGroup.findListByUId(login)[0].getCn());
		}
	}

	/**
	 * Identification par l'annuaire ; le profil est lu par la source de données JNDI.
	 */
	public static class IdentificationLdapDataSource extends AbstractLdapDataSourceIdentificationServlet {
		public void buildFormIdentification(LogonWidget logon) {
			logon.setAction(getServletName() + "?C=VAL");
		}

		public boolean validateUser(HttpServletRequest req, HttpServletResponse res, String login, String password) {
			return DBLdapUser.isValide(login, password);
		}

		public void loadProfil(HttpServletRequest req, HttpServletResponse res, String login, String password) {
			// The connection comes from the data source bound in JNDI and is closed by
			// try-with-resources; the profil column gives 'agent'.
			try (Connection c = dbDataSourceSet.getDataSource("jdbc/exemple").getConnection()) {
				req.getSession().setAttribute("profil", lire(c, "select profil from utilisateur where login = ?", login));
			} catch (Exception e) {
				trace(e.getMessage());
			}
		}
	}
}
