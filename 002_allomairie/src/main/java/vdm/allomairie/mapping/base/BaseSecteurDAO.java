/*
 * Gives typed access to Secteur records by wrapping the generic operations of _RootDAO, with the
 * entity class fixed to Secteur and Integer keys. Each operation exists both with a Session passed
 * by the caller and without one. loadInitialize ensures a possibly lazy Secteur has read its row
 * while its session is open. delete by id loads the entity by key and then deletes that instance.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.SecteurDAO;
import vdm.allomairie.mapping._RootDAO;

public abstract class BaseSecteurDAO extends _RootDAO {

	/**
	 * Shared object, built on the first getInstance call and reused afterwards.
	 */
	public static SecteurDAO instance;

	/**
	 * Return a singleton of the DAO
	 */
	public static SecteurDAO getInstance () {
		if (null == instance) instance = new SecteurDAO();
		return instance;
	}

	public Class getReferenceClass () {
		// Passed as the entity class to both load methods.
		return vdm.allomairie.metier.Secteur.class;
	}

	public vdm.allomairie.metier.Secteur load (Integer key)
		throws HibernateException {
		return (vdm.allomairie.metier.Secteur) load(this.getReferenceClass(), key);
	}

	public vdm.allomairie.metier.Secteur load (Integer key, Session s)
		throws HibernateException {
		return (vdm.allomairie.metier.Secteur) load(this.getReferenceClass(), key, s);
	}

	public vdm.allomairie.metier.Secteur loadInitialize (Integer key, Session s)
		throws HibernateException {
		// The object from load may be a Hibernate proxy that has not yet read its row.
		vdm.allomairie.metier.Secteur obj = this.load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			// Forces the read through session s, so the fields can be used after s is closed.
			// Objects already initialized are returned unchanged.
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public Integer save (vdm.allomairie.metier.Secteur secteur)
		throws HibernateException {
		// The generated identifier is cast to Integer, which holds only for an Integer-keyed
		// Secteur mapping.
		return (Integer) super.save(secteur);
	}

	public Integer save (vdm.allomairie.metier.Secteur secteur, Session s)
		throws HibernateException {
		return (Integer) super.save(secteur, s);
	}

	public void saveOrUpdate (vdm.allomairie.metier.Secteur secteur)
		throws HibernateException {
		super.saveOrUpdate(secteur);
	}

	public void saveOrUpdate (vdm.allomairie.metier.Secteur secteur, Session s)
		throws HibernateException {
		super.saveOrUpdate(secteur, s);
	}

	public void update(vdm.allomairie.metier.Secteur secteur)
		throws HibernateException {
		super.update(secteur);
	}
	
	public void update(vdm.allomairie.metier.Secteur secteur, Session s)
		throws HibernateException {
		super.update(secteur, s);
	}
	
	public void delete (Integer id)
		throws HibernateException {
		// The key is loaded into an instance because super.delete does not accept a key. A load
		// that throws prevents the delete.
		vdm.allomairie.metier.Secteur secteur = (vdm.allomairie.metier.Secteur) this.load(id);
		super.delete(secteur);
	}
	
	public void delete (Integer id, Session s)
		throws HibernateException {
		vdm.allomairie.metier.Secteur secteur = (vdm.allomairie.metier.Secteur) this.load(id, s);
		// The same session s loads and deletes, so the entity is removed in the session holding
		// it.
		super.delete(secteur, s);
	}

	public void delete (vdm.allomairie.metier.Secteur persistentInstance)
		throws HibernateException {
		super.delete(persistentInstance);
	}

	public void delete (vdm.allomairie.metier.Secteur persistentInstance, Session s)
		throws HibernateException {
		super.delete(persistentInstance, s);
	}

	public void refresh (vdm.allomairie.metier.Secteur persistentInstance, net.sf.hibernate.Session s)
		throws net.sf.hibernate.HibernateException {
		super.refresh(persistentInstance, s);
	}

	public String getDefaultOrderProperty() {
		// Returns null, naming no default order property for Secteur.
		return null;
	}

}
