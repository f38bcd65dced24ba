/*
 * Provides typed persistence operations for vdm.allomairie.metier.Troncon records identified by a
 * separate key class, vdm.allomairie.metier.TronconPK. The concrete TronconDAO extends this base
 * and is shared through getInstance. Loads pass the Class from getReferenceClass and a TronconPK
 * to the inherited _RootDAO methods, saves cast the returned identifier to TronconPK, and deletes
 * by key load the entity first.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.TronconDAO;
import vdm.allomairie.mapping._RootDAO;

/**
 * A data access object (DAO) providing persistence support for
 * Troncon entities.
 * 
 * @see vdm.allomairie.metier.Troncon
 */
public abstract class BaseTronconDAO extends _RootDAO
{
	/**
	 * Object returned by getInstance; public, so other code can replace it.
	 */
	public static TronconDAO instance;
	
	/**
	 * Return a singleton of the DAO
	 */
	public static TronconDAO getInstance()
	{
		// Constructs the concrete TronconDAO only while instance is null.
		if (instance == null)
			instance = new TronconDAO();
		return instance;
		
	}
	
	/**
	 * Static cache of the Troncon Class, shared by every instance.
	 */
	static Class cachedClass;
	
	public Class getReferenceClass()
	{
		if (cachedClass == null)
		{
			try
			{
				cachedClass = Class.forName("vdm.allomairie.metier.Troncon");
			}
			catch (ClassNotFoundException e)
			{
				// Surfaces a missing entity class as an unchecked Error.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return cachedClass;
	}
	
	/**
	 * The key is a TronconPK object holding the identifying values rather than a single number.
	 */
	public vdm.allomairie.metier.Troncon load(vdm.allomairie.metier.TronconPK key) throws HibernateException
	{
		return (vdm.allomairie.metier.Troncon) load(getReferenceClass(), key);
	}
	
	public vdm.allomairie.metier.Troncon load(vdm.allomairie.metier.TronconPK key, Session s) throws HibernateException
	{
		return (vdm.allomairie.metier.Troncon) load(getReferenceClass(), key, s);
	}
	
	/**
	 * If the result of load is an uninitialized proxy, its state is fetched within session s so it
	 * remains usable once s is closed.
	 */
	public vdm.allomairie.metier.Troncon loadInitialize(vdm.allomairie.metier.TronconPK key, Session s) throws HibernateException
	{
		vdm.allomairie.metier.Troncon obj = load(key, s);
		if (!Hibernate.isInitialized(obj))
		{
			Hibernate.initialize(obj);
		}
		return obj;
	}
	
	public vdm.allomairie.metier.TronconPK save(vdm.allomairie.metier.Troncon troncon) throws HibernateException
	{
		// The identifier returned by save is cast to TronconPK, the same key type load takes.
		return (vdm.allomairie.metier.TronconPK) super.save(troncon);
	}
	
	public vdm.allomairie.metier.TronconPK save(vdm.allomairie.metier.Troncon troncon, Session s) throws HibernateException
	{
		return (vdm.allomairie.metier.TronconPK) super.save(troncon, s);
	}
	
	public void saveOrUpdate(vdm.allomairie.metier.Troncon troncon) throws HibernateException
	{
		super.saveOrUpdate(troncon);
	}
	
	public void saveOrUpdate(vdm.allomairie.metier.Troncon troncon, Session s) throws HibernateException
	{
		super.saveOrUpdate(troncon, s);
	}
	
	public void update(vdm.allomairie.metier.Troncon troncon) throws HibernateException
	{
		super.update(troncon);
	}
	
	public void update(vdm.allomairie.metier.Troncon troncon, Session s) throws HibernateException
	{
		super.update(troncon, s);
	}
	
	public void delete(vdm.allomairie.metier.TronconPK id) throws HibernateException
	{
		// Deleting by key loads the Troncon, then passes it to the inherited delete.
		super.delete(load(id));
	}
	
	public void delete(vdm.allomairie.metier.TronconPK id, Session s) throws HibernateException
	{
		// The same session s serves the load and the delete, so the object is attached to that
		// session.
		super.delete(load(id, s), s);
	}
	
	public void delete(vdm.allomairie.metier.Troncon troncon) throws HibernateException
	{
		super.delete(troncon);
	}
	
	public void delete(vdm.allomairie.metier.Troncon troncon, Session s) throws HibernateException
	{
		super.delete(troncon, s);
	}
	
	public void refresh(vdm.allomairie.metier.Troncon troncon, Session s) throws HibernateException
	{
		super.refresh(troncon, s);
	}
	
	public String getDefaultOrderProperty()
	{
		// Returns null for the default ordering property.
		return null;
	}
	
}
