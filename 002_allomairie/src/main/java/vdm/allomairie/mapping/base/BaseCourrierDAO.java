/*
 * Typed data-access methods for Courrier records keyed by Integer, forwarding each call to the
 * generic operations inherited from _RootDAO. getReferenceClass gives the entity class used by
 * load, and results are cast back to Courrier or Integer. Most operations come in two forms, one
 * taking an explicit Hibernate Session and one without, and the shared CourrierDAO is handed out
 * through getInstance.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;

import vdm.allomairie.mapping.CourrierDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.Courrier;

public abstract class BaseCourrierDAO extends _RootDAO {

	// methods
	public static CourrierDAO getInstance () {
		if (instance == null) {
			// The object is created only when instance is still null; every later call returns
			// that same CourrierDAO.
			instance = new CourrierDAO ();
		}
		return instance;
	}

	public Class getReferenceClass () {
		if (cachedReferenceClass == null) {
			try {
				// The class is looked up by name once and kept in the static cache. A
				// ClassNotFoundException becomes NoClassDefFoundError, so callers see no checked
				// exception.
				cachedReferenceClass = Class.forName("vdm.allomairie.metier.Courrier");
			} catch (java.lang.ClassNotFoundException e) {
				throw new java.lang.NoClassDefFoundError(e.getMessage());
			}
		}
		return cachedReferenceClass;
	}

	/**
	 * return the default property (some default sort order)
	 * @return the default property to use to sort queries
	 */
	public String getDefaultOrderProperty() {
		// Returns null, so no property is given as a default sort order.
		return null;
	}

	/**
	 * return an instance of vdm.allomairie.metier.Courrier
	 */
	public Courrier load(java.lang.Integer key) throws HibernateException {
		return (Courrier) this.load(getReferenceClass(), key);
	}

	/**
	 * return an instance of vdm.allomairie.metier.Courrier
	 */
	public Courrier load(java.lang.Integer key, net.sf.hibernate.Session s) throws HibernateException {
		return (Courrier) this.load(getReferenceClass(), key, s);
	}

	/**
	 * return an instance of vdm.allomairie.metier.Courrier and initialized (if necessary)
	 */
	public Courrier loadInitialize (java.lang.Integer key, net.sf.hibernate.Session s) throws HibernateException {
		Courrier obj = this.load(key, s);
		// A lazy proxy from load is fetched here while session s is open; an object that is
		// already initialized is returned as is.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public java.lang.Integer save(Courrier courrier) throws HibernateException {
		// The cast assumes save yields an Integer identifier; any other type raises
		// ClassCastException.
		return (java.lang.Integer) super.save(courrier);
	}

	public java.lang.Integer save(Courrier courrier, net.sf.hibernate.Session s) throws HibernateException {
		return (java.lang.Integer) super.save(courrier, s);
	}

	public void saveOrUpdate (Courrier courrier) throws HibernateException {
		super.saveOrUpdate(courrier);
	}

	public void saveOrUpdate (Courrier courrier, net.sf.hibernate.Session s) throws HibernateException {
		super.saveOrUpdate(courrier, s);
	}

	public void update(Courrier courrier) throws HibernateException {
		super.update(courrier);
	}

	public void update(Courrier courrier, net.sf.hibernate.Session s) throws HibernateException {
		super.update(courrier, s);
	}

	public void delete (java.lang.Integer id) throws HibernateException {
		// The key is resolved to an entity by loading it first; the loaded object is what gets
		// deleted.
		super.delete(load(id));
	}

	public void delete (java.lang.Integer id, net.sf.hibernate.Session s) throws HibernateException {
		super.delete(load(id, s), s);
	}

	public void delete (Courrier courrier) throws HibernateException {
		super.delete(courrier);
	}

	public void delete (Courrier courrier, net.sf.hibernate.Session s) throws HibernateException {
		super.delete(courrier, s);
	}

	public void refresh(Courrier courrier, net.sf.hibernate.Session s) throws HibernateException {
		super.refresh(courrier, s);
	}

	public static CourrierDAO instance;

	static Class cachedReferenceClass;


}
