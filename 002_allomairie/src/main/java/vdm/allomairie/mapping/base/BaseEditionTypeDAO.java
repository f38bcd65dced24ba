/*
 * Gives typed persistence operations for EditionType entities with Integer identifiers, each cast
 * and forwarded to an inherited _RootDAO method. Callers share one EditionTypeDAO from
 * getInstance. getReferenceClass resolves the entity class once and keeps it for every later load.
 * Deleting by Integer id first loads the entity and then deletes that object, in the caller's
 * session when one is given.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.EditionTypeDAO;
import vdm.allomairie.mapping._RootDAO;

public abstract class BaseEditionTypeDAO extends _RootDAO 
{


	/**
	 * Holds the single DAO handed out by getInstance; its public visibility also lets other code
	 * replace it.
	 */
	public static EditionTypeDAO instance;


	public static EditionTypeDAO getInstance ()
	{
		// Lazily created when first requested, after which the same instance is always returned.
		if (null == instance) instance = new EditionTypeDAO();
		return instance;
	}


	public Class getReferenceClass ()
	{
		// Caches the result of the name lookup so Class.forName runs only until it first succeeds.
		if (null == cachedReferenceClass)
		{
			try
			{
				cachedReferenceClass = Class.forName("vdm.allomairie.metier.EditionType");
			}
			catch (java.lang.ClassNotFoundException e)
			{
				// Rethrowing as NoClassDefFoundError turns a missing EditionType class into an
				// unchecked error at the point of first use.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return cachedReferenceClass;
	}
	
	/**
	 * Static and private, so the cached class is shared by every EditionTypeDAO but not by other
	 * DAO bases.
	 */
	private static java.lang.Class cachedReferenceClass;


	public String getDefaultOrderProperty()
	{
		// Supplies no default order property; the value is always null.
		return null;
	}


	/**
	 * Return the persistent instance.
	 */
	public vdm.allomairie.metier.EditionType load(java.lang.Integer key)
		throws HibernateException
	{
		return (vdm.allomairie.metier.EditionType) load(getReferenceClass(), key);
	}


	/**
	 * Return the persistent instance.
	 */
	public vdm.allomairie.metier.EditionType load(java.lang.Integer key, Session s)
		throws HibernateException
	{
		return (vdm.allomairie.metier.EditionType) load(getReferenceClass(), key, s);
	}


	/**
	 * Return the persistent instance, initialized if it was not yet.
	 */
	public vdm.allomairie.metier.EditionType loadInitialize(java.lang.Integer key, Session s)
		throws HibernateException
	{
		vdm.allomairie.metier.EditionType obj = load(key, s);
		// Only an uninitialized result is initialized, and this happens while session s is open;
		// an already loaded object is returned as is.
		if (!Hibernate.isInitialized(obj)) 
		{
			Hibernate.initialize(obj);
		}
		return obj;
	}


	public java.lang.Integer save(vdm.allomairie.metier.EditionType editionType)
		throws HibernateException
	{
		// The generated identifier is cast to Integer; a mapping that yields another type would
		// throw ClassCastException here.
		return (java.lang.Integer) super.save(editionType);
	}


	public java.lang.Integer save(vdm.allomairie.metier.EditionType editionType, Session s)
		throws HibernateException
	{
		return (java.lang.Integer) super.save(editionType, s);
	}


	public void saveOrUpdate(vdm.allomairie.metier.EditionType editionType)
		throws HibernateException
	{
		super.saveOrUpdate(editionType);
	}


	public void saveOrUpdate(vdm.allomairie.metier.EditionType editionType, Session s)
		throws HibernateException
	{
		super.saveOrUpdate(editionType, s);
	}


	public void update(vdm.allomairie.metier.EditionType editionType)
		throws HibernateException
	{
		super.update(editionType);
	}


	public void update(vdm.allomairie.metier.EditionType editionType, Session s)
		throws HibernateException
	{
		super.update(editionType, s);
	}


	public void delete(java.lang.Integer id)
		throws HibernateException
	{
		// Deleting by id loads the EditionType first, so the inherited delete always receives an
		// entity object rather than a key.
		super.delete(load(id));
	}


	public void delete(java.lang.Integer id, Session s)
		throws HibernateException
	{
		// Passing s to both calls keeps the load and the delete in one session.
		super.delete(load(id, s), s);
	}


	public void delete(vdm.allomairie.metier.EditionType editionType)
		throws HibernateException
	{
		super.delete(editionType);
	}


	public void delete(vdm.allomairie.metier.EditionType editionType, Session s)
		throws HibernateException
	{
		super.delete(editionType, s);
	}


	public void refresh(vdm.allomairie.metier.EditionType editionType, Session s)
		throws HibernateException
	{
		super.refresh(editionType, s);
	}


}
