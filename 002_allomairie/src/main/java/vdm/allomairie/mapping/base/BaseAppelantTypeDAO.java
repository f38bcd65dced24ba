/*
 * Gives typed data access to vdm.allomairie.metier.AppelantType records keyed by Integer, as the
 * abstract base of AppelantTypeDAO. The AppelantType class is looked up by name on first need and
 * kept in a static field; the typed loads pass it to the inherited load and cast the result. Save,
 * saveOrUpdate, update and delete forward to the inherited methods with or without an explicit
 * Hibernate Session, and refresh takes one.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

public abstract class BaseAppelantTypeDAO extends vdm.allomairie.mapping._RootDAO
{

	/**
	 * Holds the shared DAO; set by getInstance when null and otherwise returned as stored.
	 */
	public static vdm.allomairie.mapping.AppelantTypeDAO instance;


	/**
	 * Return a singleton DAO instance
	 * @return the DAO instance
	 */
	public static vdm.allomairie.mapping.AppelantTypeDAO getInstance()
	{
		if (instance == null)
		{
			instance = new vdm.allomairie.mapping.AppelantTypeDAO();
		}
		return instance;
	}


	/**
	 * Static cache of the resolved entity class, empty until getReferenceClass first succeeds.
	 */
	static Class cachedReferenceClass;
	public Class getReferenceClass()
	{
		Class c = cachedReferenceClass;
		if( c == null )
		{
			try
			{
				c = Class.forName("vdm.allomairie.metier.AppelantType");
			}
			catch( ClassNotFoundException e)
			{
				// Unchecked NoClassDefFoundError replaces the checked exception, keeping
				// getReferenceClass free of a throws clause.
				throw new NoClassDefFoundError( e.getMessage());
			}
			cachedReferenceClass = c;
		}
		return c;
	}
	public vdm.allomairie.metier.AppelantType load(java.lang.Integer key) throws HibernateException
	{
		return (vdm.allomairie.metier.AppelantType) load(getReferenceClass(),key);
	}

	public vdm.allomairie.metier.AppelantType load(java.lang.Integer key, Session s) throws HibernateException
	{
		return (vdm.allomairie.metier.AppelantType) load(getReferenceClass(),key,s);
	}

	public vdm.allomairie.metier.AppelantType loadInitialize(java.lang.Integer key, Session s) throws HibernateException
	{
		vdm.allomairie.metier.AppelantType obj = load(key, s);
		// A proxy from load is initialized while Session s is open, so the caller gets loaded
		// state.
		if (!Hibernate.isInitialized(obj)) Hibernate.initialize(obj);
		return obj;
	}


	public java.lang.Integer save(vdm.allomairie.metier.AppelantType appelantType) throws HibernateException
	{
		// The inherited save's result is cast to Integer, the key type load accepts.
		return (java.lang.Integer) super.save(appelantType);	
	}

	public java.lang.Integer save(vdm.allomairie.metier.AppelantType appelantType, Session s) throws HibernateException
	{
		return (java.lang.Integer) super.save(appelantType, s);
	}

	public void saveOrUpdate(vdm.allomairie.metier.AppelantType appelantType) throws HibernateException
	{
		super.saveOrUpdate(appelantType);
	}

	public void saveOrUpdate(vdm.allomairie.metier.AppelantType appelantType, Session s) throws HibernateException
	{
		super.saveOrUpdate(appelantType, s);
	}
	public void update(vdm.allomairie.metier.AppelantType appelantType) throws HibernateException
	{
		super.update(appelantType);
	}

	public void update(vdm.allomairie.metier.AppelantType appelantType, Session s) throws HibernateException
	{
		super.update(appelantType,s);
	}

	public void delete(java.lang.Integer id) throws HibernateException
	{
		super.delete(load(id));
	}

	public void delete(java.lang.Integer id, Session s) throws HibernateException
	{
		// Uses the caller's Session for both the load and the delete.
		super.delete(load(id,s),s);
	}

	public void delete(vdm.allomairie.metier.AppelantType appelantType) throws HibernateException
	{
		super.delete(appelantType);
	}

	public void delete(vdm.allomairie.metier.AppelantType appelantType, Session s) throws HibernateException
	{
		super.delete(appelantType,s);
	}
	public void refresh(vdm.allomairie.metier.AppelantType appelantType,Session sess) throws HibernateException
	{
		super.refresh(appelantType,sess);
	}
	public String getDefaultOrderProperty()
	{
		// Null: AppelantType names no default order property.
		return null;
	}
}
