/*
 * Gives typed data-access methods for vdm.allomairie.metier.Probleme records keyed by Integer.
 * Each method is a cast around a generic persistence call from _RootDAO. One ProblemeDAO is shared
 * through getInstance. getReferenceClass resolves the entity class by name on first need and keeps
 * it in a static field for all later loads. Deletion by id first loads the record, and the
 * Session-taking overloads keep every step in the caller's session.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.ProblemeDAO;
import vdm.allomairie.mapping._RootDAO;

public abstract class BaseProblemeDAO extends _RootDAO
{
    /**
     * The first call constructs the ProblemeDAO and stores it in the public static field; each
     * later call returns it.
     */
    public static ProblemeDAO getInstance()
    {
        if (instance == null)
            instance = new ProblemeDAO();
        return instance;
    }
    
    public Class getReferenceClass()
    {
        // Class.forName runs only while the static cache is empty. After one success, the cached
        // Class is returned on each call.
        Class clazz = referenceClass;
        if (clazz == null)
        {
            try
            {
                clazz = Class.forName("vdm.allomairie.metier.Probleme");
            }
            catch (ClassNotFoundException e)
            {
                // A missing Probleme class becomes an unchecked NoClassDefFoundError, so no throws
                // clause is needed.
                throw new NoClassDefFoundError(e.getMessage());
            }
            referenceClass = clazz;
        }
        return clazz;
    }
    
    public vdm.allomairie.metier.Probleme load(java.lang.Integer key) throws HibernateException
    {
        return (vdm.allomairie.metier.Probleme) load(getReferenceClass(), key);
    }
    
    public vdm.allomairie.metier.Probleme load(java.lang.Integer key, Session s) throws HibernateException
    {
        return (vdm.allomairie.metier.Probleme) load(getReferenceClass(), key, s);
    }
    
    public vdm.allomairie.metier.Probleme loadInitialize(java.lang.Integer key, Session s) throws HibernateException
    {
    	vdm.allomairie.metier.Probleme obj = load(key, s);
        // Initializes a lazy proxy from s before returning it, so its state can be read after s
        // closes. Loaded objects pass through unchanged.
        if(!Hibernate.isInitialized(obj)) { Hibernate.initialize(obj); }
        return obj;
    }
    
    public java.lang.Integer save(vdm.allomairie.metier.Probleme probleme) throws HibernateException
    {
        // Casts the identifier produced by super.save to Integer.
        return (java.lang.Integer) super.save(probleme);
    }
    
    public java.lang.Integer save(vdm.allomairie.metier.Probleme probleme, Session s) throws HibernateException
    {
        return (java.lang.Integer) super.save(probleme, s);
    }
    
    public void saveOrUpdate(vdm.allomairie.metier.Probleme probleme) throws HibernateException
    {
        super.saveOrUpdate(probleme);
    }
    
    public void saveOrUpdate(vdm.allomairie.metier.Probleme probleme, Session s) throws HibernateException
    {
        super.saveOrUpdate(probleme, s);
    }
    
    public void update(vdm.allomairie.metier.Probleme probleme) throws HibernateException
    {
        super.update(probleme);
    }
    
    public void update(vdm.allomairie.metier.Probleme probleme, Session s) throws HibernateException
    {
        super.update(probleme, s);
    }
    
    public void delete(java.lang.Integer id) throws HibernateException
    {
        // Two steps: the entity is loaded by id, and the loaded object is then deleted.
        super.delete(load(id));
    }
    
    public void delete(java.lang.Integer id, Session s) throws HibernateException
    {
        // Passing s to both calls keeps the load and the delete in one session.
        super.delete(load(id, s), s);
    }
    
    public void delete(vdm.allomairie.metier.Probleme probleme) throws HibernateException
    {
        super.delete(probleme);
    }
    
    public void delete(vdm.allomairie.metier.Probleme probleme, Session s) throws HibernateException
    {
        super.delete(probleme, s);
    }
    
    public void refresh(vdm.allomairie.metier.Probleme probleme, Session s) throws HibernateException
    {
        super.refresh(probleme, s);
    }
    
    public String getDefaultOrderProperty()
    {
        return null;
    }
    
    public static ProblemeDAO instance;
    static Class referenceClass;
}
