/*
 * Provides typed persistence for vdm.allomairie.metier.Priorite with Integer identifiers. Each
 * method casts its argument or result and delegates to _RootDAO. A single PriorityDAO instance is
 * obtained through getInstance. getReferenceClass feeds each load the entity class, resolved once
 * by name and kept in a static field. Paired overloads either leave session choice to _RootDAO or
 * run inside a Session passed by the caller. Deleting by id is a load followed by a delete of the
 * loaded object.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.PrioriteDAO;
import vdm.allomairie.mapping._RootDAO;

public abstract class BasePrioriteDAO extends _RootDAO
{
    /**
     * Lazily creates the PrioriteDAO; once stored in the public field, the same object is returned
     * on every later call.
     */
    public static PrioriteDAO getInstance()
    {
        if (instance == null)
            instance = new PrioriteDAO();
        return instance;
    }
    
    public Class getReferenceClass()
    {
        // Example: the first call sees null, resolves the class and caches it, and a later call
        // returns the cached Class without reflection.
        Class clazz = referenceClass;
        if (clazz == null)
        {
            try
            {
                clazz = Class.forName("vdm.allomairie.metier.Priorite");
            }
            catch (ClassNotFoundException e)
            {
                // Turns the checked exception into an unchecked Error, so callers see an Error if
                // the Priorite class cannot be found.
                throw new NoClassDefFoundError(e.getMessage());
            }
            referenceClass = clazz;
        }
        return clazz;
    }
    
    public vdm.allomairie.metier.Priorite load(java.lang.Integer key) throws HibernateException
    {
        return (vdm.allomairie.metier.Priorite) load(getReferenceClass(), key);
    }
    
    public vdm.allomairie.metier.Priorite load(java.lang.Integer key, Session s) throws HibernateException
    {
        return (vdm.allomairie.metier.Priorite) load(getReferenceClass(), key, s);
    }
    
    public vdm.allomairie.metier.Priorite loadInitialize(java.lang.Integer key, Session s) throws HibernateException
    {
    	vdm.allomairie.metier.Priorite obj = load(key, s);
        // Loads a lazy proxy's state inside s when it is not yet initialized. An already
        // initialized object is returned untouched.
        if(!Hibernate.isInitialized(obj)) { Hibernate.initialize(obj); }
        return obj;
    }
    
    public java.lang.Integer save(vdm.allomairie.metier.Priorite priorite) throws HibernateException
    {
        // The identifier returned by super.save is cast to Integer, and any other type throws
        // ClassCastException.
        return (java.lang.Integer) super.save(priorite);
    }
    
    public java.lang.Integer save(vdm.allomairie.metier.Priorite priorite, Session s) throws HibernateException
    {
        return (java.lang.Integer) super.save(priorite, s);
    }
    
    public void saveOrUpdate(vdm.allomairie.metier.Priorite priorite) throws HibernateException
    {
        super.saveOrUpdate(priorite);
    }
    
    public void saveOrUpdate(vdm.allomairie.metier.Priorite priorite, Session s) throws HibernateException
    {
        super.saveOrUpdate(priorite, s);
    }
    
    public void update(vdm.allomairie.metier.Priorite priorite) throws HibernateException
    {
        super.update(priorite);
    }
    
    public void update(vdm.allomairie.metier.Priorite priorite, Session s) throws HibernateException
    {
        super.update(priorite, s);
    }
    
    public void delete(java.lang.Integer id) throws HibernateException
    {
        super.delete(load(id));
    }
    
    public void delete(java.lang.Integer id, Session s) throws HibernateException
    {
        // The same session loads and then deletes the object, so both steps act on one session's
        // copy.
        super.delete(load(id, s), s);
    }
    
    public void delete(vdm.allomairie.metier.Priorite priorite) throws HibernateException
    {
        super.delete(priorite);
    }
    
    public void delete(vdm.allomairie.metier.Priorite priorite, Session s) throws HibernateException
    {
        super.delete(priorite, s);
    }
    
    public void refresh(vdm.allomairie.metier.Priorite priorite, Session s) throws HibernateException
    {
        super.refresh(priorite, s);
    }
    
    public String getDefaultOrderProperty()
    {
        // Returns null on every call, so no property name is given for ordering.
        return null;
    }
    
    public static PrioriteDAO instance;
    static Class referenceClass;
}
