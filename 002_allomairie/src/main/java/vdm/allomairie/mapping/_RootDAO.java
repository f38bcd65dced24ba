/*
 * Gives each DAO one-call versions of the Session-taking operations of _BaseRootDAO. Each method
 * takes the current session from HibernateUtil, passes it to the matching Session overload, and
 * closes it in a finally block, whether the call succeeds or throws. Reads (load, findAll, find)
 * run without a transaction. Writes (update, save, saveOrUpdate, delete) wrap the call in a
 * transaction and commit on success. On HibernateException they roll back if a transaction was
 * started and rethrow, so the caller still sees the failure.
 */
package vdm.allomairie.mapping;

import java.io.Serializable;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import net.sf.hibernate.Transaction;

import vdm.allomairie.mapping.base._BaseRootDAO;
import vdm.allomairie.util.HibernateUtil;

/**
 * 
 *  This class contains convenient methods to access the business objects.
 *  Each method opens the current session and closes it when done.
 *  
 */
public abstract class _RootDAO extends _BaseRootDAO
{

    /**
     * load(refClass, key, s) resolves to the three-argument overload, not back to this method.
     */
    protected Object load(Class refClass, Serializable key) throws HibernateException
    {
        Session s = null;
        try
        {
            s = HibernateUtil.currentSession();
            return load(refClass, key, s);
        }
        finally
        {
            HibernateUtil.closeSession();
        }
    }
    
    /**
     * Subclasses may override this: VoieTypeDAO replaces it with a sorted query that logs errors
     * and returns null instead of throwing.
     */
    public List findAll() throws HibernateException
    {
        Session s = null;
        try
        {
            s = HibernateUtil.currentSession();
            return findAll(s);
        }
        finally
        {
            HibernateUtil.closeSession();
        }
    }
    
    /**
     * Unlike save, saveOrUpdate and delete, this uses the beginTransaction and commitTransaction
     * helpers rather than calling the Session and Transaction directly.
     */
    protected void update(Object obj) throws HibernateException
    {
        Transaction t = null;
        Session s = null;
        try
        {
            s = HibernateUtil.currentSession();
            t = beginTransaction(s);
            update(obj, s);
            commitTransaction(t);
        }
        catch (HibernateException e)
        {
            // t is still null when currentSession or beginTransaction itself threw, so there is
            // nothing to roll back.
            if (t != null) {
                t.rollback();
            }
            throw e;
        }
        finally
        {
            HibernateUtil.closeSession();
        }
    }

    
    public List find(String query) throws HibernateException
    {
        Session s = null;
        try
        {
            s = HibernateUtil.currentSession();
            return find(query, s);
        }
        finally
        {
            HibernateUtil.closeSession();
        }
    }
    
    protected Serializable save(Object obj) throws HibernateException
    {
        Transaction t = null;
        Session s = null;
        try
        {
            s = HibernateUtil.currentSession();
            t = s.beginTransaction();
            // The generated identifier is kept across the commit and returned; typed subclasses
            // cast it to their key type, such as Integer.
            Serializable rtn = save(obj, s);
            t.commit();
            return rtn;
        }
        catch (HibernateException e)
        {
            if (t != null) {
                t.rollback();
            }
            throw e;
        }
        finally
        {
            HibernateUtil.closeSession();
        }
    }
    
    protected void saveOrUpdate(Object obj) throws HibernateException
    {
        Transaction t = null;
        Session s = null;
        try
        {
            s = HibernateUtil.currentSession();
            t = s.beginTransaction();
            saveOrUpdate(obj, s);
            t.commit();
        }
        catch (HibernateException e)
        {
            if (t != null) {
                t.rollback();
            }
            throw e;
        }
        finally
        {
            HibernateUtil.closeSession();
        }
    }
    
	/**
	 * Opens no session and starts no transaction, so the caller owns both.
	 */
	protected void saveOrUpdate(Object obj, Session s)
		throws HibernateException {
		s.saveOrUpdate(obj);
	}
	
	/**
	 * Subclass delete(Integer id) first loads the entity through load(id), which opens and closes
	 * its own session; this method then opens another one for the removal.
	 */
	protected void delete(Object obj) throws HibernateException
    {
        Transaction t = null;
        Session s = null;
        try
        {
            s = HibernateUtil.currentSession();
            t = s.beginTransaction();
            delete(obj, s);
            t.commit();
        }
        catch (HibernateException e)
        {
            if (t != null) {
                t.rollback();
            }
            throw e;
        }
        finally
        {
            HibernateUtil.closeSession();
        }
    }   
}
