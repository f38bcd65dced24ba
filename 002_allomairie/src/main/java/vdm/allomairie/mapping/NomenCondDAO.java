/*
 * Reads and replaces NomenCond rows for a nomenclature, identified by an objet id and a probleme
 * id reached through the composite key. updateCond swaps one row for another inside one
 * transaction. findCondByNomen builds HQL that goes through id.nomenclature to the objet and
 * probleme and sorts by the key's ordre field. Both methods use the current Hibernate session from
 * HibernateUtil and close it in finally, and the entity class for the query is looked up once and
 * cached in metierClass.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import net.sf.hibernate.Transaction;

import vdm.allomairie.mapping.base.BaseNomenCondDAO;
import vdm.allomairie.metier.NomenCond;
import vdm.allomairie.metier.NomenCondPK;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.Objet;
import vdm.allomairie.metier.Probleme;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class NomenCondDAO extends BaseNomenCondDAO
{
    static Class metierClass;

    /**
     * Deletes the row keyed by ancienCond and then saves nouvelleCond on the same session,
     * committing only when both succeed. Any failure rolls back the open transaction and is
     * rethrown to the caller after the session is closed.
     */
    public void updateCond(NomenCondPK ancienCond,NomenCond nouvelleCond) throws Exception
    {
        Transaction tx = null;
        Session session = null;

        try
        {
            session = HibernateUtil.currentSession();
            tx = session.beginTransaction();

            delete(ancienCond,session);
            save(nouvelleCond,session);
            this.commitTransaction(tx);
        }
        catch(Exception ex)
        {
            // tx is still null when currentSession or beginTransaction itself failed; in that case
            // there is nothing to roll back.
            if(tx != null)
                tx.rollback();
            throw ex;
        }
        finally
        {
            try
            {
                HibernateUtil.closeSession();
            }
            catch(HibernateException ex1)
            {
                Trace.printErr(this,ex1.getMessage());
                ex1.printStackTrace();
            }
        }
    }

    /**
     * Returns the NomenCond rows whose nomenclature matches both ids, sorted by ordre, or null
     * when anything throws. The ids are written into the query text as literals: for idObjet 3 and
     * idProbleme 7 the where clause tests the objet id =3 and the probleme id =7. A null id is
     * appended as the text null.
     */
    public List findCondByNomen(Integer idObjet,Integer idProbleme)
    {
            List liste = null;
             try
             {
                 Session session = HibernateUtil.currentSession();

                 StringBuffer buf = new StringBuffer();
                 buf.append("select cond ")
                    .append("from ");

                Class metCls = metierClass;
                if(metCls == null) {
                    try	        {
                               metCls = Class.forName("vdm.allomairie.metier.NomenCond");		    }
                    catch(ClassNotFoundException ex)     {
                                    // NoClassDefFoundError is an Error, not an Exception, so the
                                    // catch below does not take it; it propagates after finally
                                    // has closed the session.
                                    throw new NoClassDefFoundError(ex.getMessage());
                            }
                    metierClass = metCls;
                }
                String requete = buf.append(metCls.getName())
                                    .append(" as cond ")
                                    .append(" where cond.")
                                    .append(NomenCond.PROP_ID)
                                    .append(".nomenclature.")
                                    .append(Nomenclature.PROP_ID)
                                    .append(".objet.")
                                    .append(Objet.PROP_ID_OBJET)
                                    .append("=")
                                    .append(idObjet)
                                    .append(" and ")
                                    .append("cond.")
                                    .append(NomenCond.PROP_ID)
                                    .append(".nomenclature.")
                                    .append(Nomenclature.PROP_ID)
                                    .append(".probleme.")
                                    .append(Probleme.PROP_ID_PROBLEME)
                                    .append("=")
                                    .append(idProbleme)
                                    .append(" order by cond.")
                                    .append(NomenCond.PROP_ID)
                                    .append(".ordre")
                                    .toString();

                 liste = this.find(requete, session);
             }
             catch(Exception ex)
             {
                 // Every Exception, Hibernate or runtime, is logged here and liste stays null.
                 Trace.printErr(this,ex.getMessage());
                 ex.printStackTrace();
             }
             finally
             {
                 try
                 {
                     HibernateUtil.closeSession();
                 }
                 catch (HibernateException ex1)
                 {
                     Trace.printErr(this,ex1.getMessage());
                     ex1.printStackTrace();
                 }
             }
             return liste;

    }
}
