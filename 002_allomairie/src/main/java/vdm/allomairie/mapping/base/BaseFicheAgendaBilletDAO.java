/*
 * Gives typed persistence operations for FicheAgendaBillet entities with Integer identifiers, each
 * a cast around an inherited _RootDAO call. Callers share one FicheAgendaBilletDAO from
 * getInstance. Loads use the entity class cached by getReferenceClass. Load, save, saveOrUpdate,
 * update and delete are each offered with and without a caller-supplied Session; refresh is
 * offered only with one.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.FicheAgendaBilletDAO;
import vdm.allomairie.mapping._RootDAO;

public abstract class BaseFicheAgendaBilletDAO extends _RootDAO 
{

	/**
	 * The shared instance returned by getInstance; it is public, so other code can read or
	 * overwrite it.
	 */
	public static FicheAgendaBilletDAO instance;

	public static FicheAgendaBilletDAO getInstance ()
	{
		// Instantiated on first request, then returned unchanged on every later request.
		if (null == instance) instance = new FicheAgendaBilletDAO();
		return instance;
	}


	public Class getReferenceClass ()
	{
		// The lookup by name happens once; while the field is non-null, the cached Class is
		// returned straight away.
		if (null == cachedReferenceClass)
		{
			try
			{
				cachedReferenceClass = Class.forName("vdm.allomairie.metier.FicheAgendaBillet");
			}
			catch (java.lang.ClassNotFoundException e)
			{
				// The checked ClassNotFoundException is rethrown as an unchecked
				// NoClassDefFoundError, so no caller has to declare it.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return cachedReferenceClass;
	}
	
	/**
	 * Each DAO base has its own private static cache, so this one stores only the
	 * FicheAgendaBillet class.
	 */
	private static java.lang.Class cachedReferenceClass;


	/**
	 * Return the persistent instance.
	 */
	public vdm.allomairie.metier.FicheAgendaBillet load(java.lang.Integer key)
			throws HibernateException
	{
		// Calls super.load explicitly with the cached entity class and the Integer key, then casts
		// the result to FicheAgendaBillet.
		return (vdm.allomairie.metier.FicheAgendaBillet) super.load(getReferenceClass(), key);
	}


	/**
	 * Return the persistent instance.
	 */
	public vdm.allomairie.metier.FicheAgendaBillet load(java.lang.Integer key, Session s)
			throws HibernateException
	{
		return (vdm.allomairie.metier.FicheAgendaBillet) super.load(getReferenceClass(), key, s);
	}


	public java.lang.Integer save(vdm.allomairie.metier.FicheAgendaBillet obj)
			throws HibernateException
	{
		// The identifier returned by the inherited save is cast to Integer; any other identifier
		// type fails here with ClassCastException.
		return (java.lang.Integer) super.save(obj);
	}


	public java.lang.Integer save(vdm.allomairie.metier.FicheAgendaBillet obj, Session s)
			throws HibernateException
	{
		return (java.lang.Integer) super.save(obj, s);
	}


	public void saveOrUpdate(vdm.allomairie.metier.FicheAgendaBillet obj)
			throws HibernateException
	{
		super.saveOrUpdate(obj);
	}


	public void saveOrUpdate(vdm.allomairie.metier.FicheAgendaBillet obj, Session s)
			throws HibernateException
	{
		super.saveOrUpdate(obj, s);
	}


	public void update(vdm.allomairie.metier.FicheAgendaBillet obj)
			throws HibernateException
	{
		super.update(obj);
	}


	public void update(vdm.allomairie.metier.FicheAgendaBillet obj, Session s)
			throws HibernateException
	{
		super.update(obj, s);
	}


	public void delete(vdm.allomairie.metier.FicheAgendaBillet obj)
			throws HibernateException
	{
		super.delete(obj);
	}


	public void delete(vdm.allomairie.metier.FicheAgendaBillet obj, Session s)
			throws HibernateException
	{
		super.delete(obj, s);
	}


	public void refresh(vdm.allomairie.metier.FicheAgendaBillet obj, Session s)
	throws HibernateException
	{
		super.refresh(obj, s);
	}


}
