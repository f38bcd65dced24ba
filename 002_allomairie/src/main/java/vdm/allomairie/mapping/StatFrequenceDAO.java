/*
 * Lists StatFrequence id and label pairs with one HQL query. The query runs on a session from
 * HibernateUtil, and finally closes that session.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseStatFrequenceDAO;
import vdm.allomairie.metier.StatFrequence;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class StatFrequenceDAO extends BaseStatFrequenceDAO {

	/**
	 * Class.forName fills this on the first call, and every later call reuses it.
	 */
	static Class statFrequenceClass;

	public List findAllById() {
		List lListe = null;
		Session s = null;
		try {
			s = HibernateUtil.currentSession();

			// Each list element is an Object array holding the id and then the label.
			StringBuffer sPreparedQuery = new StringBuffer("select freq.");
			sPreparedQuery.append(StatFrequence.PROP_ID_STAT_FREQUENCE);
			sPreparedQuery.append(", freq.");
			sPreparedQuery.append(StatFrequence.PROP_LIB_STAT_FREQUENCE);
			sPreparedQuery.append(" from ");
			Class statFrequenceClassTmp;
			if (statFrequenceClass == null) {
				try {
					statFrequenceClassTmp = Class.forName(
									"vdm.allomairie.metier.StatFrequence");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				statFrequenceClass = statFrequenceClassTmp;
			} else {
				statFrequenceClassTmp = statFrequenceClass;
			}
			sPreparedQuery.append(statFrequenceClassTmp.getName());
			sPreparedQuery.append(" as freq ");

			sPreparedQuery.append(" order by freq.");
			// Results are sorted by id, so the list follows identifier order and not the
			// alphabetical order of the labels.
			sPreparedQuery.append(StatFrequence.PROP_ID_STAT_FREQUENCE);
			lListe = find(sPreparedQuery.toString(), s);

		} catch (HibernateException ex) {

			// A HibernateException is only logged here, and the method then returns null.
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
