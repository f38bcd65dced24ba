/*
 * Provides typed persistence operations for vdm.allomairie.metier.StatTheme, whose identifier is
 * an instance of the entity class itself. StatThemeDAO extends this abstract base and is reached
 * through getInstance. Each method fixes the entity type on an inherited _RootDAO operation: loads
 * pass the Class from getReferenceClass and cast back, and save casts the returned identifier to
 * StatTheme.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.StatThemeDAO;
import vdm.allomairie.mapping._RootDAO;

/**
 * A data access object (DAO) providing persistence support for
 * StatTheme entities.
 * 
 * @see vdm.allomairie.metier.StatTheme
 */
public abstract class BaseStatThemeDAO extends _RootDAO
{
	/**
	 * Holds the object that getInstance returns; assignable from any code since it is public.
	 */
	public static StatThemeDAO instance;
	
	/**
	 * Return a singleton of the DAO
	 */
	public static StatThemeDAO getInstance()
	{
		// Lazily creates the concrete StatThemeDAO the first time instance is found null.
		if (instance == null)
			instance = new StatThemeDAO();
		return instance;
		
	}
	
	/**
	 * Caches the Class resolved from the entity name; static and shared by all instances.
	 */
	static Class cachedClass;
	
	public Class getReferenceClass()
	{
		if (cachedClass == null)
		{
			try
			{
				cachedClass = Class.forName("vdm.allomairie.metier.StatTheme");
			}
			catch (ClassNotFoundException e)
			{
				// Converts the checked ClassNotFoundException into NoClassDefFoundError so the
				// method signature stays free of it.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return cachedClass;
	}
	
	/**
	 * Uses a StatTheme object as the key, because this entity's identifier type is the entity
	 * class itself.
	 */
	public vdm.allomairie.metier.StatTheme load(vdm.allomairie.metier.StatTheme key) throws HibernateException
	{
		return (vdm.allomairie.metier.StatTheme) load(getReferenceClass(), key);
	}
	
	public vdm.allomairie.metier.StatTheme load(vdm.allomairie.metier.StatTheme key, Session s) throws HibernateException
	{
		return (vdm.allomairie.metier.StatTheme) load(getReferenceClass(), key, s);
	}
	
	/**
	 * If the loaded object is still an uninitialized proxy, Hibernate.initialize fetches its state
	 * inside session s so it stays readable after the session ends.
	 */
	public vdm.allomairie.metier.StatTheme loadInitialize(vdm.allomairie.metier.StatTheme key, Session s) throws HibernateException
	{
		vdm.allomairie.metier.StatTheme obj = load(key, s);
		if (!Hibernate.isInitialized(obj))
		{
			Hibernate.initialize(obj);
		}
		return obj;
	}
	
	/**
	 * Casts the identifier that save returns to StatTheme, the same type load takes as key.
	 */
	public vdm.allomairie.metier.StatTheme save(vdm.allomairie.metier.StatTheme statTheme) throws HibernateException
	{
		return (vdm.allomairie.metier.StatTheme) super.save(statTheme);
	}
	
	public vdm.allomairie.metier.StatTheme save(vdm.allomairie.metier.StatTheme statTheme, Session s) throws HibernateException
	{
		return (vdm.allomairie.metier.StatTheme) super.save(statTheme, s);
	}
	
	public void saveOrUpdate(vdm.allomairie.metier.StatTheme statTheme) throws HibernateException
	{
		super.saveOrUpdate(statTheme);
	}
	
	public void saveOrUpdate(vdm.allomairie.metier.StatTheme statTheme, Session s) throws HibernateException
	{
		super.saveOrUpdate(statTheme, s);
	}
	
	public void update(vdm.allomairie.metier.StatTheme statTheme) throws HibernateException
	{
		super.update(statTheme);
	}
	
	public void update(vdm.allomairie.metier.StatTheme statTheme, Session s) throws HibernateException
	{
		super.update(statTheme, s);
	}
	
	public void delete(vdm.allomairie.metier.StatTheme statTheme) throws HibernateException
	{
		super.delete(statTheme);
	}
	
	public void delete(vdm.allomairie.metier.StatTheme statTheme, Session s) throws HibernateException
	{
		super.delete(statTheme, s);
	}
	
	public void refresh(vdm.allomairie.metier.StatTheme statTheme, Session s) throws HibernateException
	{
		super.refresh(statTheme, s);
	}
	
	/**
	 * No property name is supplied for default ordering.
	 */
	public String getDefaultOrderProperty()
	{
		return null;
	}
	
}
