package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.AgendaBordereauDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.AgendaBordereau;

/**
 * Classe de DAO de base pour les objets <code>AgendaBordereau</code>.
 * 
 * <p>Elle hérite d'une classe donnant accès à la session et au chargement.
 * On peut compléter le squelette en faisant des méthodes de requêtage. </p>
 * 
 * <p>Les méthodes de base d'insertion, de lecture, de mise à jour et de suppression sont les suivantes.
 * On peut aussi les surcharger pour faire des traitements sur les objets avant 
 * insertion, mise à jour ou suppression.</p>
 * <ul>
 *  <li>save(AgendaBordereau agendaBordereau) 						: Insertion, sans chercher à savoir si l'objet existe en base
 *  <li>saveOrUpdate(AgendaBordereau agendaBordereau) 				: Insertion ou mise à jour
 *  <li>update(AgendaBordereau agendaBordereau) 					: Mise à jour
 *  <li>delete(AgendaBordereau agendaBordereau) 					: Suppression
 *  <li>loadInitialize(Integer key, Session s)	: Lecture par la clef primaire, avec initialisation de l'objet
 * </ul>
 */
public abstract class BaseAgendaBordereauDAO extends _RootDAO
{

	// ------------------------------------------
	// Squelette du DAO
	// ------------------------------------------
	
	public static AgendaBordereauDAO instance = null;
	/**
	 * Created on first call and then reused. The field is public, so assigning it directly
	 * replaces the shared instance.
	 */
	public static AgendaBordereauDAO getInstance()
	{
		if (instance == null)
		{
			instance = new AgendaBordereauDAO();
		}
		return instance;
	}
		
	
	/**
	 * Entity class passed to every load in this DAO.
	 */
	public Class getReferenceClass()	
	{
		return AgendaBordereau.class;
	}
	
	
	public AgendaBordereau load(Integer key) throws HibernateException
	{
		// Goes through _RootDAO.load, which opens and then closes the current session.
		return (AgendaBordereau) load(getReferenceClass(), key);
	}
	public AgendaBordereau load(Integer key, Session s) throws HibernateException
	{
		return (AgendaBordereau) load(getReferenceClass(), key, s);
	}
	/**
	 * load may return an uninitialized proxy. initialize fetches its state while s is still open.
	 */
	public AgendaBordereau loadInitialize(Integer key, Session s) throws HibernateException
	{
		AgendaBordereau obj = (AgendaBordereau) load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);		
		}
		return obj;
	}
	
	
	public Integer save(AgendaBordereau agendaBordereau) throws HibernateException
	{
		// The cast requires the mapping to generate an Integer identifier, otherwise a
		// ClassCastException is thrown.
		return (Integer) super.save(agendaBordereau);
	}
	
	public Integer save(AgendaBordereau agendaBordereau, Session s) throws HibernateException
	{
		return (Integer) super.save(agendaBordereau, s);		
	}
	
	public void saveOrUpdate(AgendaBordereau agendaBordereau) throws HibernateException
	{
		super.saveOrUpdate(agendaBordereau);
	}

	public void saveOrUpdate(AgendaBordereau agendaBordereau, Session s) throws HibernateException
	{		
		super.saveOrUpdate(agendaBordereau, s);		
	}

	
	public void update(AgendaBordereau agendaBordereau) throws HibernateException
	{
		super.update(agendaBordereau);
	}
	
	
	public void update(AgendaBordereau agendaBordereau, Session s) throws HibernateException
	{
		super.update(agendaBordereau, s);		
	}
	
	
	public void delete(Integer id) throws HibernateException
	{
		// The load runs in its own session, which closes before the delete. Only the delete is
		// inside the transaction.
		AgendaBordereau agendaBordereau = load(id);
		super.delete(agendaBordereau);
	}
		
	public void delete(Integer id, Session s) throws HibernateException
	{
		// The load and the delete both use the caller's session, and the caller manages the
		// transaction.
		AgendaBordereau agendaBordereau = load(id,s);
		super.delete(agendaBordereau,s);
	}
		
	public void delete(AgendaBordereau agendaBordereau) throws HibernateException
	{
		super.delete(agendaBordereau);
	}
	public void delete(AgendaBordereau agendaBordereau, Session s) throws HibernateException
	{
		super.delete(agendaBordereau, s);		
	}
	
	
	public void refresh(AgendaBordereau agendaBordereau, Session s) throws HibernateException
	{
		super.refresh(agendaBordereau, s);		
	}



    // ---------------------------------------
    // Méthode de requêtage
    // ---------------------------------------	
	
	public String getDefaultOrderProperty()
	{
		// If a define order is needed, change this method to return
		// the property to order on. Return null otherwise.
		return null;
	}		
	
}
