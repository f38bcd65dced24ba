/*
 * Lists all communes as distinct id and libellé pairs ordered by libellé through the inherited
 * find, closing the HibernateUtil session afterwards.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseCommuneDAO;
import vdm.allomairie.metier.Commune;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class CommuneDAO extends BaseCommuneDAO {
    
    /**
     * Retourne la liste de toutes les communes enregistrÈe
     * 
     */

    public java.util.List findAll() {
        List retour = null;
        String sql;
        Session s = null;
        try {
            s = HibernateUtil.currentSession();

            // DISTINCT keeps one row per id and libellé pair. The property names come from the
            // Commune constants.
            sql = new StringBuffer()
            	    .append("select distinct commune.")
            	    .append(Commune.PROP_ID_COMMUNE)
            	    .append(", commune.")
            	    .append(Commune.PROP_LIB_COMMUNE)
            	    .append(" from ")
            	    .append(Commune.class.getName())
            	    .append(" as commune ")
            	    .append("order by commune.")
            	    .append(Commune.PROP_LIB_COMMUNE)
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
        // Null when a HibernateException was caught, otherwise whatever find returned.
        return retour;
    }
}
