/*
 * Supplies persistence operations typed for vdm.allomairie.metier.Parametre with Integer keys.
 * Each one is a cast around a generic method inherited from _RootDAO. The shared ParametreDAO
 * comes from getInstance. getReferenceClass looks up the entity class by name once and caches it
 * statically for every load. Delete by id first loads the entity and then deletes the loaded
 * object. The forms taking a Session keep both steps in the caller's session.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.ParametreDAO;
import vdm.allomairie.mapping._RootDAO;

public abstract class BaseParametreDAO extends _RootDAO
{
    /**
     * The first call constructs the ParametreDAO; later calls return the instance already stored
     * in the public field.
     */
    public static ParametreDAO getInstance()
    {
        if (instance == null)
            instance = new ParametreDAO();
        return instance;
    }
    
    public Class getReferenceClass()
    {
        // The lookup happens only while the static cache is null. The first call stores the Class,
        // and later calls return it directly.
        Class clazz = referenceClass;
        if (clazz == null)
        {
            try
            {
                clazz = Class.forName("vdm.allomairie.metier.Parametre");
            }
            catch (ClassNotFoundException e)
            {
                // Rethrowing as NoClassDefFoundError makes a missing Parametre class an unchecked
                // Error at the first lookup.
                throw new NoClassDefFoundError(e.getMessage());
            }
            referenceClass = clazz;
        }
        return clazz;
    }
    
    public vdm.allomairie.metier.Parametre load(java.lang.Integer key) throws HibernateException
    {
        return (vdm.allomairie.metier.Parametre) load(getReferenceClass(), key);
    }
    
    public vdm.allomairie.metier.Parametre load(java.lang.Integer key, Session s) throws HibernateException
    {
        return (vdm.allomairie.metier.Parametre) load(getReferenceClass(), key, s);
    }
    
    public vdm.allomairie.metier.Parametre loadInitialize(java.lang.Integer key, Session s) throws HibernateException
    {
    	vdm.allomairie.metier.Parametre obj = load(key, s);
        // Hibernate.initialize runs only for an uninitialized proxy and fills it from s, so the
        // object stays readable after the session ends.
        if(!Hibernate.isInitialized(obj)) { Hibernate.initialize(obj); }
        return obj;
    }
    
    public java.lang.Integer save(vdm.allomairie.metier.Parametre parametre) throws HibernateException
    {
        // super.save returns the generated identifier, which is cast to Integer here.
        return (java.lang.Integer) super.save(parametre);
    }
    
    public java.lang.Integer save(vdm.allomairie.metier.Parametre parametre, Session s) throws HibernateException
    {
        return (java.lang.Integer) super.save(parametre, s);
    }
    
    public void saveOrUpdate(vdm.allomairie.metier.Parametre parametre) throws HibernateException
    {
        super.saveOrUpdate(parametre);
    }
    
    public void saveOrUpdate(vdm.allomairie.metier.Parametre parametre, Session s) throws HibernateException
    {
        super.saveOrUpdate(parametre, s);
    }
    
    public void update(vdm.allomairie.metier.Parametre parametre) throws HibernateException
    {
        super.update(parametre);
    }
    
    public void update(vdm.allomairie.metier.Parametre parametre, Session s) throws HibernateException
    {
        super.update(parametre, s);
    }
    
    public void delete(java.lang.Integer id) throws HibernateException
    {
        // Deleting by id loads the entity first and then hands that object to the object-based
        // delete.
        super.delete(load(id));
    }
    
    public void delete(java.lang.Integer id, Session s) throws HibernateException
    {
        // Both the load and the delete use s, so the loaded object and the deletion share one
        // session.
        super.delete(load(id, s), s);
    }
    
    public void delete(vdm.allomairie.metier.Parametre parametre) throws HibernateException
    {
        super.delete(parametre);
    }
    
    public void delete(vdm.allomairie.metier.Parametre parametre, Session s) throws HibernateException
    {
        super.delete(parametre, s);
    }
    
    public void refresh(vdm.allomairie.metier.Parametre parametre, Session s) throws HibernateException
    {
        super.refresh(parametre, s);
    }
    
    public String getDefaultOrderProperty()
    {
        return null;
    }
    
    public static ParametreDAO instance;
    static Class referenceClass;
}
