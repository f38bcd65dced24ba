/*
 * Typed data-access methods for Commune records with Integer keys, each forwarding to the
 * inherited _RootDAO operation of the same kind. getReferenceClass supplies the entity class used
 * by the load calls, and return values are cast to Commune or Integer. A lazily created CommuneDAO
 * is shared through getInstance.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;

import vdm.allomairie.mapping.CommuneDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.Commune;

public abstract class BaseCommuneDAO extends _RootDAO {

	// methods
	public static CommuneDAO getInstance () {
		if (instance == null) {
			// A new CommuneDAO is made only while the static field is null; every later call
			// returns that same object.
			instance = new CommuneDAO ();
		}
		return instance;
	}

	public Class getReferenceClass () {
		if (cachedReferenceClass == null) {
			try {
				// The lookup by name runs once and its result is kept in the static cache. A
				// failed lookup becomes NoClassDefFoundError, carrying the original message.
				cachedReferenceClass = Class.forName("vdm.allomairie.metier.Commune");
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
	 * return an instance of vdm.allomairie.metier.Commune
	 */
	public Commune load(java.lang.Integer key) throws HibernateException {
		// this.load with a Class argument resolves to the inherited generic load, or to an
		// override of it in CommuneDAO if one exists, and the result is cast to Commune.
		return (Commune) this.load(getReferenceClass(), key);
	}

	/**
	 * return an instance of vdm.allomairie.metier.Commune
	 */
	public Commune load(java.lang.Integer key, net.sf.hibernate.Session s) throws HibernateException {
		return (Commune) this.load(getReferenceClass(), key, s);
	}

	/**
	 * return an instance of vdm.allomairie.metier.Commune and initialized (if necessary)
	 */
	public Commune loadInitialize (java.lang.Integer key, net.sf.hibernate.Session s) throws HibernateException {
		Commune obj = this.load(key, s);
		// When the loaded object is still an unfetched proxy, initialize loads its data now, while
		// the session is open, instead of on first access.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public java.lang.Integer save(Commune commune) throws HibernateException {
		// The identifier produced by the save is expected to be an Integer; the cast fails with
		// ClassCastException otherwise.
		return (java.lang.Integer) super.save(commune);
	}

	public java.lang.Integer save(Commune commune, net.sf.hibernate.Session s) throws HibernateException {
		return (java.lang.Integer) super.save(commune, s);
	}

	public void saveOrUpdate (Commune commune) throws HibernateException {
		super.saveOrUpdate(commune);
	}

	public void saveOrUpdate (Commune commune, net.sf.hibernate.Session s) throws HibernateException {
		super.saveOrUpdate(commune, s);
	}

	public void update(Commune commune) throws HibernateException {
		super.update(commune);
	}

	public void update(Commune commune, net.sf.hibernate.Session s) throws HibernateException {
		super.update(commune, s);
	}

	public void delete (java.lang.Integer id) throws HibernateException {
		super.delete(load(id));
	}

	public void delete (java.lang.Integer id, net.sf.hibernate.Session s) throws HibernateException {
		// The key is first turned into an entity by loading it in session s; that entity is then
		// deleted in the same session.
		super.delete(load(id, s), s);
	}

	public void delete (Commune commune) throws HibernateException {
		super.delete(commune);
	}

	public void delete (Commune commune, net.sf.hibernate.Session s) throws HibernateException {
		super.delete(commune, s);
	}

	public void refresh(Commune commune, net.sf.hibernate.Session s) throws HibernateException {
		super.refresh(commune, s);
	}

	public static CommuneDAO instance;

	static Class cachedReferenceClass;


}
