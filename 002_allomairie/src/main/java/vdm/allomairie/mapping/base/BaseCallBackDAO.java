/*
 * Typed data-access methods for CallBack records keyed by Integer, layered on the generic
 * operations inherited from _RootDAO. Each method passes its argument to the matching _RootDAO
 * call, supplying the entity class from getReferenceClass and casting the result back to CallBack
 * or Integer. Most operations come in two forms, one taking an explicit Hibernate Session and one
 * without, and a single CallBackDAO is handed out lazily through getInstance.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;

import vdm.allomairie.mapping.CallBackDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.CallBack;

public abstract class BaseCallBackDAO extends _RootDAO {

	// methods
	public static CallBackDAO getInstance () {
		// The DAO is built on the first call and the same object is returned afterwards. It lives
		// in the public static field instance, so any code that assigns that field changes what
		// later callers receive.
		if (instance == null) {
			instance = new CallBackDAO ();
		}
		return instance;
	}

	public Class getReferenceClass () {
		if (cachedReferenceClass == null) {
			try {
				// The class is looked up by name once and cached in a static field. A missing
				// class surfaces as NoClassDefFoundError, an unchecked Error, so callers need not
				// declare it.
				cachedReferenceClass = Class.forName("vdm.allomairie.metier.CallBack");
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
		return null;
	}

	/**
	 * return an instance of vdm.allomairie.metier.CallBack
	 */
	public CallBack load(java.lang.Integer key) throws HibernateException {
		return (CallBack) this.load(getReferenceClass(), key);
	}

	/**
	 * return an instance of vdm.allomairie.metier.CallBack
	 */
	public CallBack load(java.lang.Integer key, net.sf.hibernate.Session s) throws HibernateException {
		return (CallBack) this.load(getReferenceClass(), key, s);
	}

	/**
	 * return an instance of vdm.allomairie.metier.CallBack and initialized (if necessary)
	 */
	public CallBack loadInitialize (java.lang.Integer key, net.sf.hibernate.Session s) throws HibernateException {
		CallBack obj = this.load(key, s);
		// The object from load may be an uninitialized Hibernate proxy. Forcing initialization
		// here fetches its state while session s is still open, so its fields can be read after
		// the session closes.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public java.lang.Integer save(CallBack callBack) throws HibernateException {
		// The cast assumes the generated identifier is an Integer; any other identifier type
		// raises ClassCastException.
		return (java.lang.Integer) super.save(callBack);
	}

	public java.lang.Integer save(CallBack callBack, net.sf.hibernate.Session s) throws HibernateException {
		return (java.lang.Integer) super.save(callBack, s);
	}

	public void saveOrUpdate (CallBack callBack) throws HibernateException {
		super.saveOrUpdate(callBack);
	}

	public void saveOrUpdate (CallBack callBack, net.sf.hibernate.Session s) throws HibernateException {
		super.saveOrUpdate(callBack, s);
	}

	public void update(CallBack callBack) throws HibernateException {
		super.update(callBack);
	}

	public void update(CallBack callBack, net.sf.hibernate.Session s) throws HibernateException {
		super.update(callBack, s);
	}

	public void delete (java.lang.Integer id) throws HibernateException {
		// Deleting by key takes two steps: the entity is loaded first, then that loaded object is
		// handed to the delete call.
		super.delete(load(id));
	}

	public void delete (java.lang.Integer id, net.sf.hibernate.Session s) throws HibernateException {
		super.delete(load(id, s), s);
	}

	public void delete (CallBack callBack) throws HibernateException {
		super.delete(callBack);
	}

	public void delete (CallBack callBack, net.sf.hibernate.Session s) throws HibernateException {
		super.delete(callBack, s);
	}

	public void refresh(CallBack callBack, net.sf.hibernate.Session s) throws HibernateException {
		super.refresh(callBack, s);
	}

	public static CallBackDAO instance;

	static Class cachedReferenceClass;


}
