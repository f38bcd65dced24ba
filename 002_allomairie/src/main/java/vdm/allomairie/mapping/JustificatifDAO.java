/*
 * Looks up justificatifs and their links to agendas and manifestations with HQL assembled from
 * class names and property constants, run through the inherited find on the session from
 * HibernateUtil. One method lists all justificatifs as id and label pairs, one lists the agenda
 * link entities of an agenda, and two list the justificatifs not yet linked to a given agenda or
 * manifestation. The link classes are reached through the identifier property named by PROP_ID,
 * followed by the literal agenda, manifestation or justificatif segment. Every method closes the
 * session in finally and returns null when the query throws a HibernateException.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseJustificatifDAO;
import vdm.allomairie.metier.Agenda;
import vdm.allomairie.metier.AgendaJustificatif;
import vdm.allomairie.metier.InterfaceCategorie;
import vdm.allomairie.metier.Justificatif;
import vdm.allomairie.metier.Manifestation;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class JustificatifDAO extends BaseJustificatifDAO {

    /**
     * Each row is an Object array holding the id and then the label, ordered by label, with no
     * distinct clause.
     */
    public List findAll() {

        List liste = null;
        try {
            // récupère la session bdd
            Session session = HibernateUtil.currentSession();

            // requête où on récupère tout
            StringBuffer query = new StringBuffer("select just.");
            query.append(Justificatif.PROP_ID_JUSTIFICATIF);
            query.append(", just.");
            query.append(Justificatif.PROP_LIB_JUSTIFICATIF);
            query.append(" from ");
            query.append(Justificatif.class.getName());
            query.append(" as just order by just.");
            query.append(Justificatif.PROP_LIB_JUSTIFICATIF);

            liste = find(query.toString(), session);
        } catch (HibernateException e) {
            // On failure liste stays null, and that null is what the caller receives.
            Trace.printErr(this, e.getMessage());
            e.printStackTrace();
        } finally {
            // Closing happens even after a failed query, and an error while closing is only
            // traced.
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
     * @param idAgenda
     * @return les justificatifs non rattachés à l'agenda
     */
    public List findJustificatifRestant(Integer idAgenda) {
        List liste = null;
        try {
            // récupère la session bdd
            Session session = HibernateUtil.currentSession();

            // req où on récup tout sauf
            StringBuffer query = new StringBuffer("select justificatif from ");

            query.append(Justificatif.class.getName());

            query.append(" as justificatif ");
            // The subquery's select list only gives not exists something to test; its WHERE
            // clause, which correlates on the outer justificatif's id, decides which rows are
            // kept.
            query.append("where not exists ");
            query.append(" (select agendaJustificatif.");
            query.append(AgendaJustificatif.PROP_ID);
            query.append(".justificatif.");
            query.append(Justificatif.PROP_ID_JUSTIFICATIF);
            query.append(" from ");
            query.append(AgendaJustificatif.class.getName());
            query.append(" as agendaJustificatif ");
            query.append(" WHERE agendaJustificatif.");
            query.append(AgendaJustificatif.PROP_ID);
            query.append(".agenda.");
            query.append(Agenda.PROP_ID_AGENDA);
            query.append("=");
            // idAgenda is concatenated into the query text rather than bound as a parameter.
            query.append(idAgenda);
            query.append(" and agendaJustificatif.");
            query.append(AgendaJustificatif.PROP_ID);
            query.append(".justificatif.");
            query.append(Justificatif.PROP_ID_JUSTIFICATIF);
            query.append("=justificatif.");
            query.append(Justificatif.PROP_ID_JUSTIFICATIF);
            query.append(")");
            query.append(" order by justificatif.");
            query.append(Justificatif.PROP_LIB_JUSTIFICATIF);

            liste = find(query.toString(), session);
        } catch (Exception e) {
            // Catching Exception here means any failure, not only a Hibernate one, leads to a null
            // result.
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
     * @param idAgenda
     * @return les liens agenda-justificatif de l'agenda
     */
    public List findAllByIdAgenda(Integer idAgenda) {
        List liste = null;
        try {
            // récupère la session bdd
            Session session = HibernateUtil.currentSession();

            // requête par agenda
            StringBuffer query = new StringBuffer("select agendaJustificatif ");
            query.append(" from ");
            query.append(AgendaJustificatif.class.getName());
            query.append(" as agendaJustificatif ");
            query.append(" where agendaJustificatif.");
            query.append(AgendaJustificatif.PROP_ID);
            query.append(".agenda.");
            query.append(Agenda.PROP_ID_AGENDA);
            query.append("=");
            query.append(idAgenda);

            liste = find(query.toString(), session);
        } catch (HibernateException e) {
            // A HibernateException is traced and leaves the result null.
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
     * Uses the same anti-join as findJustificatifRestant, but against InterfaceCategorie links: it
     * keeps the justificatifs with no link to the manifestation idManifestation and orders them by
     * label.
     */
    public List findJustificatifRestantByIdManifestation(Integer idManifestation) {

        List liste = null;
        try {
            // récupère la session bdd
            Session session = HibernateUtil.currentSession();

            // req où on récup tout sauf
            StringBuffer query = new StringBuffer("select justificatif from ");

            query.append(Justificatif.class.getName());

            query.append(" as justificatif ");
            query.append("where not exists ");
            // The manifestation part of the InterfaceCategorie identifier is compared with
            // idManifestation, and its justificatif part with the outer row's id.
            query.append(" (select interfaceCategorie.");
            query.append(InterfaceCategorie.PROP_ID);
            query.append(".justificatif.");
            query.append(Justificatif.PROP_ID_JUSTIFICATIF);
            query.append(" from ");
            query.append(InterfaceCategorie.class.getName());
            query.append(" as interfaceCategorie ");
            query.append(" WHERE interfaceCategorie.");
            query.append(InterfaceCategorie.PROP_ID);
            query.append(".manifestation.");
            query.append(Manifestation.PROP_ID_MANIFESTATION);
            query.append("=");
            query.append(idManifestation);
            query.append(" and interfaceCategorie.");
            query.append(InterfaceCategorie.PROP_ID);
            query.append(".justificatif.");
            query.append(Justificatif.PROP_ID_JUSTIFICATIF);
            query.append("=justificatif.");
            query.append(Justificatif.PROP_ID_JUSTIFICATIF);
            query.append(")");
            query.append(" order by justificatif.");
            query.append(Justificatif.PROP_LIB_JUSTIFICATIF);

            liste = find(query.toString(), session);
        } catch (Exception e) {
            // Any exception yields null here too, as in findJustificatifRestant.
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
