/*
 * Gives typed data access to vdm.allomairie.metier.AgendaType records keyed by Integer, as the
 * abstract base of AgendaTypeDAO. The entity class is looked up once by name and cached, and the
 * typed loads pass it to the inherited load and cast the result back to AgendaType. Save,
 * saveOrUpdate, update and delete each come with and without an explicit Hibernate Session,
 * refresh needs one, and all forward to the inherited methods of the same name.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

public abstract class BaseAgendaTypeDAO extends vdm.allomairie.mapping._RootDAO
{

	/**
	 * Shared DAO, built by the first getInstance call that finds it null and returned unchanged
	 * afterwards; being public, it can also be assigned from outside.
	 */
	public static vdm.allomairie.mapping.AgendaTypeDAO instance;


	/**
	 * Return a singleton DAO instance
	 * @return the DAO instance
	 */
	public static vdm.allomairie.mapping.AgendaTypeDAO getInstance()
	{
		if (instance == null)
		{
			instance = new vdm.allomairie.mapping.AgendaTypeDAO();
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
				c = Class.forName("vdm.allomairie.metier.AgendaType");
			}
			catch( ClassNotFoundException e)
			{
				// The checked ClassNotFoundException is turned into an unchecked
				// NoClassDefFoundError, so callers need not declare it.
				throw new NoClassDefFoundError( e.getMessage());
			}
			// Cached only after a successful lookup, so a failed lookup is tried again on the next
			// call.
			cachedReferenceClass = c;
		}
		return c;
	}
	public vdm.allomairie.metier.AgendaType load(java.lang.Integer key) throws HibernateException
	{
		return (vdm.allomairie.metier.AgendaType) load(getReferenceClass(),key);
	}

	public vdm.allomairie.metier.AgendaType load(java.lang.Integer key, Session s) throws HibernateException
	{
		return (vdm.allomairie.metier.AgendaType) load(getReferenceClass(),key,s);
	}

	public vdm.allomairie.metier.AgendaType loadInitialize(java.lang.Integer key, Session s) throws HibernateException
	{
		vdm.allomairie.metier.AgendaType obj = load(key, s);
		// Hibernate load may return an uninitialized proxy; initializing it while s is open lets
		// the caller read its state after that session closes.
		if (!Hibernate.isInitialized(obj)) Hibernate.initialize(obj);
		return obj;
	}


	public java.lang.Integer save(vdm.allomairie.metier.AgendaType agendaType) throws HibernateException
	{
		return (java.lang.Integer) super.save(agendaType);	
	}

	public java.lang.Integer save(vdm.allomairie.metier.AgendaType agendaType, Session s) throws HibernateException
	{
		return (java.lang.Integer) super.save(agendaType, s);
	}

	public void saveOrUpdate(vdm.allomairie.metier.AgendaType agendaType) throws HibernateException
	{
		super.saveOrUpdate(agendaType);
	}

	public void saveOrUpdate(vdm.allomairie.metier.AgendaType agendaType, Session s) throws HibernateException
	{
		super.saveOrUpdate(agendaType, s);
	}
	public void update(vdm.allomairie.metier.AgendaType agendaType) throws HibernateException
	{
		super.update(agendaType);
	}

	public void update(vdm.allomairie.metier.AgendaType agendaType, Session s) throws HibernateException
	{
		super.update(agendaType,s);
	}

	/**
	 * Deleting by key loads the entity first and hands that object to the inherited delete.
	 */
	public void delete(java.lang.Integer id) throws HibernateException
	{
		super.delete(load(id));
	}

	public void delete(java.lang.Integer id, Session s) throws HibernateException
	{
		super.delete(load(id,s),s);
	}

	public void delete(vdm.allomairie.metier.AgendaType agendaType) throws HibernateException
	{
		super.delete(agendaType);
	}

	public void delete(vdm.allomairie.metier.AgendaType agendaType, Session s) throws HibernateException
	{
		super.delete(agendaType,s);
	}
	public void refresh(vdm.allomairie.metier.AgendaType agendaType,Session sess) throws HibernateException
	{
		super.refresh(agendaType,sess);
	}
	/**
	 * Null here supplies no default ordering property for AgendaType.
	 */
	public String getDefaultOrderProperty()
	{
		return null;
	}
}
