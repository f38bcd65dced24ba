/*
 * Base class for DAOs. Each protected method forwards to a Hibernate Session or Transaction passed
 * in by the caller and neither opens nor closes one itself. The caller therefore owns the
 * session's life, and nothing is written until it commits the transaction it began.
 */
package vdm.allomairie.mapping.base;

import java.io.Serializable;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import net.sf.hibernate.Transaction;

/**
 * Opérations de base des DAO sur une session Hibernate fournie par l'appelant.
 */
public abstract class _BaseRootDAO {

	/**
	 * Classe métier gérée par le DAO.
	 */
	public abstract Class getReferenceClass();

	/**
	 * Propriété de tri de findAll, ou null pour aucun tri.
	 */
	public String getDefaultOrderProperty() {
		return null;
	}

	protected Object load(Class refClass, Serializable key, Session s) throws HibernateException {
		return s.load(refClass, key);
	}

	protected List find(String query, Session s) throws HibernateException {
		return s.find(query);
	}

	protected List findAll(Session s) throws HibernateException {
		String order = getDefaultOrderProperty();
		// The HQL names the entity by its fully qualified class name. With getReferenceClass
		// giving a.B and getDefaultOrderProperty giving "nom", the query is "from a.B order by
		// nom", and with null it is "from a.B".
		return s.find("from " + getReferenceClass().getName() + (order == null ? "" : " order by " + order));
	}

	/**
	 * Returns the identifier Hibernate assigns to the new object.
	 */
	protected Serializable save(Object obj, Session s) throws HibernateException {
		return s.save(obj);
	}

	protected void update(Object obj, Session s) throws HibernateException {
		s.update(obj);
	}

	protected void delete(Object obj, Session s) throws HibernateException {
		s.delete(obj);
	}

	protected void refresh(Object obj, Session s) throws HibernateException {
		s.refresh(obj);
	}

	protected Transaction beginTransaction(Session s) throws HibernateException {
		return s.beginTransaction();
	}

	protected void commitTransaction(Transaction t) throws HibernateException {
		t.commit();
	}
}
