package vdm.allomairie.mapping;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.LockMode;
import net.sf.hibernate.Session;
import net.sf.hibernate.Transaction;
import org.jdom.Element;
import vdm.allomairie.mapping.base.BaseFicheDAO;
import vdm.allomairie.metier.Appelant;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheAppelant;
import vdm.allomairie.metier.FicheQuestRep;
import vdm.allomairie.metier.FicheRappel;
import vdm.allomairie.metier.FicheServ;
import vdm.allomairie.metier.Statut;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.date.DateFormater;
import vdm.framework.util.Trace;

/**
 * Data access object (DAO) for domain model
 * class Fiche.
 */
public class FicheDAO extends BaseFicheDAO
{
    /**
     * Builds a <rappels> element in two groups. First come rappels tied to a fiche-appelant whose
     * appelant has a type, labelled with the caller's identity. Then come rappels on the fiche
     * itself with no typed appelant, labelled with the fiche creator's name. Each group is sorted
     * by creation date.
     */
    private Element getElementRappel(Integer numFiche)
    {
        Element rappels = new Element("rappels");
        try
        {
            Session session = HibernateUtil.currentSession();
            String query = "select rappel." + FicheRappel.PROP_DT_CREATION + ", " +
                           "rappel." + FicheRappel.PROP_CREATEUR + "." + Utilisateur.PROP_LIB_UTILISATEUR + ", " + 
                           "rappel." + FicheRappel.PROP_DT_MODIF + ", " +
                           "rappel." + FicheRappel.PROP_MODIFICATEUR + "." + Utilisateur.PROP_LIB_UTILISATEUR + ", " +
                           "rappel." + FicheRappel.PROP_FICHE_APPELANT + " " +
                           "from " + FicheRappel.class.getName() + " as rappel left join rappel." + FicheRappel.PROP_MODIFICATEUR + " " + 
                           "where rappel." + FicheRappel.PROP_FICHE_APPELANT + "." + FicheAppelant.PROP_ID + ".fiche." + Fiche.PROP_NUM_FICHE + "=" + numFiche + " and " +
                           "rappel." + FicheRappel.PROP_FICHE_APPELANT + "." + FicheAppelant.PROP_ID + ".appelant." + Appelant.PROP_ID + ".appelantType is not null " +
                           "order by rappel." + FicheRappel.PROP_DT_CREATION;
            List test = find(query, session);
            Object[] ficheRappel = null;
            Element rappel = null;
            String tempDate = "";
            for (int i = 0; i < test.size(); i++)
            {
                ficheRappel = (Object[]) test.get(i);
                rappel = new Element("rappel");
                tempDate = DateFormater.getDateTime((Date) ficheRappel[0], "dd/MM/yyyy HH:mm:ss");
                // The text "Date non renseignée" from the formatter is written as an empty
                // element.
                rappel.addContent(new Element("dateCreation").setText(tempDate.equals("Date non renseign\u00e9e") ? "" : tempDate));
                rappel.addContent(new Element("createur").setText((String)ficheRappel[1]));
                tempDate = DateFormater.getDateTime((Date) ficheRappel[2], "dd/MM/yyyy HH:mm:ss");
                rappel.addContent(new Element("dateModification").setText(tempDate.equals("Date non renseign\u00e9e") ? "" : tempDate));
                rappel.addContent(new Element("modificateur").setText((String)ficheRappel[3]));
                Appelant appelant = ((FicheAppelant)ficheRappel[4]).getId().getAppelant();
                // Example: civilite "M.", nom "Dupont", prenom "Jean" gives "M. Dupont Jean".
                String identification = (appelant.getCivilite() == null ? "" : appelant.getCivilite().getLibCivilite().concat(" ")).concat(appelant.getNom() == null ? "" : appelant.getNom().concat(" ")).concat(appelant.getPrenom() == null ? "" : appelant.getPrenom()); 
                // When nom is null, civilite and prenom are dropped. The text becomes " - "
                // followed by raison, or "" if raison is null too.
                identification = appelant.getNom() == null ? appelant.getRaison() == null ? "" : new StringBuffer(" - ").append(appelant.getRaison()).toString() : identification;
                rappel.addContent(new Element("text").setText(identification));
                rappels.addContent(rappel);
            }
            // Rappels rattachés directement à la fiche
            query = "select rappel." + FicheRappel.PROP_DT_CREATION + ", " +
                    "rappel." + FicheRappel.PROP_CREATEUR + "." + Utilisateur.PROP_LIB_UTILISATEUR + ", " + 
                    "rappel." + FicheRappel.PROP_DT_MODIF + ", " +
                    "rappel." + FicheRappel.PROP_MODIFICATEUR + "." + Utilisateur.PROP_LIB_UTILISATEUR + ", " +
                    "rappel." + FicheRappel.PROP_FICHE + "." + Fiche.PROP_CREATEUR + "." + Utilisateur.PROP_LIB_UTILISATEUR + " " + 
                    "from " + FicheRappel.class.getName() + " as rappel left join rappel." + FicheRappel.PROP_MODIFICATEUR + " " + 
                    "where rappel." + FicheRappel.PROP_FICHE + "." + Fiche.PROP_NUM_FICHE + "=" + numFiche + " and " +
                    "rappel." + FicheRappel.PROP_FICHE_APPELANT + "." + FicheAppelant.PROP_ID + ".appelant." + Appelant.PROP_ID + ".appelantType is null " +
                    "order by rappel." + FicheRappel.PROP_DT_CREATION;
            test = find(query, session);
            for (int i = 0; i < test.size(); i++)
            {
                ficheRappel = (Object[]) test.get(i);
                rappel = new Element("rappel");
                tempDate = DateFormater.getDateTime((Date) ficheRappel[0], "dd/MM/yyyy HH:mm:ss");
                rappel.addContent(new Element("dateCreation").setText(tempDate.equals("Date non renseign\u00e9e") ? "" : tempDate));
                rappel.addContent(new Element("createur").setText((String)ficheRappel[1]));
                tempDate = DateFormater.getDateTime((Date) ficheRappel[2], "dd/MM/yyyy HH:mm:ss");
                rappel.addContent(new Element("dateModification").setText(tempDate.equals("Date non renseign\u00e9e") ? "" : tempDate));
                rappel.addContent(new Element("modificateur").setText((String)ficheRappel[3]));
                rappel.addContent(new Element("text").setText((String)ficheRappel[4]));
                rappels.addContent(rappel);
            }
            // The session is closed in finally. The element only holds text already copied out of
            // the results.
            return rappels;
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
        // Reached only after a HibernateException. The element may then hold part of the rappels.
        return rappels;
    }
    
    public HashMap getNbElement(Integer numFiche)
    {
        HashMap nb = new HashMap();
        try
        {
            Session session = HibernateUtil.currentSession();
            Connection con = session.connection();
            // The nine sub-selects are read back by position (1 to 9) below. Any new column must
            // keep this order or the keys get the wrong counts.
            String sql = "select (select count(*) from am_message where am_message.NUMFICHE = am_fiche.numfiche) messages," +
                         "        (select count(*) from am_document where am_document.NUMFICHE = am_fiche.numfiche) documents," +
                         "       (select count(*) from am_ficheappelant where am_ficheappelant.numfiche=am_fiche.numfiche) appelants," +
                         "\t\t\t\t(select count(*) from am_ficheinfo where numfiche=am_fiche.numfiche and idinfotype=2) historiques," +
                         "\t\t\t\t(select count(*) from am_editionfiche where am_editionfiche.numfiche=am_fiche.numfiche) editions," +
                         "\t\t\t\t(select count(*) from am_ficheinfo where numfiche=am_fiche.numfiche and idinfotype=1) notes," +
                         "\t\t\t\t(select count(*) from am_ficheagenda where numfiche=am_fiche.numfiche) rdvIns," +
                         "\t\t\t\t(select count(*) from am_ficherappel where numfiche=am_fiche.numfiche or numficheappelant=am_fiche.numfiche) rappels," +
                         "\t\t\t\t(select count(*) from am_ficherappel where (numfiche=am_fiche.numfiche or numficheappelant=am_fiche.numfiche) and am_ficherappel.DTMODIF is null) rappelsEncours " + 
                         "from am_fiche where numfiche=?";
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setInt(1, numFiche.intValue());
            ResultSet rs = ps.executeQuery();
            // If no am_fiche row matches, the map stays empty. Callers then get null for every
            // key.
            if(rs.next())
            {
                nb.put("Messages", new Integer(rs.getInt(1)));
                nb.put("Documents", new Integer(rs.getInt(2)));
                nb.put("Appelants", new Integer(rs.getInt(3)));
                // Historiques adds ficheinfo type 2 rows and editions. For example, 3 infos plus 2
                // editions gives 5.
                nb.put("Historiques", new Integer(rs.getInt(4) + rs.getInt(5)));
                nb.put("Notes", new Integer(rs.getInt(6)));
                nb.put("RdvIns", new Integer(rs.getInt(7)));
                // Rappels counts rows linked by numfiche or by numficheappelant. RappelsEncours
                // keeps only those with no DTMODIF.
                nb.put("Rappels", new Integer(rs.getInt(8)));
                nb.put("RappelsEncours", new Integer(rs.getInt(9)));
            }
            rs.close();
            ps.close();
        }
        catch (Exception ex)
        {
            Trace.printErr(this, ex.getMessage());
            ex.printStackTrace();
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
        return nb;
    }
    
    /**
     * Fonction qui permet de lock une fiche pour la modifier
     */
    public Fiche lockFiche(Integer numFiche, Utilisateur utilisateur, String numSessionEnCours)
    {
        Fiche fiche = null;
        Fiche ficheLock = null;
        Session session = null;
        Transaction transaction = null;
		Integer testModeConsultation = BooleanUtil.TRUE;
		
        try
        {		
            session = HibernateUtil.currentSession();
            transaction = session.beginTransaction();
            try
            {
                // UPGRADE locks the row until commit, so two users trying to lock the same fiche
                // are handled one after the other. The second one sees the first one's
                // verrouilleur.
                ficheLock = (Fiche) session.load(Fiche.class, numFiche, LockMode.UPGRADE);
				// The lock is granted only if the fiche is free, or if it is held by the same user
				// in the same session number. The same user in another session gets consultation
				// mode. Re-locking in the same session only refreshes dtVerrou.
				if (ficheLock.getVerrouilleur() == null
					|| (utilisateur.getIdUtilisateur().equals(ficheLock.getVerrouilleur().getIdUtilisateur())
					   && ficheLock.getNumSession().equals(numSessionEnCours)))
				{
					ficheLock.setDtVerrou(new Date());
					ficheLock.setVerrouilleur(utilisateur);
	                ficheLock.setNumSession(numSessionEnCours);
					saveOrUpdate(ficheLock, session);
					testModeConsultation = BooleanUtil.FALSE;
				}
                transaction.commit();
            }
            catch (Exception ex)
            {
                transaction.rollback();
                Trace.printErr(this, ex.getMessage());
                ex.printStackTrace();
            }
        }
        catch (Exception ex)
        {
            Trace.printErr(this, ex.getMessage());
            ex.printStackTrace();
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
        // Runs after the session is closed, so the fiche is reloaded fully from committed data. If
        // the lock attempt failed or was refused, testModeConsultation is still TRUE and the
        // caller gets a read-only fiche.
        fiche = loadCompletById(numFiche);
		fiche.setModeConsultation(testModeConsultation);
        return fiche;
    }

    /**
     * Fonction qui permet de déverrouiller une fiche
     */
    public void unLockFiche(Fiche fiche, Utilisateur utilisateur, String numSessionEnCours)
    {
        Fiche ficheUnLock = null;
        Session session = null;
        Transaction transaction = null;
        try
        {		
            session = HibernateUtil.currentSession();
            transaction = session.beginTransaction();
            try
            {
                // This check uses the fiche passed by the caller, not the database row. The row is
                // reloaded and cleared only when the caller's copy shows this user and session as
                // the holder.
                if (fiche.getVerrouilleur() != null
                	&& utilisateur.getIdUtilisateur().equals(fiche.getVerrouilleur().getIdUtilisateur())
                	&& fiche.getNumSession().equals(numSessionEnCours))
                {
        	        ficheUnLock = (Fiche) session.load(Fiche.class, fiche.getNumFiche(), LockMode.UPGRADE);
        			if (ficheUnLock != null)
        			{
        				ficheUnLock.setDtVerrou(null);
        				ficheUnLock.setVerrouilleur(null);
        	            ficheUnLock.setNumSession(null);
        				saveOrUpdate(ficheUnLock, session);
        			}
                }
                transaction.commit();
            }
            catch (Exception ex)
            {
                transaction.rollback();
                Trace.printErr(this, ex.getMessage());
                ex.printStackTrace();
            }
        }
        catch (Exception ex)
        {
            Trace.printErr(this, ex.getMessage());
            ex.printStackTrace();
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
    }
	
    /**
     * Fonction qui permet de supprimer tous les verrous posés sur les fiches
     */	
	public void supprimeAllVerrous()
	{
        Session session = null;
        Transaction transaction = null;
		try
		{	
			session = HibernateUtil.currentSession();
			transaction = session.beginTransaction();
			try
			{
				Connection con = session.connection();
				Statement st = con.createStatement();
				// NOWAIT makes this select fail at once if another transaction already holds one
				// of these rows. The catch then rolls back and no lock is cleared; it does not
				// wait for the row.
				st.executeQuery("select numfiche from am_fiche where numsession is not null for update nowait");
				// Clears the same three lock fields that unLockFiche clears, on every locked
				// fiche.
				st.executeUpdate("update am_fiche set idutilisateur=null, dtverrou=null, numsession=null where numsession is not null");
				// Commit only happens after both statements succeed, so the rows locked above are
				// released with the update.
				transaction.commit();
				st.close();
			}
			catch (Exception ex)
			{
				transaction.rollback();
				Trace.printErr(this, ex.getMessage());
  	            ex.printStackTrace();
			}
		}
		catch (Exception ex)
		{
  	        Trace.printErr(this, ex.getMessage());
			ex.printStackTrace();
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
	}
	
    /**
     * Fonction qui permet de supprimer tous les verrous posés sur les fiches
     * associées à une session Web (JSessionId)
     */	
	public boolean supprimeVerrousByHttpSession(String idSession)
	{
		boolean ok = false;
        Session session = null;
        Transaction transaction = null;
		try
		{	
			session = HibernateUtil.currentSession();
			transaction = session.beginTransaction();
			try
			{
				Connection con = session.connection();
				// Locks this session's rows first, so a fiche held by another transaction makes
				// the whole call fail at once.
				PreparedStatement psSelect = con.prepareStatement("select numfiche from am_fiche where numsession = ? for update nowait");
				psSelect.setString(1, idSession);
				psSelect.executeQuery();
				PreparedStatement psUpdate = con.prepareStatement("update am_fiche set idutilisateur=null, dtverrou=null, numsession=null where numsession = ?");
				psUpdate.setString(1, idSession);
				psUpdate.executeUpdate();
				transaction.commit();
				// True only after commit. Zero matching rows still counts as success.
				ok = true;
				psSelect.close();
				psUpdate.close();
			}
			catch (Exception ex)
			{
				transaction.rollback();
				Trace.printErr(this, ex.getMessage());
  	            ex.printStackTrace();
			}
		}
		catch (Exception ex)
		{
  	        Trace.printErr(this, ex.getMessage());
			ex.printStackTrace();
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
		return ok;
	}
	
    /**
     * Fonction qui permet d'enregistrer les informations de la fiche
     */	
	public void saveFiche(Fiche fiche, Utilisateur utilisateur, Date date , Session session)
	{
		FicheServDAO ficheServDAO = FicheServDAO.getInstance();
		FicheQuestRepDAO ficheQuestRepDAO = FicheQuestRepDAO.getInstance();
		Set setFicheServ = null;
		Set setFicheQuestRep = null;
		try
		{
			fiche.setModificateur(utilisateur);
			fiche.setDtModif(date);
			// On creation, the creator and the modifier are the same user with the same date.
			fiche.setCreateur(utilisateur);
			fiche.setDtCreation(date);
			// The status is derived only when the caller left it null. With service entry on: no
			// service gives ATTENTE, and any service not "pour info" gives ENCOURS. Otherwise the
			// result is TRAITE. Example: one info service and one service to execute gives
			// ENCOURS.
			if (fiche.getStatut() == null)
			{
				// Statut déduit des services : en cours si l'un d'eux n'est pas "pour info"
				if (fiche.getNomenclature().getSaisieServ().equals(BooleanUtil.TRUE))
				{
					if (fiche.getFicheserv().size() != 0)
					{
						boolean prExecution = false;
						Iterator iterator = fiche.getFicheserv().iterator();
						while (iterator.hasNext())
						{
							FicheServ ficheServ = (FicheServ) iterator.next();
							if (ficheServ.getPourInfo().equals(BooleanUtil.FALSE))
							{
								prExecution = true;
							}
						}
						if (prExecution)
						{
							fiche.setStatut(Statut.ENCOURS);
						}
						else
						{
							fiche.setStatut(Statut.TRAITE);
						}
					}
					else
					{
						fiche.setStatut(Statut.ATTENTE);
					}
				}
				else
				{
					fiche.setStatut(Statut.TRAITE);
				}
			}
			// The fiche is saved before its answers and services, which are saved in the same
			// caller-owned session. Nothing is committed here.
			save(fiche, session);
            setFicheQuestRep = fiche.getFichequestrep();
            if (setFicheQuestRep != null)
            {
                Iterator iterFicheQuestRep = setFicheQuestRep.iterator();
                while (iterFicheQuestRep.hasNext())
                {
                	FicheQuestRep ficheQuestRep = (FicheQuestRep) iterFicheQuestRep.next();
                	ficheQuestRepDAO.save(ficheQuestRep, session);
                }
            }
			// Services are not saved when the fiche is abandoned (ABANDON).
			if (!fiche.getStatut().getIdStatut().equals(Statut.ABANDON.getIdStatut()))
	        {
	            setFicheServ = fiche.getFicheserv();
	            if (setFicheServ != null)
	            {
	                Iterator iterFicheServ = setFicheServ.iterator();
	                while (iterFicheServ.hasNext())
	                {
	                	FicheServ ficheServ = (FicheServ) iterFicheServ.next();
	                    ficheServ.setCreateur(utilisateur);
	                    ficheServ.setDtCreation(date);
	                    ficheServDAO.save(ficheServ, session);
	                }
	            }
	        }
		}
		catch (HibernateException e)
		{
	        Trace.printErrString("vdm.allomairie.mapping.FicheDAO.saveFiche", e.getMessage());
	        e.printStackTrace();
		}
	}
	
    /**
     * Fonction qui permet de mettre à jour une fiche
     */
	public Fiche updateFiche(Fiche fiche, Utilisateur utilisateur, Date date, Session session)
	{
		FicheServDAO ficheServDAO = FicheServDAO.getInstance();
		FicheQuestRepDAO ficheQuestRepDAO = FicheQuestRepDAO.getInstance();
		Set setFicheQuestRep = null;
		Set setFicheServ = null;
		try
		{
	        fiche.setModificateur(utilisateur);
	        fiche.setDtModif(date);
			// Unlike saveFiche, the status is always recomputed here. This replaces any status the
			// caller set, including ABANDON.
			if (fiche.getNomenclature().getSaisieServ().equals(BooleanUtil.TRUE))
			{
				if (fiche.getFicheserv().size() != 0)
				{
					boolean prExecution = false;
					Iterator iterator = fiche.getFicheserv().iterator();
					while (iterator.hasNext())
					{
						FicheServ ficheServ = (FicheServ) iterator.next();
						if (ficheServ.getPourInfo().equals(BooleanUtil.FALSE))
						{
							prExecution = true;
						}
					}
					if (prExecution)
					{
						fiche.setStatut(Statut.ENCOURS);
					}
					else
					{
						fiche.setStatut(Statut.TRAITE);
					}
				}
				else
				{
					fiche.setStatut(Statut.ATTENTE);
				}
			}
			else
			{
				fiche.setStatut(Statut.TRAITE);
			}
	        update(fiche,session);
            setFicheQuestRep = fiche.getFichequestrep();
            if (setFicheQuestRep != null)
            {
                Iterator iterFicheQuestRep = setFicheQuestRep.iterator();
                while (iterFicheQuestRep.hasNext())
                {
                	FicheQuestRep ficheQuestRep = (FicheQuestRep) iterFicheQuestRep.next();
                	ficheQuestRepDAO.update(ficheQuestRep, session);
                }
            }
	        // Services are updated whatever the status, with this user and date as modifier.
	        setFicheServ = fiche.getFicheserv();
	        if (setFicheServ != null)
	        {
	            Iterator iterFicheServ = setFicheServ.iterator();
	            while (iterFicheServ.hasNext())
	            {
	            	FicheServ ficheServ = (FicheServ) iterFicheServ.next();
	                ficheServ.setModificateur(utilisateur);
	                ficheServ.setDtModif(date);
	                ficheServDAO.update(ficheServ, session);
	            }
	        }			
		}
		catch (HibernateException e)
		{
	        Trace.printErrString("vdm.allomairie.application.BsFiche.updateFiche", e.getMessage());
	        e.printStackTrace();			
		}
		// The same instance is returned, even when the update failed.
		return fiche;
	}

}
