/*
 * Gives typed access to QuestRep records over the generic operations of _RootDAO, with the entity
 * class fixed to QuestRep and keys as Integer. Each operation comes in a form taking the caller's
 * Session and one without it. Beyond plain delegation, loadInitialize forces a possibly lazy
 * result to be filled while the session is open. delete by id first loads the entity and then
 * deletes it.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.QuestRepDAO;
import vdm.allomairie.mapping._RootDAO;

public abstract class BaseQuestRepDAO extends _RootDAO {

	/**
	 * Shared object, created on the first getInstance call and reused afterwards.
	 */
	public static QuestRepDAO instance;

	/**
	 * Return a singleton of the DAO
	 */
	public static QuestRepDAO getInstance () {
		if (null == instance) instance = new QuestRepDAO();
		return instance;
	}

	public Class getReferenceClass () {
		// Passed as the entity class to both load methods.
		return vdm.allomairie.metier.QuestRep.class;
	}

	public vdm.allomairie.metier.QuestRep load (Integer key)
		throws HibernateException {
		return (vdm.allomairie.metier.QuestRep) load(this.getReferenceClass(), key);
	}

	public vdm.allomairie.metier.QuestRep load (Integer key, Session s)
		throws HibernateException {
		return (vdm.allomairie.metier.QuestRep) load(this.getReferenceClass(), key, s);
	}

	public vdm.allomairie.metier.QuestRep loadInitialize (Integer key, Session s)
		throws HibernateException {
		// load may return an uninitialized Hibernate proxy for the key rather than a filled
		// object.
		vdm.allomairie.metier.QuestRep obj = this.load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			// Forces the proxy to read its row through session s, so its fields remain readable
			// after that session closes. An object that is already filled skips this step.
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public Integer save (vdm.allomairie.metier.QuestRep questRep)
		throws HibernateException {
		// The generated identifier is cast to Integer, which holds only if QuestRep is mapped with
		// an Integer key.
		return (Integer) super.save(questRep);
	}

	public Integer save (vdm.allomairie.metier.QuestRep questRep, Session s)
		throws HibernateException {
		return (Integer) super.save(questRep, s);
	}

	public void saveOrUpdate (vdm.allomairie.metier.QuestRep questRep)
		throws HibernateException {
		super.saveOrUpdate(questRep);
	}

	public void saveOrUpdate (vdm.allomairie.metier.QuestRep questRep, Session s)
		throws HibernateException {
		super.saveOrUpdate(questRep, s);
	}

	public void update(vdm.allomairie.metier.QuestRep questRep)
		throws HibernateException {
		super.update(questRep);
	}
	
	public void update(vdm.allomairie.metier.QuestRep questRep, Session s)
		throws HibernateException {
		super.update(questRep, s);
	}
	
	public void delete (Integer id)
		throws HibernateException {
		// The row is loaded first because super.delete needs an instance, not a key. If the load
		// throws, nothing is deleted.
		vdm.allomairie.metier.QuestRep questRep = (vdm.allomairie.metier.QuestRep) this.load(id);
		super.delete(questRep);
	}
	
	public void delete (Integer id, Session s)
		throws HibernateException {
		vdm.allomairie.metier.QuestRep questRep = (vdm.allomairie.metier.QuestRep) this.load(id, s);
		// Both the load and the delete use s, so the entity is removed from the same session it
		// was read into.
		super.delete(questRep, s);
	}

	public void delete (vdm.allomairie.metier.QuestRep persistentInstance)
		throws HibernateException {
		super.delete(persistentInstance);
	}

	public void delete (vdm.allomairie.metier.QuestRep persistentInstance, Session s)
		throws HibernateException {
		super.delete(persistentInstance, s);
	}

	public void refresh (vdm.allomairie.metier.QuestRep persistentInstance, net.sf.hibernate.Session s)
		throws net.sf.hibernate.HibernateException {
		super.refresh(persistentInstance, s);
	}

	public String getDefaultOrderProperty() {
		// Returns null, naming no default order property for QuestRep.
		return null;
	}

}
