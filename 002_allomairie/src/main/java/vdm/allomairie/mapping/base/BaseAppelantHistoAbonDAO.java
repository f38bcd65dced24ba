/*
 * Gives typed data access to vdm.allomairie.metier.AppelantHistoAbon records keyed by Integer, as
 * the abstract base of AppelantHistoAbonDAO. A single DAO is kept in a public static field, and
 * the entity Class is found by name once and cached for the typed loads, which cast the inherited
 * load's result back to AppelantHistoAbon. Save, update, saveOrUpdate and delete forward to the
 * inherited methods, with or without a caller-supplied Hibernate Session; refresh requires a
 * Session.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

public abstract class BaseAppelantHistoAbonDAO extends vdm.allomairie.mapping._RootDAO
{

	public static vdm.allomairie.mapping.AppelantHistoAbonDAO instance;


	/**
	 * Return a singleton DAO instance
	 * @return the DAO instance
	 */
	public static vdm.allomairie.mapping.AppelantHistoAbonDAO getInstance()
	{
		// First call finds no DAO and builds one; a second call returns that same object.
		if (instance == null)
		{
			instance = new vdm.allomairie.mapping.AppelantHistoAbonDAO();
		}
		return instance;
	}


	/**
	 * Filled on the first getReferenceClass call, so the later calls skip Class.forName.
	 */
	static Class cachedReferenceClass;
	public Class getReferenceClass()
	{
		Class c = cachedReferenceClass;
		if( c == null )
		{
			try
			{
				c = Class.forName("vdm.allomairie.metier.AppelantHistoAbon");
			}
			catch( ClassNotFoundException e)
			{
				throw new NoClassDefFoundError( e.getMessage());
			}
			// Assigned only when forName succeeds; after a failure the field stays null and the
			// next call retries.
			cachedReferenceClass = c;
		}
		return c;
	}
	public vdm.allomairie.metier.AppelantHistoAbon load(java.lang.Integer key) throws HibernateException
	{
		return (vdm.allomairie.metier.AppelantHistoAbon) load(getReferenceClass(),key);
	}

	public vdm.allomairie.metier.AppelantHistoAbon load(java.lang.Integer key, Session s) throws HibernateException
	{
		return (vdm.allomairie.metier.AppelantHistoAbon) load(getReferenceClass(),key,s);
	}

	public vdm.allomairie.metier.AppelantHistoAbon loadInitialize(java.lang.Integer key, Session s) throws HibernateException
	{
		vdm.allomairie.metier.AppelantHistoAbon obj = load(key, s);
		// If load gave back an uninitialized proxy, its state is fetched now through Session s.
		if (!Hibernate.isInitialized(obj)) Hibernate.initialize(obj);
		return obj;
	}


	public java.lang.Integer save(vdm.allomairie.metier.AppelantHistoAbon appelantHistoAbon) throws HibernateException
	{
		// Casts the inherited save's result to Integer, the type the load methods take as key.
		return (java.lang.Integer) super.save(appelantHistoAbon);	
	}

	public java.lang.Integer save(vdm.allomairie.metier.AppelantHistoAbon appelantHistoAbon, Session s) throws HibernateException
	{
		return (java.lang.Integer) super.save(appelantHistoAbon, s);
	}

	public void saveOrUpdate(vdm.allomairie.metier.AppelantHistoAbon appelantHistoAbon) throws HibernateException
	{
		super.saveOrUpdate(appelantHistoAbon);
	}

	public void saveOrUpdate(vdm.allomairie.metier.AppelantHistoAbon appelantHistoAbon, Session s) throws HibernateException
	{
		super.saveOrUpdate(appelantHistoAbon, s);
	}
	public void update(vdm.allomairie.metier.AppelantHistoAbon appelantHistoAbon) throws HibernateException
	{
		super.update(appelantHistoAbon);
	}

	public void update(vdm.allomairie.metier.AppelantHistoAbon appelantHistoAbon, Session s) throws HibernateException
	{
		super.update(appelantHistoAbon,s);
	}

	public void delete(java.lang.Integer id) throws HibernateException
	{
		super.delete(load(id));
	}

	public void delete(java.lang.Integer id, Session s) throws HibernateException
	{
		// The same Session s serves both the lookup and the delete, so both steps run in one
		// session.
		super.delete(load(id,s),s);
	}

	public void delete(vdm.allomairie.metier.AppelantHistoAbon appelantHistoAbon) throws HibernateException
	{
		super.delete(appelantHistoAbon);
	}

	public void delete(vdm.allomairie.metier.AppelantHistoAbon appelantHistoAbon, Session s) throws HibernateException
	{
		super.delete(appelantHistoAbon,s);
	}
	public void refresh(vdm.allomairie.metier.AppelantHistoAbon appelantHistoAbon,Session sess) throws HibernateException
	{
		super.refresh(appelantHistoAbon,sess);
	}
	/**
	 * Null: no default order property is supplied for this entity.
	 */
	public String getDefaultOrderProperty()
	{
		return null;
	}
}
