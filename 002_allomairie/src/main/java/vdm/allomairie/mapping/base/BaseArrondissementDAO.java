/*
 * Gives typed data access to vdm.allomairie.metier.Arrondissement records keyed by Integer, as the
 * abstract base of ArrondissementDAO. One DAO object is kept in a public static field, and the
 * entity Class is resolved by name once and cached for the typed loads, which cast the inherited
 * load's result back to Arrondissement. Save, update, saveOrUpdate and delete forward to the
 * inherited methods, each with and without an explicit Hibernate Session; refresh only takes a
 * Session.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

public abstract class BaseArrondissementDAO extends vdm.allomairie.mapping._RootDAO
{

	/**
	 * Shared DAO; since the field is public, a value assigned from outside is what getInstance
	 * returns.
	 */
	public static vdm.allomairie.mapping.ArrondissementDAO instance;


	/**
	 * Return a singleton DAO instance
	 * @return the DAO instance
	 */
	public static vdm.allomairie.mapping.ArrondissementDAO getInstance()
	{
		// Lazy creation: the first call builds the DAO, and for example two successive calls
		// return the identical object.
		if (instance == null)
		{
			instance = new vdm.allomairie.mapping.ArrondissementDAO();
		}
		return instance;
	}


	static Class cachedReferenceClass;
	public Class getReferenceClass()
	{
		Class c = cachedReferenceClass;
		if( c == null )
		{
			try
			{
				// Resolved by name, so a missing class fails only on the first call here.
				c = Class.forName("vdm.allomairie.metier.Arrondissement");
			}
			catch( ClassNotFoundException e)
			{
				throw new NoClassDefFoundError( e.getMessage());
			}
			// Stored only after a successful lookup; a failed lookup leaves null and is retried.
			cachedReferenceClass = c;
		}
		return c;
	}
	public vdm.allomairie.metier.Arrondissement load(java.lang.Integer key) throws HibernateException
	{
		return (vdm.allomairie.metier.Arrondissement) load(getReferenceClass(),key);
	}

	public vdm.allomairie.metier.Arrondissement load(java.lang.Integer key, Session s) throws HibernateException
	{
		return (vdm.allomairie.metier.Arrondissement) load(getReferenceClass(),key,s);
	}

	public vdm.allomairie.metier.Arrondissement loadInitialize(java.lang.Integer key, Session s) throws HibernateException
	{
		vdm.allomairie.metier.Arrondissement obj = load(key, s);
		// Forces a lazy Hibernate proxy to load while Session s is open.
		if (!Hibernate.isInitialized(obj)) Hibernate.initialize(obj);
		return obj;
	}


	public java.lang.Integer save(vdm.allomairie.metier.Arrondissement arrondissement) throws HibernateException
	{
		// Casts the inherited save's result to Integer, the key type used by load.
		return (java.lang.Integer) super.save(arrondissement);	
	}

	public java.lang.Integer save(vdm.allomairie.metier.Arrondissement arrondissement, Session s) throws HibernateException
	{
		return (java.lang.Integer) super.save(arrondissement, s);
	}

	public void saveOrUpdate(vdm.allomairie.metier.Arrondissement arrondissement) throws HibernateException
	{
		super.saveOrUpdate(arrondissement);
	}

	public void saveOrUpdate(vdm.allomairie.metier.Arrondissement arrondissement, Session s) throws HibernateException
	{
		super.saveOrUpdate(arrondissement, s);
	}
	public void update(vdm.allomairie.metier.Arrondissement arrondissement) throws HibernateException
	{
		super.update(arrondissement);
	}

	public void update(vdm.allomairie.metier.Arrondissement arrondissement, Session s) throws HibernateException
	{
		super.update(arrondissement,s);
	}

	public void delete(java.lang.Integer id) throws HibernateException
	{
		// Loads the entity by key, then hands the object to the inherited delete.
		super.delete(load(id));
	}

	public void delete(java.lang.Integer id, Session s) throws HibernateException
	{
		super.delete(load(id,s),s);
	}

	public void delete(vdm.allomairie.metier.Arrondissement arrondissement) throws HibernateException
	{
		super.delete(arrondissement);
	}

	public void delete(vdm.allomairie.metier.Arrondissement arrondissement, Session s) throws HibernateException
	{
		super.delete(arrondissement,s);
	}
	public void refresh(vdm.allomairie.metier.Arrondissement arrondissement,Session sess) throws HibernateException
	{
		super.refresh(arrondissement,sess);
	}
	public String getDefaultOrderProperty()
	{
		// Returns null, naming no default order property for Arrondissement.
		return null;
	}
}
