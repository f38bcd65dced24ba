package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.ServiceIntervenantDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.ServiceIntervenant;

/**
 * Base DAO for ServiceIntervenant. Unlike its siblings, the identifier type is ServiceIntervenant
 * itself rather than Integer, and there are no delete-by-id overloads.
 */
public abstract class BaseServiceIntervenantDAO extends _RootDAO {

	/**
	 * Constructor 'BaseServiceIntervenantDAO'
	 * 
	 */
	public BaseServiceIntervenantDAO()
	{
		super();
	}
	
	/**
	 * Method 'getInstance'
	 * 
	 * @return ServiceIntervenantDAO
	 */
	public static ServiceIntervenantDAO getInstance()
	{
		// The shared instance is created on the first call only. Later calls return that same
		// object unless the public field is reassigned.
		if (instance == null) {
			instance = new ServiceIntervenantDAO();
		}
		return instance;
	}
	
	public static ServiceIntervenantDAO instance;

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
				// The class is looked up by name once and then cached in the static
				// referenceClass, which all instances share.
				clazz = Class.forName( "vdm.allomairie.metier.ServiceIntervenant" );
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
	 * @param id
	 * @return ServiceIntervenant
	 * @throws HibernateException
	 */
	public ServiceIntervenant load(ServiceIntervenant id)
		throws HibernateException
	{
		// The key passed in is an instance of the entity type itself, not an Integer.
		return (ServiceIntervenant) load(getReferenceClass(), id);
	}
	
	/**
	 * Method 'load'
	 * 
	 * @param id
	 * @param s
	 * @return ServiceIntervenant
	 * @throws HibernateException
	 */
	public ServiceIntervenant load(ServiceIntervenant id, Session s)
		throws HibernateException
	{
		return (ServiceIntervenant) load(getReferenceClass(), id, s);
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
	 * @return ServiceIntervenant
	 * @throws HibernateException
	 */
	public ServiceIntervenant loadInitialize(ServiceIntervenant id, Session s)
		throws HibernateException
	{
		// The load and the initialization both use s, so any proxy is filled while that session is
		// still open.
		ServiceIntervenant obj = load(id, s);
		// Hibernate.initialize forces a lazy proxy to fetch its state. After this, the returned
		// object can be read once s is closed.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	/**
	 * Method 'save'
	 * 
	 * @param serviceintervenant
	 * @throws HibernateException
	 */
	public ServiceIntervenant save(ServiceIntervenant serviceintervenant)
		throws HibernateException
	{
		// The identifier type here is ServiceIntervenant, as load shows, so the value that save
		// returns is cast to that type and not to Integer.
		return (ServiceIntervenant) super.save(serviceintervenant);
	}
	
	/**
	 * Method 'save'
	 * 
	 * @param serviceintervenant
	 * @param s
	 * @throws HibernateException
	 */
	public ServiceIntervenant save(ServiceIntervenant serviceintervenant, Session s)
		throws HibernateException
	{
		return (ServiceIntervenant) super.save(serviceintervenant, s);
	}
	
	/**
	 * Method 'saveOrUpdate'
	 * 
	 * @param serviceintervenant
	 * @throws HibernateException
	 */
	public void saveOrUpdate(ServiceIntervenant serviceintervenant)
		throws HibernateException
	{
		super.saveOrUpdate(serviceintervenant);
	}
	
	/**
	 * Method 'saveOrUpdate'
	 * 
	 * @param serviceintervenant
	 * @param s
	 * @throws HibernateException
	 */
	public void saveOrUpdate(ServiceIntervenant serviceintervenant, Session s)
		throws HibernateException
	{
		super.saveOrUpdate(serviceintervenant, s);
	}
	
	/**
	 * Method 'update'
	 * 
	 * @param serviceintervenant
	 * @throws HibernateException
	 */
	public void update(ServiceIntervenant serviceintervenant)
		throws HibernateException
	{
		super.update(serviceintervenant);
	}
	
	/**
	 * Method 'update'
	 * 
	 * @param serviceintervenant
	 * @param s
	 * @throws HibernateException
	 */
	public void update(ServiceIntervenant serviceintervenant, Session s)
		throws HibernateException
	{
		super.update(serviceintervenant, s);
	}
	
	/**
	 * Method 'delete'
	 * 
	 * @param serviceintervenant
	 * @throws HibernateException
	 */
	public void delete(ServiceIntervenant serviceintervenant)
		throws HibernateException
	{
		super.delete(serviceintervenant);
	}
	
	/**
	 * Method 'delete'
	 * 
	 * @param serviceintervenant
	 * @param s
	 * @throws HibernateException
	 */
	public void delete(ServiceIntervenant serviceintervenant, Session s)
		throws HibernateException
	{
		super.delete(serviceintervenant, s);
	}
	
  /**
   * Method 'refresh'
   * 
   * @param serviceintervenant
   * @param s
   * @throws HibernateException
   */
  public void refresh(ServiceIntervenant serviceintervenant, Session s)
          throws HibernateException
  {
  	super.refresh(serviceintervenant, s);
  }
}
