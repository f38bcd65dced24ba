package vdm.allomairie.mapping.base;

import java.util.Date;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.AgendaDateDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.AgendaDate;

/**
 * Classe de DAO de base pour les objets <code>AgendaDate</code>.
 * 
 * <p>Elle hérite d'une classe donnant accès à la session et au chargement.
 * On peut compléter le squelette en faisant des méthodes de requêtage. </p>
 * 
 * <p>Les méthodes de base d'insertion, de lecture, de mise à jour et de suppression sont les suivantes.
 * On peut aussi les surcharger pour faire des traitements sur les objets avant 
 * insertion, mise à jour ou suppression.</p>
 * <ul>
 *  <li>save(AgendaDate agendaDate) 						: Insertion, sans chercher à savoir si l'objet existe en base
 *  <li>saveOrUpdate(AgendaDate agendaDate) 				: Insertion ou mise à jour
 *  <li>update(AgendaDate agendaDate) 					: Mise à jour
 *  <li>delete(AgendaDate agendaDate) 					: Suppression
 *  <li>loadInitialize(Date key, Session s)	: Lecture par la clef primaire, avec initialisation de l'objet
 * </ul>
 */
public abstract class BaseAgendaDateDAO extends _RootDAO
{

	// ------------------------------------------
	// Squelette du DAO
	// ------------------------------------------
	
	public static AgendaDateDAO instance = null;
	/**
	 * Created on first call and then reused. The field is public, so assigning it directly
	 * replaces the shared instance.
	 */
	public static AgendaDateDAO getInstance()
	{
		if (instance == null)
		{
			instance = new AgendaDateDAO();
		}
		return instance;
	}
		
	
	/**
	 * Entity class passed to every load in this DAO.
	 */
	public Class getReferenceClass()	
	{
		return AgendaDate.class;
	}
	
	
	/**
	 * The primary key is a Date, so the lookup uses the full Date value passed in.
	 */
	public AgendaDate load(Date key) throws HibernateException
	{
		return (AgendaDate) load(getReferenceClass(), key);
	}
	public AgendaDate load(Date key, Session s) throws HibernateException
	{
		return (AgendaDate) load(getReferenceClass(), key, s);
	}
	/**
	 * load may return an uninitialized proxy. initialize fetches its state while s is still open.
	 */
	public AgendaDate loadInitialize(Date key, Session s) throws HibernateException
	{
		AgendaDate obj = (AgendaDate) load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);		
		}
		return obj;
	}
	
	
	public Date save(AgendaDate agendaDate) throws HibernateException
	{
		// The identifier is a Date, and the cast fails if the mapping returns another type.
		return (Date) super.save(agendaDate);
	}
	
	public Date save(AgendaDate agendaDate, Session s) throws HibernateException
	{
		return (Date) super.save(agendaDate, s);		
	}
	
	public void saveOrUpdate(AgendaDate agendaDate) throws HibernateException
	{
		super.saveOrUpdate(agendaDate);
	}

	public void saveOrUpdate(AgendaDate agendaDate, Session s) throws HibernateException
	{		
		super.saveOrUpdate(agendaDate, s);		
	}

	
	public void update(AgendaDate agendaDate) throws HibernateException
	{
		super.update(agendaDate);
	}
	
	
	public void update(AgendaDate agendaDate, Session s) throws HibernateException
	{
		super.update(agendaDate, s);		
	}
	
	
	public void delete(Date id) throws HibernateException
	{
		// The load runs in its own session, which closes before the delete. Only the delete is
		// inside the transaction.
		AgendaDate agendaDate = load(id);
		super.delete(agendaDate);
	}
		
	public void delete(Date id, Session s) throws HibernateException
	{
		// The load and the delete both use the caller's session, and the caller manages the
		// transaction.
		AgendaDate agendaDate = load(id,s);
		super.delete(agendaDate,s);
	}
		
	public void delete(AgendaDate agendaDate) throws HibernateException
	{
		super.delete(agendaDate);
	}
	public void delete(AgendaDate agendaDate, Session s) throws HibernateException
	{
		super.delete(agendaDate, s);		
	}
	
	
	public void refresh(AgendaDate agendaDate, Session s) throws HibernateException
	{
		super.refresh(agendaDate, s);		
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
