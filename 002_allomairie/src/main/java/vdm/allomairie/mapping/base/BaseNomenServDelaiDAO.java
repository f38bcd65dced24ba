/*
 * Manages Hibernate persistence for NomenServDelai entities identified by the composite key
 * NomenServDelaiPK. getInstance supplies the shared NomenServDelaiDAO, and getReferenceClass
 * supplies the entity class that the load calls pass to _RootDAO. Save, update, delete and refresh
 * forward the entity to the inherited methods, with keys cast to NomenServDelaiPK where a key
 * comes back. Session-taking overloads allow work inside a session the caller opened, and delete
 * by key loads the entity before removing it.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.NomenServDelaiDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.NomenServDelai;
import vdm.allomairie.metier.NomenServDelaiPK;

public abstract class BaseNomenServDelaiDAO extends _RootDAO {

	/**
	 * Creates NomenServDelaiDAO on the first call only. Every later call returns the object held
	 * in the static instance field.
	 */
	public static NomenServDelaiDAO getInstance () {
			if (instance == null) {
				instance =  new NomenServDelaiDAO();
			}
			return instance;
	}	
	
	/**
	 * Caches the class found by name in referenceClass, so the lookup happens once per class
	 * loader. ClassNotFoundException becomes NoClassDefFoundError.
	 */
	public Class getReferenceClass () {
		if (referenceClass == null) {
			try {
				referenceClass = Class.forName("vdm.allomairie.metier.NomenServDelai");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return referenceClass;
	}
	public NomenServDelai load(NomenServDelaiPK key) throws HibernateException 
	{
		return (NomenServDelai) load(getReferenceClass(), key);
	}
	
	
	public NomenServDelai load(NomenServDelaiPK key, Session s)  throws HibernateException
	{
		return (NomenServDelai) load(getReferenceClass(), key, s);
	}
	
	/**
	 * Combines load with eager initialization. When the loaded object is an uninitialized
	 * Hibernate proxy, initialize fetches its state so it stays usable once s is closed.
	 */
	public NomenServDelai loadInitialize(NomenServDelaiPK key, Session s)  throws HibernateException 
	{
		NomenServDelai obj = load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return (NomenServDelai)obj;
	}
	
	/**
	 * The inherited save returns the identifier as an Object, which is cast here to the composite
	 * NomenServDelaiPK; a mismatched type throws ClassCastException.
	 */
	public NomenServDelaiPK save(NomenServDelai nomenServDelai) throws HibernateException 
	{
		return (NomenServDelaiPK) super.save(nomenServDelai);
	}
	
	public NomenServDelaiPK save(NomenServDelai nomenServDelai, Session s) throws HibernateException 
	{
		return (NomenServDelaiPK) super.save(nomenServDelai, s);
	}
	
	public void saveOrUpdate(NomenServDelai nomenServDelai) throws HibernateException 
	{
	super.saveOrUpdate(nomenServDelai);
	}
	
	public void saveOrUpdate(NomenServDelai nomenServDelai, Session s) throws HibernateException  
	{
	super.saveOrUpdate(nomenServDelai, s);
	}
	
	public void update(NomenServDelai nomenServDelai) throws HibernateException  
	{
	super.update(nomenServDelai);
	
	}
	
	public void update(NomenServDelai nomenServDelai, Session s) throws HibernateException  
	{
	super.update(nomenServDelai, s);
	}
	
	/**
	 * The composite key is first turned into a loaded NomenServDelai, and only that object is
	 * passed to the inherited delete.
	 */
	public void delete(NomenServDelaiPK id) throws HibernateException 
	{
		super.delete(load(id));
	}
	
	/**
	 * Both steps run in s, which keeps the deleted object inside the session performing the
	 * delete.
	 */
	public void delete(NomenServDelaiPK id, Session s) throws HibernateException 
	{
		super.delete(load(id, s), s);
	}
	
	public void delete(NomenServDelai nomenServDelai) throws HibernateException 
	{
		super.delete(nomenServDelai);
	}

	public void delete(NomenServDelai nomenServDelai, Session s) throws HibernateException 
	{
		super.delete(nomenServDelai, s);

	}
	
	public void refresh(NomenServDelai nomenServDelai, Session s) throws HibernateException  
	{
		super.refresh(nomenServDelai, s);

	}
	
	/**
	 * Returning null declares no default order property for NomenServDelai.
	 */
	public String getDefaultOrderProperty() {
		return null;
	}
	

		public static NomenServDelaiDAO instance = null;
		static Class referenceClass = null;		
		
	}
