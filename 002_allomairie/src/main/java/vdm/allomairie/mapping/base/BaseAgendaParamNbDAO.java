package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.AgendaParamNbDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.AgendaParamNb;

/**
 * Typed base for the AgendaParamNb DAO. getInstance builds the AgendaParamNbDAO subclass, and
 * records are keyed by Integer.
 */
public abstract class BaseAgendaParamNbDAO extends _RootDAO {

  // Constructors

  public BaseAgendaParamNbDAO () {}
  
  // Static Methods

  public static AgendaParamNbDAO instance;

  /**
   * Return a singleton of the DAO
   */
  public static AgendaParamNbDAO getInstance () {
    // Instantiated on first use and then shared. The field is public, so replacing it changes what
    // every later call returns.
    if (null == instance) instance = new AgendaParamNbDAO();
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
				// Class.forName runs only until cachedClass is set. Each Base DAO keeps its own
				// static cachedClass, so this value belongs to AgendaParamNb alone.
				cls = Class.forName("vdm.allomairie.metier.AgendaParamNb");
			} catch (ClassNotFoundException e){
			       	// Rethrown as an unchecked Error, so callers declaring only HibernateException
			       	// are not forced to catch it. The message is carried over.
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
	 
  public AgendaParamNb load (java.lang.Integer key) 
    throws HibernateException 
  {
    return (AgendaParamNb) load(getReferenceClass(), key);
  }

	/**
	 * Load an object from the database using the supplied hibernate session.
	 */
	 
  public AgendaParamNb load (java.lang.Integer key, Session s) 
    throws HibernateException 
  {
    return (AgendaParamNb) load(getReferenceClass(), key, s);
  }

	/**
	 * Load an object from the database using the supplied hibernate session
	 * and initialize it.
	 */
	 
  public AgendaParamNb loadInitialize (java.lang.Integer key, Session s) 
    throws HibernateException 
  {
    AgendaParamNb obj = load(key, s);
    // The object is initialized only when load returned an uninitialized one. Doing it while s is
    // open lets callers use it once s is closed.
    if( !Hibernate.isInitialized(obj) ) {
    		Hibernate.initialize(obj);
    }
    return obj;
  }

	/** Persist a record to the database.
	 * The return value is the key of the new record.
	 */

  public java.lang.Integer save(AgendaParamNb agendaParamNb)
    throws HibernateException
  {
   	// The identifier from save is cast to Integer, matching the key type that load and delete
   	// accept.
   	return (java.lang.Integer) super.save(agendaParamNb);
  }

	/** Persist a record to the database.
	 * The return value is the key of the new record.
	 */

  public java.lang.Integer save(AgendaParamNb agendaParamNb, Session s)
    throws HibernateException
  {
   	return (java.lang.Integer) super.save(agendaParamNb, s);
  }

	/** Persist a record to the database.
	 * The following code will update the record if it already exists, otherwise
	 * a new one will be created.
	 */

  public void saveOrUpdate(AgendaParamNb agendaParamNb)
    throws HibernateException
  {
  	super.saveOrUpdate(agendaParamNb);
  }

	/** Persist a record to the database.
	 * The following code will update the record if it already exists, otherwise
	 * a new one will be created.
	 */

  public void saveOrUpdate(AgendaParamNb agendaParamNb, Session s)
    throws HibernateException
  {
  	super.saveOrUpdate(agendaParamNb, s);
  }

	/** Update a record that matches the supplied instance.
	 */
	 
  public void update(AgendaParamNb agendaParamNb)
    throws HibernateException
  {
  	super.update(agendaParamNb);
  }

	/** Update a record that matches the supplied instance.
	 */
	 
  public void update(AgendaParamNb agendaParamNb, Session s)
    throws HibernateException
  {
  	super.update(agendaParamNb, s);
  }

	/** delete the record with the supplied key.
	 */
	 
  public void delete(java.lang.Integer id)
    throws HibernateException
  {
  	// Loads the record for id, then deletes that object, so id must match a stored record.
  	super.delete( this.load(id) );
 	}

	/** delete the record with the supplied key.
	 */
	 
  public void delete(java.lang.Integer id, Session s)
    throws HibernateException
  {
  	// Using s for both the load and the delete keeps the deleted object inside the session that
  	// fetched it.
  	super.delete( load(id, s), s);
	}


	/** delete a record that matches the supplied instance.
	 */

  public void delete(AgendaParamNb agendaParamNb)
    throws HibernateException
  {
  	super.delete(agendaParamNb);
  }

	/** delete a record that matches the supplied instance.
	 */

  public void delete(AgendaParamNb agendaParamNb, Session s)
    throws HibernateException
  {
   	super.delete(agendaParamNb, s);
  }

	/** retrieve a record that matches the supplied instance.
	 */

  public void refresh(AgendaParamNb agendaParamNb, Session s)
    throws HibernateException
  {
  	// Reloads agendaParamNb from the database, overwriting values changed in memory.
  	super.refresh(agendaParamNb, s);
  }

	/**
	 * Return the default sort order string
	 */
	 
	public String getDefaultOrderProperty()
	{
			// Null: there is no default sort property for AgendaParamNb.
			return null;
	}
    
}
