/*
 * Gives typed persistence operations for vdm.allomairie.metier.DocumentType, identified by an
 * Integer, by delegating to the generic load, save, saveOrUpdate, update, delete and refresh of
 * _RootDAO. getReferenceClass supplies the mapped class to the inherited loads, and results are
 * cast back to DocumentType or Integer. Most operations take an optional Hibernate Session so
 * callers can group work in one session. A lazily created DocumentTypeDAO singleton is exposed
 * through getInstance.
 */
package vdm.allomairie.mapping.base;

import vdm.allomairie.mapping.DocumentTypeDAO;
import vdm.allomairie.mapping._RootDAO;

public abstract class BaseDocumentTypeDAO extends _RootDAO {
    public static DocumentTypeDAO instance;
    /**
     * On the first call stores a new DocumentTypeDAO in the static field and returns it; later
     * calls return the stored object, which any code may also overwrite since the field is public.
     */
    public static DocumentTypeDAO getInstance() {
        if (instance == null) { instance = new DocumentTypeDAO(); }
        return instance;
    }
    /**
     * Static cache for the DocumentType Class, filled the first time getReferenceClass runs.
     */
    static java.lang.Class referenceClass;

    public BaseDocumentTypeDAO() {

    }

    /**
     * Calls Class.forName only while the cache is empty; ClassNotFoundException is turned into
     * NoClassDefFoundError so the signature declares no checked exception.
     */
    public Class getReferenceClass() {
        if (referenceClass == null) {
            try { referenceClass = Class.forName("vdm.allomairie.metier.DocumentType"); }
                catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
            }
        return referenceClass;
    }

    /**
     * Returns null, so no default ordering property is defined here.
     */
    public String getDefaultOrderProperty() {
        return null;
    }

    public vdm.allomairie.metier.DocumentType load(java.lang.Integer primaryKey) throws net.sf.hibernate.HibernateException {
        return (vdm.allomairie.metier.DocumentType)load(getReferenceClass(), primaryKey);
    }

    public vdm.allomairie.metier.DocumentType load(java.lang.Integer primaryKey, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        return (vdm.allomairie.metier.DocumentType)load(getReferenceClass(), primaryKey, s);
    }

    /**
     * Loads in session s and then initializes the object if Hibernate returned it uninitialized,
     * so its fields can be read without further lazy loading.
     */
    public vdm.allomairie.metier.DocumentType loadInitialize(java.lang.Integer primaryKey, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        vdm.allomairie.metier.DocumentType obj = load(primaryKey, s);
        if (!net.sf.hibernate.Hibernate.isInitialized(obj)) {
            net.sf.hibernate.Hibernate.initialize(obj);
        }
        return obj;
    }

    /**
     * The identifier from the inherited save is cast to Integer; a differently typed key would
     * throw ClassCastException.
     */
    public java.lang.Integer save(vdm.allomairie.metier.DocumentType documentType) throws net.sf.hibernate.HibernateException {
        return (java.lang.Integer)super.save(documentType);
    }

    public java.lang.Integer save(vdm.allomairie.metier.DocumentType documentType, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        return (java.lang.Integer)super.save(documentType, s);
    }

    public void saveOrUpdate(vdm.allomairie.metier.DocumentType documentType) throws net.sf.hibernate.HibernateException {
        super.saveOrUpdate(documentType);
    }

    public void saveOrUpdate(vdm.allomairie.metier.DocumentType documentType, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.saveOrUpdate(documentType, s);
    }

    public void update(vdm.allomairie.metier.DocumentType documentType) throws net.sf.hibernate.HibernateException {
        super.update(documentType);
    }

    public void update(vdm.allomairie.metier.DocumentType documentType, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.update(documentType, s);
    }

    /**
     * Loads by id and then deletes the loaded instance; if the load throws, the delete never runs.
     */
    public void delete(java.lang.Integer id) throws net.sf.hibernate.HibernateException {
        super.delete(load(id));
    }

    /**
     * The load and the delete share session s.
     */
    public void delete(java.lang.Integer id, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.delete(load(id, s), s);
    }

    public void delete(vdm.allomairie.metier.DocumentType documentType) throws net.sf.hibernate.HibernateException {
        super.delete(documentType);
    }

    public void delete(vdm.allomairie.metier.DocumentType documentType, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.delete(documentType, s);
    }

    public void refresh(vdm.allomairie.metier.DocumentType documentType, net.sf.hibernate.Session s) throws net.sf.hibernate.HibernateException {
        super.refresh(documentType, s);
    }

}
