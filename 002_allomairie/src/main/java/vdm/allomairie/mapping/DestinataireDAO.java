/*
 * Reads recipient rows (Destinataire) of a message through HQL queries built from the PROP_ name
 * constants of the mapped classes, with the entity name taken from a Class object cached on first
 * use. findByMessageUtil opens and closes the thread's current session from HibernateUtil itself,
 * while findByMessage runs inside a session supplied by the caller and leaves it open. Hibernate
 * errors are logged and turned into a fallback result instead of being thrown.
 */
package vdm.allomairie.mapping;

import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseDestinataireDAO;
import vdm.allomairie.metier.Destinataire;
import vdm.allomairie.metier.DestinatairePK;
import vdm.allomairie.metier.Message;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class DestinataireDAO extends BaseDestinataireDAO {
    /**
     * Filled on first use by the query builders; its getName() gives the fully qualified entity
     * name written after "from".
     */
    static Class destinataireClass;

	public DestinataireDAO () {
	}

	/**
	 * Charge la classe dont le nom est passé en paramètre.
	 */
	private static Class forClassName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// NoClassDefFoundError is an Error, so a missing class escapes the callers'
			// HibernateException handlers while their finally blocks still run.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Recherche dans la BD un objet particulier.
	 *
	 * @param numMsg identifiant d'un message
	 * @param util l'utilisateur destinataire
	 *
	 * @return l'objet demandé.
	 */
	public Destinataire findByMessageUtil(Integer numMsg, Utilisateur util) {
		// Returned unchanged when no row matches or a HibernateException occurs, so callers get a
		// blank Destinataire rather than null.
		Destinataire dest = new Destinataire();
		
		try {
			Session s = HibernateUtil.currentSession();
			
			MessageDAO messageDAO = MessageDAO.getInstance();
			messageDAO.load(numMsg,s);
			
			// Matches on both parts of the composite id, the message number and the user id, which
			// are written into the query text as numbers.
			List list = find("select dest"
                    + " from "
                    + ((destinataireClass == null) ?
                    (destinataireClass = forClassName("vdm.allomairie.metier.Destinataire"))
                    : destinataireClass).getName()
                    + " as dest "
                    + " where dest."
                    + Destinataire.PROP_ID
                    + ".message."
                    + Message.PROP_NUM_MESSAGE
                    + "=" + numMsg
                    + " and dest."
                    + Destinataire.PROP_ID
                    + ".destinataire."
                    + Utilisateur.PROP_ID_UTILISATEUR
                    + "=" + util.getIdUtilisateur()
                    ,s);
			
			// Only the first row is kept when several match.
			if (list.size()>0) {
				dest = (Destinataire)list.get(0);
			}
			
		}
		catch (HibernateException e) {
			Trace.  printErr (this, e.getMessage());
			e.printStackTrace();
		}
		finally {
            try {
				// The session is closed here, so the returned Destinataire is detached from it.
				HibernateUtil.closeSession();
				
            } catch (HibernateException e) {
				Trace.  printErr (this, e.getMessage());
			    e.printStackTrace();
            }
		}
		return dest;
	}
	
	
	/**
	 * Recherche dans la BD un ensemble de lignes de la table Destinataire.
	 *
	 * @param numMsg identifiant d'un message
	 *
	 * @return l'ensemble demandé.
	 */
	public Set findByMessage(Integer numMsg, Session s) {
		Set set = null;
		Vector vct = new Vector();
		
		try {
			// Each row is an Object[] of {reception date, user label}; no other field of
			// Destinataire or Utilisateur is read.
			List list = find("select dest."
                    + Destinataire.PROP_DT_RECEP
                    + ",dest."
					+ Destinataire.PROP_ID
					+ ".destinataire."
					+ Utilisateur.PROP_LIB_UTILISATEUR
                    + " from "
                    + ((destinataireClass == null) ?
                    (destinataireClass = forClassName("vdm.allomairie.metier.Destinataire"))
                    : destinataireClass).getName()
                    + " as dest "
                    + " where dest."
                    + Destinataire.PROP_ID
                    + ".message."
                    + Message.PROP_NUM_MESSAGE
                    + "=" + numMsg
                    ,s);
            
            for (int i=0;i<list.size();i++) {
				Object[] obj = (Object[])list.get(i);
				
				Utilisateur util = new Utilisateur();
				util.setLibUtilisateur((String)obj[1]);
				
				// The composite key is rebuilt from the message number and a Utilisateur holding
				// only its label, so these objects carry no user id.
				DestinatairePK destPK = new DestinatairePK(new Message(numMsg),util);
                Destinataire dest = new Destinataire(destPK);
				dest.setDtRecep((Date)obj[0]);
				
				vct.add(dest);
			}
			// LinkedHashSet keeps the query's row order, and rows equal under Destinataire.equals
			// keep only the first; no rows give an empty set, a HibernateException gives null.
			set = new LinkedHashSet(vct);

		}
		catch (HibernateException e) {
			Trace.  printErr (this, e.getMessage());
			e.printStackTrace();
		}
		return set;
	}

}
