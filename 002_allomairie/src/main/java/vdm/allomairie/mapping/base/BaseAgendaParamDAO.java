package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.AgendaParamDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.AgendaParam;

/**
 * Typed base for the AgendaParam DAO. getInstance builds the AgendaParamDAO subclass, and records
 * are keyed by Integer.
 */
public abstract class BaseAgendaParamDAO extends _RootDAO {

  // Constructors

  public BaseAgendaParamDAO () {}
  
  // Static Methods

  public static AgendaParamDAO instance;

  /**
   * Return a singleton of the DAO
   */
  public static AgendaParamDAO getInstance () {
    // Built lazily on the first call, then the same object is returned. The public field can be
    // reassigned, and later calls return whatever it holds.
    if (null == instance) instance = new AgendaParamDAO();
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
				// The name lookup runs only while cachedClass is still null. The result then stays
				// in this class's own static field.
				cls = Class.forName("vdm.allomairie.metier.AgendaParam");
			} catch (ClassNotFoundException e){
			       	// Turns the checked exception into an Error, so it passes through methods
			       	// declaring only HibernateException. The message is kept, the exception object
			       	// is not.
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
	 
  public AgendaParam load (java.lang.Integer key) 
    throws HibernateException 
  {
    return (AgendaParam) load(getReferenceClass(), key);
  }

	/**
	 * Load an object from the database using the supplied hibernate session.
	 */
	 
  public AgendaParam load (java.lang.Integer key, Session s) 
    throws HibernateException 
  {
    return (AgendaParam) load(getReferenceClass(), key, s);
  }

	/**
	 * Load an object from the database using the supplied hibernate session
	 * and initialize it.
	 */
	 
  public AgendaParam loadInitialize (java.lang.Integer key, Session s) 
    throws HibernateException 
  {
    AgendaParam obj = load(key, s);
    // Skips initialize when load already gave a loaded object. Otherwise it fetches now, while s
    // is open, so fields can be read after s closes.
    if( !Hibernate.isInitialized(obj) ) {
    		Hibernate.initialize(obj);
    }
    return obj;
  }

	/** Persist a record to the database.
	 * The return value is the key of the new record.
	 */

  public java.lang.Integer save(AgendaParam agendaParam)
    throws HibernateException
  {
   	// Valid only while AgendaParam's identifier is mapped as Integer; any other type makes this
   	// cast fail.
   	return (java.lang.Integer) super.save(agendaParam);
  }

	/** Persist a record to the database.
	 * The return value is the key of the new record.
	 */

  public java.lang.Integer save(AgendaParam agendaParam, Session s)
    throws HibernateException
  {
   	return (java.lang.Integer) super.save(agendaParam, s);
  }

	/** Persist a record to the database.
	 * The following code will update the record if it already exists, otherwise
	 * a new one will be created.
	 */

  public void saveOrUpdate(AgendaParam agendaParam)
    throws HibernateException
  {
  	super.saveOrUpdate(agendaParam);
  }

	/** Persist a record to the database.
	 * The following code will update the record if it already exists, otherwise
	 * a new one will be created.
	 */

  public void saveOrUpdate(AgendaParam agendaParam, Session s)
    throws HibernateException
  {
  	super.saveOrUpdate(agendaParam, s);
  }

	/** Update a record that matches the supplied instance.
	 */
	 
  public void update(AgendaParam agendaParam)
    throws HibernateException
  {
  	super.update(agendaParam);
  }

	/** Update a record that matches the supplied instance.
	 */
	 
  public void update(AgendaParam agendaParam, Session s)
    throws HibernateException
  {
  	super.update(agendaParam, s);
  }

	/** delete the record with the supplied key.
	 */
	 
  public void delete(java.lang.Integer id)
    throws HibernateException
  {
  	// Two steps: load by id, then delete the loaded object. An id with no matching record cannot
  	// be deleted this way.
  	super.delete( this.load(id) );
 	}

	/** delete the record with the supplied key.
	 */
	 
  public void delete(java.lang.Integer id, Session s)
    throws HibernateException
  {
  	// Both steps use s, so the object handed to delete is the one that session loaded.
  	super.delete( load(id, s), s);
	}


	/** delete a record that matches the supplied instance.
	 */

  public void delete(AgendaParam agendaParam)
    throws HibernateException
  {
  	super.delete(agendaParam);
  }

	/** delete a record that matches the supplied instance.
	 */

  public void delete(AgendaParam agendaParam, Session s)
    throws HibernateException
  {
   	super.delete(agendaParam, s);
  }

	/** retrieve a record that matches the supplied instance.
	 */

  public void refresh(AgendaParam agendaParam, Session s)
    throws HibernateException
  {
  	// Discards unsaved changes on agendaParam by reloading its state from the database.
  	super.refresh(agendaParam, s);
  }

	/**
	 * Return the default sort order string
	 */
	 
	public String getDefaultOrderProperty()
	{
			// Null: this DAO gives no default sort property.
			return null;
	}
    
}
