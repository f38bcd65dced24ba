package vdm.allomairie.mapping.base;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.AgendaJustificatifDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.AgendaJustificatif;
import vdm.allomairie.metier.AgendaJustificatifPK;

/**
 * Classe de DAO de base pour les objets <code>AgendaJustificatif</code>.
 * 
 * <p>Elle hérite d'une classe donnant accès à la session et au chargement.
 * On peut compléter le squelette en faisant des méthodes de requêtage. </p>
 * 
 * <p>Les méthodes de base d'insertion, de lecture, de mise à jour et de suppression sont les suivantes.
 * On peut aussi les surcharger pour faire des traitements sur les objets avant 
 * insertion, mise à jour ou suppression.</p>
 * <ul>
 *  <li>save(AgendaJustificatif agendaJustificatif) 						: Insertion, sans chercher à savoir si l'objet existe en base
 *  <li>saveOrUpdate(AgendaJustificatif agendaJustificatif) 				: Insertion ou mise à jour
 *  <li>update(AgendaJustificatif agendaJustificatif) 					: Mise à jour
 *  <li>delete(AgendaJustificatif agendaJustificatif) 					: Suppression
 *  <li>load(AgendaJustificatifPK key, Session s)	: Lecture par la clef primaire   
 * </ul>
 */
public abstract class BaseAgendaJustificatifDAO extends _RootDAO
{

	// ------------------------------------------
	// Squelette du DAO
	// ------------------------------------------
	
	public static AgendaJustificatifDAO instance = null;
	/**
	 * Created on first call and then reused. The field is public, so assigning it directly
	 * replaces the shared instance.
	 */
	public static AgendaJustificatifDAO getInstance()
	{
		if (instance == null)
		{
			instance = new AgendaJustificatifDAO();
		}
		return instance;
	}
		
	
	/**
	 * Entity class passed to every load in this DAO.
	 */
	public Class getReferenceClass()	
	{
		return AgendaJustificatif.class;
	}
	
	
	/**
	 * The key is the composite AgendaJustificatifPK. This DAO has no loadInitialize and no delete
	 * by key, so deleting needs the loaded object.
	 */
	public AgendaJustificatif load(AgendaJustificatifPK key) throws HibernateException
	{
		return (AgendaJustificatif) super.load(getReferenceClass(), key);
	}
	public AgendaJustificatif load(AgendaJustificatifPK key, Session s) throws HibernateException
	{
		return (AgendaJustificatif) super.load(getReferenceClass(), key, s);
	}
	
	
	public AgendaJustificatifPK save(AgendaJustificatif agendaJustificatif) throws HibernateException
	{
		// save returns the composite key, and the cast requires the mapping to use
		// AgendaJustificatifPK.
		return (AgendaJustificatifPK) super.save(agendaJustificatif);
	}
	
	public AgendaJustificatifPK save(AgendaJustificatif agendaJustificatif, Session s) throws HibernateException
	{
		return (AgendaJustificatifPK) super.save(agendaJustificatif, s);		
	}
	
	public void saveOrUpdate(AgendaJustificatif agendaJustificatif) throws HibernateException
	{
		super.saveOrUpdate(agendaJustificatif);
	}

	public void saveOrUpdate(AgendaJustificatif agendaJustificatif, Session s) throws HibernateException
	{		
		super.saveOrUpdate(agendaJustificatif, s);		
	}

	
	public void update(AgendaJustificatif agendaJustificatif) throws HibernateException
	{
		super.update(agendaJustificatif);
	}
	
	
	public void update(AgendaJustificatif agendaJustificatif, Session s) throws HibernateException
	{
		super.update(agendaJustificatif, s);		
	}
	
	
	/**
	 * Same transaction, rollback and session-close rules as _RootDAO.delete.
	 */
	public void delete(AgendaJustificatif agendaJustificatif) throws HibernateException
	{
		super.delete(agendaJustificatif);
	}
	public void delete(AgendaJustificatif agendaJustificatif, Session s) throws HibernateException
	{
		super.delete(agendaJustificatif, s);		
	}
	
	
	public void refresh(AgendaJustificatif agendaJustificatif, Session s) throws HibernateException
	{
		super.refresh(agendaJustificatif, s);		
	}

}
