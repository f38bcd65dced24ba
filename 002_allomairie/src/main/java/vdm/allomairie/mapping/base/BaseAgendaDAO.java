package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.AgendaDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.Agenda;

/**
 * Classe de DAO de base pour les objets <code>Agenda</code>.
 * 
 * <p>Elle hérite d'une classe donnant accès à la session et au chargement.
 * On peut compléter le squelette en faisant des méthodes de requêtage. </p>
 * 
 * <p>Les méthodes de base d'insertion, de lecture, de mise à jour et de suppression sont les suivantes.
 * On peut aussi les surcharger pour faire des traitements sur les objets avant 
 * insertion, mise à jour ou suppression.</p>
 * <ul>
 *  <li>save(Agenda agenda) 						: Insertion, sans chercher à savoir si l'objet existe en base
 *  <li>saveOrUpdate(Agenda agenda) 				: Insertion ou mise à jour
 *  <li>update(Agenda agenda) 					: Mise à jour
 *  <li>delete(Agenda agenda) 					: Suppression
 *  <li>loadInitialize(Integer key, Session s)	: Lecture par la clef primaire, avec initialisation de l'objet
 * </ul>
 */
public abstract class BaseAgendaDAO extends _RootDAO
{

	// ------------------------------------------
	// Squelette du DAO
	// ------------------------------------------
	
	public static AgendaDAO instance = null;
	/**
	 * Created on first call and then reused. The field is public, so assigning it directly
	 * replaces the shared instance.
	 */
	public static AgendaDAO getInstance()
	{
		if (instance == null)
		{
			instance = new AgendaDAO();
		}
		return instance;
	}
		
	
	/**
	 * Entity class passed to every load in this DAO.
	 */
	public Class getReferenceClass()	
	{
		return Agenda.class;
	}
	
	
	public Agenda load(Integer key) throws HibernateException
	{
		// Goes through _RootDAO.load, which opens and then closes the current session.
		return (Agenda) load(getReferenceClass(), key);
	}
	public Agenda load(Integer key, Session s) throws HibernateException
	{
		return (Agenda) load(getReferenceClass(), key, s);
	}
	/**
	 * load may return an uninitialized proxy. initialize fetches its state while s is still open.
	 */
	public Agenda loadInitialize(Integer key, Session s) throws HibernateException
	{
		Agenda obj = (Agenda) load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);		
		}
		return obj;
	}
	
	
	public Integer save(Agenda agenda) throws HibernateException
	{
		// The cast requires an Integer identifier, otherwise a ClassCastException is thrown.
		return (Integer) super.save(agenda);
	}
	
	public Integer save(Agenda agenda, Session s) throws HibernateException
	{
		return (Integer) super.save(agenda, s);		
	}
	
	public void saveOrUpdate(Agenda agenda) throws HibernateException
	{
		super.saveOrUpdate(agenda);
	}

	public void saveOrUpdate(Agenda agenda, Session s) throws HibernateException
	{		
		super.saveOrUpdate(agenda, s);		
	}

	
	public void update(Agenda agenda) throws HibernateException
	{
		super.update(agenda);
	}
	
	
	public void update(Agenda agenda, Session s) throws HibernateException
	{
		super.update(agenda, s);		
	}
	
	
	public void delete(Integer id) throws HibernateException
	{
		// The load runs in its own session, which closes before the delete. Only the delete is
		// inside the transaction.
		Agenda agenda = load(id);
		super.delete(agenda);
	}
		
	public void delete(Integer id, Session s) throws HibernateException
	{
		// The load and the delete both use the caller's session, and the caller manages the
		// transaction.
		Agenda agenda = load(id,s);
		super.delete(agenda,s);
	}
		
	public void delete(Agenda agenda) throws HibernateException
	{
		super.delete(agenda);
	}
	public void delete(Agenda agenda, Session s) throws HibernateException
	{
		super.delete(agenda, s);		
	}
	
	
	public void refresh(Agenda agenda, Session s) throws HibernateException
	{
		super.refresh(agenda, s);		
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
