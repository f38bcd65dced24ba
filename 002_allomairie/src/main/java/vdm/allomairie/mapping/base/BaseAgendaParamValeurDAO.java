package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.AgendaParamValeurDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.AgendaParamValeur;
import vdm.allomairie.metier.AgendaParamValeurPK;

/**
 * Typed base for the AgendaParamValeur DAO. getInstance builds the AgendaParamValeurDAO subclass,
 * and records are keyed by the composite AgendaParamValeurPK.
 */
public abstract class BaseAgendaParamValeurDAO extends _RootDAO {

  // Constructors

  public BaseAgendaParamValeurDAO () {}
  
  // Static Methods

  public static AgendaParamValeurDAO instance;

  /**
   * Return a singleton of the DAO
   */
  public static AgendaParamValeurDAO getInstance () {
    // Made on the first call and shared by all later calls. The public field can be overwritten,
    // and later calls then return the new value.
    if (null == instance) instance = new AgendaParamValeurDAO();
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
				// Resolved by name only until cachedClass holds a value. Each Base DAO has its own
				// static cachedClass, so this cache is tied to AgendaParamValeur alone.
				cls = Class.forName("vdm.allomairie.metier.AgendaParamValeur");
			} catch (ClassNotFoundException e){
			       	// Wrapped as an unchecked Error keeping only the message, so callers that
			       	// handle only HibernateException need no extra catch.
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
	 
  public AgendaParamValeur load (AgendaParamValeurPK originalKey) 
    throws HibernateException 
  {
    // The key is the composite AgendaParamValeurPK, the same type that save returns.
    return (AgendaParamValeur) load(getReferenceClass(), originalKey);
  }

	/**
	 * Load an object from the database using the supplied hibernate session.
	 */
	 
  public AgendaParamValeur load (AgendaParamValeurPK originalKey, Session s) 
    throws HibernateException 
  {
    return (AgendaParamValeur) load(getReferenceClass(), originalKey, s);
  }

	/**
	 * Load an object from the database using the supplied hibernate session
	 * and initialize it.
	 */
	 
  public AgendaParamValeur loadInitialize (AgendaParamValeurPK originalKey, Session s) 
    throws HibernateException 
  {
    AgendaParamValeur obj = load(originalKey, s);
    // Only an uninitialized result is fetched here. Doing so while s is still open lets the object
    // be used after s is closed.
    if( !Hibernate.isInitialized(obj) ) {
    		Hibernate.initialize(obj);
    }
    return obj;
  }

	/** Persist a record to the database.
	 * The return value is the key of the new record.
	 */

  public AgendaParamValeurPK save(AgendaParamValeur agendaParamValeur)
    throws HibernateException
  {
   	// The cast requires AgendaParamValeur's identifier to be mapped as AgendaParamValeurPK; any
   	// other identifier type fails here.
   	return (AgendaParamValeurPK) super.save(agendaParamValeur);
  }

	/** Persist a record to the database.
	 * The return value is the key of the new record.
	 */

  public AgendaParamValeurPK save(AgendaParamValeur agendaParamValeur, Session s)
    throws HibernateException
  {
   	return (AgendaParamValeurPK) super.save(agendaParamValeur, s);
  }

	/** Persist a record to the database.
	 * The following code will update the record if it already exists, otherwise
	 * a new one will be created.
	 */

  public void saveOrUpdate(AgendaParamValeur agendaParamValeur)
    throws HibernateException
  {
  	super.saveOrUpdate(agendaParamValeur);
  }

	/** Persist a record to the database.
	 * The following code will update the record if it already exists, otherwise
	 * a new one will be created.
	 */

  public void saveOrUpdate(AgendaParamValeur agendaParamValeur, Session s)
    throws HibernateException
  {
  	super.saveOrUpdate(agendaParamValeur, s);
  }

	/** Update a record that matches the supplied instance.
	 */
	 
  public void update(AgendaParamValeur agendaParamValeur)
    throws HibernateException
  {
  	super.update(agendaParamValeur);
  }

	/** Update a record that matches the supplied instance.
	 */
	 
  public void update(AgendaParamValeur agendaParamValeur, Session s)
    throws HibernateException
  {
  	super.update(agendaParamValeur, s);
  }

	/** delete the record with the supplied key.
	 */
	 
  public void delete(AgendaParamValeurPK id)
    throws HibernateException
  {
  	// Deleting by key first loads the record and then passes that object to delete, so a key with
  	// no stored row cannot be used.
  	super.delete( this.load(id) );
 	}

	/** delete the record with the supplied key.
	 */
	 
  public void delete(AgendaParamValeurPK id, Session s)
    throws HibernateException
  {
  	// Keeping both calls on s means the deleted object is the one loaded in that same session.
  	super.delete( load(id, s), s);
	}


	/** delete a record that matches the supplied instance.
	 */

  public void delete(AgendaParamValeur agendaParamValeur)
    throws HibernateException
  {
  	super.delete(agendaParamValeur);
  }

	/** delete a record that matches the supplied instance.
	 */

  public void delete(AgendaParamValeur agendaParamValeur, Session s)
    throws HibernateException
  {
   	super.delete(agendaParamValeur, s);
  }

	/** retrieve a record that matches the supplied instance.
	 */

  public void refresh(AgendaParamValeur agendaParamValeur, Session s)
    throws HibernateException
  {
  	// Copies the stored state over agendaParamValeur, losing any changes not yet saved.
  	super.refresh(agendaParamValeur, s);
  }

	/**
	 * Return the default sort order string
	 */
	 
	public String getDefaultOrderProperty()
	{
			// Null: this DAO defines no default sort property for AgendaParamValeur.
			return null;
	}
    
}
