/*
 * Wraps the generic persistence methods of _RootDAO in methods typed for
 * vdm.allomairie.metier.Objet, whose identifier is an Integer. Callers get the shared ObjetDAO
 * from getInstance. Each load resolves the entity class through getReferenceClass, which does the
 * name lookup once and keeps the Class in the static referenceClass. Overloads that take a Session
 * run inside the caller's session; the others leave session handling to _RootDAO.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.ObjetDAO;
import vdm.allomairie.mapping._RootDAO;

public abstract class BaseObjetDAO extends _RootDAO
{
    /**
     * The first call creates the ObjetDAO and keeps it in the public static field, and each later
     * call returns that object.
     */
    public static ObjetDAO getInstance()
    {
        if (instance == null)
            instance = new ObjetDAO();
        return instance;
    }
    
    public Class getReferenceClass()
    {
        // For example, the first call finds null, runs Class.forName and stores the result, and a
        // second call skips the lookup and returns the cached Class.
        Class clazz = referenceClass;
        if (clazz == null)
        {
            try
            {
                clazz = Class.forName("vdm.allomairie.metier.Objet");
            }
            catch (ClassNotFoundException e)
            {
                // NoClassDefFoundError is unchecked, so a missing Objet class surfaces as an Error
                // rather than as a declared exception.
                throw new NoClassDefFoundError(e.getMessage());
            }
            referenceClass = clazz;
        }
        return clazz;
    }
    
    public vdm.allomairie.metier.Objet load(java.lang.Integer key) throws HibernateException
    {
        return (vdm.allomairie.metier.Objet) load(getReferenceClass(), key);
    }
    
    public vdm.allomairie.metier.Objet load(java.lang.Integer key, Session s) throws HibernateException
    {
        return (vdm.allomairie.metier.Objet) load(getReferenceClass(), key, s);
    }
    
    public vdm.allomairie.metier.Objet loadInitialize(java.lang.Integer key, Session s) throws HibernateException
    {
    	vdm.allomairie.metier.Objet obj = load(key, s);
        // Forcing initialization loads a lazy proxy's state while s is still open. Without it,
        // reading the object after s closes could fail in Hibernate.
        if(!Hibernate.isInitialized(obj)) { Hibernate.initialize(obj); }
        return obj;
    }
    
    public java.lang.Integer save(vdm.allomairie.metier.Objet objet) throws HibernateException
    {
        // The new identifier that super.save returns is cast to Integer.
        return (java.lang.Integer) super.save(objet);
    }
    
    public java.lang.Integer save(vdm.allomairie.metier.Objet objet, Session s) throws HibernateException
    {
        return (java.lang.Integer) super.save(objet, s);
    }
    
    public void saveOrUpdate(vdm.allomairie.metier.Objet objet) throws HibernateException
    {
        super.saveOrUpdate(objet);
    }
    
    public void saveOrUpdate(vdm.allomairie.metier.Objet objet, Session s) throws HibernateException
    {
        super.saveOrUpdate(objet, s);
    }
    
    public void update(vdm.allomairie.metier.Objet objet) throws HibernateException
    {
        super.update(objet);
    }
    
    public void update(vdm.allomairie.metier.Objet objet, Session s) throws HibernateException
    {
        super.update(objet, s);
    }
    
    public void delete(java.lang.Integer id) throws HibernateException
    {
        super.delete(load(id));
    }
    
    public void delete(java.lang.Integer id, Session s) throws HibernateException
    {
        // One session, s, serves both the load and the delete, so the object removed is the one
        // that session just loaded.
        super.delete(load(id, s), s);
    }
    
    public void delete(vdm.allomairie.metier.Objet objet) throws HibernateException
    {
        super.delete(objet);
    }
    
    public void delete(vdm.allomairie.metier.Objet objet, Session s) throws HibernateException
    {
        super.delete(objet, s);
    }
    
    public void refresh(vdm.allomairie.metier.Objet objet, Session s) throws HibernateException
    {
        super.refresh(objet, s);
    }
    
    public String getDefaultOrderProperty()
    {
        // No ordering property is named: the method returns null on every call.
        return null;
    }
    
    public static ObjetDAO instance;
    static Class referenceClass;
}
