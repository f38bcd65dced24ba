/*
 * Gives typed create, read, update and delete operations for vdm.allomairie.metier.Document with
 * Integer identifiers, forwarding each to the generic methods of _RootDAO. Loads pass the class
 * resolved by getReferenceClass, and save casts the returned identifier to Integer. Operations are
 * offered with and without a caller-supplied Hibernate Session, except refresh and loadInitialize,
 * which take only the session form. The DocumentDAO singleton is created lazily and shared through
 * a static field.
 */
package vdm.allomairie.mapping.base;

import vdm.allomairie.mapping.DocumentDAO;
import vdm.allomairie.mapping._RootDAO;

public abstract class BaseDocumentDAO extends _RootDAO {
    public static DocumentDAO instance;
    /**
     * Returns the shared DocumentDAO, instantiating it only when the static field is still null.
     */
    public static DocumentDAO getInstance() {
        if (instance == null) { instance = new DocumentDAO(); }
        return instance;
    }
    /**
     * Holds the resolved entity Class for every instance, set on the first getReferenceClass call.
     */
    static java.lang.Class referenceClass;

    public BaseDocumentDAO() {

    }

    /**
     * Resolves vdm.allomairie.metier.Document by name once; failure is raised as
     * NoClassDefFoundError rather than a checked exception.
     */
    public Class getReferenceClass() {
        if (referenceClass == null) {
            try { referenceClass = Class.forName("vdm.allomairie.metier.Document"); }
                catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
            }
        return referenceClass;
    }

    /**
     * Returns null; no default ordering property is given for documents.
     */
    public String getDefaultOrderProperty() {
        return null;
    }

    public vdm.allomairie.metier.Document load(java.lang.Integer primaryKey) throws net.sf.hibernate.HibernateException {
        return (vdm.allomairie.metier.Document)load(getReferenceClass(), primaryKey);
    }

    public vdm.allomairie.metier.Document load(java.lang.Integer primaryKey, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        return (vdm.allomairie.metier.Document)load(getReferenceClass(), primaryKey, s);
    }

    /**
     * Uses load with session s and, if the object is an uninitialized proxy, initializes it right
     * away, so its data is available after the call.
     */
    public vdm.allomairie.metier.Document loadInitialize(java.lang.Integer primaryKey, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        vdm.allomairie.metier.Document obj = load(primaryKey, s);
        if (!net.sf.hibernate.Hibernate.isInitialized(obj)) {
            net.sf.hibernate.Hibernate.initialize(obj);
        }
        return obj;
    }

    /**
     * Casts the generated identifier to Integer, which holds only while the mapping uses an
     * Integer key.
     */
    public java.lang.Integer save(vdm.allomairie.metier.Document document) throws net.sf.hibernate.HibernateException {
        return (java.lang.Integer)super.save(document);
    }

    public java.lang.Integer save(vdm.allomairie.metier.Document document, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        return (java.lang.Integer)super.save(document, s);
    }

    public void saveOrUpdate(vdm.allomairie.metier.Document document) throws net.sf.hibernate.HibernateException {
        super.saveOrUpdate(document);
    }

    public void saveOrUpdate(vdm.allomairie.metier.Document document, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.saveOrUpdate(document, s);
    }

    public void update(vdm.allomairie.metier.Document document) throws net.sf.hibernate.HibernateException {
        super.update(document);
    }

    public void update(vdm.allomairie.metier.Document document, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.update(document, s);
    }

    /**
     * Fetches the entity by id first and then deletes that instance; an exception from the load
     * means nothing is deleted.
     */
    public void delete(java.lang.Integer id) throws net.sf.hibernate.HibernateException {
        super.delete(load(id));
    }

    /**
     * Both steps go through the same session s.
     */
    public void delete(java.lang.Integer id, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.delete(load(id, s), s);
    }

    public void delete(vdm.allomairie.metier.Document document) throws net.sf.hibernate.HibernateException {
        super.delete(document);
    }

    public void delete(vdm.allomairie.metier.Document document, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.delete(document, s);
    }

    public void refresh(vdm.allomairie.metier.Document document, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.refresh(document, s);
    }

}
