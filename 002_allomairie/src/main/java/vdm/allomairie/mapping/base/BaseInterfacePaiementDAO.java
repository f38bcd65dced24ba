/*
 * Exposes the _RootDAO persistence operations typed to InterfacePaiement, with Integer
 * identifiers, through one shared InterfacePaiementDAO. The load methods pass the entity class
 * from getReferenceClass to super.load and cast the result. The save methods cast the returned
 * identifier to Integer. Deletion here takes the entity object rather than an id. Every operation
 * has a form that runs in a caller's Session and a form without one.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.InterfacePaiementDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.InterfacePaiement;

public abstract class BaseInterfacePaiementDAO extends _RootDAO {
	// Constructors

	/** 
	 * Return a singleton of the DAO
	 */
	public static InterfacePaiementDAO getInstance () {
		// The InterfacePaiementDAO is built on first call and returned from the static field
		// afterwards.
		if (instance == null) instance = new InterfacePaiementDAO ();
		return instance;
	}

	public BaseInterfacePaiementDAO () {}

	/** 
	 * Return the Java Class represented by the DAO
	 */
	public Class getReferenceClass () {
		// The class is resolved by name until one lookup succeeds and is cached from then on; a
		// ClassNotFoundException is rethrown as NoClassDefFoundError.
		if (referenceClass == null) {
			try {
				referenceClass = Class.forName ("vdm.allomairie.metier.InterfacePaiement");
			}
			catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError (e.getMessage());
			}
		}
		return referenceClass;
	}

	/** 
	 * Cast the object to the class vdm.allomairie.metier.InterfacePaiement
	 */
	public InterfacePaiement load (Integer id)
		throws HibernateException {
		return (InterfacePaiement) super.load (getReferenceClass (), id);
	}

	/** 
	 * Cast the object to the class vdm.allomairie.metier.InterfacePaiement
	 */
	public InterfacePaiement load (
		Integer id, 
		Session s)
		throws HibernateException {
		// This load runs in the caller's session s, so the object belongs to that session.
		return (InterfacePaiement) super.load (getReferenceClass (), id, s);
	}



	public Integer save (InterfacePaiement interfacePaiement)
		throws HibernateException {
		// The identifier is cast to Integer, the same type the load methods take.
		return (Integer) super.save (interfacePaiement);
	}

	public Integer save (InterfacePaiement interfacePaiement, Session s)
		throws HibernateException {
		return (Integer) super.save (interfacePaiement, s);
	}



	public void saveOrUpdate (InterfacePaiement interfacePaiement)
		throws HibernateException {
		super.saveOrUpdate (interfacePaiement);
	}

	public void saveOrUpdate (InterfacePaiement interfacePaiement, Session s)
		throws HibernateException {
		super.saveOrUpdate (interfacePaiement, s);
	}


	public void update (InterfacePaiement interfacePaiement)
		throws HibernateException {
		super.update (interfacePaiement);
	}

	public void update (InterfacePaiement interfacePaiement, Session s)
		throws HibernateException {
		super.update (interfacePaiement, s);
	}

	/**
	 * Only an object can be deleted here, so a caller holding an id loads the InterfacePaiement
	 * first.
	 */
	public void delete (InterfacePaiement interfacePaiement)
		throws HibernateException {
		super.delete (interfacePaiement);
	}

	public void delete (InterfacePaiement interfacePaiement, Session s)
		throws HibernateException {
		super.delete (interfacePaiement, s);
	}


	/**
	 * Forces the loading of an object
	 */
	public void refresh (InterfacePaiement interfacePaiement, Session s)
		throws HibernateException {
		super.refresh (interfacePaiement, s);
	}






	// Static parameters
	public static InterfacePaiementDAO instance;
	static Class referenceClass;

}
