package vdm.allomairie;

import java.io.File;
import java.sql.DriverManager;
import java.util.Collections;

import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

/**
 * Serveurs dont l'application a besoin sur cette machine : l'annuaire LDAP (UnboundID en mémoire,
 * port 10389, chargé de ldap/allomairie.ldif), la messagerie (GreenMail : SMTP 25, POP3 110), le FTP
 * de la billetterie (Apache FtpServer, port 21, utilisateur billetterie, dossier target/ftp) et la
 * base de la téléphonie lue par le batch des rappels (H2 target/tsp, créée de sql/tsp.sql).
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
			FtpServerFactory ftp = new FtpServerFactory();
			ListenerFactory ecoute = new ListenerFactory();
			ecoute.setPort(21);
			ftp.addListener("default", ecoute.createListener());
			BaseUser billetterie = new BaseUser();
			billetterie.setName("billetterie");
			billetterie.setPassword("billetterie");
			billetterie.setHomeDirectory(new File("target/ftp").getAbsolutePath());
			billetterie.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
			new File("target/ftp").mkdirs();
			ftp.getUserManager().save(billetterie);
			DriverManager.getConnection("jdbc:oracle:stub:./target/tsp;AUTO_SERVER=TRUE;SCRIPTS=/sql/tsp.sql", "sa", "").close();
			try {
				ldap.startListening();
				mail.start();
			} catch (Exception e) {
				System.err.println("Serveurs déjà démarrés ailleurs : " + e);
			}
			try {
				ftp.createServer().start();
			} catch (Exception e) {
				System.err.println("FTP déjà démarré ailleurs : " + e);
			}
		}
		return mail;
	}

	public static void main(String[] args) throws Exception {
		demarrer();
		System.out.println("LDAP ldap://localhost:10389, SMTP localhost:25, POP3 localhost:110, FTP localhost:21");
		Thread.currentThread().join();
	}
}
