package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.AgendaLienDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.AgendaLien;

/**
 * Typed base for the AgendaLien DAO. getInstance builds the AgendaLienDAO subclass, and records
 * are keyed by Integer.
 */
public abstract class BaseAgendaLienDAO extends _RootDAO {

  // Constructors

  public BaseAgendaLienDAO () {}
  
  // Static Methods

  public static AgendaLienDAO instance;

  /**
   * Return a singleton of the DAO
   */
  public static AgendaLienDAO getInstance () {
    // Created on the first call and reused afterwards. The field is public, so whatever is
    // assigned to it is what later calls return.
    if (null == instance) instance = new AgendaLienDAO();
    return instance;
  }

	// ---------------------- Class Cache ---------------------

	/**
	 * The Class stored in the cache
	 */
	static Class cachedClass;
	
	/**
	 * Retrieve the Class for this DAO.
	 */
	public Class getReferenceClass () {
		Class cls = cachedClass;
		if (null == cls) {
			try {
				// Looked up by name only while cachedClass is null. Each Base DAO declares its own
				// static cachedClass, so their caches never mix.
				cls = Class.forName("vdm.allomairie.metier.AgendaLien");
			} catch (ClassNotFoundException e){
			       	// NoClassDefFoundError is unchecked, so callers that declare only
			       	// HibernateException need not catch it. Only the message carries over.
			       	throw new NoClassDefFoundError(e.getMessage());
			}
			cachedClass = cls;
		}
		return cls;
	}

  // Default Query Methods

	/**
	 * Load an object from the database.
	 * If you prefer this object to be loaded in a different Hibernate Session
	 * make sure you evict it from the calling session.
	 */
	 
  public AgendaLien load (java.lang.Integer key) 
    throws HibernateException 
  {
    return (AgendaLien) load(getReferenceClass(), key);
  }

	/**
	 * Load an object from the database using the supplied hibernate session.
	 */
	 
  public AgendaLien load (java.lang.Integer key, Session s) 
    throws HibernateException 
  {
    return (AgendaLien) load(getReferenceClass(), key, s);
  }

	/**
	 * Load an object from the database using the supplied hibernate session
	 * and initialize it.
	 */
	 
  public AgendaLien loadInitialize (java.lang.Integer key, Session s) 
    throws HibernateException 
  {
    AgendaLien obj = load(key, s);
    // The check skips the fetch when load already returned a loaded object. Initializing while s
    // is open keeps the result usable after s closes.
    if( !Hibernate.isInitialized(obj) ) {
    		Hibernate.initialize(obj);
    }
    return obj;
  }

	/** Persist a record to the database.
	 * The return value is the key of the new record.
	 */

  public java.lang.Integer save(AgendaLien agendaLien)
    throws HibernateException
  {
   	// The cast holds only while AgendaLien is mapped with an Integer identifier.
   	return (java.lang.Integer) super.save(agendaLien);
  }

	/** Persist a record to the database.
	 * The return value is the key of the new record.
	 */

  public java.lang.Integer save(AgendaLien agendaLien, Session s)
    throws HibernateException
  {
   	return (java.lang.Integer) super.save(agendaLien, s);
  }

	/** Persist a record to the database.
	 * The following code will update the record if it already exists, otherwise
	 * a new one will be created.
	 */

  public void saveOrUpdate(AgendaLien agendaLien)
    throws HibernateException
  {
  	super.saveOrUpdate(agendaLien);
  }

	/** Persist a record to the database.
	 * The following code will update the record if it already exists, otherwise
	 * a new one will be created.
	 */

  public void saveOrUpdate(AgendaLien agendaLien, Session s)
    throws HibernateException
  {
  	super.saveOrUpdate(agendaLien, s);
  }

	/** Update a record that matches the supplied instance.
	 */
	 
  public void update(AgendaLien agendaLien)
    throws HibernateException
  {
  	super.update(agendaLien);
  }

	/** Update a record that matches the supplied instance.
	 */
	 
  public void update(AgendaLien agendaLien, Session s)
    throws HibernateException
  {
  	super.update(agendaLien, s);
  }

	/** delete the record with the supplied key.
	 */
	 
  public void delete(java.lang.Integer id)
    throws HibernateException
  {
  	// The record is loaded by key first and that object is deleted, so the key must name an
  	// existing record.
  	super.delete( this.load(id) );
 	}

	/** delete the record with the supplied key.
	 */
	 
  public void delete(java.lang.Integer id, Session s)
    throws HibernateException
  {
  	// Load and delete both run on s, so the deleted object belongs to the session that loaded it.
  	super.delete( load(id, s), s);
	}


	/** delete a record that matches the supplied instance.
	 */

  public void delete(AgendaLien agendaLien)
    throws HibernateException
  {
  	super.delete(agendaLien);
  }

	/** delete a record that matches the supplied instance.
	 */

  public void delete(AgendaLien agendaLien, Session s)
    throws HibernateException
  {
   	super.delete(agendaLien, s);
  }

	/** retrieve a record that matches the supplied instance.
	 */

  public void refresh(AgendaLien agendaLien, Session s)
    throws HibernateException
  {
  	// Overwrites the fields of agendaLien with the values currently stored in the database.
  	super.refresh(agendaLien, s);
  }

	/**
	 * Return the default sort order string
	 */
	 
	public String getDefaultOrderProperty()
	{
			// Null means this DAO names no property to sort AgendaLien records by.
			return null;
	}
    
}
