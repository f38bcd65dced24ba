/*
 * Finds callbacks requested on a given day, optionally narrowed to caller names that start with a
 * given prefix. It builds HQL on CallBack, binds the inputs as positional parameters, and closes
 * the HibernateUtil session afterwards.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseCallBackDAO;
import vdm.allomairie.metier.CallBack;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class CallBackDAO extends BaseCallBackDAO {
    
    /**
     * Retourne la liste des callbacks pour une date et un nom 
     * 
     * @return
     */
    public java.util.List findCallbackByCritere(String dateDemande, String nom) {
        List retour = null;
        String sql;
        Session s = null;
        try {
            s = HibernateUtil.currentSession();

            sql = new StringBuffer()
		.append("select call from ")
		.append(CallBack.class.getName())
		.append(" as call ")
		.append(" where to_date(call.")
		.append(CallBack.PROP_DATE_DEM)
		.append(",'dd/mm/yyyy')=to_date(?,'dd/mm/yyyy')")
		.toString();
	    
	    // An empty nom leaves out the name clause. A null nom throws NullPointerException here,
	    // which propagates to the caller after the finally block closes the session.
	    if (! nom.equals( "") )
		sql = new StringBuffer(String.valueOf(sql))
		    .append(" AND UPPER (call.")
		    .append(	CallBack.PROP_NOM_APPEL)
		    .append(	") like ?")
		    .toString();
	    // Results are ordered by the callback reference number.
	    sql = new StringBuffer(String.valueOf(sql))
		    .append(" order by call.")
		    .append(	CallBack.PROP_REF_NUM)
                .toString();
            // valeurs saisies passées en paramètres de la requête
            Query query = s.createQuery(sql);
            // Both sides go through to_date with the dd/mm/yyyy pattern, so dateDemande must be
            // written as day, month and four-digit year separated by slashes.
            query.setString(0, dateDemande);
            // Uses the same test as the clause above, so parameter 1 exists exactly when it is
            // bound. The upper-cased prefix plus % gives a case-insensitive prefix match: "ab"
            // becomes "AB%" and matches a stored "Abc".
            if (! nom.equals( "") )
                query.setString(1, nom.toUpperCase() + "%");
            retour = query.list();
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
        // Null after a HibernateException.
        return retour;
    }
    
}
