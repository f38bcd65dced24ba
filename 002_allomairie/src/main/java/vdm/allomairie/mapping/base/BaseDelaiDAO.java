/*
 * Typed data-access methods for Delai records keyed by Integer, built on the generic _RootDAO
 * operations. Each method supplies the entity class from getReferenceClass where needed and casts
 * the result to Delai or Integer. Callers get a shared DelaiDAO from getInstance and pick the
 * overload with or without their own Session.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;

import vdm.allomairie.mapping.DelaiDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.Delai;

public abstract class BaseDelaiDAO extends _RootDAO {

	// methods
	public static DelaiDAO getInstance () {
		if (instance == null) {
			// A DelaiDAO is created only on the first call, while instance is null, and is reused
			// from then on.
			instance = new DelaiDAO ();
		}
		return instance;
	}

	public Class getReferenceClass () {
		if (cachedReferenceClass == null) {
			try {
				// The class is resolved by name once and cached for later calls. A failed lookup
				// is turned into NoClassDefFoundError.
				cachedReferenceClass = Class.forName("vdm.allomairie.metier.Delai");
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
		// Returns null, so no default sort property is offered for Delai.
		return null;
	}

	/**
	 * return an instance of vdm.allomairie.metier.Delai
	 */
	public Delai load(java.lang.Integer key) throws HibernateException {
		return (Delai) this.load(getReferenceClass(), key);
	}

	/**
	 * return an instance of vdm.allomairie.metier.Delai
	 */
	public Delai load(java.lang.Integer key, net.sf.hibernate.Session s) throws HibernateException {
		return (Delai) this.load(getReferenceClass(), key, s);
	}

	/**
	 * return an instance of vdm.allomairie.metier.Delai and initialized (if necessary)
	 */
	public Delai loadInitialize (java.lang.Integer key, net.sf.hibernate.Session s) throws HibernateException {
		Delai obj = this.load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			// If load produced an unfetched proxy, initialize reads its data while session s is
			// open, so the fields stay usable later.
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public java.lang.Integer save(Delai delai) throws HibernateException {
		// The identifier from save is cast to Integer; a different identifier type raises
		// ClassCastException.
		return (java.lang.Integer) super.save(delai);
	}

	public java.lang.Integer save(Delai delai, net.sf.hibernate.Session s) throws HibernateException {
		return (java.lang.Integer) super.save(delai, s);
	}

	public void saveOrUpdate (Delai delai) throws HibernateException {
		super.saveOrUpdate(delai);
	}

	public void saveOrUpdate (Delai delai, net.sf.hibernate.Session s) throws HibernateException {
		super.saveOrUpdate(delai, s);
	}

	public void update(Delai delai) throws HibernateException {
		super.update(delai);
	}

	public void update(Delai delai, net.sf.hibernate.Session s) throws HibernateException {
		super.update(delai, s);
	}

	public void delete (java.lang.Integer id) throws HibernateException {
		// Two steps: the record is loaded by its key, then that loaded object is deleted.
		super.delete(load(id));
	}

	public void delete (java.lang.Integer id, net.sf.hibernate.Session s) throws HibernateException {
		super.delete(load(id, s), s);
	}

	public void delete (Delai delai) throws HibernateException {
		super.delete(delai);
	}

	public void delete (Delai delai, net.sf.hibernate.Session s) throws HibernateException {
		super.delete(delai, s);
	}

	public void refresh(Delai delai, net.sf.hibernate.Session s) throws HibernateException {
		// refresh takes only the Session form, so the session that holds delai must be passed in.
		super.refresh(delai, s);
	}

	public static DelaiDAO instance;

	static Class cachedReferenceClass;


}
