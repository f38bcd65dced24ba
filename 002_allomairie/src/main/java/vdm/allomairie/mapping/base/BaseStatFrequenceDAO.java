package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.StatFrequenceDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.StatFrequence;

/**
 * Base DAO for StatFrequence entities, keyed by an Integer named idFrequenceConnexion. It adds
 * loadInitialize and delete-by-id to the usual load, save, update and delete methods.
 */
public abstract class BaseStatFrequenceDAO extends _RootDAO {

	/**
	 * Constructor 'BaseStatFrequenceDAO'
	 * 
	 */
	public BaseStatFrequenceDAO()
	{
		super();
	}
	
	/**
	 * Method 'getInstance'
	 * 
	 * @return StatFrequenceDAO
	 */
	public static StatFrequenceDAO getInstance()
	{
		// The shared instance is created on the first call only. Later calls return that same
		// object unless the public field is reassigned.
		if (instance == null) {
			instance = new StatFrequenceDAO();
		}
		return instance;
	}
	
	public static StatFrequenceDAO instance;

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
				clazz = Class.forName( "vdm.allomairie.metier.StatFrequence" );
			}
			catch (ClassNotFoundException e) {
				// This is rethrown as an Error, so callers that handle only HibernateException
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
	 * @param idFrequenceConnexion
	 * @return StatFrequence
	 * @throws HibernateException
	 */
	public StatFrequence load(java.lang.Integer idFrequenceConnexion)
		throws HibernateException
	{
		return (StatFrequence) load(getReferenceClass(), idFrequenceConnexion);
	}
	
	/**
	 * Method 'load'
	 * 
	 * @param idFrequenceConnexion
	 * @param s
	 * @return StatFrequence
	 * @throws HibernateException
	 */
	public StatFrequence load(java.lang.Integer idFrequenceConnexion, Session s)
		throws HibernateException
	{
		return (StatFrequence) load(getReferenceClass(), idFrequenceConnexion, s);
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
	 * @param idFrequenceConnexion
	 * @param s
	 * @return StatFrequence
	 * @throws HibernateException
	 */
	public StatFrequence loadInitialize(java.lang.Integer idFrequenceConnexion, Session s)
		throws HibernateException
	{
		// The load and the initialization share s, so a lazy proxy is filled while that session is
		// still open.
		StatFrequence obj = load(idFrequenceConnexion, s);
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
	 * @param statfrequence
	 * @throws HibernateException
	 */
	public java.lang.Integer save(StatFrequence statfrequence)
		throws HibernateException
	{
		// The identifier is cast to Integer. A mapping that produced another identifier type would
		// throw ClassCastException here.
		return (java.lang.Integer) super.save(statfrequence);
	}
	
	/**
	 * Method 'save'
	 * 
	 * @param statfrequence
	 * @param s
	 * @throws HibernateException
	 */
	public java.lang.Integer save(StatFrequence statfrequence, Session s)
		throws HibernateException
	{
		return (java.lang.Integer) super.save(statfrequence, s);
	}
	
	/**
	 * Method 'saveOrUpdate'
	 * 
	 * @param statfrequence
	 * @throws HibernateException
	 */
	public void saveOrUpdate(StatFrequence statfrequence)
		throws HibernateException
	{
		super.saveOrUpdate(statfrequence);
	}
	
	/**
	 * Method 'saveOrUpdate'
	 * 
	 * @param statfrequence
	 * @param s
	 * @throws HibernateException
	 */
	public void saveOrUpdate(StatFrequence statfrequence, Session s)
		throws HibernateException
	{
		super.saveOrUpdate(statfrequence, s);
	}
	
	/**
	 * Method 'update'
	 * 
	 * @param statfrequence
	 * @throws HibernateException
	 */
	public void update(StatFrequence statfrequence)
		throws HibernateException
	{
		super.update(statfrequence);
	}
	
	/**
	 * Method 'update'
	 * 
	 * @param statfrequence
	 * @param s
	 * @throws HibernateException
	 */
	public void update(StatFrequence statfrequence, Session s)
		throws HibernateException
	{
		super.update(statfrequence, s);
	}
	
	/**
	 * Method 'delete'
	 * 
	 * @param idFrequenceConnexion
	 * @throws HibernateException
	 */
	public void delete(java.lang.Integer idFrequenceConnexion)
		throws HibernateException
	{
		// Deleting by id first loads the object and then deletes that instance. It is never
		// deleted by key alone.
		super.delete(load(idFrequenceConnexion));
	}
	
	/**
	 * Method 'delete'
	 * 
	 * @param idFrequenceConnexion
	 * @param s
	 * @throws HibernateException
	 */
	public void delete(java.lang.Integer idFrequenceConnexion, Session s)
		throws HibernateException
	{
		// The load and the delete both use s, so the instance being deleted is attached to the
		// session that removes it.
		super.delete(load(idFrequenceConnexion, s), s);
	}
	
	/**
	 * Method 'delete'
	 * 
	 * @param statfrequence
	 * @throws HibernateException
	 */
	public void delete(StatFrequence statfrequence)
		throws HibernateException
	{
		super.delete(statfrequence);
	}
	
	/**
	 * Method 'delete'
	 * 
	 * @param statfrequence
	 * @param s
	 * @throws HibernateException
	 */
	public void delete(StatFrequence statfrequence, Session s)
		throws HibernateException
	{
		super.delete(statfrequence, s);
	}
	
  /**
   * Method 'refresh'
   * 
   * @param statfrequence
   * @param s
   * @throws HibernateException
   */
  public void refresh(StatFrequence statfrequence, Session s)
          throws HibernateException
  {
  	super.refresh(statfrequence, s);
  }
}
