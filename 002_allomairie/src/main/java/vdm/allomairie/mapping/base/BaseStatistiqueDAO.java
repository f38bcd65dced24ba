/*
 * Provides typed persistence operations for vdm.allomairie.metier.Statistique records with Integer
 * identifiers, as the abstract parent of StatistiqueDAO. Every call forwards to the inherited
 * _RootDAO method, adding the entity Class from getReferenceClass for loads and casting results to
 * Statistique or Integer. Each operation has a form using an explicit Session, and id-based
 * deletes load first and then delete.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.StatistiqueDAO;
import vdm.allomairie.mapping._RootDAO;

/**
 * A data access object (DAO) providing persistence support for
 * Statistique entities.
 * 
 * @see vdm.allomairie.metier.Statistique
 */
public abstract class BaseStatistiqueDAO extends _RootDAO
{
	/**
	 * The object getInstance returns; public, so another class can replace it.
	 */
	public static StatistiqueDAO instance;
	
	/**
	 * Return a singleton of the DAO
	 */
	public static StatistiqueDAO getInstance()
	{
		// Constructs the concrete StatistiqueDAO while instance is null and returns the same
		// object on later calls.
		if (instance == null)
			instance = new StatistiqueDAO();
		return instance;
		
	}
	
	/**
	 * Static cache for the entity Class so Class.forName runs only until a lookup succeeds.
	 */
	static Class cachedClass;
	
	public Class getReferenceClass()
	{
		if (cachedClass == null)
		{
			try
			{
				cachedClass = Class.forName("vdm.allomairie.metier.Statistique");
			}
			catch (ClassNotFoundException e)
			{
				// Wraps the lookup failure in NoClassDefFoundError, an unchecked Error, so callers
				// need not handle a checked exception.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return cachedClass;
	}
	
	public vdm.allomairie.metier.Statistique load(Integer key) throws HibernateException
	{
		// Loads by Integer key and narrows the inherited Object result to Statistique.
		return (vdm.allomairie.metier.Statistique) load(getReferenceClass(), key);
	}
	
	public vdm.allomairie.metier.Statistique load(Integer key, Session s) throws HibernateException
	{
		return (vdm.allomairie.metier.Statistique) load(getReferenceClass(), key, s);
	}
	
	/**
	 * A lazy proxy returned by load is initialized here, inside session s, so its fields can be
	 * read after s is closed.
	 */
	public vdm.allomairie.metier.Statistique loadInitialize(Integer key, Session s) throws HibernateException
	{
		vdm.allomairie.metier.Statistique obj = load(key, s);
		if (!Hibernate.isInitialized(obj))
		{
			Hibernate.initialize(obj);
		}
		return obj;
	}
	
	public Integer save(vdm.allomairie.metier.Statistique statistique) throws HibernateException
	{
		// Casts the identifier from the inherited save to Integer, the key type load accepts.
		return (Integer) super.save(statistique);
	}
	
	public Integer save(vdm.allomairie.metier.Statistique statistique, Session s) throws HibernateException
	{
		return (Integer) super.save(statistique, s);
	}
	
	public void saveOrUpdate(vdm.allomairie.metier.Statistique statistique) throws HibernateException
	{
		super.saveOrUpdate(statistique);
	}
	
	public void saveOrUpdate(vdm.allomairie.metier.Statistique statistique, Session s) throws HibernateException
	{
		super.saveOrUpdate(statistique, s);
	}
	
	public void update(vdm.allomairie.metier.Statistique statistique) throws HibernateException
	{
		super.update(statistique);
	}
	
	public void update(vdm.allomairie.metier.Statistique statistique, Session s) throws HibernateException
	{
		super.update(statistique, s);
	}
	
	public void delete(Integer id) throws HibernateException
	{
		// Fetches the entity by id first, since the inherited delete is given an object, not a
		// key.
		super.delete(load(id));
	}
	
	public void delete(Integer id, Session s) throws HibernateException
	{
		// Both the load and the delete use session s, so the object removed belongs to that
		// session.
		super.delete(load(id, s), s);
	}
	
	public void delete(vdm.allomairie.metier.Statistique statistique) throws HibernateException
	{
		super.delete(statistique);
	}
	
	public void delete(vdm.allomairie.metier.Statistique statistique, Session s) throws HibernateException
	{
		super.delete(statistique, s);
	}
	
	public void refresh(vdm.allomairie.metier.Statistique statistique, Session s) throws HibernateException
	{
		super.refresh(statistique, s);
	}
	
	public String getDefaultOrderProperty()
	{
		// Returns null: no default ordering property for this entity.
		return null;
	}
	
}
