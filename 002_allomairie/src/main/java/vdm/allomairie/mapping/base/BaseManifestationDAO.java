/*
 * Gives typed database access to Manifestation records with Integer identifiers. A lazily created
 * ManifestationDAO is shared through getInstance. Each instance method delegates to the generic
 * _RootDAO operation of the same name, adding the entity class for loads and casting results back
 * to Manifestation or Integer. Apart from refresh, which always needs a Session, each operation
 * exists with and without an explicit Session.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.ManifestationDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.Manifestation;

abstract public class BaseManifestationDAO extends _RootDAO {
    
    // Class attributes
    
    public static ManifestationDAO instance;
    
    /**
     * Static cache for the entity class, common to this class and every subclass instance.
     */
    static	Class	referenceClass;
    
    
    /**
     * The first call creates the ManifestationDAO, and later calls return the same object. Setting
     * the public field to null makes the next call create another.
     */
    public static ManifestationDAO getInstance() {
        if (null == instance) instance = new ManifestationDAO ();
        return instance;
    }
    
    /**
     * Looks the class up by name only when nothing is cached yet.
     */
    public Class getReferenceClass() {
        if (referenceClass == null) {
            try {
                referenceClass = Class.forName("vdm.allomairie.metier.Manifestation");
            }
            catch (ClassNotFoundException e) {
                // Wraps the checked ClassNotFoundException in an unchecked NoClassDefFoundError.
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        return referenceClass;
    }
    
    public Manifestation load(Integer key) throws HibernateException {
        // The result is cast to Manifestation; the explicit super call ignores any subclass
        // override of the generic load.
        return (Manifestation) super.load (getReferenceClass(), key);
    }
    
    public Manifestation load(Integer key, Session forSession) throws HibernateException {
        return (Manifestation) super.load (getReferenceClass(), key, forSession);
    }
    
    public Integer save(Manifestation manifestation) throws HibernateException {
        // The cast to Integer requires the inherited save to return an Integer identifier for this
        // entity.
        return (Integer) super.save (manifestation);
    }
    
    public Integer save(Manifestation manifestation, Session forSession) throws HibernateException {
        return (Integer) super.save (manifestation, forSession);
    }
    
    public void saveOrUpdate(Manifestation manifestation) throws HibernateException {
        super.saveOrUpdate (manifestation);
    }
    
    public void saveOrUpdate(Manifestation manifestation, Session forSession) throws HibernateException {
        super.saveOrUpdate (manifestation, forSession);
    }
    
    public void update(Manifestation manifestation) throws HibernateException {
        super.update (manifestation);
    }
    
    public void update(Manifestation manifestation, Session forSession) throws HibernateException {
        super.update (manifestation, forSession);
    }
    
    /**
     * Removal goes through the object itself; this class has no delete that takes only a key.
     */
    public void delete(Manifestation manifestation) throws HibernateException {
        super.delete (manifestation);
    }
    
    public void delete(Manifestation manifestation, Session forSession) throws HibernateException {
        super.delete (manifestation, forSession);
    }
    
    /**
     * The caller supplies the Session in which the object should be refreshed.
     */
    public void refresh(Manifestation manifestation, Session forSession) throws HibernateException {
        super.refresh (manifestation, forSession);
    }
    
}
