/*
 * Provides typed persistence operations for vdm.allomairie.metier.Theme records with Integer
 * identifiers, as the abstract parent of ThemeDAO. Each method forwards to an inherited _RootDAO
 * operation, supplying the Class from getReferenceClass for loads and casting results back.
 * Operations come in pairs with and without an explicit Session, and id-based deletes load the
 * entity before deleting it.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.ThemeDAO;
import vdm.allomairie.mapping._RootDAO;

/**
 * A data access object (DAO) providing persistence support for Theme
 * entities.
 * 
 * @see vdm.allomairie.metier.Theme
 */
public abstract class BaseThemeDAO extends _RootDAO
{
	/**
	 * Holds the object returned by getInstance; public, so it can be assigned from outside.
	 */
	public static ThemeDAO instance;
	
	/**
	 * Return a singleton of the DAO
	 */
	public static ThemeDAO getInstance()
	{
		// Instantiates the concrete ThemeDAO while instance is null, then returns that same
		// object.
		if (instance == null)
			instance = new ThemeDAO();
		return instance;
		
	}
	
	/**
	 * Static cache of the Theme Class, filled by the first successful lookup.
	 */
	static Class cachedClass;
	
	public Class getReferenceClass()
	{
		if (cachedClass == null)
		{
			try
			{
				cachedClass = Class.forName("vdm.allomairie.metier.Theme");
			}
			catch (ClassNotFoundException e)
			{
				// Rethrows as NoClassDefFoundError so a missing class needs no checked-exception
				// handling by callers.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return cachedClass;
	}
	
	public vdm.allomairie.metier.Theme load(Integer key) throws HibernateException
	{
		return (vdm.allomairie.metier.Theme) load(getReferenceClass(), key);
	}
	
	public vdm.allomairie.metier.Theme load(Integer key, Session s) throws HibernateException
	{
		return (vdm.allomairie.metier.Theme) load(getReferenceClass(), key, s);
	}
	
	public vdm.allomairie.metier.Theme loadInitialize(Integer key, Session s) throws HibernateException
	{
		// Loads the Theme in session s; a lazy proxy is then initialized so it stays readable
		// after s is closed.
		vdm.allomairie.metier.Theme obj = load(key, s);
		if (!Hibernate.isInitialized(obj))
		{
			Hibernate.initialize(obj);
		}
		return obj;
	}
	
	public Integer save(vdm.allomairie.metier.Theme theme) throws HibernateException
	{
		// Casts the identifier from the inherited save to Integer, matching the key type of load.
		return (Integer) super.save(theme);
	}
	
	public Integer save(vdm.allomairie.metier.Theme theme, Session s) throws HibernateException
	{
		return (Integer) super.save(theme, s);
	}
	
	public void saveOrUpdate(vdm.allomairie.metier.Theme theme) throws HibernateException
	{
		super.saveOrUpdate(theme);
	}
	
	public void saveOrUpdate(vdm.allomairie.metier.Theme theme, Session s) throws HibernateException
	{
		super.saveOrUpdate(theme, s);
	}
	
	public void update(vdm.allomairie.metier.Theme theme) throws HibernateException
	{
		super.update(theme);
	}
	
	public void update(vdm.allomairie.metier.Theme theme, Session s) throws HibernateException
	{
		super.update(theme, s);
	}
	
	public void delete(Integer id) throws HibernateException
	{
		// Loads first because the inherited delete works on an entity object.
		super.delete(load(id));
	}
	
	public void delete(Integer id, Session s) throws HibernateException
	{
		// Uses session s for both steps, so the loaded object is bound to the session that deletes
		// it.
		super.delete(load(id, s), s);
	}
	
	public void delete(vdm.allomairie.metier.Theme theme) throws HibernateException
	{
		super.delete(theme);
	}
	
	public void delete(vdm.allomairie.metier.Theme theme, Session s) throws HibernateException
	{
		super.delete(theme, s);
	}
	
	public void refresh(vdm.allomairie.metier.Theme theme, Session s) throws HibernateException
	{
		super.refresh(theme, s);
	}
	
	public String getDefaultOrderProperty()
	{
		// No default ordering property: returns null.
		return null;
	}
	
}
