/*
 * Gives typed persistence operations for vdm.allomairie.metier.Destinataire, keyed by the
 * composite DestinatairePK, by delegating load, save, update, delete and refresh to the generic
 * methods inherited from _RootDAO. Each method passes the class from getReferenceClass or casts
 * the inherited result back to the entity or key type. Most operations come in two forms: one
 * takes a caller's Hibernate Session so several calls can share it, and one takes none. A single
 * DestinataireDAO, made on first request, sits in a static field that all callers share.
 */
package vdm.allomairie.mapping.base;

import vdm.allomairie.mapping.DestinataireDAO;
import vdm.allomairie.mapping._RootDAO;

public abstract class BaseDestinataireDAO extends _RootDAO {
    public static DestinataireDAO instance;
    /**
     * Builds the DestinataireDAO subclass on the first call and hands back that same object on
     * every later call; because instance is public, assigning it directly changes what later calls
     * return.
     */
    public static DestinataireDAO getInstance() {
        if (instance == null) { instance = new DestinataireDAO(); }
        return instance;
    }
    /**
     * Static cache of the entity Class, shared by every instance and filled lazily by
     * getReferenceClass.
     */
    static java.lang.Class referenceClass;

    public BaseDestinataireDAO() {

    }

    /**
     * Resolves the entity class by name on first use and reuses the cached value afterwards; a
     * missing class is rethrown as NoClassDefFoundError, an unchecked Error, so callers never
     * handle ClassNotFoundException.
     */
    public Class getReferenceClass() {
        if (referenceClass == null) {
            try { referenceClass = Class.forName("vdm.allomairie.metier.Destinataire"); }
                catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
            }
        return referenceClass;
    }

    /**
     * Returns null, so this DAO names no default order property.
     */
    public String getDefaultOrderProperty() {
        return null;
    }

    public vdm.allomairie.metier.Destinataire load(vdm.allomairie.metier.DestinatairePK primaryKey) throws net.sf.hibernate.HibernateException {
        return (vdm.allomairie.metier.Destinataire)load(getReferenceClass(), primaryKey);
    }

    public vdm.allomairie.metier.Destinataire load(vdm.allomairie.metier.DestinatairePK primaryKey, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        return (vdm.allomairie.metier.Destinataire)load(getReferenceClass(), primaryKey, s);
    }

    /**
     * Loads by key in session s, then, if Hibernate returned an uninitialized proxy, forces it to
     * be filled, so its state is readable later without another trip through the session.
     */
    public vdm.allomairie.metier.Destinataire loadInitialize(vdm.allomairie.metier.DestinatairePK primaryKey, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        vdm.allomairie.metier.Destinataire obj = load(primaryKey, s);
        if (!net.sf.hibernate.Hibernate.isInitialized(obj)) {
            net.sf.hibernate.Hibernate.initialize(obj);
        }
        return obj;
    }

    /**
     * Casts the identifier from the inherited save to DestinatairePK; a mapping that produced
     * another key type would make this cast throw ClassCastException.
     */
    public vdm.allomairie.metier.DestinatairePK save(vdm.allomairie.metier.Destinataire destinataire) throws net.sf.hibernate.HibernateException {
        return (vdm.allomairie.metier.DestinatairePK)super.save(destinataire);
    }

    public vdm.allomairie.metier.DestinatairePK save(vdm.allomairie.metier.Destinataire destinataire, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        return (vdm.allomairie.metier.DestinatairePK)super.save(destinataire, s);
    }

    public void saveOrUpdate(vdm.allomairie.metier.Destinataire destinataire) throws net.sf.hibernate.HibernateException {
        super.saveOrUpdate(destinataire);
    }

    public void saveOrUpdate(vdm.allomairie.metier.Destinataire destinataire, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.saveOrUpdate(destinataire, s);
    }

    public void update(vdm.allomairie.metier.Destinataire destinataire) throws net.sf.hibernate.HibernateException {
        super.update(destinataire);
    }

    public void update(vdm.allomairie.metier.Destinataire destinataire, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.update(destinataire, s);
    }

    /**
     * Deletes by key in two steps, loading the entity first and then deleting that loaded object,
     * so an exception from the load stops the call before any delete.
     */
    public void delete(vdm.allomairie.metier.DestinatairePK id) throws net.sf.hibernate.HibernateException {
        super.delete(load(id));
    }

    /**
     * Runs both the load and the delete through the same session s.
     */
    public void delete(vdm.allomairie.metier.DestinatairePK id, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.delete(load(id, s), s);
    }

    public void delete(vdm.allomairie.metier.Destinataire destinataire) throws net.sf.hibernate.HibernateException {
        super.delete(destinataire);
    }

    public void delete(vdm.allomairie.metier.Destinataire destinataire, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.delete(destinataire, s);
    }

    public void refresh(vdm.allomairie.metier.Destinataire destinataire, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.refresh(destinataire, s);
    }

}
