/*
 * Gives typed persistence operations for EditionNomen entities, where the identifier passed to
 * load and returned by save is itself an EditionNomen. Each method casts and forwards to the
 * matching inherited _RootDAO method. Callers obtain one shared EditionNomenDAO from getInstance,
 * and loads resolve the entity class through the cached lookup in getReferenceClass. Deletion here
 * works only on an entity object; there is no overload that takes a key.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.EditionNomenDAO;
import vdm.allomairie.mapping._RootDAO;

public abstract class BaseEditionNomenDAO extends _RootDAO 
{


	/**
	 * Shared through getInstance; being public, it can also be set from outside this class.
	 */
	public static EditionNomenDAO instance;


	public static EditionNomenDAO getInstance ()
	{
		// Built lazily on the first call, then reused by every later call.
		if (null == instance) instance = new EditionNomenDAO();
		return instance;
	}


	public Class getReferenceClass ()
	{
		// The name lookup runs only while the private cache below is still null; after the first
		// success the stored Class is returned.
		if (null == cachedReferenceClass)
		{
			try
			{
				cachedReferenceClass = Class.forName("vdm.allomairie.metier.EditionNomen");
			}
			catch (java.lang.ClassNotFoundException e)
			{
				// A failed lookup becomes an unchecked NoClassDefFoundError, so callers of
				// getReferenceClass need not catch ClassNotFoundException.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return cachedReferenceClass;
	}
	
	/**
	 * Each DAO base class declares its own copy of this cache, so the EditionNomen class is stored
	 * apart from the others.
	 */
	private static java.lang.Class cachedReferenceClass;


	public String getDefaultOrderProperty()
	{
		// No default ordering property is supplied for this entity: the method always returns
		// null.
		return null;
	}


	/**
	 * Return the persistent instance.
	 */
	public vdm.allomairie.metier.EditionNomen load(vdm.allomairie.metier.EditionNomen key)
		throws HibernateException
	{
		// The key's type is EditionNomen itself, and that object is passed unchanged to the
		// inherited load as the identifier.
		return (vdm.allomairie.metier.EditionNomen) load(getReferenceClass(), key);
	}


	/**
	 * Return the persistent instance.
	 */
	public vdm.allomairie.metier.EditionNomen load(vdm.allomairie.metier.EditionNomen key, Session s)
		throws HibernateException
	{
		return (vdm.allomairie.metier.EditionNomen) load(getReferenceClass(), key, s);
	}


	/**
	 * Return the persistent instance, initialized if it was not yet.
	 */
	public vdm.allomairie.metier.EditionNomen loadInitialize(vdm.allomairie.metier.EditionNomen key, Session s)
		throws HibernateException
	{
		vdm.allomairie.metier.EditionNomen obj = load(key, s);
		// Initialization is forced only for an object not yet loaded, and it runs inside session s
		// so the data is read while that session is available.
		if (!Hibernate.isInitialized(obj)) 
		{
			Hibernate.initialize(obj);
		}
		return obj;
	}


	public vdm.allomairie.metier.EditionNomen save(vdm.allomairie.metier.EditionNomen editionNomen)
		throws HibernateException
	{
		// The value from the inherited save is cast to EditionNomen, matching the use of the
		// entity type as its own identifier type.
		return (vdm.allomairie.metier.EditionNomen) super.save(editionNomen);
	}


	public vdm.allomairie.metier.EditionNomen save(vdm.allomairie.metier.EditionNomen editionNomen, Session s)
		throws HibernateException
	{
		return (vdm.allomairie.metier.EditionNomen) super.save(editionNomen, s);
	}


	public void saveOrUpdate(vdm.allomairie.metier.EditionNomen editionNomen)
		throws HibernateException
	{
		super.saveOrUpdate(editionNomen);
	}


	public void saveOrUpdate(vdm.allomairie.metier.EditionNomen editionNomen, Session s)
		throws HibernateException
	{
		super.saveOrUpdate(editionNomen, s);
	}


	public void update(vdm.allomairie.metier.EditionNomen editionNomen)
		throws HibernateException
	{
		super.update(editionNomen);
	}


	public void update(vdm.allomairie.metier.EditionNomen editionNomen, Session s)
		throws HibernateException
	{
		super.update(editionNomen, s);
	}


	public void delete(vdm.allomairie.metier.EditionNomen editionNomen)
		throws HibernateException
	{
		super.delete(editionNomen);
	}


	public void delete(vdm.allomairie.metier.EditionNomen editionNomen, Session s)
		throws HibernateException
	{
		super.delete(editionNomen, s);
	}


	public void refresh(vdm.allomairie.metier.EditionNomen editionNomen, Session s)
		throws HibernateException
	{
		super.refresh(editionNomen, s);
	}


}
