package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.AgendaNonOuvreDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.AgendaNonOuvre;

/**
 * Typed base for the AgendaNonOuvre DAO. getInstance builds the AgendaNonOuvreDAO subclass, and an
 * AgendaNonOuvre instance serves as its own key.
 */
public abstract class BaseAgendaNonOuvreDAO extends _RootDAO {

  // Constructors

  public BaseAgendaNonOuvreDAO () {}
  
  // Static Methods

  public static AgendaNonOuvreDAO instance;

  /**
   * Return a singleton of the DAO
   */
  public static AgendaNonOuvreDAO getInstance () {
    // Created on the first call and reused afterwards. The field is public, so an assignment to it
    // changes what later calls return.
    if (null == instance) instance = new AgendaNonOuvreDAO();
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
				// Resolved by name only while cachedClass is null. This class's static cachedClass
				// is separate from the other Base DAOs' fields.
				cls = Class.forName("vdm.allomairie.metier.AgendaNonOuvre");
			} catch (ClassNotFoundException e){
			       	// The checked lookup failure becomes an unchecked Error, keeping only the
			       	// message.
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
	 
  public AgendaNonOuvre load (AgendaNonOuvre originalKey) 
    throws HibernateException 
  {
    // The key is an AgendaNonOuvre holding the identifier values, not an Integer.
    return (AgendaNonOuvre) load(getReferenceClass(), originalKey);
  }

	/**
	 * Load an object from the database using the supplied hibernate session.
	 */
	 
  public AgendaNonOuvre load (AgendaNonOuvre originalKey, Session s) 
    throws HibernateException 
  {
    return (AgendaNonOuvre) load(getReferenceClass(), originalKey, s);
  }

	/**
	 * Load an object from the database using the supplied hibernate session
	 * and initialize it.
	 */
	 
  public AgendaNonOuvre loadInitialize (AgendaNonOuvre originalKey, Session s) 
    throws HibernateException 
  {
    AgendaNonOuvre obj = load(originalKey, s);
    // Forces the fetch only when load returned an uninitialized object. This lets the result be
    // read after s is closed.
    if( !Hibernate.isInitialized(obj) ) {
    		Hibernate.initialize(obj);
    }
    return obj;
  }

	/** Persist a record to the database.
	 * The return value is the key of the new record.
	 */

  public AgendaNonOuvre save(AgendaNonOuvre agendaNonOuvre)
    throws HibernateException
  {
   	// The identifier returned by save is cast to AgendaNonOuvre, the same key type that load
   	// accepts.
   	return (AgendaNonOuvre) super.save(agendaNonOuvre);
  }

	/** Persist a record to the database.
	 * The return value is the key of the new record.
	 */

  public AgendaNonOuvre save(AgendaNonOuvre agendaNonOuvre, Session s)
    throws HibernateException
  {
   	return (AgendaNonOuvre) super.save(agendaNonOuvre, s);
  }

	/** Persist a record to the database.
	 * The following code will update the record if it already exists, otherwise
	 * a new one will be created.
	 */

  public void saveOrUpdate(AgendaNonOuvre agendaNonOuvre)
    throws HibernateException
  {
  	super.saveOrUpdate(agendaNonOuvre);
  }

	/** Persist a record to the database.
	 * The following code will update the record if it already exists, otherwise
	 * a new one will be created.
	 */

  public void saveOrUpdate(AgendaNonOuvre agendaNonOuvre, Session s)
    throws HibernateException
  {
  	super.saveOrUpdate(agendaNonOuvre, s);
  }

	/** Update a record that matches the supplied instance.
	 */
	 
  public void update(AgendaNonOuvre agendaNonOuvre)
    throws HibernateException
  {
  	super.update(agendaNonOuvre);
  }

	/** Update a record that matches the supplied instance.
	 */
	 
  public void update(AgendaNonOuvre agendaNonOuvre, Session s)
    throws HibernateException
  {
  	super.update(agendaNonOuvre, s);
  }

	/** delete a record that matches the supplied instance.
	 */

  public void delete(AgendaNonOuvre agendaNonOuvre)
    throws HibernateException
  {
  	super.delete(agendaNonOuvre);
  }

	/** delete a record that matches the supplied instance.
	 */

  public void delete(AgendaNonOuvre agendaNonOuvre, Session s)
    throws HibernateException
  {
   	// Deletion here always takes the entity itself, because its key type is the entity class.
   	super.delete(agendaNonOuvre, s);
  }

	/** retrieve a record that matches the supplied instance.
	 */

  public void refresh(AgendaNonOuvre agendaNonOuvre, Session s)
    throws HibernateException
  {
  	// Replaces the in-memory state of agendaNonOuvre with the stored row.
  	super.refresh(agendaNonOuvre, s);
  }

	/**
	 * Return the default sort order string
	 */
	 
	public String getDefaultOrderProperty()
	{
			// Null: no default sort property is given for AgendaNonOuvre.
			return null;
	}
    
}
