/*
 * Lists Source id and label pairs, without duplicates and ordered by label, with one HQL query.
 * The query runs on a session from HibernateUtil, and finally closes that session.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseSourceDAO;
import vdm.allomairie.metier.Source;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class SourceDAO extends BaseSourceDAO {

	/**
	 * Class.forName resolves this on first use, and later calls reuse it.
	 */
	static Class sourceClass;

	public List findAll() {

		List lListe = null;
		Session s = null;
		try {
			s = HibernateUtil.currentSession();

			// distinct applies to the whole id and label pair, so identical pairs appear only once
			// in the result.
			StringBuffer sPreparedQuery = new StringBuffer("select distinct source.");
			sPreparedQuery.append(Source.PROP_ID_SOURCE);
			sPreparedQuery.append(", source.");
			sPreparedQuery.append(Source.PROP_LIB_SOURCE);
			sPreparedQuery.append(" from ");
			Class SourceClassTmp;
			if (sourceClass == null) {
				try {
					SourceClassTmp = Class.forName(
							"vdm.allomairie.metier.Source");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				sourceClass = SourceClassTmp;
			} else {
				SourceClassTmp = sourceClass;
			}

			sPreparedQuery.append(SourceClassTmp.getName());
			sPreparedQuery.append(" as source ");

			sPreparedQuery.append("order by");
			sPreparedQuery.append(" source.");
			sPreparedQuery.append(Source.PROP_LIB_SOURCE);
			lListe = find(sPreparedQuery.toString(), s);
		} catch (HibernateException ex) {

			// The error is logged and not rethrown, so the method then returns null.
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
