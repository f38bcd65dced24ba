/*
 * Lists every printer, ordered by label, as column projections rather than entities. Because four
 * values are selected, Hibernate returns each element as an Object[] holding, in order, printer
 * id, printer label, group id and group page count. A Hibernate failure is logged and leaves the
 * result null. The session is closed in finally in both cases.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseImprimanteDAO;
import vdm.allomairie.metier.Imprimante;
import vdm.allomairie.metier.ImprimanteRegroup;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class ImprimanteDAO extends BaseImprimanteDAO {

	public List findAllByLibelle() {
		List listImprimante = null;
		Session session = null;
		try {
			StringBuffer reqSql;
			session = HibernateUtil.currentSession();
			reqSql = new StringBuffer("select imprim.");
			reqSql.append(Imprimante.PROP_ID_IMPRIMANTE);
			reqSql.append(", imprim.");
			reqSql.append(Imprimante.PROP_LIB_IMPRIMANTE);
			reqSql.append(", imprim.");
			// The last two columns go through the printer's group association, so the query needs
			// the group table alongside the printer table.
			reqSql.append(Imprimante.PROP_IMPRIMANTE_REGROUP);
			reqSql.append(".");
			reqSql.append(ImprimanteRegroup.PROP_ID_IMPRIMANTE_REGROUP);
			reqSql.append(", imprim.");
			reqSql.append(Imprimante.PROP_IMPRIMANTE_REGROUP);
			reqSql.append(".");
			reqSql.append(ImprimanteRegroup.PROP_NB_PAGES);
			reqSql.append(" from ");
			reqSql.append(Imprimante.class.getName());
			reqSql.append(" as imprim ");
			reqSql.append(" order by imprim.");
			reqSql.append(Imprimante.PROP_LIB_IMPRIMANTE);
			// If this throws, listImprimante stays null and that null is what the method returns.
			listImprimante = find(reqSql.toString(), session);
		} catch (HibernateException ex) {
			Trace.printErr(this, ex.getMessage());
			ex.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException ex) {
				Trace.printErr(this, ex.getMessage());
				ex.printStackTrace();
			}
		}
		return listImprimante;

	}

}
