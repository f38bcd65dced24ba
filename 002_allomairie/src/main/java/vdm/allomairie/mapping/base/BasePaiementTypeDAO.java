/*
 * Maps typed calls for vdm.allomairie.metier.PaiementType, keyed by Integer, onto the generic
 * persistence methods of _RootDAO. getInstance hands out one shared PaiementTypeDAO.
 * getReferenceClass caches the entity class in a static field that both load overloads pass on.
 * Deletion here takes entity objects only, and refresh requires an explicit Session.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.PaiementTypeDAO;
import vdm.allomairie.mapping._RootDAO;

public abstract class BasePaiementTypeDAO extends _RootDAO
{
    /**
     * Created on first use and reused afterwards through the public static instance field.
     */
    public static PaiementTypeDAO getInstance()
    {
        if (instance == null)
            instance = new PaiementTypeDAO();
        return instance;
    }
    
    public Class getReferenceClass()
    {
        // Class.forName runs only while referenceClass is still null. After that, the cached Class
        // is returned without reflection.
        Class clazz = referenceClass;
        if (clazz == null)
        {
            try
            {
                clazz = Class.forName("vdm.allomairie.metier.PaiementType");
            }
            catch (ClassNotFoundException e)
            {
                // Wrapping the checked exception in NoClassDefFoundError keeps the method free of
                // a throws clause.
                throw new NoClassDefFoundError(e.getMessage());
            }
            referenceClass = clazz;
        }
        return clazz;
    }
    
    public vdm.allomairie.metier.PaiementType load(java.lang.Integer key) throws HibernateException
    {
        // Calling super.load explicitly passes the resolved class and the Integer key to _RootDAO,
        // and the result is cast to PaiementType.
        return (vdm.allomairie.metier.PaiementType) super.load(getReferenceClass(), key);
    }
    
    public vdm.allomairie.metier.PaiementType load(java.lang.Integer key, Session s) throws HibernateException
    {
        return (vdm.allomairie.metier.PaiementType) super.load(getReferenceClass(), key, s);
    }
    
    public java.lang.Integer save(vdm.allomairie.metier.PaiementType obj) throws HibernateException
    {
        // The identifier from super.save must be an Integer; otherwise the cast throws
        // ClassCastException.
        return (java.lang.Integer) super.save(obj);
    }
    
    public java.lang.Integer save(vdm.allomairie.metier.PaiementType obj, Session s) throws HibernateException
    {
        return (java.lang.Integer) super.save(obj, s);
    }
    
    public void saveOrUpdate(vdm.allomairie.metier.PaiementType obj) throws HibernateException
    {
        super.saveOrUpdate(obj);
    }
    
    public void saveOrUpdate(vdm.allomairie.metier.PaiementType obj, Session s) throws HibernateException
    {
        super.saveOrUpdate(obj, s);
    }
    
    public void update(vdm.allomairie.metier.PaiementType obj) throws HibernateException
    {
        super.update(obj);
    }
    
    public void update(vdm.allomairie.metier.PaiementType obj, Session s) throws HibernateException
    {
        super.update(obj, s);
    }
    
    public void delete(vdm.allomairie.metier.PaiementType obj) throws HibernateException
    {
        super.delete(obj);
    }
    
    public void delete(vdm.allomairie.metier.PaiementType obj, Session s) throws HibernateException
    {
        super.delete(obj, s);
    }
    
    /**
     * Refresh exists only in this form, so callers must always supply a Session.
     */
    public void refresh(vdm.allomairie.metier.PaiementType obj, Session s) throws HibernateException
    {
        super.refresh(obj, s);
    }
    
    public static PaiementTypeDAO instance;
    static Class referenceClass;
}
