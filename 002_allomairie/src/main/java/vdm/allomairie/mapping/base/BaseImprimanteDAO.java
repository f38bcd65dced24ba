/*
 * Binds the generic Hibernate operations of _RootDAO to Imprimante, whose identifier is an
 * Integer. getInstance yields one shared ImprimanteDAO. Each load passes the entity class from
 * getReferenceClass, together with the id, to _RootDAO and casts the result. Saves return the
 * identifier as an Integer. Every call has a form that takes a Session to work in the caller's
 * session, and a form that leaves the choice of session to _RootDAO.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.ImprimanteDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.Imprimante;

public abstract class BaseImprimanteDAO extends _RootDAO {
	// Constructors

	/** 
	 * Return a singleton of the DAO
	 */
	public static ImprimanteDAO getInstance () {
		// The ImprimanteDAO is created on first request and kept in the public static field for
		// every later call.
		if (instance == null) instance = new ImprimanteDAO ();
		return instance;
	}

	public BaseImprimanteDAO () {}

	/** 
	 * Return the Java Class represented by the DAO
	 */
	public Class getReferenceClass () {
		// The class reference is looked up once by name and then served from the static field. A
		// ClassNotFoundException becomes NoClassDefFoundError.
		if (referenceClass == null) {
			try {
				referenceClass = Class.forName ("vdm.allomairie.metier.Imprimante");
			}
			catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError (e.getMessage());
			}
		}
		return referenceClass;
	}

	/** 
	 * Cast the object to the class vdm.allomairie.metier.Imprimante
	 */
	public Imprimante load (Integer id)
		throws HibernateException {
		return (Imprimante) load (getReferenceClass (), id);
	}

	/** 
	 * Cast the object to the class vdm.allomairie.metier.Imprimante
	 */
	public Imprimante load (
		Integer id, 
		Session s)
		throws HibernateException {
		return (Imprimante) load (getReferenceClass (), id, s);
	}

	/** 
	 * Cast the object to the class vdm.allomairie.metier.Imprimante
	 */
	public Imprimante loadInitialize (
		Integer id, 
		Session s)
		throws HibernateException {
		Imprimante obj = load (id, s);
		// Hibernate.isInitialized is false only for a proxy whose state has not been fetched. In
		// that case initialize loads it, so the returned Imprimante can be used when s is closed.
		if (!Hibernate.isInitialized (obj)) {
			Hibernate.initialize (obj);
		}
		return obj;
	}



	public Integer save (Imprimante imprimante)
		throws HibernateException {
		// The cast to Integer matches the identifier type taken by load and by delete.
		return (Integer) super.save (imprimante);
	}

	public Integer save (Imprimante imprimante, Session s)
		throws HibernateException {
		return (Integer) super.save (imprimante, s);
	}



	public void saveOrUpdate (Imprimante imprimante)
		throws HibernateException {
		super.saveOrUpdate (imprimante);
	}

	public void saveOrUpdate (Imprimante imprimante, Session s)
		throws HibernateException {
		super.saveOrUpdate (imprimante, s);
	}


	public void update (Imprimante imprimante)
		throws HibernateException {
		super.update (imprimante);
	}

	public void update (Imprimante imprimante, Session s)
		throws HibernateException {
		super.update (imprimante, s);
	}

	public void delete (Integer id)
		throws HibernateException {
		super.delete (load (id));
	}

	public void delete (Integer id, Session s)
		throws HibernateException {
		// Loading and deleting both happen in the caller's session s, so the deleted object is the
		// one s tracks.
		super.delete (load (id, s), s);
	}


	public void delete (Imprimante imprimante)
		throws HibernateException {
		super.delete (imprimante);
	}

	public void delete (Imprimante imprimante, Session s)
		throws HibernateException {
		super.delete (imprimante, s);
	}


	/**
	 * Forces the loading of an object
	 */
	public void refresh (Imprimante imprimante, Session s)
		throws HibernateException {
		super.refresh (imprimante, s);
	}


	/**
	 * Returns null: this DAO names no default property to sort by.
	 */
	public String getDefaultOrderProperty() {
		return null;
	}





	// Static parameters
	public static ImprimanteDAO instance;
	static Class referenceClass;

}
