/*
 * Carries the Hibernate persistence calls for NomenSolution. In the load methods a NomenSolution
 * object serves as its own key, and save also casts its identifier to NomenSolution. The shared
 * NomenSolutionDAO comes from getInstance. Each typed method hands the entity, or the class from
 * getReferenceClass plus the key, to the generic _RootDAO method. Deletion takes only entity
 * objects, and an overload with a Session lets a caller keep several calls in one session.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.NomenSolutionDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.NomenSolution;

public abstract class BaseNomenSolutionDAO extends _RootDAO {

	/**
	 * The first call builds the NomenSolutionDAO; afterwards the same object is returned from
	 * instance.
	 */
	public static NomenSolutionDAO getInstance () {
			if (instance == null) {
				instance =  new NomenSolutionDAO();
			}
			return instance;
	}	
	
	/**
	 * Class.forName runs only while referenceClass is null, and its ClassNotFoundException is
	 * rethrown as NoClassDefFoundError.
	 */
	public Class getReferenceClass () {
		if (referenceClass == null) {
			try {
				referenceClass = Class.forName("vdm.allomairie.metier.NomenSolution");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return referenceClass;
	}
	/**
	 * A NomenSolution holding the key values is the lookup key, since no separate key class is
	 * used.
	 */
	public NomenSolution load(NomenSolution key) throws HibernateException 
	{
		return (NomenSolution) load(getReferenceClass(), key);
	}
	
	
	public NomenSolution load(NomenSolution key, Session s)  throws HibernateException
	{
		return (NomenSolution) load(getReferenceClass(), key, s);
	}
	
	/**
	 * Forces a lazy proxy returned by load to fetch its state while s is open. An already
	 * initialized object is returned unchanged.
	 */
	public NomenSolution loadInitialize(NomenSolution key, Session s)  throws HibernateException 
	{
		NomenSolution obj = load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return (NomenSolution)obj;
	}
	
	/**
	 * Casts the identifier from the inherited save to NomenSolution. Another identifier type would
	 * fail with ClassCastException.
	 */
	public NomenSolution save(NomenSolution nomenSolution) throws HibernateException 
	{
		return (NomenSolution) super.save(nomenSolution);
	}
	
	public NomenSolution save(NomenSolution nomenSolution, Session s) throws HibernateException 
	{
		return (NomenSolution) super.save(nomenSolution, s);
	}
	
	public void saveOrUpdate(NomenSolution nomenSolution) throws HibernateException 
	{
	super.saveOrUpdate(nomenSolution);
	}
	
	public void saveOrUpdate(NomenSolution nomenSolution, Session s) throws HibernateException  
	{
	super.saveOrUpdate(nomenSolution, s);
	}
	
	public void update(NomenSolution nomenSolution) throws HibernateException  
	{
	super.update(nomenSolution);
	
	}
	
	public void update(NomenSolution nomenSolution, Session s) throws HibernateException  
	{
	super.update(nomenSolution, s);
	}
	
	public void delete(NomenSolution nomenSolution) throws HibernateException 
	{
		super.delete(nomenSolution);
	}

	public void delete(NomenSolution nomenSolution, Session s) throws HibernateException 
	{
		super.delete(nomenSolution, s);

	}
	
	public void refresh(NomenSolution nomenSolution, Session s) throws HibernateException  
	{
		super.refresh(nomenSolution, s);

	}
	
	/**
	 * Returns null: NomenSolution defines no default order property.
	 */
	public String getDefaultOrderProperty() {
		return null;
	}
	

		public static NomenSolutionDAO instance = null;
		static Class referenceClass = null;		
		
	}
