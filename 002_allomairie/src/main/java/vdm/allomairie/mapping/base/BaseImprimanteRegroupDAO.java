/*
 * Provides the _RootDAO persistence calls typed to ImprimanteRegroup, keyed by Integer, through
 * one shared ImprimanteRegroupDAO. The load methods give _RootDAO the entity class from
 * getReferenceClass, and loadInitialize builds on load by forcing a lazy proxy to be fetched. The
 * delete-by-id methods also build on load, reading the object before removing it. Each operation
 * exists both with a Session argument, to join the caller's session, and without one.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.ImprimanteRegroupDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.ImprimanteRegroup;

public abstract class BaseImprimanteRegroupDAO extends _RootDAO {
	// Constructors

	/** 
	 * Return a singleton of the DAO
	 */
	public static ImprimanteRegroupDAO getInstance () {
		// The subclass instance is created once, on first access, and is shared by everyone who
		// calls getInstance afterwards.
		if (instance == null) instance = new ImprimanteRegroupDAO ();
		return instance;
	}

	public BaseImprimanteRegroupDAO () {}

	/** 
	 * Return the Java Class represented by the DAO
	 */
	public Class getReferenceClass () {
		// The class is resolved by name only while the static cache is empty. Failure raises
		// NoClassDefFoundError, which callers do not have to declare.
		if (referenceClass == null) {
			try {
				referenceClass = Class.forName ("vdm.allomairie.metier.ImprimanteRegroup");
			}
			catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError (e.getMessage());
			}
		}
		return referenceClass;
	}

	/** 
	 * Cast the object to the class vdm.allomairie.metier.ImprimanteRegroup
	 */
	public ImprimanteRegroup load (Integer id)
		throws HibernateException {
		return (ImprimanteRegroup) load (getReferenceClass (), id);
	}

	/** 
	 * Cast the object to the class vdm.allomairie.metier.ImprimanteRegroup
	 */
	public ImprimanteRegroup load (
		Integer id, 
		Session s)
		throws HibernateException {
		// This form runs the load in the caller's session s instead of one picked by _RootDAO.
		return (ImprimanteRegroup) load (getReferenceClass (), id, s);
	}

	/** 
	 * Cast the object to the class vdm.allomairie.metier.ImprimanteRegroup
	 */
	public ImprimanteRegroup loadInitialize (
		Integer id, 
		Session s)
		throws HibernateException {
		ImprimanteRegroup obj = load (id, s);
		// The state is fetched only when the object is an unfetched proxy, which avoids a needless
		// reinitialize of an object that is already loaded.
		if (!Hibernate.isInitialized (obj)) {
			Hibernate.initialize (obj);
		}
		return obj;
	}



	public Integer save (ImprimanteRegroup imprimanteRegroup)
		throws HibernateException {
		return (Integer) super.save (imprimanteRegroup);
	}

	public Integer save (ImprimanteRegroup imprimanteRegroup, Session s)
		throws HibernateException {
		// The identifier comes back from _RootDAO as an Object and is cast to Integer.
		return (Integer) super.save (imprimanteRegroup, s);
	}



	public void saveOrUpdate (ImprimanteRegroup imprimanteRegroup)
		throws HibernateException {
		super.saveOrUpdate (imprimanteRegroup);
	}

	public void saveOrUpdate (ImprimanteRegroup imprimanteRegroup, Session s)
		throws HibernateException {
		super.saveOrUpdate (imprimanteRegroup, s);
	}


	public void update (ImprimanteRegroup imprimanteRegroup)
		throws HibernateException {
		super.update (imprimanteRegroup);
	}

	public void update (ImprimanteRegroup imprimanteRegroup, Session s)
		throws HibernateException {
		super.update (imprimanteRegroup, s);
	}

	public void delete (Integer id)
		throws HibernateException {
		// The delete method of _RootDAO takes an object, so the id is resolved by load first. Any
		// failure from load stops the delete.
		super.delete (load (id));
	}

	public void delete (Integer id, Session s)
		throws HibernateException {
		super.delete (load (id, s), s);
	}


	public void delete (ImprimanteRegroup imprimanteRegroup)
		throws HibernateException {
		super.delete (imprimanteRegroup);
	}

	public void delete (ImprimanteRegroup imprimanteRegroup, Session s)
		throws HibernateException {
		super.delete (imprimanteRegroup, s);
	}


	/**
	 * Forces the loading of an object
	 */
	public void refresh (ImprimanteRegroup imprimanteRegroup, Session s)
		throws HibernateException {
		super.refresh (imprimanteRegroup, s);
	}


	/**
	 * Returns null, so no ordering property is supplied for ImprimanteRegroup.
	 */
	public String getDefaultOrderProperty() {
		return null;
	}





	// Static parameters
	public static ImprimanteRegroupDAO instance;
	static Class referenceClass;

}
