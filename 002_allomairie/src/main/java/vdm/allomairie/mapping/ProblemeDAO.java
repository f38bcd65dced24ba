/*
 * Lists all problems as id and label pairs sorted by label, through one query on a session that is
 * closed before returning.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.metier.Probleme;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

/**
 *
 * Class DataAcessObject ProblemeDAO 
 *  
 */
public class ProblemeDAO extends vdm.allomairie.mapping.base.BaseProblemeDAO {

	/**
	 * Constructeur de la classe
	 */
	public ProblemeDAO() {
		super();
	}
	
	/**
	* Surcharge de findAll<p>
	* Récupère tous les problèmes triés par ordre alphabétique<br>
	*/	
	public List findAllByLibelle() {
		List sol = null;
		try {
			Session sess = HibernateUtil.currentSession();
			// Each element is an Object array, with the id at index 0 and the label at index 1; no
			// distinct is applied.
			sol = find(new StringBuffer("select prob.").append(Probleme.PROP_ID_PROBLEME).append(", prob.").append(Probleme.PROP_LIB_PROBLEME).append(
					  " from ").append(Probleme.class.getName()).append(" as prob").append(" order by prob.").append(Probleme.PROP_LIB_PROBLEME).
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
		// Null rather than empty on a caught HibernateException.
		return sol;
	}

}
