package vdm.allomairie.mapping;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import net.sf.hibernate.Transaction;

import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.GlobalConst;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

/**
 *
 * Class DataAcessObject ParametreDAO 
 *  
 */
public class ParametreDAO extends vdm.allomairie.mapping.base.BaseParametreDAO {

	/**
	 * Constructeur de la classe
	 */
	public ParametreDAO() {
		super();
	}

	/**
	* Sauve une table multi dao<p>
	* 
	* Paramètre(s)<p>
	* Un objet
	* 
	*/
	public void saveMultiTable(Object o) throws Exception {
		Transaction t = null;
		Session sess = null;
		try {
			sess = HibernateUtil.currentSession();
			t = sess.beginTransaction();
			// saveOrUpdate chooses insert or update; insertMultiTable uses save, which always
			// inserts.
			saveOrUpdate(o, sess);
			commitTransaction(t);
		} catch (Exception ex) {
			// Rolls back, then rethrows so the caller sees the failure.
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
	* Insertion dans une table multi dao<p>
	* 
	* Paramètre(s)<p>
	* Un objet
	* 
	*/
	public void insertMultiTable(Object o) throws Exception {
		Transaction t = null;
		Session sess = null;
		try {
			sess = HibernateUtil.currentSession();
			t = sess.beginTransaction();
			save(o, sess);
			commitTransaction(t);
		} catch (Exception ex) {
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
	* Suppression dans une des tables multi dao<p>
	* 
	* Paramètre(s)<p>
	* Un objet
	* 
	*/	 
	public void deleteMultiTable(Object o) throws Exception {
		Transaction t = null;
		Session sess = null;
		try {
			sess = HibernateUtil.currentSession();
			t = sess.beginTransaction();
			delete(o, sess);
			commitTransaction(t);
		} catch (Exception ex) {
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
	 * Charge un objet multi dao
	 * 
	 * Paramètres
	 * @param classe Nom de la classe de données à récupérer
	 * @param type Type de la key 
	 * @param id Identifiant
	 * 
	 * 
	 * @return Renvoi un objet de type classe dont l'id est égal à celui passé en paramètre
	 */
	public Object loadMultiDAO(String classe, String type, String id)  throws Exception {
		Session sess = null;
		// Returned unchanged, a bare Object, when type is none of "Integer", "String" or "Date".
		Object obj=new Object() ;
		
		try {
			sess = HibernateUtil.currentSession();
			// type is compared case-sensitively and must not be null. classe is resolved under
			// GlobalConst.ADRESSE_PACKAGE_METIER, so it is a simple class name.
			if (type.equals("Integer")){
				// A non-numeric id throws NumberFormatException, which reaches the caller.
				obj = sess.load(Class.forName(GlobalConst.ADRESSE_PACKAGE_METIER+"."+classe), new Integer(id));
			} else if (type.equals("String")){
				obj = sess.load(Class.forName(GlobalConst.ADRESSE_PACKAGE_METIER+"."+classe), id);
			} else if (type.equals("Date")){
				// Date keys are parsed by FonctionUtil.formatDate, so id must follow its format.
				obj = sess.load(Class.forName(GlobalConst.ADRESSE_PACKAGE_METIER+"."+classe), FonctionUtil.formatDate(id));
			}

		} catch (Exception ex) {
		    // Unlike the other lookups, failures propagate here. The session is still closed in
		    // finally.
		    throw ex;
		}	finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException ex) {
				Trace.printErr(this, ex.getMessage());
				ex.printStackTrace();
			}
		}
		return obj;
	}
}
