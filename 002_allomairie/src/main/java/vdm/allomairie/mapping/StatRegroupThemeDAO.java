/*
 * Reads StatRegroupTheme groupings: a sorted list of id, label and type label, and a single
 * grouping loaded with its nomenclatures. Both methods take the current session from HibernateUtil
 * and close it in finally, so the loader reads the nomenclatures collection before that point.
 * Errors are logged, and the methods then return null rather than throwing.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseStatRegroupThemeDAO;
import vdm.allomairie.metier.StatRegroupTheme;
import vdm.allomairie.metier.StatRegroupType;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class StatRegroupThemeDAO extends BaseStatRegroupThemeDAO {

	/**
	 * Class.forName fills this on the first call to findAllByLibelle, and later calls reuse it.
	 */
	static Class statRegroupThemeClass;

	public List findAllByLibelle() {
		List lListe = null;
		Session s = null;
		try {
			s = HibernateUtil.currentSession();

			StringBuffer sPreparedQuery = new StringBuffer("select stat.");
			sPreparedQuery.append(StatRegroupTheme.PROP_ID_STAT_REGROUP_THEME);
			sPreparedQuery.append(", stat.");
			sPreparedQuery.append(StatRegroupTheme.PROP_LIB_STAT_REGROUP_THEME);
			// The third column goes through the association to the StatRegroupType label. As an
			// implicit inner join, this leaves out themes that have no type.
			sPreparedQuery.append(",stat.");
			sPreparedQuery.append(StatRegroupTheme.PROP_STAT_REGROUP_TYPE);
			sPreparedQuery.append(".");
			sPreparedQuery.append(StatRegroupType.PROP_LIB_STAT_REGROUP_TYPE);
			sPreparedQuery.append(" from ");

			Class statRegroupClassTmp;
			if (statRegroupThemeClass == null) {
				try {
					statRegroupClassTmp = Class.forName(
									"vdm.allomairie.metier.StatRegroupTheme");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				statRegroupThemeClass = statRegroupClassTmp;
			} else {
				statRegroupClassTmp = statRegroupThemeClass;
			}
			sPreparedQuery.append(statRegroupClassTmp.getName());
			sPreparedQuery.append(" as stat ");

			// Sorts by type label first, then by theme label, so themes are grouped under their
			// type.
			sPreparedQuery.append(" order by stat.");
			sPreparedQuery.append(StatRegroupTheme.PROP_STAT_REGROUP_TYPE);
			sPreparedQuery.append(".");
			sPreparedQuery.append(StatRegroupType.PROP_LIB_STAT_REGROUP_TYPE);
			sPreparedQuery.append(",stat.");
			sPreparedQuery.append(StatRegroupTheme.PROP_LIB_STAT_REGROUP_THEME);
			
			lListe = find(sPreparedQuery.toString(), s);

		} catch (HibernateException ex) {

			// After this log, lListe is still null, and that is what the method returns.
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
	 * Returns the theme with id pId with its nomenclatures filled, or null if any Exception occurs
	 * during the load or the collection access.
	 */
	public StatRegroupTheme loadCompletById(Integer pId) {
		StatRegroupTheme lRegroup = new StatRegroupTheme();
		Session s = null;
		try {
			s = HibernateUtil.currentSession();

			lRegroup = load(pId, s);
			// charge la collection des nomenclatures avant la fermeture de la session
			lRegroup.getNomenclatures().isEmpty();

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
