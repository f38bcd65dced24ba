/*
 * Gives typed data access to vdm.allomairie.metier.AppelantHisto records keyed by Integer, as the
 * abstract base of AppelantHistoDAO. The entity class is resolved by name once and cached
 * statically, then passed to the inherited load so results can be cast back to AppelantHisto.
 * Write, update, delete and refresh calls forward to the inherited methods of the same name; most
 * have a variant taking an explicit Hibernate Session, while refresh only takes one.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

public abstract class BaseAppelantHistoDAO extends vdm.allomairie.mapping._RootDAO
{

	/**
	 * Public static DAO reference; getInstance fills it on first use and returns it afterwards,
	 * and outside code may replace it.
	 */
	public static vdm.allomairie.mapping.AppelantHistoDAO instance;


	/**
	 * Return a singleton DAO instance
	 * @return the DAO instance
	 */
	public static vdm.allomairie.mapping.AppelantHistoDAO getInstance()
	{
		if (instance == null)
		{
			instance = new vdm.allomairie.mapping.AppelantHistoDAO();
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
				// Looked up by name at runtime rather than by class literal; failure surfaces on
				// the first call.
				c = Class.forName("vdm.allomairie.metier.AppelantHisto");
			}
			catch( ClassNotFoundException e)
			{
				// Converts the checked lookup failure into an unchecked Error for callers.
				throw new NoClassDefFoundError( e.getMessage());
			}
			cachedReferenceClass = c;
		}
		return c;
	}
	public vdm.allomairie.metier.AppelantHisto load(java.lang.Integer key) throws HibernateException
	{
		return (vdm.allomairie.metier.AppelantHisto) load(getReferenceClass(),key);
	}

	public vdm.allomairie.metier.AppelantHisto load(java.lang.Integer key, Session s) throws HibernateException
	{
		return (vdm.allomairie.metier.AppelantHisto) load(getReferenceClass(),key,s);
	}

	public vdm.allomairie.metier.AppelantHisto loadInitialize(java.lang.Integer key, Session s) throws HibernateException
	{
		vdm.allomairie.metier.AppelantHisto obj = load(key, s);
		// Initializes a lazy Hibernate proxy before returning, so its fields are usable once s is
		// closed.
		if (!Hibernate.isInitialized(obj)) Hibernate.initialize(obj);
		return obj;
	}


	public java.lang.Integer save(vdm.allomairie.metier.AppelantHisto appelantHisto) throws HibernateException
	{
		// Returns the inherited save's result cast to Integer, matching the key type of load.
		return (java.lang.Integer) super.save(appelantHisto);	
	}

	public java.lang.Integer save(vdm.allomairie.metier.AppelantHisto appelantHisto, Session s) throws HibernateException
	{
		return (java.lang.Integer) super.save(appelantHisto, s);
	}

	public void saveOrUpdate(vdm.allomairie.metier.AppelantHisto appelantHisto) throws HibernateException
	{
		super.saveOrUpdate(appelantHisto);
	}

	public void saveOrUpdate(vdm.allomairie.metier.AppelantHisto appelantHisto, Session s) throws HibernateException
	{
		super.saveOrUpdate(appelantHisto, s);
	}
	public void update(vdm.allomairie.metier.AppelantHisto appelantHisto) throws HibernateException
	{
		super.update(appelantHisto);
	}

	public void update(vdm.allomairie.metier.AppelantHisto appelantHisto, Session s) throws HibernateException
	{
		super.update(appelantHisto,s);
	}

	public void delete(java.lang.Integer id) throws HibernateException
	{
		// Deleting by key loads the entity first, then passes the object to the inherited delete.
		super.delete(load(id));
	}

	public void delete(java.lang.Integer id, Session s) throws HibernateException
	{
		super.delete(load(id,s),s);
	}

	public void delete(vdm.allomairie.metier.AppelantHisto appelantHisto) throws HibernateException
	{
		super.delete(appelantHisto);
	}

	public void delete(vdm.allomairie.metier.AppelantHisto appelantHisto, Session s) throws HibernateException
	{
		super.delete(appelantHisto,s);
	}
	public void refresh(vdm.allomairie.metier.AppelantHisto appelantHisto,Session sess) throws HibernateException
	{
		// Re-reads the entity's state through the given session via the inherited refresh.
		super.refresh(appelantHisto,sess);
	}
	public String getDefaultOrderProperty()
	{
		// Returns null, naming no default ordering property for AppelantHisto.
		return null;
	}
}
