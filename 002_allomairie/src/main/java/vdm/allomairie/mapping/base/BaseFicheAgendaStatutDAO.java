/*
 * Gives typed persistence operations for FicheAgendaStatut entities with Integer identifiers. Each
 * operation casts its argument or result and delegates to the corresponding inherited _RootDAO
 * method. Callers share one FicheAgendaStatutDAO through getInstance. getReferenceClass supplies
 * every load with the entity class, resolved by name once and cached. Load, save, saveOrUpdate,
 * update and delete come with and without a Session argument; loadInitialize and refresh take one
 * only.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.FicheAgendaStatutDAO;
import vdm.allomairie.mapping._RootDAO;

public abstract class BaseFicheAgendaStatutDAO extends _RootDAO 
{


	/**
	 * The instance returned by getInstance; as a public static field it is shared by all callers
	 * and can be replaced by any code.
	 */
	public static FicheAgendaStatutDAO instance;


	public static FicheAgendaStatutDAO getInstance ()
	{
		// Lazy creation: a new FicheAgendaStatutDAO is made only while the field is null.
		if (null == instance) instance = new FicheAgendaStatutDAO();
		return instance;
	}


	public Class getReferenceClass ()
	{
		// Caches the entity class after the first lookup, so later calls do not repeat
		// Class.forName.
		if (null == cachedReferenceClass)
		{
			try
			{
				cachedReferenceClass = Class.forName("vdm.allomairie.metier.FicheAgendaStatut");
			}
			catch (java.lang.ClassNotFoundException e)
			{
				// Wraps the lookup failure in NoClassDefFoundError, an unchecked Error, so
				// getReferenceClass declares no checked exception.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return cachedReferenceClass;
	}
	
	/**
	 * Each DAO base class has its own private static cache; this one holds only the
	 * FicheAgendaStatut class.
	 */
	private static java.lang.Class cachedReferenceClass;


	public String getDefaultOrderProperty()
	{
		// No default ordering property: this method always returns null.
		return null;
	}


	/**
	 * Return the persistent instance.
	 */
	public vdm.allomairie.metier.FicheAgendaStatut load(java.lang.Integer key)
		throws HibernateException
	{
		return (vdm.allomairie.metier.FicheAgendaStatut) load(getReferenceClass(), key);
	}


	/**
	 * Return the persistent instance.
	 */
	public vdm.allomairie.metier.FicheAgendaStatut load(java.lang.Integer key, Session s)
		throws HibernateException
	{
		return (vdm.allomairie.metier.FicheAgendaStatut) load(getReferenceClass(), key, s);
	}


	/**
	 * Return the persistent instance, initialized if it was not yet.
	 */
	public vdm.allomairie.metier.FicheAgendaStatut loadInitialize(java.lang.Integer key, Session s)
		throws HibernateException
	{
		vdm.allomairie.metier.FicheAgendaStatut obj = load(key, s);
		// Skips the extra work when the loaded object is already initialized; otherwise it forces
		// loading in session s and returns the same reference.
		if (!Hibernate.isInitialized(obj)) 
		{
			Hibernate.initialize(obj);
		}
		return obj;
	}


	public java.lang.Integer save(vdm.allomairie.metier.FicheAgendaStatut ficheAgendaStatut)
		throws HibernateException
	{
		// The inherited save's identifier is cast to Integer, the same key type that load and
		// delete accept.
		return (java.lang.Integer) super.save(ficheAgendaStatut);
	}


	public java.lang.Integer save(vdm.allomairie.metier.FicheAgendaStatut ficheAgendaStatut, Session s)
		throws HibernateException
	{
		return (java.lang.Integer) super.save(ficheAgendaStatut, s);
	}


	public void saveOrUpdate(vdm.allomairie.metier.FicheAgendaStatut ficheAgendaStatut)
		throws HibernateException
	{
		super.saveOrUpdate(ficheAgendaStatut);
	}


	public void saveOrUpdate(vdm.allomairie.metier.FicheAgendaStatut ficheAgendaStatut, Session s)
		throws HibernateException
	{
		super.saveOrUpdate(ficheAgendaStatut, s);
	}


	public void update(vdm.allomairie.metier.FicheAgendaStatut ficheAgendaStatut)
		throws HibernateException
	{
		super.update(ficheAgendaStatut);
	}


	public void update(vdm.allomairie.metier.FicheAgendaStatut ficheAgendaStatut, Session s)
		throws HibernateException
	{
		super.update(ficheAgendaStatut, s);
	}


	public void delete(java.lang.Integer id)
		throws HibernateException
	{
		// Delete by id loads the FicheAgendaStatut first and then deletes that object.
		super.delete(load(id));
	}


	public void delete(java.lang.Integer id, Session s)
		throws HibernateException
	{
		// The same session s serves both the load and the delete, so the deleted object is the one
		// loaded in that session.
		super.delete(load(id, s), s);
	}


	public void delete(vdm.allomairie.metier.FicheAgendaStatut ficheAgendaStatut)
		throws HibernateException
	{
		super.delete(ficheAgendaStatut);
	}


	public void delete(vdm.allomairie.metier.FicheAgendaStatut ficheAgendaStatut, Session s)
		throws HibernateException
	{
		super.delete(ficheAgendaStatut, s);
	}


	public void refresh(vdm.allomairie.metier.FicheAgendaStatut ficheAgendaStatut, Session s)
		throws HibernateException
	{
		super.refresh(ficheAgendaStatut, s);
	}
}
