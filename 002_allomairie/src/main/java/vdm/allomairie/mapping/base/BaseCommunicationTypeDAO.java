/*
 * Typed data-access methods for CommunicationType records keyed by Integer, wrapping the generic
 * operations of _RootDAO. getReferenceClass names the entity class for the load calls, and results
 * are cast to CommunicationType or Integer. Most operations have one overload that uses a
 * caller-supplied Session and one that lets _RootDAO handle the session. A single
 * CommunicationTypeDAO is created lazily and shared through getInstance.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;

import vdm.allomairie.mapping.CommunicationTypeDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.CommunicationType;

public abstract class BaseCommunicationTypeDAO extends _RootDAO {

	// methods
	public static CommunicationTypeDAO getInstance () {
		if (instance == null) {
			// The instance is only built while the static field is still null, so every later call
			// receives the same object.
			instance = new CommunicationTypeDAO ();
		}
		return instance;
	}

	public Class getReferenceClass () {
		if (cachedReferenceClass == null) {
			try {
				// The class lookup by name happens once; its result is kept in a static cache.
				// ClassNotFoundException is wrapped in NoClassDefFoundError, an unchecked Error.
				cachedReferenceClass = Class.forName("vdm.allomairie.metier.CommunicationType");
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
		// Returns null, meaning no default sort property is offered for this entity.
		return null;
	}

	/**
	 * return an instance of vdm.allomairie.metier.CommunicationType
	 */
	public CommunicationType load(java.lang.Integer key) throws HibernateException {
		return (CommunicationType) this.load(getReferenceClass(), key);
	}

	/**
	 * return an instance of vdm.allomairie.metier.CommunicationType
	 */
	public CommunicationType load(java.lang.Integer key, net.sf.hibernate.Session s) throws HibernateException {
		return (CommunicationType) this.load(getReferenceClass(), key, s);
	}

	/**
	 * return an instance of vdm.allomairie.metier.CommunicationType and initialized (if necessary)
	 */
	public CommunicationType loadInitialize (java.lang.Integer key, net.sf.hibernate.Session s) throws HibernateException {
		CommunicationType obj = this.load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			// load may give back a proxy whose data is not fetched yet. Calling initialize while
			// session s is open loads that data now, so it stays readable after the session ends.
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public java.lang.Integer save(CommunicationType communicationType) throws HibernateException {
		// The cast expects the generated identifier to be an Integer; another key type would raise
		// ClassCastException.
		return (java.lang.Integer) super.save(communicationType);
	}

	public java.lang.Integer save(CommunicationType communicationType, net.sf.hibernate.Session s) throws HibernateException {
		return (java.lang.Integer) super.save(communicationType, s);
	}

	public void saveOrUpdate (CommunicationType communicationType) throws HibernateException {
		super.saveOrUpdate(communicationType);
	}

	public void saveOrUpdate (CommunicationType communicationType, net.sf.hibernate.Session s) throws HibernateException {
		super.saveOrUpdate(communicationType, s);
	}

	public void update(CommunicationType communicationType) throws HibernateException {
		super.update(communicationType);
	}

	public void update(CommunicationType communicationType, net.sf.hibernate.Session s) throws HibernateException {
		super.update(communicationType, s);
	}

	public void delete (java.lang.Integer id) throws HibernateException {
		super.delete(load(id));
	}

	public void delete (java.lang.Integer id, net.sf.hibernate.Session s) throws HibernateException {
		// A delete by key loads the entity in session s first, then deletes that loaded object in
		// the same session.
		super.delete(load(id, s), s);
	}

	public void delete (CommunicationType communicationType) throws HibernateException {
		super.delete(communicationType);
	}

	public void delete (CommunicationType communicationType, net.sf.hibernate.Session s) throws HibernateException {
		super.delete(communicationType, s);
	}

	public void refresh(CommunicationType communicationType, net.sf.hibernate.Session s) throws HibernateException {
		// refresh exists only in the Session form, so the caller must supply the session that
		// holds the object.
		super.refresh(communicationType, s);
	}

	public static CommunicationTypeDAO instance;

	static Class cachedReferenceClass;


}
