/*
 * Gives typed persistence operations for EditionFiche entities keyed by EditionFichePK. Each
 * method casts its argument or result and forwards it to the matching inherited _RootDAO method.
 * Callers reach one shared EditionFicheDAO through getInstance. Every load finds the entity class
 * through getReferenceClass, which looks it up once and caches it. Most operations come in pairs:
 * one hands a caller-supplied Session to the inherited method, and the other has no Session
 * argument.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.EditionFicheDAO;
import vdm.allomairie.mapping._RootDAO;

public abstract class BaseEditionFicheDAO extends _RootDAO 
{


	/**
	 * Public and static, so every caller of getInstance shares this object, and any code can also
	 * assign it directly.
	 */
	public static EditionFicheDAO instance;


	public static EditionFicheDAO getInstance ()
	{
		// Created on the first call only; later calls return the same EditionFicheDAO.
		if (null == instance) instance = new EditionFicheDAO();
		return instance;
	}


	public Class getReferenceClass ()
	{
		// The class is looked up by name once; later calls reuse the Class held in this base
		// class's own static field.
		if (null == cachedReferenceClass)
		{
			try
			{
				cachedReferenceClass = Class.forName("vdm.allomairie.metier.EditionFiche");
			}
			catch (java.lang.ClassNotFoundException e)
			{
				// Turning the checked ClassNotFoundException into an Error keeps getReferenceClass
				// free of a throws clause, so a missing entity class shows up as an unchecked
				// NoClassDefFoundError on first use.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return cachedReferenceClass;
	}
	
	/**
	 * Private to this base class, so each DAO base keeps its own cached entity class and none
	 * shares another's.
	 */
	private static java.lang.Class cachedReferenceClass;


	public String getDefaultOrderProperty()
	{
		// Returns null, so no property name is offered as a default ordering for this entity.
		return null;
	}


	/**
	 * Return the persistent instance.
	 */
	public vdm.allomairie.metier.EditionFiche load(vdm.allomairie.metier.EditionFichePK key)
		throws HibernateException
	{
		return (vdm.allomairie.metier.EditionFiche) load(getReferenceClass(), key);
	}


	/**
	 * Return the persistent instance.
	 */
	public vdm.allomairie.metier.EditionFiche load(vdm.allomairie.metier.EditionFichePK key, Session s)
		throws HibernateException
	{
		return (vdm.allomairie.metier.EditionFiche) load(getReferenceClass(), key, s);
	}


	/**
	 * Return the persistent instance, initialized if it was not yet.
	 */
	public vdm.allomairie.metier.EditionFiche loadInitialize(vdm.allomairie.metier.EditionFichePK key, Session s)
		throws HibernateException
	{
		vdm.allomairie.metier.EditionFiche obj = load(key, s);
		// Forces loading only when load returned something not yet initialized, and does it while
		// session s is open, so the returned object's state has been fetched before the caller
		// lets the session go.
		if (!Hibernate.isInitialized(obj)) 
		{
			Hibernate.initialize(obj);
		}
		return obj;
	}


	public vdm.allomairie.metier.EditionFichePK save(vdm.allomairie.metier.EditionFiche editionFiche)
		throws HibernateException
	{
		// The identifier returned by the inherited save is cast to EditionFichePK; any other
		// identifier type would throw ClassCastException here.
		return (vdm.allomairie.metier.EditionFichePK) super.save(editionFiche);
	}


	public vdm.allomairie.metier.EditionFichePK save(vdm.allomairie.metier.EditionFiche editionFiche, Session s)
		throws HibernateException
	{
		return (vdm.allomairie.metier.EditionFichePK) super.save(editionFiche, s);
	}


	public void saveOrUpdate(vdm.allomairie.metier.EditionFiche editionFiche)
		throws HibernateException
	{
		super.saveOrUpdate(editionFiche);
	}


	public void saveOrUpdate(vdm.allomairie.metier.EditionFiche editionFiche, Session s)
		throws HibernateException
	{
		super.saveOrUpdate(editionFiche, s);
	}


	public void update(vdm.allomairie.metier.EditionFiche editionFiche)
		throws HibernateException
	{
		super.update(editionFiche);
	}


	public void update(vdm.allomairie.metier.EditionFiche editionFiche, Session s)
		throws HibernateException
	{
		super.update(editionFiche, s);
	}


	public void delete(vdm.allomairie.metier.EditionFichePK id)
		throws HibernateException
	{
		// Deleting by key takes two steps: load the entity, then pass the loaded object to the
		// inherited delete.
		super.delete(load(id));
	}


	public void delete(vdm.allomairie.metier.EditionFichePK id, Session s)
		throws HibernateException
	{
		// Both the load and the delete use session s, so the object deleted is the one that
		// session loaded.
		super.delete(load(id, s), s);
	}


	public void delete(vdm.allomairie.metier.EditionFiche editionFiche)
		throws HibernateException
	{
		super.delete(editionFiche);
	}


	public void delete(vdm.allomairie.metier.EditionFiche editionFiche, Session s)
		throws HibernateException
	{
		super.delete(editionFiche, s);
	}


	public void refresh(vdm.allomairie.metier.EditionFiche editionFiche, Session s)
		throws HibernateException
	{
		super.refresh(editionFiche, s);
	}


}
