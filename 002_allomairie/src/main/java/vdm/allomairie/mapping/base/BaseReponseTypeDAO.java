/*
 * Gives typed access to ReponseType records over the generic operations of _RootDAO, fixing the
 * entity class to ReponseType and the key type to Integer. Every operation has a variant taking a
 * Session from the caller and one without. loadInitialize adds forced initialization of a possibly
 * lazy result while its session is open. delete by id first turns the key into an instance with
 * load, then passes that instance to the inherited delete.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.ReponseTypeDAO;
import vdm.allomairie.mapping._RootDAO;

public abstract class BaseReponseTypeDAO extends _RootDAO {

	/**
	 * Shared object, created lazily in getInstance and reused by every later caller.
	 */
	public static ReponseTypeDAO instance;

	/**
	 * Return a singleton of the DAO
	 */
	public static ReponseTypeDAO getInstance () {
		if (null == instance) instance = new ReponseTypeDAO();
		return instance;
	}

	public Class getReferenceClass () {
		// Passed as the entity class to both load methods.
		return vdm.allomairie.metier.ReponseType.class;
	}

	public vdm.allomairie.metier.ReponseType load (Integer key)
		throws HibernateException {
		return (vdm.allomairie.metier.ReponseType) load(this.getReferenceClass(), key);
	}

	public vdm.allomairie.metier.ReponseType load (Integer key, Session s)
		throws HibernateException {
		return (vdm.allomairie.metier.ReponseType) load(this.getReferenceClass(), key, s);
	}

	public vdm.allomairie.metier.ReponseType loadInitialize (Integer key, Session s)
		throws HibernateException {
		// load may give back a lazy Hibernate proxy rather than an object with its row already
		// read.
		vdm.allomairie.metier.ReponseType obj = this.load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			// Makes the proxy read its row through session s, so its fields remain readable after
			// s closes. An object that is already initialized goes straight to the return.
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public Integer save (vdm.allomairie.metier.ReponseType reponseType)
		throws HibernateException {
		// The identifier from save is cast to Integer, so ReponseType must keep an Integer key for
		// this to succeed.
		return (Integer) super.save(reponseType);
	}

	public Integer save (vdm.allomairie.metier.ReponseType reponseType, Session s)
		throws HibernateException {
		return (Integer) super.save(reponseType, s);
	}

	public void saveOrUpdate (vdm.allomairie.metier.ReponseType reponseType)
		throws HibernateException {
		super.saveOrUpdate(reponseType);
	}

	public void saveOrUpdate (vdm.allomairie.metier.ReponseType reponseType, Session s)
		throws HibernateException {
		super.saveOrUpdate(reponseType, s);
	}

	public void update(vdm.allomairie.metier.ReponseType reponseType)
		throws HibernateException {
		super.update(reponseType);
	}
	
	public void update(vdm.allomairie.metier.ReponseType reponseType, Session s)
		throws HibernateException {
		super.update(reponseType, s);
	}
	
	public void delete (Integer id)
		throws HibernateException {
		// Because super.delete needs an instance, the key is loaded first. An exception from that
		// load leaves the row in place.
		vdm.allomairie.metier.ReponseType reponseType = (vdm.allomairie.metier.ReponseType) this.load(id);
		super.delete(reponseType);
	}
	
	public void delete (Integer id, Session s)
		throws HibernateException {
		vdm.allomairie.metier.ReponseType reponseType = (vdm.allomairie.metier.ReponseType) this.load(id, s);
		// Load and delete both use s, so the instance is deleted in the session that read it.
		super.delete(reponseType, s);
	}

	public void delete (vdm.allomairie.metier.ReponseType persistentInstance)
		throws HibernateException {
		super.delete(persistentInstance);
	}

	public void delete (vdm.allomairie.metier.ReponseType persistentInstance, Session s)
		throws HibernateException {
		super.delete(persistentInstance, s);
	}

	public void refresh (vdm.allomairie.metier.ReponseType persistentInstance, net.sf.hibernate.Session s)
		throws net.sf.hibernate.HibernateException {
		super.refresh(persistentInstance, s);
	}

	public String getDefaultOrderProperty() {
		// Returns null, naming no default order property for ReponseType.
		return null;
	}

}
