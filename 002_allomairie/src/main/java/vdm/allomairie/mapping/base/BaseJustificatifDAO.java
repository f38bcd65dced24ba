/*
 * Gives typed database access to Justificatif records with Integer identifiers. getInstance
 * returns one lazily created JustificatifDAO. Each instance method forwards to the generic
 * operation of _RootDAO, passing the entity class from getReferenceClass for loads and casting the
 * result back to Justificatif or Integer. Every operation has a form taking an explicit Session,
 * and refresh has no other form.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.JustificatifDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.Justificatif;

abstract public class BaseJustificatifDAO extends _RootDAO {

    // Class attributes
    
    public static JustificatifDAO instance;
    
    /**
     * Entity class cached after its first lookup; as a static field it is common to all instances
     * of this class and its subclasses.
     */
    static	Class	referenceClass;
    
    
    /**
     * Lazy single instance: built on the first call, returned unchanged on later calls while the
     * public field stays non-null.
     */
    public static JustificatifDAO getInstance() {
        if (null == instance) instance = new JustificatifDAO ();
        return instance;
    }
    
    /**
     * Class.forName runs only while the cache is null; later calls return the stored class.
     */
    public Class getReferenceClass() {
        if (referenceClass == null) {
            try {
                referenceClass = Class.forName("vdm.allomairie.metier.Justificatif");
            }
            catch (ClassNotFoundException e) {
                // A missing class is reported as an unchecked NoClassDefFoundError.
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        return referenceClass;
    }
    
    public Justificatif load(Integer key) throws HibernateException {
        // Calling super explicitly skips any subclass override of the two-argument load.
        return (Justificatif) super.load (getReferenceClass(), key);
    }
    
    public Justificatif load(Integer key, Session forSession) throws HibernateException {
        return (Justificatif) super.load (getReferenceClass(), key, forSession);
    }
    
    public Integer save(Justificatif justificatif) throws HibernateException {
        // The identifier is cast to Integer, so a non-Integer identifier would raise
        // ClassCastException here.
        return (Integer) super.save (justificatif);
    }
    
    public Integer save(Justificatif justificatif, Session forSession) throws HibernateException {
        return (Integer) super.save (justificatif, forSession);
    }
    
    public void saveOrUpdate(Justificatif justificatif) throws HibernateException {
        super.saveOrUpdate (justificatif);
    }
    
    public void saveOrUpdate(Justificatif justificatif, Session forSession) throws HibernateException {
        super.saveOrUpdate (justificatif, forSession);
    }
    
    public void update(Justificatif justificatif) throws HibernateException {
        super.update (justificatif);
    }
    
    public void update(Justificatif justificatif, Session forSession) throws HibernateException {
        super.update (justificatif, forSession);
    }
    
    public void delete(Justificatif justificatif) throws HibernateException {
        super.delete (justificatif);
    }
    
    
    /**
     * Deletion needs the Justificatif object itself; this class offers no delete by key.
     */
    public void delete(Justificatif justificatif, Session forSession) throws HibernateException {
        super.delete (justificatif, forSession);
    }
    
    /**
     * Requires the Session in which the object should be refreshed; there is no sessionless form.
     */
    public void refresh(Justificatif justificatif, Session forSession) throws HibernateException {
        super.refresh (justificatif, forSession);
    }
    
}
