/*
 * Gives typed database access to Motif records with Integer identifiers. getInstance lazily
 * creates and then reuses one MotifDAO. The instance methods forward to the generic operations of
 * _RootDAO, adding the entity class for loads and casting results to Motif or Integer.
 * loadInitialize forces a loaded object's data to be fetched, and delete by key loads the object
 * before deleting it.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.MotifDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.Motif;

abstract public class BaseMotifDAO extends _RootDAO {


	// Class attributes

	public static MotifDAO instance;

	/**
	 * Static cache of the entity class, common to this class and all subclass instances.
	 */
	static	Class	referenceClass;


	/**
	 * Builds the MotifDAO on the first call and returns it on later calls.
	 */
	public static MotifDAO getInstance () {
		if (null == instance) instance = new MotifDAO ();
		return instance;
	}


	/**
	 * Class.forName runs only while the cache is empty.
	 */
	public Class getReferenceClass () {
		if (referenceClass == null) {
			try {
				referenceClass = Class.forName("vdm.allomairie.metier.Motif");
			}
			catch (ClassNotFoundException e) {
				// Failure to find the class surfaces as an unchecked NoClassDefFoundError.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return referenceClass;
	}


	public Motif load(Integer key) throws HibernateException {
		// The generic load is called without super, so a subclass override of it is used.
		return (Motif) load (getReferenceClass(), key);
	}


	public Motif load(Integer key, Session s) throws HibernateException {
		return (Motif) load(getReferenceClass(), key, s);
	}


	/**
	 * Initializes the object with Hibernate.initialize only when isInitialized reports false. The
	 * session s must be open at that point.
	 */
	public Motif loadInitialize (Integer key, Session s) throws HibernateException {
		Motif obj = load (key, s);
		if (!Hibernate.isInitialized (obj)) {
			Hibernate.initialize (obj);
		}
		return obj;
	}


	public Integer save(Motif motif) throws HibernateException {
		return (Integer) super.save (motif);
	}


	public Integer save(Motif motif, Session s) throws HibernateException {
		return (Integer)super.save (motif, s);
	}


	public void saveOrUpdate(Motif motif) throws HibernateException {
		super.saveOrUpdate (motif);
	}


	public void saveOrUpdate(Motif motif, Session s) throws HibernateException {
		super.saveOrUpdate (motif, s);
	}


	public void update(Motif motif) throws HibernateException {
		super.update (motif);
	}


	public void update(Motif motif, Session s) throws HibernateException {
		super.update (motif, s);
	}


	public void delete(Integer key) throws HibernateException {
		// Loads by key first, because the inherited delete expects the object, then deletes it
		// without a session argument.
		super.delete (load (key));
	}


	public void delete(Integer key, Session s) throws HibernateException {
		// Load and delete share the session s.
		super.delete (load (key, s), s);
	}


	public void delete(Motif motif) throws HibernateException {
		super.delete (motif);
	}


	public void delete(Motif motif, Session s) throws HibernateException {
		super.delete (motif, s);
	}


	public void refresh(Motif motif, Session s) throws HibernateException {
		super.refresh (motif, s);
	}

	/**
	 * Returns null every time; subclasses may override it.
	 */
	public String getDefaultOrderProperty () {
		return null;
	}

}
