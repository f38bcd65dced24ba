/*
 * Wraps the generic Hibernate operations of _RootDAO in versions typed to FicheServInfo with
 * Integer identifiers, so the casts and identifier types are checked in one place. getInstance
 * hands out one shared FicheServInfoDAO. Every load passes getReferenceClass() and the id on to
 * _RootDAO, and the save, update and delete methods pass the object on. Each operation comes as a
 * pair: one form runs in a Session the caller supplies, and the other leaves the choice of session
 * to _RootDAO.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.FicheServInfoDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.FicheServInfo;

public abstract class BaseFicheServInfoDAO extends _RootDAO {
	// Constructors

	/** 
	 * Return a singleton of the DAO
	 */
	public static FicheServInfoDAO getInstance () {
		// Creates the concrete subclass on the first call and stores it in the public static
		// field, so later calls return that same object.
		if (instance == null) instance = new FicheServInfoDAO ();
		return instance;
	}

	public BaseFicheServInfoDAO () {}

	/** 
	 * Return the Java Class represented by the DAO
	 */
	public Class getReferenceClass () {
		// Resolves the class by name once and caches it in the static field. A missing class is
		// rethrown as NoClassDefFoundError, an unchecked Error, so no method here has to declare
		// ClassNotFoundException.
		if (referenceClass == null) {
			try {
				referenceClass = Class.forName ("vdm.allomairie.metier.FicheServInfo");
			}
			catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError (e.getMessage());
			}
		}
		return referenceClass;
	}

	/** 
	 * Cast the object to the class vdm.allomairie.metier.FicheServInfo
	 */
	public FicheServInfo load (Integer id)
		throws HibernateException {
		return (FicheServInfo) load (getReferenceClass (), id);
	}

	/** 
	 * Cast the object to the class vdm.allomairie.metier.FicheServInfo
	 */
	public FicheServInfo load (
		Integer id, 
		Session s)
		throws HibernateException {
		return (FicheServInfo) load (getReferenceClass (), id, s);
	}

	/** 
	 * Cast the object to the class vdm.allomairie.metier.FicheServInfo
	 */
	public FicheServInfo loadInitialize (
		Integer id, 
		Session s)
		throws HibernateException {
		FicheServInfo obj = load (id, s);
		// If load returned an uninitialized Hibernate proxy, initialize fetches its state now, so
		// the fields can be read after the session closes. An object that is already loaded is
		// returned unchanged.
		if (!Hibernate.isInitialized (obj)) {
			Hibernate.initialize (obj);
		}
		return obj;
	}



	public Integer save (FicheServInfo ficheServInfo)
		throws HibernateException {
		// The identifier from saving is cast to Integer; if the mapping used another id type, the
		// cast would throw ClassCastException.
		return (Integer) super.save (ficheServInfo);
	}

	public Integer save (FicheServInfo ficheServInfo, Session s)
		throws HibernateException {
		return (Integer) super.save (ficheServInfo, s);
	}



	public void saveOrUpdate (FicheServInfo ficheServInfo)
		throws HibernateException {
		super.saveOrUpdate (ficheServInfo);
	}

	public void saveOrUpdate (FicheServInfo ficheServInfo, Session s)
		throws HibernateException {
		super.saveOrUpdate (ficheServInfo, s);
	}


	public void update (FicheServInfo ficheServInfo)
		throws HibernateException {
		super.update (ficheServInfo);
	}

	public void update (FicheServInfo ficheServInfo, Session s)
		throws HibernateException {
		super.update (ficheServInfo, s);
	}

	public void delete (Integer id)
		throws HibernateException {
		// Deleting by id loads the object first, so whatever load does for an id with no row
		// happens before anything is deleted.
		super.delete (load (id));
	}

	public void delete (Integer id, Session s)
		throws HibernateException {
		super.delete (load (id, s), s);
	}


	public void delete (FicheServInfo ficheServInfo)
		throws HibernateException {
		super.delete (ficheServInfo);
	}

	public void delete (FicheServInfo ficheServInfo, Session s)
		throws HibernateException {
		super.delete (ficheServInfo, s);
	}


	/**
	 * Forces the loading of an object
	 */
	public void refresh (FicheServInfo ficheServInfo, Session s)
		throws HibernateException {
		super.refresh (ficheServInfo, s);
	}


	public String getDefaultOrderProperty() {
		return null;
	}





	// Static parameters
	public static FicheServInfoDAO instance;
	static Class referenceClass;

}
