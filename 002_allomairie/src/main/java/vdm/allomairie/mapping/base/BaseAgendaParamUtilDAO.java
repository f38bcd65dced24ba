package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.AgendaParamUtilDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.AgendaParamUtil;
import vdm.allomairie.metier.AgendaParamUtilPK;

/**
 * Typed base for the AgendaParamUtil DAO. getInstance builds the AgendaParamUtilDAO subclass, and
 * records are keyed by the composite AgendaParamUtilPK.
 */
public abstract class BaseAgendaParamUtilDAO extends _RootDAO {

  // Constructors

  public BaseAgendaParamUtilDAO () {}
  
  // Static Methods

  public static AgendaParamUtilDAO instance;

  /**
   * Return a singleton of the DAO
   */
  public static AgendaParamUtilDAO getInstance () {
    // Made on the first call and reused by every later call. Because the field is public,
    // assigning it replaces the object those calls return.
    if (null == instance) instance = new AgendaParamUtilDAO();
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
				// Looked up by name only once cachedClass is found null. This class's static
				// cachedClass is its own, separate from the other Base DAOs.
				cls = Class.forName("vdm.allomairie.metier.AgendaParamUtil");
			} catch (ClassNotFoundException e){
			       	// The checked ClassNotFoundException becomes an unchecked Error with the same
			       	// message, so methods declaring only HibernateException can let it pass.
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
	 
  public AgendaParamUtil load (AgendaParamUtilPK originalKey) 
    throws HibernateException 
  {
    // Takes the composite AgendaParamUtilPK as the key, not a single Integer.
    return (AgendaParamUtil) load(getReferenceClass(), originalKey);
  }

	/**
	 * Load an object from the database using the supplied hibernate session.
	 */
	 
  public AgendaParamUtil load (AgendaParamUtilPK originalKey, Session s) 
    throws HibernateException 
  {
    return (AgendaParamUtil) load(getReferenceClass(), originalKey, s);
  }

	/**
	 * Load an object from the database using the supplied hibernate session
	 * and initialize it.
	 */
	 
  public AgendaParamUtil loadInitialize (AgendaParamUtilPK originalKey, Session s) 
    throws HibernateException 
  {
    AgendaParamUtil obj = load(originalKey, s);
    // initialize is called only when load returned an uninitialized object. Fetching while s is
    // open keeps the object readable after s closes.
    if( !Hibernate.isInitialized(obj) ) {
    		Hibernate.initialize(obj);
    }
    return obj;
  }

	/** Persist a record to the database.
	 * The return value is the key of the new record.
	 */

  public AgendaParamUtilPK save(AgendaParamUtil agendaParamUtil)
    throws HibernateException
  {
   	// save's identifier is cast to AgendaParamUtilPK, so it matches the key type used by load and
   	// delete.
   	return (AgendaParamUtilPK) super.save(agendaParamUtil);
  }

	/** Persist a record to the database.
	 * The return value is the key of the new record.
	 */

  public AgendaParamUtilPK save(AgendaParamUtil agendaParamUtil, Session s)
    throws HibernateException
  {
   	return (AgendaParamUtilPK) super.save(agendaParamUtil, s);
  }

	/** Persist a record to the database.
	 * The following code will update the record if it already exists, otherwise
	 * a new one will be created.
	 */

  public void saveOrUpdate(AgendaParamUtil agendaParamUtil)
    throws HibernateException
  {
  	super.saveOrUpdate(agendaParamUtil);
  }

	/** Persist a record to the database.
	 * The following code will update the record if it already exists, otherwise
	 * a new one will be created.
	 */

  public void saveOrUpdate(AgendaParamUtil agendaParamUtil, Session s)
    throws HibernateException
  {
  	super.saveOrUpdate(agendaParamUtil, s);
  }

	/** Update a record that matches the supplied instance.
	 */
	 
  public void update(AgendaParamUtil agendaParamUtil)
    throws HibernateException
  {
  	super.update(agendaParamUtil);
  }

	/** Update a record that matches the supplied instance.
	 */
	 
  public void update(AgendaParamUtil agendaParamUtil, Session s)
    throws HibernateException
  {
  	super.update(agendaParamUtil, s);
  }

	/** delete the record with the supplied key.
	 */
	 
  public void delete(AgendaParamUtilPK id)
    throws HibernateException
  {
  	// The row is loaded by its composite key, then that object is deleted, so the key must name an
  	// existing record.
  	super.delete( this.load(id) );
 	}

	/** delete the record with the supplied key.
	 */
	 
  public void delete(AgendaParamUtilPK id, Session s)
    throws HibernateException
  {
  	// Both the load and the delete run on s, so the deleted object is the one that session holds.
  	super.delete( load(id, s), s);
	}


	/** delete a record that matches the supplied instance.
	 */

  public void delete(AgendaParamUtil agendaParamUtil)
    throws HibernateException
  {
  	super.delete(agendaParamUtil);
  }

	/** delete a record that matches the supplied instance.
	 */

  public void delete(AgendaParamUtil agendaParamUtil, Session s)
    throws HibernateException
  {
   	super.delete(agendaParamUtil, s);
  }

	/** retrieve a record that matches the supplied instance.
	 */

  public void refresh(AgendaParamUtil agendaParamUtil, Session s)
    throws HibernateException
  {
  	// Resets agendaParamUtil to the values stored in the database, dropping unsaved edits.
  	super.refresh(agendaParamUtil, s);
  }

	/**
	 * Return the default sort order string
	 */
	 
	public String getDefaultOrderProperty()
	{
			// Null: AgendaParamUtil has no default sort property here.
			return null;
	}
    
}
