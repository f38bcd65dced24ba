/*
 * Gives typed persistence operations for FicheAppelantAppel entities with Integer identifiers,
 * forwarding each, with a cast, to the inherited _RootDAO methods. One shared
 * FicheAppelantAppelDAO is obtained from getInstance. getReferenceClass resolves the entity class
 * by name on first use, caches it, and passes it to every load. Deleting by id composes load and
 * delete, and loadInitialize composes load with forced initialization, each in the caller's
 * session when one is given.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.FicheAppelantAppelDAO;
import vdm.allomairie.mapping._RootDAO;

public abstract class BaseFicheAppelantAppelDAO extends _RootDAO 
{

	/**
	 * Holds the shared DAO returned by getInstance; public, so it is visible to and assignable by
	 * other code.
	 */
	public static FicheAppelantAppelDAO instance;

	public static FicheAppelantAppelDAO getInstance ()
	{
		// Created the first time getInstance is called, and returned as is on every later call.
		if (null == instance) instance = new FicheAppelantAppelDAO();
		return instance;
	}


	public Class getReferenceClass ()
	{
		// The class is looked up by name only while this cache is null; after that the stored
		// Class is returned.
		if (null == cachedReferenceClass)
		{
			try
			{
				cachedReferenceClass = Class.forName("vdm.allomairie.metier.FicheAppelantAppel");
			}
			catch (java.lang.ClassNotFoundException e)
			{
				// A ClassNotFoundException becomes an unchecked NoClassDefFoundError, so a missing
				// entity class fails as an Error rather than a declared exception.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return cachedReferenceClass;
	}
	
	/**
	 * Private static cache in this base class, kept apart from the caches of the other DAO bases.
	 */
	private static java.lang.Class cachedReferenceClass;


	public String getDefaultOrderProperty()
	{
		// Returns null, so no default ordering property is named for FicheAppelantAppel.
		return null;
	}


	/**
	 * Return the persistent instance.
	 */
	public vdm.allomairie.metier.FicheAppelantAppel load(java.lang.Integer key)
		throws HibernateException
	{
		return (vdm.allomairie.metier.FicheAppelantAppel) load(getReferenceClass(), key);
	}


	/**
	 * Return the persistent instance.
	 */
	public vdm.allomairie.metier.FicheAppelantAppel load(java.lang.Integer key, Session s)
		throws HibernateException
	{
		return (vdm.allomairie.metier.FicheAppelantAppel) load(getReferenceClass(), key, s);
	}


	/**
	 * Return the persistent instance, initialized if it was not yet.
	 */
	public vdm.allomairie.metier.FicheAppelantAppel loadInitialize(java.lang.Integer key, Session s)
		throws HibernateException
	{
		vdm.allomairie.metier.FicheAppelantAppel obj = load(key, s);
		// Initialization is forced only when the object from load(key, s) is not yet initialized,
		// and while session s is open.
		if (!Hibernate.isInitialized(obj)) 
		{
			Hibernate.initialize(obj);
		}
		return obj;
	}


	public java.lang.Integer save(vdm.allomairie.metier.FicheAppelantAppel ficheAppelantAppel)
		throws HibernateException
	{
		// The inherited save's identifier is cast to Integer; a mapping that generates another
		// type fails here with ClassCastException.
		return (java.lang.Integer) super.save(ficheAppelantAppel);
	}


	public java.lang.Integer save(vdm.allomairie.metier.FicheAppelantAppel ficheAppelantAppel, Session s)
		throws HibernateException
	{
		return (java.lang.Integer) super.save(ficheAppelantAppel, s);
	}


	public void saveOrUpdate(vdm.allomairie.metier.FicheAppelantAppel ficheAppelantAppel)
		throws HibernateException
	{
		super.saveOrUpdate(ficheAppelantAppel);
	}


	public void saveOrUpdate(vdm.allomairie.metier.FicheAppelantAppel ficheAppelantAppel, Session s)
		throws HibernateException
	{
		super.saveOrUpdate(ficheAppelantAppel, s);
	}


	public void update(vdm.allomairie.metier.FicheAppelantAppel ficheAppelantAppel)
		throws HibernateException
	{
		super.update(ficheAppelantAppel);
	}


	public void update(vdm.allomairie.metier.FicheAppelantAppel ficheAppelantAppel, Session s)
		throws HibernateException
	{
		super.update(ficheAppelantAppel, s);
	}


	public void delete(java.lang.Integer id)
		throws HibernateException
	{
		// Deleting by id needs the entity object, so it is loaded first and then handed to the
		// inherited delete.
		super.delete(load(id));
	}


	public void delete(java.lang.Integer id, Session s)
		throws HibernateException
	{
		// Both calls receive s, which keeps the load and the delete inside the caller's session.
		super.delete(load(id, s), s);
	}


	public void delete(vdm.allomairie.metier.FicheAppelantAppel ficheAppelantAppel)
		throws HibernateException
	{
		super.delete(ficheAppelantAppel);
	}


	public void delete(vdm.allomairie.metier.FicheAppelantAppel ficheAppelantAppel, Session s)
		throws HibernateException
	{
		super.delete(ficheAppelantAppel, s);
	}


	public void refresh(vdm.allomairie.metier.FicheAppelantAppel ficheAppelantAppel, Session s)
		throws HibernateException
	{
		super.refresh(ficheAppelantAppel, s);
	}
}
