/*
 * Stateless static helpers for the application: they parse and pad strings, build change-history
 * text, send SMTP mail with attachments, compute week ranges and sliding date bounds, check a
 * user's profiles and the agendas of services, format text for HTML display and JDOM print output,
 * and clear an HTTP session. No method keeps state, so they can be called in any order. A few
 * build on each other: formatStringPrAffichageHTML wraps through
 * formatStringPrAffichageAvecMaxCaracteres, creerTexteHistorique relies on compareHistorique, and
 * the next and previous week methods shift the date by seven days and then delegate to
 * getSemaineCourante. The fiche lock thread calls viderSession once a session's locks have been
 * removed.
 */
package vdm.allomairie.util;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.SendFailedException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.servlet.http.HttpSession;

import org.jdom.Element;

import vdm.allomairie.metier.Agenda;
import vdm.allomairie.metier.AgendaType;
import vdm.allomairie.metier.Delai;
import vdm.allomairie.metier.Parametre;
import vdm.allomairie.metier.ProfilType;
import vdm.allomairie.metier.Service;
import vdm.allomairie.metier.Utilisateur;
import vdm.framework.date.DateFormater;

/**
 * Holds no fields, and every method is static and works only on its arguments.
 */
public class FonctionUtil
{
    /**
     * Retourne une date au format Date de java.util
     * @param stringDate
     * @return
     */
    public static Date formatDate (String stringDate)
    {
        Date dt = null;
        
        if (stringDate != null)
        {
            String[] tab = null;
            
            // The slash form is day/month/year: "25/12/07" splits to [25, 12, 07], the year
            // becomes 2007, and Calendar gets month 11 because its months start at 0.
            if (stringDate.indexOf("/") >= 0)
            {
                tab = stringDate.split("/");
                
                if (tab.length > 2)
                {
                    // getInstance starts from the current moment and only year, month and day are
                    // set, so the result keeps the current time of day. Out-of-range values roll
                    // over leniently, and a non-numeric part makes new Integer throw
                    // NumberFormatException.
                    Calendar c = Calendar.getInstance();
                    
                    if (tab[2].length() == 2)
                    {
                        tab[2] = new StringBuffer("20").append(tab[2]).toString();
                    }
                    
                    c.set(new Integer(tab[2]).intValue(), new Integer(tab[1]).intValue() - 1, new Integer(tab[0]).intValue());
                    dt = c.getTime();
                }
            }
            else if (stringDate.indexOf("-") >= 0)
            {
                // The dash form is year-month-day, so "07-12-25" gives the same date as the slash
                // example. A string with neither separator, or with fewer than three parts,
                // returns null.
                tab = stringDate.split("-");
                
                if (tab.length > 2)
                {
                    Calendar c = Calendar.getInstance();
                    
                    if (tab[0].length() == 2)
                    {
                        tab[0] = new StringBuffer("20").append(tab[0]).toString();
                    }
                    
                    c.set(new Integer(tab[0]).intValue(), new Integer(tab[1]).intValue() - 1, new Integer(tab[2]).intValue());
                    dt = c.getTime();
                }
            }
        }
        
        return dt;
    }
    
    /**
     * Left-pads with zeros to eight characters: "123" gives "00000123". Longer values are returned
     * unchanged, and null or "" gives "".
     */
    public static String formatNumFiche (String numFiche)
    {
        String numFicheFormate = "";
        
        if ((numFiche != null) && (!numFiche.equals("")))
        {
            if (numFiche.length() >= 8)
            {
                numFicheFormate = numFiche;
            }
            if (numFiche.length() < 8)
            {
                int difference = 8 - numFiche.length();
                for (int i = 0; i < difference; i++)
                {
                    numFiche = new StringBuffer("0").append(numFiche).toString();
                }
                numFicheFormate = numFiche;
            }
        }
        
        return numFicheFormate;
    }
    
    /**
     * Left-pads with underscores to nbCaracMax characters: ("ab", 5) gives "___ab". A null value
     * gives nbCaracMax underscores, and a value that is already long enough is kept whole.
     */
    public static String formatValeur (String valeur, int nbCaracMax)
    {
        String valeurFormate = "";
        
        if (valeur == null)
        {
            for (int i = 0; i < nbCaracMax; i++)
            {
                valeurFormate = new StringBuffer("_").append(valeurFormate).toString();
            }
        }
        else
        {
        
            if (valeur.length() >= nbCaracMax)
            {
                valeurFormate = valeur;
            }
            if (valeur.length() < nbCaracMax)
            {
                int difference = nbCaracMax - valeur.length();
                for (int i = 0; i < difference; i++)
                {
                    valeur = new StringBuffer("_").append(valeur).toString();
                }
                valeurFormate = valeur;
            }
        }
        return valeurFormate;
    }
    
    /**
     * Returns true when the value counts as changed. Null and "" are treated as equal in both
     * directions. A null old value against a null actu still reaches the first branch and returns
     * true. Any other non-null old value is decided by equals.
     */
    public static boolean compareHistorique(String old, String actu)
    {
        if ((old == null) && (! new String("").equals(actu)))
        {
            return true;
        }
        else if ((old == null) && (new String("").equals(actu)))
        {
            return false;
        }
        else if ((new String("").equals(old)) && (actu == null))
        {
            return false;
        }
        else if (old.equals(actu))
        {
           return false;
        }
       
            return true;
    }
    
    public static String creerTexteHistorique(String old, String actu, String lib)
    {
    		String txt = "";
    		if (compareHistorique(old, actu))
    		{
    		    // A literal "null" string is shown as empty. A Java null is not replaced here, and
    		    // StringBuffer appends it as the text "null".
    		    if (new String("null").equals(old)) old="";
    		    if (new String("null").equals(actu)) actu="";
        			// With lib "Nom", old "A" and actu "B" this gives " Nom : 'A' -> 'B'\n". An
        			// unchanged value yields "", so callers can concatenate results for several
        			// fields.
        			txt = new StringBuffer(" ").append(lib).append(" : '").append(old).append("' -> '").append(actu).append("'\n").toString();
   	 	}
   	 	return txt;
    }
    
    public static void sendMail(String from, String address, String addressCC, String addressBCC, String subject, String message, File[] attachFiles, String host) throws Exception
    {
        // from, host and the TO list are required; without them a plain Exception is thrown before
        // any mail object is built. Missing optional strings are set to "" so that the later
        // equals checks cannot hit null.
        if ((from != null) && (host != null) && (address != null))
        {
            if (message == null) message = "";
            if (subject == null) subject = "";
            if (addressCC == null) addressCC = "";
            if (addressBCC == null) addressBCC = "";
            
            Properties props = new Properties();
            props.put("mail.smtp.host", host);
            
            // getInstance creates a new session on each call, so the given host is always used.
            Session session = Session.getInstance(props, null);
            
            try
            {
                Multipart mp = new MimeMultipart();
                
                Message msg = new MimeMessage(session);
                msg.setFrom(new InternetAddress(from));
                
                InternetAddress[] iAddress = new InternetAddress[1];
                
                iAddress[0] = new InternetAddress();
                // Semicolon-separated lists become comma-separated, the separator
                // InternetAddress.parse reads, and strict false makes parsing lenient. The
                // one-element array prepared above is replaced by the parse result.
                address = address.replaceAll(";", ",");
                
                iAddress = InternetAddress.parse(address, false);
                
                msg.setRecipients(Message.RecipientType.TO, iAddress);
                
                // CC and BCC recipients are set only when their list is non-empty, so an empty
                // list adds no header.
                if (! addressCC.equals(""))
                {
                    InternetAddress[] iAddressCC = new InternetAddress[1];

                    iAddressCC[0] = new InternetAddress();
                    addressCC = addressCC.replaceAll(";", ",");

                    iAddressCC = InternetAddress.parse(addressCC, false);

                    msg.setRecipients(Message.RecipientType.CC, iAddressCC);
                }
                
                if (! addressBCC.equals(""))
                {
                    InternetAddress[] iAddressBCC = new InternetAddress[1];

                    iAddressBCC[0] = new InternetAddress();
                    addressBCC = addressBCC.replaceAll(";", ",");

                    iAddressBCC = InternetAddress.parse(addressBCC, false);

                    msg.setRecipients(Message.RecipientType.BCC, iAddressBCC);
                }
                
                msg.setSubject(subject);
                msg.setSentDate(new Date());

                //Corps du message
                MimeBodyPart textPart = new MimeBodyPart();
                // The text body is added first, so it is always the first part of the multipart,
                // ahead of any attachment.
                textPart.setText(message);
                mp.addBodyPart(textPart);
                
                //Les fichiers joint
                //Partie fichier
                if (attachFiles != null)
                {
                    for (int i=0; i<attachFiles.length; i++)
                    {
                        // Entries that are not regular files, such as directories or missing
                        // paths, are skipped silently. Each attached part takes the file's own
                        // name, without its path.
                        if (attachFiles[i].isFile())
                        {
                            MimeBodyPart fichier = new MimeBodyPart();
                            FileDataSource fds1 = new FileDataSource(attachFiles[i]);
                            fichier.setDataHandler(new DataHandler(fds1));
                            fichier.setFileName(attachFiles[i].getName());
                            mp.addBodyPart(fichier);
                        }
                    }
                }
                
                msg.setContent(mp);
                // Sends through the SMTP host set in the session properties above, so the mail is
                // sent in this call or an exception is raised.
                Transport.send(msg);
            }
            catch (AddressException ae)
            {
                // AddressException and SendFailedException both extend MessagingException, so they
                // must be caught before it or the code would not compile. All three are rethrown
                // as a plain Exception with a French message, and the original cause is dropped.
                throw new Exception("Erreur dans l'adresse " + address);
            }
            catch (SendFailedException sfe)
            {
                throw new Exception("Erreur lors de l'envoi du message");
            }
            catch (MessagingException me)
            {
                throw new Exception("Erreur de messagerie");
            }
        }
        else
        {
            throw new Exception("Le champ Host, adresse ou From est null.");
        }
    }
    
    public static String getSemaineCourante(Date date)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        
        // Calendar.MONDAY is 2, so this moves to the Monday of the date's week, where the week is
        // defined by the default locale's first day of the week.
        calendar.set(Calendar.DAY_OF_WEEK, 2);
        Date dateDuLundi = calendar.getTime();
        String lundi = DateFormater.getDateTime(dateDuLundi, "dd/MM/yyyy");
        
        // After the Monday is set, get returns 2, so the field is set to 8. The lenient Calendar
        // takes this as six days after that Monday, which is the Sunday ending the range.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.get(Calendar.DAY_OF_WEEK) + 6);
        Date dateDuDimanche = calendar.getTime();
        String dimanche = DateFormater.getDateTime(dateDuDimanche, "dd/MM/yyyy");
        
        // Gives text such as " 03/12/2007 au 09/12/2007 ", with the leading and trailing spaces
        // kept for direct concatenation.
        return new StringBuffer(" ").append(lundi).append(" au ").append(dimanche).append(" ").toString();
    }
    
    public static String getSemaineSuivante(Date date)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        
        // Moves one week forward and rolls leniently across the year end: 28 December of a 365-day
        // year is day 362, 362 + 7 = 369, which becomes 4 January.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 7);
        
        return getSemaineCourante(calendar.getTime());
    }
    
    public static String getSemainePrecedente(Date date)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        
        // Moves one week back; early January rolls back into the previous year in the same lenient
        // way.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 7);
        
        return getSemaineCourante(calendar.getTime());
    }
    
    public static boolean isServiceResponsableAgenda(Utilisateur utilisateurCourant, Parametre paramAppli, Vector vctService)
    {
        boolean serviceResponsableAgenda = false;
        // Operators always get false. Otherwise the result is true once any service in the vector
        // owns an active agenda of type AGENDA. After that, each later inner loop exits at once,
        // though the outer loop still runs to the end. An empty vector gives false.
        if (! utilisateurCourant.isOperateur())
        {
            for (int i=0; i<vctService.size(); i++)
            {
                Service service = (Service)vctService.get(i);
                Iterator agendas = service.getAgendas().iterator();
                while ((agendas.hasNext()) && (! serviceResponsableAgenda))
                {
                    Agenda agen = (Agenda) agendas.next();
                    if (agen.getAgendaType().equals(AgendaType.AGENDA) && (agen.getActif().equals(BooleanUtil.TRUE)))
                    {
                        serviceResponsableAgenda = true;
                    }
                }
            }
        }
        return serviceResponsableAgenda;
    }
    
    public static boolean isServiceAdminAgenda(Vector vctService, Integer idAgenda)
    {
        boolean serviceAdminAgenda = false;
        for (int i=0; i<vctService.size(); i++)
        {
            Service service = (Service)vctService.get(i);
            Iterator agendas = service.getAgendas().iterator();
            while ((agendas.hasNext()) && (! serviceAdminAgenda))
            {
                Agenda agen = (Agenda) agendas.next();
                // Same search without the operator check, but the agenda id must also match.
                // Integer.equals compares values, and a null idAgenda never matches.
                if (agen.getAgendaType().equals(AgendaType.AGENDA) && (agen.getActif().equals(BooleanUtil.TRUE)) && (agen.getIdAgenda().equals(idAgenda)))
                {
                    serviceAdminAgenda = true;
                }
            }
        }
        return serviceAdminAgenda;
    }
    
    public static boolean isServiceResponsableAgendaInscription(Utilisateur utilisateurCourant, Parametre paramAppli, Vector vctService)
    {
        boolean serviceResponsableAgenda = false;
        if (! utilisateurCourant.isOperateur())
        {
            for (int i=0; i<vctService.size(); i++)
            {
                Service service = (Service)vctService.get(i);
                Iterator agendas = service.getAgendas().iterator();
                while ((agendas.hasNext()) && (! serviceResponsableAgenda))
                {
                    Agenda agendaInscription = (Agenda) agendas.next();
                    // Same rule as isServiceResponsableAgenda, applied to active agendas of type
                    // INSCR.
                    if (agendaInscription.getAgendaType().equals(AgendaType.INSCR) && (agendaInscription.getActif().equals(BooleanUtil.TRUE)))
                    {
                        serviceResponsableAgenda = true;
                    }
                }
            }
        }
        return serviceResponsableAgenda;
    }
    
    public static boolean isServiceAdminInscription(Vector vctService, Integer idAgenda)
    {
        boolean serviceAdminAgenda = false;
        for (int i=0; i<vctService.size(); i++)
        {
            Service service = (Service)vctService.get(i);
            Iterator agendas = service.getAgendas().iterator();
            while ((agendas.hasNext()) && (! serviceAdminAgenda))
            {
                Agenda agen = (Agenda) agendas.next();
                // Same match as isServiceAdminAgenda, applied to active agendas of type INSCR.
                if (agen.getAgendaType().equals(AgendaType.INSCR) && (agen.getActif().equals(BooleanUtil.TRUE)) && (agen.getIdAgenda().equals(idAgenda)))
                {
                    serviceAdminAgenda = true;
                }
            }
        }
        return serviceAdminAgenda;
    }
    
    public static boolean isGestionnaireDesParametres(Utilisateur utilisateurCourant)
    {
        boolean gestionnaireDesParametres = false;
        // The loop stops at the first GESTION_PARAMETRES profile. A user with no profiles gets
        // false.
        Iterator profils = utilisateurCourant.getProfils().iterator();
        while ((profils.hasNext()) && (! gestionnaireDesParametres))
        {
            ProfilType profilType = (ProfilType) profils.next();
            if (profilType.equals(ProfilType.GESTION_PARAMETRES))
            {
                gestionnaireDesParametres = true;
            }
        }
        return gestionnaireDesParametres;
    }
    
    public static boolean isGestionnaireDesMessages(Utilisateur utilisateurCourant)
    {
        boolean gestionnaireDesMessages = false;
        // The loop stops at the first GESTION_MESSAGE profile. A user with no profiles gets false.
        Iterator profils = utilisateurCourant.getProfils().iterator();
        while ((profils.hasNext()) && (! gestionnaireDesMessages))
        {
            ProfilType profilType = (ProfilType) profils.next();
            if (profilType.equals(ProfilType.GESTION_MESSAGE))
            {
                gestionnaireDesMessages = true;
            }
        }
        return gestionnaireDesMessages;
    }
    
    public static Date razDate(Date date)
    {
        Calendar calendar = Calendar.getInstance();
        calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Clears the time fields in the default time zone: 14:35:12.250 on a day becomes
        // 00:00:00.000 on the same day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
                
        return calendar.getTime();
    }
    
    public static Vector getBornesDateGlissante(Date dateGlissante, Delai delaiMin, Delai delaiMax)
    {
        // Always holds exactly two dates: index 0 is the lower bound and index 1 the upper bound.
        Vector vctBornes = new Vector();
        Calendar calendar = Calendar.getInstance();
        calendar = Calendar.getInstance();
        
        if (delaiMin != null)
        {
            calendar.setTime(dateGlissante);
            Integer nbHeuresMin = delaiMin.getNbHeure();
            Integer nbJoursMin = delaiMin.getNbJour();
            Integer nbMoisMin = delaiMin.getNbMois();
            // Each get forces the previous set to be normalised before the next field is changed.
            // Example: 10 January 02:00 with 3 hours, 0 days and 1 month gives hour -1, so 9
            // January 23:00, then the month goes from 0 to -1, so 9 December of the previous year
            // at 23:00.
            calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) - nbHeuresMin.intValue());
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - nbJoursMin.intValue());
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - nbMoisMin.intValue());
            Date dateMin = calendar.getTime();
            vctBornes.add(dateMin);
        }
        else
        {
            // Without a minimum delay, the lower bound is the sliding date itself.
            calendar.setTime(dateGlissante);
            Date dateMin = calendar.getTime();
            vctBornes.add(dateMin);
        }
        
        if (delaiMax != null)
        {
            calendar.setTime(dateGlissante);
            Integer nbHeuresMax = delaiMax.getNbHeure();
            Integer nbJoursMax = delaiMax.getNbJour();
            Integer nbMoisMax = delaiMax.getNbMois();
            // The upper bound adds hours, then days, then months, with the same step-by-step
            // normalisation. A null delaiMax leaves the bound at the sliding date.
            calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) + nbHeuresMax.intValue());
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + nbJoursMax.intValue());
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + nbMoisMax.intValue());
            Date dateMax = calendar.getTime();
            vctBornes.add(dateMax);
        }
        else
        {
            calendar.setTime(dateGlissante);
            Date dateMax = calendar.getTime();
            vctBornes.add(dateMax);
        }
        
        return vctBornes;
    }
    
    public static String formatNomFichier(String fileName)
    {
    		//On remplace les espaces et les caracteres accentues
    		fileName = fileName.replaceAll(" ", "_");
        // Only the lowercase accented letters listed here are mapped to their base letter.
        // Uppercase accented letters and any other characters are left unchanged.
        fileName = fileName.replaceAll("\u00e0", "a");
        fileName = fileName.replaceAll("\u00e2", "a");
        fileName = fileName.replaceAll("\u00e4", "a");
        fileName = fileName.replaceAll("\u00e7", "c");
        fileName = fileName.replaceAll("\u00e9", "e");
        fileName = fileName.replaceAll("\u00e8", "e");
        fileName = fileName.replaceAll("\u00ea", "e");
        fileName = fileName.replaceAll("\u00eb", "e");
        fileName = fileName.replaceAll("\u00ee", "i");
        fileName = fileName.replaceAll("\u00ef", "i");
        fileName = fileName.replaceAll("\u00f4", "o");
        fileName = fileName.replaceAll("\u00f6", "o");
        fileName = fileName.replaceAll("\u00f9", "u");
        fileName = fileName.replaceAll("\u00fc", "u");
        fileName = fileName.replaceAll("\u00fb", "u");
    		return fileName;
    }
    
    public static String formatJourSemaine(String jour)
    {
        // Upper-cases only the first character: "lundi" gives "Lundi". An empty string makes
        // substring throw StringIndexOutOfBoundsException.
        return jour = new StringBuffer(String.valueOf(jour.substring(0, 1).toUpperCase())).append(jour.substring(1, jour.length())).toString();
    }
    
    /**
     * Wraps long words first, then turns newlines into <br>. In a run of spaces the first stays a
     * space and each following one becomes &nbsp;, so the browser keeps the width: "a   b" gives
     * "a &nbsp;&nbsp;b". Null gives "".
     */
    public static String formatStringPrAffichageHTML(String str, int max)
    {
        // Wrapping runs on the raw text, so max counts characters before they are expanded into
        // entities.
        str = formatStringPrAffichageAvecMaxCaracteres(str, max, true);
        if (str != null)
        {
            // & is escaped first so that the ampersands of the entities added next are not escaped
            // a second time.
            str = str.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("\"", "&quot;");
            str = str.replaceAll("\n", "<br>");
        }
        String newStr = "";
        if ((str != null) && (str.length() > 0))
        {
            // The first character is copied as is. Each later character is compared with the
            // previous character of str, not of newStr, so every space after a space becomes
            // &nbsp;.
            newStr = str.substring(0, 1);
            for (int i=1; i<str.length(); i++)
            {
                if (str.substring(i, i+1).equals(" ") && (str.substring(i-1, i).equals(" ")))
                {
                    newStr = new StringBuffer(String.valueOf(newStr)).append("&nbsp;").toString();
                }
                else
                {
                    newStr = new StringBuffer(String.valueOf(newStr)).append(str.substring(i, i+1)).toString();
                }
            }
        }
        return newStr;
    }
    
    public static String formatStringPrAffichageInputText(String str)
    {
        // Only double quotes are escaped, which is enough to keep the value inside a quoted
        // attribute. Null gives "".
        String newString = "";
        if (str != null)
        {
            newString = str.replaceAll("\"", "&quot;");
        }
        return newString;
    }
    
    public static String formatStringPrAffichageAvecMaxCaracteres(String str, int max, boolean HTML)
    {
        // cpt counts the characters since the last newline, or since the last space in HTML mode.
        // A line break is inserted only when a run reaches max, so text already broken into
        // shorter runs is returned unchanged.
        int cpt = 0;
        if (str != null)
        {
            for (int i = 0; i < str.length(); i++)
            {
                if (cpt < max)
                {
                    if (str.substring(i, i+1).equals("\n") || (HTML && str.substring(i, i+1).equals(" ")))
                    {
                        cpt = 0;
                    }
                    else
                    {
                        cpt++;
                    }
                }
                else
                {
                    // The newline is inserted before index i, so the next iteration moves past it
                    // to the original character. "abcdef" with max 3 becomes "abc\ndef".
                    str = new StringBuffer(String.valueOf(str.substring(0, i))).append("\n").append(str.substring(i, str.length())).toString();
                    cpt = 0;
                }
            }
        }
        return str;
    }
    
    public static Element formatStringPrImpression(Element element, String chaineAFormater, String nomElmt, int max)
    {
        int index;
        if (chaineAFormater != null)
        {
            // Each line becomes its own child element named nomElmt, so "a\nb" adds two siblings,
            // "a" and "b". A trailing newline adds a final empty element, and a null string leaves
            // the element unchanged.
            while (chaineAFormater.indexOf("\n") != -1)
            {
                index = chaineAFormater.indexOf("\n");
                element.addContent(new Element(nomElmt).setText(chaineAFormater.substring(0, index)));
                chaineAFormater = chaineAFormater.substring(index+1, chaineAFormater.length());
            }
            element.addContent(new Element(nomElmt).setText(chaineAFormater));
        }
        return element;
    }
    
    public static void viderSession(HttpSession session)
    {
            // The names are copied first so that the session is not changed while its enumeration
            // is still being read.
            Enumeration enumeration = session.getAttributeNames();
            
            //sauvegarde de la liste des attributs de la session
            String obj = null;
            Vector vector = new Vector();
            while(enumeration.hasMoreElements())
            {
                obj = (String)enumeration.nextElement();
                vector.add(obj);
            }
    
            //vidage de la session
            for(int i=0; vector.size()>i; i++)
            {
                // Under the Servlet API, setting an attribute to null removes it, which also
                // notifies any listeners bound to it.
                session.setAttribute((String)vector.get(i)	,null);
            }
            // Once invalidated, the session throws IllegalStateException on further use. The fiche
            // lock thread catches this when a session has already ended.
            session.invalidate();
    }
    
    /**
     * Retourne l'extension de fichier
     * @param fichier
     * @return extension du fichier (avec le point '.')
     */
    public static String extensionDeFichier(String fichier)
    {
        // Keeps the dot and only the last extension: "archive.tar.gz" gives ".gz". A name with no
        // dot makes substring throw StringIndexOutOfBoundsException.
        return fichier.substring(fichier.lastIndexOf("."), fichier.length());
    }
}
