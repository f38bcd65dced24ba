package vdm.allomairie.dde;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.pelririo.DdeClient;
import com.pelririo.DdeException;
import com.pelririo.DdeServer;
import com.pelririo.DdeServerConnectionEvent;
import com.pelririo.DdeServerConnectionEventAdaptor;
import com.pelririo.DdeServerTransactionEvent;
import com.pelririo.DdeServerTransactionEventAdaptor;

/**
 * Hôte de l'applet ServeurDde sans navigateur ni écran : il lui donne les
 * paramètres que lui donnent les pages de l'application et un contexte qui
 * note les pages ouvertes, et joue le client téléphonique I2DDE, partenaire
 * DDE dans la même JVM.
 */
public class ExempleServeurDde implements InvocationHandler {
	static final Map PARAMETRES = map(new String[] {"enableLog", "false",
			"url", "http://localhost:8080/allomairie/appel.do", "callBack", "2",
			"DDE_Service", "AlloMairie", "DDE_Topic_Newcall", "Newcall", "DDE_Topic_Tag", "Tag",
			"DDE_I2DDE_Service", "I2DDE", "DDE_I2DDE_Topic", "I2DDE", "DDE_I2DDE_Applic", "i2dde"});
	/** Fiche de l'appelant, que le client téléphonique rend tag par tag */
	static final Map FICHE = map(new String[] {"Civilité", "M.", "Nom", "DUPONT", "Prénom", "Jean",
			"CCOD_Destination", "00491223344", "Email", "jean@exemple.fr", "Objet", "Voirie"});

	final ServeurDde applet;
	/** Pages ouvertes par l'applet, suivies de leur cible */
	final BlockingQueue pages = new LinkedBlockingQueue();
	/** Commandes reçues par le client téléphonique */
	final List commandes = new Vector();
	/** Tag demandé, rendu quand l'applet clôt sa conversation */
	private String tag;

	ExempleServeurDde() throws Exception {
		DdeServer i2dde = new DdeServer();
		i2dde.setService("I2DDE");
		i2dde.addDdeServerConnectionEventListener(new DdeServerConnectionEventAdaptor() {
			public void onDisconnect(DdeServerConnectionEvent e) {
				String t = tag;
				tag = null;
				try {
					if (t != null)
						envoyer("Tag", t + "|" + FICHE.get(t));
				} catch (DdeException x) {
					x.printStackTrace();
				}
			}
		});
		i2dde.addDdeServerTransactionEventListener(new DdeServerTransactionEventAdaptor() {
			public void onExecute(DdeServerTransactionEvent e) {
				String c = new String(e.getDdeData()).trim();
				commandes.add(c);
				String[] m = c.split("\"");
				if (m[1].equals("GetCallTag"))
					tag = m[3];
			}
		});
		i2dde.start();
		// l'applet sans ses constructeurs AWT, qui demandent un écran
		Class f = Class.forName("sun.reflect.ReflectionFactory");
		Constructor c = (Constructor) f.getMethod("newConstructorForSerialization", Class.class, Constructor.class)
				.invoke(f.getMethod("getReflectionFactory").invoke(null), ServeurDde.class, Object.class.getConstructor());
		applet = (ServeurDde) c.newInstance();
		applet.setStub((AppletStub) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] {AppletStub.class, AppletContext.class}, this));
		applet.init();
		applet.start();
	}

	static Map map(String[] p) {
		Map m = new HashMap();
		for (int i = 0; i < p.length; i += 2)
			m.put(p[i], p[i + 1]);
		return m;
	}

	/** Stub et contexte de l'applet */
	public Object invoke(Object proxy, Method m, Object[] a) {
		if (m.getName().equals("showDocument"))
			pages.add(a[0] + " " + a[1]);
		return m.getName().equals("getParameter") ? PARAMETRES.get(a[0]) : proxy;
	}

	/** Le client téléphonique envoie un message à l'applet sur un topic */
	void envoyer(String topic, String message) throws DdeException {
		DdeClient c = new DdeClient();
		c.connect("AlloMairie", topic);
		c.execute(message, 1000);
		c.disconnect();
	}

	/** Un appel "provenance|numéro" (par défaut un appel à rappeler) ; affiche la page ouverte et les commandes reçues */
	public static void main(String[] args) throws Exception {
		ExempleServeurDde x = new ExempleServeurDde();
		x.envoyer("Newcall", args.length > 0 ? args[0] : "2|0612345678");
		System.out.println(x.pages.poll(10, TimeUnit.SECONDS));
		System.out.println(x.commandes);
	}
}
