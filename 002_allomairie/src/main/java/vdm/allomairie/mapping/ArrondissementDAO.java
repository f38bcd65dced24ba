/*
 * Looks up arrondissements in four ways: all of them, by exact libellé, by voie, and by commune.
 * The first two build HQL over the Arrondissement entity and run it through Hibernate. The last
 * two send raw SQL through the JDBC connection of the Hibernate session, turning each row into an
 * Object[] pair of Integer id and String libellé stored in a Vector. Every method takes its
 * session from HibernateUtil and calls HibernateUtil.closeSession in its finally block. Failures
 * are logged with Trace and a stack trace instead of being thrown.
 */
package vdm.allomairie.mapping;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;
import java.util.Vector;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseArrondissementDAO;
import vdm.allomairie.metier.Arrondissement;
import vdm.allomairie.util.GlobalConst;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class ArrondissementDAO extends BaseArrondissementDAO {
    
    /**
     * Retourne la liste de toutes les arrondissements enregistrées
     * 
     * @return
     */
    public java.util.List findAll() {

        List retour = null;
        String sql;
        Session s = null;
        try {
            s = HibernateUtil.currentSession();

            // Selects distinct id and libellé pairs rather than whole entities, sorted by libellé.
            // The property names come from the Arrondissement constants, so the HQL follows the
            // mapped property names.
            sql = new StringBuffer(String.valueOf("select distinct arrondissement."))
                .append(Arrondissement.PROP_ID_ARRONDISSEMENT)
                .append(", ")
                .append("arrondissement.")
                .append(Arrondissement.PROP_LIB_ARRONDISSEMENT)
                .append(" ")
                .append("from ")
                .append(Arrondissement.class.getName())
                .append(" as arrondissement ")
                .append("order by arrondissement.")
                .append(Arrondissement.PROP_LIB_ARRONDISSEMENT)
                .toString();

            // find is inherited from the base DAO and runs the query on the session just opened,
            // before the finally block closes it.
            retour = find(sql, s);
        } catch (Exception e) {
            Trace.printErr(this, e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                HibernateUtil.closeSession();
            } catch (HibernateException hex) {
                Trace.printErr(this, hex.getMessage());
                hex.printStackTrace();
            }
        }
        // Stays null if any exception was caught, so callers must tell a failure (null) apart from
        // an empty result.
        return retour;

    }
    
    
    /**
     * Retourne les arrondissement en fonction du nom de l'arrondissement 
     * 
     * @param libArrondissement
     * @return
     */
    public java.util.List findArrondissementByLib(String libArrondissement) {
        List retour = null;
        String sql;
        Session s = null;
        try {
            s = HibernateUtil.currentSession();

            // Compares the libellé with an equality test, so case and spacing must agree exactly.
            // Whole Arrondissement entities are returned, and several can come back if libellés
            // repeat.
            sql = new StringBuffer()
	        .append("select arrondissement from ")
	        .append(Arrondissement.class.getName())
	        .append(" as arrondissement ")
	        .append("where arrondissement.")
	        .append(Arrondissement.PROP_LIB_ARRONDISSEMENT)
	        .append(" = ? ")
	        .toString();

            Query query = s.createQuery(sql);
            // Hibernate positional parameters count from 0, unlike JDBC parameters, which count
            // from 1. Binding keeps the libellé out of the query text.
            query.setString(0, libArrondissement);
            retour = query.list();
        } catch (Exception ex) {
            Trace.printErr(this, ex.getMessage());
            ex.printStackTrace();
        } 
        finally {
            try {
                HibernateUtil.closeSession();
            } catch (HibernateException hex) {
                Trace.printErr(this, hex.getMessage());
                hex.printStackTrace();
            }
        }
        // Empty list when nothing matches, null when an exception was caught.
        return retour;
    }
    
    
    
    /**
     * Retourne la liste des arrondissements pour une voie donnée.
     * On depend donc des quartiers côtés gauche et droit.
     */
    public Vector findArrondissementByVoie(Integer idVoie) {
        Connection con;
        PreparedStatement ps = null;
        ResultSet rs = null;
        Session s = null;
        // Joins each tronçon of the voie to the quartier on its left side, then unions the same
        // join on its right side, both limited to the default commune from
        // GlobalConst.PARAM_APPLI. UNION drops duplicate rows. For example, if the left quartiers
        // lie in arrondissement 3 and the right ones in 3 and 5, the result has two rows, 3 then
        // 5, ordered by idarrondissement. The ids are written into the text between quotes.
        String selectQuery	= new StringBuffer()
	.append("select distinct quartier.idarrondissement, arrondissement.libarrondissement")
	.append(" from am_arrondissement arrondissement, am_troncon troncon, am_quartier quartier")
	.append(" where arrondissement.idarrondissement = quartier.idarrondissement")
	.append(" and quartier.idquartier = troncon.idquartiergauche")
	.append(" and troncon.idvoie = '")
	.append(idVoie)
	.append("' ")
	.append("and troncon.idcommune = '")
	.append(GlobalConst.PARAM_APPLI.getCommuneDefaut().getIdCommune())
	.append("' ")
	.append("union select ")
	.append("distinct quartier.idarrondissement, ")
	.append("arrondissement.libarrondissement ")
	.append("from ")
	.append("am_arrondissement arrondissement, ")
	.append("am_troncon troncon, ")
	.append("am_quartier quartier ")
	.append("where ")
	.append("arrondissement.idarrondissement = quartier.idarrondissement ")
	.append("and quartier.idquartier = troncon.idquartierdroit ")
	.append("and troncon.idvoie = '")
	.append(idVoie)
	.append("' ")
	.append("and troncon.idcommune = '")
	.append(GlobalConst.PARAM_APPLI.getCommuneDefaut().getIdCommune())
	.append("' ") 
	.append(" order by idarrondissement ")
	.toString();
        final Vector vctArrond		= new Vector();
        try {
            s = (Session) HibernateUtil.currentSession();
            con = s.connection();
            ps = con.prepareStatement(selectQuery);
            rs = ps.executeQuery();
            while (rs.next()) {
                final Object[] objArrond = new Object[2];
                // getInt yields 0 when idarrondissement is SQL NULL. Each row becomes a
                // two-element array with the id at index 0 and the libellé at index 1, and callers
                // read it by those positions.
                objArrond[0] = new Integer(rs.getInt("idarrondissement"));
                objArrond[1] = rs.getString("libarrondissement");
                vctArrond.add(objArrond);
            }
            rs.close();
            ps.close();
            // The finally block still runs after this return: it closes the result set and
            // statement again, then the session.
            return vctArrond;
        } catch (Exception ex) {
            Trace.printErr(this, ex.getMessage());
            ex.printStackTrace();
        } finally {
            try {
                if (rs != null) rs.close();
            } catch (Exception e) {
                Trace.printErr(this, e.getMessage());
            }
            try {
                if (ps != null) ps.close();
            } catch (Exception e) {
                Trace.printErr(this, e.getMessage());
            }
            try {
                HibernateUtil.closeSession();
            } catch (HibernateException hex) {
                Trace.printErr(this, hex.getMessage());
                hex.printStackTrace();
            }
        }
        // Reached only after a caught exception. It returns the rows added before the failure,
        // possibly none, so the result is never null.
        return vctArrond;
        
    }
    
    /**
     * Retourne la liste des arrondissements d'une commune donnée,
     * lue dans la vue V_ARRONDISSEMENT_PAR_COMMUNE.
     */
    public Vector findArrondissementByCommuneFromVue(Integer idCommune) {
        Connection con;
        PreparedStatement ps = null;
        ResultSet rs = null;
        Session s = null;
        // Reads the view V_ARRONDISSEMENT_PAR_COMMUNE, filtered by the commune id written between
        // quotes. DISTINCT removes repeated id and libellé pairs, and rows are ordered by id.
        String selectQuery	= new StringBuffer()
	        .append("select distinct idarrondissement, libarrondissement")
	        .append(" from V_ARRONDISSEMENT_PAR_COMMUNE where idcommune = '")
	        .append(idCommune)
	        .append("' ") 
	        .append("order by idarrondissement ")
	        .toString();
        final Vector vctArrond		= new Vector();
        try {
            s = (Session) HibernateUtil.currentSession();
            con = s.connection();
            ps = con.prepareStatement(selectQuery);
            rs = ps.executeQuery();
            while (rs.next()) {
                final Object[] objArrond = new Object[2];
                // Same Object[] layout as findArrondissementByVoie, id then libellé, so callers
                // can handle both results alike.
                objArrond[0] = new Integer(rs.getInt("idarrondissement"));
                objArrond[1] = rs.getString("libarrondissement");
                vctArrond.add(objArrond);
            }
            rs.close();
            ps.close();
            return vctArrond;
        } catch (Exception ex) {
            Trace.printErr(this, ex.getMessage());
            ex.printStackTrace();
        } finally {
            try {
                if (rs != null) rs.close();
            } catch (Exception e) {
                Trace.printErr(this, e.getMessage());
            }
            try {
                if (ps != null) ps.close();
            } catch (Exception e) {
                Trace.printErr(this, e.getMessage());
            }
            try {
                HibernateUtil.closeSession();
            } catch (HibernateException hex) {
                Trace.printErr(this, hex.getMessage());
                hex.printStackTrace();
            }
        }
        // After a caught exception the partly filled vector is returned; it is never null.
        return vctArrond;
        
    }
    
    
}
