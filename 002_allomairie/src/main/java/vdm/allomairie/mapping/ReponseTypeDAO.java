/*
 * Lists every ReponseType as id and label pairs sorted by label, through one HQL query run by the
 * inherited find on the current session. The session is closed in finally, and Hibernate errors
 * are logged and leave the result null.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseReponseTypeDAO;
import vdm.allomairie.metier.ReponseType;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

/**
 * Class ReponseTypeDAO. A Data Access Object (DAO) which handle 
 * persistence of the object {@link vdm.allomairie.metier.ReponseType} 
 */
public class ReponseTypeDAO extends BaseReponseTypeDAO
{
	/**
	 * Entity class cached on first use for the from clause.
	 */
	static Class reponseTypeClass = null;

	/** Constructor. */
    public ReponseTypeDAO()
    {
    	super();
    }
    
    
	/**
	 * Finds all <code>ReponseType</code> instance in database.
	 * 
	 * @return List
	 */ 
	public List findAllByLibelle()
	{ 
		List result = null; 
        Session session = null;
        
        // Only Hibernate errors are caught; others propagate once the session is closed.
        try
        {
            session = HibernateUtil.currentSession();
            StringBuffer buffer = new StringBuffer();
            // Projecting two properties makes each row an Object[] of id then label rather than a
            // ReponseType. With no distinct, there is one row for each ReponseType entry.
            buffer.append("select rep")
            .append(".")
            .append(ReponseType.PROP_ID_REPONSE_TYPE)
            .append(", rep")
            .append(".")
            .append(ReponseType.PROP_LIB_REPONSE_TYPE)
            .append(" from ")
            .append(((reponseTypeClass == null) ? reponseTypeClass = ReponseType.class : reponseTypeClass).getName())
            .append(" as rep ")
            .append("order by rep")
            .append(".")
            .append(ReponseType.PROP_LIB_REPONSE_TYPE);
            
            String query = buffer.toString();        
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
        // Null when the query failed.
        return result;
	}
}
