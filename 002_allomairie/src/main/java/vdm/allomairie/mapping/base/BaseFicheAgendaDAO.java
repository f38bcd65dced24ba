/*
 * Gives typed persistence operations for FicheAgenda entities with Integer identifiers, forwarding
 * each call, with a cast, to the inherited _RootDAO methods. Callers get one shared FicheAgendaDAO
 * from getInstance. getReferenceClass resolves the entity class once, and every load passes it on.
 * loadInitialize builds on load(key, s) to return a fully initialized object. Delete by id first
 * loads the entity through load, then deletes the loaded object.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.FicheAgendaDAO;
import vdm.allomairie.mapping._RootDAO;

public abstract class BaseFicheAgendaDAO extends _RootDAO 
{

	/**
	 * Shared DAO instance for getInstance; public, so other classes can also assign it.
	 */
	public static FicheAgendaDAO instance;

	public static FicheAgendaDAO getInstance ()
	{
		// On the first call a FicheAgendaDAO is created; afterwards the existing one is returned.
		if (null == instance) instance = new FicheAgendaDAO();
		return instance;
	}


	public Class getReferenceClass ()
	{
		// Class.forName runs only until the first successful lookup; the cached Class is returned
		// on every later call.
		if (null == cachedReferenceClass)
		{
			try
			{
				cachedReferenceClass = Class.forName("vdm.allomairie.metier.FicheAgenda");
			}
			catch (java.lang.ClassNotFoundException e)
			{
				// A missing FicheAgenda class is reported as an unchecked NoClassDefFoundError
				// instead of a checked exception.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return cachedReferenceClass;
	}
	
	/**
	 * This cache belongs to this base class alone, so FicheAgendaDAO keeps its entity class apart
	 * from other DAOs.
	 */
	private static java.lang.Class cachedReferenceClass;


	public String getDefaultOrderProperty()
	{
		// Always null: no default ordering property is given for FicheAgenda.
		return null;
	}


	/**
	 * Return the persistent instance.
	 */
	public vdm.allomairie.metier.FicheAgenda load(java.lang.Integer key)
		throws HibernateException
	{
		return (vdm.allomairie.metier.FicheAgenda) load(getReferenceClass(), key);
	}


	/**
	 * Return the persistent instance.
	 */
	public vdm.allomairie.metier.FicheAgenda load(java.lang.Integer key, Session s)
		throws HibernateException
	{
		return (vdm.allomairie.metier.FicheAgenda) load(getReferenceClass(), key, s);
	}


	/**
	 * Return the persistent instance, initialized if it was not yet.
	 */
	public vdm.allomairie.metier.FicheAgenda loadInitialize(java.lang.Integer key, Session s)
		throws HibernateException
	{
		vdm.allomairie.metier.FicheAgenda obj = load(key, s);
		// Triggers initialization only when the loaded object is not yet initialized, inside
		// session s so its state is fetched before the session is closed.
		if (!Hibernate.isInitialized(obj)) 
		{
			Hibernate.initialize(obj);
		}
		return obj;
	}


	public java.lang.Integer save(vdm.allomairie.metier.FicheAgenda ficheAgenda)
		throws HibernateException
	{
		// Casts the identifier returned by the inherited save to Integer; any other type throws
		// ClassCastException.
		return (java.lang.Integer) super.save(ficheAgenda);
	}


	public java.lang.Integer save(vdm.allomairie.metier.FicheAgenda ficheAgenda, Session s)
		throws HibernateException
	{
		return (java.lang.Integer) super.save(ficheAgenda, s);
	}


	public void saveOrUpdate(vdm.allomairie.metier.FicheAgenda ficheAgenda)
		throws HibernateException
	{
		super.saveOrUpdate(ficheAgenda);
	}


	public void saveOrUpdate(vdm.allomairie.metier.FicheAgenda ficheAgenda, Session s)
		throws HibernateException
	{
		super.saveOrUpdate(ficheAgenda, s);
	}


	public void update(vdm.allomairie.metier.FicheAgenda ficheAgenda)
		throws HibernateException
	{
		super.update(ficheAgenda);
	}


	public void update(vdm.allomairie.metier.FicheAgenda ficheAgenda, Session s)
		throws HibernateException
	{
		super.update(ficheAgenda, s);
	}


	public void delete(java.lang.Integer id)
		throws HibernateException
	{
		// The entity is loaded by id first, because the inherited delete is given an object, not a
		// key.
		super.delete(load(id));
	}


	public void delete(java.lang.Integer id, Session s)
		throws HibernateException
	{
		// Using s for both the load and the delete keeps the operation within the caller's
		// session.
		super.delete(load(id, s), s);
	}


	public void delete(vdm.allomairie.metier.FicheAgenda ficheAgenda)
		throws HibernateException
	{
		super.delete(ficheAgenda);
	}


	public void delete(vdm.allomairie.metier.FicheAgenda ficheAgenda, Session s)
		throws HibernateException
	{
		super.delete(ficheAgenda, s);
	}

	
	public void refresh(vdm.allomairie.metier.FicheAgenda ficheAgenda, Session s)
		throws HibernateException
	{
		super.refresh(ficheAgenda, s);
	}

}
