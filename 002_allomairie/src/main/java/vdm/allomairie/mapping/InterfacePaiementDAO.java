/*
 * Lists every payment interface, sorted by label, as column projections. Each element of the list
 * is an Object[] of id, label, interface URL and return URL, in the order they are selected. A
 * Hibernate failure is logged and leaves the result null. The session is closed in finally.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseInterfacePaiementDAO;
import vdm.allomairie.metier.InterfacePaiement;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class InterfacePaiementDAO extends BaseInterfacePaiementDAO {

	public List findAll() {
		List listInterfacePaiement = null;
		Session session = null;
		try {
			StringBuffer reqSql;
			session = HibernateUtil.currentSession();
			// Callers read the row arrays by position, so changing the order of these selected
			// columns changes what index 0 to 3 mean.
			reqSql = new StringBuffer("select interfacePaiement.");
			reqSql.append(InterfacePaiement.PROP_ID_INTERFACE_PAIEMENT);
			reqSql.append(", interfacePaiement.");
			reqSql.append(InterfacePaiement.PROP_LIB_INTERFACE_PAIEMENT);
			reqSql.append(", interfacePaiement.");
			reqSql.append(InterfacePaiement.PROP_URL_INTERFACE);
			reqSql.append(", interfacePaiement.");
			reqSql.append(InterfacePaiement.PROP_URL_RETOUR);
			reqSql.append(" from ");
			reqSql.append(InterfacePaiement.class.getName());
			reqSql.append(" as interfacePaiement");
			reqSql.append(" order by interfacePaiement.");
			reqSql.append(InterfacePaiement.PROP_LIB_INTERFACE_PAIEMENT);

			listInterfacePaiement = find(reqSql.toString(), session);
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

		return listInterfacePaiement;
	}

}
