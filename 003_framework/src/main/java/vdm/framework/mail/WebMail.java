/*
 * Counts the messages in a mailbox's INBOX over POP3. The single static method connects with the
 * given host and credentials, opens the folder read-only and reads its message count, then closes
 * the folder and the store in that order.
 */
package vdm.framework.mail;

import java.util.Properties;

import javax.mail.Folder;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Store;

import vdm.framework.util.Trace;

public class WebMail {
  
  public WebMail() {
      super();
  }

  /**
   * Returns 0 both when connecting or reading fails and when the inbox is empty.
   */
  public static int getNombreNouveauxMessages(String smtpHost, String user, String password) {
    Store store = null;
    Folder folder = null;
    try {
      Properties props = new Properties();
      Session session = Session.getDefaultInstance(props, null);
      store = session.getStore("pop3");
      store.connect(smtpHost, user, password);
      folder = store.getFolder("INBOX");
      folder.open(Folder.READ_ONLY);
      return folder.getMessageCount();
    }catch(MessagingException ex) {
      Trace.printErrString("vdm.framework.mail.WebMail", "Erreur de récupération du nombre de nouveaux messages");
      ex.printStackTrace();
      return 0;
    } finally {
      // Each close has its own try, so a failure closing the folder still lets the store close;
      // close(false) keeps deleted messages.
      try {
        if (folder != null && folder.isOpen()) {
          folder.close(false);
        }
      } catch (MessagingException e) {
        e.printStackTrace();
      }
      try {
        if (store != null && store.isConnected()) {
          store.close();
        }
      } catch (MessagingException e) {
        e.printStackTrace();
      }
    }
  }
  
}
