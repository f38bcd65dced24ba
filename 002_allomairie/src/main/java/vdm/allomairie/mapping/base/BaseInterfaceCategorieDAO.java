/*
 * Types the _RootDAO operations for InterfaceCategorie, whose identifier is the composite key
 * object InterfaceCategoriePK. The load methods call super.load with the entity class from
 * getReferenceClass. The save methods return the key cast to InterfaceCategoriePK. Here deletion
 * takes only the entity object, so a caller holding just a key loads the object first. Each method
 * is offered both with and without an explicit Session.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.InterfaceCategorieDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.InterfaceCategorie;
import vdm.allomairie.metier.InterfaceCategoriePK;

public abstract class BaseInterfaceCategorieDAO extends _RootDAO {
	// Constructors

	/** 
	 * Return a singleton of the DAO
	 */
	public static InterfaceCategorieDAO getInstance () {
		// The first call creates the shared InterfaceCategorieDAO; later calls reuse it from the
		// static field.
		if (instance == null) instance = new InterfaceCategorieDAO ();
		return instance;
	}

	public BaseInterfaceCategorieDAO () {}

	/** 
	 * Return the Java Class represented by the DAO
	 */
	public Class getReferenceClass () {
		// The class is looked up once by name and cached. A failed lookup throws
		// NoClassDefFoundError.
		if (referenceClass == null) {
			try {
				referenceClass = Class.forName ("vdm.allomairie.metier.InterfaceCategorie");
			}
			catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError (e.getMessage());
			}
		}
		return referenceClass;
	}

	/** 
	 * Cast the object to the class vdm.allomairie.metier.InterfaceCategorie
	 */
	public InterfaceCategorie load (InterfaceCategoriePK id)
		throws HibernateException {
		// The key object identifies the row; the Object returned by _RootDAO is cast to
		// InterfaceCategorie.
		return (InterfaceCategorie) super.load (getReferenceClass (), id);
	}

	/** 
	 * Cast the object to the class vdm.allomairie.metier.InterfaceCategorie
	 */
	public InterfaceCategorie load (
		InterfaceCategoriePK id, 
		Session s)
		throws HibernateException {
		return (InterfaceCategorie) super.load (getReferenceClass (), id, s);
	}



	public InterfaceCategoriePK save (InterfaceCategorie interfaceCategorie)
		throws HibernateException {
		// The generated or assigned key comes back as an Object and is cast to the composite key
		// class.
		return (InterfaceCategoriePK) super.save (interfaceCategorie);
	}

	public InterfaceCategoriePK save (InterfaceCategorie interfaceCategorie, Session s)
		throws HibernateException {
		return (InterfaceCategoriePK) super.save (interfaceCategorie, s);
	}



	public void saveOrUpdate (InterfaceCategorie interfaceCategorie)
		throws HibernateException {
		super.saveOrUpdate (interfaceCategorie);
	}

	public void saveOrUpdate (InterfaceCategorie interfaceCategorie, Session s)
		throws HibernateException {
		super.saveOrUpdate (interfaceCategorie, s);
	}


	public void update (InterfaceCategorie interfaceCategorie)
		throws HibernateException {
		super.update (interfaceCategorie);
	}

	public void update (InterfaceCategorie interfaceCategorie, Session s)
		throws HibernateException {
		super.update (interfaceCategorie, s);
	}


	public void delete (InterfaceCategorie interfaceCategorie)
		throws HibernateException {
		super.delete (interfaceCategorie);
	}

	/**
	 * The object is removed in the caller's session s; the one-argument form above leaves the
	 * session to _RootDAO.
	 */
	public void delete (InterfaceCategorie interfaceCategorie, Session s)
		throws HibernateException {
		super.delete (interfaceCategorie, s);
	}


	/**
	 * Forces the loading of an object
	 */
	public void refresh (InterfaceCategorie interfaceCategorie, Session s)
		throws HibernateException {
		super.refresh (interfaceCategorie, s);
	}






	// Static parameters
	public static InterfaceCategorieDAO instance;
	static Class referenceClass;

}
