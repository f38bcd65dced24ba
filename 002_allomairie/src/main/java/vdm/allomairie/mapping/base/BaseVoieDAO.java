package vdm.allomairie.mapping.base;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.VoieDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.Voie;
import vdm.allomairie.metier.VoiePK;

/**
 * _RootDAO CRUD ( create/update/delete ) for Voie.
 */
public abstract  class BaseVoieDAO extends _RootDAO
{

	/**
	 * Shared instance returned by getInstance(). It is public, so a direct assignment changes the
	 * object later callers receive.
	 */
	public static VoieDAO instance;

    /**
     * Caches the reference to the class type
     */
	static Class cachedClass;

    /**
     * Return the shared VoieDAO, created on first call.
     */
    public static VoieDAO getInstance()
    {
        // The DAO is created on the first call only. Later calls return the same object.
        if (instance == null) {
            instance = new VoieDAO();
        }
        return instance;
    }

    /**
     * Return a reference to the type that this DAO services.  Used
     * in persistence mechanisms.
     */
    public Class getReferenceClass()
    {
        // The static cache is read once, so the null check and the returned value agree.
        Class c = cachedClass;
        if (c == null) {
            try {
                // The class is named by string. Moving or renaming Voie means changing this
                // literal.
                c = Class.forName("vdm.allomairie.metier.Voie");
            }
            catch (ClassNotFoundException e) {
                // A missing class is rethrown as an unchecked Error rather than a
                // HibernateException.
                throw new NoClassDefFoundError(e.getMessage());
            }
            cachedClass = c;
        }

        return c;
    }

    /**
     * Cast the object as a Voie
     */
    public Voie load(VoiePK key)
        throws HibernateException
    {
        // Voie is keyed by the composite VoiePK. VoiePK needs consistent equals and hashCode, or
        // the session cannot match it to a row.
        return (Voie) super.load(getReferenceClass(), key);
    }

    /**
     * Cast the object as a Voie
     */
    public Voie load(VoiePK key, Session s)
        throws HibernateException
    {
        // Same composite-key load, run in the caller's session s.
        return (Voie) super.load(getReferenceClass(), key, s);
    }

    /**
     * Persist the given transient instance, first assigning a generated identifier. 
     * (Or using the current value of the identifier property if the assigned generator is used.) 
     * @param obj a transient instance containing new or updated state 
     * @return the class identifier 
     * @throws HibernateException
     */
    public VoiePK save(Voie obj)
        throws HibernateException
    {
        // The identifier returned is a VoiePK object, not a generated number. The cast fails if
        // Voie is mapped with another id class.
        return (VoiePK) super.save(obj);
    }

    /**
     * Persist the given transient instance, first assigning a generated identifier. 
     * (Or using the current value of the identifier property if the assigned generator is used.)
     * this operation cascades to associated instances; need to share session with other
     * @param obj a transient instance containing new or updated state 
     * @param s the Session
     * @return the class identifier 
     * @throws HibernateException
     */
    public VoiePK save(Voie obj, Session s)
        throws HibernateException
    {
        return (VoiePK) super.save(obj, s);
    }
    
    /**
     * Either save() or update() the given instance depending upon the value of its identifier property.
	 * By default the instance is always saved. This behaviour may be adjusted by specifying an unsaved-value attribute 
	 * of the identifier property mapping
     * 
     * @param obj a transient instance containing new or updated state 
     * @throws HibernateException
     */
    public void saveOrUpdate(Voie obj)
        throws HibernateException
    {
        super.saveOrUpdate(obj);
    }

	/**
	 * Either save() or update() the given instance depending upon the value of its identifier property.
	 * By default the instance is always saved. This behaviour may be adjusted by specifying an unsaved-value attribute 
	 * of the identifier property mapping
	 * @param obj a transient instance containing new or updated state
	 * @param s the Session
     * @throws HibernateException
	 */
	public void saveOrUpdate(Voie obj, Session s)
		throws HibernateException
	{
	    super.saveOrUpdate(obj, s);
	}

	/**
	 * Update the persistent state associated with the given identifier. 
	 * An exception is thrown if there is a persistent instance with the same identifier in the current session
	 * @param obj a transient instance containing updated state 
     * @throws HibernateException
	 */
    public void update(Voie obj)
        throws HibernateException
    {
        super.update(obj);
    }

	/**
	 * Update the persistent state associated with the given identifier. 
	 * An exception is thrown if there is a persistent instance with the same identifier in the current session
	 * @param obj a transient instance containing updated state
	 * @param s the Session
     * @throws HibernateException
	 */
    public void update(Voie obj, Session s)
        throws HibernateException
    {
        super.update(obj, s);
    }

    /**
     * Delete a persistent Voie instance
     *
     * @param obj
     * @throws HibernateException
     */
    public void delete(Voie obj)
        throws HibernateException
    {
        super.delete(obj);
    }

    /**
     * Remove a persistent instance
     * setId() to the id you wish to delete.
     *
     * @param id
     * @throws HibernateException
     */
    
    public void delete(VoiePK id)
        throws HibernateException
    {
        // The composite key is resolved to an instance first, because the inherited delete takes
        // an entity.
        super.delete(load(id));
    }

    /**
     * Remove a persistent instance
     * setId() to the id you wish to delete.
     *
     * @param id
     * @throws HibernateException
     */
    
    public void delete(VoiePK id, Session s)
        throws HibernateException
    {
        // Lookup and delete share s, so that session removes the instance it loaded.
        super.delete(load(id, s), s);
    }

    /**
     * Delete a persistent Voie instance
     *
     * @param obj
     * @param s the Session
     * @throws HibernateException
     */
    
    public void delete(Voie obj, Session s)
        throws HibernateException
    {
        super.delete(obj, s);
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
	 * @param obj
	 * @param s 
     * @throws HibernateException
	 */
	public void refresh (Voie obj,Session s)throws HibernateException
	{
		// The state is re-read through the caller's session s only.
		super.refresh(obj,s);
	}

}
