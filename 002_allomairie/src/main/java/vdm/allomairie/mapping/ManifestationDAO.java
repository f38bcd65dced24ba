/*
 * Reads manifestations through HQL built from property constants and run by the inherited find on
 * the HibernateUtil session. One query lists every manifestation with its actif flag, sending
 * window and frequency. The other returns the id and frequency id of the manifestations that are
 * active and whose sending window includes the database's current time. Both close the session in
 * finally and return null on a HibernateException.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseManifestationDAO;
import vdm.allomairie.metier.Manifestation;
import vdm.allomairie.metier.StatFrequence;
import vdm.allomairie.metier.Statistique;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class ManifestationDAO extends BaseManifestationDAO {

    /**
     * Each row is an Object array in this order: id, label, actif flag, sending start, sending
     * end, frequency id, frequency label. Rows are sorted by the actif value first and the label
     * second.
     */
    public List findAll() {

        List liste = null;
        try {
            // récupère la session bdd
            Session session = HibernateUtil.currentSession();

            // requête où on récupère tout
            StringBuffer query = new StringBuffer("select manif.");
            query.append(Manifestation.PROP_ID_MANIFESTATION);
            query.append(", manif.");
            query.append(Manifestation.PROP_LIB_MANIFESTATION);
            query.append(", manif.");
            query.append(Manifestation.PROP_ACTIF);
            query.append(",manif.");
            query.append(Manifestation.PROP_DEBUT_ENVOI);
            query.append(",manif.");
            query.append(Manifestation.PROP_FIN_ENVOI);
            query.append(",manif.");
            // The frequency's id and label are read by navigating the frequency association from
            // the manifestation, not by a separate query.
            query.append(Manifestation.PROP_FREQUENCE);
            query.append(".");
            query.append(StatFrequence.PROP_ID_STAT_FREQUENCE);
            query.append(",manif.");
            query.append(Manifestation.PROP_FREQUENCE);
            query.append(".");
            query.append(StatFrequence.PROP_LIB_STAT_FREQUENCE);
            query.append(" from ");
            query.append(Manifestation.class.getName());
            query.append(" as manif ");
            query.append(" order by manif.");
            query.append(Manifestation.PROP_ACTIF);
            query.append(",manif.");
            query.append(Manifestation.PROP_LIB_MANIFESTATION);

            liste = find(query.toString(), session);
        } catch (HibernateException e) {
            Trace.printErr(this, e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                // fermeture de la session
                HibernateUtil.closeSession();
            } catch (HibernateException e1) {
                Trace.printErr(this, e1.getMessage());
                e1.printStackTrace();
            }
        }

        return liste;
    }

    /**
     * résultat [0]: idManifestation [1]: idStatFrequence
     * 
     * @return manifestations actives en cours d'envoi, ordonnées par id de fréquence
     */
    public List findActifsByFreqOrdre() {
        List liste = null;
        try {
            // récupère la session bdd
            Session session = HibernateUtil.currentSession();

            // requête sur les manifestations actives
            StringBuffer query = new StringBuffer("select manifestation.");
            query.append(Manifestation.PROP_ID_MANIFESTATION);
            query.append(",manifestation.");
            query.append(Manifestation.PROP_FREQUENCE);
            query.append(".");
            query.append(StatFrequence.PROP_ID_STAT_FREQUENCE);
            query.append(" from ");
            query.append(Manifestation.class.getName());
            query.append(" as manifestation ");
            query.append(" where manifestation.");
            query.append(Manifestation.PROP_ACTIF);
            // The flag value is appended as text, so the comparison uses whatever BooleanUtil.TRUE
            // renders as in a string.
            query.append("=").append(BooleanUtil.TRUE);

            // on rajoute les débuts et fin
            query.append(" and ( manifestation.");
            query.append(Manifestation.PROP_DEBUT_ENVOI);
            // sysdate is passed through unchanged to the database, so the current time is the
            // database server's clock, not the JVM's.
            query.append("<= sysdate ");
            query.append(" or manifestation.");
            query.append(Manifestation.PROP_DEBUT_ENVOI);
            // The parentheses keep the null test tied to this bound; without them, the or would
            // combine with the preceding and conditions and admit rows regardless of actif.
            query.append(" is null ) ");

            query.append(" and ( manifestation.");
            query.append(Manifestation.PROP_FIN_ENVOI);
            query.append(">= sysdate ");
            query.append(" or manifestation.");
            query.append(Manifestation.PROP_FIN_ENVOI);
            query.append(" is null ) ");

            // The ordering path starts with the property name held in Statistique.PROP_FREQUENCE
            // and ends with the frequency id.
            query.append(" order by manifestation.");
            query.append(Statistique.PROP_FREQUENCE);
            query.append(".");
            query.append(StatFrequence.PROP_ID_STAT_FREQUENCE);

            liste = find(query.toString(), session);
        } catch (HibernateException e) {
            // A failure leaves liste null, so callers must handle a null result.
            Trace.printErr(this, e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                // fermeture de la session
                HibernateUtil.closeSession();
            } catch (HibernateException e1) {
                Trace.printErr(this, e1.getMessage());
                e1.printStackTrace();
            }
        }
        return liste;
    }
}
