/*
 * Persists Nomenclature entities through Hibernate using the composite identifier NomenclaturePK.
 * Callers take the shared NomenclatureDAO from getInstance. Its typed methods give the generic
 * _RootDAO calls the Nomenclature class from getReferenceClass or the entity itself, and cast what
 * comes back to Nomenclature or NomenclaturePK. Deleting by key is a load followed by a delete of
 * the loaded object. Overloads with a Session let a caller group these steps in a single session
 * of its own.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.NomenclatureDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.NomenclaturePK;

public abstract class BaseNomenclatureDAO extends _RootDAO {

	/**
	 * On the first call a NomenclatureDAO is created and stored in instance. Each later call
	 * reuses it.
	 */
	public static NomenclatureDAO getInstance () {
			if (instance == null) {
				instance =  new NomenclatureDAO();
			}
			return instance;
	}	
	
	/**
	 * Finds the Nomenclature class by name one time and keeps it in referenceClass.
	 * ClassNotFoundException is converted to NoClassDefFoundError, which is unchecked.
	 */
	public Class getReferenceClass () {
		if (referenceClass == null) {
			try {
				referenceClass = Class.forName("vdm.allomairie.metier.Nomenclature");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return referenceClass;
	}
	public Nomenclature load(NomenclaturePK key) throws HibernateException 
	{
		return (Nomenclature) load(getReferenceClass(), key);
	}
	
	
	public Nomenclature load(NomenclaturePK key, Session s)  throws HibernateException
	{
		return (Nomenclature) load(getReferenceClass(), key, s);
	}
	
	/**
	 * An uninitialized proxy from load is initialized right away, so its fields can be read once s
	 * is closed. Otherwise the object passes through unchanged.
	 */
	public Nomenclature loadInitialize(NomenclaturePK key, Session s)  throws HibernateException 
	{
		Nomenclature obj = load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return (Nomenclature)obj;
	}
	
	/**
	 * Casts the identifier returned by the inherited save to NomenclaturePK. If the mapping yields
	 * any other type, ClassCastException is thrown.
	 */
	public NomenclaturePK save(Nomenclature nomenclature) throws HibernateException 
	{
		return (NomenclaturePK) super.save(nomenclature);
	}
	
	public NomenclaturePK save(Nomenclature nomenclature, Session s) throws HibernateException 
	{
		return (NomenclaturePK) super.save(nomenclature, s);
	}
	
	public void saveOrUpdate(Nomenclature nomenclature) throws HibernateException 
	{
	super.saveOrUpdate(nomenclature);
	}
	
	public void saveOrUpdate(Nomenclature nomenclature, Session s) throws HibernateException  
	{
	super.saveOrUpdate(nomenclature, s);
	}
	
	public void update(Nomenclature nomenclature) throws HibernateException  
	{
	super.update(nomenclature);
	
	}
	
	public void update(Nomenclature nomenclature, Session s) throws HibernateException  
	{
	super.update(nomenclature, s);
	}
	
	/**
	 * The composite key is resolved to a Nomenclature through load first, because the inherited
	 * delete is given the object itself.
	 */
	public void delete(NomenclaturePK id) throws HibernateException 
	{
		super.delete(load(id));
	}
	
	/**
	 * Both the load and the delete run in s, so the loaded object belongs to the deleting session.
	 */
	public void delete(NomenclaturePK id, Session s) throws HibernateException 
	{
		super.delete(load(id, s), s);
	}
	
	public void delete(Nomenclature nomenclature) throws HibernateException 
	{
		super.delete(nomenclature);
	}

	public void delete(Nomenclature nomenclature, Session s) throws HibernateException 
	{
		super.delete(nomenclature, s);

	}
	
	public void refresh(Nomenclature nomenclature, Session s) throws HibernateException  
	{
		super.refresh(nomenclature, s);

	}
	
	/**
	 * Null is returned, so no default order property is declared for Nomenclature.
	 */
	public String getDefaultOrderProperty() {
		return null;
	}
	

		/**
		 * A public static field, so any code can read the shared NomenclatureDAO here or replace
		 * it.
		 */
		public static NomenclatureDAO instance = null;
		/**
		 * Filled by getReferenceClass on its first call. Each Base DAO class has its own
		 * referenceClass field.
		 */
		static Class referenceClass = null;		
		
	}
