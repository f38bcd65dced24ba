package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.metier.FicheAppelant;
import vdm.allomairie.metier.FicheAppelantPK;

/**
 * Typed base DAO for FicheAppelant, keyed by the composite FicheAppelantPK. Each method narrows a
 * generic call inherited from _RootDAO.
 */
public abstract class BaseFicheAppelantDAO extends vdm.allomairie.mapping._RootDAO
{
 // Constructors
 
 public BaseFicheAppelantDAO () {}

 // Initialize instance of this class.
 
 public static vdm.allomairie.mapping.FicheAppelantDAO instance;
 
 public static vdm.allomairie.mapping.FicheAppelantDAO getInstance () {
  // Built on the first call and reused after that. The field is public and not final, so if it is
  // cleared the next call builds a new one.
  if (null == instance) instance = new vdm.allomairie.mapping.FicheAppelantDAO();
  return instance;
 }

 // Return the persitent class for which this is the DAO (resolved on first use).
 
 public Class getReferenceClass () {
  // The class is cached in a static field, so the lookup by name is skipped once it has succeeded.
  Class c = referenceClass;
  if (null == c) {
   try
   {
    c = Class.forName("vdm.allomairie.metier.FicheAppelant");
   }
   catch (java.lang.ClassNotFoundException e)
   {
    // Rethrown as an Error so callers need not declare a checked exception; only the message is
    // kept.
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
 public vdm.allomairie.metier.FicheAppelant load (FicheAppelantPK id) throws HibernateException {
  return (FicheAppelant) load(getReferenceClass(), id);
 }

 /**
  * Load an object using standard load
  * @param id key to the object
  * @param session Hibernate session
  */
 public vdm.allomairie.metier.FicheAppelant load (FicheAppelantPK id, Session session) throws HibernateException {
  return (FicheAppelant) load(getReferenceClass(), id, session);
  }

 /**
  * Load an object using initial load
  * @param id key to the object
  * @param session Hibernate session
  */
 public vdm.allomairie.metier.FicheAppelant loadInitialize (FicheAppelantPK id, Session session) throws HibernateException {
  FicheAppelant obj = load(id, session);
  // Fills a lazy proxy while the session is open, so the object can be read after the session
  // closes.
  if (!Hibernate.isInitialized(obj)) {
    Hibernate.initialize(obj);
   }
  return obj;
  }

 // save the object

 /**
  * Save object using standard save
  * @param ficheAppelant FicheAppelant
  * @return FicheAppelantPK
  */
 public vdm.allomairie.metier.FicheAppelantPK save (FicheAppelant ficheAppelant) throws HibernateException {
  // Assumes the identifier mapped for FicheAppelant is a FicheAppelantPK; any other id type throws
  // ClassCastException here.
  return (FicheAppelantPK) super.save(ficheAppelant);
  }

 /**
  * Save object using standard save within a transaction
  * @param ficheAppelant FicheAppelant
  * @param session Hibernate session
  * @return FicheAppelantPK
  */
 public vdm.allomairie.metier.FicheAppelantPK save (FicheAppelant ficheAppelant, Session session) throws HibernateException {
  return (FicheAppelantPK) super.save(ficheAppelant, session);
  }

 /**
  * Save object or update object
  * @param ficheAppelant FicheAppelant
  */
 public void saveOrUpdate (FicheAppelant ficheAppelant) throws HibernateException {
  super.saveOrUpdate(ficheAppelant);
 }

 /**
  * Save object or update object within a transaction
  * @param ficheAppelant FicheAppelant
  * @param session Hibernate session
  */
 public void saveOrUpdate (FicheAppelant ficheAppelant, Session session) throws HibernateException {
  super.saveOrUpdate(ficheAppelant, session);
 }

 // update the object

 /**
  * Update object using standard update
  * @param ficheAppelant FicheAppelant
  */
 public void update (FicheAppelant ficheAppelant) throws HibernateException {
  super.update(ficheAppelant);
 }

 /**
  * Update object using standard update within a transaction
  * @param ficheAppelant FicheAppelant
  * @param session Hibernate session
  */
 public void update (FicheAppelant ficheAppelant, Session session) throws HibernateException {
  super.update(ficheAppelant, session);
  }

 // delete the object

 /**
  * Delete object using standard delete
  * @param id key to the object
  */
 public void delete (FicheAppelantPK id) throws HibernateException {
   // The inherited delete takes an object, so the entity is loaded by key first.
   super.delete(load(id));
 }

 /**
  * Delete object using standard delete within a transaction
  * @param id key to the object
  * @param session Hibernate session
  */
 public void delete (FicheAppelantPK id, Session session) throws HibernateException {
   // Both calls use the same session, so the object deleted is the one that session loaded.
   super.delete(load(id, session), session);
 }

 /**
  * Delete object
  * @param ficheAppelant FicheAppelant
  */
 public void delete (FicheAppelant ficheAppelant) throws HibernateException {
  super.delete(ficheAppelant);
 }

 /**
  * Delete object within a transaction
  * @param ficheAppelant FicheAppelant
  * @param session Hibernate session
  */
 public void delete (FicheAppelant ficheAppelant, Session session) throws HibernateException {
  super.delete(ficheAppelant, session);
  }

 /**
  * Refresh the object
  * @param ficheAppelant FicheAppelant
  * @param session Hibernate session
  */
 public void refresh (FicheAppelant ficheAppelant, Session session) throws HibernateException {
  super.refresh(ficheAppelant, session);
 }
}
