/*
 * Reads StatRegroupService groupings: a sorted list of id, label and type label, and a single
 * grouping loaded together with its services. Both methods take the current session from
 * HibernateUtil and close it in finally, which is why the loader touches the services collection
 * while the session is still open. Errors are logged and turned into a null result rather than
 * thrown to the caller.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseStatRegroupServiceDAO;
import vdm.allomairie.metier.StatRegroupService;
import vdm.allomairie.metier.StatRegroupType;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class StatRegroupServiceDAO extends BaseStatRegroupServiceDAO {

	/**
	 * Class.forName fills this on the first call to findAllByLibelle, and later calls reuse it.
	 */
	static Class statRegroupServiceClass;

	public List findAllByLibelle() {
		List lListe = null;
		Session s = null;
		try {
			s = HibernateUtil.currentSession();

			StringBuffer sPreparedQuery = new StringBuffer("select stat.");
			sPreparedQuery.append(StatRegroupService.PROP_ID_STAT_REGROUP_SERVICE);
			sPreparedQuery.append(", stat.");
			sPreparedQuery.append(StatRegroupService.PROP_LIB_STAT_REGROUP_SERVICE);
			// The third column goes through the association to the StatRegroupType label. In HQL
			// this path is an implicit inner join, so a grouping without a type is not listed.
			sPreparedQuery.append(",stat.");
			sPreparedQuery.append(StatRegroupService.PROP_STAT_REGROUP_TYPE);
			sPreparedQuery.append(".");
			sPreparedQuery.append(StatRegroupType.PROP_LIB_STAT_REGROUP_TYPE);
			sPreparedQuery.append(" from ");

			Class statRegroupClassTmp;
			if (statRegroupServiceClass == null) {
				try {
					statRegroupClassTmp = Class.forName(
									"vdm.allomairie.metier.StatRegroupService");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				statRegroupServiceClass = statRegroupClassTmp;
			} else {
				statRegroupClassTmp = statRegroupServiceClass;
			}
			sPreparedQuery.append(statRegroupClassTmp.getName());
			sPreparedQuery.append(" as stat ");

			// Sorts first by type label, then by grouping label within each type.
			sPreparedQuery.append(" order by stat.");
			sPreparedQuery.append(StatRegroupService.PROP_STAT_REGROUP_TYPE);
			sPreparedQuery.append(".");
			sPreparedQuery.append(StatRegroupType.PROP_LIB_STAT_REGROUP_TYPE);
			sPreparedQuery.append(", stat.");
			sPreparedQuery.append(StatRegroupService.PROP_LIB_STAT_REGROUP_SERVICE);
			lListe = find(sPreparedQuery.toString(), s);

		} catch (HibernateException ex) {

			// The exception is swallowed, so the caller receives null and not an empty list.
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

	/**
	 * Returns the grouping with id pId with its services collection filled, or null when load or
	 * the collection access throws any Exception.
	 */
	public StatRegroupService loadCompletById(Integer pId) {
		StatRegroupService lRegroup = new StatRegroupService();
		Session s = null;
		try {
			s = HibernateUtil.currentSession();

			lRegroup = load(pId, s);
			// charge la collection des services avant la fermeture de la session
			lRegroup.getServices().isEmpty();

		} catch (Exception ex) {
			lRegroup = null;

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
		return lRegroup;
	}


}
