/*
 * Gives typed persistence operations for FicheAgendaComplement entities, identified by the
 * composite key class FicheAgendaComplementPK. Each method casts and forwards to the matching
 * inherited _RootDAO method. Callers share one FicheAgendaComplementDAO from getInstance, and
 * loads pass the entity class cached by getReferenceClass. Deletion takes an entity object, with
 * or without the caller's Session.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.FicheAgendaComplementDAO;
import vdm.allomairie.mapping._RootDAO;

public abstract class BaseFicheAgendaComplementDAO extends _RootDAO 
{

	/**
	 * Single instance handed out by getInstance; public, so it is also writable from outside.
	 */
	public static FicheAgendaComplementDAO instance;

	public static FicheAgendaComplementDAO getInstance ()
	{
		// Created lazily on the first call and reused from then on.
		if (null == instance) instance = new FicheAgendaComplementDAO();
		return instance;
	}

	public Class getReferenceClass ()
	{
		// The class is resolved by name only while this cache is empty; every later call returns
		// the stored Class.
		if (null == cachedReferenceClass)
		{
			try
			{
				cachedReferenceClass = Class.forName("vdm.allomairie.metier.FicheAgendaComplement");
			}
			catch (java.lang.ClassNotFoundException e)
			{
				// Converting the checked exception to NoClassDefFoundError lets getReferenceClass
				// be called without try/catch, and a missing class fails as an Error.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return cachedReferenceClass;
	}
	
	/**
	 * A private static field in this base class, so the FicheAgendaComplement class is cached
	 * separately from other DAO bases.
	 */
	private static java.lang.Class cachedReferenceClass;

	/**
	 * Return the persistent instance.
	 */
	public vdm.allomairie.metier.FicheAgendaComplement load(vdm.allomairie.metier.FicheAgendaComplementPK key)
		throws HibernateException
	{
		// The composite key object is passed unchanged as the identifier to super.load, together
		// with the cached entity class.
		return (vdm.allomairie.metier.FicheAgendaComplement) super.load(getReferenceClass(), key);
	}


	/**
	 * Return the persistent instance.
	 */
	public vdm.allomairie.metier.FicheAgendaComplement load(vdm.allomairie.metier.FicheAgendaComplementPK key, Session s)
		throws HibernateException
	{
		return (vdm.allomairie.metier.FicheAgendaComplement) super.load(getReferenceClass(), key, s);
	}


	public vdm.allomairie.metier.FicheAgendaComplementPK save(vdm.allomairie.metier.FicheAgendaComplement obj)
		throws HibernateException
	{
		// The identifier from the inherited save is cast to FicheAgendaComplementPK, the composite
		// key type used by load.
		return (vdm.allomairie.metier.FicheAgendaComplementPK) super.save(obj);
	}


	public vdm.allomairie.metier.FicheAgendaComplementPK save(vdm.allomairie.metier.FicheAgendaComplement obj, Session s)
		throws HibernateException
	{
		return (vdm.allomairie.metier.FicheAgendaComplementPK) super.save(obj, s);
	}


	public void saveOrUpdate(vdm.allomairie.metier.FicheAgendaComplement obj)
		throws HibernateException
	{
		super.saveOrUpdate(obj);
	}


	public void saveOrUpdate(vdm.allomairie.metier.FicheAgendaComplement obj, Session s)
		throws HibernateException
	{
		super.saveOrUpdate(obj, s);
	}


	public void update(vdm.allomairie.metier.FicheAgendaComplement obj)
		throws HibernateException
	{
		super.update(obj);
	}


	public void update(vdm.allomairie.metier.FicheAgendaComplement obj, Session s)
		throws HibernateException
	{
		super.update(obj, s);
	}


	public void delete(vdm.allomairie.metier.FicheAgendaComplement obj)
		throws HibernateException
	{
		super.delete(obj);
	}


	public void delete(vdm.allomairie.metier.FicheAgendaComplement obj, Session s)
		throws HibernateException
	{
		super.delete(obj, s);
	}

	
	public void refresh(vdm.allomairie.metier.FicheAgendaComplement obj, Session s)
		throws HibernateException
	{
		super.refresh(obj, s);
	}

}
