/*
 * Runs the callback batch as a separate JVM against a running application and checks its results.
 * lancer starts the application, writes one CALLBACK row straight into the telephony database,
 * then waits for the BsCallBack process to exit. The tests then read what the batch left behind:
 * the row flag in both databases, the line handed to the IVR, or an error mail.
 */
package vdm.allomairie.application;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.mail.internet.MimeMessage;

import org.junit.Test;

import vdm.allomairie.AppliTestCase;
import vdm.allomairie.Serveurs;
import vdm.allomairie.mapping.CallBackDAO;
import vdm.allomairie.util.HibernateUtil;

/** Le batch des rappels lancé comme un programme à part, l'application tournant. */
public class BsCallBackTest extends AppliTestCase {

	private static Connection tsp() throws Exception {
		// Each call opens a new JDBC connection to the telephony database, which is separate from
		// the application's Hibernate session.
		return DriverManager.getConnection("jdbc:oracle:stub:./target/tsp;AUTO_SERVER=TRUE", "sa", "");
	}

	/** Une demande de rappel dans la base de la téléphonie, puis le batch avec cet exécutable de l'IVR. */
	private static void lancer(int refNum, String ivr) throws Exception {
		demarrer();
		// The values follow the column order of the insert below. JDBC parameters are 1-based,
		// which is why the loop sets i + 1.
		Object[] v = { new Integer(refNum), "Petit", "Paul", "M.", "612000000", "05/06/2024", "09:00", "06/06/2024", "16:00", "17:00" };
		PreparedStatement ps = tsp().prepareStatement("insert into CALLBACK (REFNUM, NOMAPPEL, PRENOMAPPEL, CIVILITE, TEL, DATEDEM, HEUREDEM, DATERAPPEL, HEUREDEB, HEUREFIN) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		for (int i = 0; i < v.length; i++) {
			ps.setObject(i + 1, v[i]);
		}
		ps.executeUpdate();
		ps.getConnection().close();
		// inheritIO sends the batch's output to the test console. waitFor blocks until the batch
		// exits, so the assertions only run once its work is finished.
		new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), BsCallBack.class.getName(), "true", "src/main/callback/allomairie.xml",
				"src/main/callback/tsp.xml", "allomairie@localhost", "admin@localhost", "localhost", ivr, "target/callback.xml").inheritIO().start().waitFor();
	}

	@Test
	public void copieLesRappelsEtLesTransmetALIvr() throws Exception {
		lancer(651, "../stubs/bin/ivr");
		// Dropping the current Hibernate session makes the DAO load read what the batch process
		// wrote.
		HibernateUtil.closeSession();
		assertEquals("O", CallBackDAO.getInstance().load(new Integer(651)).getFlag());
		PreparedStatement ps = tsp().prepareStatement("select FLAG from CALLBACK where REFNUM = ?");
		ps.setInt(1, 651);
		ResultSet rs = ps.executeQuery();
		assertTrue(rs.next() && "O".equals(rs.getString(1)));
		// Traced example: the stored number 612000000 is written as 0612000000, followed by the
		// recall date, the 16:00-17:00 window, the civility and the name.
		assertTrue(new String(Files.readAllBytes(new File("target/appels.txt").toPath()), "UTF-8").contains("0612000000 06/06/2024 16:00-17:00 M. Petit Paul"));
	}

	@Test
	public void uneErreurEstEnvoyeeParMail() throws Exception {
		// A non-existent IVR executable makes the batch fail, and the failure is expected to
		// produce a mail.
		lancer(652, "absent");
		boolean recu = false;
		for (MimeMessage m : Serveurs.demarrer().getReceivedMessages()) {
			// Every received message is checked, and one match is enough.
			recu |= m.getSubject().startsWith("CallBack") && m.getAllRecipients()[0].toString().equals("admin@localhost");
		}
		assertTrue(recu);
	}
}
