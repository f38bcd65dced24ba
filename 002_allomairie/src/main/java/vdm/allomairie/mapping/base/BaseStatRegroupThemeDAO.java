package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.StatRegroupThemeDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.StatRegroupTheme;

/**
 * Base DAO for StatRegroupTheme entities, keyed by an Integer named idStatRegrpTheme. It adds
 * loadInitialize and delete-by-id to the usual load, save, update and delete methods.
 */
public abstract class BaseStatRegroupThemeDAO extends _RootDAO {

	/**
	 * Constructor 'BaseStatRegroupThemeDAO'
	 * 
	 */
	public BaseStatRegroupThemeDAO()
	{
		super();
	}
	
	/**
	 * Method 'getInstance'
	 * 
	 * @return StatRegroupThemeDAO
	 */
	public static StatRegroupThemeDAO getInstance()
	{
		// The shared instance is created on the first call only. Later calls return that same
		// object unless the public field is reassigned.
		if (instance == null) {
			instance = new StatRegroupThemeDAO();
		}
		return instance;
	}
	
	public static StatRegroupThemeDAO instance;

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
				clazz = Class.forName( "vdm.allomairie.metier.StatRegroupTheme" );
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
	 * @param idStatRegrpTheme
	 * @return StatRegroupTheme
	 * @throws HibernateException
	 */
	public StatRegroupTheme load(java.lang.Integer idStatRegrpTheme)
		throws HibernateException
	{
		return (StatRegroupTheme) load(getReferenceClass(), idStatRegrpTheme);
	}
	
	/**
	 * Method 'load'
	 * 
	 * @param idStatRegrpTheme
	 * @param s
	 * @return StatRegroupTheme
	 * @throws HibernateException
	 */
	public StatRegroupTheme load(java.lang.Integer idStatRegrpTheme, Session s)
		throws HibernateException
	{
		return (StatRegroupTheme) load(getReferenceClass(), idStatRegrpTheme, s);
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
	 * @param idStatRegrpTheme
	 * @param s
	 * @return StatRegroupTheme
	 * @throws HibernateException
	 */
	public StatRegroupTheme loadInitialize(java.lang.Integer idStatRegrpTheme, Session s)
		throws HibernateException
	{
		// The load and the initialization share s, so a lazy proxy is filled while that session is
		// still open.
		StatRegroupTheme obj = load(idStatRegrpTheme, s);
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
	 * @param statregrouptheme
	 * @throws HibernateException
	 */
	public java.lang.Integer save(StatRegroupTheme statregrouptheme)
		throws HibernateException
	{
		// The identifier is cast to Integer. Any other identifier type would throw
		// ClassCastException here.
		return (java.lang.Integer) super.save(statregrouptheme);
	}
	
	/**
	 * Method 'save'
	 * 
	 * @param statregrouptheme
	 * @param s
	 * @throws HibernateException
	 */
	public java.lang.Integer save(StatRegroupTheme statregrouptheme, Session s)
		throws HibernateException
	{
		return (java.lang.Integer) super.save(statregrouptheme, s);
	}
	
	/**
	 * Method 'saveOrUpdate'
	 * 
	 * @param statregrouptheme
	 * @throws HibernateException
	 */
	public void saveOrUpdate(StatRegroupTheme statregrouptheme)
		throws HibernateException
	{
		super.saveOrUpdate(statregrouptheme);
	}
	
	/**
	 * Method 'saveOrUpdate'
	 * 
	 * @param statregrouptheme
	 * @param s
	 * @throws HibernateException
	 */
	public void saveOrUpdate(StatRegroupTheme statregrouptheme, Session s)
		throws HibernateException
	{
		super.saveOrUpdate(statregrouptheme, s);
	}
	
	/**
	 * Method 'update'
	 * 
	 * @param statregrouptheme
	 * @throws HibernateException
	 */
	public void update(StatRegroupTheme statregrouptheme)
		throws HibernateException
	{
		super.update(statregrouptheme);
	}
	
	/**
	 * Method 'update'
	 * 
	 * @param statregrouptheme
	 * @param s
	 * @throws HibernateException
	 */
	public void update(StatRegroupTheme statregrouptheme, Session s)
		throws HibernateException
	{
		super.update(statregrouptheme, s);
	}
	
	/**
	 * Method 'delete'
	 * 
	 * @param idStatRegrpTheme
	 * @throws HibernateException
	 */
	public void delete(java.lang.Integer idStatRegrpTheme)
		throws HibernateException
	{
		// Deleting by id first loads the object and then deletes that instance. It is never
		// deleted by key alone.
		super.delete(load(idStatRegrpTheme));
	}
	
	/**
	 * Method 'delete'
	 * 
	 * @param idStatRegrpTheme
	 * @param s
	 * @throws HibernateException
	 */
	public void delete(java.lang.Integer idStatRegrpTheme, Session s)
		throws HibernateException
	{
		// The load and the delete both use s, so the instance being deleted is attached to the
		// session that removes it.
		super.delete(load(idStatRegrpTheme, s), s);
	}
	
	/**
	 * Method 'delete'
	 * 
	 * @param statregrouptheme
	 * @throws HibernateException
	 */
	public void delete(StatRegroupTheme statregrouptheme)
		throws HibernateException
	{
		super.delete(statregrouptheme);
	}
	
	/**
	 * Method 'delete'
	 * 
	 * @param statregrouptheme
	 * @param s
	 * @throws HibernateException
	 */
	public void delete(StatRegroupTheme statregrouptheme, Session s)
		throws HibernateException
	{
		super.delete(statregrouptheme, s);
	}
	
  /**
   * Method 'refresh'
   * 
   * @param statregrouptheme
   * @param s
   * @throws HibernateException
   */
  public void refresh(StatRegroupTheme statregrouptheme, Session s)
          throws HibernateException
  {
  	super.refresh(statregrouptheme, s);
  }
}
