/*
 * Loads every MotifReponse as an id and label pair sorted by label, through an HQL query run on
 * the current Hibernate session. The entity class is resolved by name on first use and kept in the
 * static metierClass field for later calls. The session is closed in a finally block whether or
 * not the query succeeds.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseMotifReponseDAO;
import vdm.allomairie.metier.MotifReponse;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class MotifReponseDAO extends BaseMotifReponseDAO
{
    /**
     * Cached Class for the entity. It is set on the first call and then shared by every instance
     * of this DAO.
     */
    static Class metierClass;

     public List findAllByLibelle()
     {
        List liste = null;
        try
        {
             Session session = HibernateUtil.currentSession();

             StringBuffer buf = new StringBuffer();
             // Selecting two properties instead of the whole entity makes each result row hold the
             // id and then the label, not a MotifReponse object.
             buf.append("select motif.")
                .append(MotifReponse.PROP_ID_MOTIF_REPONSE)
                .append(", ")
                .append("motif.")
                .append(MotifReponse.PROP_LIB_MOTIF_REPONSE)
                .append(" ")
                .append(" from ");

            Class metCls = metierClass;
            if(metCls == null) {
                try	        {
			           metCls = Class.forName("vdm.allomairie.metier.MotifReponse");		    }
                catch(ClassNotFoundException ex)     {
			                // NoClassDefFoundError is an Error, so the catch of HibernateException
			                // below does not take it; it propagates after finally has closed the
			                // session.
			                throw new NoClassDefFoundError(ex.getMessage());
		        }
                metierClass = metCls;
            }
            String requete = buf.append(metCls.getName())
                                .append(" as motif ")
                                .append(" order by motif.")
                                .append(MotifReponse.PROP_LIB_MOTIF_REPONSE)
                                .toString();

             liste = this.find(requete, session);
        }
        catch (HibernateException ex)
        {
            // A HibernateException is logged and swallowed, so the caller gets null instead of an
            // exception.
            Trace.printErr(this,ex.getMessage());
            ex.printStackTrace();
        }
        finally
        {
            try
            {
                HibernateUtil.closeSession();
            }
            catch (HibernateException ex2)
            {
                Trace.printErr(this,ex2.getMessage());
                ex2.printStackTrace();
            }
        }
        return liste;
    }

}
