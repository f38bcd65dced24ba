package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.SiteWebDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.SiteWeb;

/**
 * Base DAO for SiteWeb entities, keyed by Integer. It adds loadInitialize and delete-by-id to the
 * usual load, save, update and delete methods.
 */
public abstract class BaseSiteWebDAO extends _RootDAO {

	/**
	 * Constructor 'BaseSiteWebDAO'
	 * 
	 */
	public BaseSiteWebDAO()
	{
		super();
	}
	
	/**
	 * Method 'getInstance'
	 * 
	 * @return SiteWebDAO
	 */
	public static SiteWebDAO getInstance()
	{
		// The shared instance is created on the first call only. Later calls return that same
		// object unless the public field is reassigned.
		if (instance == null) {
			instance = new SiteWebDAO();
		}
		return instance;
	}
	
	public static SiteWebDAO instance;

	/**
	 * Method 'getReferenceClass'
	 * 
	 * @return Class
	 */
	public Class getReferenceClass()
	{
		Class clazz = referenceClass;
		if(clazz == null) {
			try {
				// The class is resolved by name once and cached in the static referenceClass,
				// which all instances share.
				clazz = Class.forName( "vdm.allomairie.metier.SiteWeb" );
			}
			catch (ClassNotFoundException e) {
				// This is rethrown as an Error, so a HibernateException handler will not catch a
				// missing entity class.
				throw new NoClassDefFoundError(e.getMessage());
			}
			referenceClass = clazz;
		}
		return clazz;
	}
	static Class referenceClass;

	
	/**
	 * Method 'load'
	 * 
	 * @param id
	 * @return SiteWeb
	 * @throws HibernateException
	 */
	public SiteWeb load(java.lang.Integer id)
		throws HibernateException
	{
		return (SiteWeb) load(getReferenceClass(), id);
	}
	
	/**
	 * Method 'load'
	 * 
	 * @param id
	 * @param s
	 * @return SiteWeb
	 * @throws HibernateException
	 */
	public SiteWeb load(java.lang.Integer id, Session s)
		throws HibernateException
	{
		return (SiteWeb) load(getReferenceClass(), id, s);
	}
	
	/**
	 * Return the default sort property.
	 * 
	 */
	public String getDefaultOrderProperty() {
		// No default sort property is named for this entity, so null is returned.
		return null;
	}
	
	/**
	 * Method 'loadInitialize'
	 * 
	 * @param id
	 * @param s
	 * @return SiteWeb
	 * @throws HibernateException
	 */
	public SiteWeb loadInitialize(java.lang.Integer id, Session s)
		throws HibernateException
	{
		// The load and the initialization share s, so a lazy proxy is filled before that session
		// can close.
		SiteWeb obj = load(id, s);
		if (!Hibernate.isInitialized(obj)) {
			// Hibernate.initialize fetches the proxy's state, so the object can be read after s is
			// closed.
			Hibernate.initialize(obj);
		}
		return obj;
	}

	/**
	 * Method 'save'
	 * 
	 * @param siteweb
	 * @throws HibernateException
	 */
	public java.lang.Integer save(SiteWeb siteweb)
		throws HibernateException
	{
		// The identifier is cast to Integer. Any other identifier type would throw
		// ClassCastException here.
		return (java.lang.Integer) super.save(siteweb);
	}
	
	/**
	 * Method 'save'
	 * 
	 * @param siteweb
	 * @param s
	 * @throws HibernateException
	 */
	public java.lang.Integer save(SiteWeb siteweb, Session s)
		throws HibernateException
	{
		return (java.lang.Integer) super.save(siteweb, s);
	}
	
	/**
	 * Method 'saveOrUpdate'
	 * 
	 * @param siteweb
	 * @throws HibernateException
	 */
	public void saveOrUpdate(SiteWeb siteweb)
		throws HibernateException
	{
		super.saveOrUpdate(siteweb);
	}
	
	/**
	 * Method 'saveOrUpdate'
	 * 
	 * @param siteweb
	 * @param s
	 * @throws HibernateException
	 */
	public void saveOrUpdate(SiteWeb siteweb, Session s)
		throws HibernateException
	{
		super.saveOrUpdate(siteweb, s);
	}
	
	/**
	 * Method 'update'
	 * 
	 * @param siteweb
	 * @throws HibernateException
	 */
	public void update(SiteWeb siteweb)
		throws HibernateException
	{
		super.update(siteweb);
	}
	
	/**
	 * Method 'update'
	 * 
	 * @param siteweb
	 * @param s
	 * @throws HibernateException
	 */
	public void update(SiteWeb siteweb, Session s)
		throws HibernateException
	{
		super.update(siteweb, s);
	}
	
	/**
	 * Method 'delete'
	 * 
	 * @param id
	 * @throws HibernateException
	 */
	public void delete(java.lang.Integer id)
		throws HibernateException
	{
		// Deleting by id first loads the object and then deletes that instance. Deletion is never
		// done by key alone.
		super.delete(load(id));
	}
	
	/**
	 * Method 'delete'
	 * 
	 * @param id
	 * @param s
	 * @throws HibernateException
	 */
	public void delete(java.lang.Integer id, Session s)
		throws HibernateException
	{
		// The load and the delete both use s, so the instance being deleted belongs to that same
		// session.
		super.delete(load(id, s), s);
	}
	
	/**
	 * Method 'delete'
	 * 
	 * @param siteweb
	 * @throws HibernateException
	 */
	public void delete(SiteWeb siteweb)
		throws HibernateException
	{
		super.delete(siteweb);
	}
	
	/**
	 * Method 'delete'
	 * 
	 * @param siteweb
	 * @param s
	 * @throws HibernateException
	 */
	public void delete(SiteWeb siteweb, Session s)
		throws HibernateException
	{
		super.delete(siteweb, s);
	}
	
  /**
   * Method 'refresh'
   * 
   * @param siteweb
   * @param s
   * @throws HibernateException
   */
  public void refresh(SiteWeb siteweb, Session s)
          throws HibernateException
  {
  	super.refresh(siteweb, s);
  }
}
