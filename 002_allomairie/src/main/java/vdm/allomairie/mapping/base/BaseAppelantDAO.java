/*
 * Gives typed data access to vdm.allomairie.metier.Appelant records, whose key is the composite
 * AppelantPK rather than a plain number, as the abstract base of AppelantDAO. The Appelant class
 * is resolved by name on first use, cached in a static field and passed to the inherited load,
 * whose result is cast back to Appelant. Persistence calls forward to the inherited methods of the
 * same name, in variants with or without an explicit Hibernate Session, and refresh always takes
 * one.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

public abstract class BaseAppelantDAO extends vdm.allomairie.mapping._RootDAO
{

	/**
	 * Created lazily by getInstance when null; later calls get this same object.
	 */
	public static vdm.allomairie.mapping.AppelantDAO instance;


	/**
	 * Return a singleton DAO instance
	 * @return the DAO instance
	 */
	public static vdm.allomairie.mapping.AppelantDAO getInstance()
	{
		if (instance == null)
		{
			instance = new vdm.allomairie.mapping.AppelantDAO();
		}
		return instance;
	}


	/**
	 * Static, so the resolved Class is shared by every AppelantDAO instance.
	 */
	static Class cachedReferenceClass;
	public Class getReferenceClass()
	{
		Class c = cachedReferenceClass;
		if( c == null )
		{
			try
			{
				c = Class.forName("vdm.allomairie.metier.Appelant");
			}
			catch( ClassNotFoundException e)
			{
				// Rethrown as an Error so getReferenceClass declares no checked exception.
				throw new NoClassDefFoundError( e.getMessage());
			}
			cachedReferenceClass = c;
		}
		return c;
	}
	public vdm.allomairie.metier.Appelant load(vdm.allomairie.metier.AppelantPK key) throws HibernateException
	{
		return (vdm.allomairie.metier.Appelant) load(getReferenceClass(),key);
	}

	public vdm.allomairie.metier.Appelant load(vdm.allomairie.metier.AppelantPK key, Session s) throws HibernateException
	{
		return (vdm.allomairie.metier.Appelant) load(getReferenceClass(),key,s);
	}

	public vdm.allomairie.metier.Appelant loadInitialize(vdm.allomairie.metier.AppelantPK key, Session s) throws HibernateException
	{
		vdm.allomairie.metier.Appelant obj = load(key, s);
		// Forces a possible Hibernate proxy to load its state while Session s is still open.
		if (!Hibernate.isInitialized(obj)) Hibernate.initialize(obj);
		return obj;
	}


	public vdm.allomairie.metier.AppelantPK save(vdm.allomairie.metier.Appelant appelant) throws HibernateException
	{
		// The inherited save's result is cast to AppelantPK, the same composite type load accepts
		// as key.
		return (vdm.allomairie.metier.AppelantPK) super.save(appelant);	
	}

	public vdm.allomairie.metier.AppelantPK save(vdm.allomairie.metier.Appelant appelant, Session s) throws HibernateException
	{
		return (vdm.allomairie.metier.AppelantPK) super.save(appelant, s);
	}

	public void saveOrUpdate(vdm.allomairie.metier.Appelant appelant) throws HibernateException
	{
		super.saveOrUpdate(appelant);
	}

	public void saveOrUpdate(vdm.allomairie.metier.Appelant appelant, Session s) throws HibernateException
	{
		super.saveOrUpdate(appelant, s);
	}
	public void update(vdm.allomairie.metier.Appelant appelant) throws HibernateException
	{
		super.update(appelant);
	}

	public void update(vdm.allomairie.metier.Appelant appelant, Session s) throws HibernateException
	{
		super.update(appelant,s);
	}

	public void delete(vdm.allomairie.metier.AppelantPK id) throws HibernateException
	{
		// Looks the row up by its composite key, then deletes the loaded object.
		super.delete(load(id));
	}

	public void delete(vdm.allomairie.metier.AppelantPK id, Session s) throws HibernateException
	{
		super.delete(load(id,s),s);
	}

	public void delete(vdm.allomairie.metier.Appelant appelant) throws HibernateException
	{
		super.delete(appelant);
	}

	public void delete(vdm.allomairie.metier.Appelant appelant, Session s) throws HibernateException
	{
		super.delete(appelant,s);
	}
	public void refresh(vdm.allomairie.metier.Appelant appelant,Session sess) throws HibernateException
	{
		super.refresh(appelant,sess);
	}
	/**
	 * Returns null: no default order property is named for Appelant.
	 */
	public String getDefaultOrderProperty()
	{
		return null;
	}
}
