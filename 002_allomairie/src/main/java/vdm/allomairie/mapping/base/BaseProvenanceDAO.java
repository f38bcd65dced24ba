/*
 * Wraps generic persistence calls from _RootDAO in methods typed for
 * vdm.allomairie.metier.Provenance, whose key is an Integer. getInstance provides one shared
 * ProvenanceDAO. getReferenceClass looks the entity class up by name once and caches it in a
 * static field used by each load. Deleting by id is a load followed by a delete of the loaded
 * object. Overloads with a Session keep both steps in that session, while the rest leave session
 * choice to _RootDAO.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.ProvenanceDAO;
import vdm.allomairie.mapping._RootDAO;

public abstract class BaseProvenanceDAO extends _RootDAO
{
    /**
     * The first call stores a new ProvenanceDAO in the public static field, and later calls return
     * that object.
     */
    public static ProvenanceDAO getInstance()
    {
        if (instance == null)
            instance = new ProvenanceDAO();
        return instance;
    }
    
    public Class getReferenceClass()
    {
        // Reflection happens only while referenceClass is null. The first call caches the Class,
        // and later calls reuse it.
        Class clazz = referenceClass;
        if (clazz == null)
        {
            try
            {
                clazz = Class.forName("vdm.allomairie.metier.Provenance");
            }
            catch (ClassNotFoundException e)
            {
                // A missing Provenance class is rethrown as an unchecked NoClassDefFoundError
                // rather than a checked exception.
                throw new NoClassDefFoundError(e.getMessage());
            }
            referenceClass = clazz;
        }
        return clazz;
    }
    
    public vdm.allomairie.metier.Provenance load(java.lang.Integer key) throws HibernateException
    {
        return (vdm.allomairie.metier.Provenance) load(getReferenceClass(), key);
    }
    
    public vdm.allomairie.metier.Provenance load(java.lang.Integer key, Session s) throws HibernateException
    {
        return (vdm.allomairie.metier.Provenance) load(getReferenceClass(), key, s);
    }
    
    public vdm.allomairie.metier.Provenance loadInitialize(java.lang.Integer key, Session s) throws HibernateException
    {
    	vdm.allomairie.metier.Provenance obj = load(key, s);
        // Initializes the object from s only if it is still an unloaded proxy, so its state
        // remains readable after s closes.
        if(!Hibernate.isInitialized(obj)) { Hibernate.initialize(obj); }
        return obj;
    }
    
    public java.lang.Integer save(vdm.allomairie.metier.Provenance provenance) throws HibernateException
    {
        // The identifier returned by super.save must be an Integer, or this cast throws
        // ClassCastException.
        return (java.lang.Integer) super.save(provenance);
    }
    
    public java.lang.Integer save(vdm.allomairie.metier.Provenance provenance, Session s) throws HibernateException
    {
        return (java.lang.Integer) super.save(provenance, s);
    }
    
    public void saveOrUpdate(vdm.allomairie.metier.Provenance provenance) throws HibernateException
    {
        super.saveOrUpdate(provenance);
    }
    
    public void saveOrUpdate(vdm.allomairie.metier.Provenance provenance, Session s) throws HibernateException
    {
        super.saveOrUpdate(provenance, s);
    }
    
    public void update(vdm.allomairie.metier.Provenance provenance) throws HibernateException
    {
        super.update(provenance);
    }
    
    public void update(vdm.allomairie.metier.Provenance provenance, Session s) throws HibernateException
    {
        super.update(provenance, s);
    }
    
    public void delete(java.lang.Integer id) throws HibernateException
    {
        // Loads the entity by id first, then deletes that loaded object.
        super.delete(load(id));
    }
    
    public void delete(java.lang.Integer id, Session s) throws HibernateException
    {
        // Using s for both calls ties the load and the delete to the same session.
        super.delete(load(id, s), s);
    }
    
    public void delete(vdm.allomairie.metier.Provenance provenance) throws HibernateException
    {
        super.delete(provenance);
    }
    
    public void delete(vdm.allomairie.metier.Provenance provenance, Session s) throws HibernateException
    {
        super.delete(provenance, s);
    }
    
    public void refresh(vdm.allomairie.metier.Provenance provenance, Session s) throws HibernateException
    {
        super.refresh(provenance, s);
    }
    
    public String getDefaultOrderProperty()
    {
        // Gives no ordering property and always returns null.
        return null;
    }
    
    public static ProvenanceDAO instance;
    static Class referenceClass;
}
