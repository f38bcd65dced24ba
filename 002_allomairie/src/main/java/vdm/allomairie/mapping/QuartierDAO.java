/*
 * Reads Quartier rows in two ways. findAll uses HQL through Hibernate, optionally filtered on one
 * arrondissement id bound as a typed parameter. findQuartierByVoie runs native SQL on the
 * session's JDBC connection to collect the quartiers on the left and right of a voie's troncon
 * rows. Both use the current session from HibernateUtil and close it in finally, logging errors
 * rather than rethrowing, so a failure shows up as a null list or a partly filled Vector.
 */
package vdm.allomairie.mapping;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;
import java.util.Vector;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import net.sf.hibernate.type.Type;

import vdm.allomairie.mapping.base.BaseQuartierDAO;
import vdm.allomairie.metier.Arrondissement;
import vdm.allomairie.metier.Quartier;
import vdm.allomairie.util.GlobalConst;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

/**
 * Class QuartierDAO. A Data Access Object (DAO) which handle 
 * persistence of the object {@link vdm.allomairie.metier.Quartier} 
 */
public class QuartierDAO extends BaseQuartierDAO
{
	/**
	 * Both classes are cached lazily while the query is built; arrondissementClass has to be set
	 * before the metadata lookup in findAll, and the query building just before that lookup sets
	 * it.
	 */
	static Class quartierClass = null;
	static Class arrondissementClass = null;
		
	/** Constructor. */
    public QuartierDAO()
    {
    	super();
    }


	/**
	 * Finds <code>Quartier List</code> instances corresponding to
	 * the <code>Arrondissement</code> id.
	 * 
	 * @param idArrondissement Arrondissement id
	 * 
	 * @return List
	 */ 
	public List findAll(String idArrondissement)
	{ 
		List result = null;    	
    	Session session = null;
        try
        { 
        	session = HibernateUtil.currentSession();
        	// Null and the empty string both mean no filter, so every quartier attached to an
        	// existing arrondissement is returned.
        	boolean filtreArrondissement = idArrondissement != null && ! idArrondissement.equals("");
        	StringBuffer sb = new StringBuffer();
        	// The join with arrondissement drops quartiers whose arrondissement matches no
        	// arrondissement row. distinct collapses duplicate id and label pairs, and each row is
        	// an Object[] of id then label.
        	sb.append("select distinct quartier.")
        	.append(Quartier.PROP_ID_QUARTIER)
        	.append(", ")
        	.append("quartier.")
        	.append(Quartier.PROP_LIB_QUARTIER) 	
        	.append(" ")
        	.append("from ")
        	.append(((quartierClass == null)? (quartierClass = Quartier.class) : quartierClass).getName())
        	.append(" as quartier, ")
        	.append(((arrondissementClass == null)? (arrondissementClass = Arrondissement.class) : arrondissementClass).getName())
        	.append(" as arrondissement ")
        	.append("where ")
        	.append("quartier.")
        	.append(Quartier.PROP_ARRONDISSEMENT)
        	.append(".")
        	.append(Arrondissement.PROP_ID_ARRONDISSEMENT)
        	.append(" = arrondissement.")
        	.append(Arrondissement.PROP_ID_ARRONDISSEMENT)
        	.append(" ")
        	.append(filtreArrondissement? 
        			new StringBuffer(" and arrondissement.").append(Arrondissement.PROP_ID_ARRONDISSEMENT).append(" = ? ").toString()
        			:"")
	    	.append("order by quartier.")
        	.append(Quartier.PROP_LIB_QUARTIER);
        	String query = sb.toString();        
        	if (filtreArrondissement)
        	{
        		// The string id is converted with the mapped identifier type of Arrondissement so
        		// it can be bound to the single ? placeholder; when that identifier is mapped as
        		// an integer, "12" becomes the integer 12.
        		Type idType = session.getSessionFactory().getClassMetadata(arrondissementClass).getIdentifierType();
        		result = session.find(query, idType.fromString(idArrondissement), idType);
        	}
        	else
        	{
        		result = find(query, session);
        	}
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
        return result;
	}
	
	
	/** 
	 * Return Vector of Object[] { idquartier, libquartier } for the quartiers
	 * on either side of the troncons of the voie, from am_troncon table.
	 * @param idVoie Integer
	 * @return Vector of quartiers.
	 */
    public Vector findQuartierByVoie(Integer idVoie) 
    {   
    	// Filled row by row and returned even on failure, so it may hold only the rows read before
    	// an error. The query built next has two selects, one on the left quartier and one on the
    	// right, each limited to the voie and the default commune from GlobalConst.PARAM_APPLI.
    	// union removes rows present in both, so a quartier lying on both sides appears once, and
    	// the whole result is sorted by libquartier.
    	Vector vctArrond = new Vector();
    	
        // Requete (select) des quartiers gauche et droit de la voie
       	String selectQuery = new StringBuffer()
       	.append("select distinct quartier.idquartier, quartier.libquartier from am_troncon troncon, am_quartier quartier where quartier.idquartier = troncon.idquartiergauche and troncon.idvoie = '")
		.append(idVoie)
		.append("' ")
		.append("and troncon.idcommune = '")
		.append(GlobalConst.PARAM_APPLI.getCommuneDefaut().getIdCommune())
		.append("' ")
		.append("union ")
		.append("select ")
		.append("distinct quartier.idquartier, ")
		.append("quartier.libquartier ")
		.append("from ")
		.append("am_troncon troncon, ")
		.append("am_quartier quartier ")
		.append("where ")
		.append("quartier.idquartier = troncon.idquartierdroit ")
		.append("and troncon.idvoie = '")
		.append(idVoie)
		.append("' ")
		.append("and troncon.idcommune = '")
		.append(GlobalConst.PARAM_APPLI.getCommuneDefaut().getIdCommune())
		.append("' ")
		.append(" order by libquartier ")
		.toString();
       	
        Session session = null; 
        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try
        {
        	// retrouve la session courante
            session = HibernateUtil.currentSession();
            //récupère la connection équivalentes à la session actuelle 
            con = session.connection();   
            // creation du PrepareStatement      
            ps = con.prepareStatement(selectQuery);
            // execution du select et recuperation du resultset 
            rs = ps.executeQuery();
            // parcours du resulset et récupération des valeurs
            while (rs.next()) 
            {
            	Object[] objArrond = new Object[2];
            	// getInt returns 0 for a SQL null idquartier.
            	objArrond[0] = new Integer(rs.getInt("idquartier"));
            	objArrond[1] = rs.getString("libquartier");
            	vctArrond.add(objArrond);
            }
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
                // The nested try/finally closes the statement even when closing the result set
                // throws.
                try
                {
                    if (rs != null) rs.close();
                }
                finally
                {
                    if (ps != null) ps.close();
                }
            }
            catch (Exception se)
            {
            	Trace.printErr(this, se.getMessage());
            	se.printStackTrace();
            }
            try
            {
                // The statement and result set are closed first, since they were opened on the
                // connection obtained from this session.
                HibernateUtil.closeSession();
            }
            catch (HibernateException he)
            {
            	Trace.printErr(this, he.getMessage());
            	he.printStackTrace();
            }
        }
        return vctArrond;
    }

}
