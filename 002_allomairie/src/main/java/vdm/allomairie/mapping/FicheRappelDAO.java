/*
 * Reads and validates the callback records (FicheRappel) of a fiche through Hibernate, using the
 * session returned by HibernateUtil.currentSession. getRappel builds one HQL query that reaches a
 * callback either through its FicheAppelant or through its direct fiche link, and returns the
 * matches ordered by creation date. validerRappel loads a single callback and stamps it with the
 * current date and the validating user inside a transaction. Both methods call
 * HibernateUtil.closeSession in a finally block, on success and on failure alike.
 */
package vdm.allomairie.mapping;

import java.util.Date;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import net.sf.hibernate.Transaction;

import vdm.allomairie.mapping.base.BaseFicheRappelDAO;
import vdm.allomairie.metier.Appelant;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheAppelant;
import vdm.allomairie.metier.FicheRappel;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class FicheRappelDAO extends BaseFicheRappelDAO {

    public FicheRappelDAO() {
    }

    /**
     * retourne les rappels éventuels pour une fiche, triés par date de création
     *
     * @param in_NumeroFiche
     * @return List de FicheRappel
     */
    public List getRappel(Integer in_NumeroFiche) {
        // Stays null when the query throws a HibernateException, so callers receive null rather
        // than an empty list on failure.
        List btf = null;
        try {
            Session session = HibernateUtil.currentSession();

            // Two disjoint branches pick the callbacks. When the linked appelant's appelantType is
            // non-null, the fiche is reached through the FicheAppelant id. When it is null, the
            // fiche is reached through the callback's own fiche property. The fiche number is
            // concatenated as text, so 42 becomes "=42" in both branches.
            String clause = "select rappel from " 
            				+ FicheRappel.class.getName()
                                        + " as rappel "
                                        + "where ("
                                        + "rappel."
                                        + FicheRappel.PROP_FICHE_APPELANT
                                        + "."
                                        + FicheAppelant.PROP_ID
                                        + ".fiche."
                                        + Fiche.PROP_NUM_FICHE
                                        + "="
                                        + in_NumeroFiche
                                        + " and "
                                        + "rappel."
                                        + FicheRappel.PROP_FICHE_APPELANT
                                        + "."
                                        + FicheAppelant.PROP_ID
                                        + ".appelant."
                                        + Appelant.PROP_ID
                                        + ".appelantType is not null) or ("
                                        + "rappel."
                                        + FicheRappel.PROP_FICHE
                                        + "."
                                        + Fiche.PROP_NUM_FICHE
                                        + "="
                                        + in_NumeroFiche
                                        + " and "
                                        + "rappel."
                                        + FicheRappel.PROP_FICHE_APPELANT
                                        + "."
                                        + FicheAppelant.PROP_ID
                                        + ".appelant."
                                        + Appelant.PROP_ID
                                        + ".appelantType is null) "
                                        + "order by rappel."
                                        + FicheRappel.PROP_DT_CREATION;
            // Runs the query on the session opened above rather than letting the base class choose
            // one.
            btf = this.find(clause,session);
            
        } catch (HibernateException e) {
            // The exception is logged and swallowed, so execution falls through to the finally
            // block and then returns null.
            Trace.printErr(this, e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                // Runs after both success and failure, so any list handed back was read through a
                // session that this method has already closed.
                HibernateUtil.closeSession();
            } catch (HibernateException e) {
                Trace.printErr(this, e.getMessage());
                e.printStackTrace();
            }
        }
        return btf;
    }

    /**
     * valide un rappel en date du jour
     *
     * @param in_NumFicheRappel identifiant de la table de rappel
     * @param in_Utilisateur utilisateur en cours (validateur du rappel)
     */

    public void validerRappel(Integer in_NumFicheRappel, Utilisateur in_Utilisateur) {
        Transaction tx = null;
        try {
            Session session = HibernateUtil.currentSession();
            tx = session.beginTransaction();
            // The caller supplies the callback's primary key, which is the identifier of the
            // callback table and not the fiche number.
            FicheRappel fr = (FicheRappel) this.load(in_NumFicheRappel,session);
            // The full current timestamp is stored, including the time of day and not just the
            // date.
            fr.setDtModif(new Date());
            fr.setModificateur(in_Utilisateur);
            this.saveOrUpdate(fr,session);
            // The commit happens only after both fields are set. A HibernateException is logged,
            // the transaction is rolled back and the error is rethrown to the caller.
            tx.commit();
        } catch (HibernateException e) {
            Trace.printErr(this, e.getMessage());
            e.printStackTrace();
            if (tx != null) {
                try {
                    // A failure during rollback is only logged, and the original exception is
                    // still the one wrapped and thrown below.
                    tx.rollback();
                } catch (HibernateException re) {
                    Trace.printErr(this, re.getMessage());
                }
            }
            throw new RuntimeException(e);
        } finally {
            try {
                HibernateUtil.closeSession();
            } catch (HibernateException e) {
                Trace.printErr(this, e.getMessage());
                e.printStackTrace();
            }
        }
    }
}
