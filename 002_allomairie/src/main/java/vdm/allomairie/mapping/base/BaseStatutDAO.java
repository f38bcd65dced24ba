/*
 * Provides typed persistence operations for vdm.allomairie.metier.Statut records identified by
 * Integer, as the abstract base of StatutDAO. Methods wrap the untyped _RootDAO operations: loads
 * add the Class from getReferenceClass, saves cast the returned identifier, and deletes by id load
 * the entity and pass it on. Versions taking a Session let several calls share one session.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.StatutDAO;
import vdm.allomairie.mapping._RootDAO;

/**
 * A data access object (DAO) providing persistence support for
 * Statut entities.
 * 
 * @see vdm.allomairie.metier.Statut
 */
public abstract class BaseStatutDAO extends _RootDAO
{
	/**
	 * Instance returned by getInstance; being public, it can be set from outside.
	 */
	public static StatutDAO instance;
	
	/**
	 * Return a singleton of the DAO
	 */
	public static StatutDAO getInstance()
	{
		// Builds the concrete StatutDAO only when instance is still null, then keeps returning it.
		if (instance == null)
			instance = new StatutDAO();
		return instance;
		
	}
	
	/**
	 * Holds the entity Class once found; static, so all instances use the same value.
	 */
	static Class cachedClass;
	
	public Class getReferenceClass()
	{
		if (cachedClass == null)
		{
			try
			{
				cachedClass = Class.forName("vdm.allomairie.metier.Statut");
			}
			catch (ClassNotFoundException e)
			{
				// Reports a missing entity class as an Error rather than a checked exception.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return cachedClass;
	}
	
	public vdm.allomairie.metier.Statut load(Integer key) throws HibernateException
	{
		// Narrows the inherited load result to Statut for an Integer key.
		return (vdm.allomairie.metier.Statut) load(getReferenceClass(), key);
	}
	
	public vdm.allomairie.metier.Statut load(Integer key, Session s) throws HibernateException
	{
		return (vdm.allomairie.metier.Statut) load(getReferenceClass(), key, s);
	}
	
	/**
	 * Initializes the object in session s if Hibernate says it is not yet loaded, so it can be
	 * used after s closes.
	 */
	public vdm.allomairie.metier.Statut loadInitialize(Integer key, Session s) throws HibernateException
	{
		vdm.allomairie.metier.Statut obj = load(key, s);
		if (!Hibernate.isInitialized(obj))
		{
			Hibernate.initialize(obj);
		}
		return obj;
	}
	
	public Integer save(vdm.allomairie.metier.Statut statut) throws HibernateException
	{
		// Casts the identifier returned by the inherited save to Integer.
		return (Integer) super.save(statut);
	}
	
	public Integer save(vdm.allomairie.metier.Statut statut, Session s) throws HibernateException
	{
		return (Integer) super.save(statut, s);
	}
	
	public void saveOrUpdate(vdm.allomairie.metier.Statut statut) throws HibernateException
	{
		super.saveOrUpdate(statut);
	}
	
	public void saveOrUpdate(vdm.allomairie.metier.Statut statut, Session s) throws HibernateException
	{
		super.saveOrUpdate(statut, s);
	}
	
	public void update(vdm.allomairie.metier.Statut statut) throws HibernateException
	{
		super.update(statut);
	}
	
	public void update(vdm.allomairie.metier.Statut statut, Session s) throws HibernateException
	{
		super.update(statut, s);
	}
	
	public void delete(Integer id) throws HibernateException
	{
		super.delete(load(id));
	}
	
	public void delete(Integer id, Session s) throws HibernateException
	{
		// Loads with the same session s that performs the delete, so the object is attached to it.
		super.delete(load(id, s), s);
	}
	
	public void delete(vdm.allomairie.metier.Statut statut) throws HibernateException
	{
		super.delete(statut);
	}
	
	public void delete(vdm.allomairie.metier.Statut statut, Session s) throws HibernateException
	{
		super.delete(statut, s);
	}
	
	public void refresh(vdm.allomairie.metier.Statut statut, Session s) throws HibernateException
	{
		super.refresh(statut, s);
	}
	
	public String getDefaultOrderProperty()
	{
		// Returns null instead of an ordering property name.
		return null;
	}
	
}
