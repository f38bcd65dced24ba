/*
 * Gives typed persistence operations for vdm.allomairie.metier.Destination, whose identifier is an
 * Integer, by forwarding to the generic load, save, update, delete and refresh of _RootDAO. The
 * entity class from getReferenceClass tells the inherited methods which mapping to use, and
 * results are cast back to Destination or Integer. Most operations exist with and without an
 * explicit Hibernate Session. One DestinationDAO is created on demand and kept in a static field.
 */
package vdm.allomairie.mapping.base;

import vdm.allomairie.mapping.DestinationDAO;
import vdm.allomairie.mapping._RootDAO;

public abstract class BaseDestinationDAO extends _RootDAO {
    public static DestinationDAO instance;
    /**
     * Creates the DestinationDAO on the first call and returns that stored object on each later
     * call; the field is public, so direct assignment replaces it.
     */
    public static DestinationDAO getInstance() {
        if (instance == null) { instance = new DestinationDAO(); }
        return instance;
    }
    /**
     * Entity Class cached statically after the first lookup in getReferenceClass.
     */
    static java.lang.Class referenceClass;

    public BaseDestinationDAO() {

    }

    /**
     * Looks the class up by name only while the cache is null; a ClassNotFoundException becomes
     * NoClassDefFoundError, which is unchecked.
     */
    public Class getReferenceClass() {
        if (referenceClass == null) {
            try { referenceClass = Class.forName("vdm.allomairie.metier.Destination"); }
                catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
            }
        return referenceClass;
    }

    /**
     * No default order property is supplied; the method returns null.
     */
    public String getDefaultOrderProperty() {
        return null;
    }

    public vdm.allomairie.metier.Destination load(java.lang.Integer primaryKey) throws net.sf.hibernate.HibernateException {
        return (vdm.allomairie.metier.Destination)load(getReferenceClass(), primaryKey);
    }

    public vdm.allomairie.metier.Destination load(java.lang.Integer primaryKey, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        return (vdm.allomairie.metier.Destination)load(getReferenceClass(), primaryKey, s);
    }

    /**
     * After loading in session s, calls Hibernate.initialize only when the result is not yet
     * initialized, so a lazy proxy is filled before the caller uses it.
     */
    public vdm.allomairie.metier.Destination loadInitialize(java.lang.Integer primaryKey, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        vdm.allomairie.metier.Destination obj = load(primaryKey, s);
        if (!net.sf.hibernate.Hibernate.isInitialized(obj)) {
            net.sf.hibernate.Hibernate.initialize(obj);
        }
        return obj;
    }

    /**
     * The inherited save returns a generic identifier; the cast requires the Destination mapping
     * to generate an Integer key.
     */
    public java.lang.Integer save(vdm.allomairie.metier.Destination destination) throws net.sf.hibernate.HibernateException {
        return (java.lang.Integer)super.save(destination);
    }

    public java.lang.Integer save(vdm.allomairie.metier.Destination destination, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        return (java.lang.Integer)super.save(destination, s);
    }

    public void saveOrUpdate(vdm.allomairie.metier.Destination destination) throws net.sf.hibernate.HibernateException {
        super.saveOrUpdate(destination);
    }

    public void saveOrUpdate(vdm.allomairie.metier.Destination destination, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.saveOrUpdate(destination, s);
    }

    public void update(vdm.allomairie.metier.Destination destination) throws net.sf.hibernate.HibernateException {
        super.update(destination);
    }

    public void update(vdm.allomairie.metier.Destination destination, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.update(destination, s);
    }

    /**
     * Loads the row by id and deletes the loaded object, so a failing load stops the call before
     * any delete.
     */
    public void delete(java.lang.Integer id) throws net.sf.hibernate.HibernateException {
        super.delete(load(id));
    }

    /**
     * Keeps the load and the delete in the caller's session s.
     */
    public void delete(java.lang.Integer id, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.delete(load(id, s), s);
    }

    public void delete(vdm.allomairie.metier.Destination destination) throws net.sf.hibernate.HibernateException {
        super.delete(destination);
    }

    public void delete(vdm.allomairie.metier.Destination destination, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.delete(destination, s);
    }

    public void refresh(vdm.allomairie.metier.Destination destination, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.refresh(destination, s);
    }

}
