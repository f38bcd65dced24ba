/*
 * Typed data-access methods for Complement records keyed by Integer, each forwarding to the
 * matching generic _RootDAO operation. The entity class comes from getReferenceClass and results
 * are cast to Complement or Integer. No default sort property, loadInitialize or delete by key is
 * declared here, so deletion requires a Complement object; the shared ComplementDAO comes from
 * getInstance.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.HibernateException;

import vdm.allomairie.mapping.ComplementDAO;
import vdm.allomairie.mapping._RootDAO;

public abstract class BaseComplementDAO extends _RootDAO {

	// methods
	public static ComplementDAO getInstance () {
		if (instance == null) {
			// Built once, on the first call while instance is null, and reused for every later
			// call.
			instance = new ComplementDAO ();
		}
		return instance;
	}

	public Class getReferenceClass () {
		if (cachedReferenceClass == null) {
			try {
				// The class lookup by name runs only once, and the result is cached in a static
				// field. A missing class is rethrown as NoClassDefFoundError.
				cachedReferenceClass = Class.forName("vdm.allomairie.metier.Complement");
			} catch (java.lang.ClassNotFoundException e) {
				throw new java.lang.NoClassDefFoundError(e.getMessage());
			}
		}
		return cachedReferenceClass;
	}

	/**
	 * return an instance of vdm.allomairie.metier.Complement
	 */
	public vdm.allomairie.metier.Complement load(java.lang.Integer key) throws HibernateException {
		// super.load goes straight to the _RootDAO method, so an override of load with a Class
		// argument in ComplementDAO would not be used.
		return (vdm.allomairie.metier.Complement) super.load(getReferenceClass(), key);
	}

	/**
	 * return an instance of vdm.allomairie.metier.Complement
	 */
	public vdm.allomairie.metier.Complement load(java.lang.Integer key, net.sf.hibernate.Session s) throws HibernateException {
		return (vdm.allomairie.metier.Complement) super.load(getReferenceClass(), key, s);
	}

	public java.lang.Integer save(vdm.allomairie.metier.Complement obj) throws HibernateException {
		// The returned identifier must be an Integer for this cast to succeed; otherwise
		// ClassCastException is thrown.
		return (java.lang.Integer) super.save(obj);
	}

	public java.lang.Integer save(vdm.allomairie.metier.Complement obj, net.sf.hibernate.Session s) throws HibernateException {
		return (java.lang.Integer) super.save(obj, s);
	}

	public void saveOrUpdate (vdm.allomairie.metier.Complement obj) throws HibernateException {
		super.saveOrUpdate(obj);
	}

	public void saveOrUpdate (vdm.allomairie.metier.Complement obj, net.sf.hibernate.Session s) throws HibernateException {
		super.saveOrUpdate(obj, s);
	}

	public void update(vdm.allomairie.metier.Complement obj) throws HibernateException {
		super.update(obj);
	}

	public void update(vdm.allomairie.metier.Complement obj, net.sf.hibernate.Session s) throws HibernateException {
		super.update(obj, s);
	}

	public void delete (vdm.allomairie.metier.Complement obj) throws HibernateException {
		super.delete(obj);
	}

	public void delete (vdm.allomairie.metier.Complement obj, net.sf.hibernate.Session s) throws HibernateException {
		super.delete(obj, s);
	}

	public void refresh(vdm.allomairie.metier.Complement obj, net.sf.hibernate.Session s) throws HibernateException {
		super.refresh(obj, s);
	}

	public static ComplementDAO instance;

	static Class cachedReferenceClass;


}
