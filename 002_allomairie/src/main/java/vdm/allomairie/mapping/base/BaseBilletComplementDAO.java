/*
 * Gives typed data access to vdm.allomairie.metier.BilletComplement records, keyed by the
 * composite BilletComplementPK, as the abstract base of BilletComplementDAO. The entity class is
 * resolved by name once and cached, and both typed loads call the _RootDAO load directly through
 * super. Saving returns the composite key; saveOrUpdate, update, delete and refresh work from an
 * entity object and forward to the inherited methods, with or without an explicit Hibernate
 * Session, except refresh, which needs one.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

public abstract class BaseBilletComplementDAO extends vdm.allomairie.mapping._RootDAO
{

	/**
	 * Created by getInstance when null and returned on later calls; being public, it can also be
	 * assigned directly.
	 */
	public static vdm.allomairie.mapping.BilletComplementDAO instance;


	/**
	 * Return a singleton DAO instance
	 * @return the DAO instance
	 */
	public static vdm.allomairie.mapping.BilletComplementDAO getInstance()
	{
		if (instance == null)
		{
			instance = new vdm.allomairie.mapping.BilletComplementDAO();
		}
		return instance;
	}


	/**
	 * Static cache filled on the first successful getReferenceClass call.
	 */
	static Class cachedReferenceClass;
	public Class getReferenceClass()
	{
		Class c = cachedReferenceClass;
		if( c == null )
		{
			try
			{
				c = Class.forName("vdm.allomairie.metier.BilletComplement");
			}
			catch( ClassNotFoundException e)
			{
				// Turns the checked lookup failure into an unchecked Error, so callers declare
				// nothing.
				throw new NoClassDefFoundError( e.getMessage());
			}
			cachedReferenceClass = c;
		}
		return c;
	}
	public vdm.allomairie.metier.BilletComplement load(vdm.allomairie.metier.BilletComplementPK key) throws HibernateException
	{
		// Calling super.load reaches the _RootDAO implementation even if BilletComplementDAO
		// overrides load(Class, key).
		return (vdm.allomairie.metier.BilletComplement) super.load(getReferenceClass(),key);
	}

	public vdm.allomairie.metier.BilletComplement load(vdm.allomairie.metier.BilletComplementPK key, Session s) throws HibernateException
	{
		return (vdm.allomairie.metier.BilletComplement) super.load(getReferenceClass(),key,s);
	}



	public vdm.allomairie.metier.BilletComplementPK save(vdm.allomairie.metier.BilletComplement billetComplement) throws HibernateException
	{
		// The inherited save's result is cast to BilletComplementPK, the composite type load takes
		// as key.
		return (vdm.allomairie.metier.BilletComplementPK) super.save(billetComplement);	
	}

	public vdm.allomairie.metier.BilletComplementPK save(vdm.allomairie.metier.BilletComplement billetComplement, Session s) throws HibernateException
	{
		return (vdm.allomairie.metier.BilletComplementPK) super.save(billetComplement, s);
	}

	public void saveOrUpdate(vdm.allomairie.metier.BilletComplement billetComplement) throws HibernateException
	{
		super.saveOrUpdate(billetComplement);
	}

	public void saveOrUpdate(vdm.allomairie.metier.BilletComplement billetComplement, Session s) throws HibernateException
	{
		super.saveOrUpdate(billetComplement, s);
	}
	public void update(vdm.allomairie.metier.BilletComplement billetComplement) throws HibernateException
	{
		super.update(billetComplement);
	}

	public void update(vdm.allomairie.metier.BilletComplement billetComplement, Session s) throws HibernateException
	{
		super.update(billetComplement,s);
	}

	/**
	 * Deletion works from an entity object, passed unchanged to the inherited delete.
	 */
	public void delete(vdm.allomairie.metier.BilletComplement billetComplement) throws HibernateException
	{
		super.delete(billetComplement);
	}

	public void delete(vdm.allomairie.metier.BilletComplement billetComplement, Session s) throws HibernateException
	{
		super.delete(billetComplement,s);
	}
	/**
	 * Re-reads the object through the caller's session via the inherited refresh.
	 */
	public void refresh(vdm.allomairie.metier.BilletComplement billetComplement,Session sess) throws HibernateException
	{
		super.refresh(billetComplement,sess);
	}
}
