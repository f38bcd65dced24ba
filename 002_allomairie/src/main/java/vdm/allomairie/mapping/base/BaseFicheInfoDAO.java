package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.metier.FicheInfo;

/**
 * Typed base DAO for FicheInfo with an Integer key, wrapping generic calls from _RootDAO.
 */
public abstract class BaseFicheInfoDAO extends vdm.allomairie.mapping._RootDAO
{
 // Constructors
 
 public BaseFicheInfoDAO () {}

 // Initialize instance of this class.
 
 public static vdm.allomairie.mapping.FicheInfoDAO instance;
 
 public static vdm.allomairie.mapping.FicheInfoDAO getInstance () {
  // Lazily creates the shared FicheInfoDAO. Later calls return the same object while the public
  // field stays set.
  if (null == instance) instance = new vdm.allomairie.mapping.FicheInfoDAO();
  return instance;
 }

 // Return the persitent class for which this is the DAO (resolved on first use).
 
 public Class getReferenceClass () {
  // The field is read once into a local, so the method returns the value it checked even if the
  // static field changes meanwhile.
  Class c = referenceClass;
  if (null == c) {
   try
   {
    c = Class.forName("vdm.allomairie.metier.FicheInfo");
   }
   catch (java.lang.ClassNotFoundException e)
   {
    // Turns the checked ClassNotFoundException into an unchecked Error that keeps only the
    // message.
    throw new NoClassDefFoundError(e.getMessage());
   }
   referenceClass = c;
  }
  return c;
 }
 
 static Class referenceClass;

 // Return the default order property name (if any).
 
 public String getDefaultOrderProperty () {
  // No default ordering property is given for FicheInfo.
  return null;
 }

 // load an instance of the given class from the given id

 /**
  * Load an object using standard load
  * @param id key to the object
  */
 public vdm.allomairie.metier.FicheInfo load (java.lang.Integer id) throws HibernateException {
  return (FicheInfo) load(getReferenceClass(), id);
 }

 /**
  * Load an object using standard load
  * @param id key to the object
  * @param session Hibernate session
  */
 public vdm.allomairie.metier.FicheInfo load (java.lang.Integer id, Session session) throws HibernateException {
  return (FicheInfo) load(getReferenceClass(), id, session);
  }

 /**
  * Load an object using initial load
  * @param id key to the object
  * @param session Hibernate session
  */
 public vdm.allomairie.metier.FicheInfo loadInitialize (java.lang.Integer id, Session session) throws HibernateException {
  FicheInfo obj = load(id, session);
  // Hibernate.initialize loads the real state behind a proxy. The check skips this for objects
  // that are already loaded.
  if (!Hibernate.isInitialized(obj)) {
    Hibernate.initialize(obj);
   }
  return obj;
  }

 // save the object

 /**
  * Save object using standard save
  * @param ficheInfo FicheInfo
  * @return java.lang.Integer
  */
 public java.lang.Integer save (FicheInfo ficheInfo) throws HibernateException {
  // The cast holds only if the identifier of FicheInfo is mapped as Integer.
  return (java.lang.Integer) super.save(ficheInfo);
  }

 /**
  * Save object using standard save within a transaction
  * @param ficheInfo FicheInfo
  * @param session Hibernate session
  * @return java.lang.Integer
  */
 public java.lang.Integer save (FicheInfo ficheInfo, Session session) throws HibernateException {
  return (java.lang.Integer) super.save(ficheInfo, session);
  }

 /**
  * Save object or update object
  * @param ficheInfo FicheInfo
  */
 public void saveOrUpdate (FicheInfo ficheInfo) throws HibernateException {
  super.saveOrUpdate(ficheInfo);
 }

 /**
  * Save object or update object within a transaction
  * @param ficheInfo FicheInfo
  * @param session Hibernate session
  */
 public void saveOrUpdate (FicheInfo ficheInfo, Session session) throws HibernateException {
  super.saveOrUpdate(ficheInfo, session);
 }

 // update the object

 /**
  * Update object using standard update
  * @param ficheInfo FicheInfo
  */
 public void update (FicheInfo ficheInfo) throws HibernateException {
  super.update(ficheInfo);
 }

 /**
  * Update object using standard update within a transaction
  * @param ficheInfo FicheInfo
  * @param session Hibernate session
  */
 public void update (FicheInfo ficheInfo, Session session) throws HibernateException {
  super.update(ficheInfo, session);
  }

 // delete the object

 /**
  * Delete object using standard delete
  * @param id key to the object
  */
 public void delete (java.lang.Integer id) throws HibernateException {
   // Loads first because the inherited delete needs the entity itself.
   super.delete(load(id));
 }

 /**
  * Delete object using standard delete within a transaction
  * @param id key to the object
  * @param session Hibernate session
  */
 public void delete (java.lang.Integer id, Session session) throws HibernateException {
   // The session passed in serves both the load and the delete.
   super.delete(load(id, session), session);
 }

 /**
  * Delete object
  * @param ficheInfo FicheInfo
  */
 public void delete (FicheInfo ficheInfo) throws HibernateException {
  super.delete(ficheInfo);
 }

 /**
  * Delete object within a transaction
  * @param ficheInfo FicheInfo
  * @param session Hibernate session
  */
 public void delete (FicheInfo ficheInfo, Session session) throws HibernateException {
  super.delete(ficheInfo, session);
  }

 /**
  * Refresh the object
  * @param ficheInfo FicheInfo
  * @param session Hibernate session
  */
 public void refresh (FicheInfo ficheInfo, Session session) throws HibernateException {
  super.refresh(ficheInfo, session);
 }
}
