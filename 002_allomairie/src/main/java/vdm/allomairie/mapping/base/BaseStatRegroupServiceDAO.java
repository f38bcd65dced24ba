package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.StatRegroupServiceDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.StatRegroupService;

/**
 * Base DAO for StatRegroupService entities, keyed by an Integer named idStatRegrpServ. It adds
 * loadInitialize and delete-by-id to the usual load, save, update and delete methods.
 */
public abstract class BaseStatRegroupServiceDAO extends _RootDAO {

	/**
	 * Constructor 'BaseStatRegroupServiceDAO'
	 * 
	 */
	public BaseStatRegroupServiceDAO()
	{
		super();
	}
	
	/**
	 * Method 'getInstance'
	 * 
	 * @return StatRegroupServiceDAO
	 */
	public static StatRegroupServiceDAO getInstance()
	{
		// The shared instance is created on the first call only. Later calls return that same
		// object unless the public field is reassigned.
		if (instance == null) {
			instance = new StatRegroupServiceDAO();
		}
		return instance;
	}
	
	public static StatRegroupServiceDAO instance;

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
				clazz = Class.forName( "vdm.allomairie.metier.StatRegroupService" );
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
	 * @param idStatRegrpServ
	 * @return StatRegroupService
	 * @throws HibernateException
	 */
	public StatRegroupService load(java.lang.Integer idStatRegrpServ)
		throws HibernateException
	{
		return (StatRegroupService) load(getReferenceClass(), idStatRegrpServ);
	}
	
	/**
	 * Method 'load'
	 * 
	 * @param idStatRegrpServ
	 * @param s
	 * @return StatRegroupService
	 * @throws HibernateException
	 */
	public StatRegroupService load(java.lang.Integer idStatRegrpServ, Session s)
		throws HibernateException
	{
		return (StatRegroupService) load(getReferenceClass(), idStatRegrpServ, s);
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
	 * @param idStatRegrpServ
	 * @param s
	 * @return StatRegroupService
	 * @throws HibernateException
	 */
	public StatRegroupService loadInitialize(java.lang.Integer idStatRegrpServ, Session s)
		throws HibernateException
	{
		// The load and the initialization share s, so a lazy proxy is filled while that session is
		// still open.
		StatRegroupService obj = load(idStatRegrpServ, s);
		if (!Hibernate.isInitialized(obj)) {
			// Hibernate.initialize fetches the proxy's state, so the returned object stays
			// readable after s is closed.
			Hibernate.initialize(obj);
		}
		return obj;
	}

	/**
	 * Method 'save'
	 * 
	 * @param statregroupservice
	 * @throws HibernateException
	 */
	public java.lang.Integer save(StatRegroupService statregroupservice)
		throws HibernateException
	{
		// The identifier is cast to Integer. Any other identifier type would throw
		// ClassCastException here.
		return (java.lang.Integer) super.save(statregroupservice);
	}
	
	/**
	 * Method 'save'
	 * 
	 * @param statregroupservice
	 * @param s
	 * @throws HibernateException
	 */
	public java.lang.Integer save(StatRegroupService statregroupservice, Session s)
		throws HibernateException
	{
		// This runs in the caller's session s rather than in one chosen by _RootDAO, so it joins
		// whatever that session is doing.
		return (java.lang.Integer) super.save(statregroupservice, s);
	}
	
	/**
	 * Method 'saveOrUpdate'
	 * 
	 * @param statregroupservice
	 * @throws HibernateException
	 */
	public void saveOrUpdate(StatRegroupService statregroupservice)
		throws HibernateException
	{
		super.saveOrUpdate(statregroupservice);
	}
	
	/**
	 * Method 'saveOrUpdate'
	 * 
	 * @param statregroupservice
	 * @param s
	 * @throws HibernateException
	 */
	public void saveOrUpdate(StatRegroupService statregroupservice, Session s)
		throws HibernateException
	{
		super.saveOrUpdate(statregroupservice, s);
	}
	
	/**
	 * Method 'update'
	 * 
	 * @param statregroupservice
	 * @throws HibernateException
	 */
	public void update(StatRegroupService statregroupservice)
		throws HibernateException
	{
		super.update(statregroupservice);
	}
	
	/**
	 * Method 'update'
	 * 
	 * @param statregroupservice
	 * @param s
	 * @throws HibernateException
	 */
	public void update(StatRegroupService statregroupservice, Session s)
		throws HibernateException
	{
		super.update(statregroupservice, s);
	}
	
	/**
	 * Method 'delete'
	 * 
	 * @param idStatRegrpServ
	 * @throws HibernateException
	 */
	public void delete(java.lang.Integer idStatRegrpServ)
		throws HibernateException
	{
		// Deleting by id first loads the object and then deletes that instance. It is never
		// deleted by key alone.
		super.delete(load(idStatRegrpServ));
	}
	
	/**
	 * Method 'delete'
	 * 
	 * @param idStatRegrpServ
	 * @param s
	 * @throws HibernateException
	 */
	public void delete(java.lang.Integer idStatRegrpServ, Session s)
		throws HibernateException
	{
		// The load and the delete both use s, so the instance being deleted is attached to the
		// session that removes it.
		super.delete(load(idStatRegrpServ, s), s);
	}
	
	/**
	 * Method 'delete'
	 * 
	 * @param statregroupservice
	 * @throws HibernateException
	 */
	public void delete(StatRegroupService statregroupservice)
		throws HibernateException
	{
		super.delete(statregroupservice);
	}
	
	/**
	 * Method 'delete'
	 * 
	 * @param statregroupservice
	 * @param s
	 * @throws HibernateException
	 */
	public void delete(StatRegroupService statregroupservice, Session s)
		throws HibernateException
	{
		super.delete(statregroupservice, s);
	}
	
  /**
   * Method 'refresh'
   * 
   * @param statregroupservice
   * @param s
   * @throws HibernateException
   */
  public void refresh(StatRegroupService statregroupservice, Session s)
          throws HibernateException
  {
  	super.refresh(statregroupservice, s);
  }
}
