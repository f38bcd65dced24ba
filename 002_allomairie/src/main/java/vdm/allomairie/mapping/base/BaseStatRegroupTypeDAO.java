/*
 * Provides typed persistence operations for vdm.allomairie.metier.StatRegroupType records keyed by
 * Integer, as an abstract base that the concrete StatRegroupTypeDAO extends. Each method narrows
 * an inherited _RootDAO call, passing the entity Class from getReferenceClass or the entity with
 * an optional Session, and casts the untyped result back. Callers reach one shared object through
 * getInstance, and id-based deletes load the entity before deleting it.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.StatRegroupTypeDAO;
import vdm.allomairie.mapping._RootDAO;

/**
 * A data access object (DAO) providing persistence support for
 * StatRegroupType entities.
 * 
 * @see vdm.allomairie.metier.StatRegroupType
 */
public abstract class BaseStatRegroupTypeDAO extends _RootDAO
{
	/**
	 * Holds the object that getInstance hands out; because the field is public, code elsewhere can
	 * assign it, and getInstance then returns that object.
	 */
	public static StatRegroupTypeDAO instance;
	
	/**
	 * Return a singleton of the DAO
	 */
	public static StatRegroupTypeDAO getInstance()
	{
		// Builds the concrete StatRegroupTypeDAO only while instance is null; after that the same
		// object is returned.
		if (instance == null)
			instance = new StatRegroupTypeDAO();
		return instance;
		
	}
	
	/**
	 * Caches the entity Class after the first lookup; being static, it is shared by every instance
	 * of this DAO.
	 */
	static Class cachedClass;
	
	public Class getReferenceClass()
	{
		if (cachedClass == null)
		{
			try
			{
				cachedClass = Class.forName("vdm.allomairie.metier.StatRegroupType");
			}
			catch (ClassNotFoundException e)
			{
				// Rethrows as NoClassDefFoundError, an Error, so callers need not declare a
				// checked exception when the entity class cannot be found.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return cachedClass;
	}
	
	public vdm.allomairie.metier.StatRegroupType load(Integer key) throws HibernateException
	{
		// Casts the untyped result of the inherited load(Class, key) to the entity type.
		return (vdm.allomairie.metier.StatRegroupType) load(getReferenceClass(), key);
	}
	
	public vdm.allomairie.metier.StatRegroupType load(Integer key, Session s) throws HibernateException
	{
		return (vdm.allomairie.metier.StatRegroupType) load(getReferenceClass(), key, s);
	}
	
	/**
	 * Loads in session s, then, if Hibernate reports the result uninitialized (a lazy proxy),
	 * fetches its state now so it can be read after s is closed.
	 */
	public vdm.allomairie.metier.StatRegroupType loadInitialize(Integer key, Session s) throws HibernateException
	{
		vdm.allomairie.metier.StatRegroupType obj = load(key, s);
		if (!Hibernate.isInitialized(obj))
		{
			Hibernate.initialize(obj);
		}
		return obj;
	}
	
	public Integer save(vdm.allomairie.metier.StatRegroupType statRegroupType) throws HibernateException
	{
		// The inherited save yields the identifier as Object; it is cast to Integer, the same key
		// type load accepts.
		return (Integer) super.save(statRegroupType);
	}
	
	public Integer save(vdm.allomairie.metier.StatRegroupType statRegroupType, Session s) throws HibernateException
	{
		return (Integer) super.save(statRegroupType, s);
	}
	
	public void saveOrUpdate(vdm.allomairie.metier.StatRegroupType statRegroupType) throws HibernateException
	{
		super.saveOrUpdate(statRegroupType);
	}
	
	public void saveOrUpdate(vdm.allomairie.metier.StatRegroupType statRegroupType, Session s) throws HibernateException
	{
		super.saveOrUpdate(statRegroupType, s);
	}
	
	public void update(vdm.allomairie.metier.StatRegroupType statRegroupType) throws HibernateException
	{
		super.update(statRegroupType);
	}
	
	public void update(vdm.allomairie.metier.StatRegroupType statRegroupType, Session s) throws HibernateException
	{
		super.update(statRegroupType, s);
	}
	
	public void delete(Integer id) throws HibernateException
	{
		// Deleting by id is two steps: load the entity, then hand it to the inherited delete.
		super.delete(load(id));
	}
	
	public void delete(Integer id, Session s) throws HibernateException
	{
		// Loading through the same session s binds the object to the session that then deletes it.
		super.delete(load(id, s), s);
	}
	
	public void delete(vdm.allomairie.metier.StatRegroupType statRegroupType) throws HibernateException
	{
		super.delete(statRegroupType);
	}
	
	public void delete(vdm.allomairie.metier.StatRegroupType statRegroupType, Session s) throws HibernateException
	{
		super.delete(statRegroupType, s);
	}
	
	public void refresh(vdm.allomairie.metier.StatRegroupType statRegroupType, Session s) throws HibernateException
	{
		super.refresh(statRegroupType, s);
	}
	
	/**
	 * Returns null, so this hook names no property for default ordering.
	 */
	public String getDefaultOrderProperty()
	{
		return null;
	}
	
}
