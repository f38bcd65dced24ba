/*
 * Gives typed database access to Intervenant records with Integer identifiers. getInstance hands
 * out one lazily created IntervenantDAO. The instance methods forward to the generic operations
 * inherited from _RootDAO, adding the entity class for loads and casting results back. Beyond
 * plain forwarding, loadInitialize loads an object and then forces its data to be fetched, and
 * delete by key loads the object first and then deletes it.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.IntervenantDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.Intervenant;

abstract public class BaseIntervenantDAO extends _RootDAO {

    // Class attributes
    
    public static IntervenantDAO instance;
    
    /**
     * Static cache of the entity class, shared by all instances of this class and its subclasses.
     */
    static	Class	referenceClass;
    
    /**
     * Creates the IntervenantDAO on the first call and returns that same object afterwards until
     * the public field is reassigned.
     */
    public static IntervenantDAO getInstance () {
        if (null == instance) instance = new IntervenantDAO ();
        return instance;
    }
    
    
    /**
     * The class is looked up by name once and then served from the static cache.
     */
    public Class getReferenceClass () {
        if (referenceClass == null) {
            try {
                referenceClass = Class.forName("vdm.allomairie.metier.Intervenant");
            }
            catch (ClassNotFoundException e) {
                // Turns the checked lookup failure into an unchecked NoClassDefFoundError.
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        return referenceClass;
    }
    
    
    public Intervenant load(Integer key) throws HibernateException {
        // Calls the two-argument load without super, so a subclass override of it would be used
        // here; the result is cast to Intervenant.
        return (Intervenant) load (getReferenceClass(), key);
    }
    
    
    public Intervenant load(Integer key, Session s) throws HibernateException {
        return (Intervenant) load (getReferenceClass(), key, s);
    }
    
    
    /**
     * Loads through load(key, s) and forces initialization only when Hibernate reports the object
     * as not yet initialized. This must run while s is still open, because initialization reads
     * through that session.
     */
    public Intervenant loadInitialize (Integer key, Session s) throws HibernateException {
        Intervenant obj = load (key, s);
        if (!Hibernate.isInitialized (obj)) {
            Hibernate.initialize (obj);
        }
        return obj;
    }
    
    
    public Integer save(Intervenant intervenant) throws HibernateException {
        return (Integer) super.save (intervenant);
    }
    
    
    public Integer save(Intervenant intervenant, Session s) throws HibernateException {
        return (Integer) super.save (intervenant, s);
    }
    
    
    public void saveOrUpdate(Intervenant intervenant) throws HibernateException {
        super.saveOrUpdate (intervenant);
    }
    
    
    public void saveOrUpdate(Intervenant intervenant, Session s) throws HibernateException {
        super.saveOrUpdate (intervenant, s);
    }
    
    
    public void update(Intervenant intervenant) throws HibernateException {
        super.update (intervenant);
    }
    
    
    public void update(Intervenant intervenant, Session s) throws HibernateException {
        super.update (intervenant, s);
    }
    
    
    public void delete(Integer key) throws HibernateException {
        // The inherited delete takes an object, not a key, so the object is loaded first; neither
        // step is given a session.
        super.delete (load (key));
    }
    
    
    public void delete(Integer key, Session s) throws HibernateException {
        // The same session s is used for the load and the delete, so the object deleted is the one
        // that session loaded.
        super.delete (load (key, s), s);
    }
    
    
    public void delete(Intervenant intervenant) throws HibernateException {
        super.delete (intervenant);
    }
    
    
    public void delete(Intervenant intervenant, Session s) throws HibernateException {
        super.delete (intervenant, s);
    }
    
    
    public void refresh(Intervenant intervenant, Session s) throws HibernateException {
        super.refresh (intervenant, s);
    }
    
    /**
     * Always returns null; a subclass may override it to supply a property name.
     */
    public String getDefaultOrderProperty () {
        return null;
    }
    
}
