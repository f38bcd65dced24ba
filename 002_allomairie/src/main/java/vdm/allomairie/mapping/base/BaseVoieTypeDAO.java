package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.VoieTypeDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.VoieType;

/**
 * _RootDAO CRUD ( create/update/delete ) for VoieType.
 */
public abstract  class BaseVoieTypeDAO extends _RootDAO
{

	/**
	 * Shared instance returned by getInstance(). It is public, so direct assignment replaces what
	 * later callers get.
	 */
	public static VoieTypeDAO instance;

    /**
     * Caches the reference to the class type
     */
	static Class cachedClass;

    /**
     * Return the shared VoieTypeDAO, created on first call.
     */
    public static VoieTypeDAO getInstance()
    {
        // Created lazily on the first call. Afterwards the same object is returned until instance
        // is reassigned.
        if (instance == null) {
            instance = new VoieTypeDAO();
        }
        return instance;
    }

    /**
     * Return a reference to the type that this DAO services.  Used
     * in persistence mechanisms.
     */
    public Class getReferenceClass()
    {
        // The static cache is copied to a local, so the check and the return use a single read.
        Class c = cachedClass;
        if (c == null) {
            try {
                // The class is looked up by this string. A rename or move of VoieType requires
                // changing it here as well.
                c = Class.forName("vdm.allomairie.metier.VoieType");
            }
            catch (ClassNotFoundException e) {
                // A missing class becomes an unchecked Error instead of a HibernateException.
                throw new NoClassDefFoundError(e.getMessage());
            }
            cachedClass = c;
        }

        return c;
    }

    /**
     * Cast the object as a VoieType
     */
    public VoieType load(java.lang.String key)
        throws HibernateException
    {
        // VoieType is keyed by a String, which the delete docs name libVoieType, not by a number.
        return (VoieType) load(getReferenceClass(), key);
    }


    /**
     * Cast the object as a VoieType
     */
    public VoieType load(java.lang.String key, Session s)
        throws HibernateException
    {
        return (VoieType) load(getReferenceClass(), key, s);
    }

    /**
     * Cast the object as a VoieType
     */
    public VoieType loadInitialize(java.lang.String key, Session s)
        throws HibernateException
    {
        // load may return an uninitialized proxy. Initializing it inside s gives the caller its
        // state once s is closed.
        VoieType obj = load(key, s);
        if (!Hibernate.isInitialized(obj)) {
            Hibernate.initialize(obj);
        }

        return obj;
    }

    /**
     * Returns null: no default order property is set for VoieType.
     */
    public String getDefaultOrderProperty()
    {
        return null;
    }

    
    
    /**
     * Persist the given transient instance, first assigning a generated identifier. 
     * (Or using the current value of the identifier property if the assigned generator is used.) 
     * @param voieType a transient instance containing new or updated state 
     * @return the class identifier 
     * @throws HibernateException
     */
    public java.lang.String save(VoieType voieType)
        throws HibernateException
    {
    	// The identifier is cast to String to match the String key. Any other mapped id type would
    	// fail with ClassCastException.
    	return (String) super.save(voieType);
    }

    /**
     * Persist the given transient instance, first assigning a generated identifier. 
     * (Or using the current value of the identifier property if the assigned generator is used.)
     * this operation cascades to associated instances; need to share session with other
     * @param voieType a transient instance containing new or updated state 
     * @param s the Session
     * @return the class identifier 
     * @throws HibernateException
     */
    public java.lang.String save(VoieType voieType, Session s)
        throws HibernateException
    {
        // Same String cast, with the insert run in the caller's session s.
        return (String) super.save(voieType, s);
    }
    
    /**
     * Either save() or update() the given instance depending upon the value of its identifier property.
	 * By default the instance is always saved. This behaviour may be adjusted by specifying an unsaved-value attribute 
	 * of the identifier property mapping
     * 
     * @param voieType a transient instance containing new or updated state 
     * @throws HibernateException
     */
    public void saveOrUpdate(VoieType voieType)
        throws HibernateException
    {
        super.saveOrUpdate(voieType);
    }

	/**
	 * Either save() or update() the given instance depending upon the value of its identifier property.
	 * By default the instance is always saved. This behaviour may be adjusted by specifying an unsaved-value attribute 
	 * of the identifier property mapping
	 * @param voieType a transient instance containing new or updated state
	 * @param s the Session
     * @throws HibernateException
	 */
	public void saveOrUpdate(VoieType voieType, Session s)
		throws HibernateException
	{
	    super.saveOrUpdate(voieType, s);
	}

	/**
	 * Update the persistent state associated with the given identifier. 
	 * An exception is thrown if there is a persistent instance with the same identifier in the current session
	 * @param voieType a transient instance containing updated state 
     * @throws HibernateException
	 */
    public void update(VoieType voieType)
        throws HibernateException
    {
        super.update(voieType);
    }

	/**
	 * Update the persistent state associated with the given identifier. 
	 * An exception is thrown if there is a persistent instance with the same identifier in the current session
	 * @param voieType a transient instance containing updated state
	 * @param s the Session
     * @throws HibernateException
	 */
    public void update(VoieType voieType, Session s)
        throws HibernateException
    {
        super.update(voieType, s);
    }


    /**
     * Remove a persistent instance
     * setLibVoieType() to the id you wish to delete.
     *
     * @param libVoieType
     * @throws HibernateException
     */
    
    public void delete(java.lang.String libVoieType)
        throws HibernateException
    {
        // The String key is loaded into an instance first, because the inherited delete needs an
        // entity.
        super.delete(load(libVoieType));
    }

    /**
     * Remove a persistent instance
     * setLibVoieType() to the id you wish to delete.
     *
     * @param libVoieType
     * @throws HibernateException
     */
    
    public void delete(java.lang.String libVoieType, Session s)
        throws HibernateException
    {
        // The load and the delete share s, so that session deletes what it loaded.
        super.delete(load(libVoieType, s), s);
    }

    /**
     * Delete a persistent VoieType instance
     *
     * @param voieType
     * @throws HibernateException
     */
    
    
    public void delete(VoieType voieType)
        throws HibernateException
    {
        super.delete(voieType);
    }

    /**
     * Delete a persistent VoieType instance
     *
     * @param voieType
     * @param s the Session
     * @throws HibernateException
     */
    
    public void delete(VoieType voieType, Session s)
        throws HibernateException
    {
        super.delete(voieType, s);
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
	 * @param voieType
	 * @param s 
     * @throws HibernateException
	 */
	public void refresh (VoieType voieType,Session s)throws HibernateException
	{
		// The instance is re-read only through the caller's session s.
		super.refresh(voieType,s);
	}

}
