/*
 * Reads civilités ordered by libellé in two shapes: findAllByLibelle selects only the id, libellé
 * and abbreviated libellé, while findAll returns whole Civilite entities. Both run the inherited
 * find on a session from HibernateUtil, close it in finally, and return null when a
 * HibernateException occurs.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseCiviliteDAO;
import vdm.allomairie.metier.Civilite;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class CiviliteDAO extends BaseCiviliteDAO {
    
    /**
     * Retourne la liste de toutes les civilit√©es enregistrÈes ordonnÈes par libellÈ
     * 
     */
    public java.util.List findAllByLibelle() {
        List retour = null;
        String sql;
        Session s = null;
        try {	    
	    s = HibernateUtil.currentSession();
            
	    // Projects three properties instead of the entity, in the order id, libellé, abbreviated
	    // libellé, which is the position callers use to read each value.
	    sql = new StringBuffer()
            	    .append("select civ.")
            	    .append(Civilite.PROP_ID_CIVILITE)
            	    .append(",")
            	    .append(" civ.")
            	    .append(Civilite.PROP_LIB_CIVILITE)
            	    .append(", civ.")
            	    .append(Civilite.PROP_LIB_ABREG_CIVILITE)
            	    .append(" from ")
            	    .append(Civilite.class.getName())
            	    .append(" as civ")
            	    .append(" order by civ.")
            	    .append(Civilite.PROP_LIB_CIVILITE)	
            	    .toString();
	    
	    // find is inherited from the base DAO and runs on the session opened just above.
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
    
    /**
     * Retourne toutes les civilit√©s prÈsentea en base
     * @return
     */
    public java.util.List findAll() {
        List retour = null;
        String sql;
        Session s = null;
        try {
	    s = HibernateUtil.currentSession();
	    
	    // Selecting the alias civ itself yields Civilite objects, still ordered by libellé.
	    sql = new StringBuffer()
		.append("select civ from ")
		.append(Civilite.class.getName())
		.append(" as civ order by civ.")
		.append(Civilite.PROP_LIB_CIVILITE)	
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
}
