/*
 * Gives typed database access to Message records with Integer identifiers. getInstance shares one
 * lazily created MessageDAO. The instance methods forward to the generic operations of _RootDAO,
 * supplying the entity class for loads and casting results back to Message or Integer. Two helpers
 * add steps of their own: loadInitialize loads and then makes sure the object's data is fetched,
 * and delete by key loads before deleting.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.MessageDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.Message;

abstract public class BaseMessageDAO extends _RootDAO {
    
    // Class attributes
    
    public static MessageDAO instance;
    
    /**
     * Static entity-class cache, common to all instances of this class and its subclasses.
     */
    static	Class	referenceClass;
    
    
    /**
     * Creates the MessageDAO on first use and keeps returning it while the public field holds it.
     */
    public static MessageDAO getInstance () {
        if (null == instance) instance = new MessageDAO ();
        return instance;
    }
    
    
    /**
     * The name lookup runs only while the cache is null, then the cached class is returned.
     */
    public Class getReferenceClass () {
        if (referenceClass == null) {
            try {
                referenceClass = Class.forName("vdm.allomairie.metier.Message");
            }
            catch (ClassNotFoundException e) {
                // Lookup failure is rethrown as an unchecked NoClassDefFoundError.
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        return referenceClass;
    }
    
    
    public Message load(Integer key) throws HibernateException {
        // Calls the generic load without super, so a subclass override of the two-argument load
        // takes effect here.
        return (Message) load (getReferenceClass(), key);
    }
    
    
    public Message load(Integer key, Session s) throws HibernateException {
        return (Message) load (getReferenceClass(), key, s);
    }
    
    
    /**
     * Checks Hibernate.isInitialized and calls Hibernate.initialize only when the loaded object is
     * not yet initialized. Call it while s is open, since the data is fetched through that
     * session.
     */
    public Message loadInitialize (Integer key, Session s) throws HibernateException {
        Message obj = load (key, s);
        if (!Hibernate.isInitialized (obj)) {
            Hibernate.initialize (obj);
        }
        return obj;
    }
    
    
    public Integer save(Message message) throws HibernateException {
        return (Integer) super.save (message);
    }
    
    
    public Integer save(Message message, Session s) throws HibernateException {
        return (Integer) super.save (message, s);
    }
    
    
    public void saveOrUpdate(Message message) throws HibernateException {
        super.saveOrUpdate (message);
    }
    
    
    public void saveOrUpdate(Message message, Session s) throws HibernateException {
        super.saveOrUpdate (message, s);
    }
    
    
    public void update(Message message) throws HibernateException {
        super.update (message);
    }
    
    
    public void update(Message message, Session s) throws HibernateException {
        super.update (message, s);
    }
    
    
    public void delete(Integer key) throws HibernateException {
        // The key is turned into an object by load before deleting, because the inherited delete
        // works on objects; no session is passed to either call.
        super.delete (load (key));
    }
    
    
    public void delete(Integer key, Session s) throws HibernateException {
        // Passing s to both the load and the delete keeps the whole operation in that one session.
        super.delete (load (key, s), s);
    }
    
    
    public void delete(Message message) throws HibernateException {
        super.delete (message);
    }
    
    
    public void delete(Message message, Session s) throws HibernateException {
        super.delete (message, s);
    }
    
    
    public void refresh(Message message, Session s) throws HibernateException {
        super.refresh (message, s);
    }
    
    /**
     * Returns null on every call; subclasses can override it to name a property.
     */
    public String getDefaultOrderProperty () {
        return null;
    }
    
}
