package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.UrgenceDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.Urgence;

/**
 * _RootDAO CRUD ( create/update/delete ) for Urgence.
 */
public abstract  class BaseUrgenceDAO extends _RootDAO
{

	/**
	 * Shared instance returned by getInstance(). The field is public, so assigning it directly
	 * changes what every later getInstance() call returns.
	 */
	public static UrgenceDAO instance;

    /**
     * Caches the reference to the class type
     */
	static Class cachedClass;

    /**
     * Return the shared UrgenceDAO, created on first call.
     */
    public static UrgenceDAO getInstance()
    {
        // The DAO is created on the first call only. Each later call returns that same object
        // until instance is reassigned.
        if (instance == null) {
            instance = new UrgenceDAO();
        }
        return instance;
    }

    /**
     * Return a reference to the type that this DAO services.  Used
     * in persistence mechanisms.
     */
    public Class getReferenceClass()
    {
        // The static cache is read once into a local, so the null check and the return use the
        // same value.
        Class c = cachedClass;
        if (c == null) {
            try {
                // The entity class is found by its name as a string. If Urgence is renamed or
                // moved, this literal must change with it.
                c = Class.forName("vdm.allomairie.metier.Urgence");
            }
            catch (ClassNotFoundException e) {
                // A missing entity class is rethrown as an Error, so callers get an unchecked
                // failure instead of a HibernateException.
                throw new NoClassDefFoundError(e.getMessage());
            }
            // Later calls skip the lookup. cachedClass is static, so every instance of this DAO
            // shares it.
            cachedClass = c;
        }

        return c;
    }

    /**
     * Cast the object as a Urgence
     */
    public Urgence load(Integer key)
        throws HibernateException
    {
        // The Integer key must match the identifier type mapped for Urgence, or the inherited load
        // cannot find the row.
        return (Urgence) load(getReferenceClass(), key);
    }


    /**
     * Cast the object as a Urgence
     */
    public Urgence load(Integer key, Session s)
        throws HibernateException
    {
        return (Urgence) load(getReferenceClass(), key, s);
    }

    /**
     * Cast the object as a Urgence
     */
    public Urgence loadInitialize(Integer key, Session s)
        throws HibernateException
    {
        // load may return an uninitialized proxy. Initializing it in the session s gives the
        // caller the object's state once s is closed.
        Urgence obj = load(key, s);
        if (!Hibernate.isInitialized(obj)) {
            Hibernate.initialize(obj);
        }

        return obj;
    }

    /**
     * Returns null: this DAO declares no default order property.
     */
    public String getDefaultOrderProperty()
    {
        return null;
    }

    
    
    /**
     * Persist the given transient instance, first assigning a generated identifier. 
     * (Or using the current value of the identifier property if the assigned generator is used.) 
     * @param urgence a transient instance containing new or updated state 
     * @return the class identifier 
     * @throws HibernateException
     */
    public java.lang.Integer save(Urgence urgence)
        throws HibernateException
    {
    	// The cast assumes the identifier produced for Urgence is an Integer. Any other id type
    	// raises ClassCastException here.
    	return (Integer) super.save(urgence);
    }

    /**
     * Persist the given transient instance, first assigning a generated identifier. 
     * (Or using the current value of the identifier property if the assigned generator is used.)
     * this operation cascades to associated instances; need to share session with other
     * @param urgence a transient instance containing new or updated state 
     * @param s the Session
     * @return the class identifier 
     * @throws HibernateException
     */
    public java.lang.Integer save(Urgence urgence, Session s)
        throws HibernateException
    {
        // Works in the caller's session s, with the same Integer assumption on the returned
        // identifier.
        return (Integer) super.save(urgence, s);
    }
    
    /**
     * Either save() or update() the given instance depending upon the value of its identifier property.
	 * By default the instance is always saved. This behaviour may be adjusted by specifying an unsaved-value attribute 
	 * of the identifier property mapping
     * 
     * @param urgence a transient instance containing new or updated state 
     * @throws HibernateException
     */
    public void saveOrUpdate(Urgence urgence)
        throws HibernateException
    {
        super.saveOrUpdate(urgence);
    }

	/**
	 * Either save() or update() the given instance depending upon the value of its identifier property.
	 * By default the instance is always saved. This behaviour may be adjusted by specifying an unsaved-value attribute 
	 * of the identifier property mapping
	 * @param urgence a transient instance containing new or updated state
	 * @param s the Session
     * @throws HibernateException
	 */
	public void saveOrUpdate(Urgence urgence, Session s)
		throws HibernateException
	{
	    super.saveOrUpdate(urgence, s);
	}

	/**
	 * Update the persistent state associated with the given identifier. 
	 * An exception is thrown if there is a persistent instance with the same identifier in the current session
	 * @param urgence a transient instance containing updated state 
     * @throws HibernateException
	 */
    public void update(Urgence urgence)
        throws HibernateException
    {
        super.update(urgence);
    }

	/**
	 * Update the persistent state associated with the given identifier. 
	 * An exception is thrown if there is a persistent instance with the same identifier in the current session
	 * @param urgence a transient instance containing updated state
	 * @param s the Session
     * @throws HibernateException
	 */
    public void update(Urgence urgence, Session s)
        throws HibernateException
    {
        super.update(urgence, s);
    }


    /**
     * Remove a persistent instance
     * setIdUrgence() to the id you wish to delete.
     *
     * @param idUrgence
     * @throws HibernateException
     */
    
    public void delete(java.lang.Integer idUrgence)
        throws HibernateException
    {
        // The instance is loaded first because the inherited delete takes an entity, not an id.
        super.delete(load(idUrgence));
    }

    /**
     * Remove a persistent instance
     * setIdUrgence() to the id you wish to delete.
     *
     * @param idUrgence
     * @throws HibernateException
     */
    
    public void delete(java.lang.Integer idUrgence, Session s)
        throws HibernateException
    {
        // The load and the delete run in the same session s, so that session deletes the instance
        // it loaded.
        super.delete(load(idUrgence, s), s);
    }

    /**
     * Delete a persistent Urgence instance
     *
     * @param urgence
     * @throws HibernateException
     */
    
    
    public void delete(Urgence urgence)
        throws HibernateException
    {
        super.delete(urgence);
    }

    /**
     * Delete a persistent Urgence instance
     *
     * @param urgence
     * @param s the Session
     * @throws HibernateException
     */
    
    public void delete(Urgence urgence, Session s)
        throws HibernateException
    {
        super.delete(urgence, s);
    }


	/**
	 * Re-read the state of the given instance from the underlying database. 
	 * It is inadvisable to use this to implement long-running sessions that span many business tasks. 
	 * This method is, however, useful in certain special circumstances like for example 
	 * <ul> 
	 * 	<li>where a database trigger alters the object state upon insert or update</li>
	 * 	<li> after executing direct SQL (eg. a mass update) in the same session</li>
	 *  <li> after inserting a Blob or Clob</li>
	 * </ul>
	 * 
	 * @param urgence
	 * @param s 
     * @throws HibernateException
	 */
	public void refresh (Urgence urgence,Session s)throws HibernateException
	{
		// Only a session-scoped variant is offered. The instance should belong to s when it is
		// re-read.
		super.refresh(urgence,s);
	}

}
