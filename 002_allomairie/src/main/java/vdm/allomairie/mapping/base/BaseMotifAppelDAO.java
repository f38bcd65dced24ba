/*
 * Gives typed database access to MotifAppel records with Integer identifiers. One lazily created
 * MotifAppelDAO is handed out by getInstance. Its methods delegate to the generic operations of
 * _RootDAO, passing the entity class from getReferenceClass for loads and casting results back.
 * loadInitialize and delete by key add a load step before initializing or deleting, and most
 * operations come both with and without an explicit Session.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.MotifAppelDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.MotifAppel;

abstract public class BaseMotifAppelDAO extends _RootDAO {


	// Class attributes

	public static MotifAppelDAO instance;

	/**
	 * Entity class cached once resolved; static, so common to this class and its subclasses.
	 */
	static	Class	referenceClass;


    /**
     * Lazy singleton: the MotifAppelDAO is created on the first call only, unless the public field
     * is later cleared.
     */
    public static MotifAppelDAO getInstance () {
		if (null == instance) instance = new MotifAppelDAO ();
		return instance;
	}


    /**
     * Uses the cached class when present and otherwise looks it up by its fully qualified name.
     */
    public Class getReferenceClass () {
		if (referenceClass == null) {
			try {
				referenceClass = Class.forName("vdm.allomairie.metier.MotifAppel");
			}
    	    catch (ClassNotFoundException e) {
				// An unchecked NoClassDefFoundError replaces the checked ClassNotFoundException.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return referenceClass;
	}


    public MotifAppel load(Integer key) throws HibernateException {
        // No super prefix here, so a subclass that overrides the two-argument load changes what
        // this method returns.
        return (MotifAppel) load (getReferenceClass(), key);
    }


    public MotifAppel load(Integer key, Session s) throws HibernateException {
    	return (MotifAppel) load (getReferenceClass(), key, s);
    }


    /**
     * If Hibernate says the loaded object is not initialized, Hibernate.initialize fetches its
     * data. The session s must still be open for that step.
     */
    public MotifAppel loadInitialize (Integer key, Session s) throws HibernateException {
		MotifAppel obj = load (key, s);
		if (!Hibernate.isInitialized (obj)) {
			Hibernate.initialize (obj);
		}
		return obj;
    }


    public Integer save(MotifAppel motifAppel) throws HibernateException {
        return (Integer) super.save (motifAppel);
    }


    public Integer save(MotifAppel motifAppel, Session s) throws HibernateException {
    	return (Integer) super.save (motifAppel, s);
    }


    public void saveOrUpdate(MotifAppel motifAppel) throws HibernateException {
        super.saveOrUpdate (motifAppel);
    }


    public void saveOrUpdate(MotifAppel motifAppel, Session s) throws HibernateException {
    	super.saveOrUpdate (motifAppel, s);
    }


    public void update(MotifAppel motifAppel) throws HibernateException {
        super.update (motifAppel);
    }


    public void update(MotifAppel motifAppel, Session s) throws HibernateException {
    	super.update (motifAppel, s);
    }


    public void delete(Integer key) throws HibernateException {
        // Loads the object by key and hands it to the inherited delete, which works on objects
        // only.
        super.delete (load (key));
    }


    public void delete(Integer key, Session s) throws HibernateException {
    	// Both the load and the delete run in the given session s.
    	super.delete (load (key, s), s);
    }


    public void delete(MotifAppel motifAppel) throws HibernateException {
        super.delete (motifAppel);
    }


    public void delete(MotifAppel motifAppel, Session s) throws HibernateException {
    	super.delete (motifAppel, s);
    }


    public void refresh(MotifAppel motifAppel, Session s) throws HibernateException {
    	super.refresh (motifAppel, s);
    }

	/**
	 * Always null; a subclass may override it to give a property name.
	 */
	public String getDefaultOrderProperty () {
		return null;
	}

}
