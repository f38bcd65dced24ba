package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.metier.FicheRappel;

/**
 * Typed base DAO for FicheRappel with an Integer key. Each method narrows a generic call inherited
 * from _RootDAO.
 */
public abstract class BaseFicheRappelDAO extends vdm.allomairie.mapping._RootDAO
{
 // Constructors
 
 public BaseFicheRappelDAO () {}

 // Initialize instance of this class.
 
 public static vdm.allomairie.mapping.FicheRappelDAO instance;
 
 public static vdm.allomairie.mapping.FicheRappelDAO getInstance () {
  // Created once on demand and reused. Clearing the public field makes the next call create
  // another FicheRappelDAO.
  if (null == instance) instance = new vdm.allomairie.mapping.FicheRappelDAO();
  return instance;
 }

 // Return the persitent class for which this is the DAO (resolved on first use).
 
 public Class getReferenceClass () {
  // Reading the static field once into a local means the method returns the value it tested.
  Class c = referenceClass;
  if (null == c) {
   try
   {
    c = Class.forName("vdm.allomairie.metier.FicheRappel");
   }
   catch (java.lang.ClassNotFoundException e)
   {
    // Converts the checked exception to an Error so no throws clause is needed; the original
    // exception itself is not kept.
    throw new NoClassDefFoundError(e.getMessage());
   }
   referenceClass = c;
  }
  return c;
 }
 
 static Class referenceClass;

 // Return the default order property name (if any).
 
 public String getDefaultOrderProperty () {
  // Null: no default order property is named for FicheRappel.
  return null;
 }

 // load an instance of the given class from the given id

 /**
  * Load an object using standard load
  * @param id key to the object
  */
 public vdm.allomairie.metier.FicheRappel load (java.lang.Integer id) throws HibernateException {
  return (FicheRappel) load(getReferenceClass(), id);
 }

 /**
  * Load an object using standard load
  * @param id key to the object
  * @param session Hibernate session
  */
 public vdm.allomairie.metier.FicheRappel load (java.lang.Integer id, Session session) throws HibernateException {
  return (FicheRappel) load(getReferenceClass(), id, session);
  }

 /**
  * Load an object using initial load
  * @param id key to the object
  * @param session Hibernate session
  */
 public vdm.allomairie.metier.FicheRappel loadInitialize (java.lang.Integer id, Session session) throws HibernateException {
  FicheRappel obj = load(id, session);
  // Skips the work for objects already loaded; otherwise it forces the load while the session is
  // still open.
  if (!Hibernate.isInitialized(obj)) {
    Hibernate.initialize(obj);
   }
  return obj;
  }

 // save the object

 /**
  * Save object using standard save
  * @param ficheRappel FicheRappel
  * @return java.lang.Integer
  */
 public java.lang.Integer save (FicheRappel ficheRappel) throws HibernateException {
  // The cast assumes the identifier of FicheRappel is mapped as Integer; another type throws
  // ClassCastException.
  return (java.lang.Integer) super.save(ficheRappel);
  }

 /**
  * Save object using standard save within a transaction
  * @param ficheRappel FicheRappel
  * @param session Hibernate session
  * @return java.lang.Integer
  */
 public java.lang.Integer save (FicheRappel ficheRappel, Session session) throws HibernateException {
  return (java.lang.Integer) super.save(ficheRappel, session);
  }

 /**
  * Save object or update object
  * @param ficheRappel FicheRappel
  */
 public void saveOrUpdate (FicheRappel ficheRappel) throws HibernateException {
  super.saveOrUpdate(ficheRappel);
 }

 /**
  * Save object or update object within a transaction
  * @param ficheRappel FicheRappel
  * @param session Hibernate session
  */
 public void saveOrUpdate (FicheRappel ficheRappel, Session session) throws HibernateException {
  super.saveOrUpdate(ficheRappel, session);
 }

 // update the object

 /**
  * Update object using standard update
  * @param ficheRappel FicheRappel
  */
 public void update (FicheRappel ficheRappel) throws HibernateException {
  super.update(ficheRappel);
 }

 /**
  * Update object using standard update within a transaction
  * @param ficheRappel FicheRappel
  * @param session Hibernate session
  */
 public void update (FicheRappel ficheRappel, Session session) throws HibernateException {
  super.update(ficheRappel, session);
  }

 // delete the object

 /**
  * Delete object using standard delete
  * @param id key to the object
  */
 public void delete (java.lang.Integer id) throws HibernateException {
   // The row is fetched by id first because the inherited delete takes an object.
   super.delete(load(id));
 }

 /**
  * Delete object using standard delete within a transaction
  * @param id key to the object
  * @param session Hibernate session
  */
 public void delete (java.lang.Integer id, Session session) throws HibernateException {
   // One session serves both the load and the delete.
   super.delete(load(id, session), session);
 }

 /**
  * Delete object
  * @param ficheRappel FicheRappel
  */
 public void delete (FicheRappel ficheRappel) throws HibernateException {
  super.delete(ficheRappel);
 }

 /**
  * Delete object within a transaction
  * @param ficheRappel FicheRappel
  * @param session Hibernate session
  */
 public void delete (FicheRappel ficheRappel, Session session) throws HibernateException {
  super.delete(ficheRappel, session);
  }

 /**
  * Refresh the object
  * @param ficheRappel FicheRappel
  * @param session Hibernate session
  */
 public void refresh (FicheRappel ficheRappel, Session session) throws HibernateException {
  super.refresh(ficheRappel, session);
 }
}
