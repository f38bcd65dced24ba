/*
 * Lists StatRegroupType id and label pairs ordered by label with one HQL query. The query runs on
 * a session from HibernateUtil, and finally closes that session.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseStatRegroupTypeDAO;
import vdm.allomairie.metier.StatRegroupType;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class StatRegroupTypeDAO extends BaseStatRegroupTypeDAO {

	/**
	 * Class.forName resolves this on the first call, and later calls reuse it.
	 */
	static Class statRegroupTypeClass;

	public List findAllByLibelle() {
		List lListe = null;
		Session s = null;
		try {
			s = HibernateUtil.currentSession();

			// Each list element is an Object array holding the id and then the label.
			StringBuffer sPreparedQuery = new StringBuffer("select stat.");
			sPreparedQuery.append(StatRegroupType.PROP_ID_STAT_REGROUP_TYPE);
			sPreparedQuery.append(", stat.");
			sPreparedQuery.append(StatRegroupType.PROP_LIB_STAT_REGROUP_TYPE);
			sPreparedQuery.append(" from ");

			Class statRegroupTypeClassTmp;
			if (statRegroupTypeClass == null) {
				try {
					statRegroupTypeClassTmp = Class.forName(
									"vdm.allomairie.metier.StatRegroupType");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				statRegroupTypeClass = statRegroupTypeClassTmp;
			} else {
				statRegroupTypeClassTmp = statRegroupTypeClass;
			}
			sPreparedQuery.append(statRegroupTypeClassTmp.getName());
			sPreparedQuery.append(" as stat ");

			// Sorts alphabetically by label, the same key the grouping DAOs sort on first.
			sPreparedQuery.append("order by stat.");
			sPreparedQuery.append(StatRegroupType.PROP_LIB_STAT_REGROUP_TYPE);
			lListe = find(sPreparedQuery.toString(), s);

		} catch (HibernateException ex) {

			// A HibernateException is logged and not rethrown, so callers get null in place of a
			// list.
			Trace.printErr(this, ex.getMessage());
			ex.printStackTrace();

		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException ex1) {
				Trace.printErr(this, ex1.getMessage());
				ex1.printStackTrace();
			}
		}
		return lListe;
	}

}
