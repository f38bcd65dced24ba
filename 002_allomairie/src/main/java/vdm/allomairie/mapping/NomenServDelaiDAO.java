/*
 * Lists the NomenServDelai rows of the nomenclature that matches an objet id and a probleme id,
 * sorted by the label of their Delai. The HQL is built by concatenation, with the entity class
 * resolved once into metierClass. It runs through the inherited find on the current Hibernate
 * session, and the session is closed in finally.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseNomenServDelaiDAO;
import vdm.allomairie.metier.Delai;
import vdm.allomairie.metier.NomenServDelai;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.Objet;
import vdm.allomairie.metier.Probleme;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class NomenServDelaiDAO extends BaseNomenServDelaiDAO
{
    /**
     * Set by Class.forName on the first call and reused afterwards. It belongs to this DAO class
     * alone, because each DAO declares its own static field.
     */
    static Class metierClass;


    public List findServDelaiByNomen(Integer idObjet,Integer idProbleme)
    {
        List liste = null;
        try
        {
            Session session = HibernateUtil.currentSession();
            StringBuffer buf = new StringBuffer();
            buf.append("select serv ")
               .append("from ");

            Class metCls = metierClass;
            if(metCls == null) {
                try	        {
                           metCls = Class.forName("vdm.allomairie.metier.NomenServDelai");		    }
                catch(ClassNotFoundException ex)     {
                                throw new NoClassDefFoundError(ex.getMessage());
                        }
                metierClass = metCls;
            }
            // The nomenclature sits inside the composite key, so the path goes through
            // serv.PROP_ID.nomenclature before reaching objet and probleme. The ordering goes
            // through PROP_DELAI to Delai.PROP_LIB_DELAI, so rows sort by the text label of the
            // linked delay. For idObjet 4 and idProbleme 9 the filter is objet id =4 and probleme
            // id =9.
            String requete = buf.append(metCls.getName())
                                .append(" as serv")
                                .append(" where serv.")
                                .append(NomenServDelai.PROP_ID)
                                .append(".nomenclature.")
                                .append(Nomenclature.PROP_ID)
                                .append(".objet.")
                                .append(Objet.PROP_ID_OBJET)
                                .append("=")
                                .append(idObjet)
                                .append(" and ")
                                .append("serv.")
                                .append(NomenServDelai.PROP_ID)
                                .append(".nomenclature.")
                                .append(Nomenclature.PROP_ID)
                                .append(".probleme.")
                                .append(Probleme.PROP_ID_PROBLEME)
                                .append("=")
                                .append(idProbleme)
                                .append(" order by serv.")
                                .append(NomenServDelai.PROP_DELAI)
                                .append(".")
                                .append(Delai.PROP_LIB_DELAI)
                                .toString();

            liste = this.find(requete, session);

        }
        catch (HibernateException ex)
        {
            // A Hibernate failure prints a stack trace and leaves liste null, which is what the
            // caller receives.
            ex.printStackTrace();
        }
        finally
        {
            try
            {
                // A failure to close is logged but not rethrown, so it does not replace the list
                // already obtained.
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
