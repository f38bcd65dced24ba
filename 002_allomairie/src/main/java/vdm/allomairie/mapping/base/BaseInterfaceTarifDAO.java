/*
 * Gives typed database access to InterfaceTarif records, which are keyed by the composite
 * InterfaceTarifPK rather than a single number. getInstance hands out one lazily created
 * InterfaceTarifDAO. Each instance method forwards to the generic operation inherited from
 * _RootDAO, supplying the entity class for loads and casting results back to InterfaceTarif or
 * InterfaceTarifPK. Each operation has a variant taking an explicit Session, and refresh exists
 * only in that form.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.InterfaceTarifDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.InterfaceTarif;
import vdm.allomairie.metier.InterfaceTarifPK;

abstract public class BaseInterfaceTarifDAO extends _RootDAO {

    // Class attributes
    
    public static InterfaceTarifDAO instance;
    
    /**
     * Static cache of the entity class, shared by all instances of this class and its subclasses.
     */
    static	Class	referenceClass;
    
    
    /**
     * The first call builds the InterfaceTarifDAO and later calls return that same object. Because
     * the field is public, setting it to null makes the next call build a fresh one.
     */
    public static InterfaceTarifDAO getInstance () {
        if (null == instance) instance = new InterfaceTarifDAO ();
        return instance;
    }
    
    /**
     * Resolved by name only while the cache is empty, then reused on every later call.
     */
    public Class getReferenceClass () {
        if (referenceClass == null) {
            try {
                referenceClass = Class.forName("vdm.allomairie.metier.InterfaceTarif");
            }
            catch (ClassNotFoundException e) {
                // A missing class becomes an unchecked NoClassDefFoundError, not a
                // HibernateException.
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        return referenceClass;
    }
    
    /**
     * Callers must build a full InterfaceTarifPK key object; a plain number cannot be passed.
     */
    public InterfaceTarif load(InterfaceTarifPK key) throws HibernateException {
        return (InterfaceTarif) super.load (getReferenceClass(), key);
    }
    
    public InterfaceTarif load(InterfaceTarifPK key, Session forSession) throws HibernateException {
        return (InterfaceTarif) super.load (getReferenceClass(), key, forSession);
    }
    
    public InterfaceTarifPK save(InterfaceTarif interfaceTarif) throws HibernateException {
        // The returned identifier is cast to InterfaceTarifPK, matching the composite key that
        // load expects.
        return (InterfaceTarifPK) super.save (interfaceTarif);
    }
    
    public InterfaceTarifPK save(InterfaceTarif interfaceTarif, Session forSession) throws HibernateException {
        return (InterfaceTarifPK) super.save (interfaceTarif, forSession);
    }
    
    public void saveOrUpdate(InterfaceTarif interfaceTarif) throws HibernateException {
        super.saveOrUpdate (interfaceTarif);
    }
    
    public void saveOrUpdate(InterfaceTarif interfaceTarif, Session forSession) throws HibernateException {
        super.saveOrUpdate (interfaceTarif, forSession);
    }
    
    public void update(InterfaceTarif interfaceTarif) throws HibernateException {
        super.update (interfaceTarif);
    }
    
    public void update(InterfaceTarif interfaceTarif, Session forSession) throws HibernateException {
        super.update (interfaceTarif, forSession);
    }
    
    /**
     * Unlike some sibling DAOs, there is no delete by key here, so callers must first hold the
     * InterfaceTarif object to remove it.
     */
    public void delete(InterfaceTarif interfaceTarif) throws HibernateException {
        super.delete (interfaceTarif);
    }
    
    
    public void delete(InterfaceTarif interfaceTarif, Session forSession) throws HibernateException {
        super.delete (interfaceTarif, forSession);
    }
    
    /**
     * Available only with an explicit Session, which must be the one to refresh the object in.
     */
    public void refresh(InterfaceTarif interfaceTarif, Session forSession) throws HibernateException {
        super.refresh (interfaceTarif, forSession);
    }
    
}
