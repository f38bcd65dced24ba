package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.metier.FicheServEtat;

/**
 * Typed base DAO for FicheServEtat with an Integer key. Its methods narrow generic calls inherited
 * from _RootDAO.
 */
public abstract class BaseFicheServEtatDAO extends vdm.allomairie.mapping._RootDAO
{
 // Constructors
 
 public BaseFicheServEtatDAO () {}

 // Initialize instance of this class.
 
 public static vdm.allomairie.mapping.FicheServEtatDAO instance;
 
 public static vdm.allomairie.mapping.FicheServEtatDAO getInstance () {
  // A shared FicheServEtatDAO is built on the first call. The field is public and not final, so
  // setting it to null forces a new one next time.
  if (null == instance) instance = new vdm.allomairie.mapping.FicheServEtatDAO();
  return instance;
 }

 // Return the persitent class for which this is the DAO (resolved on first use).
 
 public Class getReferenceClass () {
  // The class is cached in a static field. After one successful lookup, Class.forName is not
  // called again.
  Class c = referenceClass;
  if (null == c) {
   try
   {
    c = Class.forName("vdm.allomairie.metier.FicheServEtat");
   }
   catch (java.lang.ClassNotFoundException e)
   {
    // Rethrown as NoClassDefFoundError, an unchecked Error, keeping only the message of the
    // original exception.
    throw new NoClassDefFoundError(e.getMessage());
   }
   referenceClass = c;
  }
  return c;
 }
 
 static Class referenceClass;

 // Return the default order property name (if any).
 
 public String getDefaultOrderProperty () {
  // Null: no default order property is named for FicheServEtat.
  return null;
 }

 // load an instance of the given class from the given id

 /**
  * Load an object using standard load
  * @param id key to the object
  */
 public vdm.allomairie.metier.FicheServEtat load (java.lang.Integer id) throws HibernateException {
  return (FicheServEtat) load(getReferenceClass(), id);
 }

 /**
  * Load an object using standard load
  * @param id key to the object
  * @param session Hibernate session
  */
 public vdm.allomairie.metier.FicheServEtat load (java.lang.Integer id, Session session) throws HibernateException {
  return (FicheServEtat) load(getReferenceClass(), id, session);
  }

 /**
  * Load an object using initial load
  * @param id key to the object
  * @param session Hibernate session
  */
 public vdm.allomairie.metier.FicheServEtat loadInitialize (java.lang.Integer id, Session session) throws HibernateException {
  FicheServEtat obj = load(id, session);
  // Loads a proxy's state while the session is open. The check avoids repeating the work on
  // objects already loaded.
  if (!Hibernate.isInitialized(obj)) {
    Hibernate.initialize(obj);
   }
  return obj;
  }

 // save the object

 /**
  * Save object using standard save
  * @param ficheServEtat FicheServEtat
  * @return java.lang.Integer
  */
 public java.lang.Integer save (FicheServEtat ficheServEtat) throws HibernateException {
  // Assumes an Integer identifier is mapped for FicheServEtat; any other type fails the cast.
  return (java.lang.Integer) super.save(ficheServEtat);
  }

 /**
  * Save object using standard save within a transaction
  * @param ficheServEtat FicheServEtat
  * @param session Hibernate session
  * @return java.lang.Integer
  */
 public java.lang.Integer save (FicheServEtat ficheServEtat, Session session) throws HibernateException {
  return (java.lang.Integer) super.save(ficheServEtat, session);
  }

 /**
  * Save object or update object
  * @param ficheServEtat FicheServEtat
  */
 public void saveOrUpdate (FicheServEtat ficheServEtat) throws HibernateException {
  super.saveOrUpdate(ficheServEtat);
 }

 /**
  * Save object or update object within a transaction
  * @param ficheServEtat FicheServEtat
  * @param session Hibernate session
  */
 public void saveOrUpdate (FicheServEtat ficheServEtat, Session session) throws HibernateException {
  super.saveOrUpdate(ficheServEtat, session);
 }

 // update the object

 /**
  * Update object using standard update
  * @param ficheServEtat FicheServEtat
  */
 public void update (FicheServEtat ficheServEtat) throws HibernateException {
  super.update(ficheServEtat);
 }

 /**
  * Update object using standard update within a transaction
  * @param ficheServEtat FicheServEtat
  * @param session Hibernate session
  */
 public void update (FicheServEtat ficheServEtat, Session session) throws HibernateException {
  super.update(ficheServEtat, session);
  }

 // delete the object

 /**
  * Delete object using standard delete
  * @param id key to the object
  */
 public void delete (java.lang.Integer id) throws HibernateException {
   // Loaded first because the inherited delete needs the object rather than its id.
   super.delete(load(id));
 }

 /**
  * Delete object using standard delete within a transaction
  * @param id key to the object
  * @param session Hibernate session
  */
 public void delete (java.lang.Integer id, Session session) throws HibernateException {
   // Both the load and the delete use the given session.
   super.delete(load(id, session), session);
 }

 /**
  * Delete object
  * @param ficheServEtat FicheServEtat
  */
 public void delete (FicheServEtat ficheServEtat) throws HibernateException {
  super.delete(ficheServEtat);
 }

 /**
  * Delete object within a transaction
  * @param ficheServEtat FicheServEtat
  * @param session Hibernate session
  */
 public void delete (FicheServEtat ficheServEtat, Session session) throws HibernateException {
  super.delete(ficheServEtat, session);
  }

 /**
  * Refresh the object
  * @param ficheServEtat FicheServEtat
  * @param session Hibernate session
  */
 public void refresh (FicheServEtat ficheServEtat, Session session) throws HibernateException {
  super.refresh(ficheServEtat, session);
 }
}
