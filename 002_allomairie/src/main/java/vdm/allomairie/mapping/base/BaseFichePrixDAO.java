package vdm.allomairie.mapping.base;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.metier.FichePrix;

/**
 * Works only on FichePrix instances. Every method takes the object, never a key, and there is no
 * shared instance accessor.
 */
public abstract class BaseFichePrixDAO extends vdm.allomairie.mapping._RootDAO
{
 // Constructors
 
 public BaseFichePrixDAO () {}
 
 // Return the persitent class for which this is the DAO (resolved on first use).
 
 public Class getReferenceClass () {
  // The resolved class is cached in a static field shared by all instances of this class.
  Class c = referenceClass;
  if (null == c) {
   try
   {
    c = Class.forName("vdm.allomairie.metier.FichePrix");
   }
   catch (java.lang.ClassNotFoundException e)
   {
    // Rethrown as an Error carrying only the message, so callers need not declare
    // ClassNotFoundException.
    throw new NoClassDefFoundError(e.getMessage());
   }
   referenceClass = c;
  }
  return c;
 }
 
 static Class referenceClass;

 // save the object

 /**
  * Save object or update object
  * @param fichePrix FichePrix
  */
 public void saveOrUpdate (FichePrix fichePrix) throws HibernateException {
  super.saveOrUpdate(fichePrix);
 }

 /**
  * Save object or update object within a transaction
  * @param fichePrix FichePrix
  * @param session Hibernate session
  */
 public void saveOrUpdate (FichePrix fichePrix, Session session) throws HibernateException {
  super.saveOrUpdate(fichePrix, session);
 }

 // update the object

 /**
  * Update object using standard update
  * @param fichePrix FichePrix
  */
 public void update (FichePrix fichePrix) throws HibernateException {
  super.update(fichePrix);
 }

 /**
  * Update object using standard update within a transaction
  * @param fichePrix FichePrix
  * @param session Hibernate session
  */
 public void update (FichePrix fichePrix, Session session) throws HibernateException {
  super.update(fichePrix, session);
  }

 // delete the object

 /**
  * Delete object
  * @param fichePrix FichePrix
  */
 public void delete (FichePrix fichePrix) throws HibernateException {
  super.delete(fichePrix);
 }

 /**
  * Delete object within a transaction
  * @param fichePrix FichePrix
  * @param session Hibernate session
  */
 public void delete (FichePrix fichePrix, Session session) throws HibernateException {
  // Delegates with the caller's session, keeping the delete inside that session's work.
  super.delete(fichePrix, session);
  }

 /**
  * Refresh the object
  * @param fichePrix FichePrix
  * @param session Hibernate session
  */
 public void refresh (FichePrix fichePrix, Session session) throws HibernateException {
  super.refresh(fichePrix, session);
 }
}
