/*
 * Gives typed access to Question records through the generic operations of _RootDAO, with Question
 * as the entity class and Integer keys. Each operation has one form that uses a Session passed in
 * and one that does not. loadInitialize fills a possibly lazy result while its session is still
 * open, and delete by id turns a key into an instance with load before deleting.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.QuestionDAO;
import vdm.allomairie.mapping._RootDAO;

public abstract class BaseQuestionDAO extends _RootDAO {

	/**
	 * Shared object, built on the first getInstance call and kept for later calls.
	 */
	public static QuestionDAO instance;

	/**
	 * Return a singleton of the DAO
	 */
	public static QuestionDAO getInstance () {
		if (null == instance) instance = new QuestionDAO();
		return instance;
	}

	public Class getReferenceClass () {
		// Used as the entity class by both load methods.
		return vdm.allomairie.metier.Question.class;
	}

	public vdm.allomairie.metier.Question load (Integer key)
		throws HibernateException {
		return (vdm.allomairie.metier.Question) load(this.getReferenceClass(), key);
	}

	public vdm.allomairie.metier.Question load (Integer key, Session s)
		throws HibernateException {
		return (vdm.allomairie.metier.Question) load(this.getReferenceClass(), key, s);
	}

	public vdm.allomairie.metier.Question loadInitialize (Integer key, Session s)
		throws HibernateException {
		// load may hand back a Hibernate proxy whose row has not been read yet.
		vdm.allomairie.metier.Question obj = this.load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			// Forces the read through session s, so the object's fields can still be used once
			// that session is closed. An already-loaded object passes through unchanged.
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public Integer save (vdm.allomairie.metier.Question question)
		throws HibernateException {
		// The returned identifier is cast to Integer, so the Question mapping must use an Integer
		// key.
		return (Integer) super.save(question);
	}

	public Integer save (vdm.allomairie.metier.Question question, Session s)
		throws HibernateException {
		return (Integer) super.save(question, s);
	}

	public void saveOrUpdate (vdm.allomairie.metier.Question question)
		throws HibernateException {
		super.saveOrUpdate(question);
	}

	public void saveOrUpdate (vdm.allomairie.metier.Question question, Session s)
		throws HibernateException {
		super.saveOrUpdate(question, s);
	}

	public void update(vdm.allomairie.metier.Question question)
		throws HibernateException {
		super.update(question);
	}
	
	public void update(vdm.allomairie.metier.Question question, Session s)
		throws HibernateException {
		super.update(question, s);
	}
	
	public void delete (Integer id)
		throws HibernateException {
		// Deletion goes through an instance, so the row is loaded from the key first. A failing
		// load ends the call before any delete.
		vdm.allomairie.metier.Question question = (vdm.allomairie.metier.Question) this.load(id);
		super.delete(question);
	}
	
	public void delete (Integer id, Session s)
		throws HibernateException {
		vdm.allomairie.metier.Question question = (vdm.allomairie.metier.Question) this.load(id, s);
		// Load and delete share session s, keeping the removal in the session that holds the
		// entity.
		super.delete(question, s);
	}

	public void delete (vdm.allomairie.metier.Question persistentInstance)
		throws HibernateException {
		super.delete(persistentInstance);
	}

	public void delete (vdm.allomairie.metier.Question persistentInstance, Session s)
		throws HibernateException {
		super.delete(persistentInstance, s);
	}

	public void refresh (vdm.allomairie.metier.Question persistentInstance, net.sf.hibernate.Session s)
		throws net.sf.hibernate.HibernateException {
		super.refresh(persistentInstance, s);
	}

	public String getDefaultOrderProperty() {
		// Returns null, naming no default order property for Question.
		return null;
	}

}
