/*
 * Lists the nomenclature themes as id and label pairs sorted by label, opening a session for the
 * query and closing it before returning.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.metier.NomenTheme;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

/**
 *
 * Class DataAcessObject NomenThemeDAO 
 *  
 */
public class NomenThemeDAO extends vdm.allomairie.mapping.base.BaseNomenThemeDAO {

	/**
	 * Constructeur de la classe
	 */
	public NomenThemeDAO() {
		super();
	}

	/**
	* findAll<p>
	* Surcharge de findAll<p>
	* Récupère tous les thèmes de la nomenclature<br>
	*/
	public List findAll() {
		List sol = null;
		try {
			// The query runs on the session obtained here; closeSession in the finally block is
			// called whether find succeeds or throws.
			Session sess = HibernateUtil.currentSession();
			// Each row is an Object array holding the id, then the label; distinct drops identical
			// pairs.
			sol = find(new StringBuffer("select distinct theme.").append(NomenTheme.PROP_ID_NOMEN_THEME).append(", theme.").append(NomenTheme.PROP_LIB_NOMEN_THEME).append(
					" from ").append(NomenTheme.class.getName()).append(" as theme").append(" order by theme.").append(NomenTheme.PROP_LIB_NOMEN_THEME).
				  toString(),
				 sess);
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
		// Null, not an empty list, when a HibernateException was caught and logged.
		return sol;
	}

}
