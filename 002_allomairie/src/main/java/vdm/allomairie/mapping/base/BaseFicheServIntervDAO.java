/*
 * Gives typed Hibernate access to FicheServInterv on top of _RootDAO. Its identifier is the
 * composite key object FicheServIntervPK, not an Integer, so the load, save and delete-by-key
 * methods all take or return that key class. getInstance shares one FicheServIntervDAO.
 * getReferenceClass supplies the entity class that every typed load hands to _RootDAO. Methods
 * taking a Session run in that session, and their one-argument twins let _RootDAO provide the
 * session.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.FicheServIntervDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.FicheServInterv;
import vdm.allomairie.metier.FicheServIntervPK;

public abstract class BaseFicheServIntervDAO extends _RootDAO {
	// Constructors

	/** 
	 * Return a singleton of the DAO
	 */
	public static FicheServIntervDAO getInstance () {
		// The first call builds the FicheServIntervDAO subclass; every later call returns the
		// object held in the static field.
		if (instance == null) instance = new FicheServIntervDAO ();
		return instance;
	}

	public BaseFicheServIntervDAO () {}

	/** 
	 * Return the Java Class represented by the DAO
	 */
	public Class getReferenceClass () {
		if (referenceClass == null) {
			try {
				// The class is looked up by its full name only while the cached field is still
				// null. After that, the same Class object is reused.
				referenceClass = Class.forName ("vdm.allomairie.metier.FicheServInterv");
			}
			catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError (e.getMessage());
			}
		}
		return referenceClass;
	}

	/** 
	 * Cast the object to the class vdm.allomairie.metier.FicheServInterv
	 */
	public FicheServInterv load (FicheServIntervPK id)
		throws HibernateException {
		return (FicheServInterv) load (getReferenceClass (), id);
	}

	/** 
	 * Cast the object to the class vdm.allomairie.metier.FicheServInterv
	 */
	public FicheServInterv load (
		FicheServIntervPK id, 
		Session s)
		throws HibernateException {
		return (FicheServInterv) load (getReferenceClass (), id, s);
	}

	/** 
	 * Cast the object to the class vdm.allomairie.metier.FicheServInterv
	 */
	public FicheServInterv loadInitialize (
		FicheServIntervPK id, 
		Session s)
		throws HibernateException {
		FicheServInterv obj = load (id, s);
		// The proxy check means initialize runs only when the state has not been fetched yet. The
		// returned object is then usable outside the session s.
		if (!Hibernate.isInitialized (obj)) {
			Hibernate.initialize (obj);
		}
		return obj;
	}



	public FicheServIntervPK save (FicheServInterv ficheServInterv)
		throws HibernateException {
		// save hands back the key object for the new row, cast to FicheServIntervPK. The save
		// method of _RootDAO returns a plain Object, hence the cast.
		return (FicheServIntervPK) super.save (ficheServInterv);
	}

	public FicheServIntervPK save (FicheServInterv ficheServInterv, Session s)
		throws HibernateException {
		return (FicheServIntervPK) super.save (ficheServInterv, s);
	}



	public void saveOrUpdate (FicheServInterv ficheServInterv)
		throws HibernateException {
		super.saveOrUpdate (ficheServInterv);
	}

	public void saveOrUpdate (FicheServInterv ficheServInterv, Session s)
		throws HibernateException {
		super.saveOrUpdate (ficheServInterv, s);
	}


	public void update (FicheServInterv ficheServInterv)
		throws HibernateException {
		super.update (ficheServInterv);
	}

	public void update (FicheServInterv ficheServInterv, Session s)
		throws HibernateException {
		super.update (ficheServInterv, s);
	}

	public void delete (FicheServIntervPK id)
		throws HibernateException {
		// The key is turned into an object through load before deleting, so deletion by key costs
		// a read first.
		super.delete (load (id));
	}

	public void delete (FicheServIntervPK id, Session s)
		throws HibernateException {
		// Both the load and the delete use the caller's session s, so the object deleted is the
		// one that session holds.
		super.delete (load (id, s), s);
	}


	public void delete (FicheServInterv ficheServInterv)
		throws HibernateException {
		super.delete (ficheServInterv);
	}

	public void delete (FicheServInterv ficheServInterv, Session s)
		throws HibernateException {
		super.delete (ficheServInterv, s);
	}


	/**
	 * Forces the loading of an object
	 */
	public void refresh (FicheServInterv ficheServInterv, Session s)
		throws HibernateException {
		super.refresh (ficheServInterv, s);
	}


	/**
	 * Returns null, so this DAO gives _RootDAO no property name to order by.
	 */
	public String getDefaultOrderProperty() {
		return null;
	}





	// Static parameters
	public static FicheServIntervDAO instance;
	static Class referenceClass;

}
