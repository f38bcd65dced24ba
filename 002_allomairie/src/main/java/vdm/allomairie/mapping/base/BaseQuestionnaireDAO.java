/*
 * Gives typed access to Questionnaire records on top of the generic operations of _RootDAO, with
 * the entity class fixed to Questionnaire and keys of type Integer. Every operation exists in a
 * form taking the caller's Session and in a form without one. Two additions go beyond delegation.
 * loadInitialize guarantees the returned object has read its row while the session is open. delete
 * by id loads the entity from its key and then deletes that instance.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.QuestionnaireDAO;
import vdm.allomairie.mapping._RootDAO;

public abstract class BaseQuestionnaireDAO extends _RootDAO {

	/**
	 * Shared object, created lazily by getInstance and returned on every later call.
	 */
	public static QuestionnaireDAO instance;

	/**
	 * Return a singleton of the DAO
	 */
	public static QuestionnaireDAO getInstance () {
		if (null == instance) instance = new QuestionnaireDAO();
		return instance;
	}

	public Class getReferenceClass () {
		// Passed as the entity class to both load methods.
		return vdm.allomairie.metier.Questionnaire.class;
	}

	public vdm.allomairie.metier.Questionnaire load (Integer key)
		throws HibernateException {
		return (vdm.allomairie.metier.Questionnaire) load(this.getReferenceClass(), key);
	}

	public vdm.allomairie.metier.Questionnaire load (Integer key, Session s)
		throws HibernateException {
		return (vdm.allomairie.metier.Questionnaire) load(this.getReferenceClass(), key, s);
	}

	public vdm.allomairie.metier.Questionnaire loadInitialize (Integer key, Session s)
		throws HibernateException {
		// load can return a lazy Hibernate proxy instead of an object whose fields are already
		// read.
		vdm.allomairie.metier.Questionnaire obj = this.load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			// Reads the row now through session s, so the fields stay usable after the session
			// ends. If the object is already initialized, this step is skipped.
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public Integer save (vdm.allomairie.metier.Questionnaire questionnaire)
		throws HibernateException {
		// The identifier produced on save is cast to Integer, which works only while Questionnaire
		// keeps an Integer key.
		return (Integer) super.save(questionnaire);
	}

	public Integer save (vdm.allomairie.metier.Questionnaire questionnaire, Session s)
		throws HibernateException {
		return (Integer) super.save(questionnaire, s);
	}

	public void saveOrUpdate (vdm.allomairie.metier.Questionnaire questionnaire)
		throws HibernateException {
		super.saveOrUpdate(questionnaire);
	}

	public void saveOrUpdate (vdm.allomairie.metier.Questionnaire questionnaire, Session s)
		throws HibernateException {
		super.saveOrUpdate(questionnaire, s);
	}

	public void update(vdm.allomairie.metier.Questionnaire questionnaire)
		throws HibernateException {
		super.update(questionnaire);
	}
	
	public void update(vdm.allomairie.metier.Questionnaire questionnaire, Session s)
		throws HibernateException {
		super.update(questionnaire, s);
	}
	
	public void delete (Integer id)
		throws HibernateException {
		// super.delete works on an instance, so the key is first resolved with load. An exception
		// from load stops the delete.
		vdm.allomairie.metier.Questionnaire questionnaire = (vdm.allomairie.metier.Questionnaire) this.load(id);
		super.delete(questionnaire);
	}
	
	public void delete (Integer id, Session s)
		throws HibernateException {
		vdm.allomairie.metier.Questionnaire questionnaire = (vdm.allomairie.metier.Questionnaire) this.load(id, s);
		// Using s for both steps deletes the entity within the same session that loaded it.
		super.delete(questionnaire, s);
	}

	public void delete (vdm.allomairie.metier.Questionnaire persistentInstance)
		throws HibernateException {
		super.delete(persistentInstance);
	}

	public void delete (vdm.allomairie.metier.Questionnaire persistentInstance, Session s)
		throws HibernateException {
		super.delete(persistentInstance, s);
	}

	public void refresh (vdm.allomairie.metier.Questionnaire persistentInstance, net.sf.hibernate.Session s)
		throws net.sf.hibernate.HibernateException {
		super.refresh(persistentInstance, s);
	}

	public String getDefaultOrderProperty() {
		// Returns null, naming no default order property for Questionnaire.
		return null;
	}

}
