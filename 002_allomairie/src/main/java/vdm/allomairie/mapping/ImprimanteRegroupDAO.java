/*
 * Lists printer groups as Object[] rows of group id and page count. The query has no order by
 * clause, so the row order is whatever the database returns, whatever the method name says. A
 * Hibernate failure is logged and the method returns null. The session is closed in finally.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseImprimanteRegroupDAO;
import vdm.allomairie.metier.ImprimanteRegroup;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class ImprimanteRegroupDAO extends BaseImprimanteRegroupDAO {

	public List findAllByLibelle() {
		List listImprimanteRegroup = null;
		Session session = null;
		try {
			StringBuffer reqSql;
			session = HibernateUtil.currentSession();
			reqSql = new StringBuffer("select imprim.");
			reqSql.append(ImprimanteRegroup.PROP_ID_IMPRIMANTE_REGROUP);
			reqSql.append(", imprim.");
			reqSql.append(ImprimanteRegroup.PROP_NB_PAGES);
			reqSql.append(" from ");
			reqSql.append(ImprimanteRegroup.class.getName());
			reqSql.append(" as imprim ");
			listImprimanteRegroup = find(reqSql.toString(), session);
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
		return listImprimanteRegroup;

	}

}
