/*
 * Handles persistence for NomenService entities, which are keyed by Integer, by adding typed
 * wrappers over the generic _RootDAO operations. A caller gets the shared NomenServiceDAO from
 * getInstance and then loads, saves, updates, deletes or refreshes NomenService objects. The load
 * calls take the entity class from getReferenceClass, and results are cast back to NomenService or
 * Integer. A Session parameter, where present, lets the call join a session owned by the caller.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.NomenServiceDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.NomenService;

public abstract class BaseNomenServiceDAO extends _RootDAO {

	/**
	 * Returns the one NomenServiceDAO held in instance, and constructs it only when instance is
	 * still null.
	 */
	public static NomenServiceDAO getInstance () {
			if (instance == null) {
				instance =  new NomenServiceDAO();
			}
			return instance;
	}	
	
	/**
	 * The NomenService class is resolved by name on the first call and reused from referenceClass
	 * after that. Failure to find it is raised as NoClassDefFoundError.
	 */
	public Class getReferenceClass () {
		if (referenceClass == null) {
			try {
				referenceClass = Class.forName("vdm.allomairie.metier.NomenService");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return referenceClass;
	}
	public NomenService load(Integer key) throws HibernateException 
	{
		return (NomenService) load(getReferenceClass(), key);
	}
	
	
	public NomenService load(Integer key, Session s)  throws HibernateException
	{
		return (NomenService) load(getReferenceClass(), key, s);
	}
	
	/**
	 * Hibernate.isInitialized is false only for an uninitialized proxy. In that case initialize
	 * loads it, so the returned NomenService can be read outside s.
	 */
	public NomenService loadInitialize(Integer key, Session s)  throws HibernateException 
	{
		NomenService obj = load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return (NomenService)obj;
	}
	
	/**
	 * Returns the identifier as an Integer. Saving a NomenService that is assigned id 12, for
	 * example, gives back Integer 12.
	 */
	public Integer save(NomenService nomenService) throws HibernateException 
	{
		return (Integer) super.save(nomenService);
	}
	
	public Integer save(NomenService nomenService, Session s) throws HibernateException 
	{
		return (Integer) super.save(nomenService, s);
	}
	
	public void saveOrUpdate(NomenService nomenService) throws HibernateException 
	{
	super.saveOrUpdate(nomenService);
	}
	
	public void saveOrUpdate(NomenService nomenService, Session s) throws HibernateException  
	{
	super.saveOrUpdate(nomenService, s);
	}
	
	public void update(NomenService nomenService) throws HibernateException  
	{
	super.update(nomenService);
	
	}
	
	public void update(NomenService nomenService, Session s) throws HibernateException  
	{
	super.update(nomenService, s);
	}
	
	/**
	 * The inherited delete receives an object, not a key, so the key is first resolved through
	 * load.
	 */
	public void delete(Integer id) throws HibernateException 
	{
		super.delete(load(id));
	}
	
	/**
	 * The load and the delete share s, so the loaded object is deleted in the same session.
	 */
	public void delete(Integer id, Session s) throws HibernateException 
	{
		super.delete(load(id, s), s);
	}
	
	public void delete(NomenService nomenService) throws HibernateException 
	{
		super.delete(nomenService);
	}

	public void delete(NomenService nomenService, Session s) throws HibernateException 
	{
		super.delete(nomenService, s);

	}
	
	public void refresh(NomenService nomenService, Session s) throws HibernateException  
	{
		super.refresh(nomenService, s);

	}
	
	/**
	 * Null means no default order property is set for NomenService.
	 */
	public String getDefaultOrderProperty() {
		return null;
	}
	

		public static NomenServiceDAO instance = null;
		static Class referenceClass = null;		
		
	}
