/*
 * Gives typed access to SecteurEcole records through the generic operations of _RootDAO, with
 * SecteurEcole as the entity class. Unlike the Integer-keyed DAOs, keys here are Strings, both in
 * load and delete and in the identifier returned by save. Each operation takes either the caller's
 * Session or none. loadInitialize forces a lazily loaded entity to read its row while the session
 * is open. delete by id first loads the entity from its String key.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.SecteurEcoleDAO;
import vdm.allomairie.mapping._RootDAO;

public abstract class BaseSecteurEcoleDAO extends _RootDAO {

	/**
	 * Shared object, created on the first getInstance call and then reused.
	 */
	public static SecteurEcoleDAO instance;

	/**
	 * Return a singleton of the DAO
	 */
	public static SecteurEcoleDAO getInstance () {
		if (null == instance) instance = new SecteurEcoleDAO();
		return instance;
	}

	public Class getReferenceClass () {
		// Passed as the entity class to both load methods, together with a String key.
		return vdm.allomairie.metier.SecteurEcole.class;
	}

	public vdm.allomairie.metier.SecteurEcole load (String key)
		throws HibernateException {
		return (vdm.allomairie.metier.SecteurEcole) load(this.getReferenceClass(), key);
	}

	public vdm.allomairie.metier.SecteurEcole load (String key, Session s)
		throws HibernateException {
		return (vdm.allomairie.metier.SecteurEcole) load(this.getReferenceClass(), key, s);
	}

	public vdm.allomairie.metier.SecteurEcole loadInitialize (String key, Session s)
		throws HibernateException {
		// load can return an uninitialized Hibernate proxy for the String key.
		vdm.allomairie.metier.SecteurEcole obj = this.load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			// Reads the row through session s, so the fields stay readable once s is closed. An
			// already-initialized object is returned as is.
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public String save (vdm.allomairie.metier.SecteurEcole secteurEcole)
		throws HibernateException {
		// The identifier returned by save is cast to String, so the SecteurEcole mapping must use
		// a String key or this cast fails.
		return (String) super.save(secteurEcole);
	}

	public String save (vdm.allomairie.metier.SecteurEcole secteurEcole, Session s)
		throws HibernateException {
		return (String) super.save(secteurEcole, s);
	}

	public void saveOrUpdate (vdm.allomairie.metier.SecteurEcole secteurEcole)
		throws HibernateException {
		super.saveOrUpdate(secteurEcole);
	}

	public void saveOrUpdate (vdm.allomairie.metier.SecteurEcole secteurEcole, Session s)
		throws HibernateException {
		super.saveOrUpdate(secteurEcole, s);
	}

	public void update(vdm.allomairie.metier.SecteurEcole secteurEcole)
		throws HibernateException {
		super.update(secteurEcole);
	}
	
	public void update(vdm.allomairie.metier.SecteurEcole secteurEcole, Session s)
		throws HibernateException {
		super.update(secteurEcole, s);
	}
	
	public void delete (String id)
		throws HibernateException {
		// super.delete needs an instance, so the String key is loaded first. If that load throws,
		// nothing is deleted.
		vdm.allomairie.metier.SecteurEcole secteurEcole = (vdm.allomairie.metier.SecteurEcole) this.load(id);
		super.delete(secteurEcole);
	}
	
	public void delete (String id, Session s)
		throws HibernateException {
		vdm.allomairie.metier.SecteurEcole secteurEcole = (vdm.allomairie.metier.SecteurEcole) this.load(id, s);
		// Session s is used for both the load and the delete, keeping the removal in the session
		// that read the entity.
		super.delete(secteurEcole, s);
	}

	public void delete (vdm.allomairie.metier.SecteurEcole persistentInstance)
		throws HibernateException {
		super.delete(persistentInstance);
	}

	public void delete (vdm.allomairie.metier.SecteurEcole persistentInstance, Session s)
		throws HibernateException {
		super.delete(persistentInstance, s);
	}

	public void refresh (vdm.allomairie.metier.SecteurEcole persistentInstance, net.sf.hibernate.Session s)
		throws net.sf.hibernate.HibernateException {
		super.refresh(persistentInstance, s);
	}

	public String getDefaultOrderProperty() {
		// Returns null, naming no default order property for SecteurEcole.
		return null;
	}

}
