package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.SourceDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.Source;

/**
 * Base DAO for Source entities, keyed by Integer. It adds loadInitialize and delete-by-id to the
 * usual load, save, update and delete methods.
 */
public abstract class BaseSourceDAO extends _RootDAO {

	/**
	 * Constructor 'BaseSourceDAO'
	 * 
	 */
	public BaseSourceDAO()
	{
		super();
	}
	
	/**
	 * Method 'getInstance'
	 * 
	 * @return SourceDAO
	 */
	public static SourceDAO getInstance()
	{
		// The shared instance is created on the first call only. Later calls return that same
		// object unless the public field is reassigned.
		if (instance == null) {
			instance = new SourceDAO();
		}
		return instance;
	}
	
	public static SourceDAO instance;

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
				// which every instance of this DAO shares.
				clazz = Class.forName( "vdm.allomairie.metier.Source" );
			}
			catch (ClassNotFoundException e) {
				// This is rethrown as an Error, so handlers that catch only HibernateException
				// will not see a missing entity class.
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
	 * @param idSource
	 * @return Source
	 * @throws HibernateException
	 */
	public Source load(java.lang.Integer idSource)
		throws HibernateException
	{
		return (Source) load(getReferenceClass(), idSource);
	}
	
	/**
	 * Method 'load'
	 * 
	 * @param idSource
	 * @param s
	 * @return Source
	 * @throws HibernateException
	 */
	public Source load(java.lang.Integer idSource, Session s)
		throws HibernateException
	{
		return (Source) load(getReferenceClass(), idSource, s);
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
	 * @param idSource
	 * @param s
	 * @return Source
	 * @throws HibernateException
	 */
	public Source loadInitialize(java.lang.Integer idSource, Session s)
		throws HibernateException
	{
		// The load and the initialization share s, so a lazy proxy is filled while that session is
		// open.
		Source obj = load(idSource, s);
		if (!Hibernate.isInitialized(obj)) {
			// Hibernate.initialize fetches the proxy's state, so the returned object can be read
			// after s is closed.
			Hibernate.initialize(obj);
		}
		return obj;
	}

	/**
	 * Method 'save'
	 * 
	 * @param source
	 * @throws HibernateException
	 */
	public java.lang.Integer save(Source source)
		throws HibernateException
	{
		// The identifier is cast to Integer. Any other identifier type would throw
		// ClassCastException here.
		return (java.lang.Integer) super.save(source);
	}
	
	/**
	 * Method 'save'
	 * 
	 * @param source
	 * @param s
	 * @throws HibernateException
	 */
	public java.lang.Integer save(Source source, Session s)
		throws HibernateException
	{
		return (java.lang.Integer) super.save(source, s);
	}
	
	/**
	 * Method 'saveOrUpdate'
	 * 
	 * @param source
	 * @throws HibernateException
	 */
	public void saveOrUpdate(Source source)
		throws HibernateException
	{
		super.saveOrUpdate(source);
	}
	
	/**
	 * Method 'saveOrUpdate'
	 * 
	 * @param source
	 * @param s
	 * @throws HibernateException
	 */
	public void saveOrUpdate(Source source, Session s)
		throws HibernateException
	{
		super.saveOrUpdate(source, s);
	}
	
	/**
	 * Method 'update'
	 * 
	 * @param source
	 * @throws HibernateException
	 */
	public void update(Source source)
		throws HibernateException
	{
		super.update(source);
	}
	
	/**
	 * Method 'update'
	 * 
	 * @param source
	 * @param s
	 * @throws HibernateException
	 */
	public void update(Source source, Session s)
		throws HibernateException
	{
		super.update(source, s);
	}
	
	/**
	 * Method 'delete'
	 * 
	 * @param idSource
	 * @throws HibernateException
	 */
	public void delete(java.lang.Integer idSource)
		throws HibernateException
	{
		// Deleting by id first loads the object and then deletes that instance. It is never
		// deleted by key alone.
		super.delete(load(idSource));
	}
	
	/**
	 * Method 'delete'
	 * 
	 * @param idSource
	 * @param s
	 * @throws HibernateException
	 */
	public void delete(java.lang.Integer idSource, Session s)
		throws HibernateException
	{
		// The load and the delete both use s, so the instance being deleted belongs to that same
		// session.
		super.delete(load(idSource, s), s);
	}
	
	/**
	 * Method 'delete'
	 * 
	 * @param source
	 * @throws HibernateException
	 */
	public void delete(Source source)
		throws HibernateException
	{
		super.delete(source);
	}
	
	/**
	 * Method 'delete'
	 * 
	 * @param source
	 * @param s
	 * @throws HibernateException
	 */
	public void delete(Source source, Session s)
		throws HibernateException
	{
		super.delete(source, s);
	}
	
  /**
   * Method 'refresh'
   * 
   * @param source
   * @param s
   * @throws HibernateException
   */
  public void refresh(Source source, Session s)
          throws HibernateException
  {
  	super.refresh(source, s);
  }
}
