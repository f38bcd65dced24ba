/*
 * Performs Hibernate persistence of NomenCond records, whose key is the composite NomenCondPK.
 * Callers get one shared NomenCondDAO through getInstance. Each typed method then passes either
 * the class from getReferenceClass or the entity to the matching inherited _RootDAO method, and
 * casts the result back to a typed value. Most operations come in two forms: one without a
 * Session, and one taking a caller-supplied Session so that several calls share it.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.NomenCondDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.NomenCond;
import vdm.allomairie.metier.NomenCondPK;

public abstract class BaseNomenCondDAO extends _RootDAO {

	/**
	 * Builds the NomenCondDAO on the first call and keeps it in the static instance field, so
	 * later calls return that same object.
	 */
	public static NomenCondDAO getInstance () {
			if (instance == null) {
				instance =  new NomenCondDAO();
			}
			return instance;
	}	
	
	/**
	 * Looks up the NomenCond class by name once and caches it in referenceClass. A
	 * ClassNotFoundException is turned into NoClassDefFoundError, an Error, which the
	 * HibernateException clauses of callers do not catch.
	 */
	public Class getReferenceClass () {
		if (referenceClass == null) {
			try {
				referenceClass = Class.forName("vdm.allomairie.metier.NomenCond");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return referenceClass;
	}
	public NomenCond load(NomenCondPK key) throws HibernateException 
	{
		return (NomenCond) load(getReferenceClass(), key);
	}
	
	
	public NomenCond load(NomenCondPK key, Session s)  throws HibernateException
	{
		return (NomenCond) load(getReferenceClass(), key, s);
	}
	
	/**
	 * Loads through s, then makes Hibernate fill in a lazy proxy so its state can still be read
	 * after the session closes. An object that is already loaded skips that step.
	 */
	public NomenCond loadInitialize(NomenCondPK key, Session s)  throws HibernateException 
	{
		NomenCond obj = load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return (NomenCond)obj;
	}
	
	/**
	 * The identifier from the inherited save is cast to NomenCondPK, so an identifier of any other
	 * type throws ClassCastException here.
	 */
	public NomenCondPK save(NomenCond nomenCond) throws HibernateException 
	{
		return (NomenCondPK) super.save(nomenCond);
	}
	
	public NomenCondPK save(NomenCond nomenCond, Session s) throws HibernateException 
	{
		return (NomenCondPK) super.save(nomenCond, s);
	}
	
	public void saveOrUpdate(NomenCond nomenCond) throws HibernateException 
	{
	super.saveOrUpdate(nomenCond);
	}
	
	public void saveOrUpdate(NomenCond nomenCond, Session s) throws HibernateException  
	{
	super.saveOrUpdate(nomenCond, s);
	}
	
	public void update(NomenCond nomenCond) throws HibernateException  
	{
	super.update(nomenCond);
	
	}
	
	public void update(NomenCond nomenCond, Session s) throws HibernateException  
	{
	super.update(nomenCond, s);
	}
	
	public void delete(NomenCondPK id) throws HibernateException 
	{
		super.delete(load(id));
	}
	
	/**
	 * Loading and deleting both go through s, so the object that is deleted belongs to the session
	 * that deletes it.
	 */
	public void delete(NomenCondPK id, Session s) throws HibernateException 
	{
		super.delete(load(id, s), s);
	}
	
	public void delete(NomenCond nomenCond) throws HibernateException 
	{
		super.delete(nomenCond);
	}

	public void delete(NomenCond nomenCond, Session s) throws HibernateException 
	{
		super.delete(nomenCond, s);

	}
	
	public void refresh(NomenCond nomenCond, Session s) throws HibernateException  
	{
		super.refresh(nomenCond, s);

	}
	
	/**
	 * Returns null, so no property is named as this DAO's default order.
	 */
	public String getDefaultOrderProperty() {
		return null;
	}
	

		public static NomenCondDAO instance = null;
		static Class referenceClass = null;		
		
	}
