/*
 * Gives typed database access to MotifReponse records with Integer identifiers. getInstance gives
 * out a single MotifReponseDAO, created on first request. Each instance method hands its work to
 * the matching generic operation of _RootDAO, supplying the entity class from getReferenceClass
 * for loads and casting results back to MotifReponse or Integer. Two methods add a step:
 * loadInitialize forces the loaded object's data to be fetched, and delete by key resolves the key
 * to an object before deleting.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.MotifReponseDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.MotifReponse;

abstract public class BaseMotifReponseDAO extends _RootDAO {


    // Class attributes

    public static MotifReponseDAO instance;

    /**
     * Static cache of the entity class, common to all instances of this class and its subclasses.
     */
    static	Class	referenceClass;


    /**
     * The MotifReponseDAO is created only when the public field is null, so repeated calls return
     * the same object.
     */
    public static MotifReponseDAO getInstance () {
        if (null == instance) instance = new MotifReponseDAO ();
        return instance;
    }


    /**
     * Looks the class up by its fully qualified name on the first call, then returns the cached
     * value.
     */
    public Class getReferenceClass () {
        if (referenceClass == null) {
            try {
                referenceClass = Class.forName("vdm.allomairie.metier.MotifReponse");
            }
            catch (ClassNotFoundException e) {
                // Turns ClassNotFoundException into the unchecked NoClassDefFoundError, so the
                // throws clauses of the DAO methods stay limited to HibernateException.
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        return referenceClass;
    }


    public MotifReponse load(Integer key) throws HibernateException {
        // Without super, this dispatches to any subclass override of the two-argument load; the
        // result is cast to MotifReponse.
        return (MotifReponse) load (getReferenceClass(), key);
    }


    public MotifReponse load(Integer key, Session s) throws HibernateException {
        return (MotifReponse) load (getReferenceClass(), key, s);
    }


    /**
     * Calls Hibernate.initialize only when Hibernate.isInitialized is false for the loaded object.
     * Run it while s is open, because the data is read through that session.
     */
    public MotifReponse loadInitialize (Integer key, Session s) throws HibernateException {
        MotifReponse obj = load (key, s);
        if (!Hibernate.isInitialized (obj)) {
            Hibernate.initialize (obj);
        }
        return obj;
    }


    public Integer save(MotifReponse motifReponse) throws HibernateException {
        return (Integer) super.save (motifReponse);
    }


    public Integer save(MotifReponse motifReponse, Session s) throws HibernateException {
        // The identifier is cast to Integer, so a different identifier type from the mapping would
        // raise ClassCastException.
        return (Integer) super.save (motifReponse, s);
    }


    public void saveOrUpdate(MotifReponse motifReponse) throws HibernateException {
        super.saveOrUpdate (motifReponse);
    }


    public void saveOrUpdate(MotifReponse motifReponse, Session s) throws HibernateException {
        super.saveOrUpdate (motifReponse, s);
    }


    public void update(MotifReponse motifReponse) throws HibernateException {
        super.update (motifReponse);
    }


    public void update(MotifReponse motifReponse, Session s) throws HibernateException {
        super.update (motifReponse, s);
    }


    public void delete(Integer key) throws HibernateException {
        // The inherited delete needs an object, so the key is first loaded into one; no session is
        // given to either call.
        super.delete (load (key));
    }


    public void delete(Integer key, Session s) throws HibernateException {
        // Passing s to both calls keeps the load and the delete within one session.
        super.delete (load (key, s), s);
    }


    public void delete(MotifReponse motifReponse) throws HibernateException {
        super.delete (motifReponse);
    }


    public void delete(MotifReponse motifReponse, Session s) throws HibernateException {
        super.delete (motifReponse, s);
    }


    public void refresh(MotifReponse motifReponse, Session s) throws HibernateException {
        super.refresh (motifReponse, s);
    }

    /**
     * Always returns null; a subclass can override it to give a property name.
     */
    public String getDefaultOrderProperty () {
        return null;
    }

}
