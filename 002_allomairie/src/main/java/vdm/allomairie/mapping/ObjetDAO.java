package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.metier.Objet;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

/**
 *
 * Class DataAcessObject ObjetDAO 
 *  
 */
public class ObjetDAO extends vdm.allomairie.mapping.base.BaseObjetDAO {

	/**
	 * Constructeur de la classe
	 */
	public ObjetDAO() {
		super();
	}
	
	/**
	* Surcharge de findAll<p>
	* Récupère tous les objets triés par ordre alphabétique<br>
	*/
	public List findAllByLibelle() {
		List sol = null;
		try {
			Session sess = HibernateUtil.currentSession();
			// Rows are id and label pairs sorted by label, not Objet instances. Null when the
			// query fails.
			sol = find(new StringBuffer("select obj.").append(Objet.PROP_ID_OBJET).append(", obj.").append(Objet.PROP_LIB_OBJET).append(
					  " from ").append(Objet.class.getName()).append(" as obj ").append(" order by obj.").append(Objet.PROP_LIB_OBJET).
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
		return sol;
	}

	/**
	* Charge un objet avec ses conditions<p>
	* 
	* @param id id_objet
	* @return Objet
	*/
	public Objet loadCompletById(Integer id) {
		// A failed load is rethrown.
		Objet obj = new Objet();
		try {
			Session sess = HibernateUtil.currentSession();
			obj = (Objet) load(id, sess);
			// force le chargement des conditions avant la fermeture de la session
			boolean b = obj.getConditions().isEmpty();
			b = !b;
		} catch (Exception ex) {
			Trace.printErr(this, ex.getMessage());
			ex.printStackTrace();
			throw new RuntimeException(ex);
		} finally {
			try {
				// Closing the session here is why the conditions must be touched first.
				HibernateUtil.closeSession();
			} catch (HibernateException ex) {
				Trace.printErr(this, ex.getMessage());
				ex.printStackTrace();
			}
		}
		return obj;
	}

}
