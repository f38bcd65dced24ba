/*
 * Lists every Secteur as distinct id and label pairs through one HQL query run by the inherited
 * find on the current session. The session is closed in finally, and Hibernate errors are logged
 * and leave the result null.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseSecteurDAO;
import vdm.allomairie.metier.Secteur;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

/**
 * Class SecteurDAO. A Data Access Object (DAO) which handle 
 * persistence of the object {@link vdm.allomairie.metier.Secteur} 
 */
public class SecteurDAO extends BaseSecteurDAO
{
	/**
	 * Entity class cached on first use for the from clause.
	 */
	static Class secteurClass = null;
	
	/** Constructor. */
    public SecteurDAO()
    {
    	super();
    }

   
	/**
	 * Finds <code>Secteur List</code> instances wich are in the DB
	 * 
	 * @return List
	 */ 
	public List findAll()
	{ 
		List result = null;    	
    	Session session = null;
        // Other runtime exceptions propagate after the session is closed.
        try
        { 
        	session = HibernateUtil.currentSession();
        	StringBuffer sb = new StringBuffer();
        	// Rows are Object[] of id then label, sorted by id rather than by label, unlike the
        	// label ordering used in ProvenanceDAO and ReponseTypeDAO.
        	sb.append("select distinct secteur.")
        	.append(Secteur.PROP_ID_SECTEUR)
        	.append(", ")
        	.append("secteur.")
        	.append(Secteur.PROP_LIB_SECTEUR) 	
        	.append(" ")
        	.append("from ")
        	.append(((secteurClass == null)? (secteurClass = Secteur.class) : secteurClass).getName())
        	.append(" as secteur ")
        	.append(" ")
	    	.append("order by secteur.")
        	.append(Secteur.PROP_ID_SECTEUR);
        	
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
