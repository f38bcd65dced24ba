/*
 * Reads communication types in three ways: a projection of id, libellé and email flag ordered by
 * libellé, a single type found by partial libellé, and whole entities ordered by id. The
 * id-ordered list comes in two forms. One runs on a session supplied by the caller and leaves it
 * open; the other takes its own session from HibernateUtil and closes it in finally. Errors are
 * logged through Trace rather than thrown.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseCommunicationTypeDAO;
import vdm.allomairie.metier.CommunicationType;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class CommunicationTypeDAO extends BaseCommunicationTypeDAO {
    
    /**
     * Retourne la liste de tous les types de communications ordonnÈes par libellÈ.
     * @return
     */
    public java.util.List findAllByLibelle() {
        List retour = null;
        String sql;
        Session s = null;
        try {
	    s = HibernateUtil.currentSession();
            
	    // Three properties per row, in the order id, libellé, email flag, sorted by libellé.
	    sql = new StringBuffer()
		.append("select com.")
		.append(	CommunicationType.PROP_ID_COMMUNICATION_TYPE)
		.append(	", com.")
		.append(	CommunicationType.PROP_LIB_COMMUNICATION_TYPE)
		.append(	", com.")
		.append(	CommunicationType.PROP_EMAIL)
		.append(" from ")
		.append(CommunicationType.class.getName())
		.append(" as com order by com.")
		.append(CommunicationType.PROP_LIB_COMMUNICATION_TYPE)	
		.toString();	
	    
	    retour = find(sql, s);
        } catch (HibernateException hex) {
            Trace.printErr(this, hex.getMessage());
            hex.printStackTrace();
        } 
        finally {
            try {
                HibernateUtil.closeSession();
            } catch (HibernateException hex) {
                Trace.printErr(this, hex.getMessage());
                hex.printStackTrace();
            }
        }
        // Null after a HibernateException, otherwise whatever find returned.
        return retour;
    }
    
    /**
     * Retourne un type de commuination suivant un libellÈ.
     * @param libCommunicationType
     * @return
     */
    public CommunicationType loadCompletByLibelle(String	libCommunicationType){
        List list;
        Session s;
        // Starts as an empty CommunicationType, so the method never returns null. With no match,
        // or after an exception, the caller gets this blank object and must check its fields.
        CommunicationType retour = new CommunicationType();
        try {
            s = HibernateUtil.currentSession();

            Query query = s.createQuery(new StringBuffer()
		    .append("select com from ")
		    .append(CommunicationType.class.getName())
		    .append(" as com")
		    .append(" where com.")
		    .append(CommunicationType.PROP_LIB_COMMUNICATION_TYPE)
		    .append(	" like ? ")
		    .toString());
            // Wrapping the text in % on both sides gives a substring match, so "mail" finds any
            // libellé containing it. Several types can match, and with no ORDER BY the first row
            // the database returns is kept.
            query.setString(0, "%" + libCommunicationType + "%");
            list = query.list();
          
            if (list.size() > 0) {
                retour = (CommunicationType) list.get(0);
            }
           
        }
        catch(Exception ex){
            Trace.printErr(this, ex.getMessage());
            ex.printStackTrace();
        } finally {
            try {
                HibernateUtil.closeSession();
            } catch (HibernateException hex) {
                Trace.printErr(this, hex.getMessage());
                hex.printStackTrace();
            }
        }
        return retour;
       
    }
    
    /**
     * Retourne la liste de tous les types de communications ordonnÈes par id.
     * Utilisation d'une session.
     * @param s
     * @return
     */
    public java.util.List findAllObjectById(Session  s) {


        // Uses the caller's session and never closes it, so it can run inside the caller's ongoing
        // work. The caller stays responsible for closing that session.
        List retour = null;
        String sql;
        try {


            sql = new StringBuffer()
		.append("select com from ")
		.append(CommunicationType.class.getName())
		.append(" as com order by com.")
		.append(CommunicationType.PROP_ID_COMMUNICATION_TYPE)
		.toString();



            retour = find(sql, s);
        } catch (HibernateException hex) {
            Trace.printErr(this, hex.getMessage());
            hex.printStackTrace();
        } 
        // Null after a HibernateException; the caller's session is left open either way.
        return retour;

    }
    
    
    /**
     * Retourne la liste de tous les types de communications ordonnÈes par id.
     * @return
     */
    public java.util.List findAllObjectById() {


        List retour = null;
        String sql;
        Session s = null;
        try {
            s = HibernateUtil.currentSession();

            
            // Same HQL as the overload that takes a session, but run on a session obtained here
            // and closed in the finally block.
            sql = new StringBuffer()
            	    .append("select com from ")
            	    .append(CommunicationType.class.getName())
            	    .append(" as com order by com.")
            	    .append(	CommunicationType.PROP_ID_COMMUNICATION_TYPE)
            	    .toString();

            retour = find(sql, s);
        } catch (HibernateException hex) {
            Trace.printErr(this, hex.getMessage());
            hex.printStackTrace();
        } 
        finally {
            try {
                HibernateUtil.closeSession();
            } catch (HibernateException hex) {
                Trace.printErr(this, hex.getMessage());
                hex.printStackTrace();
            }
        }

        return retour;


    }
}
