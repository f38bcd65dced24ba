/*
 * Reads every delai as scalar rows through an HQL query built from the Delai class name and run by
 * the inherited find on the current Hibernate session. The session is closed in a finally block,
 * and a HibernateException is logged and gives null.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.metier.Delai;
import vdm.allomairie.util.HibernateUtil;

public class DelaiDAO extends vdm.allomairie.mapping.base.BaseDelaiDAO {

	static java.lang.Class delaiClass = null;

	/**
	 * Méthode findAllByLibelle
	 * @return List
	 */
	public List findAllByLibelle() {
		List l = null;
		try {
			Session session = HibernateUtil.currentSession();
			StringBuffer b = new StringBuffer()
				.append("select delai.").append(Delai.PROP_ID_DELAI)
				.append(", delai.").append(Delai.PROP_LIB_DELAI)
				.append(", delai.").append(Delai.PROP_NB_MOIS)
				.append(", delai.").append(Delai.PROP_NB_JOUR)
				.append(", delai.").append(Delai.PROP_NB_HEURE)
				.append(" from ");
				
			java.lang.Class clazz = delaiClass;
			if (clazz == null) {
				try {
					clazz = Class.forName("vdm.allomairie.metier.Delai");
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.lang.NoClassDefFoundError(e.getMessage());
				}
				delaiClass = clazz;
			}
			// Sorted by months, then days, then hours, so 0 months 40 days comes before 1 month 0
			// days. Each row holds id, label, months, days and hours in that order.
			l = this.find(b.append(clazz.getName()).append(" as delai order by delai.")
				.append(Delai.PROP_NB_MOIS).append(", delai.").append(Delai.PROP_NB_JOUR).append(", delai.").append(Delai.PROP_NB_HEURE)
				.toString(), session);
		} catch (HibernateException e) {
			vdm.framework.util.Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				vdm.framework.util.Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
		}
		return l;
	}

}
