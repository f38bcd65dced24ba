/*
 * Reads intervenants through Hibernate by building HQL strings from the mapped class name and
 * property constants, then passing them to the inherited find together with the session from
 * HibernateUtil.currentSession. Both queries sort by label: one returns every intervenant as id
 * and label pairs, the other returns the entities not yet linked to a given service. Each method
 * closes the session in its finally block, and when the query throws, the error is traced and null
 * is returned instead of a list.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseIntervenantDAO;
import vdm.allomairie.metier.Intervenant;
import vdm.allomairie.metier.Service;
import vdm.allomairie.metier.ServiceIntervenant;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class IntervenantDAO extends BaseIntervenantDAO {

    /**
     * Selecting two properties makes each row an Object array holding the id and then the label,
     * and distinct drops repeated pairs.
     */
    public List findAll() {

        List liste = null;
        try {
            // récupère la session bdd
            Session session = HibernateUtil.currentSession();

            // req où on récup tout
            StringBuffer query = new StringBuffer("select distinct inter.");
            query.append(Intervenant.PROP_ID_INTERVENANT);
            query.append(", inter.");
            query.append(Intervenant.PROP_LIB_INTERVENANT);
            query.append(" from ");
            query.append(Intervenant.class.getName());
            query.append(" as inter order by inter.");
            query.append(Intervenant.PROP_LIB_INTERVENANT);

            liste = find(query.toString(), session);
        } catch (HibernateException e) {
            // A HibernateException leaves liste null, so callers get null rather than an empty
            // list.
            Trace.printErr(this, e.getMessage());
            e.printStackTrace();
        } finally {
            // Runs whether or not the query succeeded, and a failure while closing is only logged,
            // so it does not change the returned value.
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
     * Returns whole Intervenant entities that no ServiceIntervenant link ties to the service
     * idService, sorted by label. For example, with intervenants A, B and C and only B linked to
     * service 3, findIntervenantsRestant(3) yields A and C.
     */
    public List findIntervenantsRestant(Integer idService) {

        List liste = null;
        try {
            // récupère la session bdd
            Session session = HibernateUtil.currentSession();

            // req où on récup tout sauf
            StringBuffer query = new StringBuffer("select intervenant from ");

            query.append(Intervenant.class.getName());

            query.append(" as intervenant ");
            // The correlated subquery matches on both the service id and the outer intervenant's
            // id, so only a link to this particular service excludes an intervenant.
            query.append("where not exists ");
            query.append(" (select serv.");
            query.append(ServiceIntervenant.PROP_INTERVENANT);
            query.append(".");
            query.append(Intervenant.PROP_ID_INTERVENANT);
            query.append(" from ");
            query.append(ServiceIntervenant.class.getName());
            query.append(" serv ");
            query.append(" WHERE serv.");
            query.append(ServiceIntervenant.PROP_SERVICE);
            query.append(".");
            query.append(Service.PROP_ID_SERVICE);
            query.append("=");
            // The id is written into the HQL text itself rather than bound as a parameter.
            query.append(idService);
            query.append(" AND serv.");
            query.append(ServiceIntervenant.PROP_INTERVENANT);
            query.append(".");
            query.append(Intervenant.PROP_ID_INTERVENANT);
            query.append("=intervenant.");
            query.append(Intervenant.PROP_ID_INTERVENANT);
            query.append(")");
            query.append(" order by intervenant.");
            query.append(Intervenant.PROP_LIB_INTERVENANT);

            liste = find(query.toString(), session);
        } catch (Exception e) {
            // Unlike findAll, this catches any Exception, so a failure of any kind while building
            // or running the query also yields null.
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
