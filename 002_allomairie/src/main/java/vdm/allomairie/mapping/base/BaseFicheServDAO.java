package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.metier.FicheServ;
import vdm.allomairie.metier.FicheServPK;

/**
 * Typed base DAO for FicheServ, keyed by the composite FicheServPK, wrapping generic calls
 * inherited from _RootDAO.
 */
public abstract class BaseFicheServDAO extends vdm.allomairie.mapping._RootDAO
{
 // Constructors
 
 public BaseFicheServDAO () {}

 // Initialize instance of this class.
 
 public static vdm.allomairie.mapping.FicheServDAO instance;
 
 public static vdm.allomairie.mapping.FicheServDAO getInstance () {
  // Builds the shared FicheServDAO on first use. The same object is returned while the public
  // field stays non-null.
  if (null == instance) instance = new vdm.allomairie.mapping.FicheServDAO();
  return instance;
 }

 // Return the persitent class for which this is the DAO (resolved on first use).
 
 public Class getReferenceClass () {
  // The class is resolved by name once and kept in a static field for later calls.
  Class c = referenceClass;
  if (null == c) {
   try
   {
    c = Class.forName("vdm.allomairie.metier.FicheServ");
   }
   catch (java.lang.ClassNotFoundException e)
   {
    // A missing class becomes an Error that keeps only the message, so callers need not handle a
    // checked exception.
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
 public vdm.allomairie.metier.FicheServ load (FicheServPK id) throws HibernateException {
  return (FicheServ) load(getReferenceClass(), id);
 }

 /**
  * Load an object using standard load
  * @param id key to the object
  * @param session Hibernate session
  */
 public vdm.allomairie.metier.FicheServ load (FicheServPK id, Session session) throws HibernateException {
  return (FicheServ) load(getReferenceClass(), id, session);
  }

 /**
  * Load an object using initial load
  * @param id key to the object
  * @param session Hibernate session
  */
 public vdm.allomairie.metier.FicheServ loadInitialize (FicheServPK id, Session session) throws HibernateException {
  FicheServ obj = load(id, session);
  // Initializing now, inside the open session, lets the caller read the object after the session
  // closes.
  if (!Hibernate.isInitialized(obj)) {
    Hibernate.initialize(obj);
   }
  return obj;
  }

 // save the object

 /**
  * Save object using standard save
  * @param ficheServ FicheServ
  * @return FicheServPK
  */
 public vdm.allomairie.metier.FicheServPK save (FicheServ ficheServ) throws HibernateException {
  // The mapped identifier of FicheServ must be a FicheServPK for this cast to succeed.
  return (FicheServPK) super.save(ficheServ);
  }

 /**
  * Save object using standard save within a transaction
  * @param ficheServ FicheServ
  * @param session Hibernate session
  * @return FicheServPK
  */
 public vdm.allomairie.metier.FicheServPK save (FicheServ ficheServ, Session session) throws HibernateException {
  return (FicheServPK) super.save(ficheServ, session);
  }

 /**
  * Save object or update object
  * @param ficheServ FicheServ
  */
 public void saveOrUpdate (FicheServ ficheServ) throws HibernateException {
  super.saveOrUpdate(ficheServ);
 }

 /**
  * Save object or update object within a transaction
  * @param ficheServ FicheServ
  * @param session Hibernate session
  */
 public void saveOrUpdate (FicheServ ficheServ, Session session) throws HibernateException {
  super.saveOrUpdate(ficheServ, session);
 }

 // update the object

 /**
  * Update object using standard update
  * @param ficheServ FicheServ
  */
 public void update (FicheServ ficheServ) throws HibernateException {
  super.update(ficheServ);
 }

 /**
  * Update object using standard update within a transaction
  * @param ficheServ FicheServ
  * @param session Hibernate session
  */
 public void update (FicheServ ficheServ, Session session) throws HibernateException {
  super.update(ficheServ, session);
  }

 // delete the object

 /**
  * Delete object using standard delete
  * @param id key to the object
  */
 public void delete (FicheServPK id) throws HibernateException {
   // Loads by composite key first, since the inherited delete takes the entity.
   super.delete(load(id));
 }

 /**
  * Delete object using standard delete within a transaction
  * @param id key to the object
  * @param session Hibernate session
  */
 public void delete (FicheServPK id, Session session) throws HibernateException {
   // The caller's session is used for both steps, so the loaded object is deleted by the same
   // session.
   super.delete(load(id, session), session);
 }

 /**
  * Delete object
  * @param ficheServ FicheServ
  */
 public void delete (FicheServ ficheServ) throws HibernateException {
  super.delete(ficheServ);
 }

 /**
  * Delete object within a transaction
  * @param ficheServ FicheServ
  * @param session Hibernate session
  */
 public void delete (FicheServ ficheServ, Session session) throws HibernateException {
  super.delete(ficheServ, session);
  }

 /**
  * Refresh the object
  * @param ficheServ FicheServ
  * @param session Hibernate session
  */
 public void refresh (FicheServ ficheServ, Session session) throws HibernateException {
  super.refresh(ficheServ, session);
 }
}
