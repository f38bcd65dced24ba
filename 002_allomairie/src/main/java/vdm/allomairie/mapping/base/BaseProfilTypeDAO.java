/*
 * Exposes typed persistence methods for vdm.allomairie.metier.ProfilType with Integer identifiers.
 * Each method narrows a generic _RootDAO call by casting. A shared ProfilTypeDAO is reached
 * through getInstance. getReferenceClass resolves the entity class once and caches it statically
 * for every load. Delete by id loads first and deletes the result. The Session-taking overloads
 * run each step inside the caller's session, and the others leave the session to _RootDAO.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.ProfilTypeDAO;
import vdm.allomairie.mapping._RootDAO;

public abstract class BaseProfilTypeDAO extends _RootDAO
{
    /**
     * Lazily constructs the ProfilTypeDAO and returns the same object on each later call, while
     * the public field keeps it.
     */
    public static ProfilTypeDAO getInstance()
    {
        if (instance == null)
            instance = new ProfilTypeDAO();
        return instance;
    }
    
    public Class getReferenceClass()
    {
        // Example: the first call finds null, runs Class.forName and caches the result, and the
        // next call returns the cached Class without a lookup.
        Class clazz = referenceClass;
        if (clazz == null)
        {
            try
            {
                clazz = Class.forName("vdm.allomairie.metier.ProfilType");
            }
            catch (ClassNotFoundException e)
            {
                // Converting to NoClassDefFoundError makes a missing ProfilType class an unchecked
                // Error raised at the first lookup.
                throw new NoClassDefFoundError(e.getMessage());
            }
            referenceClass = clazz;
        }
        return clazz;
    }
    
    public vdm.allomairie.metier.ProfilType load(java.lang.Integer key) throws HibernateException
    {
        return (vdm.allomairie.metier.ProfilType) load(getReferenceClass(), key);
    }
    
    public vdm.allomairie.metier.ProfilType load(java.lang.Integer key, Session s) throws HibernateException
    {
        return (vdm.allomairie.metier.ProfilType) load(getReferenceClass(), key, s);
    }
    
    public vdm.allomairie.metier.ProfilType loadInitialize(java.lang.Integer key, Session s) throws HibernateException
    {
    	vdm.allomairie.metier.ProfilType obj = load(key, s);
        // Hibernate.initialize loads a lazy proxy's state while s is open. Without it, using the
        // object after s closes could fail.
        if(!Hibernate.isInitialized(obj)) { Hibernate.initialize(obj); }
        return obj;
    }
    
    public java.lang.Integer save(vdm.allomairie.metier.ProfilType profilType) throws HibernateException
    {
        // super.save yields the generated identifier, which is cast to Integer.
        return (java.lang.Integer) super.save(profilType);
    }
    
    public java.lang.Integer save(vdm.allomairie.metier.ProfilType profilType, Session s) throws HibernateException
    {
        return (java.lang.Integer) super.save(profilType, s);
    }
    
    public void saveOrUpdate(vdm.allomairie.metier.ProfilType profilType) throws HibernateException
    {
        super.saveOrUpdate(profilType);
    }
    
    public void saveOrUpdate(vdm.allomairie.metier.ProfilType profilType, Session s) throws HibernateException
    {
        super.saveOrUpdate(profilType, s);
    }
    
    public void update(vdm.allomairie.metier.ProfilType profilType) throws HibernateException
    {
        super.update(profilType);
    }
    
    public void update(vdm.allomairie.metier.ProfilType profilType, Session s) throws HibernateException
    {
        super.update(profilType, s);
    }
    
    public void delete(java.lang.Integer id) throws HibernateException
    {
        // Deletion by id first loads the entity, then passes that loaded object to the object
        // delete.
        super.delete(load(id));
    }
    
    public void delete(java.lang.Integer id, Session s) throws HibernateException
    {
        // Both steps use s, so the object deleted is the one s loaded.
        super.delete(load(id, s), s);
    }
    
    public void delete(vdm.allomairie.metier.ProfilType profilType) throws HibernateException
    {
        super.delete(profilType);
    }
    
    public void delete(vdm.allomairie.metier.ProfilType profilType, Session s) throws HibernateException
    {
        super.delete(profilType, s);
    }
    
    public void refresh(vdm.allomairie.metier.ProfilType profilType, Session s) throws HibernateException
    {
        super.refresh(profilType, s);
    }
    
    public String getDefaultOrderProperty()
    {
        // No order property is supplied: null is returned every time.
        return null;
    }
    
    public static ProfilTypeDAO instance;
    static Class referenceClass;
}
