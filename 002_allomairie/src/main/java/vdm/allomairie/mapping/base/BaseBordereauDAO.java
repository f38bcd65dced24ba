/*
 * Gives typed data access to vdm.allomairie.metier.Bordereau records keyed by Integer, as the
 * abstract base of BordereauDAO. The Bordereau class is looked up once by name and cached
 * statically, then passed to the inherited load so results can be cast back to Bordereau. Save,
 * saveOrUpdate, update and delete forward to the inherited methods with or without an explicit
 * Hibernate Session; refresh always takes one.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

public abstract class BaseBordereauDAO extends vdm.allomairie.mapping._RootDAO
{

	/**
	 * Shared DAO, built on the first getInstance call that sees null; outside code may also set
	 * it, as it is public.
	 */
	public static vdm.allomairie.mapping.BordereauDAO instance;


	/**
	 * Return a singleton DAO instance
	 * @return the DAO instance
	 */
	public static vdm.allomairie.mapping.BordereauDAO getInstance()
	{
		if (instance == null)
		{
			instance = new vdm.allomairie.mapping.BordereauDAO();
		}
		return instance;
	}


	/**
	 * Holds the resolved entity class so Class.forName runs only until one lookup succeeds.
	 */
	static Class cachedReferenceClass;
	public Class getReferenceClass()
	{
		Class c = cachedReferenceClass;
		if( c == null )
		{
			try
			{
				c = Class.forName("vdm.allomairie.metier.Bordereau");
			}
			catch( ClassNotFoundException e)
			{
				// A missing class surfaces as an unchecked NoClassDefFoundError instead of the
				// checked exception.
				throw new NoClassDefFoundError( e.getMessage());
			}
			cachedReferenceClass = c;
		}
		return c;
	}
	public vdm.allomairie.metier.Bordereau load(java.lang.Integer key) throws HibernateException
	{
		return (vdm.allomairie.metier.Bordereau) load(getReferenceClass(),key);
	}

	public vdm.allomairie.metier.Bordereau load(java.lang.Integer key, Session s) throws HibernateException
	{
		return (vdm.allomairie.metier.Bordereau) load(getReferenceClass(),key,s);
	}

	public vdm.allomairie.metier.Bordereau loadInitialize(java.lang.Integer key, Session s) throws HibernateException
	{
		vdm.allomairie.metier.Bordereau obj = load(key, s);
		// A lazily loaded proxy is filled in through Session s before being returned.
		if (!Hibernate.isInitialized(obj)) Hibernate.initialize(obj);
		return obj;
	}


	public java.lang.Integer save(vdm.allomairie.metier.Bordereau bordereau) throws HibernateException
	{
		// Casts the inherited save's result to Integer, the key type load accepts.
		return (java.lang.Integer) super.save(bordereau);	
	}

	public java.lang.Integer save(vdm.allomairie.metier.Bordereau bordereau, Session s) throws HibernateException
	{
		return (java.lang.Integer) super.save(bordereau, s);
	}

	public void saveOrUpdate(vdm.allomairie.metier.Bordereau bordereau) throws HibernateException
	{
		super.saveOrUpdate(bordereau);
	}

	public void saveOrUpdate(vdm.allomairie.metier.Bordereau bordereau, Session s) throws HibernateException
	{
		super.saveOrUpdate(bordereau, s);
	}
	public void update(vdm.allomairie.metier.Bordereau bordereau) throws HibernateException
	{
		super.update(bordereau);
	}

	public void update(vdm.allomairie.metier.Bordereau bordereau, Session s) throws HibernateException
	{
		super.update(bordereau,s);
	}

	public void delete(java.lang.Integer id) throws HibernateException
	{
		super.delete(load(id));
	}

	public void delete(java.lang.Integer id, Session s) throws HibernateException
	{
		// Both the lookup and the removal use the caller's Session s.
		super.delete(load(id,s),s);
	}

	public void delete(vdm.allomairie.metier.Bordereau bordereau) throws HibernateException
	{
		super.delete(bordereau);
	}

	public void delete(vdm.allomairie.metier.Bordereau bordereau, Session s) throws HibernateException
	{
		super.delete(bordereau,s);
	}
	public void refresh(vdm.allomairie.metier.Bordereau bordereau,Session sess) throws HibernateException
	{
		super.refresh(bordereau,sess);
	}
	public String getDefaultOrderProperty()
	{
		// Null: no default order property is named for Bordereau.
		return null;
	}
}
