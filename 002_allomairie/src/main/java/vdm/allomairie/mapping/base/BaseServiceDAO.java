package vdm.allomairie.mapping.base;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.ServiceDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.Service;

/**
 * Base DAO for Service entities, keyed by Integer. getInstance hands out the concrete ServiceDAO
 * subclass, not this abstract class.
 */
public abstract class BaseServiceDAO extends _RootDAO {

	/**
	 * Constructor 'BaseServiceDAO'
	 * 
	 */
	public BaseServiceDAO()
	{
		super();
	}
	
	/**
	 * Method 'getInstance'
	 * 
	 * @return ServiceDAO
	 */
	public static ServiceDAO getInstance()
	{
		// The shared instance is created on the first call only. Later calls return that same
		// object unless the public field is reassigned.
		if (instance == null) {
			instance = new ServiceDAO();
		}
		return instance;
	}
	
	public static ServiceDAO instance;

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
				// The class is looked up by name once and then kept in the static referenceClass,
				// which every instance of this DAO shares.
				clazz = Class.forName( "vdm.allomairie.metier.Service" );
			}
			catch (ClassNotFoundException e) {
				// This is rethrown as an Error, so a caller that catches only HibernateException
				// will not intercept a missing entity class.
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
	 * @param idService
	 * @return Service
	 * @throws HibernateException
	 */
	public Service load(java.lang.Integer idService)
		throws HibernateException
	{
		return (Service) super.load(getReferenceClass(), idService);
	}
	
	/**
	 * Method 'load'
	 * 
	 * @param idService
	 * @param s
	 * @return Service
	 * @throws HibernateException
	 */
	public Service load(java.lang.Integer idService, Session s)
		throws HibernateException
	{
		return (Service) super.load(getReferenceClass(), idService, s);
	}
	
	/**
	 * Method 'save'
	 * 
	 * @param service
	 * @throws HibernateException
	 */
	public java.lang.Integer save(vdm.allomairie.metier.Service service)
		throws HibernateException
	{
		// The identifier is cast to Integer. If the mapping generated another identifier type,
		// this would throw ClassCastException.
		return (java.lang.Integer) super.save(service);
	}
	
	/**
	 * Method 'save'
	 * 
	 * @param service
	 * @param s
	 * @throws HibernateException
	 */
	public java.lang.Integer save(vdm.allomairie.metier.Service service, Session s)
		throws HibernateException
	{
		// This runs in the caller's session s rather than in one chosen by _RootDAO, so it joins
		// whatever s is doing.
		return (java.lang.Integer) super.save(service, s);
	}
	
	/**
	 * Method 'saveOrUpdate'
	 * 
	 * @param service
	 * @throws HibernateException
	 */
	public void saveOrUpdate(vdm.allomairie.metier.Service service)
		throws HibernateException
	{
		super.saveOrUpdate(service);
	}
	
	/**
	 * Method 'saveOrUpdate'
	 * 
	 * @param service
	 * @param s
	 * @throws HibernateException
	 */
	public void saveOrUpdate(vdm.allomairie.metier.Service service, Session s)
		throws HibernateException
	{
		super.saveOrUpdate(service, s);
	}
	
	/**
	 * Method 'update'
	 * 
	 * @param service
	 * @throws HibernateException
	 */
	public void update(vdm.allomairie.metier.Service service)
		throws HibernateException
	{
		super.update(service);
	}
	
	/**
	 * Method 'update'
	 * 
	 * @param service
	 * @param s
	 * @throws HibernateException
	 */
	public void update(vdm.allomairie.metier.Service service, Session s)
		throws HibernateException
	{
		super.update(service, s);
	}
	
	/**
	 * Method 'delete'
	 * 
	 * @param service
	 * @throws HibernateException
	 */
	public void delete(vdm.allomairie.metier.Service service)
		throws HibernateException
	{
		super.delete(service);
	}
	
	/**
	 * Method 'delete'
	 * 
	 * @param service
	 * @param s
	 * @throws HibernateException
	 */
	public void delete(vdm.allomairie.metier.Service service, Session s)
		throws HibernateException
	{
		super.delete(service, s);
	}
	
  /**
   * Method 'refresh'
   * 
   * @param service
   * @param s
   * @throws HibernateException
   */
  public void refresh(vdm.allomairie.metier.Service service, Session s)
          throws HibernateException
  {
  	super.refresh(service, s);
  }
}
