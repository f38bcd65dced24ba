/*
 * Provides typed persistence operations for vdm.allomairie.metier.Tarif records keyed by Integer,
 * as the abstract base of TarifDAO. Loads call the _RootDAO versions through super with the Class
 * from getReferenceClass and cast the result to Tarif. Saves return the identifier as Integer,
 * while update, delete and refresh simply forward the entity and optional Session.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.TarifDAO;
import vdm.allomairie.mapping._RootDAO;

/**
 * A data access object (DAO) providing persistence support for
 * Tarif entities.
 * 
 * @see vdm.allomairie.metier.Tarif
 */
public abstract class BaseTarifDAO extends _RootDAO
{
	/**
	 * Object returned by getInstance; public, so it may be assigned elsewhere.
	 */
	public static TarifDAO instance;
	
	/**
	 * Return a singleton of the DAO
	 */
	public static TarifDAO getInstance()
	{
		// Creates the concrete TarifDAO when none is set yet, and reuses it afterwards.
		if (instance == null)
			instance = new TarifDAO();
		return instance;
		
	}
	
	/**
	 * Static cache of the Tarif Class, shared by every instance.
	 */
	static Class cachedClass;
	
	public Class getReferenceClass()
	{
		if (cachedClass == null)
		{
			try
			{
				cachedClass = Class.forName("vdm.allomairie.metier.Tarif");
			}
			catch (ClassNotFoundException e)
			{
				// Turns the checked lookup failure into NoClassDefFoundError so callers need no
				// throws clause.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return cachedClass;
	}
	
	public vdm.allomairie.metier.Tarif load(Integer key) throws HibernateException
	{
		// The super. prefix calls the _RootDAO load directly, so an override of load(Class, key)
		// in TarifDAO would not be used here.
		return (vdm.allomairie.metier.Tarif) super.load(getReferenceClass(), key);
	}
	
	public vdm.allomairie.metier.Tarif load(Integer key, Session s) throws HibernateException
	{
		return (vdm.allomairie.metier.Tarif) super.load(getReferenceClass(), key, s);
	}
	
	/**
	 * Casts the identifier returned by the inherited save to Integer.
	 */
	public Integer save(vdm.allomairie.metier.Tarif obj) throws HibernateException
	{
		return (Integer) super.save(obj);
	}
	
	public Integer save(vdm.allomairie.metier.Tarif obj, Session s) throws HibernateException
	{
		return (Integer) super.save(obj, s);
	}
	
	public void saveOrUpdate(vdm.allomairie.metier.Tarif obj) throws HibernateException
	{
		super.saveOrUpdate(obj);
	}
	
	public void saveOrUpdate(vdm.allomairie.metier.Tarif obj, Session s) throws HibernateException
	{
		super.saveOrUpdate(obj, s);
	}
	
	public void update(vdm.allomairie.metier.Tarif obj) throws HibernateException
	{
		super.update(obj);
	}
	
	public void update(vdm.allomairie.metier.Tarif obj, Session s) throws HibernateException
	{
		super.update(obj, s);
	}
	
	/**
	 * Deletion here takes a Tarif object; no identifier-based form is declared for this type.
	 */
	public void delete(vdm.allomairie.metier.Tarif obj) throws HibernateException
	{
		super.delete(obj);
	}
	
	public void delete(vdm.allomairie.metier.Tarif obj, Session s) throws HibernateException
	{
		super.delete(obj, s);
	}
	
	public void refresh(vdm.allomairie.metier.Tarif obj, Session s) throws HibernateException
	{
		super.refresh(obj, s);
	}
	
}
