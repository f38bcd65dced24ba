/*
 * Gives typed database access to InterfaceStatut records, which have Integer identifiers. Each
 * method hands its work to the matching generic operation inherited from _RootDAO. Loads supply
 * the entity class from getReferenceClass, and results are cast back to InterfaceStatut or
 * Integer. Every operation comes with and without an explicit Hibernate Session, except refresh,
 * which always takes one.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.InterfaceStatut;

abstract public class BaseInterfaceStatutDAO extends _RootDAO {
    /**
     * Cached entity class, filled in on first use. Being static, it is shared by every instance of
     * this class and of its subclasses.
     */
    static	Class	referenceClass;
    
    /**
     * The lookup by name runs only while the cache is null, so in normal use it happens once and
     * later calls return the cached value.
     */
    public Class getReferenceClass () {
        if (referenceClass == null) {
            try {
                referenceClass = Class.forName("vdm.allomairie.metier.InterfaceStatut");
            }
            catch (ClassNotFoundException e) {
                // Rethrown as an Error, so a missing entity class reaches callers as an unchecked
                // NoClassDefFoundError rather than a checked exception they must declare.
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        return referenceClass;
    }

    public InterfaceStatut load(Integer id) throws HibernateException {
        // The explicit super call bypasses any subclass override of the two-argument load, and the
        // cast assumes the loaded object is an InterfaceStatut.
        return (InterfaceStatut) super.load(getReferenceClass(), id);
    }

    public InterfaceStatut load(Integer id, Session s) throws HibernateException {
        return (InterfaceStatut) super.load(getReferenceClass(), id, s);
    }

    public Integer save(InterfaceStatut interfaceStatut) throws HibernateException {
        // The identifier from the inherited save is cast to Integer, so a mapping that produced
        // another identifier type would fail here with ClassCastException.
        return (Integer) super.save(interfaceStatut);
    }

    public Integer save(InterfaceStatut interfaceStatut, Session s) throws HibernateException {
        return (Integer) super.save(interfaceStatut, s);
    }

    public void saveOrUpdate(InterfaceStatut interfaceStatut) throws HibernateException {
        super.saveOrUpdate(interfaceStatut);
    }

    public void saveOrUpdate(InterfaceStatut interfaceStatut, Session s) throws HibernateException {
        super.saveOrUpdate(interfaceStatut, s);
    }

    public void update(InterfaceStatut interfaceStatut) throws HibernateException {
        super.update(interfaceStatut);
    }

    public void update(InterfaceStatut interfaceStatut, Session s) throws HibernateException {
        super.update(interfaceStatut, s);
    }

    public void delete(InterfaceStatut interfaceStatut) throws HibernateException {
        super.delete(interfaceStatut);
    }

    public void delete(InterfaceStatut interfaceStatut, Session s) throws HibernateException {
        super.delete(interfaceStatut, s);
    }

    /**
     * Only the session-bound form exists, so callers must supply the Session in which the object
     * is to be refreshed.
     */
    public void refresh(InterfaceStatut interfaceStatut, Session s) throws HibernateException {
        super.refresh(interfaceStatut, s);
    }

}
