/*
 * Applet that runs a DDE server to receive incoming-call notices from the I2DDE application, uses
 * a DDE client to send CTI commands back to it, and opens a page showing the caller's details.
 * init reads every setting from applet parameters. start creates the server and the client once,
 * registers listeners for the two accepted topics, and starts serving. A new call either opens the
 * page at once or starts a chain: each tag answer stores one field and asks, through a background
 * thread, for the next. Each command opens a fresh client connection through connexionI2DDE,
 * executes, then disconnects; the command methods and the tag thread hold the applet's lock while
 * doing so.
 */
package vdm.allomairie.dde;

import com.pelririo.DdeClient;
import com.pelririo.DdeServer;
import com.pelririo.DdeServerConnectionEvent;
import com.pelririo.DdeServerConnectionEventAdaptor;
import com.pelririo.DdeServerConnectionRejectedException;
import com.pelririo.DdeServerTransactionEvent;
import com.pelririo.DdeServerTransactionEventAdaptor;
import com.pelririo.DdeServerTransactionRejectedException;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.StringTokenizer;

import javax.swing.JApplet;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import vdm.framework.util.Trace;

public class ServeurDde extends JApplet{

	  /**
	   * Created once in start; while it is still null, start knows the listeners have not been
	   * registered yet.
	   */
	  private DdeServer ddeServer = null;
	  /**
	   * One client shared by the command methods, the tag thread and start; each use connects,
	   * executes and disconnects.
	   */
	  private DdeClient ddeClient = null;
	  /**
	   * Count of accepted server connections, only ever incremented and used in the trace message.
	   */
	  int nbConnect = 0;
	  
	  /**
	   * Passed to the Trace calls made after init; init's own traces always print.
	   */
	  boolean enableLog;
	  private String urlAppli;
	  /**
	   * Provenance value that lets a new call start the tag chain, compared with the first field
	   * of a new-call command.
	   */
	  String callBack;
	  /**
	   * Caller details written by onExecute and read by afficherPage; each new call sets
	   * provenance and telephone and resets the other fields to null.
	   */
	  String provenance;
	  String civilite;
	  String nom;
	  String prenom;
	  String telephone;
	  String email;
	  String objet;
	  
	  // Parmètres du serveur DDE
	  private String DDE_Service;
	  /**
	   * onConnect accepts connections on this topic or on DDE_Topic_Tag and refuses any other
	   * topic.
	   */
	  String DDE_Topic_Newcall;
	  String DDE_Topic_Tag;
	  private String DDE_I2DDE_Service;
	  private String DDE_I2DDE_Topic;
	  /**
	   * Command line given to Runtime.exec when a first connection attempt to I2DDE fails.
	   */
	  private String DDE_I2DDE_Applic;
	  
	  //---------------------------------------------------------------------
	  // Initialisation de l'applet
	  //---------------------------------------------------------------------
	  public void init() {
	  	super.init();
	    Trace.printString(getClass().getName() + ".init", "init", true);
	    try {
	    	// Récupération des paramètres de l'applet
	    	enableLog = (new Boolean(getParameter("enableLog"))).booleanValue();
		    urlAppli  = getParameter("url");
		    callBack = getParameter("callBack");
		    
		    // Récupération du serveur DDE
		    DDE_Service = getParameter("DDE_Service");
		    
		    // Récupération du topic des nouveaux appels
		    DDE_Topic_Newcall = getParameter("DDE_Topic_Newcall");
		    
		    // Récupération du topic des tags
		    DDE_Topic_Tag = getParameter("DDE_Topic_Tag");
		    
		    // Récupération du serveur DDE
		    DDE_I2DDE_Service = getParameter("DDE_I2DDE_Service");
		    
		    // Récupération du topic
		    DDE_I2DDE_Topic = getParameter("DDE_I2DDE_Topic");
		    
		    // Récupération du chemin complet de l'executable
		    DDE_I2DDE_Applic = getParameter("DDE_I2DDE_Applic");
		    
		    Trace.printString(getClass().getName() + ".init", "enableLog : " + enableLog, true);
	        Trace.printString(getClass().getName() + ".init", "urlAppli : " + urlAppli, true);
	        Trace.printString(getClass().getName() + ".init", "callBack : " + callBack, true);
	        Trace.printString(getClass().getName() + ".init", "DDE_Service : " + DDE_Service, true);
	        Trace.printString(getClass().getName() + ".init", "DDE_Topic_Newcall : " + DDE_Topic_Newcall, true);
	        Trace.printString(getClass().getName() + ".init", "DDE_Topic_Tag : " + DDE_Topic_Tag, true);
	        Trace.printString(getClass().getName() + ".init", "DDE_I2DDE_Service : " + DDE_I2DDE_Service, true);
	        Trace.printString(getClass().getName() + ".init", "DDE_I2DDE_Topic : " + DDE_I2DDE_Topic, true);
	        Trace.printString(getClass().getName() + ".init", "DDE_I2DDE_Applic : " + DDE_I2DDE_Applic, true);
	    } catch(Exception exc) {
	      Trace.printErrString(getClass().getName() + ".init", "Erreur lors de l'initialisation de l'applet !");
	      exc.printStackTrace();
	      // Any failure while reading the parameters ends the JVM with status 0.
	      System.exit(0);
	    }
	  }
	  
	  //---------------------------------------------------------------------
	  // Affiche la page d'appel entrant
	  //---------------------------------------------------------------------
	  public void afficherPage() {
	    try {
	      // Every value goes through encoder, so a field still null shows up as the text "null" in
	      // the query string; the page opens in the window named "Appel Entrant".
	      URL url = new URL(urlAppli + "?PROV=" + encoder(provenance) + "&CIVIL=" + encoder(civilite) + "&NOM=" + encoder(nom) + "&PRENOM=" + encoder(prenom) + "&TEL=" + encoder(telephone) + "&EMAIL=" + encoder(email) + "&OBJET=" + encoder(objet));
	      getAppletContext().showDocument(url, "Appel Entrant");
	    } catch (IOException ex) {
	      Trace.printErrString(getClass().getName() + ".afficherPage", "Erreur lors de l'affichage de la page d'appel !");
	      ex.printStackTrace();
	    }
	  }
	  
	  private static String encoder(String valeur) throws IOException {
	    // A String argument resolves to String.valueOf(Object), which turns null into "null"
	    // before UTF-8 form encoding.
	    return URLEncoder.encode(String.valueOf(valeur), "UTF-8");
	  }
	  
	  //---------------------------------------------------------------------
	  // Assigne un poste (login CTI)
	  //---------------------------------------------------------------------
	  public synchronized void assigner(String loginBCC, String passwordBCC) {
	    // Sends nothing when connexionI2DDE still fails after its launch-and-retry.
	    if (connexionI2DDE()) {
	    	try {
	        // Disconnect runs only after a successful execute; if execute fails, the error is only
	        // logged.
	        ddeClient.execute("[CtiEvent(\"Login\",\"" + loginBCC + "\",\"" + passwordBCC + "\")]", 1000);
	        ddeClient.disconnect();
	      } catch (Exception e) {
	      	Trace.printErrString(getClass().getName() + ".assigner", "Erreur lors de l'assignation !");
	      	e.printStackTrace();
	      }
	    }
	  }
	  
	  //---------------------------------------------------------------------
	  // Désassigne un poste (logout CTI)
	  //---------------------------------------------------------------------
	  public synchronized void desassigner() {
	    if (connexionI2DDE()) {
	      try {
	        ddeClient.execute("[CtiEvent(\"Logout\")]", 1000);
	        ddeClient.disconnect();
	      } catch (Exception e) {
	      	Trace.printErrString(getClass().getName() + ".desassigner", "Erreur lors de la désassignation !");
	        e.printStackTrace();
	      }
	    }
	  }
	  
	  //---------------------------------------------------------------------
	  // Décroche un appel
	  //---------------------------------------------------------------------
	  public synchronized void deccrocher() {
	    if (connexionI2DDE()) {
	      try {
	        ddeClient.execute("[CtiEvent(\"Answer\")]", 1000);
	        ddeClient.disconnect();
	      } catch (Exception e) {
	      	Trace.printErrString(getClass().getName() + ".deccrocher", "Erreur lors du deccrochage d'un appel !");
	      	e.printStackTrace();
	      }
	    }
	  }
	  
	  //---------------------------------------------------------------------
	  // Effectue la composition d'un numéro
	  //---------------------------------------------------------------------
	  public synchronized void composer(String numTel) {
	    if (connexionI2DDE()) {
	    	try {
	        ddeClient.execute("[CtiEvent(\"MakeCall\",\"" + 
	        		      	  (numTel.length()==5?numTel:"0" + numTel) + "\")]", 1000);
	        ddeClient.disconnect();
	      } catch (Exception e) {
	      	Trace.printErrString(getClass().getName() + ".composer", "Erreur lors de la composition d'un numéro !");
	      	e.printStackTrace();
	      }
	    }
	  }
	  
	  //---------------------------------------------------------------------
	  // Active la récupération d'un TAG
	  //---------------------------------------------------------------------
	  final void recupererTag(final String nomTag) {
	  	// Runs the tag request on its own thread, so the onExecute callback that calls this
	  	// returns without waiting for the client connection.
	  	MonThread th = new MonThread(this, nomTag);
		th.start();
	  }
	  
	  /**
	   * Holds the applet's lock for the whole connect, execute and disconnect, the same lock the
	   * synchronized command methods use, so their uses of ddeClient do not interleave.
	   */
	  private static class MonThread extends Thread {
		  	  private String nomTag;
		  	  final ServeurDde serveur;
		      public MonThread(ServeurDde dde, String pNomTag) {
		          serveur = dde;
		          nomTag = pNomTag;
		      }
		      public void run() {
		       synchronized (serveur) {
		      	boolean ok = false;
			    if (serveur.connexionI2DDE()) {
			    	ok = true;
			    } else {
			    	// After a failed attempt, which may itself have launched I2DDE, waits 500 ms
			    	// and calls connexionI2DDE once more.
			    	try { sleep(500); } catch (Exception ex) {ex.printStackTrace();}
			    	ok = serveur.connexionI2DDE();
			    }
			    if (ok) {
	            	try {
	  		          // Asks I2DDE for the named tag; the tag-topic branch of onExecute handles
	  		          // answers named after these tags and carries the chain on.
	  		          serveur.ddeClient.execute("[CtiEvent(\"GetCallTag\",\"" + nomTag + "\")]", 1000);
	  		          serveur.ddeClient.disconnect();
	  		        } catch (Exception e) {
	  		        	Trace.printErrString(getClass().getName() + ".run", "Erreur lors de l'appel vers  I2DDE !");
	  		        	e.printStackTrace();
	  		        }
	  			}
		       }
		      }
	  }
	    
	  //---------------------------------------------------------------------
	  // Etablit la connexion vers le client I2DDE
	  //---------------------------------------------------------------------
	  private boolean connexionI2DDE() {

	    boolean ok = false;
	    try {
	      // If the first connect fails, the configured executable is launched and the connect is
	      // retried exactly once; the result comes back as a boolean and no exception is thrown.
	      ddeClient.connect(DDE_I2DDE_Service, DDE_I2DDE_Topic, 2000);
	      ok = true;
	    } catch(Exception excConnect1) {
	      try {
	    	// Lance l'application I2DDE avant de retenter la connexion
	    	Runtime rt = Runtime.getRuntime();
	        rt.exec(DDE_I2DDE_Applic);
	      } catch(Exception excProcess) {
	      	Trace.printErrString(getClass().getName() + ".connexionI2DDE", "Erreur lors de l'execution du runtime !");
	        excProcess.printStackTrace();
	        // The warning appears only when launching the executable fails, not when the retried
	        // connect fails.
	        showDialog();
	      }
	      try {
	        // The retry runs even when the launch failed.
	        ddeClient.connect(DDE_I2DDE_Service, DDE_I2DDE_Topic, 2000);
	        ok = true;
	      } catch(Exception excConnect2) {
	      	Trace.printErrString(getClass().getName() + ".connexionI2DDE", "Erreur lors de la connexion à I2DDE !");
	        excConnect2.printStackTrace();
	      }
	    }
	    return ok;
	  }
	  
	  //---------------------------------------------------------------------
	  // Affiche un message 
	  //---------------------------------------------------------------------
	  public void showDialog() {
	  	Frame frame = JOptionPane.getFrameForComponent(this);
	    try {
	      // A failure to set the look and feel is ignored, and the message still shows.
	      UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
	    } catch (Exception e) {}
	    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	    // Puts the frame's top-left corner at the screen centre, e.g. (960, 540) on a 1920x1080
	    // screen.
	    frame.setLocation(screenSize.width / 2, screenSize.height / 2);
	    JOptionPane.showMessageDialog(frame, "L'application '" + DDE_I2DDE_Applic + "' ne répond pas ou est introuvable !", "Erreur DDE",JOptionPane.WARNING_MESSAGE);
	  }
	  
	  //---------------------------------------------------------------------
	  // Démarrage du serveur DDE
	  //---------------------------------------------------------------------
	  public void start() {
		Trace.printString(getClass().getName() + ".start", "start", enableLog);
	    super.start();
	    try {
	      // Setup happens only the first time; a later start after stop reuses the server and
	      // client, and the listeners are not registered twice.
	      if (ddeServer == null) {
	        ddeClient = new DdeClient();
	        ddeServer = new DdeServer();    // Create the DDE server.
	        ddeServer.setService(DDE_Service);
	        ddeServer.addDdeServerConnectionEventListener(new DdeServerConnectionEventAdaptor() {
	          public void onConnect(DdeServerConnectionEvent e) throws DdeServerConnectionRejectedException {
	            // Any other topic is refused by throwing, and nbConnect counts only the accepted
	            // connections.
	            if (e.getTopic().equals(DDE_Topic_Tag) || e.getTopic().equals(DDE_Topic_Newcall)) {
	              nbConnect++;
	              Trace.printString(getClass().getName() + ".onConnect", "Nouvelle connexion établie : " + nbConnect, enableLog);
	            } else {
	              throw new DdeServerConnectionRejectedException();
	            }
	          }
	        });
	        ddeServer.addDdeServerTransactionEventListener(new DdeServerTransactionEventAdaptor() {
	          public void onExecute(DdeServerTransactionEvent e) throws DdeServerTransactionRejectedException {
	            if(e.getTopic().equals(DDE_Topic_Newcall)) {
				  // A new-call command has two '|'-separated fields: the provenance, then a
				  // telephone value whose last character is dropped.
				  String commande = new String(e.getDdeData());
				  Trace.printString(getClass().getName() + ".onExecute", "Nouvel appel de I2DEE : Topic :" + e.getTopic() + " - Commande : " + commande, enableLog);
			      // On analyse les paramètres
			      String[] tab = new String[2];
			      StringTokenizer st = new StringTokenizer(commande, "|");
			      int i = 0;
			      while (st.hasMoreTokens()) {
			        tab[i] = st.nextToken();
			        i++;
			      }
			      // On procède aux tests
			      provenance = tab[0];
			      civilite = nom = prenom = email = objet = null;
			      // Drops the trailing character, so "0123456789X" gives "0123456789"; a
			      // one-character field gives "", which sends the call straight to afficherPage.
			      telephone = (tab[1].length()>1?tab[1].substring(0, tab[1].length()-1):"");
			      // Only a call from the callBack provenance that carries a number starts the tag
			      // chain; any other call shows the page with the fields that were just reset to
			      // null.
			      if (provenance.equals(callBack) && !telephone.equals("")) {
			        recupererTag("Civilité");
			      } else {
			        afficherPage();
			      }
			    }
			    if (e.getTopic().equals(DDE_Topic_Tag)) {
				  String commande = new String(e.getDdeData());
				  Trace.printString(getClass().getName() + ".onExecute", "Tag de I2DEE : Topic :" + e.getTopic() + " - Commande : " + commande, enableLog);
				  // On analyse les paramètres
			      String[] tab = new String[2];
			      StringTokenizer st = new StringTokenizer(commande, "|");
			      int i = 0;
			      while (st.hasMoreTokens()) {
			      	// The first two tokens fill tab[0] and tab[1]; any later token is added to
			      	// tab[1] with its '|' put back, so "Nom|ab|cd;" gives "Nom" and "ab|cd;".
			      	tab[i < 2 ? i : 1] = (i < 2 ? "" : tab[1] + "|") + st.nextToken();
			        i++;
			      }
			      // Drops the trailing character as for new calls, so "ab|cd;" becomes "ab|cd"; a
			      // missing or one-character value becomes "".
			      tab[1] = (tab[1] != null && tab[1].length()>1?tab[1].substring(0, tab[1].length()-1):"");
			      // On procède aux tests 
			      if (tab[0].equals("Civilité")) {
					civilite = tab[1];
				  	recupererTag("Nom");
				  } else if (tab[0].equals("Nom")) {
					nom = tab[1];
				  	recupererTag("Prénom");
                  } else if (tab[0].equals("Prénom")) {
					prenom = tab[1];
				  	recupererTag("CCOD_Destination");
                  } else if (tab[0].equals("CCOD_Destination")) {
					telephone = tab[1];
					// A value longer than five characters loses its first character, e.g.
					// "0612345678" becomes "612345678"; five characters or fewer are kept.
					if (telephone.length()>5) {
						telephone = telephone.substring(1, telephone.length());
					}
				  	recupererTag("Email");
                  } else if (tab[0].equals("Email")) {
					email = tab[1];
				  	recupererTag("Objet");
                  } else if (tab[0].equals("Objet")) {
					objet = tab[1];
				  	afficherPage();
                  }
			    }
	          }
	        });
	        // Connects once at startup so that I2DDE is launched early if it is not running; this
	        // call is made outside the applet's lock.
	        if (connexionI2DDE()) {
	          ddeClient.disconnect();
	        }
	      }
	      // Runs on every start, including a start after stop, while the setup above runs only the
	      // first time.
	      ddeServer.start();                // Start the DDE Server.
	      Trace.printString(getClass().getName() + ".start", "Serveur DDE démarré ...", enableLog);
	    } catch (Exception exc) {
	      Trace.printErrString(getClass().getName() + ".start", "Erreur de démarrage du serveur DDE !");
	      exc.printStackTrace();
	    }
	  }
	  
	  //---------------------------------------------------------------------
	  // Arrêt du serveur DDE
	  //---------------------------------------------------------------------
	  public void stop() {
	    Trace.printString(getClass().getName() + ".stop", "stop", enableLog);
	    super.stop();
	    try {
	      // Stops serving but keeps ddeServer, so a later start calls start on the same server
	      // again.
	      ddeServer.stop();               // Stop the DDE Server.
	      Trace.printString(getClass().getName() + ".stop", "Serveur DDE arrêté ...", enableLog);
	    } catch (Exception exc) {
	      Trace.printErrString(getClass().getName() + ".stop", "Erreur d'arrêt du serveur DDE !");
	      exc.printStackTrace();
	    }
	  }
	  
	  //---------------------------------------------------------------------
	  // Destruction
	  //---------------------------------------------------------------------
	  public void destroy() {
	    Trace.printString(getClass().getName() + ".destroy", "destroy", enableLog);
	    // Does not stop the DDE server; only stop and stopDDE do that.
	    super.destroy();
	  }
	  
	  //---------------------------------------------------------------------
	  // Arrêt du serveur DDE
	  //---------------------------------------------------------------------
	  public void stopDDE() {
		Trace.printString(getClass().getName() + ".stopDDE", "stopDDE", enableLog);
	    try {
	      // Stops the DDE server without calling JApplet.stop, so the applet's own lifecycle is
	      // not touched.
	      ddeServer.stop();               // Stop the DDE Server.
	      Trace.printString(getClass().getName() + ".stopDDE", "Serveur DDE arrêté ...", enableLog);
	    } catch (Exception exc) {
	      Trace.printErrString(getClass().getName() + ".stopDDE", "Erreur d'arrêt du serveur DDE !");
	      exc.printStackTrace();
	    }
	  }

}
