/*
 * Lists every Reponse as distinct id and label pairs sorted by label, through one HQL query run by
 * the inherited find on the current session, which is closed in finally. Hibernate errors are
 * logged and leave the result null.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseReponseDAO;
import vdm.allomairie.metier.Reponse;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

/**
 * Class ReponseDAO. A Data Access Object (DAO) which handle 
 * persistence of the object {@link vdm.allomairie.metier.Reponse} 
 */
public class ReponseDAO extends BaseReponseDAO
{
	/**
	 * Entity class cached on first use for the from clause.
	 */
	static Class reponseClass = null;
	
	/** Constructor. */
    public ReponseDAO()
    {
    	super();
    }

	
	/** 
	 * Finds all <code>Reponse</code> instance in database.
	 * 
	 * @return List
	 */ 
	public List findAll()
	{ 
		List result = null;
		Session session = null;
		
        // Other runtime exceptions are not caught and propagate after the session is closed.
        try
        {
        	session = HibernateUtil.currentSession();
        	
        	StringBuffer sb = new StringBuffer();
        	// With two selected properties each row comes back as an Object[] of id then label,
        	// not as a Reponse object.
        	sb.append("select distinct rep.")
        	.append(Reponse.PROP_ID_REPONSE)
        	.append(", rep.")
        	.append(Reponse.PROP_LIB_REPONSE)
        	.append(" from ")
        	.append(((reponseClass == null)? (reponseClass = Reponse.class) : reponseClass).getName())
        	.append(" as rep order by rep")
        	.append(".")
        	.append(Reponse.PROP_LIB_REPONSE);
        	
        	String query = sb.toString();        	
        	result = find(query, session);
        }
        catch (HibernateException e)
        {
        	Trace.printErr(this, e.getMessage());
        	e.printStackTrace();
        }
        finally
        {
            try
            {
                HibernateUtil.closeSession();
            }
            catch (HibernateException he)
            {
            	Trace.printErr(this, he.getMessage());
            	he.printStackTrace();
            }
        }
        return result;
	}	
}
