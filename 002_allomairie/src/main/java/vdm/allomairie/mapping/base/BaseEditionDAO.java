/*
 * Gives typed persistence operations for vdm.allomairie.metier.Edition, identified by an Integer,
 * by delegating to the generic load, save, saveOrUpdate, update, delete and refresh of _RootDAO.
 * The class from getReferenceClass selects the mapping for the inherited loads, and results are
 * cast back to Edition or Integer. Most operations accept an optional Hibernate Session. A lazily
 * created EditionDAO singleton is shared through a static field.
 */
package vdm.allomairie.mapping.base;

import vdm.allomairie.mapping.EditionDAO;
import vdm.allomairie.mapping._RootDAO;

public abstract class BaseEditionDAO extends _RootDAO {
    public static EditionDAO instance;
    /**
     * Creates EditionDAO on the first call and returns the stored object on every later call.
     */
    public static EditionDAO getInstance() {
        if (instance == null) { instance = new EditionDAO(); }
        return instance;
    }
    /**
     * Entity Class cached statically by getReferenceClass after the first lookup.
     */
    static java.lang.Class referenceClass;

    public BaseEditionDAO() {

    }

    /**
     * Looks vdm.allomairie.metier.Edition up by name once; ClassNotFoundException is converted to
     * the unchecked NoClassDefFoundError.
     */
    public Class getReferenceClass() {
        if (referenceClass == null) {
            try { referenceClass = Class.forName("vdm.allomairie.metier.Edition"); }
                catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
            }
        return referenceClass;
    }

    /**
     * Returns null, so no default order property is given.
     */
    public String getDefaultOrderProperty() {
        return null;
    }

    public vdm.allomairie.metier.Edition load(java.lang.Integer primaryKey) throws net.sf.hibernate.HibernateException {
        return (vdm.allomairie.metier.Edition)load(getReferenceClass(), primaryKey);
    }

    public vdm.allomairie.metier.Edition load(java.lang.Integer primaryKey, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        return (vdm.allomairie.metier.Edition)load(getReferenceClass(), primaryKey, s);
    }

    /**
     * Loads in session s and initializes the result if it is still an uninitialized proxy, so its
     * fields are filled before return.
     */
    public vdm.allomairie.metier.Edition loadInitialize(java.lang.Integer primaryKey, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        vdm.allomairie.metier.Edition obj = load(primaryKey, s);
        if (!net.sf.hibernate.Hibernate.isInitialized(obj)) {
            net.sf.hibernate.Hibernate.initialize(obj);
        }
        return obj;
    }

    /**
     * Casts the identifier from the inherited save to Integer, which requires an Integer key in
     * the mapping.
     */
    public java.lang.Integer save(vdm.allomairie.metier.Edition edition) throws net.sf.hibernate.HibernateException {
        return (java.lang.Integer)super.save(edition);
    }

    public java.lang.Integer save(vdm.allomairie.metier.Edition edition, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        return (java.lang.Integer)super.save(edition, s);
    }

    public void saveOrUpdate(vdm.allomairie.metier.Edition edition) throws net.sf.hibernate.HibernateException {
        super.saveOrUpdate(edition);
    }

    public void saveOrUpdate(vdm.allomairie.metier.Edition edition, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.saveOrUpdate(edition, s);
    }

    public void update(vdm.allomairie.metier.Edition edition) throws net.sf.hibernate.HibernateException {
        super.update(edition);
    }

    public void update(vdm.allomairie.metier.Edition edition, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.update(edition, s);
    }

    /**
     * Loads the entity by id, then deletes that loaded instance; an exception from the load means
     * no delete happens.
     */
    public void delete(java.lang.Integer id) throws net.sf.hibernate.HibernateException {
        super.delete(load(id));
    }

    /**
     * The load and the delete both go through session s.
     */
    public void delete(java.lang.Integer id, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.delete(load(id, s), s);
    }

    public void delete(vdm.allomairie.metier.Edition edition) throws net.sf.hibernate.HibernateException {
        super.delete(edition);
    }

    public void delete(vdm.allomairie.metier.Edition edition, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.delete(edition, s);
    }

    public void refresh(vdm.allomairie.metier.Edition edition, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.refresh(edition, s);
    }

}
