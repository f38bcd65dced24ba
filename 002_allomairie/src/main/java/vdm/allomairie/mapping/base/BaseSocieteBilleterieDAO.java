package vdm.allomairie.mapping.base;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.SocieteBilleterieDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.SocieteBilleterie;

/**
 * Base DAO for SocieteBilleterie entities, keyed by Integer. It offers load, save, update and
 * delete, but no loadInitialize or delete-by-id.
 */
public abstract class BaseSocieteBilleterieDAO extends _RootDAO {

	/**
	 * Constructor 'BaseSocieteBilleterieDAO'
	 * 
	 */
	public BaseSocieteBilleterieDAO()
	{
		super();
	}
	
	/**
	 * Method 'getInstance'
	 * 
	 * @return SocieteBilleterieDAO
	 */
	public static SocieteBilleterieDAO getInstance()
	{
		// The shared instance is created on the first call only. Later calls return that same
		// object unless the public field is reassigned.
		if (instance == null) {
			instance = new SocieteBilleterieDAO();
		}
		return instance;
	}
	
	public static SocieteBilleterieDAO instance;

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
				clazz = Class.forName( "vdm.allomairie.metier.SocieteBilleterie" );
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
	 * @param idSociete
	 * @return SocieteBilleterie
	 * @throws HibernateException
	 */
	public SocieteBilleterie load(java.lang.Integer idSociete)
		throws HibernateException
	{
		return (SocieteBilleterie) super.load(getReferenceClass(), idSociete);
	}
	
	/**
	 * Method 'load'
	 * 
	 * @param idSociete
	 * @param s
	 * @return SocieteBilleterie
	 * @throws HibernateException
	 */
	public SocieteBilleterie load(java.lang.Integer idSociete, Session s)
		throws HibernateException
	{
		return (SocieteBilleterie) super.load(getReferenceClass(), idSociete, s);
	}
	
	/**
	 * Method 'save'
	 * 
	 * @param societebilleterie
	 * @throws HibernateException
	 */
	public java.lang.Integer save(SocieteBilleterie societebilleterie)
		throws HibernateException
	{
		// The identifier is cast to Integer. A mapping that produced another identifier type would
		// throw ClassCastException here.
		return (java.lang.Integer) super.save(societebilleterie);
	}
	
	/**
	 * Method 'save'
	 * 
	 * @param societebilleterie
	 * @param s
	 * @throws HibernateException
	 */
	public java.lang.Integer save(SocieteBilleterie societebilleterie, Session s)
		throws HibernateException
	{
		// This runs in the caller's session s rather than in one chosen by _RootDAO, so it takes
		// part in whatever that session is doing.
		return (java.lang.Integer) super.save(societebilleterie, s);
	}
	
	/**
	 * Method 'saveOrUpdate'
	 * 
	 * @param societebilleterie
	 * @throws HibernateException
	 */
	public void saveOrUpdate(SocieteBilleterie societebilleterie)
		throws HibernateException
	{
		super.saveOrUpdate(societebilleterie);
	}
	
	/**
	 * Method 'saveOrUpdate'
	 * 
	 * @param societebilleterie
	 * @param s
	 * @throws HibernateException
	 */
	public void saveOrUpdate(SocieteBilleterie societebilleterie, Session s)
		throws HibernateException
	{
		super.saveOrUpdate(societebilleterie, s);
	}
	
	/**
	 * Method 'update'
	 * 
	 * @param societebilleterie
	 * @throws HibernateException
	 */
	public void update(SocieteBilleterie societebilleterie)
		throws HibernateException
	{
		super.update(societebilleterie);
	}
	
	/**
	 * Method 'update'
	 * 
	 * @param societebilleterie
	 * @param s
	 * @throws HibernateException
	 */
	public void update(SocieteBilleterie societebilleterie, Session s)
		throws HibernateException
	{
		super.update(societebilleterie, s);
	}
	
	/**
	 * Method 'delete'
	 * 
	 * @param societebilleterie
	 * @throws HibernateException
	 */
	public void delete(SocieteBilleterie societebilleterie)
		throws HibernateException
	{
		super.delete(societebilleterie);
	}
	
	/**
	 * Method 'delete'
	 * 
	 * @param societebilleterie
	 * @param s
	 * @throws HibernateException
	 */
	public void delete(SocieteBilleterie societebilleterie, Session s)
		throws HibernateException
	{
		super.delete(societebilleterie, s);
	}
	
  /**
   * Method 'refresh'
   * 
   * @param societebilleterie
   * @param s
   * @throws HibernateException
   */
  public void refresh(SocieteBilleterie societebilleterie, Session s)
          throws HibernateException
  {
  	super.refresh(societebilleterie, s);
  }
}
