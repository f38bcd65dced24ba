/*
 * Types the generic persistence calls of _RootDAO for FicheServRelance rows keyed by Integer. A
 * single FicheServRelanceDAO is reached through getInstance. Each typed call hands the cached
 * entity class from getReferenceClass, with the id or the object, down to _RootDAO and casts the
 * result back. Every operation can run either in a Session supplied by the caller or in whatever
 * session _RootDAO chooses when none is given.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.FicheServRelanceDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.FicheServRelance;

public abstract class BaseFicheServRelanceDAO extends _RootDAO {
	// Constructors

	/** 
	 * Return a singleton of the DAO
	 */
	public static FicheServRelanceDAO getInstance () {
		// The instance is made lazily on first use and then kept, so every caller shares one
		// FicheServRelanceDAO.
		if (instance == null) instance = new FicheServRelanceDAO ();
		return instance;
	}

	public BaseFicheServRelanceDAO () {}

	/** 
	 * Return the Java Class represented by the DAO
	 */
	public Class getReferenceClass () {
		// The null test keeps Class.forName to a single successful lookup; a failed lookup is
		// thrown as NoClassDefFoundError instead of being stored.
		if (referenceClass == null) {
			try {
				referenceClass = Class.forName ("vdm.allomairie.metier.FicheServRelance");
			}
			catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError (e.getMessage());
			}
		}
		return referenceClass;
	}

	/** 
	 * Cast the object to the class vdm.allomairie.metier.FicheServRelance
	 */
	public FicheServRelance load (Integer id)
		throws HibernateException {
		// The result of _RootDAO.load is a plain Object, cast here to FicheServRelance;
		// getReferenceClass tells Hibernate which mapping to use.
		return (FicheServRelance) load (getReferenceClass (), id);
	}

	/** 
	 * Cast the object to the class vdm.allomairie.metier.FicheServRelance
	 */
	public FicheServRelance load (
		Integer id, 
		Session s)
		throws HibernateException {
		return (FicheServRelance) load (getReferenceClass (), id, s);
	}

	/** 
	 * Cast the object to the class vdm.allomairie.metier.FicheServRelance
	 */
	public FicheServRelance loadInitialize (
		Integer id, 
		Session s)
		throws HibernateException {
		FicheServRelance obj = load (id, s);
		// A proxy that has not been fetched is filled in now through the same session s that
		// loaded it.
		if (!Hibernate.isInitialized (obj)) {
			Hibernate.initialize (obj);
		}
		return obj;
	}



	public Integer save (FicheServRelance ficheServRelance)
		throws HibernateException {
		// The identifier from save is cast to Integer, matching the id type the load methods
		// accept.
		return (Integer) super.save (ficheServRelance);
	}

	public Integer save (FicheServRelance ficheServRelance, Session s)
		throws HibernateException {
		return (Integer) super.save (ficheServRelance, s);
	}



	public void saveOrUpdate (FicheServRelance ficheServRelance)
		throws HibernateException {
		super.saveOrUpdate (ficheServRelance);
	}

	public void saveOrUpdate (FicheServRelance ficheServRelance, Session s)
		throws HibernateException {
		super.saveOrUpdate (ficheServRelance, s);
	}


	public void update (FicheServRelance ficheServRelance)
		throws HibernateException {
		super.update (ficheServRelance);
	}

	public void update (FicheServRelance ficheServRelance, Session s)
		throws HibernateException {
		super.update (ficheServRelance, s);
	}

	public void delete (Integer id)
		throws HibernateException {
		// The id is first resolved to an object by load, because the delete method of _RootDAO
		// takes the object itself.
		super.delete (load (id));
	}

	public void delete (Integer id, Session s)
		throws HibernateException {
		super.delete (load (id, s), s);
	}


	public void delete (FicheServRelance ficheServRelance)
		throws HibernateException {
		super.delete (ficheServRelance);
	}

	public void delete (FicheServRelance ficheServRelance, Session s)
		throws HibernateException {
		super.delete (ficheServRelance, s);
	}


	/**
	 * Forces the loading of an object
	 */
	public void refresh (FicheServRelance ficheServRelance, Session s)
		throws HibernateException {
		super.refresh (ficheServRelance, s);
	}


	public String getDefaultOrderProperty() {
		return null;
	}





	// Static parameters
	public static FicheServRelanceDAO instance;
	static Class referenceClass;

}
