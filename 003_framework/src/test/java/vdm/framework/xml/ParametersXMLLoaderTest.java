/*
 * Feeds small XML documents to ParametersXMLLoader with each parameters handler and checks the
 * typed objects they return. It covers LDAP attributes and elements, database settings read from a
 * file path, scheduler processes with nested executions, and the error for a null stream.
 */
package vdm.framework.xml;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.Test;

import vdm.framework.jdbc.DBParameters;
import vdm.framework.jdbc.DBParametersHandler;
import vdm.framework.ldap.DBLdapParameters;
import vdm.framework.ldap.DBLdapParametersHandler;
import vdm.framework.scheduler.SchedulerExecution;
import vdm.framework.scheduler.SchedulerParameters;
import vdm.framework.scheduler.SchedulerParametersHandler;

public class ParametersXMLLoaderTest {

	/**
	 * Wraps literal XML as a UTF-8 stream for the stream overload.
	 */
	private static InputStream xml(String s) throws Exception {
		return new ByteArrayInputStream(s.getBytes("UTF-8"));
	}

	@Test
	public void ldapFileGivesItsElementsAndAttributes() throws Exception {
		// The application comes from the root attribute, the url's surrounding spaces are trimmed,
		// and the empty user element is accepted.
		DBLdapParameters[] p = (DBLdapParameters[]) ParametersXMLLoader.load(xml(
				"<ldap application=\"am\"><driver>com.sun.jndi.ldap.LdapCtxFactory</driver>"
				+ "<url> ldap://localhost:3389 </url><user></user><password>pwd</password></ldap>"),
				new DBLdapParametersHandler());
		assertEquals("am", p[0].getApplication());
		assertEquals("com.sun.jndi.ldap.LdapCtxFactory", p[0].getDbLdapDriver());
		assertEquals("ldap://localhost:3389", p[0].getDbLdapURL());
		assertEquals("pwd", p[0].getDbLdapPassword());
	}

	@Test
	public void databaseFileIsReadFromAPath() throws Exception {
		// Uses the path overload on a temporary file that is deleted when the JVM exits; the two
		// limits are parsed into ints.
		File f = File.createTempFile("database", ".xml");
		f.deleteOnExit();
		FileOutputStream out = new FileOutputStream(f);
		out.write(("<database><application>am</application><driver>org.h2.Driver</driver>"
				+ "<url>jdbc:h2:mem:x</url><user>sa</user><password>s</password>"
				+ "<nb_max_connections>5</nb_max_connections>"
				+ "<nb_max_clients_by_connection>10</nb_max_clients_by_connection></database>").getBytes("UTF-8"));
		out.close();
		DBParameters[] p = (DBParameters[]) ParametersXMLLoader.load(f.getPath(), new DBParametersHandler());
		assertEquals("org.h2.Driver", p[0].getDbDriver());
		assertEquals("jdbc:h2:mem:x", p[0].getDbURL());
		assertEquals(5, p[0].getNbMaxConnection());
		assertEquals(10, p[0].getNbClientsMaxByConnection());
	}

	@Test
	public void schedulerExecutionsGoToTheirOwnProcess() throws Exception {
		// Each execution element must be attached to the process that encloses it: A gets two and
		// B gets one, in document order.
		SchedulerParameters[] p = (SchedulerParameters[]) ParametersXMLLoader.load(xml(
				"<scheduler>"
				+ "<process><nom>A</nom><actif>true</actif><classe>x.A</classe><methode>run</methode>"
				+ "<frequence>journaliere</frequence>"
				+ "<execution><jour>lundi</jour><heure>06:00</heure></execution>"
				+ "<execution><jour>mardi</jour><heure>07:00</heure></execution></process>"
				+ "<process><nom>B</nom><actif>false</actif><classe>x.B</classe><methode>go</methode>"
				+ "<frequence>horaire</frequence>"
				+ "<execution><numjour>3</numjour><heuredebut>08:00</heuredebut><heurefin>18:00</heurefin><delai>30</delai></execution>"
				+ "</process></scheduler>"), new SchedulerParametersHandler());
		assertEquals(2, p.length);
		assertTrue(p[0].isActif());
		assertFalse(p[1].isActif());
		SchedulerExecution[] a = p[0].getExecution();
		assertEquals(2, a.length);
		assertEquals("mardi", a[1].getJour());
		assertEquals("07:00", a[1].getHeure());
		SchedulerExecution[] b = p[1].getExecution();
		assertEquals(1, b.length);
		// The hourly execution reads numjour and delai as ints and the end hour as text.
		assertEquals(3, b[0].getNumjour());
		assertEquals("18:00", b[0].getHeureFin());
		assertEquals(30, b[0].getDelai());
	}

	@Test(expected = Exception.class)
	public void missingFileIsAnError() throws Exception {
		// SAXParser.parse refuses a null stream, so the loader fails before the handler is used.
		ParametersXMLLoader.load((InputStream) null, new DBLdapParametersHandler());
	}
}
