package vdm.framework.mail;

import java.util.Properties;
import java.util.Vector;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import vdm.framework.util.Trace;

/**
 * Static helpers that send a mail through the named SMTP host. Every path ends in sendMail and
 * reports the outcome as a boolean instead of throwing.
 */
public class MailSender {
  
  public MailSender() {
      super();
  }

  /**
   * Envoyer un mail
   * @param smtphost HotMail: "smtp.hotmail.msn.com" ; Free: "smtp.free.fr"
   * @param from expediteur (adresse hotmail)
   * @param to destinataire
   * @param subject sujet du message
   * @param content contenu du message
   * @return true si l'envoi est un succes
   */
  public static boolean send(String smtphost, String from, String to, String subject, String content){
    Vector vctTo = new Vector();
    vctTo.add(to);
    // A single recipient is wrapped in a one-element Vector so the single and list forms share
    // sendMail.
    return MailSender.sendMail(smtphost, from, vctTo, subject, content, TEXTMIMETYPE);
  }

    /**
   * Envoyer un mail
   * @param smtphost HotMail: "smtp.hotmail.msn.com" Free: "smtp.free.fr"
   * @param from expediteur (adresse hotmail)
   * @param to destinataires
   * @param separate indique si vous voulez envoyer un mail chaque destinataire separement ou non.
   * @param subject sujet du message
   * @param content contenu du message
   * @return true si l'envoi est un succes
   */
  public static boolean send(String smtphost, String from, Vector to, boolean separate, String subject, String content){
    return MailSender.send(smtphost, from, to, separate, subject, content, TEXTMIMETYPE);
  }

  /**
   * Envoyer un mail
   * @param smtphost HotMail: "smtp.hotmail.msn.com" ; Free: "smtp.free.fr"
   * @param from expediteur (adresse hotmail)
   * @param to destinataire
   * @param subject sujet du message
   * @param content contenu du message
   * @return true si l'envoi est un succes
   */
  public static boolean sendHTML(String smtphost, String from, String to, String subject, String content){
    Vector vctTo = new Vector();
    vctTo.add(to);
    return MailSender.sendMail(smtphost, from, vctTo, subject, content, HTMLMIMETYPE);
  }

    /**
   * Envoyer un mail
   * @param smtphost HotMail: "smtp.hotmail.msn.com" Free: "smtp.free.fr"
   * @param from expediteur (adresse hotmail)
   * @param to destinataires
   * @param separate indique si vous voulez envoyer un mail chaque destinataire separement ou non.
   * @param subject sujet du message
   * @param content contenu du message
   * @return true si l'envoi est un succes
   */
  public static boolean sendHTML(String smtphost, String from, Vector to, boolean separate, String subject, String content){
    return MailSender.send(smtphost, from, to, separate, subject, content, HTMLMIMETYPE);
  }

  /**
   * With separate, each recipient gets a message of its own. The loop stops at the first failure,
   * so later recipients are never tried and earlier ones are already sent. An empty list with
   * separate returns false.
   */
  private static boolean send(String smtphost, String from, Vector to, boolean separate, String subject, String content, String mimeType){
    boolean flag = false;
    // Separation des mails par personnes ?
    if(separate){
      for(int i=0; i<to.size(); i++){
        Vector vctTo = new Vector();
        vctTo.add(to.get(i));
        flag = MailSender.sendMail(smtphost, from, vctTo, subject, content, mimeType);
        if(flag == true){
          continue;
        }else{
          break;
        }
      }
    }else{
      flag = MailSender.sendMail(smtphost, from, to, subject, content, mimeType);
    }
    return flag;
  }

  /**
   * Builds one message whose TO field holds every entry of to. Each entry must be a String, or the
   * cast throws ClassCastException, which is not caught here.
   */
  private static boolean sendMail(String smtphost, String from, Vector to, String subject, String content, String mimeType){
    // Creation des properties SMTP pour le definir le serveur SMTP
    Properties props = new Properties(Session.getDefaultInstance(new Properties(), null).getProperties());
    props.put("mail.smtp.host", smtphost);
    Session session = Session.getInstance(props, null);
    try {
      Message message = new MimeMessage(session);
      message.setFrom(new InternetAddress(from));
      InternetAddress[] address = new InternetAddress[to.size()];
      for(int i=0; i<to.size(); i++){
        address[i] = new InternetAddress((String)to.get(i));
      }
      // Destinataires
      message.setRecipients(Message.RecipientType.TO, address);
      message.setSubject(subject);
      message.setContent(content, mimeType);
      // Envoi du mail
      Transport.send(message);
      return true;
    } catch (MessagingException mex) {
      Trace.printErrString("vdm.framework.mail.MailSender.sendMail()", "Erreur d'envoi de mail");
      mex.printStackTrace();
      return false;
    }
  }

  /**
   * MIME type handed to setContent. The content string goes out unchanged for either type.
   */
  private static final String TEXTMIMETYPE = "text/plain";
  private static final String HTMLMIMETYPE = "text/html";
}
