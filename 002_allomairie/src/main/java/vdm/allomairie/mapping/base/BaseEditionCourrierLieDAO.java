/*
 * Gives typed persistence operations for vdm.allomairie.metier.EditionCourrierLie, keyed by the
 * composite EditionCourrierLiePK, by forwarding load, save, saveOrUpdate, update, delete and
 * refresh to the generic methods inherited from _RootDAO. getReferenceClass supplies the mapped
 * class to the inherited loads, and results are cast back to the entity or its key type. Most
 * operations are offered both with an explicit Hibernate Session, so several calls can share one,
 * and without. A single EditionCourrierLieDAO, made on first request, is kept in a static field.
 */
package vdm.allomairie.mapping.base;

import vdm.allomairie.mapping.EditionCourrierLieDAO;
import vdm.allomairie.mapping._RootDAO;

public abstract class BaseEditionCourrierLieDAO extends _RootDAO {
    public static EditionCourrierLieDAO instance;
    /**
     * Returns the shared EditionCourrierLieDAO, creating it only when the static field is still
     * null; direct assignment to the public field replaces the shared object.
     */
    public static EditionCourrierLieDAO getInstance() {
        if (instance == null) { instance = new EditionCourrierLieDAO(); }
        return instance;
    }
    /**
     * Static, lazily filled cache of the EditionCourrierLie Class, used by every instance.
     */
    static java.lang.Class referenceClass;

    public BaseEditionCourrierLieDAO() {

    }

    /**
     * Resolves the entity class by name the first time and returns the cached value afterwards; a
     * missing class surfaces as NoClassDefFoundError, an unchecked Error.
     */
    public Class getReferenceClass() {
        if (referenceClass == null) {
            try { referenceClass = Class.forName("vdm.allomairie.metier.EditionCourrierLie"); }
                catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
            }
        return referenceClass;
    }

    /**
     * Returns null; no default ordering property is defined for this entity.
     */
    public String getDefaultOrderProperty() {
        return null;
    }

    public vdm.allomairie.metier.EditionCourrierLie load(vdm.allomairie.metier.EditionCourrierLiePK primaryKey) throws net.sf.hibernate.HibernateException {
        return (vdm.allomairie.metier.EditionCourrierLie)load(getReferenceClass(), primaryKey);
    }

    public vdm.allomairie.metier.EditionCourrierLie load(vdm.allomairie.metier.EditionCourrierLiePK primaryKey, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        return (vdm.allomairie.metier.EditionCourrierLie)load(getReferenceClass(), primaryKey, s);
    }

    /**
     * Loads through session s and, if the result is an uninitialized proxy, forces initialization
     * so the caller receives an object whose state is already read.
     */
    public vdm.allomairie.metier.EditionCourrierLie loadInitialize(vdm.allomairie.metier.EditionCourrierLiePK primaryKey, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        vdm.allomairie.metier.EditionCourrierLie obj = load(primaryKey, s);
        if (!net.sf.hibernate.Hibernate.isInitialized(obj)) {
            net.sf.hibernate.Hibernate.initialize(obj);
        }
        return obj;
    }

    /**
     * Casts the identifier returned by the inherited save to EditionCourrierLiePK, so the mapping
     * must use that composite key type or the cast throws.
     */
    public vdm.allomairie.metier.EditionCourrierLiePK save(vdm.allomairie.metier.EditionCourrierLie editionCourrierLie) throws net.sf.hibernate.HibernateException {
        return (vdm.allomairie.metier.EditionCourrierLiePK)super.save(editionCourrierLie);
    }

    public vdm.allomairie.metier.EditionCourrierLiePK save(vdm.allomairie.metier.EditionCourrierLie editionCourrierLie, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        return (vdm.allomairie.metier.EditionCourrierLiePK)super.save(editionCourrierLie, s);
    }

    public void saveOrUpdate(vdm.allomairie.metier.EditionCourrierLie editionCourrierLie) throws net.sf.hibernate.HibernateException {
        super.saveOrUpdate(editionCourrierLie);
    }

    public void saveOrUpdate(vdm.allomairie.metier.EditionCourrierLie editionCourrierLie, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.saveOrUpdate(editionCourrierLie, s);
    }

    public void update(vdm.allomairie.metier.EditionCourrierLie editionCourrierLie) throws net.sf.hibernate.HibernateException {
        super.update(editionCourrierLie);
    }

    public void update(vdm.allomairie.metier.EditionCourrierLie editionCourrierLie, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.update(editionCourrierLie, s);
    }

    /**
     * Loads the entity by composite key and then deletes the loaded instance; when the load
     * throws, nothing is deleted.
     */
    public void delete(vdm.allomairie.metier.EditionCourrierLiePK id) throws net.sf.hibernate.HibernateException {
        super.delete(load(id));
    }

    /**
     * Both the load and the delete use session s, so they run in the same session.
     */
    public void delete(vdm.allomairie.metier.EditionCourrierLiePK id, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.delete(load(id, s), s);
    }

    public void delete(vdm.allomairie.metier.EditionCourrierLie editionCourrierLie) throws net.sf.hibernate.HibernateException {
        super.delete(editionCourrierLie);
    }

    public void delete(vdm.allomairie.metier.EditionCourrierLie editionCourrierLie, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.delete(editionCourrierLie, s);
    }

    public void refresh(vdm.allomairie.metier.EditionCourrierLie editionCourrierLie, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.refresh(editionCourrierLie, s);
    }

}
