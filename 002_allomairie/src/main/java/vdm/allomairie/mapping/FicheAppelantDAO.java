/*
 * Reads and changes the links between fiches and appelants (FicheAppelant) through Hibernate 2
 * sessions taken from HibernateUtil.currentSession and closed in every method's finally block, so
 * each call stands on its own. The read methods build HQL text by joining the PROP_ constants of
 * the entity classes. On a HibernateException they log it through Trace and return null or false
 * instead of throwing. transfertAppelant is the one method here that writes: it moves each fiche
 * of one appelant to another, one transaction per fiche, and then may delete the old appelant.
 */
package vdm.allomairie.mapping;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.LockMode;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;
import net.sf.hibernate.Transaction;

import vdm.allomairie.mapping.base.BaseFicheAppelantDAO;
import vdm.allomairie.metier.Appelant;
import vdm.allomairie.metier.AppelantPK;
import vdm.allomairie.metier.AppelantType;
import vdm.allomairie.metier.Communication;
import vdm.allomairie.metier.CommunicationType;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheAppelant;
import vdm.allomairie.metier.FicheAppelantAppel;
import vdm.allomairie.metier.FicheAppelantPK;
import vdm.allomairie.metier.FicheInfo;
import vdm.allomairie.metier.FicheRappel;
import vdm.allomairie.metier.InfoType;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.ComparateurGeneriqueDate;
import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

/**
 * Calls save, delete, find, beginTransaction, commitTransaction and getInstance without declaring
 * them, so they come from BaseFicheAppelantDAO.
 */
public class FicheAppelantDAO extends BaseFicheAppelantDAO
{

	/**
	 * Methode qui retourne les appelants de la fiche
	 * 
	 */
	public List findByNumFiche(boolean bSort, int numFiche) 
	{
		// Stays null when the query fails, so callers get null rather than an empty list.
		List v = null;
		try 
		{
			Session s = HibernateUtil.currentSession();
			StringBuffer sbRequete = new StringBuffer("select ficheappelant.");
			// Joins FicheAppelant, Fiche and FicheAppelantAppel on the fiche number and on both
			// parts of the appelant key (type id and code). count() therefore counts the appels
			// each linked appelant made on this fiche, and an appelant with no appel on the fiche
			// yields no row. Rows are grouped per nom, raison, visuApp and creation date of the
			// link, and sorted by that date, oldest first. numFiche is written into the text
			// between quotes.
			sbRequete.append(FicheAppelant.PROP_ID).append(".appelant.").append(Appelant.PROP_NOM).append(", ficheappelant.").append(FicheAppelant.PROP_ID)
					.append(".appelant.").append(Appelant.PROP_RAISON).append(", count(ficheappelantappel.").append(FicheAppelantAppel.PROP_ID_FICHE_APPELANT_APPEL).append(")")
					.append(", fiche.").append(Fiche.PROP_VISU_APP).append(" from ").append(FicheAppelant.class.getName()).append(" as ficheappelant, ").append(Fiche.class.getName()).append(" as fiche, ")
					.append(FicheAppelantAppel.class.getName()).append(" as ficheappelantappel").append(" where ").append(" ficheappelant.")
					.append(FicheAppelant.PROP_ID).append(".fiche.").append(Fiche.PROP_NUM_FICHE).append(" = fiche.")
					.append(Fiche.PROP_NUM_FICHE).append(" and ").append(" ficheappelant.").append(FicheAppelant.PROP_ID).append(".fiche.")
					.append(Fiche.PROP_NUM_FICHE).append(" = ficheappelantappel.")
					.append(FicheAppelantAppel.PROP_FICHE).append(".").append(Fiche.PROP_NUM_FICHE)
					.append(" and ").append(" ficheappelant.").append(FicheAppelant.PROP_ID).append(".appelant.")
					.append(Appelant.PROP_ID).append(".appelantType.").append(AppelantType.PROP_ID_APPELANT_TYPE)
					.append(" = ficheappelantappel.").append(FicheAppelantAppel.PROP_APPELANT).append(".").append(Appelant.PROP_ID).append(".appelantType.").append(AppelantType.PROP_ID_APPELANT_TYPE)
					.append(" and ").append(" ficheappelant.").append(FicheAppelant.PROP_ID).append(".appelant.")
					.append(Appelant.PROP_ID).append(".codeAppelant = ficheappelantappel.")
					.append(FicheAppelantAppel.PROP_APPELANT).append(".").append(Appelant.PROP_ID).append(".codeAppelant").append(" and ")
					.append(" ficheappelant.").append(FicheAppelant.PROP_ID).append(".fiche.").append(Fiche.PROP_NUM_FICHE).append(" = '").append(numFiche).append("' ")					
					.append(" group by ficheappelant.").append(FicheAppelant.PROP_ID).append(".appelant.").append(Appelant.PROP_NOM).append(", ")					
					.append(" ficheappelant.").append(FicheAppelant.PROP_ID).append(".appelant.").append(Appelant.PROP_RAISON)
					.append(", ").append(" fiche.").append(Fiche.PROP_VISU_APP)
					.append(", ").append(" ficheappelant.").append(FicheAppelant.PROP_DT_CREATION)
					.append(" order by ficheappelant.").append(FicheAppelant.PROP_DT_CREATION).append(" asc ");
						
			// Each element of the list is an Object[] holding nom, raison, the appel count and the
			// fiche's visuApp value, in select order.
			Query q = s.createQuery(sbRequete.toString());
			v = q.list();
		} catch (HibernateException e) {
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				// Runs after success and after failure alike, so the thread's session is released
				// each time; a failure while closing is only logged.
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
		}
		return v;
	}
	
	
	/**
	 * Methode qui retourne les appelants de la fiche
	 * 
	 */
	public List findByNumFiche(Integer numFiche) 
	{
		// Null when the query fails.
		List v = null;
		try 
		{
			Session s = HibernateUtil.currentSession();
			StringBuffer sbRequete = new StringBuffer("select ficheappelant.");
			// Each row is an Object[] of the appelant id, nom, prenom and raison for every
			// appelant linked to the fiche, with no ordering. The join with Fiche only requires
			// the fiche row to exist. numFiche is appended without quotes.
			sbRequete.append(FicheAppelant.PROP_ID).append(".appelant.").append(Appelant.PROP_ID).append(", ficheappelant.").append(FicheAppelant.PROP_ID)
						 .append(".appelant.").append(Appelant.PROP_NOM).append(", ficheappelant.").append(FicheAppelant.PROP_ID)
						 .append(".appelant.").append(Appelant.PROP_PRENOM).append(", ficheappelant.").append(FicheAppelant.PROP_ID)
						 .append(".appelant.").append(Appelant.PROP_RAISON)
						 .append(" from ").append(FicheAppelant.class.getName()).append(" as ficheappelant, ")
						 .append(Fiche.class.getName()).append(" as fiche ")						 
						 .append(" where ").append(" ficheappelant.").append(FicheAppelant.PROP_ID).append(".fiche.").append(Fiche.PROP_NUM_FICHE)
						 .append(" = fiche.").append(Fiche.PROP_NUM_FICHE).append(" and ").append(" ficheappelant.").append(FicheAppelant.PROP_ID).append(".fiche.").append(Fiche.PROP_NUM_FICHE)
						 .append(" = ").append(numFiche);					
			
						
			Query q = s.createQuery(sbRequete.toString());
			v = q.list();
		} catch (HibernateException e) {
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
		}
		return v;
	}
	
	/**
	 * Methode qui transfert les fiches d'un appelant et le supprime en fonction 
	 * de ses droits
	 *  
	 **/
	public Vector transfertAppelant(String old, String nouveau, Utilisateur utilCourant) throws HibernateException
	{
		Session s = null;
		Transaction tx = null;
		// Result holder filled at the end; its three slots are described where they are added.
		Vector vctResultTraitement = new Vector();
		Vector vctFiche = new Vector();
		Fiche fiche = null;
		// erreurLock collects fiches that could not be locked or were held by a user, and
		// erreurTraite collects fiches whose transfer failed after locking; both are
		// comma-separated lists.
		String erreurLock = "";
		String erreurTraite = "";
		String msgSupAppelant = "";		
		try 
		{
			// Ouverture d'une session Hibernate
			s = HibernateUtil.currentSession();
			
			// old and nouveau have the form code_type, for example "ABC_2" gives code "ABC" and
			// type 2. A type part that is not a number throws NumberFormatException, which is not
			// caught here and leaves after the finally block closes the session.
			String codeAppelantOld = old.split("_")[0];
			Integer idAppelantTypeOld = new Integer(old.split("_")[1].toString());
			String codeAppelantNew = nouveau.split("_")[0];
			Integer idAppelantTypeNew = new Integer(nouveau.split("_")[1].toString());
			Date maintenant = new Date();
			
			// Récupération des appelants old et new 												
			AppelantDAO appelantDAO = AppelantDAO.getInstance();
			AppelantTypeDAO appelantTypeDAO = AppelantTypeDAO.getInstance();										
			// The type is loaded first because the appelant key (AppelantPK) is built from the
			// AppelantType entity plus the code.
			AppelantType appelantTypeOld = appelantTypeDAO.load(idAppelantTypeOld, s);
			Appelant appelantEntiteOld = appelantDAO.load(new AppelantPK(appelantTypeOld, codeAppelantOld), s);
			AppelantType appelantTypeNew = appelantTypeDAO.load(idAppelantTypeNew, s);
			Appelant appelantEntiteNew = appelantDAO.load(new AppelantPK(appelantTypeNew, codeAppelantNew), s);
			
			
			// Récupération des fiches de l'appelant OLD
			Integer numFiche = null;				
			if (appelantEntiteOld.getFiches() != null)
			{
				Iterator itAppelantEntiteOld = appelantEntiteOld.getFiches().iterator();
				// Runs once per fiche of the old appelant, pulling the next link from the iterator
				// each round. Each fiche gets its own transaction, so a failure rolls back only
				// that fiche and fiches committed earlier stay transferred.
				for(int i = 0; i < appelantEntiteOld.getFiches().size(); i++) 
				{
					tx = beginTransaction(s);
				
					FicheAppelant ficheAppelantOld = (FicheAppelant) itAppelantEntiteOld.next();
												
					// Création de la nouvelle fiche appelant
					FicheAppelant ficheAppelantNew = new FicheAppelant();
					// The new link keeps the old link's fiche, creator and creation date and only
					// changes the appelant.
					FicheAppelantPK ficheAppelantPKNew = new FicheAppelantPK();
					ficheAppelantPKNew.setAppelant(appelantEntiteNew);
					ficheAppelantPKNew.setFiche(ficheAppelantOld.getId().getFiche());
					ficheAppelantNew.setId(ficheAppelantPKNew);								
					ficheAppelantNew.setCreateur(ficheAppelantOld.getCreateur());						
					ficheAppelantNew.setDtCreation(ficheAppelantOld.getDtCreation());
					// Kept outside the try so that the error lists can name the fiche even when
					// loading it fails.
					numFiche = ficheAppelantOld.getId().getFiche().getNumFiche();
					// Reset on each round so the catch block can tell a failed lock (still null)
					// from a failure later in the transfer.
					fiche = null;
					
					// Verrouille de la fiche
					try 
					{		
						// Récupération de la fiche avec lock
						fiche = (Fiche) s.load(Fiche.class, numFiche, LockMode.UPGRADE_NOWAIT);
						
						// No verrouilleur means no user holds the fiche. Otherwise the fiche is
						// skipped and reported in erreurLock, like a database lock failure.
						if (fiche.getVerrouilleur() == null)
						{						
							// On teste si l'appelant cible général existe déjà pour cette fiche
							if (!fiche.getAppelants().contains(ficheAppelantNew))
								save(ficheAppelantNew, s);
							
							// On modifie les rappels							
							if (ficheAppelantOld.getFicheRappels() != null)
							{
								// Rappels are moved to the new link before the old link is
								// deleted, so they are not left pointing at a removed row.
								Iterator itRappel = ficheAppelantOld.getFicheRappels().iterator();
								while(itRappel.hasNext())
								{
									FicheRappel ficheRappel = (FicheRappel)itRappel.next();
									FicheRappelDAO ficheRappelDAO = FicheRappelDAO.getInstance();
									ficheRappel.setFicheAppelant(ficheAppelantNew);
									ficheRappelDAO.update(ficheRappel, s);
								}
							}
							
							// On modifie les appels
							if (ficheAppelantOld.getFicheAppelantAppels() != null)
							{						
								Iterator itFicheAppelantAppel = ficheAppelantOld.getFicheAppelantAppels().iterator();
								while(itFicheAppelantAppel.hasNext())
								{
									FicheAppelantAppel ficheAppelantAppelOld  = (FicheAppelantAppel)itFicheAppelantAppel.next();									
									FicheAppelantAppelDAO ficheAppelantAppelDAO = FicheAppelantAppelDAO.getInstance();
									
									// Appels are copied rather than moved, because
									// FicheAppelantAppel carries the appelant directly. Creator,
									// date and motif are kept and the text gets a suffix, for
									// example "Demande X" becomes "Demande X (après transfert
									// d'appelant)".
									FicheAppelantAppel ficheAppelantAppelNew = new FicheAppelantAppel();									
									ficheAppelantAppelNew.setAppelant(appelantEntiteNew);
									ficheAppelantAppelNew.setFiche(ficheAppelantAppelOld.getFiche());
									ficheAppelantAppelNew.setTxtFicheAppelantAppel(ficheAppelantAppelOld.getTxtFicheAppelantAppel() + " (après transfert d'appelant)");									
									ficheAppelantAppelNew.setCreateur(ficheAppelantAppelOld.getCreateur());						
									ficheAppelantAppelNew.setDtCreation(ficheAppelantAppelOld.getDtCreation());									
									ficheAppelantAppelNew.setMotifAppel(ficheAppelantAppelOld.getMotifAppel());
									ficheAppelantAppelNew.setFiche(ficheAppelantAppelOld.getFiche());
									ficheAppelantAppelDAO.save(ficheAppelantAppelNew, s);
								}
							}				
							
							// On insère une ficheInfo du transfert
							FicheInfoDAO ficheInfoDAO = FicheInfoDAO.getInstance();											
							// One HISTO info row per transferred fiche. Its date is the single
							// maintenant taken before the loop, so every entry from one call
							// shares the same timestamp.
							FicheInfo ficheInfo = new FicheInfo();
							ficheInfo.setCreateur(utilCourant);
							ficheInfo.setDtCreation(maintenant);
							ficheInfo.setFiche(ficheAppelantNew.getId().getFiche());
							ficheInfo.setInfoType(InfoType.HISTO);
							
							// The name part is nom, a space, prenom, then " - " and raison only
							// when both nom and raison are non-null. For example DUPONT, Jean,
							// ACME gives "DUPONT Jean - ACME", and DUPONT, Jean with no raison
							// gives "DUPONT Jean".
							StringBuffer sbLog = new StringBuffer("Transfert de la fiche de l'appelant ");
							sbLog.append(appelantEntiteOld.getNom() != null ? appelantEntiteOld.getNom() : "").append(" ");
							sbLog.append(appelantEntiteOld.getPrenom() != null ? appelantEntiteOld.getPrenom() : "");
							sbLog.append((appelantEntiteOld.getRaison() != null && appelantEntiteOld.getNom() != null) ? " - " : "");
							sbLog.append(appelantEntiteOld.getRaison() != null ? appelantEntiteOld.getRaison() : "");
							sbLog.append(" vers ").append(appelantEntiteNew.getNom() != null ? appelantEntiteNew.getNom() : "").append(" ");
							sbLog.append(appelantEntiteNew.getPrenom() != null ? appelantEntiteNew.getPrenom() : "");
							sbLog.append((appelantEntiteNew.getRaison() != null && appelantEntiteNew.getNom() != null) ? " - " : "");
							sbLog.append(appelantEntiteNew.getRaison() != null ? appelantEntiteNew.getRaison() : "");
							ficheInfo.setTxtFicheInfo(sbLog.toString());							
							ficheInfoDAO.save(ficheInfo, s);
							
							// Suppression de la ficheAppelant
							FicheAppelantDAO ficheAppelantDAO = FicheAppelantDAO.getInstance();							
							// Deletes the old link by its id in the same session, inside this
							// fiche's transaction, before the commit.
							ficheAppelantDAO.delete(ficheAppelantOld.getId(), s);																																																																
							tx.commit();
							// The fiche number is recorded only after the commit succeeded.
							vctFiche.add(ficheAppelantOld.getId().getFiche().getNumFiche());
						}
						else
						{
							// Adds a comma only when the list already holds an entry, for example
							// "" then "n1" then "n1,n2". The commit ends a transaction that
							// changed nothing, releasing the row lock.
							erreurLock += erreurLock.equals("") ? "" : ",";
							erreurLock += FonctionUtil.formatNumFiche(numFiche.toString());
							tx.commit();	
						}
					} catch (Exception e) {
						// A null fiche means s.load with UPGRADE_NOWAIT threw, typically because
						// another transaction holds the row; that case goes into the lock list,
						// and any other failure goes into erreurTraite.
						if (fiche == null)
						{
							erreurLock += erreurLock.equals("") ? "" : ",";
							erreurLock += FonctionUtil.formatNumFiche(numFiche.toString());								
						}
						else
						{
							erreurTraite += erreurTraite.equals("") ? "" : ",";
							erreurTraite += FonctionUtil.formatNumFiche(numFiche.toString());												
							// The fiche's unflushed changes leave the session, so the next fiche's commit
							// does not write them.
							s.clear();
						}
						
						//Rollback de la transaction
						tx.rollback();							
					}	
				}
			}
							
			// Si vide, on supprime l'appelant OLD de FicheAppelant
			if (erreurLock.equals("") && erreurTraite.equals("")  && appelantTypeOld.getDesabonne().equals(BooleanUtil.TRUE))
			{			
				// Reached only when no fiche failed in either way and the old appelant's type has
				// desabonne equal to BooleanUtil.TRUE; this also holds when the appelant had no
				// fiches. The deletion runs in its own transaction.
				tx = beginTransaction(s);
				appelantDAO.delete(appelantEntiteOld, s);
				commitTransaction(tx);
				// Built with the same name layout as the history text, for example "Appelant
				// DUPONT Jean supprimé !".
				msgSupAppelant = new StringBuffer("Appelant ").append(appelantEntiteOld.getNom() != null ? appelantEntiteOld.getNom() : "").append(" ")
										  .append(appelantEntiteOld.getPrenom() != null ? appelantEntiteOld.getPrenom() : "")
										  .append((appelantEntiteOld.getRaison() != null && appelantEntiteOld.getNom() != null) ? " - " : "")
										  .append(appelantEntiteOld.getRaison() != null ? appelantEntiteOld.getRaison() : "")
										  .append(" supprimé !").toString();
			}										
		} catch (HibernateException e) {
			// Catches HibernateExceptions from loading the appelants, starting transactions or
			// deleting the old appelant; errors inside a fiche's transfer are handled by the inner
			// catch. The open transaction is rolled back and the exception is rethrown, so the
			// caller receives no result vector.
			if (tx != null)
			{
				tx.rollback();
				vctFiche = null;
			}
			throw e;
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
		}
		// Slot 0 is the vector of transferred fiche numbers. Slot 1 is erreurLock and erreurTraite
		// joined by "|", which is just "|" when nothing failed. Slot 2 is the deletion message, or
		// "" when the appelant was kept.
		vctResultTraitement.add(vctFiche);
		vctResultTraitement.add(erreurLock + "|" + erreurTraite);
		vctResultTraitement.add(msgSupAppelant);
		return vctResultTraitement;
	}
	
	
	
	/**
	 * Methode qui retourne les adresses d'un appelant
	 * 
	 */
	public List findAdresseAppelantByNumFiche(Integer numFiche)
	{
		List v = null;
		try 
		{
			Session s = HibernateUtil.currentSession();
			StringBuffer sbRequete = new StringBuffer("select ficheappelant.");
			// Each row is an Object[] of address, postal code and city for every appelant on the
			// fiche.
			sbRequete.append(FicheAppelant.PROP_ID).append(".appelant.").append(Appelant.PROP_ADR)
			         .append(",").append("ficheappelant.").append(FicheAppelant.PROP_ID).append(".appelant.").append(Appelant.PROP_CP)
			         .append(",").append("ficheappelant.").append(FicheAppelant.PROP_ID).append(".appelant.").append(Appelant.PROP_VILLE)
			         .append(" from ").append(FicheAppelant.class.getName()).append(" as ficheappelant ")
			         .append(" where ").append(" ficheappelant.").append(FicheAppelant.PROP_ID).append(".fiche.").append(Fiche.PROP_NUM_FICHE)
			         .append(" = ").append(numFiche);
			
			// Tri par date création
			sbRequete.append(" order by ficheappelant.").append(FicheAppelant.PROP_DT_CREATION).append(" asc ");
			
			// Uses the inherited find with the same session; null is returned on failure.
			v = find(sbRequete.toString(), s);
		} catch (HibernateException e) {
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
		}
		return v;
	}
	
	
	/**
	 * Méthode retournant l'email du premier appelant
	 */
	public List findFirstMailAppelantByNumFiche(Integer numFiche)
	{
		List v =  null;
		
		try
		{
			Session s = HibernateUtil.currentSession();
			
			  // Pairs each FicheAppelant with its appelant's communications on both key parts
			  // (type id and code), keeps those whose communication type has the email flag equal
			  // to BooleanUtil.TRUE, and returns rows of value, link creation date, nom and
			  // raison. There is no ordering or limit, so every email of every appelant on the
			  // fiche is returned. A caller can use the date column to pick the earliest.
			  StringBuffer sb = new StringBuffer("SELECT com.")
			  .append(Communication.PROP_ID).append(".valeurCommunication, ")
			  .append("ficheAppelant.").append(FicheAppelant.PROP_DT_CREATION)
			  .append(", ficheAppelant.").append(FicheAppelant.PROP_ID).append(".appelant.").append(Appelant.PROP_NOM)
			  .append(", ficheAppelant.").append(FicheAppelant.PROP_ID).append(".appelant.").append(Appelant.PROP_RAISON)
			  .append(" FROM ").append(Communication.class.getName()).append(" as com,")
			  .append(FicheAppelant.class.getName()).append(" as ficheAppelant ")
			  .append(" WHERE ficheAppelant.").append(FicheAppelant.PROP_ID).append(".appelant.").append(Appelant.PROP_ID).append(".appelantType.").append(AppelantType.PROP_ID_APPELANT_TYPE).append("=com.").append(Communication.PROP_ID).append(".appelant.").append(Appelant.PROP_ID).append(".appelantType.").append(AppelantType.PROP_ID_APPELANT_TYPE)
			  .append(" AND ficheAppelant.").append(FicheAppelant.PROP_ID).append(".appelant.").append(Appelant.PROP_ID).append(".codeAppelant=com.").append(Communication.PROP_ID).append(".appelant.").append(Appelant.PROP_ID).append(".codeAppelant")
			  .append(" AND com.").append(Communication.PROP_COMMUNICATION_TYPE).append(".").append(CommunicationType.PROP_EMAIL).append("=").append(BooleanUtil.TRUE)			  
			  .append(" AND ficheAppelant.").append(FicheAppelant.PROP_ID).append(".fiche.").append(Fiche.PROP_NUM_FICHE).append("=").append(numFiche);
			v = find(sb.toString(), s);
		}
		catch (HibernateException e)
		{
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		}
		finally 
		{
			try
			{
				HibernateUtil.closeSession();
			}
			catch (HibernateException e)
			{
				Trace.printErr(this, e.getMessage());
				e.printStackTrace();	
			}
		}
		return v;		
	}
	

	/**
	 * Méthode retournant le premier appelant ajouté à la fiche
	 */
	public List findFirstAppelantByNumFiche(Integer numFiche)
	{
		List listFiche = null;  
		try
		{
			Session s = HibernateUtil.currentSession();
			
			// Rows are Object[] of codeAppelant and appelant type id, the two parts of AppelantPK,
			// for every appelant of the fiche, with no ordering.
			StringBuffer sb = new StringBuffer("SELECT ficheAppelant.").append(FicheAppelant.PROP_ID).append(".appelant.").append(Appelant.PROP_ID).append(".codeAppelant")
														 .append(",").append("ficheAppelant.").append(FicheAppelant.PROP_ID).append(".appelant.").append(Appelant.PROP_ID).append(".appelantType.").append(AppelantType.PROP_ID_APPELANT_TYPE)
					  					 .append(" FROM ").append(FicheAppelant.class.getName()).append(" as ficheAppelant ")					  					
					  					 .append(" WHERE ficheAppelant.").append(FicheAppelant.PROP_ID).append(".fiche.").append(Fiche.PROP_NUM_FICHE).append("=").append(numFiche);
			
			listFiche = find(sb.toString(), s);
		} 
		catch (HibernateException e)
		{
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} 
		finally
		{
			try
			{
				HibernateUtil.closeSession();
			} 
			catch (HibernateException e)
			{
				Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
		}
		return listFiche;
	}
	
	
	/**
	 * Méthode qui récupère tous les appelants reliés à une fiche donnée
	 */
	public Appelant[] findAppelantByFiche(Integer numFiche)
	{
		// Null if the first query fails. If a later step fails, the array is returned with null in
		// the slots not yet filled.
		Appelant[] appelantTab = null;
		AppelantDAO appelantDAO = AppelantDAO.getInstance();
		try
		{
			Session s = HibernateUtil.currentSession();
			
			StringBuffer sb = new StringBuffer("SELECT ficheAppelant").append(" FROM ");
			sb.append(FicheAppelant.class.getName()).append(" as ficheAppelant ");
			sb.append(" WHERE ficheAppelant.").append(FicheAppelant.PROP_ID).append(".fiche.").append(Fiche.PROP_NUM_FICHE).append("=").append(numFiche);
			// Sorting by creation date makes index 0 of the returned array the appelant added
			// first.
			sb.append(" order by ficheAppelant.").append(FicheAppelant.PROP_DT_CREATION);
			List listFiche = find(sb.toString(), s);
					
			// Récupération des tous les appelants
			appelantTab = new Appelant[listFiche.size()];
			for(int i = 0; i < listFiche.size(); i++)
			{
				// Récupération de la fiche appelant
				FicheAppelant ficheAppelant = (FicheAppelant)listFiche.get(i);
				
				// Récupération de l'appelant
				Appelant appelant = appelantDAO.loadAppelantCompletByPk(ficheAppelant.getId().getAppelant().getId());
				
				// Nombre d'appels de l'appelant sur la fiche
				appelant.setNbAppel(ficheAppelant.getFicheAppelantAppels().size());
				
				// Recherche de la date et du créateur du dernier appel
				TreeSet tsListFicheAppelantAppel = new TreeSet(new ComparateurGeneriqueDate());
				// The TreeSet keeps a single element for appels the comparator ranks equal.
				// first() is only called when there is at least one appel, because an empty set
				// throws NoSuchElementException.
				tsListFicheAppelantAppel.addAll(ficheAppelant.getFicheAppelantAppels());
				if (!tsListFicheAppelantAppel.isEmpty())
				{
					FicheAppelantAppel ficheAppelantAppel = (FicheAppelantAppel)tsListFicheAppelantAppel.first();
					appelant.setCreateurDernierAppel(ficheAppelantAppel.getCreateur());				
					appelant.setDateDernierAppel(ficheAppelantAppel.getDtCreation());
				}
				
				// Remplissage de la liste des communications
				Communication[] listeCom = appelantDAO.getCommunication(appelant);
				appelant.setListeCommunication(listeCom);														
				
				// Ajout de l'appelant à la liste
				appelantTab[i] = appelant;									
			}						
		}
		catch (HibernateException e)
		{
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		}
		finally 
		{
			try
			{
				HibernateUtil.closeSession();
			}
			catch (HibernateException e)
			{
				Trace.printErr(this, e.getMessage());
				e.printStackTrace();	
			}
		}
		return appelantTab;
	}
		
	
	/**
	 * Methode qui vérifie l'existence d'un appelant dans la fiche
	 */
	public boolean isExisteById(Appelant appelant, Fiche ficheId)
	{
		// False both when the pair is absent and when the query fails.
		boolean existe = false;
		try 
		{
			Session s = HibernateUtil.currentSession();
			StringBuffer sbRequete = new StringBuffer("SELECT count(*) from ");
			// Fiche number and type id are written into the text as numbers, while the code is
			// bound as the named parameter :codeAppelant. An appelant without an id throws
			// NullPointerException, which is not caught and propagates after the finally block.
			sbRequete.append(FicheAppelant.class.getName()).append(" as ficheAppelant ")
					 .append("WHERE ficheAppelant.").append(FicheAppelant.PROP_ID).append(".fiche.").append(Fiche.PROP_NUM_FICHE).append("=").append(ficheId.getNumFiche()).append(" ")
					 .append("and ficheAppelant.").append(FicheAppelant.PROP_ID).append(".appelant.").append(Appelant.PROP_ID).append(".appelantType.").append(AppelantType.PROP_ID_APPELANT_TYPE).append("=").append(appelant.getId().getAppelantType().getIdAppelantType()).append(" ")
					 .append("and ficheAppelant.").append(FicheAppelant.PROP_ID).append(".appelant.").append(Appelant.PROP_ID).append(".codeAppelant=:codeAppelant");
			Query q = s.createQuery(sbRequete.toString());
			q.setString("codeAppelant", appelant.getId().getCodeAppelant());
			List liste = q.list();
			
			// La requête renvoie toujours une ligne : le nombre d'occurrences
			if (liste != null && liste.size() > 0 && liste.get(0) instanceof Number && ((Number) liste.get(0)).intValue() > 0)
				existe = true;
		} catch (HibernateException e) {
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErr(this, e.getMessage());
				e.printStackTrace();	
			}
		}
		return existe;
	}
	
	
	/**
	 * Methode qui vérifie l'existence d'un appelant dans la fiche
	 */
	public boolean isExisteByNomOrRaisonSociale(Appelant appelant, Fiche ficheId)
	{
		boolean existe = false;
		try 
		{
			Session s = HibernateUtil.currentSession();
			// A nom that is null or "" switches the search to the raison sociale, so exactly one
			// of the two conditions below is added.
			boolean rechercheNom = appelant.getNom() != null && !appelant.getNom().equals("");
			StringBuffer sbRequete = new StringBuffer("SELECT count(*) from ");
			// Both sides go through UPPER, so the comparison ignores case: nom "dupont" matches a
			// stored "DUPONT". With nom "" and raison "Acme", only the raison condition is added,
			// and it matches "ACME".
			sbRequete.append(FicheAppelant.class.getName()).append(" as ficheAppelant ")
					 .append("WHERE ficheAppelant.").append(FicheAppelant.PROP_ID).append(".fiche.").append(Fiche.PROP_NUM_FICHE).append("=").append(ficheId.getNumFiche()).append(" ")
					 .append(	// Nom de l'appelant à rechercher
					 				( rechercheNom ? "and UPPER(ficheAppelant." + FicheAppelant.PROP_ID + ".appelant." + Appelant.PROP_NOM + ") = UPPER(:nom) " : "" )
					 			   + 
					 			// Raison sociale à rechercher si pas de nom
					 			( !rechercheNom ? "and UPPER(ficheAppelant." + FicheAppelant.PROP_ID + ".appelant." + Appelant.PROP_RAISON + ") = UPPER(:raison) " : "" )
					 ); 
			Query q = s.createQuery(sbRequete.toString());
			// Binds only the parameter that was added to the query, because setting a name absent
			// from the HQL would fail.
			if (rechercheNom)
				q.setString("nom", appelant.getNom());
			else
				q.setString("raison", appelant.getRaison());
			List liste = q.list();
			
			// La requête renvoie toujours une ligne : le nombre d'occurrences
			if (liste != null && liste.size() > 0 && liste.get(0) instanceof Number && ((Number) liste.get(0)).intValue() > 0)
				existe = true;
		} catch (HibernateException e) {
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErr(this, e.getMessage());
				e.printStackTrace();	
			}
		}
		// True when at least one appelant of the fiche matches; a failed query gives false.
		return existe;
	}

}
