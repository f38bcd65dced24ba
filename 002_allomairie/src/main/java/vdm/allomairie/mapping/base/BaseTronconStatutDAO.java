/*
 * Provides typed persistence operations for vdm.allomairie.metier.TronconStatut records identified
 * by String keys, as the abstract base of TronconStatutDAO. Each method wraps an untyped _RootDAO
 * operation: loads add the Class from getReferenceClass and cast to TronconStatut, and saves cast
 * the returned identifier to String. Key-based deletes load the entity before deleting it, and
 * each operation has a variant taking an explicit Session.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.TronconStatutDAO;
import vdm.allomairie.mapping._RootDAO;

/**
 * A data access object (DAO) providing persistence support for
 * TronconStatut entities.
 * 
 * @see vdm.allomairie.metier.TronconStatut
 */
public abstract class BaseTronconStatutDAO extends _RootDAO
{
	/**
	 * The object getInstance returns; being public, it can be set from any code.
	 */
	public static TronconStatutDAO instance;
	
	/**
	 * Return a singleton of the DAO
	 */
	public static TronconStatutDAO getInstance()
	{
		// Creates the concrete TronconStatutDAO when instance is null and reuses it after that.
		if (instance == null)
			instance = new TronconStatutDAO();
		return instance;
		
	}
	
	/**
	 * Static cache of the TronconStatut Class, so the name lookup runs until it first succeeds.
	 */
	static Class cachedClass;
	
	public Class getReferenceClass()
	{
		if (cachedClass == null)
		{
			try
			{
				cachedClass = Class.forName("vdm.allomairie.metier.TronconStatut");
			}
			catch (ClassNotFoundException e)
			{
				// Rethrows as NoClassDefFoundError so no checked exception reaches the callers.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return cachedClass;
	}
	
	public vdm.allomairie.metier.TronconStatut load(String key) throws HibernateException
	{
		// Looks up by a String identifier and narrows the inherited result to TronconStatut.
		return (vdm.allomairie.metier.TronconStatut) load(getReferenceClass(), key);
	}
	
	public vdm.allomairie.metier.TronconStatut load(String key, Session s) throws HibernateException
	{
		return (vdm.allomairie.metier.TronconStatut) load(getReferenceClass(), key, s);
	}
	
	/**
	 * Initializes a lazily loaded proxy inside session s, so the object can be read after s is
	 * closed.
	 */
	public vdm.allomairie.metier.TronconStatut loadInitialize(String key, Session s) throws HibernateException
	{
		vdm.allomairie.metier.TronconStatut obj = load(key, s);
		if (!Hibernate.isInitialized(obj))
		{
			Hibernate.initialize(obj);
		}
		return obj;
	}
	
	public String save(vdm.allomairie.metier.TronconStatut tronconStatut) throws HibernateException
	{
		// The identifier returned by the inherited save is cast to String, the key type load
		// takes.
		return (String) super.save(tronconStatut);
	}
	
	public String save(vdm.allomairie.metier.TronconStatut tronconStatut, Session s) throws HibernateException
	{
		return (String) super.save(tronconStatut, s);
	}
	
	public void saveOrUpdate(vdm.allomairie.metier.TronconStatut tronconStatut) throws HibernateException
	{
		super.saveOrUpdate(tronconStatut);
	}
	
	public void saveOrUpdate(vdm.allomairie.metier.TronconStatut tronconStatut, Session s) throws HibernateException
	{
		super.saveOrUpdate(tronconStatut, s);
	}
	
	public void update(vdm.allomairie.metier.TronconStatut tronconStatut) throws HibernateException
	{
		super.update(tronconStatut);
	}
	
	public void update(vdm.allomairie.metier.TronconStatut tronconStatut, Session s) throws HibernateException
	{
		super.update(tronconStatut, s);
	}
	
	public void delete(String id) throws HibernateException
	{
		// Loads the entity by key first, since the inherited delete receives an object.
		super.delete(load(id));
	}
	
	public void delete(String id, Session s) throws HibernateException
	{
		// Passing s to both load and delete keeps the deleted object bound to that session.
		super.delete(load(id, s), s);
	}
	
	public void delete(vdm.allomairie.metier.TronconStatut tronconStatut) throws HibernateException
	{
		super.delete(tronconStatut);
	}
	
	public void delete(vdm.allomairie.metier.TronconStatut tronconStatut, Session s) throws HibernateException
	{
		super.delete(tronconStatut, s);
	}
	
	public void refresh(vdm.allomairie.metier.TronconStatut tronconStatut, Session s) throws HibernateException
	{
		super.refresh(tronconStatut, s);
	}
	
	public String getDefaultOrderProperty()
	{
		// Returns null, so no default ordering property is given.
		return null;
	}
	
}
