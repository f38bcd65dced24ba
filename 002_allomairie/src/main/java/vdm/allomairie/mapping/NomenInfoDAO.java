/*
 * Fetches the NomenInfo history entries attached to a nomenclature, chosen by objet id and
 * probleme id, with the oldest creation date first. The HQL text is built by concatenation and run
 * on the current Hibernate session. The entity class is resolved once into the static metierClass,
 * and the session is closed in finally however the query ends.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseNomenInfoDAO;
import vdm.allomairie.metier.NomenInfo;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.Objet;
import vdm.allomairie.metier.Probleme;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class NomenInfoDAO extends BaseNomenInfoDAO
{
    /**
     * Holds the NomenInfo class after the first call so that later calls skip Class.forName.
     */
    static Class metierClass;

    public List findHistoByNomen(Integer idObjet,Integer idProbleme)
    {
        List liste = null;
        try
        {
            Session session = HibernateUtil.currentSession();
            StringBuffer buf = new StringBuffer();
            buf.append("select info ")
                .append("from ");

            Class metCls = metierClass;
            if(metCls == null) {
                try	        {
   			       metCls = Class.forName("vdm.allomairie.metier.NomenInfo");		    }
                catch(ClassNotFoundException ex)     {
   			            throw new NoClassDefFoundError(ex.getMessage());
   		    }
                metierClass = metCls;
            }
            // Here the nomenclature is a plain PROP_NOMENCLATURE property of the entity, not part
            // of its key, so the path is info, then nomenclature, then its id, then objet or
            // probleme. With no direction given, the order by sorts creation dates ascending. For
            // idObjet 3 and idProbleme 7 the filter ends in objet id =3 and probleme id =7.
            String requete = buf.append(metCls.getName())
                                .append(" as info")
                                .append(" where info.")
                                .append(NomenInfo.PROP_NOMENCLATURE)
                                .append(".")
                                .append(Nomenclature.PROP_ID)
                                .append(".objet.")
                                .append(Objet.PROP_ID_OBJET)
                                .append("=")
                                .append(idObjet)
                                .append(" and ")
                                .append("info.")
                                .append(NomenInfo.PROP_NOMENCLATURE)
                                .append(".")
                                .append(Nomenclature.PROP_ID)
                                .append(".probleme.")
                                .append(Probleme.PROP_ID_PROBLEME)
                                .append("=")
                                .append(idProbleme)
                                .append(" order by info.")
                                .append(NomenInfo.PROP_DT_CREATION)
                                .toString();

            liste = this.find(requete, session);

        }
        catch (HibernateException ex)
        {
            // Only the stack trace is printed here, with no Trace entry, and the method returns
            // null.
            ex.printStackTrace();
        }
        finally
        {
            try
            {
                // Closing in finally means the session never outlives the call, even when the
                // query fails.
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
