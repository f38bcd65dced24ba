/*
 * Typed data-access methods for Civilite records with Integer keys, delegating every operation to
 * the generic _RootDAO methods. The entity class comes from getReferenceClass, which is cached
 * once, and results are cast back to Civilite or Integer. Callers obtain the shared CiviliteDAO
 * through getInstance and choose between overloads that use their own Session and overloads that
 * do not.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;

import vdm.allomairie.mapping.CiviliteDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.Civilite;

public abstract class BaseCiviliteDAO extends _RootDAO {

	// methods
	public static CiviliteDAO getInstance () {
		if (instance == null) {
			// The instance is created lazily on the first call and reused afterwards; the field
			// holding it is public and static.
			instance = new CiviliteDAO ();
		}
		return instance;
	}

	public Class getReferenceClass () {
		if (cachedReferenceClass == null) {
			try {
				// The class resolves by name on the first call only, and later calls return the
				// cached value. A ClassNotFoundException is rethrown as NoClassDefFoundError,
				// keeping the method free of checked exceptions.
				cachedReferenceClass = Class.forName("vdm.allomairie.metier.Civilite");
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
		// Returns null, so no property is offered as a default sort order.
		return null;
	}

	/**
	 * return an instance of vdm.allomairie.metier.Civilite
	 */
	public Civilite load(java.lang.Integer key) throws HibernateException {
		return (Civilite) this.load(getReferenceClass(), key);
	}

	/**
	 * return an instance of vdm.allomairie.metier.Civilite
	 */
	public Civilite load(java.lang.Integer key, net.sf.hibernate.Session s) throws HibernateException {
		return (Civilite) this.load(getReferenceClass(), key, s);
	}

	/**
	 * return an instance of vdm.allomairie.metier.Civilite and initialized (if necessary)
	 */
	public Civilite loadInitialize (java.lang.Integer key, net.sf.hibernate.Session s) throws HibernateException {
		Civilite obj = this.load(key, s);
		// A lazy proxy returned by load is forced to fetch its row here, while session s is open;
		// an already-initialized object is returned unchanged.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public java.lang.Integer save(Civilite civilite) throws HibernateException {
		// The returned identifier is cast to Integer, which throws ClassCastException if the
		// mapping produces another key type.
		return (java.lang.Integer) super.save(civilite);
	}

	public java.lang.Integer save(Civilite civilite, net.sf.hibernate.Session s) throws HibernateException {
		return (java.lang.Integer) super.save(civilite, s);
	}

	public void saveOrUpdate (Civilite civilite) throws HibernateException {
		super.saveOrUpdate(civilite);
	}

	public void saveOrUpdate (Civilite civilite, net.sf.hibernate.Session s) throws HibernateException {
		super.saveOrUpdate(civilite, s);
	}

	public void update(Civilite civilite) throws HibernateException {
		super.update(civilite);
	}

	public void update(Civilite civilite, net.sf.hibernate.Session s) throws HibernateException {
		super.update(civilite, s);
	}

	public void delete (java.lang.Integer id) throws HibernateException {
		super.delete(load(id));
	}

	public void delete (java.lang.Integer id, net.sf.hibernate.Session s) throws HibernateException {
		// The entity is loaded through the same session s before it is deleted, so both steps run
		// in one session.
		super.delete(load(id, s), s);
	}

	public void delete (Civilite civilite) throws HibernateException {
		super.delete(civilite);
	}

	public void delete (Civilite civilite, net.sf.hibernate.Session s) throws HibernateException {
		super.delete(civilite, s);
	}

	public void refresh(Civilite civilite, net.sf.hibernate.Session s) throws HibernateException {
		super.refresh(civilite, s);
	}

	public static CiviliteDAO instance;

	static Class cachedReferenceClass;


}
