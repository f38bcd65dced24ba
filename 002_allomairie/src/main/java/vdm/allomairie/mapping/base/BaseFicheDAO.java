package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.metier.Fiche;

/**
 * Typed base DAO for Fiche, keyed by an Integer. Its methods narrow generic calls inherited from
 * _RootDAO.
 */
public abstract class BaseFicheDAO extends vdm.allomairie.mapping._RootDAO
{
 // Constructors
 
 public BaseFicheDAO () {}

 // Initialize instance of this class.
 
 public static vdm.allomairie.mapping.FicheDAO instance;
 
 public static vdm.allomairie.mapping.FicheDAO getInstance () {
  // A single shared FicheDAO is built on the first call. The field is public and writable, so
  // clearing it makes the next call build another.
  if (null == instance) instance = new vdm.allomairie.mapping.FicheDAO();
  return instance;
 }

 // Return the persitent class for which this is the DAO (resolved on first use).
 
 public Class getReferenceClass () {
  // Because of the static cache, Class.forName runs only until one lookup succeeds.
  Class c = referenceClass;
  if (null == c) {
   try
   {
    c = Class.forName("vdm.allomairie.metier.Fiche");
   }
   catch (java.lang.ClassNotFoundException e)
   {
    // An Error needs no throws clause. The original exception is dropped and only its message
    // survives.
    throw new NoClassDefFoundError(e.getMessage());
   }
   referenceClass = c;
  }
  return c;
 }
 
 static Class referenceClass;

 // Return the default order property name (if any).
 
 public String getDefaultOrderProperty () {
  return null;
 }

 // load an instance of the given class from the given id

 /**
  * Load an object using standard load
  * @param id key to the object
  */
 public vdm.allomairie.metier.Fiche load (java.lang.Integer id) throws HibernateException {
  return (Fiche) load(getReferenceClass(), id);
 }

 /**
  * Load an object using standard load
  * @param id key to the object
  * @param session Hibernate session
  */
 public vdm.allomairie.metier.Fiche load (java.lang.Integer id, Session session) throws HibernateException {
  return (Fiche) load(getReferenceClass(), id, session);
  }

 /**
  * Load an object using initial load
  * @param id key to the object
  * @param session Hibernate session
  */
 public vdm.allomairie.metier.Fiche loadInitialize (java.lang.Integer id, Session session) throws HibernateException {
  Fiche obj = load(id, session);
  // Initializing here, while the session is open, lets the caller use the object after that
  // session ends.
  if (!Hibernate.isInitialized(obj)) {
    Hibernate.initialize(obj);
   }
  return obj;
  }

 // save the object

 /**
  * Save object using standard save
  * @param fiche Fiche
  * @return java.lang.Integer
  */
 public java.lang.Integer save (Fiche fiche) throws HibernateException {
  // The cast requires Fiche to be mapped with an Integer identifier; otherwise it throws
  // ClassCastException.
  return (java.lang.Integer) super.save(fiche);
  }

 /**
  * Save object using standard save within a transaction
  * @param fiche Fiche
  * @param session Hibernate session
  * @return java.lang.Integer
  */
 public java.lang.Integer save (Fiche fiche, Session session) throws HibernateException {
  return (java.lang.Integer) super.save(fiche, session);
  }

 /**
  * Save object or update object
  * @param fiche Fiche
  */
 public void saveOrUpdate (Fiche fiche) throws HibernateException {
  super.saveOrUpdate(fiche);
 }

 /**
  * Save object or update object within a transaction
  * @param fiche Fiche
  * @param session Hibernate session
  */
 public void saveOrUpdate (Fiche fiche, Session session) throws HibernateException {
  super.saveOrUpdate(fiche, session);
 }

 // update the object

 /**
  * Update object using standard update
  * @param fiche Fiche
  */
 public void update (Fiche fiche) throws HibernateException {
  super.update(fiche);
 }

 /**
  * Update object using standard update within a transaction
  * @param fiche Fiche
  * @param session Hibernate session
  */
 public void update (Fiche fiche, Session session) throws HibernateException {
  super.update(fiche, session);
  }

 // delete the object

 /**
  * Delete object using standard delete
  * @param id key to the object
  */
 public void delete (java.lang.Integer id) throws HibernateException {
   // The object is loaded by id because the inherited delete takes an entity, not a key.
   super.delete(load(id));
 }

 /**
  * Delete object using standard delete within a transaction
  * @param id key to the object
  * @param session Hibernate session
  */
 public void delete (java.lang.Integer id, Session session) throws HibernateException {
   // Load and delete share one session, so the deleted object belongs to the session that removes
   // it.
   super.delete(load(id, session), session);
 }

 /**
  * Delete object
  * @param fiche Fiche
  */
 public void delete (Fiche fiche) throws HibernateException {
  super.delete(fiche);
 }

 /**
  * Delete object within a transaction
  * @param fiche Fiche
  * @param session Hibernate session
  */
 public void delete (Fiche fiche, Session session) throws HibernateException {
  super.delete(fiche, session);
  }

 /**
  * Refresh the object
  * @param fiche Fiche
  * @param session Hibernate session
  */
 public void refresh (Fiche fiche, Session session) throws HibernateException {
  super.refresh(fiche, session);
 }
}
