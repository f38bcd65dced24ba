/*
 * Provides typed persistence operations for vdm.allomairie.metier.StatService, whose identifier
 * type is the entity class itself, as in a composite key held by the object. The concrete
 * StatServiceDAO inherits these methods, each a narrowing wrapper over _RootDAO that supplies the
 * Class from getReferenceClass and casts the result. load takes a StatService carrying the key
 * values and save returns the identifier cast back to StatService.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.StatServiceDAO;
import vdm.allomairie.mapping._RootDAO;

/**
 * A data access object (DAO) providing persistence support for
 * StatService entities.
 * 
 * @see vdm.allomairie.metier.StatService
 */
public abstract class BaseStatServiceDAO extends _RootDAO
{
	/**
	 * Shared object returned by getInstance; a value assigned here from outside is returned as is.
	 */
	public static StatServiceDAO instance;
	
	/**
	 * Return a singleton of the DAO
	 */
	public static StatServiceDAO getInstance()
	{
		// Creates the concrete StatServiceDAO when no instance is set yet, then reuses it.
		if (instance == null)
			instance = new StatServiceDAO();
		return instance;
		
	}
	
	/**
	 * Static cache of the entity Class, filled on the first getReferenceClass call.
	 */
	static Class cachedClass;
	
	public Class getReferenceClass()
	{
		if (cachedClass == null)
		{
			try
			{
				cachedClass = Class.forName("vdm.allomairie.metier.StatService");
			}
			catch (ClassNotFoundException e)
			{
				// A missing class surfaces as an Error rather than a checked exception, so methods
				// calling this need no throws clause for it.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return cachedClass;
	}
	
	/**
	 * The key argument is itself a StatService, so the caller fills its identifying fields and
	 * passes the object as the identifier.
	 */
	public vdm.allomairie.metier.StatService load(vdm.allomairie.metier.StatService key) throws HibernateException
	{
		return (vdm.allomairie.metier.StatService) load(getReferenceClass(), key);
	}
	
	public vdm.allomairie.metier.StatService load(vdm.allomairie.metier.StatService key, Session s) throws HibernateException
	{
		return (vdm.allomairie.metier.StatService) load(getReferenceClass(), key, s);
	}
	
	/**
	 * Forces a lazily loaded proxy to be fetched while session s is still open, so the returned
	 * object can be used once s is closed.
	 */
	public vdm.allomairie.metier.StatService loadInitialize(vdm.allomairie.metier.StatService key, Session s) throws HibernateException
	{
		vdm.allomairie.metier.StatService obj = load(key, s);
		if (!Hibernate.isInitialized(obj))
		{
			Hibernate.initialize(obj);
		}
		return obj;
	}
	
	/**
	 * The identifier returned by the inherited save is cast to StatService, matching the key type
	 * used by load.
	 */
	public vdm.allomairie.metier.StatService save(vdm.allomairie.metier.StatService statService) throws HibernateException
	{
		return (vdm.allomairie.metier.StatService) super.save(statService);
	}
	
	public vdm.allomairie.metier.StatService save(vdm.allomairie.metier.StatService statService, Session s) throws HibernateException
	{
		return (vdm.allomairie.metier.StatService) super.save(statService, s);
	}
	
	public void saveOrUpdate(vdm.allomairie.metier.StatService statService) throws HibernateException
	{
		super.saveOrUpdate(statService);
	}
	
	public void saveOrUpdate(vdm.allomairie.metier.StatService statService, Session s) throws HibernateException
	{
		super.saveOrUpdate(statService, s);
	}
	
	public void update(vdm.allomairie.metier.StatService statService) throws HibernateException
	{
		super.update(statService);
	}
	
	public void update(vdm.allomairie.metier.StatService statService, Session s) throws HibernateException
	{
		super.update(statService, s);
	}
	
	/**
	 * Deletion works only on an entity object; no identifier overload is declared for this type.
	 */
	public void delete(vdm.allomairie.metier.StatService statService) throws HibernateException
	{
		super.delete(statService);
	}
	
	public void delete(vdm.allomairie.metier.StatService statService, Session s) throws HibernateException
	{
		super.delete(statService, s);
	}
	
	public void refresh(vdm.allomairie.metier.StatService statService, Session s) throws HibernateException
	{
		super.refresh(statService, s);
	}
	
	/**
	 * Gives null for the default ordering property.
	 */
	public String getDefaultOrderProperty()
	{
		return null;
	}
	
}
