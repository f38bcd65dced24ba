/*
 * Returns the web sites linked to the nomenclature identified by an objet id and a probleme id,
 * sorted by site label. The HQL selects the PROP_SITE_WEB property of each NomenSiteWeb rather
 * than the link row itself. It runs through the inherited find on the current Hibernate session,
 * which is then closed in finally, and the entity class is resolved once and kept in metierClass.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseNomenSiteWebDAO;
import vdm.allomairie.metier.NomenSiteWeb;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.Objet;
import vdm.allomairie.metier.Probleme;
import vdm.allomairie.metier.SiteWeb;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class NomenSiteWebDAO extends BaseNomenSiteWebDAO
{
    /**
     * Filled by Class.forName on the first call and reused by every later call on any instance.
     */
    static Class metierClass;

    public List findSiteWebByNomen(Integer idObjet, Integer idProbleme)
    {
        List liste = null;

        try
        {
            Session session = HibernateUtil.currentSession();

            StringBuffer buf = new StringBuffer();
            // Selecting site.PROP_SITE_WEB makes each list element that property's value instead
            // of a NomenSiteWeb.
            buf.append("select site.")
                .append(NomenSiteWeb.PROP_SITE_WEB)
                .append(" from ");

            Class metCls = metierClass;
            if(metCls == null) {
                try	        {
                           metCls = Class.forName("vdm.allomairie.metier.NomenSiteWeb");		    }
                catch(ClassNotFoundException ex)     {
                                throw new NoClassDefFoundError(ex.getMessage());
                        }
                metierClass = metCls;
            }
            // Here the nomenclature sits in the composite key (site.PROP_ID.nomenclature), and
            // sorting goes through the key's siteWeb to SiteWeb.PROP_LIB_SITE_WEB. For idObjet 2
            // and idProbleme 5 the filter reads objet id =2 AND probleme id =5, with the ids
            // written into the text.
            String requete = buf.append(metCls.getName())
                                .append(" as site ")
                                .append("where site.")
                                .append(NomenSiteWeb.PROP_ID)
                                .append(".nomenclature.")
                                .append(Nomenclature.PROP_ID)
                                .append(".objet.")
                                .append(Objet.PROP_ID_OBJET)
                                .append("=")
                                .append(idObjet)
                                .append(" AND ")
                                .append("site.")
                                .append(NomenSiteWeb.PROP_ID)
                                .append(".nomenclature.")
                                .append(Nomenclature.PROP_ID)
                                .append(".probleme.")
                                .append(Probleme.PROP_ID_PROBLEME)
                                .append("=")
                                .append(idProbleme)
                                .append(" order by site.")
                                .append(NomenSiteWeb.PROP_ID)
                                .append(".siteWeb.")
                                .append(SiteWeb.PROP_LIB_SITE_WEB)
                                .toString();

                liste = this.find(requete, session);
        }
        catch (Exception ex)
        {
            // catch (Exception) covers Hibernate and runtime failures alike; they are logged
            // through Trace and liste stays null.
            Trace.printErr(this,ex.getMessage());
            ex.printStackTrace();
        }
        finally
        {
            try
            {
                // Runs after either outcome, so the session is released before the list or null is
                // returned.
                HibernateUtil.closeSession();
            }
            catch (HibernateException ex2)
            {
                Trace.printErr(this,ex2.getMessage());
                ex2.printStackTrace();
            }
        }
        return liste;
    }
}
