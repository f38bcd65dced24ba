/*
 * Starts the example's servers once and checks the library against them. It covers directory reads
 * and membership changes, the connection pool's sharing and limits, the four identification
 * servlets over HTTP, and mail sending and counting. The tests share the directory, the database
 * and the mailbox, so each one either restores what it changes or measures against the state it
 * finds.
 */
package vdm.framework.example;

import static org.junit.Assert.*;
import static vdm.framework.example.Exemple.LOGIN;
import static vdm.framework.example.Exemple.PASSWORD;
import static vdm.framework.example.Exemple.SERVLETS;

import java.net.URL;
import java.net.URLConnection;
import java.sql.Connection;

import org.junit.BeforeClass;
import org.junit.Test;

import vdm.framework.jdbc.ConnectionException;
import vdm.framework.jdbc.DBConnectionPoolManager;
import vdm.framework.jdbc.DBParameters;
import vdm.framework.ldap.DBLdapApp;
import vdm.framework.ldap.DBLdapGroup;
import vdm.framework.ldap.DBLdapUser;
import vdm.framework.ldap.DBLdapUserTmp;
import vdm.framework.ldap.LdapUser;
import vdm.framework.ldap.LdapUserTmp;
import vdm.framework.mail.MailSender;
import vdm.framework.mail.WebMail;

public class ExempleTest {

	@BeforeClass
	public static void demarrer() throws Exception {
		// Does nothing if another class in the same JVM has already started the servers.
		Exemple.demarrer();
	}

	@Test
	public void annuaire() {
		LdapUser u = DBLdapUser.findByUId(LOGIN);
		u.setGroups();
		u.setApps();
		assertEquals("Jean", u.getGivenName());
		assertTrue(u.isAgenda());
		assertEquals("agents", u.getGroups()[0].getCn());
		assertEquals(1, u.getApps()[0].getVdmAppType());
		assertEquals("Dupont", DBLdapUser.findListByNom("Dup*")[0].getSn());
		assertEquals("Ville", DBLdapUser.findCollByNom(LOGIN, "o=vdm"));
		assertEquals(LOGIN, DBLdapUser.findListByGroup("agents")[0].getUid());
		assertTrue(DBLdapGroup.isInGroup(LOGIN, "agents"));
		assertEquals(1, DBLdapGroup.findListGrpOrgaByUId(LOGIN).length);
		assertTrue(DBLdapUser.isValide("p.martin", PASSWORD));

		// Adding returns true the first time. After removal the application is back to one member,
		// and adding a user who is already a member returns false.
		assertTrue(DBLdapApp.insertUserAppGedHab("p.martin", "am"));
		assertEquals("AlloMairie", DBLdapApp.findListByUId("p.martin")[0].getVdmAppNomAffiche());
		assertEquals(2, DBLdapApp.findListDNUserByAppId("am").length);
		assertTrue(DBLdapApp.deleteUserAppGedHab("p.martin", "am"));
		assertEquals(1, DBLdapApp.findList().length);
		assertEquals(1, DBLdapApp.findListDNUserByAppId("am").length);
		assertFalse(DBLdapApp.insertUserAppGedHab(LOGIN, "am"));

		// The temporary user is not found by findByUId, which returns null for its uid.
		LdapUserTmp t = DBLdapUserTmp.findListByNom("*")[0];
		assertEquals("attente", t.getEtat());
		assertTrue(t.isBal());
		assertNotNull(t.getCreateTimeStamp());
		assertNull(DBLdapUser.findByUId(t.getUid()));
	}

	@Test
	public void poolDeConnexions() throws Exception {
		DBConnectionPoolManager pool = DBConnectionPoolManager.getInstance(Exemple.parametresBase());
		// database.xml allows two clients per connection: a and b share one connection, c opens a
		// second, and the first pooled connection counts 2 clients.
		Connection a = pool.getConnection(), b = pool.getConnection(), c = pool.getConnection();
		assertSame(a, b);
		assertNotSame(a, c);
		assertEquals(3, pool.getNbClientsEnCours());
		assertEquals(2, pool.getListPooledConnections()[0].getNbClients());
		// Freeing both clients of the shared connection closes it.
		pool.freeConnection(a);
		pool.freeConnection(b);
		assertTrue(a.isClosed());
		pool.freeConnection(c);
	}

	@Test(expected = ConnectionException.class)
	public void poolEpuiseRefuseUneConnexion() throws Exception {
		// With one connection of one client, the second request must throw ConnectionException.
		DBParameters p = Exemple.parametresBase();
		p.setApplication("epuise");
		p.setNbMaxConnection(1);
		p.setNbClientsMaxByConnection(1);
		DBConnectionPoolManager pool = DBConnectionPoolManager.getInstance(p);
		pool.getConnection();
		pool.getConnection();
	}

	@Test
	public void identification() throws Exception {
		// Expected profiles in SERVLETS order: the nom column, givenName and sn, the first group's
		// cn, and the profil column.
		String[] profils = { "Jean Dupont", "Jean Dupont", "agents", "agent" };
		for (int i = 0; i < SERVLETS.length; i++) {
			assertTrue(Exemple.page(SERVLETS[i], null, null).contains("action=\"" + SERVLETS[i] + "?C=VAL\""));
			assertTrue(Exemple.page(SERVLETS[i], LOGIN, PASSWORD).contains("Bienvenue " + profils[i]));
		}
	}

	@Test
	public void nouvelleSessionApresIdentification() throws Exception {
		for (int i = 0; i < SERVLETS.length; i++) {
			// A first GET gets a session cookie. Posting the credentials with that cookie must
			// give back a new JSESSIONID, so identification replaces the session instead of
			// keeping the old one.
			URLConnection c = new URL(Exemple.url + SERVLETS[i]).openConnection();
			// Keeps only the cookie's name=value part.
			String avant = c.getHeaderField("Set-Cookie").split(";")[0];
			c = new URL(Exemple.url + SERVLETS[i]).openConnection();
			c.setRequestProperty("Cookie", avant);
			c.setDoOutput(true);
			c.getOutputStream().write(("C=VAL&USER=" + LOGIN + "&PASSWORD=" + PASSWORD).getBytes("UTF-8"));
			String apres = c.getHeaderFields().get("Set-Cookie").toString();
			assertTrue(apres.contains("JSESSIONID=") && !apres.contains(avant));
		}
	}

	@Test
	public void mauvaisMotDePasseRefuse() throws Exception {
		for (int i = 0; i < SERVLETS.length; i++) {
			assertTrue(Exemple.page(SERVLETS[i], LOGIN, "faux").contains("mot de passe incorrect"));
		}
	}

	@Test
	public void mails() {
		// Counts are compared with the number found first, because the mailbox is shared across
		// the run.
		int avant = WebMail.getNombreNouveauxMessages("localhost", LOGIN, PASSWORD);
		assertTrue(MailSender.send("localhost", "mairie@localhost", "jdupont@localhost", "Demande", "Votre demande est enregistrée."));
		assertEquals(avant + 1, WebMail.getNombreNouveauxMessages("localhost", LOGIN, PASSWORD));
		// A wrong POP3 password gives 0 rather than an exception.
		assertEquals(0, WebMail.getNombreNouveauxMessages("localhost", LOGIN, "faux"));
	}

	@Test
	public void mailParLeServeurDonne() {
		assertFalse(MailSender.send("127.0.0.2", "mairie@localhost", "jdupont@localhost", "Demande", "Votre demande est enregistrée."));
	}
}
