package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.AgendaParamValeurUtilDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.AgendaParamValeurUtil;
import vdm.allomairie.metier.AgendaParamValeurUtilPK;

/**
 * Typed base for the AgendaParamValeurUtil DAO. getInstance builds the AgendaParamValeurUtilDAO
 * subclass, and records are keyed by the composite AgendaParamValeurUtilPK.
 */
public abstract class BaseAgendaParamValeurUtilDAO extends _RootDAO {

  // Constructors

  public BaseAgendaParamValeurUtilDAO () {}
  
  // Static Methods

  public static AgendaParamValeurUtilDAO instance;

  /**
   * Return a singleton of the DAO
   */
  public static AgendaParamValeurUtilDAO getInstance () {
    // Constructed on the first call only, then returned to every caller. Since the field is
    // public, assigning it changes what all later calls receive.
    if (null == instance) instance = new AgendaParamValeurUtilDAO();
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
				// Class.forName is called only while cachedClass is null. After that the cached
				// value is reused, and it is kept apart from the other Base DAOs' static fields.
				cls = Class.forName("vdm.allomairie.metier.AgendaParamValeurUtil");
			} catch (ClassNotFoundException e){
			       	// The checked exception is turned into an unchecked Error with the same
			       	// message, so it passes through methods declaring only HibernateException.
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
	 
  public AgendaParamValeurUtil load (AgendaParamValeurUtilPK originalKey) 
    throws HibernateException 
  {
    // Takes an AgendaParamValeurUtilPK composite key, the type returned by save and accepted by
    // delete.
    return (AgendaParamValeurUtil) load(getReferenceClass(), originalKey);
  }

	/**
	 * Load an object from the database using the supplied hibernate session.
	 */
	 
  public AgendaParamValeurUtil load (AgendaParamValeurUtilPK originalKey, Session s) 
    throws HibernateException 
  {
    return (AgendaParamValeurUtil) load(getReferenceClass(), originalKey, s);
  }

	/**
	 * Load an object from the database using the supplied hibernate session
	 * and initialize it.
	 */
	 
  public AgendaParamValeurUtil loadInitialize (AgendaParamValeurUtilPK originalKey, Session s) 
    throws HibernateException 
  {
    AgendaParamValeurUtil obj = load(originalKey, s);
    // Calls initialize only for an uninitialized result. Fetching before s closes keeps the
    // returned object readable afterwards.
    if( !Hibernate.isInitialized(obj) ) {
    		Hibernate.initialize(obj);
    }
    return obj;
  }

	/** Persist a record to the database.
	 * The return value is the key of the new record.
	 */

  public AgendaParamValeurUtilPK save(AgendaParamValeurUtil agendaParamValeurUtil)
    throws HibernateException
  {
   	// Holds only while AgendaParamValeurUtil is mapped with an AgendaParamValeurUtilPK identifier;
   	// otherwise this cast fails.
   	return (AgendaParamValeurUtilPK) super.save(agendaParamValeurUtil);
  }

	/** Persist a record to the database.
	 * The return value is the key of the new record.
	 */

  public AgendaParamValeurUtilPK save(AgendaParamValeurUtil agendaParamValeurUtil, Session s)
    throws HibernateException
  {
   	return (AgendaParamValeurUtilPK) super.save(agendaParamValeurUtil, s);
  }

	/** Persist a record to the database.
	 * The following code will update the record if it already exists, otherwise
	 * a new one will be created.
	 */

  public void saveOrUpdate(AgendaParamValeurUtil agendaParamValeurUtil)
    throws HibernateException
  {
  	super.saveOrUpdate(agendaParamValeurUtil);
  }

	/** Persist a record to the database.
	 * The following code will update the record if it already exists, otherwise
	 * a new one will be created.
	 */

  public void saveOrUpdate(AgendaParamValeurUtil agendaParamValeurUtil, Session s)
    throws HibernateException
  {
  	super.saveOrUpdate(agendaParamValeurUtil, s);
  }

	/** Update a record that matches the supplied instance.
	 */
	 
  public void update(AgendaParamValeurUtil agendaParamValeurUtil)
    throws HibernateException
  {
  	super.update(agendaParamValeurUtil);
  }

	/** Update a record that matches the supplied instance.
	 */
	 
  public void update(AgendaParamValeurUtil agendaParamValeurUtil, Session s)
    throws HibernateException
  {
  	super.update(agendaParamValeurUtil, s);
  }

	/** delete the record with the supplied key.
	 */
	 
  public void delete(AgendaParamValeurUtilPK id)
    throws HibernateException
  {
  	// The record is loaded by id and that instance is deleted, so the id must match a stored row.
  	super.delete( this.load(id) );
 	}

	/** delete the record with the supplied key.
	 */
	 
  public void delete(AgendaParamValeurUtilPK id, Session s)
    throws HibernateException
  {
  	// Load and delete share s, so the deleted instance is the one that session loaded.
  	super.delete( load(id, s), s);
	}


	/** delete a record that matches the supplied instance.
	 */

  public void delete(AgendaParamValeurUtil agendaParamValeurUtil)
    throws HibernateException
  {
  	super.delete(agendaParamValeurUtil);
  }

	/** delete a record that matches the supplied instance.
	 */

  public void delete(AgendaParamValeurUtil agendaParamValeurUtil, Session s)
    throws HibernateException
  {
   	super.delete(agendaParamValeurUtil, s);
  }

	/** retrieve a record that matches the supplied instance.
	 */

  public void refresh(AgendaParamValeurUtil agendaParamValeurUtil, Session s)
    throws HibernateException
  {
  	// Re-reads agendaParamValeurUtil from the database, replacing its in-memory field values.
  	super.refresh(agendaParamValeurUtil, s);
  }

	/**
	 * Return the default sort order string
	 */
	 
	public String getDefaultOrderProperty()
	{
			// Null: AgendaParamValeurUtil has no default sort property.
			return null;
	}
    
}
