/*
 * Maps NomenSiteWeb entities through Hibernate, where the key passed to load is itself a
 * NomenSiteWeb and save casts its identifier to NomenSiteWeb too. getInstance provides the shared
 * NomenSiteWebDAO. The typed methods forward to the inherited _RootDAO operations, with the class
 * from getReferenceClass used by the load calls. There is no delete by key: removal always takes a
 * NomenSiteWeb object, with or without a caller's Session.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.NomenSiteWebDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.NomenSiteWeb;

public abstract class BaseNomenSiteWebDAO extends _RootDAO {

	/**
	 * Lazily constructs the shared NomenSiteWebDAO and stores it in the public static instance
	 * field.
	 */
	public static NomenSiteWebDAO getInstance () {
			if (instance == null) {
				instance =  new NomenSiteWebDAO();
			}
			return instance;
	}	
	
	/**
	 * Finds NomenSiteWeb by name once, then serves it from referenceClass. A missing class is
	 * reported as NoClassDefFoundError.
	 */
	public Class getReferenceClass () {
		if (referenceClass == null) {
			try {
				referenceClass = Class.forName("vdm.allomairie.metier.NomenSiteWeb");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return referenceClass;
	}
	/**
	 * The key has the entity type, so a NomenSiteWeb instance carrying the key values is passed to
	 * look up the stored one.
	 */
	public NomenSiteWeb load(NomenSiteWeb key) throws HibernateException 
	{
		return (NomenSiteWeb) load(getReferenceClass(), key);
	}
	
	
	public NomenSiteWeb load(NomenSiteWeb key, Session s)  throws HibernateException
	{
		return (NomenSiteWeb) load(getReferenceClass(), key, s);
	}
	
	/**
	 * After loading through s, an uninitialized proxy is filled in at once, so the result can be
	 * read after the session closes.
	 */
	public NomenSiteWeb loadInitialize(NomenSiteWeb key, Session s)  throws HibernateException 
	{
		NomenSiteWeb obj = load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return (NomenSiteWeb)obj;
	}
	
	/**
	 * The identifier returned by the inherited save is cast to NomenSiteWeb, the same type used as
	 * the key in load.
	 */
	public NomenSiteWeb save(NomenSiteWeb nomenSiteWeb) throws HibernateException 
	{
		return (NomenSiteWeb) super.save(nomenSiteWeb);
	}
	
	public NomenSiteWeb save(NomenSiteWeb nomenSiteWeb, Session s) throws HibernateException 
	{
		return (NomenSiteWeb) super.save(nomenSiteWeb, s);
	}
	
	public void saveOrUpdate(NomenSiteWeb nomenSiteWeb) throws HibernateException 
	{
	super.saveOrUpdate(nomenSiteWeb);
	}
	
	public void saveOrUpdate(NomenSiteWeb nomenSiteWeb, Session s) throws HibernateException  
	{
	super.saveOrUpdate(nomenSiteWeb, s);
	}
	
	public void update(NomenSiteWeb nomenSiteWeb) throws HibernateException  
	{
	super.update(nomenSiteWeb);
	
	}
	
	public void update(NomenSiteWeb nomenSiteWeb, Session s) throws HibernateException  
	{
	super.update(nomenSiteWeb, s);
	}
	
	public void delete(NomenSiteWeb nomenSiteWeb) throws HibernateException 
	{
		super.delete(nomenSiteWeb);
	}

	public void delete(NomenSiteWeb nomenSiteWeb, Session s) throws HibernateException 
	{
		super.delete(nomenSiteWeb, s);

	}
	
	public void refresh(NomenSiteWeb nomenSiteWeb, Session s) throws HibernateException  
	{
		super.refresh(nomenSiteWeb, s);

	}
	
	/**
	 * Null is returned, so NomenSiteWeb has no default order property here.
	 */
	public String getDefaultOrderProperty() {
		return null;
	}
	

		public static NomenSiteWebDAO instance = null;
		static Class referenceClass = null;		
		
	}
