/*
 * Offers typed persistence for vdm.allomairie.metier.Profil, where the key type is Profil itself:
 * load takes a Profil as its key, and save casts the returned identifier to Profil. Every method
 * delegates to a generic method of _RootDAO. The shared ProfilDAO comes from getInstance, and
 * getReferenceClass caches the entity class in a static field for the load overloads. Deletion
 * takes entity objects, and refresh needs a Session.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.ProfilDAO;
import vdm.allomairie.mapping._RootDAO;

public abstract class BaseProfilDAO extends _RootDAO
{
    /**
     * Creates the ProfilDAO on the first call and returns the stored object on later calls.
     */
    public static ProfilDAO getInstance()
    {
        if (instance == null)
            instance = new ProfilDAO();
        return instance;
    }
    
    public Class getReferenceClass()
    {
        // The name lookup runs only while referenceClass is null. Once it succeeds, the cached
        // Class is returned directly.
        Class clazz = referenceClass;
        if (clazz == null)
        {
            try
            {
                clazz = Class.forName("vdm.allomairie.metier.Profil");
            }
            catch (ClassNotFoundException e)
            {
                // Rethrows the checked exception as an unchecked NoClassDefFoundError, so the
                // method declares no exception.
                throw new NoClassDefFoundError(e.getMessage());
            }
            referenceClass = clazz;
        }
        return clazz;
    }
    
    /**
     * The key is a Profil object rather than a separate key class, and the loaded result is cast
     * back to Profil.
     */
    public vdm.allomairie.metier.Profil load(vdm.allomairie.metier.Profil key) throws HibernateException
    {
        return (vdm.allomairie.metier.Profil) load(getReferenceClass(), key);
    }
    
    public vdm.allomairie.metier.Profil load(vdm.allomairie.metier.Profil key, Session s) throws HibernateException
    {
        return (vdm.allomairie.metier.Profil) load(getReferenceClass(), key, s);
    }
    
    public vdm.allomairie.metier.Profil loadInitialize(vdm.allomairie.metier.Profil key, Session s) throws HibernateException
    {
    	vdm.allomairie.metier.Profil obj = load(key, s);
        // When load yields an uninitialized proxy, Hibernate.initialize fills it from s, so its
        // state is readable later.
        if(!Hibernate.isInitialized(obj)) { Hibernate.initialize(obj); }
        return obj;
    }
    
    public vdm.allomairie.metier.Profil save(vdm.allomairie.metier.Profil profil) throws HibernateException
    {
        // The identifier from super.save is cast to Profil, matching the Profil key that load
        // accepts.
        return (vdm.allomairie.metier.Profil) super.save(profil);
    }
    
    public vdm.allomairie.metier.Profil save(vdm.allomairie.metier.Profil profil, Session s) throws HibernateException
    {
        return (vdm.allomairie.metier.Profil) super.save(profil, s);
    }
    
    public void saveOrUpdate(vdm.allomairie.metier.Profil profil) throws HibernateException
    {
        super.saveOrUpdate(profil);
    }
    
    public void saveOrUpdate(vdm.allomairie.metier.Profil profil, Session s) throws HibernateException
    {
        super.saveOrUpdate(profil, s);
    }
    
    public void update(vdm.allomairie.metier.Profil profil) throws HibernateException
    {
        super.update(profil);
    }
    
    public void update(vdm.allomairie.metier.Profil profil, Session s) throws HibernateException
    {
        super.update(profil, s);
    }
    
    public void delete(vdm.allomairie.metier.Profil profil) throws HibernateException
    {
        super.delete(profil);
    }
    
    public void delete(vdm.allomairie.metier.Profil profil, Session s) throws HibernateException
    {
        super.delete(profil, s);
    }
    
    public void refresh(vdm.allomairie.metier.Profil profil, Session s) throws HibernateException
    {
        super.refresh(profil, s);
    }
    
    public String getDefaultOrderProperty()
    {
        return null;
    }
    
    public static ProfilDAO instance;
    static Class referenceClass;
}
