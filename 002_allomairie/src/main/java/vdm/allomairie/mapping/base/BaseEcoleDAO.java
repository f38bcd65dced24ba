/*
 * Gives typed persistence operations for vdm.allomairie.metier.Ecole, keyed by the composite
 * EcolePK, by forwarding each call to the generic methods inherited from _RootDAO. The class from
 * getReferenceClass tells the inherited loads which mapping to use, and results are cast back to
 * Ecole or EcolePK. Nearly every operation is offered with and without an explicit Hibernate
 * Session. A single EcoleDAO is created on first use and shared through a static field.
 */
package vdm.allomairie.mapping.base;

import vdm.allomairie.mapping.EcoleDAO;
import vdm.allomairie.mapping._RootDAO;

public abstract class BaseEcoleDAO extends _RootDAO {
    public static EcoleDAO instance;
    /**
     * Creates the EcoleDAO once, when the static field is null, and returns the same object on
     * each later call.
     */
    public static EcoleDAO getInstance() {
        if (instance == null) { instance = new EcoleDAO(); }
        return instance;
    }
    /**
     * Entity Class shared statically by all instances and set on the first lookup.
     */
    static java.lang.Class referenceClass;

    public BaseEcoleDAO() {

    }

    /**
     * Finds the Ecole class by name once and caches it; a missing class raises
     * NoClassDefFoundError.
     */
    public Class getReferenceClass() {
        if (referenceClass == null) {
            try { referenceClass = Class.forName("vdm.allomairie.metier.Ecole"); }
                catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
            }
        return referenceClass;
    }

    /**
     * Returns null; this DAO defines no default ordering property.
     */
    public String getDefaultOrderProperty() {
        return null;
    }

    public vdm.allomairie.metier.Ecole load(vdm.allomairie.metier.EcolePK primaryKey) throws net.sf.hibernate.HibernateException {
        return (vdm.allomairie.metier.Ecole)load(getReferenceClass(), primaryKey);
    }

    public vdm.allomairie.metier.Ecole load(vdm.allomairie.metier.EcolePK primaryKey, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        return (vdm.allomairie.metier.Ecole)load(getReferenceClass(), primaryKey, s);
    }

    /**
     * Loads through session s and initializes the result when it is still an uninitialized proxy,
     * so the caller gets a filled object.
     */
    public vdm.allomairie.metier.Ecole loadInitialize(vdm.allomairie.metier.EcolePK primaryKey, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        vdm.allomairie.metier.Ecole obj = load(primaryKey, s);
        if (!net.sf.hibernate.Hibernate.isInitialized(obj)) {
            net.sf.hibernate.Hibernate.initialize(obj);
        }
        return obj;
    }

    /**
     * The identifier from save is cast to the composite EcolePK, so the mapping's key must be of
     * that type.
     */
    public vdm.allomairie.metier.EcolePK save(vdm.allomairie.metier.Ecole ecole) throws net.sf.hibernate.HibernateException {
        return (vdm.allomairie.metier.EcolePK)super.save(ecole);
    }

    public vdm.allomairie.metier.EcolePK save(vdm.allomairie.metier.Ecole ecole, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        return (vdm.allomairie.metier.EcolePK)super.save(ecole, s);
    }

    public void saveOrUpdate(vdm.allomairie.metier.Ecole ecole) throws net.sf.hibernate.HibernateException {
        super.saveOrUpdate(ecole);
    }

    public void saveOrUpdate(vdm.allomairie.metier.Ecole ecole, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.saveOrUpdate(ecole, s);
    }

    public void update(vdm.allomairie.metier.Ecole ecole) throws net.sf.hibernate.HibernateException {
        super.update(ecole);
    }

    public void update(vdm.allomairie.metier.Ecole ecole, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.update(ecole, s);
    }

    /**
     * Loads the entity by composite key, then deletes that loaded object; an exception from the
     * load stops the call before any delete.
     */
    public void delete(vdm.allomairie.metier.EcolePK id) throws net.sf.hibernate.HibernateException {
        super.delete(load(id));
    }

    /**
     * Keeps both the load and the delete in session s.
     */
    public void delete(vdm.allomairie.metier.EcolePK id, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.delete(load(id, s), s);
    }

    public void delete(vdm.allomairie.metier.Ecole ecole) throws net.sf.hibernate.HibernateException {
        super.delete(ecole);
    }

    public void delete(vdm.allomairie.metier.Ecole ecole, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.delete(ecole, s);
    }

    public void refresh(vdm.allomairie.metier.Ecole ecole, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.refresh(ecole, s);
    }

}
