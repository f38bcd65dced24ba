/*
 * Specialises the generic persistence methods of _RootDAO to InfoType objects with Integer
 * identifiers. getInstance returns one shared InfoTypeDAO. getReferenceClass gives every load the
 * entity class it needs. Each typed method casts what _RootDAO returns, or passes the object on
 * unchanged, with one form working in a Session the caller supplies and one working without it.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.InfoTypeDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.InfoType;

public abstract class BaseInfoTypeDAO extends _RootDAO {
	// Constructors

	/** 
	 * Return a singleton of the DAO
	 */
	public static InfoTypeDAO getInstance () {
		// Lazily creates the single InfoTypeDAO, then returns the stored one on each later call.
		if (instance == null) instance = new InfoTypeDAO ();
		return instance;
	}

	public BaseInfoTypeDAO () {}

	/** 
	 * Return the Java Class represented by the DAO
	 */
	public Class getReferenceClass () {
		// The cached class makes Class.forName run only until one lookup succeeds.
		if (referenceClass == null) {
			try {
				referenceClass = Class.forName ("vdm.allomairie.metier.InfoType");
			}
			catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError (e.getMessage());
			}
		}
		return referenceClass;
	}

	/** 
	 * Cast the object to the class vdm.allomairie.metier.InfoType
	 */
	public InfoType load (Integer id)
		throws HibernateException {
		return (InfoType) load (getReferenceClass (), id);
	}

	/** 
	 * Cast the object to the class vdm.allomairie.metier.InfoType
	 */
	public InfoType load (
		Integer id, 
		Session s)
		throws HibernateException {
		return (InfoType) load (getReferenceClass (), id, s);
	}

	/** 
	 * Cast the object to the class vdm.allomairie.metier.InfoType
	 */
	public InfoType loadInitialize (
		Integer id, 
		Session s)
		throws HibernateException {
		InfoType obj = load (id, s);
		// An unfetched proxy is initialized through session s before it is returned, so its fields
		// can be read later without that session.
		if (!Hibernate.isInitialized (obj)) {
			Hibernate.initialize (obj);
		}
		return obj;
	}



	public Integer save (InfoType infoType)
		throws HibernateException {
		// The new row's identifier is returned cast to Integer.
		return (Integer) super.save (infoType);
	}

	public Integer save (InfoType infoType, Session s)
		throws HibernateException {
		return (Integer) super.save (infoType, s);
	}



	public void saveOrUpdate (InfoType infoType)
		throws HibernateException {
		super.saveOrUpdate (infoType);
	}

	public void saveOrUpdate (InfoType infoType, Session s)
		throws HibernateException {
		super.saveOrUpdate (infoType, s);
	}


	public void update (InfoType infoType)
		throws HibernateException {
		super.update (infoType);
	}

	public void update (InfoType infoType, Session s)
		throws HibernateException {
		super.update (infoType, s);
	}

	public void delete (Integer id)
		throws HibernateException {
		// Loads the object by id and then deletes it, because _RootDAO deletes objects rather than
		// ids.
		super.delete (load (id));
	}

	public void delete (Integer id, Session s)
		throws HibernateException {
		super.delete (load (id, s), s);
	}


	public void delete (InfoType infoType)
		throws HibernateException {
		super.delete (infoType);
	}

	public void delete (InfoType infoType, Session s)
		throws HibernateException {
		super.delete (infoType, s);
	}


	/**
	 * Forces the loading of an object
	 */
	public void refresh (InfoType infoType, Session s)
		throws HibernateException {
		super.refresh (infoType, s);
	}


	/**
	 * Returns null: this DAO supplies no default property name for ordering.
	 */
	public String getDefaultOrderProperty() {
		return null;
	}





	// Static parameters
	public static InfoTypeDAO instance;
	static Class referenceClass;

}
