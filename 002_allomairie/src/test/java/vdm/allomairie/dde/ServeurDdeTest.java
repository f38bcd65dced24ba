/*
 * Each test builds a fresh ExempleServeurDde, which starts the applet and an I2DDE partner in the
 * same JVM. It then sends DDE messages and checks the pages opened and the commands received.
 */
package vdm.allomairie.dde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

import com.pelririo.DdeException;

public class ServeurDdeTest {
	static final String PAGE = "http://localhost:8080/allomairie/appel.do?PROV=";

	@Test
	public void appelEntrant() throws Exception {
		ExempleServeurDde x = new ExempleServeurDde();
		x.envoyer("Newcall", "12|0491000000");
		// There is no poll timeout here, so the page must already be queued when envoyer returns.
		// All the fiche fields come out null.
		assertEquals(PAGE + "12&CIVIL=null&NOM=null&PRENOM=null&TEL=0491000000&EMAIL=null&OBJET=null Appel Entrant", x.pages.poll());
	}

	@Test
	public void rappel() throws Exception {
		ExempleServeurDde x = new ExempleServeurDde();
		x.envoyer("Newcall", "2|0612345678");
		// Provenance 2 fills the URL from FICHE, with @ encoded as %40, and produces six commands,
		// one for each FICHE entry.
		assertEquals(PAGE + "2&CIVIL=M.&NOM=DUPONT&PRENOM=Jean&TEL=0491223344&EMAIL=jean%40exemple.fr&OBJET=Voirie Appel Entrant",
				x.pages.poll(10, TimeUnit.SECONDS));
		assertEquals(6, x.commandes.size());
	}

	@Test
	public void appelApresRappel() throws Exception {
		ExempleServeurDde x = new ExempleServeurDde();
		x.envoyer("Newcall", "2|0612345678");
		x.pages.poll(10, TimeUnit.SECONDS);
		// A call after a callback must not carry over the previous fiche values.
		x.envoyer("Newcall", "12|0491000000");
		assertEquals(PAGE + "12&CIVIL=null&NOM=null&PRENOM=null&TEL=0491000000&EMAIL=null&OBJET=null Appel Entrant",
				x.pages.poll(10, TimeUnit.SECONDS));
	}

	@Test
	public void commandes() throws Exception {
		ExempleServeurDde x = new ExempleServeurDde();
		x.applet.assigner("4012", "secret");
		x.applet.deccrocher();
		x.applet.composer("491223344");
		x.applet.desassigner();
		// Each applet action becomes one CtiEvent command, and the dialled number gains a leading
		// 0.
		assertEquals("[[CtiEvent(\"Login\",\"4012\",\"secret\")], [CtiEvent(\"Answer\")], "
				+ "[CtiEvent(\"MakeCall\",\"0491223344\")], [CtiEvent(\"Logout\")]]", x.commandes.toString());
	}

	@Test
	public void refus() throws Exception {
		ExempleServeurDde x = new ExempleServeurDde();
		try {
			// An unknown topic and a message without '|' both raise DdeException, and neither
			// opens a page.
			x.envoyer("AUTRE", "12|0491000000");
			fail();
		} catch (DdeException e) {
		}
		try {
			x.envoyer("Newcall", "12");
			fail();
		} catch (DdeException e) {
		}
		assertNull(x.pages.poll());
	}
}
