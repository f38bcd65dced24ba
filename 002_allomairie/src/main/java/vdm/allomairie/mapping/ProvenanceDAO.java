/*
 * Reads every provenance as a projection of id, label and the gras flag, sorted by label, through
 * an HQL query run by the inherited find on the current session. Errors are logged and leave the
 * result null, and the session is closed in finally whatever happens.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseProvenanceDAO;
import vdm.allomairie.metier.Provenance;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

/**
 * Class ProvenanceDAO. A Data Access Object (DAO) which handle 
 * persistence of the object {@link vdm.allomairie.metier.Provenance} 
 */
public class ProvenanceDAO extends BaseProvenanceDAO
{
	/**
	 * Entity class cached on first use to build the from clause.
	 */
	static Class provenanceClass = null;
	
	/** Constructor. */
    public ProvenanceDAO()
    {
    	super();
    }
    
    
	/**
	 * Finds all <code>Provenance</code> instances in database order
     * by libelle Provenance.
	 * 
	 * @return List
	 */ 
	public List findAllByLibelle()
	{ 
		List result = null; 
        Session session = null;
        
        // Only Hibernate errors are caught here; any other runtime exception propagates once the
        // finally block has closed the session.
        try
        {
            session = HibernateUtil.currentSession();
            StringBuffer buffer = new StringBuffer();
            // Selecting three properties instead of the entity makes Hibernate return each row as
            // an Object[] in the order id, label, gras, not as Provenance objects.
            buffer.append("select pro")
            .append(".")
            .append(Provenance.PROP_ID_PROVENANCE)
            .append(", pro")
            .append(".")
            .append(Provenance.PROP_LIB_PROVENANCE)
            .append(", pro")
            .append(".")
            .append(Provenance.PROP_GRAS)
            .append(" from ")
            .append(((provenanceClass == null) ? provenanceClass = Provenance.class : provenanceClass).getName())
            .append(" as pro ")
            .append("order by pro")
            .append(".")
            .append(Provenance.PROP_LIB_PROVENANCE);
            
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
        return result;
	}
}
