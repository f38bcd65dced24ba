/*
 * Gives typed persistence calls for vdm.allomairie.metier.ObjetCond records. Their key is the
 * separate ObjetCondPK class. Each method casts its argument or result and hands off to the
 * generic load, save, update, delete or refresh inherited from _RootDAO. One shared ObjetCondDAO
 * comes from getInstance. Every load goes through getReferenceClass, which resolves the entity
 * class once and caches it in a static field. Most operations come in pairs: one form leaves the
 * session to _RootDAO, the other runs inside the Session the caller passes in.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.ObjetCondDAO;
import vdm.allomairie.mapping._RootDAO;

public abstract class BaseObjetCondDAO extends _RootDAO
{
    /**
     * Builds the ObjetCondDAO on the first call and stores it in the public static field. Later
     * calls return that same object while the field stays non-null.
     */
    public static ObjetCondDAO getInstance()
    {
        if (instance == null)
            instance = new ObjetCondDAO();
        return instance;
    }
    
    public Class getReferenceClass()
    {
        // Reflection runs only while the cache is null. For example, the first call finds null,
        // loads the class and stores it, and a second call returns the stored Class at once.
        Class clazz = referenceClass;
        if (clazz == null)
        {
            try
            {
                clazz = Class.forName("vdm.allomairie.metier.ObjetCond");
            }
            catch (ClassNotFoundException e)
            {
                // The checked ClassNotFoundException becomes an unchecked Error, so the method
                // needs no throws clause and a missing entity class fails at the first lookup.
                throw new NoClassDefFoundError(e.getMessage());
            }
            referenceClass = clazz;
        }
        return clazz;
    }
    
    public vdm.allomairie.metier.ObjetCond load(vdm.allomairie.metier.ObjetCondPK key) throws HibernateException
    {
        return (vdm.allomairie.metier.ObjetCond) load(getReferenceClass(), key);
    }
    
    public vdm.allomairie.metier.ObjetCond load(vdm.allomairie.metier.ObjetCondPK key, Session s) throws HibernateException
    {
        return (vdm.allomairie.metier.ObjetCond) load(getReferenceClass(), key, s);
    }
    
    public vdm.allomairie.metier.ObjetCond loadInitialize(vdm.allomairie.metier.ObjetCondPK key, Session s) throws HibernateException
    {
    	vdm.allomairie.metier.ObjetCond obj = load(key, s);
        // If load handed back an uninitialized proxy, Hibernate.initialize fetches its state while
        // s is open. An object that is already loaded is returned as is.
        if(!Hibernate.isInitialized(obj)) { Hibernate.initialize(obj); }
        return obj;
    }
    
    public vdm.allomairie.metier.ObjetCondPK save(vdm.allomairie.metier.ObjetCond objetCond) throws HibernateException
    {
        // The identifier from super.save is cast to the composite ObjetCondPK. Any other
        // identifier type would throw ClassCastException here.
        return (vdm.allomairie.metier.ObjetCondPK) super.save(objetCond);
    }
    
    public vdm.allomairie.metier.ObjetCondPK save(vdm.allomairie.metier.ObjetCond objetCond, Session s) throws HibernateException
    {
        return (vdm.allomairie.metier.ObjetCondPK) super.save(objetCond, s);
    }
    
    public void saveOrUpdate(vdm.allomairie.metier.ObjetCond objetCond) throws HibernateException
    {
        super.saveOrUpdate(objetCond);
    }
    
    public void saveOrUpdate(vdm.allomairie.metier.ObjetCond objetCond, Session s) throws HibernateException
    {
        super.saveOrUpdate(objetCond, s);
    }
    
    public void update(vdm.allomairie.metier.ObjetCond objetCond) throws HibernateException
    {
        super.update(objetCond);
    }
    
    public void update(vdm.allomairie.metier.ObjetCond objetCond, Session s) throws HibernateException
    {
        super.update(objetCond, s);
    }
    
    public void delete(vdm.allomairie.metier.ObjetCondPK id) throws HibernateException
    {
        // Deleting by key takes two steps: the entity is loaded first, and the loaded object is
        // then passed to the object-based delete.
        super.delete(load(id));
    }
    
    public void delete(vdm.allomairie.metier.ObjetCondPK id, Session s) throws HibernateException
    {
        super.delete(load(id, s), s);
    }
    
    public void delete(vdm.allomairie.metier.ObjetCond objetCond) throws HibernateException
    {
        super.delete(objetCond);
    }
    
    public void delete(vdm.allomairie.metier.ObjetCond objetCond, Session s) throws HibernateException
    {
        super.delete(objetCond, s);
    }
    
    public void refresh(vdm.allomairie.metier.ObjetCond objetCond, Session s) throws HibernateException
    {
        super.refresh(objetCond, s);
    }
    
    public String getDefaultOrderProperty()
    {
        return null;
    }
    
    public static ObjetCondDAO instance;
    static Class referenceClass;
}
