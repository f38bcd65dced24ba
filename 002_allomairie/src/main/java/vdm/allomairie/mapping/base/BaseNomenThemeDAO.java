/*
 * Provides typed Hibernate operations for NomenTheme entities with Integer keys. getInstance
 * returns the shared NomenThemeDAO. getReferenceClass tells the generic _RootDAO load which entity
 * class to fetch. Saves return the new Integer id, and deleting by id loads the entity before
 * handing it to the inherited delete. Methods with a Session parameter run inside a session that
 * the caller supplies and manages.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.NomenThemeDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.NomenTheme;

public abstract class BaseNomenThemeDAO extends _RootDAO {

	/**
	 * Creates NomenThemeDAO only while instance is null, then always returns the stored object.
	 */
	public static NomenThemeDAO getInstance () {
			if (instance == null) {
				instance =  new NomenThemeDAO();
			}
			return instance;
	}	
	
	/**
	 * The NomenTheme class is cached after one lookup by name. If it cannot be found,
	 * NoClassDefFoundError is thrown.
	 */
	public Class getReferenceClass () {
		if (referenceClass == null) {
			try {
				referenceClass = Class.forName("vdm.allomairie.metier.NomenTheme");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return referenceClass;
	}
	public NomenTheme load(Integer key) throws HibernateException 
	{
		return (NomenTheme) load(getReferenceClass(), key);
	}
	
	
	public NomenTheme load(Integer key, Session s)  throws HibernateException
	{
		return (NomenTheme) load(getReferenceClass(), key, s);
	}
	
	/**
	 * Hibernate.initialize runs only when load returned an unfilled proxy. It loads the proxy's
	 * data now so it remains readable once s closes.
	 */
	public NomenTheme loadInitialize(Integer key, Session s)  throws HibernateException 
	{
		NomenTheme obj = load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return (NomenTheme)obj;
	}
	
	/**
	 * Yields the saved NomenTheme's Integer id. For instance, a theme stored under id 3 returns
	 * Integer 3.
	 */
	public Integer save(NomenTheme nomenTheme) throws HibernateException 
	{
		return (Integer) super.save(nomenTheme);
	}
	
	public Integer save(NomenTheme nomenTheme, Session s) throws HibernateException 
	{
		return (Integer) super.save(nomenTheme, s);
	}
	
	public void saveOrUpdate(NomenTheme nomenTheme) throws HibernateException 
	{
	super.saveOrUpdate(nomenTheme);
	}
	
	public void saveOrUpdate(NomenTheme nomenTheme, Session s) throws HibernateException  
	{
	super.saveOrUpdate(nomenTheme, s);
	}
	
	public void update(NomenTheme nomenTheme) throws HibernateException  
	{
	super.update(nomenTheme);
	
	}
	
	public void update(NomenTheme nomenTheme, Session s) throws HibernateException  
	{
	super.update(nomenTheme, s);
	}
	
	/**
	 * For example, delete(Integer.valueOf(3)) loads theme 3 and then removes that loaded object.
	 */
	public void delete(Integer id) throws HibernateException 
	{
		super.delete(load(id));
	}
	
	/**
	 * Loading through s, rather than without a session, keeps the deleted object in the session
	 * that performs the delete.
	 */
	public void delete(Integer id, Session s) throws HibernateException 
	{
		super.delete(load(id, s), s);
	}
	
	public void delete(NomenTheme nomenTheme) throws HibernateException 
	{
		super.delete(nomenTheme);
	}

	public void delete(NomenTheme nomenTheme, Session s) throws HibernateException 
	{
		super.delete(nomenTheme, s);

	}
	
	public void refresh(NomenTheme nomenTheme, Session s) throws HibernateException  
	{
		super.refresh(nomenTheme, s);

	}
	
	/**
	 * No property is named for default ordering of NomenTheme, so null is returned.
	 */
	public String getDefaultOrderProperty() {
		return null;
	}
	

		public static NomenThemeDAO instance = null;
		static Class referenceClass = null;		
		
	}
