package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.UtilisateurDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.Utilisateur;

/**
 * _RootDAO CRUD ( create/update/delete ) for Utilisateur.
 */
public abstract  class BaseUtilisateurDAO extends _RootDAO
{

	/**
	 * Shared instance returned by getInstance(). It is public, so code that assigns it directly
	 * replaces the object every later getInstance() call hands out.
	 */
	public static UtilisateurDAO instance;

    /**
     * Caches the reference to the class type
     */
	static Class cachedClass;

    /**
     * Return the shared UtilisateurDAO, created on first call.
     */
    public static UtilisateurDAO getInstance()
    {
        // The DAO is built on the first call. Every later call gets that same object until
        // instance is reassigned.
        if (instance == null) {
            instance = new UtilisateurDAO();
        }
        return instance;
    }

    /**
     * Return a reference to the type that this DAO services.  Used
     * in persistence mechanisms.
     */
    public Class getReferenceClass()
    {
        // The static cache is copied once into a local, so the test and the return see one value.
        Class c = cachedClass;
        if (c == null) {
            try {
                // Utilisateur is resolved from this string. Renaming or moving the class requires
                // updating the literal.
                c = Class.forName("vdm.allomairie.metier.Utilisateur");
            }
            catch (ClassNotFoundException e) {
                // A missing entity class surfaces as NoClassDefFoundError, an unchecked Error, not
                // as a HibernateException.
                throw new NoClassDefFoundError(e.getMessage());
            }
            // The cache is static and package-visible, shared by every UtilisateurDAO and by other
            // code in this package.
            cachedClass = c;
        }

        return c;
    }

    /**
     * Cast the object as a Utilisateur
     */
    public Utilisateur load(java.lang.Integer key)
        throws HibernateException
    {
        // The key is an Integer and must match the identifier type mapped for Utilisateur.
        return (Utilisateur) load(getReferenceClass(), key);
    }


    /**
     * Cast the object as a Utilisateur
     */
    public Utilisateur load(java.lang.Integer key, Session s)
        throws HibernateException
    {
        return (Utilisateur) load(getReferenceClass(), key, s);
    }

    /**
     * Cast the object as a Utilisateur
     */
    public Utilisateur loadInitialize(java.lang.Integer key, Session s)
        throws HibernateException
    {
        // load can hand back a lazy proxy. Forcing initialization in s gives the caller the
        // object's fields after s is closed.
        Utilisateur obj = load(key, s);
        if (!Hibernate.isInitialized(obj)) {
            Hibernate.initialize(obj);
        }

        return obj;
    }

    /**
     * Returns null: no default order property is declared for Utilisateur.
     */
    public String getDefaultOrderProperty()
    {
        return null;
    }

    
    
    /**
     * Persist the given transient instance, first assigning a generated identifier. 
     * (Or using the current value of the identifier property if the assigned generator is used.) 
     * @param utilisateur a transient instance containing new or updated state 
     * @return the class identifier 
     * @throws HibernateException
     */
    public java.lang.Integer save(Utilisateur utilisateur)
        throws HibernateException
    {
    	// The generated identifier is cast to Integer. A mapping with a different id type fails
    	// here with ClassCastException.
    	return (Integer) super.save(utilisateur);
    }

    /**
     * Persist the given transient instance, first assigning a generated identifier. 
     * (Or using the current value of the identifier property if the assigned generator is used.)
     * this operation cascades to associated instances; need to share session with other
     * @param utilisateur a transient instance containing new or updated state 
     * @param s the Session
     * @return the class identifier 
     * @throws HibernateException
     */
    public java.lang.Integer save(Utilisateur utilisateur, Session s)
        throws HibernateException
    {
        // Same as save(Utilisateur), but it runs in the caller's session s.
        return (Integer) super.save(utilisateur, s);
    }
    
    /**
     * Either save() or update() the given instance depending upon the value of its identifier property.
	 * By default the instance is always saved. This behaviour may be adjusted by specifying an unsaved-value attribute 
	 * of the identifier property mapping
     * 
     * @param utilisateur a transient instance containing new or updated state 
     * @throws HibernateException
     */
    public void saveOrUpdate(Utilisateur utilisateur)
        throws HibernateException
    {
        super.saveOrUpdate(utilisateur);
    }

	/**
	 * Either save() or update() the given instance depending upon the value of its identifier property.
	 * By default the instance is always saved. This behaviour may be adjusted by specifying an unsaved-value attribute 
	 * of the identifier property mapping
	 * @param utilisateur a transient instance containing new or updated state
	 * @param s the Session
     * @throws HibernateException
	 */
	public void saveOrUpdate(Utilisateur utilisateur, Session s)
		throws HibernateException
	{
	    super.saveOrUpdate(utilisateur, s);
	}

	/**
	 * Update the persistent state associated with the given identifier. 
	 * An exception is thrown if there is a persistent instance with the same identifier in the current session
	 * @param utilisateur a transient instance containing updated state 
     * @throws HibernateException
	 */
    public void update(Utilisateur utilisateur)
        throws HibernateException
    {
        super.update(utilisateur);
    }

	/**
	 * Update the persistent state associated with the given identifier. 
	 * An exception is thrown if there is a persistent instance with the same identifier in the current session
	 * @param utilisateur a transient instance containing updated state
	 * @param s the Session
     * @throws HibernateException
	 */
    public void update(Utilisateur utilisateur, Session s)
        throws HibernateException
    {
        super.update(utilisateur, s);
    }


    /**
     * Remove a persistent instance
     * setIdUtilisateur() to the id you wish to delete.
     *
     * @param idUtilisateur
     * @throws HibernateException
     */
    
    public void delete(java.lang.Integer idUtilisateur)
        throws HibernateException
    {
        // The object is looked up by id first, because the inherited delete needs an entity, not
        // an identifier.
        super.delete(load(idUtilisateur));
    }

    /**
     * Remove a persistent instance
     * setIdUtilisateur() to the id you wish to delete.
     *
     * @param idUtilisateur
     * @throws HibernateException
     */
    
    public void delete(java.lang.Integer idUtilisateur, Session s)
        throws HibernateException
    {
        // Lookup and delete share the session s, so s deletes the very instance it loaded.
        super.delete(load(idUtilisateur, s), s);
    }

    /**
     * Delete a persistent Utilisateur instance
     *
     * @param utilisateur
     * @throws HibernateException
     */
    
    
    public void delete(Utilisateur utilisateur)
        throws HibernateException
    {
        super.delete(utilisateur);
    }

    /**
     * Delete a persistent Utilisateur instance
     *
     * @param utilisateur
     * @param s the Session
     * @throws HibernateException
     */
    
    public void delete(Utilisateur utilisateur, Session s)
        throws HibernateException
    {
        super.delete(utilisateur, s);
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
	 * @param utilisateur
	 * @param s 
     * @throws HibernateException
	 */
	public void refresh (Utilisateur utilisateur,Session s)throws HibernateException
	{
		// The instance is re-read through the caller's session s. No variant without a session is
		// provided.
		super.refresh(utilisateur,s);
	}

}
