/*
 * Reads and writes NomenInfo records through Hibernate, keyed by an Integer identifier. The shared
 * NomenInfoDAO comes from getInstance. The typed methods forward to the generic _RootDAO
 * operations, supplying the NomenInfo class or the entity and casting results back. Overloads that
 * take a Session let a caller run several operations in one session it manages itself.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.NomenInfoDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.NomenInfo;

public abstract class BaseNomenInfoDAO extends _RootDAO {

	/**
	 * Lazily creates the single NomenInfoDAO on first use and hands back that cached object
	 * afterwards.
	 */
	public static NomenInfoDAO getInstance () {
			if (instance == null) {
				instance =  new NomenInfoDAO();
			}
			return instance;
	}	
	
	/**
	 * Resolves NomenInfo by name only while referenceClass is still null. A missing class surfaces
	 * as NoClassDefFoundError instead of a checked exception.
	 */
	public Class getReferenceClass () {
		if (referenceClass == null) {
			try {
				referenceClass = Class.forName("vdm.allomairie.metier.NomenInfo");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return referenceClass;
	}
	public NomenInfo load(Integer key) throws HibernateException 
	{
		return (NomenInfo) load(getReferenceClass(), key);
	}
	
	
	public NomenInfo load(Integer key, Session s)  throws HibernateException
	{
		return (NomenInfo) load(getReferenceClass(), key, s);
	}
	
	/**
	 * If load returns a proxy that is not yet initialized, Hibernate.initialize loads its state
	 * now, so reads after the session ends do not need lazy loading.
	 */
	public NomenInfo loadInitialize(Integer key, Session s)  throws HibernateException 
	{
		NomenInfo obj = load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return (NomenInfo)obj;
	}
	
	/**
	 * Casts the new identifier to Integer. For example, saving a new NomenInfo whose generated id
	 * is 42 returns Integer 42.
	 */
	public Integer save(NomenInfo nomenInfo) throws HibernateException 
	{
		return (Integer) super.save(nomenInfo);
	}
	
	public Integer save(NomenInfo nomenInfo, Session s) throws HibernateException 
	{
		return (Integer) super.save(nomenInfo, s);
	}
	
	public void saveOrUpdate(NomenInfo nomenInfo) throws HibernateException 
	{
	super.saveOrUpdate(nomenInfo);
	}
	
	public void saveOrUpdate(NomenInfo nomenInfo, Session s) throws HibernateException  
	{
	super.saveOrUpdate(nomenInfo, s);
	}
	
	public void update(NomenInfo nomenInfo) throws HibernateException  
	{
	super.update(nomenInfo);
	
	}
	
	public void update(NomenInfo nomenInfo, Session s) throws HibernateException  
	{
	super.update(nomenInfo, s);
	}
	
	/**
	 * Deletes by key in two steps: delete(Integer.valueOf(5)) first loads NomenInfo 5, then passes
	 * that object to the inherited delete.
	 */
	public void delete(Integer id) throws HibernateException 
	{
		super.delete(load(id));
	}
	
	/**
	 * Uses the same session s for the load and the delete.
	 */
	public void delete(Integer id, Session s) throws HibernateException 
	{
		super.delete(load(id, s), s);
	}
	
	public void delete(NomenInfo nomenInfo) throws HibernateException 
	{
		super.delete(nomenInfo);
	}

	public void delete(NomenInfo nomenInfo, Session s) throws HibernateException 
	{
		super.delete(nomenInfo, s);

	}
	
	public void refresh(NomenInfo nomenInfo, Session s) throws HibernateException  
	{
		super.refresh(nomenInfo, s);

	}
	
	/**
	 * No default ordering property is given; null is returned.
	 */
	public String getDefaultOrderProperty() {
		return null;
	}
	

		public static NomenInfoDAO instance = null;
		static Class referenceClass = null;		
		
	}
