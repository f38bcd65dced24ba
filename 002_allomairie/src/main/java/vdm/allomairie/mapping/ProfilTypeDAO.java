/*
 * Lists the profile types a given user does not hold yet. It builds an HQL query with a correlated
 * not-exists subquery over that user's profiles and runs it through the inherited find on the
 * current Hibernate session. The session is closed in a finally block whether or not the query
 * succeeds, and any exception is logged, leaving a null result.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseProfilTypeDAO;
import vdm.allomairie.metier.Profil;
import vdm.allomairie.metier.ProfilType;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

/**
 * Class ProfilTypeDAO. A Data Access Object (DAO) which handle 
 * persistence of the object {@link vdm.allomairie.metier.ProfilType} 
 */
public class ProfilTypeDAO extends BaseProfilTypeDAO
{
	/**
	 * Set to the entity class the first time a query is built and reused afterwards; profilClass
	 * below works the same way.
	 */
	static Class profilTypeClass = null;
	static Class profilClass = null;
	
	/** Constructor. */
    public ProfilTypeDAO()
    {
    	super();
    }


	/**
	 * Finds all <code>ProfilType</code> instances restant.
	 * 
	 * @param idUtil Utilisateur id
	 * 
	 * @return List
	 */ 
	public List findProfilsRestant(Integer idUtil)
	{ 
		List result = null;    	
    	Session session = null;
        try
        { 
        	session = HibernateUtil.currentSession();
        	StringBuffer sb = new StringBuffer();
        	// Keeps a profile type only when no profile links it to the user; e.g. a user holding
        	// types 1 and 3 out of 1, 2 and 3 gets back only type 2, ordered by label. The id is
        	// written into the query text, so a null id puts the word null there.
        	sb.append("select profilType from ")
        	.append(((profilTypeClass == null)? (profilTypeClass = ProfilType.class) : profilTypeClass).getName())
        	.append(" as profilType ")
        	.append("where not exists ")
        	.append(" (select profil")
        	.append(".")
        	.append(Profil.PROP_PROFIL_TYPE)
        	.append(".")
        	.append(ProfilType.PROP_ID_PROFIL_TYPE)
        	.append(" from ")
        	.append(((profilClass == null)? (profilClass = Profil.class) : profilClass).getName())
        	.append(" profil ")
        	.append(" WHERE profil")
        	.append(".")
        	.append(Profil.PROP_UTILISATEUR)
        	.append(".")
        	.append(Utilisateur.PROP_ID_UTILISATEUR)
        	.append("=")
        	.append(idUtil)
        	.append(" AND profil")
        	.append(".")
        	.append(Profil.PROP_PROFIL_TYPE)
        	.append(".")
        	.append(ProfilType.PROP_ID_PROFIL_TYPE)
        	.append("=profilType.")
        	.append(ProfilType.PROP_ID_PROFIL_TYPE)
        	.append(")")
        	.append(" order by profilType.")
        	.append(ProfilType.PROP_LIB_PROFIL_TYPE)
        	;
        	String query = sb.toString();        
            result = find(query, session); 
        }
        catch (Exception e)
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
        // Stays null if building or running the query threw.
        return result;
	}
}
