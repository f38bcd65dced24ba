/*
 * Gives typed access to Reponse records by delegating to the generic operations of _RootDAO, with
 * the entity class set to Reponse and Integer keys. Each operation comes with and without a
 * caller-supplied Session. loadInitialize makes sure a lazily loaded Reponse has read its row
 * before the session closes. delete by id loads the entity from its key and then deletes it.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.ReponseDAO;
import vdm.allomairie.mapping._RootDAO;

public abstract class BaseReponseDAO extends _RootDAO {

	/**
	 * Shared object, created on the first getInstance call.
	 */
	public static ReponseDAO instance;

	/**
	 * Return a singleton of the DAO
	 */
	public static ReponseDAO getInstance () {
		if (null == instance) instance = new ReponseDAO();
		return instance;
	}

	public Class getReferenceClass () {
		// Passed as the entity class to both load methods.
		return vdm.allomairie.metier.Reponse.class;
	}

	public vdm.allomairie.metier.Reponse load (Integer key)
		throws HibernateException {
		return (vdm.allomairie.metier.Reponse) load(this.getReferenceClass(), key);
	}

	public vdm.allomairie.metier.Reponse load (Integer key, Session s)
		throws HibernateException {
		return (vdm.allomairie.metier.Reponse) load(this.getReferenceClass(), key, s);
	}

	public vdm.allomairie.metier.Reponse loadInitialize (Integer key, Session s)
		throws HibernateException {
		// The loaded result may be a Hibernate proxy that has not yet read its row.
		vdm.allomairie.metier.Reponse obj = this.load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			// Reads the row through session s, so the object's fields stay available after s is
			// closed. An object already filled is left alone.
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public Integer save (vdm.allomairie.metier.Reponse reponse)
		throws HibernateException {
		// The generated identifier is cast to Integer, so Reponse must be mapped with an Integer
		// key.
		return (Integer) super.save(reponse);
	}

	public Integer save (vdm.allomairie.metier.Reponse reponse, Session s)
		throws HibernateException {
		return (Integer) super.save(reponse, s);
	}

	public void saveOrUpdate (vdm.allomairie.metier.Reponse reponse)
		throws HibernateException {
		super.saveOrUpdate(reponse);
	}

	public void saveOrUpdate (vdm.allomairie.metier.Reponse reponse, Session s)
		throws HibernateException {
		super.saveOrUpdate(reponse, s);
	}

	public void update(vdm.allomairie.metier.Reponse reponse)
		throws HibernateException {
		super.update(reponse);
	}
	
	public void update(vdm.allomairie.metier.Reponse reponse, Session s)
		throws HibernateException {
		super.update(reponse, s);
	}
	
	public void delete (Integer id)
		throws HibernateException {
		// super.delete takes an instance, so the key is loaded into one first. If loading throws,
		// nothing is deleted.
		vdm.allomairie.metier.Reponse reponse = (vdm.allomairie.metier.Reponse) this.load(id);
		super.delete(reponse);
	}
	
	public void delete (Integer id, Session s)
		throws HibernateException {
		vdm.allomairie.metier.Reponse reponse = (vdm.allomairie.metier.Reponse) this.load(id, s);
		// Session s serves both steps, so the delete runs in the session that loaded the entity.
		super.delete(reponse, s);
	}

	public void delete (vdm.allomairie.metier.Reponse persistentInstance)
		throws HibernateException {
		super.delete(persistentInstance);
	}

	public void delete (vdm.allomairie.metier.Reponse persistentInstance, Session s)
		throws HibernateException {
		super.delete(persistentInstance, s);
	}

	public void refresh (vdm.allomairie.metier.Reponse persistentInstance, net.sf.hibernate.Session s)
		throws net.sf.hibernate.HibernateException {
		super.refresh(persistentInstance, s);
	}

	public String getDefaultOrderProperty() {
		// Returns null, naming no default order property for Reponse.
		return null;
	}

}
