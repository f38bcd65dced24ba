package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import net.sf.hibernate.Transaction;

import vdm.allomairie.metier.Objet;
import vdm.allomairie.metier.ObjetCond;
import vdm.allomairie.metier.ObjetCondPK;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

/**
 *
 * Class DataAcessObject ObjetCondDAO 
 *  
 */
public class ObjetCondDAO extends vdm.allomairie.mapping.base.BaseObjetCondDAO {

	/**
	 * Constructeur de la classe
	 */
	public ObjetCondDAO() {
		super();
	}
	
	/**
	* Mise à jour de la condition de l'objet<br>
	* Supprime l'ancienne condition puis enregistre la nouvelle<p>
	*
	* Paramètre(s)<p>
	* La clé de l'ancienne condition et la nouvelle condition<p>
	* 
	* @param oldCond clé de la condition à remplacer
	* @param newCond nouvelle condition
	* 
	* @throws Exception
	*/	 
	public void  updateCond(ObjetCondPK oldCond, ObjetCond newCond) throws Exception {
		Transaction t = null;
		Session sess = null;
		try {
			sess = HibernateUtil.currentSession();
			// Delete and save share one transaction, so the old condition is never removed without
			// the new one being stored.
			t = sess.beginTransaction();
			delete(oldCond, sess);
			save(newCond, sess);
			commitTransaction(t);
		} catch (Exception ex) {
			// Rolls back, then rethrows the original exception. t is null only if getting the
			// session or opening the transaction failed.
			if (t != null) { t.rollback(); } throw ex;
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException ex) {
				Trace.printErr(this, ex.getMessage());
				ex.printStackTrace();
			}
		}
	}

	/**
	* Fournit l'ensemble des conditions d'un objet<p>
	*
	* Requête définie :<p>
	* Cherche dans objet_cond les conditions d'un objet<p>
	* Paramètre(s)<p>
	* un id objet<p>
	* Retour<p>
	* la liste des conditions
	* 
	* @param id id_objet
	* @return la liste des conditions
	*/	 
	public List findCondByObjet(Integer id) {
		List cond = null;
		try {
			Session sess = HibernateUtil.currentSession();
			// Returns only the condition texts of the object, ordered by the ordre part of the
			// key. Null when the query fails. An unknown object id gives an empty list.
			cond = find(new StringBuffer("select cond.").append(ObjetCond.PROP_TXT).append("").append(
					  " from ").append(ObjetCond.class.getName()).append(" as cond ").append("").append(
					  "where ").append("cond.").append(ObjetCond.PROP_ID).append(".").append("objet.").append(Objet.PROP_ID_OBJET).append("=").append(id).append(" ").append(
					  "order by cond.").append(ObjetCond.PROP_ID).append(".").append("ordre").
					  toString()
					, sess);
		} catch (Exception ex) {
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
		return cond;
	}

}
