/*
 * Typed data-access methods for ComplementAgenda records, whose identifier is the composite key
 * ComplementAgendaPK. Each method forwards to the generic _RootDAO operation, using the class from
 * getReferenceClass and casting results to ComplementAgenda or ComplementAgendaPK. This DAO offers
 * no default sort property, no loadInitialize and no delete by key; deletion needs a loaded
 * ComplementAgenda object. The shared ComplementAgendaDAO is obtained through getInstance.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.HibernateException;

import vdm.allomairie.mapping.ComplementAgendaDAO;
import vdm.allomairie.mapping._RootDAO;

public abstract class BaseComplementAgendaDAO extends _RootDAO {

	// methods
	public static ComplementAgendaDAO getInstance () {
		if (instance == null) {
			// The DAO is created on the first call and then returned from the public static field
			// instance.
			instance = new ComplementAgendaDAO ();
		}
		return instance;
	}

	public Class getReferenceClass () {
		if (cachedReferenceClass == null) {
			try {
				// The class is resolved by name on the first call and cached afterwards. A missing
				// class becomes NoClassDefFoundError.
				cachedReferenceClass = Class.forName("vdm.allomairie.metier.ComplementAgenda");
			} catch (java.lang.ClassNotFoundException e) {
				throw new java.lang.NoClassDefFoundError(e.getMessage());
			}
		}
		return cachedReferenceClass;
	}

	/**
	 * return an instance of vdm.allomairie.metier.ComplementAgenda
	 */
	public vdm.allomairie.metier.ComplementAgenda load(vdm.allomairie.metier.ComplementAgendaPK key) throws HibernateException {
		// super.load calls the _RootDAO version directly, so any override of load with a Class
		// argument in ComplementAgendaDAO is skipped here.
		return (vdm.allomairie.metier.ComplementAgenda) super.load(getReferenceClass(), key);
	}

	/**
	 * return an instance of vdm.allomairie.metier.ComplementAgenda
	 */
	public vdm.allomairie.metier.ComplementAgenda load(vdm.allomairie.metier.ComplementAgendaPK key, net.sf.hibernate.Session s) throws HibernateException {
		return (vdm.allomairie.metier.ComplementAgenda) super.load(getReferenceClass(), key, s);
	}

	public vdm.allomairie.metier.ComplementAgendaPK save(vdm.allomairie.metier.ComplementAgenda obj) throws HibernateException {
		// The identifier from save is cast to the composite key ComplementAgendaPK; any other type
		// causes ClassCastException.
		return (vdm.allomairie.metier.ComplementAgendaPK) super.save(obj);
	}

	public vdm.allomairie.metier.ComplementAgendaPK save(vdm.allomairie.metier.ComplementAgenda obj, net.sf.hibernate.Session s) throws HibernateException {
		return (vdm.allomairie.metier.ComplementAgendaPK) super.save(obj, s);
	}

	public void saveOrUpdate (vdm.allomairie.metier.ComplementAgenda obj) throws HibernateException {
		super.saveOrUpdate(obj);
	}

	public void saveOrUpdate (vdm.allomairie.metier.ComplementAgenda obj, net.sf.hibernate.Session s) throws HibernateException {
		super.saveOrUpdate(obj, s);
	}

	public void update(vdm.allomairie.metier.ComplementAgenda obj) throws HibernateException {
		super.update(obj);
	}

	public void update(vdm.allomairie.metier.ComplementAgenda obj, net.sf.hibernate.Session s) throws HibernateException {
		super.update(obj, s);
	}

	public void delete (vdm.allomairie.metier.ComplementAgenda obj) throws HibernateException {
		super.delete(obj);
	}

	public void delete (vdm.allomairie.metier.ComplementAgenda obj, net.sf.hibernate.Session s) throws HibernateException {
		super.delete(obj, s);
	}

	public void refresh(vdm.allomairie.metier.ComplementAgenda obj, net.sf.hibernate.Session s) throws HibernateException {
		super.refresh(obj, s);
	}

	public static ComplementAgendaDAO instance;

	static Class cachedReferenceClass;


}
