package vdm.allomairie;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

/**
 * Serveurs dont l'application a besoin sur cette machine : l'annuaire LDAP (UnboundID en mémoire,
 * port 10389, chargé de ldap/allomairie.ldif) et la messagerie (GreenMail : SMTP 25, POP3 110).
 * Lancé seul, il les garde démarrés. Un port déjà pris laisse le serveur qui l'occupe servir.
 */
public class Serveurs {

	private static GreenMail mail;

	public static synchronized GreenMail demarrer() throws Exception {
		if (mail == null) {
			InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("o=vdm");
			config.setSchema(null);
			config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", 10389));
			InMemoryDirectoryServer ldap = new InMemoryDirectoryServer(config);
			ldap.importFromLDIF(true, Serveurs.class.getResource("/ldap/allomairie.ldif").getPath());
			mail = new GreenMail(new ServerSetup[] { new ServerSetup(25, "127.0.0.1", "smtp"), new ServerSetup(110, "127.0.0.1", "pop3") });
			try {
				ldap.startListening();
				mail.start();
			} catch (Exception e) {
				System.err.println("Serveurs déjà démarrés ailleurs : " + e);
			}
		}
		return mail;
	}

	public static void main(String[] args) throws Exception {
		demarrer();
		System.out.println("LDAP ldap://localhost:10389, SMTP localhost:25, POP3 localhost:110");
		Thread.currentThread().join();
	}
}
