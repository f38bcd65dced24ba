/*
 * Builds HQL queries over the links between editions and fiches, runs them through the inherited
 * find, and deletes such links while writing a history entry. Every public method opens a session
 * with HibernateUtil.currentSession and closes it in a finally block, so callers use the results
 * after the session is closed. Query text is assembled from the PROP_ constants of the domain
 * classes. The entity class name comes from a static Class field that loadClass fills on first
 * use. Failures are logged through Trace and become a null or -1 result, except in the deletion,
 * which reports per-fiche outcomes in its returned string.
 */
package vdm.allomairie.mapping;

import java.util.Date;
import java.util.List;
import java.util.Vector;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.LockMode;
import net.sf.hibernate.Session;
import net.sf.hibernate.Transaction;

import vdm.allomairie.mapping.base.BaseEditionFicheDAO;
import vdm.allomairie.metier.Bordereau;
import vdm.allomairie.metier.Edition;
import vdm.allomairie.metier.EditionFiche;
import vdm.allomairie.metier.EditionFichePK;
import vdm.allomairie.metier.EditionType;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheInfo;
import vdm.allomairie.metier.InfoType;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.Objet;
import vdm.allomairie.metier.Probleme;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.HibernateErreur;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.date.DateFormater;
import vdm.framework.util.Trace;

/**
 * DAO for EDITION_FICHE class
 * 
 */
public class EditionFicheDAO extends BaseEditionFicheDAO {
	
	/**
	 * Renvoie la liste des edition correspondant aux critères sélectionnés par le formulaire
	 * 
	 * @param numFiche Numéro de fiche
	 * @param idBordereau Identifiant du bordereau
	 * @param dateEdition Date d'édition du borderau
	 * @param heureDebEdition Heure de début d'édition
	 * @param heureFinEdition Heure de fin d'édition
	 * @return List<Object[]> Liste des lignes d'édition
	 */
	public List findFicheEditionByCritere(String numFiche, String idBordereau, String dateEdition, 
											String heureDebEdition, String heureFinEdition) {
		Session session = null;
		List ficheList = null;
		
		try {
			session = HibernateUtil.currentSession();			
			
			// Selects eight columns per row, in this order: edition label, edition id, edition
			// type label, bordereau date, fiche number, objet label, probleme label and bordereau
			// id. Callers read the Object[] rows by these positions.
			StringBuffer hqlSelect = new StringBuffer("select fiche.");
			hqlSelect.append(EditionFiche.PROP_ID).append(".edition.")
				.append(Edition.PROP_LIB_EDITION).append(", fiche.")
				.append(EditionFiche.PROP_ID).append(".edition.")
				.append(Edition.PROP_ID_EDITION).append(", fiche.")
				.append(EditionFiche.PROP_EDITIONTYPE).append(".").append(EditionType.PROP_LIB_EDITION_TYPE)
				.append(", fiche.")
				.append(EditionFiche.PROP_BORDEREAU).append(".").append(Bordereau.PROP_DT_BORDEREAU)
				.append(", fiche.")
				.append(EditionFiche.PROP_ID).append(".fiche.")
				.append(Fiche.PROP_NUM_FICHE).append(", fiche.")
				.append(EditionFiche.PROP_ID).append(".fiche.")
				.append(Fiche.PROP_NOMENCLATURE).append(".")
				.append(Nomenclature.PROP_ID).append(".objet.")
				.append(Objet.PROP_LIB_OBJET).append(", fiche.")
				.append(EditionFiche.PROP_ID).append(".fiche.")
				.append(Fiche.PROP_NOMENCLATURE).append(".")
				.append(Nomenclature.PROP_ID).append(".probleme.")
				.append(Probleme.PROP_LIB_PROBLEME)
				.append(", fiche.")
				.append(EditionFiche.PROP_BORDEREAU).append(".").append(Bordereau.PROP_ID_BORDEREAU);
			
			//FROM
			StringBuffer hqlFrom = new StringBuffer(" from ");
			
			// The class is resolved once and cached in editionFicheClass, and later calls reuse
			// it.
			hqlFrom.append((editionFicheClass == null
            		? (editionFicheClass = loadClass("vdm.allomairie.metier.EditionFiche")) 
					: editionFicheClass).getName()).append(" as fiche"); 
			
			//WHERE
			StringBuffer hqlWhere = new StringBuffer(" where 1=1 ");
			
			// Each criterion is applied only when it is non-empty, and the leading 1=1 lets every
			// criterion start with AND. All five parameters must be non-null, because equals is
			// called on each of them. The fiche number is a prefix match, so '12' matches every
			// number that starts with 12.
			if(!numFiche.equals("")){
				hqlWhere.append(" AND fiche.").append(EditionFiche.PROP_ID).append(".fiche.")
					.append(Fiche.PROP_NUM_FICHE).append(" like '")
					.append(escapeQuotes(numFiche)).append("%' ");
			}
			if(!idBordereau.equals("")){
				hqlWhere.append(" AND fiche.").append(EditionFiche.PROP_BORDEREAU).append(".").append(Bordereau.PROP_ID_BORDEREAU)
						.append("='").append(escapeQuotes(idBordereau)).append("'");
			}
			// The date must be written as two-digit day, two-digit month and four-digit year
			// separated by slashes, because it is compared as text with to_char of the bordereau
			// date.
			if(!dateEdition.equals("")){
				hqlWhere.append(" AND to_char(fiche.").append(EditionFiche.PROP_BORDEREAU).append(".")
					.append(Bordereau.PROP_DT_BORDEREAU).append(",'dd/mm/YYYY')=").append("'").append(escapeQuotes(dateEdition)).append("'");  
			}
			// A filter is added only when the split gives exactly two parts, so input such as
			// '930' or '12:' adds no filter. Each part is padded to two digits, so '9:5' becomes
			// '09:05', and the text comparison with the HH24:MI form then orders like real times.
			if(!heureDebEdition.equals("")) {
				String[] tabHeure = heureDebEdition.split("\\:");
				if(tabHeure.length == 2) {
					if(tabHeure[0].length() < 2){
						tabHeure[0] = "0" + tabHeure[0];
					}
					if(tabHeure[1].length() < 2){
						tabHeure[1] = "0" + tabHeure[1];
					}
					
					hqlWhere.append(" AND to_char(fiche.").append(EditionFiche.PROP_BORDEREAU).append(".")
						.append(Bordereau.PROP_DT_BORDEREAU).append(",'HH24:MI')>=")
						.append("'").append(escapeQuotes(tabHeure[0])).append(":").append(escapeQuotes(tabHeure[1]))
						.append("'");  
					
				}
			}
			// This uses the same parsing as the start hour. The bound is inclusive, so a start and
			// an end of 08:00 keep the bordereaux of that minute.
			if(!heureFinEdition.equals("")) {
				String[] tabHeure = heureFinEdition.split("\\:");
				if(tabHeure.length == 2){
					if(tabHeure[0].length() < 2){
						tabHeure[0] = "0" + tabHeure[0];
					}
					if(tabHeure[1].length() < 2){
						tabHeure[1] = "0" + tabHeure[1];
					}
					
					hqlWhere.append(" AND to_char(fiche.").append(EditionFiche.PROP_BORDEREAU).append(".")
						.append(Bordereau.PROP_DT_BORDEREAU).append(",'HH24:MI')<=")
						.append("'").append(escapeQuotes(tabHeure[0])).append(":").append(escapeQuotes(tabHeure[1]))
						.append("'");  
				}
			}
			
			//ORDER
			StringBuffer hqlOrder = new StringBuffer(" order by fiche.")
				.append(EditionFiche.PROP_BORDEREAU).append(".").append(Bordereau.PROP_ID_BORDEREAU).append(" desc")
				.append(", fiche.").append(EditionFiche.PROP_ID).append(".fiche.")
				.append(Fiche.PROP_NUM_FICHE);
	
			// Rows come with the highest bordereau id first, then by fiche number within one
			// bordereau.
			String hql = (new StringBuffer())
            .append(hqlSelect)
            .append(hqlFrom)
            .append(hqlWhere)
            .append(hqlOrder)
            .toString();

			ficheList = find(hql, session);
			
		} catch (HibernateException e) {
			// On a query failure the error is only logged, and null is returned to the caller.
			Trace.printErr(this, e.getMessage());		
			e.printStackTrace();
		}
	    finally {
	        try {
	            HibernateUtil.closeSession();
	        } catch (HibernateException her) {
	        	Trace.printErr(this, her.getMessage());					
	        	her.printStackTrace();
	        }
	    }
		
		return ficheList;
	}


	/**
	 *	Fonction qui supprime les editions de fiches (EditionFiche) contenues dans le vecteur
	 *	 
	 * @param vct Vecteur de couples {numéro de fiche, identifiant d'édition} à supprimer
	 * @param utilCourant Utilisateur courant
	 * @param date Date système
	 * @return Les numéros des fiches verrouillées et ceux des fiches en erreur, séparés par "|"
	 */
	public String supprimeFicheEdition(Vector vct, Utilisateur utilCourant, Date date) {
        Session session = null;
        Transaction tx = null;
        String tmpErreurLock = ""; 
        String erreurLock = "";
        String tmpErreurTraite = ""; 
        String erreurTraite = "";
        Fiche fiche = null;
        Integer idFiche = null;
        Integer idEdition = null;
        
        
        try {
            session = HibernateUtil.currentSession();
            // Each {fiche id, edition id} pair is handled in its own transaction, so a failing
            // pair rolls back only its own work and the loop goes on to the next pair.
            for(int i = 0; i < vct.size(); i++) {
	            
            	Integer[] idsFicheEdition = (Integer[])vct.get(i);
            	idFiche = idsFicheEdition[0];
            	idEdition = idsFicheEdition[1];
            	// Reset on each pass so that the catch block can tell whether the load of this
            	// fiche failed.
            	fiche = null;
            	
        		tx = session.beginTransaction();
                try {
                
                    // UPGRADE_NOWAIT asks for a row lock without waiting. If the fiche cannot be
                    // locked, load throws, fiche stays null, and the catch block lists the fiche
                    // as locked.
                    fiche = (Fiche) session.load(ficheClass == null 
                    		? (ficheClass = loadClass("vdm.allomairie.metier.Fiche"))
							: ficheClass, idFiche, LockMode.UPGRADE_NOWAIT);

			        // A fiche whose verrouilleur is set is listed as locked, and its transaction
			        // is committed with nothing changed.
			        if(fiche.getVerrouilleur() == null) {
	        			
			        	EditionDAO edDAO = EditionDAO.getInstance();
			        	Edition edition = edDAO.load(idEdition, session);
			        	
			        	EditionFicheDAO editionFicheDAO = EditionFicheDAO.getInstance();				                	
	                	
			        	EditionFichePK idEditionFiche = new EditionFichePK(edition, fiche);
			        	
			        	EditionFiche editionFiche = 
	                		editionFicheDAO.load(idEditionFiche, session);
	        
	                	BordereauDAO bordereauDAO = BordereauDAO.getInstance();
	                	// The bordereau is read before the delete so that its date is still
	                	// available for the history text.
	                	Bordereau bordereau = bordereauDAO.load(editionFiche.getBordereau().getIdBordereau(), session);
				        
				        //On supprime l'édition de la fiche
				        editionFicheDAO.delete(idEditionFiche, session);	
				        
				         //Gestion des historiques
						FicheInfoDAO ficheInfoDAO = FicheInfoDAO.getInstance();
						// The HISTO FicheInfo is saved in the same transaction as the delete, so
						// the deletion and its history commit or roll back together.
						FicheInfo ficheInfo = new FicheInfo();
						
						ficheInfo.setCreateur(utilCourant);
						ficheInfo.setDtCreation(date);
						ficheInfo.setFiche(fiche);
						ficheInfo.setInfoType(InfoType.HISTO);
						String texteFicheInfo = "Suppression manuelle de l'édition : ";
						texteFicheInfo += editionFiche.getId().getEdition().getLibEdition();
						texteFicheInfo += " - Type : ";
						texteFicheInfo += editionFiche.getEditiontype().getLibEditionType();
						texteFicheInfo += " - Bordereau : ";
						texteFicheInfo += editionFiche.getBordereau().getIdBordereau();
						texteFicheInfo += " du ";
						texteFicheInfo += DateFormater.getDateTime(bordereau.getDtBordereau(),"dd/MM/yy à HH:mm:ss");
						
						ficheInfo.setTxtFicheInfo(texteFicheInfo);
						
						ficheInfoDAO.save(ficheInfo, session);
						
						
				        tx.commit();
			        } else {
                        tmpErreurLock += ((tmpErreurLock.equals(""))?"":",") + FonctionUtil.formatNumFiche(idFiche.toString());
                        tx.commit();
                    }
                	
                	
                } catch (Exception eFiche) {
                    // A failure before the fiche is loaded goes to the locked list, and a later
                    // failure goes to the error list.
                    if (fiche==null)
                        tmpErreurLock += ((tmpErreurLock.equals(""))?"":",") + FonctionUtil.formatNumFiche(idFiche.toString());
                    else
                        tmpErreurTraite += ((tmpErreurTraite.equals(""))?"":",") + FonctionUtil.formatNumFiche(idFiche.toString());
                    tx.rollback();
                }
            }
            erreurLock+= tmpErreurLock;
            erreurTraite+= tmpErreurTraite;
            
        } catch (Exception e) {
            // A failure outside the per-pair handling, such as while opening the session, returns
            // what HibernateErreur.recupErreur makes of the exception instead of the two lists.
            return HibernateErreur.recupErreur(e);	
        } finally {
            try {
                HibernateUtil.closeSession();
            } catch (HibernateException he) {
            	Trace.printErrString("vdm.allomairie.application.BsAgenda.ajouterReservation", he.getMessage());					
                he.printStackTrace();
            }
        }
		// Two locked fiches and one failed fiche give 'A,B|C', with each entry as formatted by
		// FonctionUtil.formatNumFiche. When no fiche is locked or fails, the result is '|'.
		return erreurLock + "|" + erreurTraite;
	} 	
	
	
	/**
	 * Lecture d'une fiche à partir de son identifiant
	 * Lecture de l'appelant et des documents et éditions
	 * @param numFiche Identifiant de la fiche
	 * @return Fiche fiche complète de la base
	 */
	public Fiche loadCompletById(Integer numFiche) {
		Session session = null; 
		// If ficheDAO.load fails, this empty Fiche is returned rather than null. If a later step
		// fails, the loaded fiche is returned.
		Fiche fiche = new Fiche();
		
		try {
			session = HibernateUtil.currentSession();
			//Recuperation Fiche
			FicheDAO ficheDAO = FicheDAO.getInstance();
			fiche = (Fiche) ficheDAO.load(numFiche, session);
			
			//Recuperation Appelant et complet fiche
			boolean bAppelant = fiche.getAppelants().isEmpty();
			bAppelant = !bAppelant;
			
			//Recuperation Documents et complet fiche
			boolean bDocument = fiche.getDocuments().isEmpty();
			bDocument = !bDocument;
			
			//Recuperation Edition et complet fiche
			boolean bEdition = fiche.getEditions().isEmpty();
			bEdition = !bEdition;
			
		} catch (Exception e) {
			Trace.printErr(this, e.getMessage());			
            e.printStackTrace();
        } finally {
            try {
                HibernateUtil.closeSession();

            } catch (HibernateException he) {
            	Trace.printErr(this, he.getMessage());				
                he.printStackTrace();
            } 
        }
        
		return fiche;
	}

	/**
	 * Fonction qui retourne le nombre de fois qu'une fiche a été éditée dans un bordereau
	 * 
	 * @param numFiche Numéro de fiche
	 * @return int Nombre d'édition de la fiche
	 */
	public int getNbEditionEditeByNumFiche(Integer numFiche) {
		
		Session session = null;
		// -1 marks a failed query, while a successful count gives zero or more.
		int nbEdition = -1;
		List<Integer> testList = null;
		
		try {
			session = HibernateUtil.currentSession();
			
			// HQL
			StringBuffer hqlSelect = new StringBuffer("select count(editionFiche.");
			hqlSelect.append(EditionFiche.PROP_ID).append(".edition.")
						.append(Edition.PROP_ID_EDITION).append(")"); 
			
			StringBuffer hqlFrom = new StringBuffer(" from ");
			
			hqlFrom.append((editionFicheClass == null
            		? (editionFicheClass = loadClass("vdm.allomairie.metier.EditionFiche")) 
					: editionFicheClass).getName())
            	.append(" as editionFiche "); 
			
			// numFiche is appended straight into the HQL, so a null id produces the text '=null'.
			StringBuffer hqlWhere = new StringBuffer(" where editionFiche.");
			hqlWhere.append(EditionFiche.PROP_ID).append(".fiche.")
						.append(Fiche.PROP_NUM_FICHE).append("=").append(numFiche);
			
			String hql = (new StringBuffer())
					.append(hqlSelect)
					.append(hqlFrom)
					.append(hqlWhere)
					.toString(); 
			
			//On execute la requete
			testList = find(hql, session);
			// The count comes back as a single row whose value is read as an Integer.
			if (testList.size() > 0) {
				nbEdition = ((Integer)(testList.get(0))).intValue();
			}
		} catch (HibernateException e) {
			Trace.printErr(this, e.getMessage());			
            e.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException he) {
				Trace.printErr(this, he.getMessage());				
                he.printStackTrace();
			}
		}
		return nbEdition;
	}


 
    /**
     * Renvoie la liste des editions correspondantes à la fiche donnée
     * @param numFiche Id de la fiche
     * @return List<EditionFiche> liste des editions correspondantes
     */
    public List findEditionByFiche(Integer numFiche) {		
    	List editionsList = null;
		Session session = null;

		try {
			session = HibernateUtil.currentSession();	
		      
			// HQL
			StringBuffer hqlBuffer = new StringBuffer("select editionFiche");
			// Whole EditionFiche entities are returned, ordered by their bordereau association.
			hqlBuffer.append(" from ")
					 .append((editionFicheClass == null
                      ? (editionFicheClass = loadClass("vdm.allomairie.metier.EditionFiche")) 
                      : editionFicheClass).getName())
					 .append(" as editionFiche ")
					 
					 .append("where editionFiche.")
					 .append(EditionFiche.PROP_ID).append(".fiche.")
					 .append(Fiche.PROP_NUM_FICHE).append("=").append(numFiche)
					 .append(" ").append("order by editionFiche.")
					 .append(EditionFiche.PROP_BORDEREAU);
		      
			//On execute la requete
			editionsList = find(hqlBuffer.toString(), session);
			
		} catch (Exception e) {
			// On failure the error is logged and null is returned.
			Trace.printErr(this, e.getMessage());					
			e.printStackTrace();	
		} finally {	
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException her) {
				Trace.printErr(this, her.getMessage());					
				her.printStackTrace();
			}
		}

		return editionsList;
    }  
    
    /**
     * Charge une classe métier par son nom
     */
    private static Class loadClass(String className) {
    	// A missing class becomes NoClassDefFoundError, which is an Error. The callers' catch
    	// blocks for HibernateException or Exception therefore do not catch it.
    	try {
    		return Class.forName(className);
    	} catch (ClassNotFoundException e) {
    		throw new NoClassDefFoundError(e.getMessage());
    	}
    }
    
    // Double les apostrophes d'une valeur placée dans un littéral HQL
    private static String escapeQuotes(String value) {
    	// For example, l'adresse becomes l''adresse, which HQL reads back as one apostrophe inside
    	// the quoted literal.
    	return value.replace("'", "''");
    }
    
    /**
     * These fields cache the resolved classes. The first call that needs a class fills its field,
     * and all instances share the cached value.
     */
    static Class editionFicheClass;
    static Class ficheClass;
}
