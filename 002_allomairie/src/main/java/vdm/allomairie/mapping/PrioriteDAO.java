/*
 * Lists every priority as id, label and colour, sorted by id, from one query run on a session that
 * is closed before returning.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.metier.Priorite;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

/**
 *
 * Class DataAcessObject PrioriteDAO 
 *  
 */
public class PrioriteDAO extends vdm.allomairie.mapping.base.BasePrioriteDAO {

	/**
	 * Constructeur de la classe
	 */
	public PrioriteDAO() {
		super();
	}

	/**
	* findAllByLibelle<p>
	* Surcharge de findAll<p>
	* Récupère toutes les priorités<br>
	*/
	public List findAllByLibelle() {
		List sol = null;
		try {
			Session sess = HibernateUtil.currentSession();
			// Ordering is by id, not by label, so the list follows the priority ids.
			sol =
				find(new StringBuffer("select prio.").
					append(Priorite.PROP_ID_PRIORITE).append(", prio.").
					append(Priorite.PROP_LIB_PRIORITE).append(", prio.").
					append(Priorite.PROP_COULEUR).
					append(" from ").append(
					Priorite.class.getName()).append(" as prio").
					append(" order by prio.").append(Priorite.PROP_ID_PRIORITE).toString(),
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
		// Null when a HibernateException was caught and logged; other exceptions propagate after
		// the session is closed.
		return sol;
	}

}
