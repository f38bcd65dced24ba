/*
 * Gives typed access to Quartier records by wrapping the generic operations of _RootDAO, fixing
 * the entity class to Quartier and the key type to Integer. Callers get the shared object through
 * getInstance and then load, save, update, delete or refresh. Each operation either takes a
 * Session from the caller or has a form without one, which leaves session handling to _RootDAO.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.QuartierDAO;
import vdm.allomairie.mapping._RootDAO;

public abstract class BaseQuartierDAO extends _RootDAO {
	/**
	 * Set lazily by getInstance and shared by all callers; nothing in this class resets it.
	 */
	public static QuartierDAO instance;

	/**
	 * Return a singleton of the DAO
	 */
	public static QuartierDAO getInstance () {
		// A QuartierDAO is created on the first call only; later calls return that same object.
		if (null == instance) instance = new QuartierDAO();
		return instance;
	}

	public Class getReferenceClass () {
		// Passed as the entity class to both load methods.
		return vdm.allomairie.metier.Quartier.class;
	}

	public vdm.allomairie.metier.Quartier load (Integer key)
		throws HibernateException {
		return (vdm.allomairie.metier.Quartier) super.load(this.getReferenceClass(), key);
	}

	public vdm.allomairie.metier.Quartier load (Integer key, Session s)
		throws HibernateException {
		return (vdm.allomairie.metier.Quartier) super.load(this.getReferenceClass(), key, s);
	}

	public Integer save (vdm.allomairie.metier.Quartier quartier)
		throws HibernateException {
		// The identifier returned by _RootDAO is cast to Integer, so a Quartier saved under
		// another key type fails here with ClassCastException.
		return (Integer) super.save(quartier);
	}

	public Integer save (vdm.allomairie.metier.Quartier quartier, Session s)
		throws HibernateException {
		return (Integer) super.save(quartier, s);
	}

	public void saveOrUpdate (vdm.allomairie.metier.Quartier quartier)
		throws HibernateException {
		super.saveOrUpdate(quartier);
	}

	public void saveOrUpdate (vdm.allomairie.metier.Quartier quartier, Session s)
		throws HibernateException {
		super.saveOrUpdate(quartier, s);
	}

	public void update(vdm.allomairie.metier.Quartier quartier)
		throws HibernateException {
		super.update(quartier);
	}
	
	public void update(vdm.allomairie.metier.Quartier quartier, Session s)
		throws HibernateException {
		super.update(quartier, s);
	}

	public void delete (vdm.allomairie.metier.Quartier persistentInstance)
		throws HibernateException {
		// This DAO deletes only by instance; it has no delete that takes a key.
		super.delete(persistentInstance);
	}

	public void delete (vdm.allomairie.metier.Quartier persistentInstance, Session s)
		throws HibernateException {
		super.delete(persistentInstance, s);
	}

	public void refresh (vdm.allomairie.metier.Quartier persistentInstance, net.sf.hibernate.Session s)
		throws net.sf.hibernate.HibernateException {
		// Rereads the instance's state through the given session.
		super.refresh(persistentInstance, s);
	}

}
