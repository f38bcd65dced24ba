package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.metier.FicheQuestRep;
import vdm.allomairie.metier.FicheQuestRepPK;

/**
 * Typed base DAO for FicheQuestRep, keyed by the composite FicheQuestRepPK. Its methods narrow
 * generic calls inherited from _RootDAO.
 */
public abstract class BaseFicheQuestRepDAO extends vdm.allomairie.mapping._RootDAO
{
 // Constructors
 
 public BaseFicheQuestRepDAO () {}

 // Initialize instance of this class.
 
 public static vdm.allomairie.mapping.FicheQuestRepDAO instance;
 
 public static vdm.allomairie.mapping.FicheQuestRepDAO getInstance () {
  // One shared FicheQuestRepDAO is built on the first call. The field is public and not final, so
  // setting it to null makes the next call build a fresh one.
  if (null == instance) instance = new vdm.allomairie.mapping.FicheQuestRepDAO();
  return instance;
 }

 // Return the persitent class for which this is the DAO (resolved on first use).
 
 public Class getReferenceClass () {
  // The class is cached statically. Once a lookup succeeds, later calls skip Class.forName.
  Class c = referenceClass;
  if (null == c) {
   try
   {
    c = Class.forName("vdm.allomairie.metier.FicheQuestRep");
   }
   catch (java.lang.ClassNotFoundException e)
   {
    // A missing entity class surfaces as NoClassDefFoundError, which needs no throws clause; only
    // the message carries over.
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
 public vdm.allomairie.metier.FicheQuestRep load (FicheQuestRepPK id) throws HibernateException {
  return (FicheQuestRep) load(getReferenceClass(), id);
 }

 /**
  * Load an object using standard load
  * @param id key to the object
  * @param session Hibernate session
  */
 public vdm.allomairie.metier.FicheQuestRep load (FicheQuestRepPK id, Session session) throws HibernateException {
  return (FicheQuestRep) load(getReferenceClass(), id, session);
  }

 /**
  * Load an object using initial load
  * @param id key to the object
  * @param session Hibernate session
  */
 public vdm.allomairie.metier.FicheQuestRep loadInitialize (FicheQuestRepPK id, Session session) throws HibernateException {
  FicheQuestRep obj = load(id, session);
  // A proxy is filled now, while the session is open, so its fields can be read after the session
  // closes.
  if (!Hibernate.isInitialized(obj)) {
    Hibernate.initialize(obj);
   }
  return obj;
  }

 // save the object

 /**
  * Save object using standard save
  * @param ficheQuestRep FicheQuestRep
  * @return FicheQuestRepPK
  */
 public vdm.allomairie.metier.FicheQuestRepPK save (FicheQuestRep ficheQuestRep) throws HibernateException {
  // Requires the identifier of FicheQuestRep to be mapped as FicheQuestRepPK; otherwise the cast
  // throws ClassCastException.
  return (FicheQuestRepPK) super.save(ficheQuestRep);
  }

 /**
  * Save object using standard save within a transaction
  * @param ficheQuestRep FicheQuestRep
  * @param session Hibernate session
  * @return FicheQuestRepPK
  */
 public vdm.allomairie.metier.FicheQuestRepPK save (FicheQuestRep ficheQuestRep, Session session) throws HibernateException {
  return (FicheQuestRepPK) super.save(ficheQuestRep, session);
  }

 /**
  * Save object or update object
  * @param ficheQuestRep FicheQuestRep
  */
 public void saveOrUpdate (FicheQuestRep ficheQuestRep) throws HibernateException {
  super.saveOrUpdate(ficheQuestRep);
 }

 /**
  * Save object or update object within a transaction
  * @param ficheQuestRep FicheQuestRep
  * @param session Hibernate session
  */
 public void saveOrUpdate (FicheQuestRep ficheQuestRep, Session session) throws HibernateException {
  super.saveOrUpdate(ficheQuestRep, session);
 }

 // update the object

 /**
  * Update object using standard update
  * @param ficheQuestRep FicheQuestRep
  */
 public void update (FicheQuestRep ficheQuestRep) throws HibernateException {
  super.update(ficheQuestRep);
 }

 /**
  * Update object using standard update within a transaction
  * @param ficheQuestRep FicheQuestRep
  * @param session Hibernate session
  */
 public void update (FicheQuestRep ficheQuestRep, Session session) throws HibernateException {
  super.update(ficheQuestRep, session);
  }

 // delete the object

 /**
  * Delete object using standard delete
  * @param id key to the object
  */
 public void delete (FicheQuestRepPK id) throws HibernateException {
   // The inherited delete takes an entity, so it is loaded by its composite key first.
   super.delete(load(id));
 }

 /**
  * Delete object using standard delete within a transaction
  * @param id key to the object
  * @param session Hibernate session
  */
 public void delete (FicheQuestRepPK id, Session session) throws HibernateException {
   // Load and delete run in the caller's session, so the deleted object is one that session holds.
   super.delete(load(id, session), session);
 }

 /**
  * Delete object
  * @param ficheQuestRep FicheQuestRep
  */
 public void delete (FicheQuestRep ficheQuestRep) throws HibernateException {
  super.delete(ficheQuestRep);
 }

 /**
  * Delete object within a transaction
  * @param ficheQuestRep FicheQuestRep
  * @param session Hibernate session
  */
 public void delete (FicheQuestRep ficheQuestRep, Session session) throws HibernateException {
  super.delete(ficheQuestRep, session);
  }

 /**
  * Refresh the object
  * @param ficheQuestRep FicheQuestRep
  * @param session Hibernate session
  */
 public void refresh (FicheQuestRep ficheQuestRep, Session session) throws HibernateException {
  super.refresh(ficheQuestRep, session);
 }
}
