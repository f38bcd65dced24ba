/*
 * Lists SocieteBilleterie rows as id, label and actif, ordered by label, with one HQL query. The
 * query runs on a session from HibernateUtil, and finally closes that session.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseSocieteBilleterieDAO;
import vdm.allomairie.metier.SocieteBilleterie;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class SocieteBilleterieDAO extends BaseSocieteBilleterieDAO {

	/**
	 * Class.forName resolves this on the first call, and later calls reuse it.
	 */
	static Class  societeBilleterieClass;

	/**
	 * Each list element is an Object array of id, label and actif.
	 */
	public List findAll() {
		List lListe = null;
		Session s = null;
		try {
			s = HibernateUtil.currentSession();

			StringBuffer sPreparedQuery = new StringBuffer("select billet.");
			sPreparedQuery.append(SocieteBilleterie.PROP_ID_SOCIETE_BILLETERIE);
			sPreparedQuery.append(", billet.");
			sPreparedQuery.append(SocieteBilleterie.PROP_LIB_SOCIETE_BILLETERIE);
			sPreparedQuery.append(", billet.");
			sPreparedQuery.append(SocieteBilleterie.PROP_ACTIF);
			sPreparedQuery.append(" from ");

			Class societeBilleterieClassTmp;
			if (societeBilleterieClass == null) {
				try {
					societeBilleterieClassTmp = Class.forName(
									"vdm.allomairie.metier.SocieteBilleterie");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				societeBilleterieClass = societeBilleterieClassTmp;
			} else {
				societeBilleterieClassTmp = societeBilleterieClass;
			}
			sPreparedQuery.append(societeBilleterieClassTmp.getName());
			sPreparedQuery.append(" as billet ");

			sPreparedQuery.append(" order by billet.");
			sPreparedQuery.append(SocieteBilleterie.PROP_LIB_SOCIETE_BILLETERIE);
			lListe = find(sPreparedQuery.toString(), s);

		} catch (HibernateException ex) {

			// A HibernateException is only logged here. lListe stays null, so the method returns
			// null instead of throwing, and callers must handle a null list.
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
