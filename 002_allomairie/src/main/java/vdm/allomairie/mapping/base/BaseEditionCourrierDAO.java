/*
 * Gives typed persistence operations for vdm.allomairie.metier.EditionCourrier, whose identifier
 * is the composite EditionCourrierPK, by delegating to the generic load, save, saveOrUpdate,
 * update, delete and refresh methods of _RootDAO. Loads pass the class resolved in
 * getReferenceClass, and inherited results are cast back to EditionCourrier or EditionCourrierPK.
 * Most operations come both with a caller-supplied Hibernate Session and without one. One
 * EditionCourrierDAO is created lazily and reused by all callers through a static field.
 */
package vdm.allomairie.mapping.base;

import vdm.allomairie.mapping.EditionCourrierDAO;
import vdm.allomairie.mapping._RootDAO;

public abstract class BaseEditionCourrierDAO extends _RootDAO {
    public static EditionCourrierDAO instance;
    /**
     * Instantiates EditionCourrierDAO on the first call and returns that object afterwards; since
     * instance is public, code that sets it directly changes what every later call returns.
     */
    public static EditionCourrierDAO getInstance() {
        if (instance == null) { instance = new EditionCourrierDAO(); }
        return instance;
    }
    /**
     * Caches the EditionCourrier Class statically after getReferenceClass first resolves it.
     */
    static java.lang.Class referenceClass;

    public BaseEditionCourrierDAO() {

    }

    /**
     * Runs Class.forName only while the cache is null; a ClassNotFoundException is rethrown as
     * NoClassDefFoundError, which needs no throws clause.
     */
    public Class getReferenceClass() {
        if (referenceClass == null) {
            try { referenceClass = Class.forName("vdm.allomairie.metier.EditionCourrier"); }
                catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
            }
        return referenceClass;
    }

    /**
     * Returns null, so no default order property is provided.
     */
    public String getDefaultOrderProperty() {
        return null;
    }

    public vdm.allomairie.metier.EditionCourrier load(vdm.allomairie.metier.EditionCourrierPK primaryKey) throws net.sf.hibernate.HibernateException {
        return (vdm.allomairie.metier.EditionCourrier)load(getReferenceClass(), primaryKey);
    }

    public vdm.allomairie.metier.EditionCourrier load(vdm.allomairie.metier.EditionCourrierPK primaryKey, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        return (vdm.allomairie.metier.EditionCourrier)load(getReferenceClass(), primaryKey, s);
    }

    /**
     * Loads in session s, then initializes the object if it is an uninitialized proxy, so its
     * state is available immediately.
     */
    public vdm.allomairie.metier.EditionCourrier loadInitialize(vdm.allomairie.metier.EditionCourrierPK primaryKey, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        vdm.allomairie.metier.EditionCourrier obj = load(primaryKey, s);
        if (!net.sf.hibernate.Hibernate.isInitialized(obj)) {
            net.sf.hibernate.Hibernate.initialize(obj);
        }
        return obj;
    }

    /**
     * Casts the saved identifier to EditionCourrierPK; the cast fails with ClassCastException if
     * the mapping produced any other key type.
     */
    public vdm.allomairie.metier.EditionCourrierPK save(vdm.allomairie.metier.EditionCourrier editionCourrier) throws net.sf.hibernate.HibernateException {
        return (vdm.allomairie.metier.EditionCourrierPK)super.save(editionCourrier);
    }

    public vdm.allomairie.metier.EditionCourrierPK save(vdm.allomairie.metier.EditionCourrier editionCourrier, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        return (vdm.allomairie.metier.EditionCourrierPK)super.save(editionCourrier, s);
    }

    public void saveOrUpdate(vdm.allomairie.metier.EditionCourrier editionCourrier) throws net.sf.hibernate.HibernateException {
        super.saveOrUpdate(editionCourrier);
    }

    public void saveOrUpdate(vdm.allomairie.metier.EditionCourrier editionCourrier, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.saveOrUpdate(editionCourrier, s);
    }

    public void update(vdm.allomairie.metier.EditionCourrier editionCourrier) throws net.sf.hibernate.HibernateException {
        super.update(editionCourrier);
    }

    public void update(vdm.allomairie.metier.EditionCourrier editionCourrier, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.update(editionCourrier, s);
    }

    /**
     * Deletes by composite key by loading the entity first and deleting the loaded instance; a
     * failing load leaves the row in place and propagates its exception.
     */
    public void delete(vdm.allomairie.metier.EditionCourrierPK id) throws net.sf.hibernate.HibernateException {
        super.delete(load(id));
    }

    /**
     * Runs the load and the delete through the caller's session s.
     */
    public void delete(vdm.allomairie.metier.EditionCourrierPK id, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.delete(load(id, s), s);
    }

    public void delete(vdm.allomairie.metier.EditionCourrier editionCourrier) throws net.sf.hibernate.HibernateException {
        super.delete(editionCourrier);
    }

    public void delete(vdm.allomairie.metier.EditionCourrier editionCourrier, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.delete(editionCourrier, s);
    }

    public void refresh(vdm.allomairie.metier.EditionCourrier editionCourrier, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.refresh(editionCourrier, s);
    }

}
