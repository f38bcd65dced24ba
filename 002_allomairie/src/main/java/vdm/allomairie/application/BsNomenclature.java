package vdm.allomairie.application;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import vdm.allomairie.mapping.AgendaDAO;
import vdm.allomairie.mapping.CommuneDAO;
import vdm.allomairie.mapping.DelaiDAO;
import vdm.allomairie.mapping.DestinationDAO;
import vdm.allomairie.mapping.DocumentDAO;
import vdm.allomairie.mapping.EditionDAO;
import vdm.allomairie.mapping.EditionNomenDAO;
import vdm.allomairie.mapping.InterfacePaiementDAO;
import vdm.allomairie.mapping.NomenCondDAO;
import vdm.allomairie.mapping.NomenInfoDAO;
import vdm.allomairie.mapping.NomenServDelaiDAO;
import vdm.allomairie.mapping.NomenServiceDAO;
import vdm.allomairie.mapping.NomenSiteWebDAO;
import vdm.allomairie.mapping.NomenSolutionDAO;
import vdm.allomairie.mapping.NomenThemeDAO;
import vdm.allomairie.mapping.NomenclatureDAO;
import vdm.allomairie.mapping.ObjetDAO;
import vdm.allomairie.mapping.PaiementTypeDAO;
import vdm.allomairie.mapping.ProblemeDAO;
import vdm.allomairie.mapping.QuestRepDAO;
import vdm.allomairie.mapping.QuestionDAO;
import vdm.allomairie.mapping.QuestionnaireDAO;
import vdm.allomairie.mapping.ReponseDAO;
import vdm.allomairie.mapping.ReponseTypeDAO;
import vdm.allomairie.mapping.ServiceDAO;
import vdm.allomairie.mapping.SiteWebDAO;
import vdm.allomairie.metier.Commune;
import vdm.allomairie.metier.Delai;
import vdm.allomairie.metier.Document;
import vdm.allomairie.metier.Edition;
import vdm.allomairie.metier.EditionNomen;
import vdm.allomairie.metier.NomenCond;
import vdm.allomairie.metier.NomenCondPK;
import vdm.allomairie.metier.NomenInfo;
import vdm.allomairie.metier.NomenServDelai;
import vdm.allomairie.metier.NomenServDelaiPK;
import vdm.allomairie.metier.NomenService;
import vdm.allomairie.metier.NomenSiteWeb;
import vdm.allomairie.metier.NomenSolution;
import vdm.allomairie.metier.NomenTheme;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.NomenclaturePK;
import vdm.allomairie.metier.Objet;
import vdm.allomairie.metier.Probleme;
import vdm.allomairie.metier.QuestRep;
import vdm.allomairie.metier.Question;
import vdm.allomairie.metier.Questionnaire;
import vdm.allomairie.metier.Service;
import vdm.allomairie.metier.SiteWeb;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.HibernateErreur;
import vdm.framework.date.DateFormater;
import vdm.framework.util.Trace;

/**
 * Static helpers between the screens and the DAOs; the class keeps no state of its own. List
 * loaders return a Vector of two parallel String arrays (ids at index 0, labels at index 1) whose
 * first slot is an empty id with a prompt label. Row loaders return a Vector of String[] rows.
 * Writers return an empty string on success and an error text otherwise.
 */
public class BsNomenclature
{
/**
 *
 * Methode chargeant dans un vecteur la liste des Objet
 * @return vecteur contenant les identifiants et les libellés des objets
 *
 * 
 */
public static Vector chargerListObjet()
   {
      Vector vct = new Vector();
      ObjetDAO objetDAO = ObjetDAO.getInstance();
      List list = objetDAO.findAllByLibelle();
      // Both arrays get one extra slot for the prompt entry, so an empty result still yields
      // arrays of length 1. For three objects the arrays have length 4 and object k sits at index
      // k+1.
      String[] idObjet = new String[list.size()+1];
      String[] libObjet = new String[list.size()+1];
      idObjet[0] = "";
      libObjet[0] = "Sélectionnez un objet";
      for(int i=0; i<list.size(); i++)
         {
         Object[] obj = (Object[]) list.get(i);
         // Each row is expected as {id, label}; a null id throws a NullPointerException here. This
         // loader has no catch, so DAO errors reach the caller.
         idObjet[i+1] = obj[0].toString();
         libObjet[i+1] = (String) obj[1];
      }
      vct.add(idObjet);
      vct.add(libObjet);
      return (vct);
   }

public static Vector chargerListCommune()
   {
   Vector vct = new Vector();
   CommuneDAO communeDAO = CommuneDAO.getInstance();
   List list = communeDAO.findAll();
   String[] idCommune = new String[list.size()+1];
   String[] libCommune = new String[list.size()+1];
   idCommune[0] = "";
   libCommune[0] = "Sélectionnez une commune";
   for(int i=0; i<list.size(); i++)
      {
      Object[] obj = (Object[]) list.get(i);
      idCommune[i+1] = obj[0].toString();
      libCommune[i+1] = (String) obj[1];
   }
   vct.add(idCommune);
   vct.add(libCommune);
   return (vct);
   }
   
public static Vector chargerListServiceNomenclatureParent(Integer idObjet,Integer idProbleme)
   {
   Vector vct = new Vector();
   NomenServiceDAO nomenServiceDAO = NomenServiceDAO.getInstance();
   List list = nomenServiceDAO.findServiceByNomen(idObjet,idProbleme);
   String[] idNomenService = new String[list.size()+1];
   String[] libService = new String[list.size()+1];
   idNomenService[0] = "";
   libService[0] = "Sélectionnez un service parent";
   for(int i=0; i<list.size(); i++)
      {
      NomenService nomenService = (NomenService) list.get(i);
      idNomenService[i+1] = nomenService.getIdNomenService().toString();
      libService[i+1] = nomenService.getService().getLibService();
      // The commune is appended to the label when present, giving "service - commune", so that the
      // same service attached to different communes can be told apart in the list.
      if(nomenService.getCommune()!=null)
         libService[i+1] = libService[i+1] + " - " + nomenService.getCommune().getLibCommune();
      }
   vct.add(idNomenService);
   vct.add(libService);
   return (vct);
   }


/** 
 * 
 * Methode chargeant dans un vecteur la liste des Objet suivant un service et un problème donnés
 * @param idService Identifiant du service
 * @param idProbleme Identifiant du problème
 * @return vecteur de données
 * 
 */
public static Vector chargerListObjetCritere(String idService, String idProbleme)
    {
        Vector vct = new Vector();
        NomenclatureDAO nomenDAO = NomenclatureDAO.getInstance();
    
        List list = nomenDAO.findAllObjetByCritere(idService,idProbleme);
    
        String[] idObjet = new String[list.size()+1];
        String[] libObjet = new String[list.size()+1];
        idObjet[0] = "";
        libObjet[0] = "Sélectionnez un Objet";
    
        for (int i=0; i<list.size(); i++)
            {
            Object[] obj = (Object[]) list.get(i);
            idObjet[i+1] = obj[0].toString();
            libObjet[i+1] = (String)obj[1];
        }
    
        vct.add(idObjet);
        vct.add(libObjet);
    
        return (vct);
    }



/**
 * 
 * Methode chargeant dans un vecteur la liste des Probleme
 * @return vecteur contenant l'ensemble des problèmes
 * 
 */
public static Vector chargerListProbleme()
   {
      Vector vct = new Vector();
      ProblemeDAO problemeDAO = ProblemeDAO.getInstance();
    
      List list = problemeDAO.findAllByLibelle();
    
      String[] idProbleme = new String[list.size()+1];
      String[] libProbleme = new String[list.size()+1];
      idProbleme[0] = "";
      libProbleme[0] = "Sélectionnez un problème";
    
      for(int i=0; i<list.size(); i++)
         {
            Object[] obj = (Object[]) list.get(i);
            idProbleme[i+1] = obj[0].toString();
            libProbleme[i+1] = (String) obj[1];
        }
    
        vct.add(idProbleme);
        vct.add(libProbleme);
    
        return (vct);
    }
  
  
/**
 * 
 * Methode chargeant dans un vecteur la liste des Probleme suivant un service et un objet donnés
 * @param idService Identifiant du service
 * @param idObjet Identifiant de l'objet
 * @return vecteur de données
 * 
 */  
public static Vector chargerListProblemeCritere(String idService, String idObjet)
   {
      Vector vct = new Vector();
      NomenclatureDAO nomenDAO = NomenclatureDAO.getInstance();
      
      List list = nomenDAO.findAllProblemeByCritere(idService,idObjet);
    
      String[] idProbleme = new String[list.size()+1];
      String[] libProbleme = new String[list.size()+1];
      idProbleme[0] = "";
      libProbleme[0] = "Sélectionnez un Probleme";
    
      for(int i=0; i<list.size(); i++)
         {
            Object[] obj = (Object[]) list.get(i);
            idProbleme[i+1] = obj[0].toString();
            libProbleme[i+1] = (String) obj[1];
        }
    
        vct.add(idProbleme);
        vct.add(libProbleme);
    
        return (vct);
    }
    
/**
 * Methode chargeant dans un tableau les nomenclatures recherchées suivant différents critères
 * @param idObjet Identifiant optionnel d'un objet pour la recherche
 * @param idProbleme Identifiant optionnel d'un problème pour la recherche
 * @param idService Identifiant optionnel d'un service pour la recherche
 * @return vecteur de données
 */
 public static Vector rechercheListNomenclature(String idObjet, String idProbleme, String idService)
   {
    Vector vct = new Vector();
   
      try
         {
            NomenclatureDAO nomenDAO = NomenclatureDAO.getInstance();
        
            List list = nomenDAO.findNomenclatureByCritere(idObjet, idProbleme, idService);
     
            // A null result list gives an empty vector instead of an exception.
            if (list != null)
               {
               for (int i=0; i<list.size(); i++)
                  {
                  // Each result row is expected as {Objet, Probleme, label, actif}. The first two
                  // become the composite key of a detached Nomenclature used only for display.
                  Object[] obj = (Object[]) list.get(i);
                      Nomenclature nomen = new Nomenclature();
                      NomenclaturePK nomenPK = new NomenclaturePK();
              
                      nomenPK.setObjet((Objet)obj[0]);
                      nomenPK.setProbleme((Probleme)obj[1]);
              
                      nomen.setId(nomenPK);
              
                      nomen.setLibNomenclature((String)obj[2]);
                  // actif is read through toString and parsed, so any numeric type or numeric text
                  // works. A non-numeric value throws and stops the loop.
                  nomen.setActif((new Integer (obj[3].toString())));   
                      vct.add(nomen);
               }
            }
         }
      catch (Exception e)
        {
        // On any exception the error is logged and passed on to the caller, so no partial result
        // is returned.
        Trace.printErrString("vdm.allomairie.application.BsNomenclature.rechercheListNomenclature",e.getMessage());
        e.printStackTrace();
        throw new RuntimeException(e);
        }
    return (vct);
    }



/**
 *Methode chargeant une nomenclature en fonction de son identifiant en base 
 * @param idObjet Identifiant de l'objet
 * @param idProbleme Identifiant du problème
 *
 */
 public static Nomenclature chargerNomenclatureById(Integer idObjet, Integer idProbleme)
{
// If loading throws, the caller gets this blank Nomenclature rather than null. If the DAO itself
// returns null, null is returned.
Nomenclature nomen = new Nomenclature();
try
   {
   NomenclatureDAO nomenDao = NomenclatureDAO.getInstance();
   nomen = nomenDao.loadCompletById(idObjet, idProbleme);
   }
catch (Exception e)
   {
   Trace.printErrString("vdm.allomairie.application.BsNomenclature.chargerNomenclature",e.getMessage());
   e.printStackTrace();
   }
   return nomen;
}

/**
 * Methode chargeant un NomenTheme suivant son numero d'identifiant 
 * @param idNomenTheme Identifiant du theme demandé
 * @return un NomenTheme
 */
 public static NomenTheme chargerNomenTheme(Integer idNomenTheme) 
    {
    NomenThemeDAO nomenThemeDAO = new NomenThemeDAO();
    // Stays null when the load throws, so callers must test for null.
    NomenTheme nomenTheme = null;
    
    try
        {
        nomenTheme =  nomenThemeDAO.load(idNomenTheme);
        }
    catch(Exception e)
        {
        Trace.printErrString("vdm.allomairie.application.BsNomenclature.chargerNomenTheme",e.getMessage());
        e.printStackTrace();
        }
    return nomenTheme;
    }

/** 
*Methode chargeant dans un vecteur la liste des Theme
* @return vecteur contenant les identifiants et les libellés des themes
* 
*/
public static Vector chargerListTheme()
    {
    Vector vct = new Vector();
    NomenThemeDAO nomenDAO = NomenThemeDAO.getInstance();
    
    List list = nomenDAO.findAll();
    String[] idTheme = new String[list.size()+1];
    String[] libTheme = new String[list.size()+1];
    idTheme[0] = "";
    libTheme[0] = "Sélectionnez un thème";
    
    for (int i=0; i<list.size(); i++)
        {
        Object[] obj = (Object[]) list.get(i);
        idTheme[i+1] = obj[0].toString();
        libTheme[i+1] = (String)obj[1];
        }
        
    vct.add(idTheme);
    vct.add(libTheme);
    
    return (vct);
    }


public static Vector chargerListDelai()
   {
      Vector vct = new Vector();
    DelaiDAO delaiDAO = DelaiDAO.getInstance();
    
      List list = delaiDAO.findAllByLibelle();
    
      String[] idDelai = new String[list.size()+1];
      String[] libDelai = new String[list.size()+1];
      idDelai[0] = "";
      libDelai[0] = "Sélectionnez un délai";
    
      for(int i=0; i<list.size(); i++)
         {
         Object[] obj = (Object[]) list.get(i);
         idDelai[i+1] = obj[0].toString();
         libDelai[i+1] = (String) obj[1];
         }
    
      vct.add(idDelai);
      vct.add(libDelai);
    
      return (vct);
   }

public static Vector chargerListDestination()
   {
      Vector vct = new Vector();
      DestinationDAO destDAO = DestinationDAO.getInstance();
    
      List list = destDAO.findAllByLibelle();
    
      String[] idDest = new String[list.size()+1];
      String[] libDest = new String[list.size()+1];
      idDest[0] = "";
      libDest[0] = "Sélectionnez une destination";
    
      for(int i=0; i<list.size(); i++)
         {
            Object[] obj = (Object[]) list.get(i);
            idDest[i+1] = obj[0].toString();
            libDest[i+1] = (String) obj[1];
        }
    
        vct.add(idDest);
        vct.add(libDest);
    
        return (vct);
    }


public static Vector chargerListAgenda()
   {
      Vector vct = new Vector();
      AgendaDAO agendaDAO = AgendaDAO.getInstance();
    
      List list = agendaDAO.findAll();
    
      String[] idAgenda = new String[list.size()+1];
      String[] libAgenda = new String[list.size()+1];
      idAgenda[0] = "";
      libAgenda[0] = "Sélectionnez un agenda";
    
      for(int i=0; i<list.size(); i++)
         {
         Object[] obj = (Object[]) list.get(i);
         idAgenda[i+1] = obj[0].toString();
         libAgenda[i+1] = (String) obj[1];
        }
    
        vct.add(idAgenda);
        vct.add(libAgenda);
    
        return (vct);
    }


public static Vector chargerListReponse()
   {
      Vector vct = new Vector();
      ReponseDAO reponseDAO = ReponseDAO.getInstance();
    
      List list = reponseDAO.findAll();
    
      String[] idReponse = new String[list.size()+1];
      String[] libReponse = new String[list.size()+1];
      idReponse[0] = "";
      libReponse[0] = "Sélectionnez une réponse";
    
      for(int i=0; i<list.size(); i++)
         {
         Object[] obj = (Object[]) list.get(i);
         idReponse[i+1] = obj[0].toString();
         libReponse[i+1] = (String) obj[1];
         }
    
        vct.add(idReponse);
        vct.add(libReponse);
    
        return (vct);
    }


public static Vector chargerListTypeReponse()
   {
      Vector vct = new Vector();
      ReponseTypeDAO reponseDAO = ReponseTypeDAO.getInstance();
    
      List list = reponseDAO.findAllByLibelle();
    
      String[] idReponse = new String[list.size()+1];
      String[] libReponse = new String[list.size()+1];
      idReponse[0] = "";
      libReponse[0] = "Sélectionnez un type de réponse";
    
      for(int i=0; i<list.size(); i++)
         {
            Object[] obj = (Object[]) list.get(i);
            idReponse[i+1] = obj[0].toString();
            libReponse[i+1] = (String) obj[1];
         }
    
      vct.add(idReponse);
      vct.add(libReponse);
    
      return (vct);
    }


 /**
  * Methode chargeant dans un vecteur la liste des Questions associées à une Nomenclature (entité sélectionnée)
  * @param nomen Nomenclature dont on souhaite avoir les questions associées
  * @return vecteur de données Question
  * 
  */
public static Vector chargerListQuestion(Nomenclature nomen)
    {
    Vector vct = new Vector();
    
    // getQuestionnaires() must not be null; the arrays are sized from it before any loop.
    String[] idQuestion = new String[nomen.getQuestionnaires().size()+1];
    String[] libQuestion = new String[nomen.getQuestionnaires().size()+1];
  
    idQuestion[0] = "";
    libQuestion[0] = "Sélectionnez une question";
  
    // The iterator and the index advance together. Index i+1 fills the arrays because slot 0 holds
    // the placeholder, and the order of entries is the iteration order of the questionnaire
    // collection.
    Iterator it = nomen.getQuestionnaires().iterator();
    for(int i=0; i<nomen.getQuestionnaires().size(); i++)
        { 
            Questionnaire quest = (Questionnaire) it.next();
            idQuestion[i+1] = quest.getIdQuestionnaire().toString();
            libQuestion[i+1] = quest.getQuestion().getLibQuestion(); 
        }
    
    vct.add(idQuestion);
    vct.add(libQuestion);
    
    return (vct);
    }



/**
 * Methode ajoutant une saisie de nomenclature 
 * @param nomen
 * @return String vide si OK sinon erreur
 * 
 */
 public static String ajouterSaisieNomenclature(Nomenclature nomen)
   {
      try
         {
         NomenclatureDAO nomenDao = NomenclatureDAO.getInstance();
         nomenDao.save(nomen);
         }
      catch (Exception e)
         {
         Trace.printErrString("vdm.allomairie.application.BsNomenclature.ajouterSaisieNomenclature",e.getMessage());
         e.printStackTrace();
         return HibernateErreur.recupErreur(e);
        }
   // The empty string is the success signal. Any other value is the text produced by
   // HibernateErreur for the caught exception.
   return "";
   }


/**
 * Methode modifiant une nomenclature passée en paramètre 
 * @param nomen Nomenclature concernée
 * @return String vide si OK sinon erreur
 * 
 */
public static String ajouterModifNomenclature(Nomenclature nomen)
   {
   try
      {
      NomenclatureDAO nomenDAO = NomenclatureDAO.getInstance();
      nomenDAO.update(nomen);
      }
   catch (Exception e)
      {
      Trace.printErrString("vdm.allomairie.application.BsNomenclature.ajouterModifNomenclature",e.getMessage());
      e.printStackTrace();
      return HibernateErreur.recupErreur(e);
    }
   return "";
   }

/**
 * Methode chargeant dans un vecteur la liste des Condition d'une Nomenclature (entitée sélectionnée)
 * @param idObjet Identifiant de l'objet de la nomenclature concernée
 * @param idProbleme Identifiant du problème de la nomenclature concernée
 * @return vecteur de données
 * 
 */
public static Vector chargerListConditionNomenclature(Integer idObjet, Integer idProbleme)
    {
    Vector vct = new Vector();
    NomenCondDAO condDAO = NomenCondDAO.getInstance();
    List list = condDAO.findCondByNomen(idObjet, idProbleme);
    
    for(int i=0; i<list.size(); i++)
        {
        NomenCond nomenCond = (NomenCond) list.get(i);
        String[] ligne = new String[2];
    
        // Each row is {order, text}; the order is what effacerConditionNomenclature and
        // modifierConditionNomenclature later use to find the condition.
        ligne[0] = nomenCond.getId().getOrdre().toString();
        ligne[1] = nomenCond.getTxt();
        vct.addElement(ligne);
        }
    
    return (vct);
    }


/**
 * Methode chargeant dans un vecteur la liste des Solution avec comme Nomenclature associé l'entité sélectionnée
 * @param idObjet Identifiant de l'objet de la nomenclature sélectionnée
 * @param idProbleme Identifiant du problème de la nomenclature sélectionnée
 * @return vecteur de données
 * 
 */
public static Vector chargerListDocumentNomenclature(Integer idObjet, Integer idProbleme)
   {
      Vector vct = new Vector();
      NomenSolutionDAO solutionDAO = NomenSolutionDAO.getInstance();
      List list = solutionDAO.findSolutionByNomen( idObjet, idProbleme);
      for(int i=0; i<list.size(); i++)
         {
            Document doc = (Document) list.get(i);
            String[] ligne = new String[2];
      
            ligne[0] = doc.getIdDocument().toString();
            ligne[1] = doc.getTxt();
      
            vct.add(ligne);
         }
      return (vct);
   }


/**
 * Methode chargeant dans un vecteur la liste des Edition avec comme nomenclature associé l'entité sélectionnée
 * @param idObjet Identifiant de l'objet de la nomenclature concernée
 * @param idProbleme Identifiant du problème de la nomenclature concernée
 * @return vecteur de données
 * 
 */
public static Vector chargerListEditionNomenclature(Integer idObjet, Integer idProbleme)
    {
    Vector vct = new Vector();
    EditionNomenDAO nomenDAO = EditionNomenDAO.getInstance();
    List list = nomenDAO.findEditionByNomen(idObjet, idProbleme);
    
    for(int i=0; i<list.size(); i++)
        {
        Edition edition = (Edition) list.get(i);
        String[] ligne = new String[2];
  
        ligne[0] = edition.getIdEdition().toString();
        ligne[1] = edition.getLibEdition();
  
        vct.add(ligne);
        }
    
    return (vct);
    }


 /**
  * Methode chargeant dans un vecteur la liste des Question avec comme nomenclature associé l'entité sélectionnée
  * @param idObjet Identifiant de l'objet de la nomenclature sélectionnée
  * @param idProbleme Identifiant du problème de la nomenclature sélectionnée
  * @return Vecteur de données  (Questionnaire)
  * 
  */
public static Vector chargerListQuestionNomenclature(Integer idObjet, Integer idProbleme)
    {
    Vector vct = new Vector();
    QuestionnaireDAO questionnaireDAO = QuestionnaireDAO.getInstance();
    List list = questionnaireDAO.findQuestByNomen(idObjet, idProbleme);
    
    for(int i=0; i<list.size(); i++)
        {
        Questionnaire obj = (Questionnaire) list.get(i);
        vct.addElement(obj);
        }
    
    return (vct);
    }

/**
 * Methode chargeant dans un vecteur la liste des NomenService avec comme Nomenclature associé l'entité sélectionnée
 * @param idObjet Identifiant de l'objet de la nomenclature sélectionnée
 * @param idProbleme Identifiant du problème de la nomenclature sélectionnée
 * @return vecteur de données
 */

public static Vector chargerListServiceNomenclature(Integer idObjet, Integer idProbleme)
   {
   Vector vct = new Vector();
   
   try
      {
      NomenServiceDAO nomenServiceDAO = NomenServiceDAO.getInstance();
      List list = nomenServiceDAO.findServiceByNomen(idObjet,idProbleme);
    
      for (int i=0; i<list.size(); i++)
         {
         NomenService nomenService = (NomenService) list.get(i);
         // Each row holds six cells: NomenService id, service label, commune id or "", parent
         // label or "", defaut flag and pourInfo flag.
         String[] ligne = new String[6];
         ligne[0] = nomenService.getIdNomenService().toString();
         ligne[1] = nomenService.getService().getLibService();
         if(nomenService.getCommune()!=null)
            ligne[2] = nomenService.getCommune().getIdCommune().toString();
         else ligne[2]="";
         if(nomenService.getNomenServiceParent()!=null)
            {
            ligne[3] = nomenService.getNomenServiceParent().getService().getLibService();
            // The parent is loaded again through the DAO so its commune can be read; its label
            // becomes "service - commune" when it has one. This costs one extra load per row that
            // has a parent.
            NomenService nomenServiceParent = nomenServiceDAO.load(nomenService.getNomenServiceParent().getIdNomenService());
            if(nomenServiceParent.getCommune()!=null) ligne[3] = ligne[3] + " - " + nomenServiceParent.getCommune().getLibCommune();
            }
         else ligne[3] = "";
         // The flags are turned into "on" when they equal BooleanUtil.TRUE and into an empty
         // string otherwise. A null flag throws inside equals; the catch then returns only the
         // rows built so far.
         ligne[4] = nomenService.getDefaut().equals(BooleanUtil.TRUE)? "on" :"";
         ligne[5] = nomenService.getPourInfo().equals(BooleanUtil.TRUE)? "on" :"";
          
         vct.add(ligne);
         }
      }
   catch(Exception e)
      {
      Trace.printErrString("vdm.allomairie.application.BsNomenclature.chargerListServiceNomenclature",e.getMessage());
      e.printStackTrace();
      }    
   return (vct);
   }


/**
 * Methode chargeant dans un vecteur la liste des NomenServDelai avec comme service associé l'entité sélectionnée
 * @param idObjet Identifiant de l'objet de la nomenclature sélectionnée
 * @param idProbleme Identifiant du problème de la nomenclature sélectionnée
 * @return vecteur de données
 */
public static Vector chargerListDelaiServiceNomenclature(Integer idObjet, Integer idProbleme)
    {
    Vector vct = new Vector();
    NomenServDelaiDAO servDelaiDAO = NomenServDelaiDAO.getInstance();
    List list = servDelaiDAO.findServDelaiByNomen(idObjet, idProbleme);
    for(int i=0; i<list.size(); i++)
        {
        NomenServDelai servDelai = (NomenServDelai) list.get(i);
        // The row is sized for six cells but only cells 0 to 2 are filled (service id, service
        // label, delay id); cells 3 to 5 stay null.
        String[] ligne = new String[6];
        ligne[0] = servDelai.getId().getService().getIdService().toString();
        ligne[1] = servDelai.getId().getService().getLibService();
        ligne[2] = servDelai.getDelai().getIdDelai().toString();
    
        vct.addElement(ligne);
        }
    
    return (vct);
    }


/**
 * Methode chargeant dans un vecteur la liste des NomenInfo(informations historiques) d'une Nomenclature(entitée sélectionnée)
 * @param idObjet Identifiant de l'objet de la nomenclature concernée
 * @param idProbleme Identifiant du problème de la nomenclature concernée
 * @return vecteur de donnés
 * 
 */
public static Vector chargerListHistoNomenclature(Integer idObjet, Integer idProbleme)
    {
    Vector vct = new Vector();
    NomenInfoDAO nomenInfoDAO = NomenInfoDAO.getInstance();
    List list = nomenInfoDAO.findHistoByNomen(idObjet, idProbleme);
    
    for(int i=0; i<list.size(); i++)
        {
        NomenInfo obj = (NomenInfo) list.get(i);
        String[] ligne = new String[3];
        // getCreateur() must not be null for any history row; the loader has no catch, so a
        // missing creator throws to the caller.
        ligne[0] = obj.getCreateur().getLibUtilisateur();
        // The date is shown as day/month/year, then "à", then the 24-hour time, for example
        // "dd/MM/yyyy à HH:mm".
        ligne[1] = DateFormater.getDateTime(obj.getDtCreation(), "dd/MM/yyyy à HH:mm");
        ligne[2] = obj.getTxt();
   
        vct.addElement(ligne);
        }
    
    return (vct);
    }


/**
 * Methode chargeant dans un vecteur la liste des QuestRep(réponses) d'une Question(entitée sélectionnée)
 * @param idQuestionnaire Identifiant du questionnaire concerné
 * @return vecteur de QuestRep
 * 
 */
public static Vector chargerListReponseNomenclature(Integer idQuestionnaire)
   {
      Vector vct = new Vector();
      QuestRepDAO questRepDAO = QuestRepDAO.getInstance();
      List list = questRepDAO.findReponseByNomenAndQuestion(idQuestionnaire);
    
      for(int i=0; i<list.size(); i++)
         {
         // The cast makes a non-QuestRep element fail here with a ClassCastException, which this
         // method does not catch.
         vct.add((QuestRep)list.get(i));
         }
      return (vct);
   }    


/**
 * Methode ajoutant une condition à la nomenclature sélectionnée
 * @param idObjet Identifiant de l'objet de la nomenclature sélectionnée
 * @param idProbleme Identifiant du problème de la nomenclature sélectionnée
 * @param ordre Ordre de la condition
 * @param txt Libelle de la condition saisi par l'utilisateur
 * 
 */
public static String ajouterConditionNomenclature(Integer idObjet, Integer idProbleme, Integer ordre, String txt)
   {
      try
         {
         NomenclatureDAO nomenDAO = NomenclatureDAO.getInstance();
         // NomenclaturePK takes the Probleme first and the Objet second, the reverse of this
         // method's parameter order. Keep that order when building a key anywhere in this class.
         Nomenclature nomen = nomenDAO.load(new NomenclaturePK(new Probleme(idProbleme),new Objet(idObjet)));
         NomenCondDAO dao = NomenCondDAO.getInstance();
         NomenCondPK condPK = new NomenCondPK();
         condPK.setNomenclature(nomen);
         // The order forms the condition's key together with the nomenclature. Two conditions of
         // the same nomenclature therefore cannot share an order, and saving a second one with the
         // same order fails and returns the error text.
         condPK.setOrdre(ordre);
         NomenCond newCond = new NomenCond();
         newCond.setId(condPK);
         newCond.setTxt(txt);
         dao.save(newCond);
         }
      catch (Exception e)
         {
         Trace.printErrString("vdm.allomairie.application.BsNomenclature.ajouterConditionNomenclature",e.getMessage());
         e.printStackTrace();
         return (HibernateErreur.recupErreur(e));
         }
   return "";
   }

/**
* Methode ajoutant un Site Web à la nomenclature sélectionnée
* @param idObjet Identifiant de l'objet de la nomenclature sélectionnée
* @param idProbleme Identifiant du problème de la nomenclature sélectionnée
* @param idSite Identifiant du Site Web saisi par l'utilisateur
* 
*/
public static String ajouterSiteWebNomenclature(Integer idObjet, Integer idProbleme, Integer idSite)
   {
   try
      {
      // The nomenclature and the web site are built from their ids without loading. An unknown id
      // only shows up as an error when the row is saved.
      Nomenclature nomen = new Nomenclature(new NomenclaturePK(new Probleme(idProbleme),new Objet(idObjet)));      
      SiteWeb siteWeb = new SiteWeb(idSite);
      NomenSiteWebDAO dao = NomenSiteWebDAO.getInstance();
      NomenSiteWeb newSite = new NomenSiteWeb();
      newSite.setNomenclature(nomen);
      newSite.setSiteWeb(siteWeb);
      dao.save(newSite);
      }
   catch (Exception e)
      {
      Trace.printErrString("vdm.allomairie.application.BsNomenclature.ajouterSiteWebNomenclature",e.getMessage());
      e.printStackTrace();
      return HibernateErreur.recupErreur(e);
      }
   return "";
   }

/**
 * Methode ajoutant un Document à la Solution de la nomenclature sélectionnée
 * @param idObjet Identifiant de l'objet de la nomenclature sélectionnée
 * @param idProbleme Identifiant du problème de la nomenclature sélectionnée
 * @param idDoc Identifiant du document à ajouter à la solution 
 * 
 */
public static String ajouterDocumentNomenclature(Integer idObjet, Integer idProbleme, Integer idDoc)
   {
      try
         {
         NomenclatureDAO nomenDAO = NomenclatureDAO.getInstance();
         // Here the nomenclature and the document are both loaded before the link is saved, so an
         // unknown id fails before save is reached.
         Nomenclature nomen = nomenDAO.loadCompletById(idObjet, idProbleme);
         DocumentDAO docDAO = DocumentDAO.getInstance();
         Document doc = docDAO.load(idDoc);
         NomenSolutionDAO dao = NomenSolutionDAO.getInstance();
         NomenSolution newSolution = new NomenSolution();
         newSolution.setNomenclature(nomen);
         newSolution.setDocument(doc);
         dao.save(newSolution);
         }
      catch (Exception e)
         {
         Trace.printErrString("vdm.allomairie.application.BsNomenclature.ajouterDocumentNomenclature",e.getMessage());
        e.printStackTrace();
        return HibernateErreur.recupErreur(e);
        }
    return "";
    }


/**
 * Methode ajoutant une Edition à la nomenclature sélectionnée
 * @param idObjet Identifiant de l'objet de la nomenclature sélectionnée
 * @param idProbleme Identifiant du problème de la nomenclature sélectionnée
 * @param idEdition Identifiant de l'édition saisie par l'utilisateur
 * 
 */
public static String ajouterEditionNomenclature(Integer idObjet, Integer idProbleme, Integer idEdition)
    {
      try
         {
         NomenclatureDAO nomenDAO = NomenclatureDAO.getInstance();
         Nomenclature nomen = nomenDAO.load(new NomenclaturePK(new Probleme(idProbleme),new Objet(idObjet)));
         Edition edition = new Edition(idEdition);
         EditionNomenDAO dao = EditionNomenDAO.getInstance();
         EditionNomen newEdition = new EditionNomen();
         newEdition.setNomenclature(nomen);
         newEdition.setEdition(edition);
         dao.save(newEdition);
         } 
      catch (Exception e)
         {
         Trace.printErrString("vdm.allomairie.application.BsNomenclature.ajouterEditionNomenclature",e.getMessage());
         e.printStackTrace();
         return (HibernateErreur.recupErreur(e));
         }
      return "";
    }
    
/** 
* Methode ajoutant un service à une Nomenclature
* @param idObjet Identifiant de l'objet de la nomenclature
* @param idProbleme Identifiant du problème de la nomenclature
* @param idService Identifiant du service choisi parmi la liste déroulante
* @param idNomenServiceParent Identifiant de nomenservice ou le champ permet de rattacher un nomenservice
* @param idCommune Identifiant de la commune ou le service est lié
* @param defaut Indique si le service est le service par défaut
* @param info Indique si le service est seulement pour information
*/


public static String ajouterServiceNomenclature(Integer idObjet, Integer idProbleme, Integer idService, Integer idNomenServiceParent, Integer idCommune,
   Integer defaut, Integer info)
   {
   try
      {
      // on charge la nomenclature au quel on veut associer un service
      NomenclatureDAO nomenDAO = NomenclatureDAO.getInstance();
      Nomenclature nomen = nomenDAO.load(new NomenclaturePK(new Probleme(idProbleme),new Objet(idObjet)));
         
      // on créé l'objet a enregistrer
      NomenService newService = new NomenService();
      // The id is left null before save so that a new NomenService row is created and not matched
      // to an existing one.
      newService.setIdNomenService(null);
      newService.setService(new Service(idService));
      newService.setNomenclature(nomen);     
      // Parent and commune are set only when ids are given; otherwise the new service has none.
      if(idNomenServiceParent!=null)newService.setNomenServiceParent(new NomenService(idNomenServiceParent));
      if(idCommune!=null)newService.setCommune(new Commune(idCommune));
      // defaut and info are stored as given; chargerListServiceNomenclature compares them with
      // BooleanUtil.TRUE.
      newService.setDefaut(defaut);
      newService.setPourInfo(info);
      
      //on enregistre cette objet
      NomenServiceDAO dao = NomenServiceDAO.getInstance();
      dao.save(newService);
      }
   catch (Exception e)
      {
      Trace.printErrString("vdm.allomairie.application.BsNomenclature.ajouterServiceNomenclature",e.getMessage());
      e.printStackTrace();
      return HibernateErreur.recupErreur(e);
      }
   return "";
   }


/**
 * Methode ajoutant un délai à un service conditionné par une nomenclature
 * @param idObjet Identifiant de l'objet de la nomenclature sélectionnée
 * @param idProbleme Identifiant du problème de la nomenclature sélectionnée
 * @param idService Identifiant du service saisie par l'utilisateur
 * @param idDelai Identifiant du délai saisi par l'utilisateur
 * 
 */
public static String ajouterDelaiServiceNomenclature(Integer idObjet, Integer idProbleme, Integer idService, Integer idDelai)
   {
      try
         {
         NomenclatureDAO nomenDAO = NomenclatureDAO.getInstance();
         Nomenclature nomen = nomenDAO.load(new NomenclaturePK(new Probleme(idProbleme),new Objet(idObjet)));
         NomenServDelaiPK newPK = new NomenServDelaiPK();
         newPK.setNomenclature(nomen);
         newPK.setService(new Service(idService));
         NomenServDelai newDelai = new NomenServDelai();
         newDelai.setId(newPK);
         newDelai.setDelai(new Delai(idDelai));
         NomenServDelaiDAO dao = NomenServDelaiDAO.getInstance();
         dao.save(newDelai);
         }
      catch (Exception e)
         {
         Trace.printErrString("vdm.allomairie.application.BsNomenclature.ajouterDelaiServiceNomenclature",e.getMessage());
         e.printStackTrace();
         return HibernateErreur.recupErreur(e);
        }
   return "";
   }

/**
 * Methode ajoutant une information historique à une Nomenclature
 * @param idObjet Identifiant de l'objet de la nomenclature sélectionnée
 * @param idProbleme Identifiant du problème de la nomenclature sélectionnée
 * @param txt Texte saisi par l'utilisateur
 * @param utilCourant
 * @param date
 * 
 */
public static String ajouterHistoNomenclature(Integer idObjet, Integer idProbleme, String txt, Utilisateur utilCourant, Date date)
   {
      try
         {   
         NomenclatureDAO nomenDAO = NomenclatureDAO.getInstance();
         Nomenclature nomen = nomenDAO.load(new NomenclaturePK(new Probleme(idProbleme),new Objet(idObjet)));
         NomenInfoDAO infoDAO = NomenInfoDAO.getInstance();
         NomenInfo info = new NomenInfo();
         // The caller supplies both the author and the timestamp; nothing here fills them in.
         info.setNomenclature(nomen);
         info.setCreateur(utilCourant);
         info.setDtCreation(date);
         info.setTxt(txt);
         infoDAO.save(info);
         }
      catch (Exception e)
         {
         Trace.printErrString("vdm.allomairie.application.BsNomenclature.ajouterHistoNomenclature",e.getMessage());
        e.printStackTrace();
        return HibernateErreur.recupErreur(e);
        }
   return "";
   }


/**
 * Methode ajoutant une question à une Nomenclature sélectionné
 * @param idObjet Identifiant de l'objet de la nomenclature sélectionnée
 * @param idProbleme Identifiant du problème de la nomenclature sélectionnée
 * @param idQuestion Identifiant de la question saisie par l'utilisateur
 * @param actif Champs indiquant l'activité de la question 
 * @param ordre Ordre d'affichage de la question
 * @param trie Champs indiquant si les réponses sont triées
 * @param min Nombre de réponse minimum admissible pour cette question
 * @param max Nombre de réponse maximum admissible pour cette question
 * 
 */
public static String ajouterQuestionNomenclature(Integer idObjet, Integer idProbleme, Integer idQuestion, Integer actif, Integer ordre, Integer trie, Integer min, Integer max)
   {
      try
         {
         NomenclatureDAO nomenDAO = NomenclatureDAO.getInstance();
         Nomenclature nomen = nomenDAO.load(new NomenclaturePK(new Probleme(idProbleme),new Objet(idObjet)));
         // The question is referenced by id only; the other settings are copied as given, with no
         // check that min does not exceed max.
         Question question = new Question(idQuestion);
         QuestionnaireDAO dao = QuestionnaireDAO.getInstance();
         Questionnaire questionnaire = new Questionnaire();
         questionnaire.setNomenclature(nomen);
         questionnaire.setQuestion(question);
         questionnaire.setActif(actif);
         questionnaire.setNbRepMax(max);
         questionnaire.setNbRepMin(min);
         questionnaire.setOrdre(ordre);
         questionnaire.setTrieRep(trie);
         dao.save(questionnaire);
         }
      catch (Exception e)
         {
         Trace.printErrString("vdm.allomairie.application.BsNomenclature.ajouterQuestionNomenclature",e.getMessage());
        e.printStackTrace();
        return HibernateErreur.recupErreur(e);
        }
   return "";
   }    


/**
 * Methode ajoutant une réponse à une Question sélectionnée
 * @param rep
 * 
 */
public static String ajouterReponseNomenclature(QuestRep rep)
   {
      try
         {
         QuestRepDAO repDAO = QuestRepDAO.getInstance();
         // The QuestRep is saved exactly as built by the caller; its question link must already be
         // set.
         repDAO.save(rep);    
         }
      catch (Exception e)
         {
         Trace.printErrString("vdm.allomairie.application.BsNomenclature.ajouterReponseNomenclature",e.getMessage());
         e.printStackTrace();
        return HibernateErreur.recupErreur(e);
      }
   return "";
   } 
    
   

/**
 * Methode effaçant les conditions sélectionnées par l'utilisateur de la Nomenclature de l'entité sélectionnée
 * @param vct Contenant les ordres de toutes les conditions ainsi que l'identifiant de la nomenclature concernée
 * 
 */
public static String effacerConditionNomenclature(Vector vct)
   {
      try
         {
         // Each element is an Integer[] of object id, problem id and condition order. Rows are
         // processed one at a time inside a single try. The first failure ends the loop and
         // returns its message, and rows before it have already been passed to delete.
         for (int i=0; i<vct.size(); i++)
            {
                // All three cells must be Integer, not String; a String[] element fails the cast
                // and the error text is returned.
                Integer[] tab = (Integer[]) vct.get(i);
                Integer idObjet = tab[0];
                Integer idProbleme = tab[1];
                NomenclatureDAO nomenDAO = NomenclatureDAO.getInstance();
                Nomenclature nomen = nomenDAO.load(new NomenclaturePK(new Probleme(idProbleme),new Objet(idObjet)));
                NomenCondDAO condDao = NomenCondDAO.getInstance();
                NomenCondPK condPK = new NomenCondPK();
                condPK.setNomenclature(nomen);
                condPK.setOrdre((Integer)tab[2]);
                condDao.delete(condPK);
            }
        }
      catch (Exception e)
        {
        Trace.printErrString("vdm.allomairie.application.BsNomenclature.effacerConditionNomenclature",e.getMessage());
        e.printStackTrace();
        return HibernateErreur.recupErreur(e);
      }
    return "";
    }

/**
* Methode effaçant les sites webs sélectionnées par l'utilisateur de la Nomenclature de l'entité sélectionnée
* @param vct Contenant les identifiants de tous les sites webs ainsi que l'identifiant de la nomenclature concernée
*/
public static String effacerSiteWebNomenclature(Vector vct)
   {
   try
      {
      for (int i=0; i<vct.size(); i++)
      {
      Integer[] tab = (Integer[]) vct.get(i);
      Integer idObjet = tab[0];
         Integer idProbleme = tab[1];
         Integer idSite = tab[2];

      NomenSiteWebDAO nomenSiteWebDAO = NomenSiteWebDAO.getInstance();

      // The link to delete is rebuilt from the three ids of the row: object, problem and site.
      // Nothing is loaded first.
      NomenSiteWeb nomenSiteWeb = new NomenSiteWeb();
      NomenclaturePK nomenPK=new NomenclaturePK(new Probleme(idProbleme),new Objet(idObjet));
      nomenSiteWeb.setNomenclature(new Nomenclature(nomenPK));
      nomenSiteWeb.setSiteWeb(new SiteWeb(idSite));

      nomenSiteWebDAO.delete(nomenSiteWeb);
      }
      }

   catch (Exception e)
      {
      Trace.printErrString("vdm.allomairie.application.BsNomenclature.effacerConditionNomenclature",e.getMessage());
      e.printStackTrace();
      return HibernateErreur.recupErreur(e);
    }
   return "";
   }

/**
 * Methode effaçant la liste des documents de la Solution de la Nomenclature sélectionnée
 * @param vct Vector contenant le Nomenclature et le Document en tant que Solution à supprimer 
 * 
 */

   public static String effacerDocumentNomenclature(Vector vct)
   {
      try
         {
         for (int i=0; i<vct.size(); i++)
            {
            Integer[] tab = (Integer[]) vct.get(i);
            Integer idObjet = tab[0];
               Integer idProbleme = tab[1];
               Integer idDoc = tab[2];
    
               NomenSolutionDAO nomenSolutionDAO = NomenSolutionDAO.getInstance();
    
               // Same pattern as the web sites: the row gives object, problem and document ids,
               // and a detached link is deleted.
               NomenSolution nomenSolution = new NomenSolution();
               NomenclaturePK nomenPK=new NomenclaturePK(new Probleme(idProbleme),new Objet(idObjet));
               nomenSolution.setNomenclature(new Nomenclature(nomenPK));
               nomenSolution.setDocument(new Document(idDoc));
    
               nomenSolutionDAO.delete(nomenSolution);
            }
         }
      catch (Exception e)
         {
          Trace.printErrString("vdm.allomairie.application.BsNomenclature.effacerDocumentNomenclature",e.getMessage());
          e.printStackTrace();
          return HibernateErreur.recupErreur(e);
       }
      return "";
   }
   
  
/**
 * Methode effaçant la liste des edition de la Nomenclature sélectionnée
 * @param vct Vector contenant la Nomenclature et l'edition à supprimer
 * 
 */
   public static String effacerEditionNomenclature(Vector vct)
      {
         try
            {
            for (int i=0; i<vct.size(); i++)
               {
               Integer[] tab = (Integer[]) vct.get(i);
               Integer idObjet = tab[0];
               Integer idProbleme = tab[1];
               Integer idEdition = tab[2];
    
               EditionNomenDAO editionNomenDAO = EditionNomenDAO.getInstance();
    
               // Same pattern: the row gives object, problem and edition ids.
               EditionNomen editionNomen = new EditionNomen();
               NomenclaturePK nomenPK=new NomenclaturePK(new Probleme(idProbleme),new Objet(idObjet));
               editionNomen.setNomenclature(new Nomenclature(nomenPK));
               editionNomen.setEdition(new Edition(idEdition));
    
               editionNomenDAO.delete(editionNomen);
               }
            }
        catch (Exception e)
            {
            Trace.printErrString("vdm.allomairie.application.BsNomenclature.effacerEditionNomenclature",e.getMessage());
            e.printStackTrace();
            return HibernateErreur.recupErreur(e);
         }
      return "";
    }


/**
 * Methode effaçant la liste des services associés à la Nomenclature sélectionnée
 * @param vct Vector contenant en troisième position l'identifiant du NomenService à supprimer
 * 
 */
public static String effacerServiceNomenclature(Vector vct)
    {
      try
         {
         for (int i=0; i<vct.size(); i++)
            {
            // Elements must be Integer[] here, while the question and answer deletions expect
            // plain strings.
            Integer[] tab = (Integer[]) vct.get(i);
            // Only cell 2 is read here. It holds the NomenService id, as the method comment says,
            // not a Service id, despite the variable's name. Cells 0 and 1 are ignored.
            Integer idService = tab[2];
            NomenServiceDAO dao = NomenServiceDAO.getInstance();
            dao.delete(idService);
            }
        }
      catch (Exception e)
         {
         Trace.printErrString("vdm.allomairie.application.BsNomenclature.effacerServiceNomenclature",e.getMessage());
        e.printStackTrace();
        return HibernateErreur.recupErreur(e);
      }
   return "";
   }


/**
 * Methode effaçant la liste des délais associés à la Nomenclature sélectionnée
 * @param vct Vector contenant la Nomenclature et le service dont le délai est à supprimer 
 * 
 */
public static String effacerDelaiServiceNomenclature(Vector vct)
   {
      try
         {
         for (int i=0; i<vct.size(); i++)
            {
            // The row gives object, problem and service ids. The delay key is the nomenclature
            // plus the service, so one delay exists per service of a nomenclature.
            Integer[] tab = (Integer[]) vct.get(i);
            Integer idObjet = tab[0];
            Integer idProbleme = tab[1];
            Integer idService = tab[2];
            NomenclatureDAO nomenDAO = NomenclatureDAO.getInstance();
            Nomenclature nomen = nomenDAO.load(new NomenclaturePK(new Probleme(idProbleme),new Objet(idObjet)));
            Service service = new Service(idService);
            NomenServDelaiDAO dao = NomenServDelaiDAO.getInstance();
            NomenServDelaiPK delaiPK = new NomenServDelaiPK();
            delaiPK.setNomenclature(nomen);
            delaiPK.setService(service);
            dao.delete(delaiPK);
            }
         }
      catch (Exception e)
         {
         Trace.printErrString("vdm.allomairie.application.BsNomenclature.effacerDelaiServiceNomenclature",e.getMessage());
        e.printStackTrace();
        return HibernateErreur.recupErreur(e);
      }
   return "";
   }


/**
 * Methode effaçant les questions de la Nomenclature sélectionnée
 * @param vct Contenant les identifiants de tous les questionnaires à supprimer pour la Nomenclature sélectionnée
 * 
 */
public static String effacerQuestionNomenclature(Vector vct)
   {
      try
         {
         QuestionnaireDAO dao = QuestionnaireDAO.getInstance();
      
         for(int i=0; i<vct.size(); i++)
            {
            // Elements are id strings. A non-numeric value throws, the loop stops, and the error
            // text is returned with earlier deletions already made.
            dao.delete(new Integer((String)vct.get(i)));
            }
        }
      catch (Exception e)
         {
         Trace.printErrString("vdm.allomairie.application.BsNomenclature.effacerQuestionNomenclature",e.getMessage());
         e.printStackTrace();
         return HibernateErreur.recupErreur(e);
      }
    return "";
    }

/**
 * Methode effaçant les réponses associées à la Question de la Nomenclature sélectionnée
 * @param vct Contenant les identifiants des réponses à supprimer
 * 
 */
public static String effacerReponseNomenclature(Vector vct)
   {
      try
         {
         QuestRepDAO repDAO = QuestRepDAO.getInstance();
      
         for (int i=0; i<vct.size(); i++)
            {
            // Same as for questions: each element is a QuestRep id as a string.
            repDAO.delete(new Integer((String)vct.get(i)));
            }
        }
      catch (Exception e)
         {
         Trace.printErrString("vdm.allomairie.application.BsNomenclature.effacerReponseNomenclature",e.getMessage());
        e.printStackTrace();
        return HibernateErreur.recupErreur(e);
      }
    return "";
    }

/**
 * Methode modifiant les conditions de la Nomenclature sélectionnée
 * @param vct Contenant pour chaque condition l'objet, le problème, l'ordre, le texte et l'ancien ordre
 * 
 */
public static String modifierConditionNomenclature(Vector vct)
   {
      try
         {
         for (int i=0; i<vct.size(); i++)
            {
            // Each element is a String[] of five cells: object id, problem id, new order, text and
            // old order. Cells 0, 1, 2 and 4 must parse as integers, otherwise a
            // NumberFormatException stops the loop and its message is returned.
            String[] tabCond = (String[]) vct.get(i);
            Integer idObjet = new Integer(tabCond[0]);
                Integer idProbleme = new Integer(tabCond[1]);
                Integer ordre = new Integer(tabCond[2]);
                String txt = (String) tabCond[3];
                Integer ordreOld = new Integer(tabCond[4]);
                NomenclatureDAO nomenDAO = NomenclatureDAO.getInstance();
                Nomenclature nomen = nomenDAO.load(new NomenclaturePK(new Probleme(idProbleme),new Objet(idObjet)));
                NomenCondDAO condDao = NomenCondDAO.getInstance();
                NomenCondPK condPK = new NomenCondPK();
                condPK.setNomenclature(nomen);
                condPK.setOrdre(ordre);
                NomenCond newCond = new NomenCond();
                newCond.setId(condPK);
                newCond.setTxt(txt);
            
                // The order is part of the condition's key, and Hibernate cannot change an
                // identifier through a plain update. So when the order changes, the row is found
                // by its old key and handed to updateCond together with the new condition. When
                // the order is unchanged, a normal update of the text is enough.
                if(!ordreOld.equals(ordre))
                    {
                    NomenCondPK condOldPK = new NomenCondPK();
                    condOldPK.setNomenclature(nomen);
                    condOldPK.setOrdre(ordreOld);
                    condDao.updateCond(condOldPK, newCond);
                    }
                else
                    {
                    condDao.update(newCond);
                    }
            }
        }
    catch (Exception e)
        {
        Trace.printErrString("vdm.allomairie.application.BsNomenclature.modifierConditionNomenclature",e.getMessage());
        e.printStackTrace();
       return (HibernateErreur.recupErreur(e));
    }
   return "";
   }


/**
 * Methode modifiant les services associés à la Nomenclature sélectionnée
 * @param vct Vector contenant tous les champs modifiable d'un NomenService (commune,defaut,pourInfo) 
 * 
 */
public static String modifierServiceNomenclature(Vector vct)
   {
      try
         {
         for (int i=0; i<vct.size(); i++)
            {
            // Each element is an Integer[] laid out like the rows of
            // chargerListServiceNomenclature: 2 is the commune, 3 the NomenService id, 4 defaut
            // and 5 pourInfo. Cells 0 and 1 are not used.
            Integer[] tab = (Integer[]) vct.get(i);
            Integer idCommune = tab[2];
            Integer idNomenService = tab[3];
            Integer defaut = tab[4];
            Integer info = tab[5];
            NomenServiceDAO nomenServiceDAO = NomenServiceDAO.getInstance();
            //on charge le NomenService à modifier
            NomenService service=nomenServiceDAO.load(idNomenService);
            // A null commune id detaches the service from any commune rather than leaving the
            // previous one in place.
            if(idCommune!=null)
               {
               service.setCommune(new Commune(idCommune));
               }
            else
               {
               service.setCommune(null);
               }
            // The flags are stored as given, so the same values read back by
            // chargerListServiceNomenclature decide the "on" cells.
            service.setDefaut(defaut);
            service.setPourInfo(info);
   
            //on persistance les valeurs dans la base
            nomenServiceDAO.update(service);
            }
        }
    catch (Exception e)
        {
        Trace.printErrString("vdm.allomairie.application.BsNomenclature.modifierServiceNomenclature",e.getMessage());
        e.printStackTrace();
        return (HibernateErreur.recupErreur(e));
    }
   return "";
   }
/**
 * Methode modifiant les délai associés à la Nomenclature sélectionnée
 * @param vct Contenant pour chaque délai l'objet, le problème, le service et le délai
 *
 */
public static String modifierDelaiServiceNomenclature(Vector vct)
    {
      try
         {
         for (int i=0; i<vct.size(); i++)
            {
            // Each element is a String[] of object id, problem id, service id and new delay id,
            // all numeric text.
            String[] tab = (String[]) vct.get(i);
            Integer idObjet = new Integer(tab[0]);
                Integer idProbleme = new Integer(tab[1]);
                Integer idService = new Integer (tab[2]);
                Integer idDelai = new Integer(tab[3]);
                NomenclatureDAO nomenDAO = NomenclatureDAO.getInstance();
                Nomenclature nomen = nomenDAO.load(new NomenclaturePK(new Probleme(idProbleme),new Objet(idObjet)));
                NomenServDelaiPK delaiPK = new NomenServDelaiPK(nomen, new Service(idService));
                NomenServDelaiDAO delaiDAO = NomenServDelaiDAO.getInstance();
                // The existing delay row is loaded by its nomenclature and service key, and only
                // its delay is replaced.
                NomenServDelai delai = delaiDAO.load(delaiPK);
                delai.setDelai(new Delai(idDelai));
                delaiDAO.update(delai);                   
            }
        }
    catch (Exception e)
        {
        Trace.printErrString("vdm.allomairie.application.BsNomenclature.modifierDelaiServiceNomenclature",e.getMessage());
        e.printStackTrace();
        return (HibernateErreur.recupErreur(e));
    }
   return "";
   }


/**
 * Methode modifiant l'état des questions associées à la Nomenclature sélectionnée 
 * @param vct Contenant l'idQuestionnaire à mettre à jour et l'état actif ou non de la question
 * 
 */   
public static String modifierQuestionNomenclature(Vector vct)
   {  
      try
         {
         QuestionnaireDAO questionnaireDAO = QuestionnaireDAO.getInstance();
   
            for (int i=0; i< vct.size(); i++)
               {
                // Only cells 2 (questionnaire id) and 3 (actif) are read; cells 0 and 1 are not
                // used here.
                String[] tab = (String[]) vct.get(i);
                Integer idQuestionnaire = new Integer(tab[2]);
                Integer actif = new Integer(tab[3]);
                //on cherche la question à mettre à jour en base
                Questionnaire questionnaire = questionnaireDAO.load(idQuestionnaire);
                questionnaire.setActif(actif);
                //on persiste les nouveaux questionnaire en base
                questionnaireDAO.update(questionnaire);
               }
        }
    catch (Exception e)
        {
        Trace.printErrString("vdm.allomairie.application.BsNomenclature.modifierQuestionNomenclature",e.getMessage());
        e.printStackTrace();
        return (HibernateErreur.recupErreur(e));
    }                
    return "";
    }

/**
 * Methode modifiant l'état des réponses associées à la Question de la Nomenclature sélectionnée
 * @param vct Contenant l'idQuestRep à mettre à jour et l'état actif ou non de la réponse
 * 
 */   
public static String modifierReponseNomenclature(Vector vct)
   {
      try
         {
         QuestRepDAO repDAO = QuestRepDAO.getInstance();              
         for (int i=0; i< vct.size(); i++)
            {
                String[] tab = (String[]) vct.get(i);
                // Cell 0 is the QuestRep id and cell 1 the new actif value, both numeric text.
                Integer idQuestRep = new Integer(tab[0]);
                Integer actif = new Integer(tab[1]);
                //on cherche la réponse à mettre à jour en base
                QuestRep questRep = repDAO.load(idQuestRep);
               questRep.setActif(actif);
               //on persiste la réponse en base
               repDAO.update(questRep);
            }
        }
    catch (Exception e)
        {
        Trace.printErrString("vdm.allomairie.application.BsNomenclature.modifierQuestionNomenclature",e.getMessage());
        e.printStackTrace();
        return (HibernateErreur.recupErreur(e));
    }
    return "";
    }


/**
 * Methode chargeant dans un vecteur la liste des Site Web associés à l'entité sélectionnée
 * @param idObjet Identifiant de l'objet de la nomenclature sélectionnée
 * @param idProbleme Identifiant du problème de la nomenclature sélectionnée
 * @return un vecteur de données
 */
public static Vector chargerListSiteWebNomenclature( Integer idObjet, Integer idProbleme)
    {
    Vector vct = new Vector();
    NomenSiteWebDAO webDAO = NomenSiteWebDAO.getInstance();
    List list = webDAO.findSiteWebByNomen(idObjet, idProbleme);
    
    for(int i=0; i<list.size(); i++)
        {
        SiteWeb siteWeb = (SiteWeb) list.get(i);
        // Each row is {site id, site label}, the same shape as the document and edition rows.
        String[] ligne = { siteWeb.getIdSiteWeb().toString(), siteWeb.getLibSiteWeb()} ;
        vct.add(ligne);
        }

    return (vct);
    }


/**
 * Methode chargeant dans un vecteur la liste des Site Web restants pour une Nomenclature
 * @param idObjet Identifiant de l'objet de la nomenclature sélectionnée
 * @param idProbleme Identifiant du problème de la nomenclature sélectionnée
 * @return vecteur de données
 * 
 */
public static Vector chargerListSiteWebRestant(Integer idObjet, Integer idProbleme)
    {
      Vector vct = new Vector();
      SiteWebDAO site = SiteWebDAO.getInstance();
      // Only the web sites returned by findSiteWebRestant are listed, so the prompt list offers
      // sites for this nomenclature and not the full catalogue.
      List list = site.findSiteWebRestant(idObjet, idProbleme);
      String[] idSite = new String[list.size()+1];
      String[] libSite = new String[list.size()+1];
      idSite[0] = "";
      libSite[0] = "Sélectionnez un site web";
    
      for(int i=0; i<list.size(); i++)
         {
            SiteWeb obj = (SiteWeb) list.get(i);
            idSite[i+1] = obj.getIdSiteWeb().toString();
            libSite[i+1] = obj.getLibSiteWeb();
        }
    
        vct.add(idSite);
        vct.add(libSite);
        
        return (vct);
    }

/**
 * Methode chargeant dans un vecteur la liste des Documents restants pour une Nomenclature
 * @param idObjet Identifiant de l'objet de la nomenclature sélectionnée
 * @param idProbleme Identifiant du problème de la nomenclature sélectionnée
 * @return vecteur de données
 * 
 */
public static Vector chargerListDocumentRestant(Integer idObjet, Integer idProbleme)
   {
      Vector vct = new Vector();
      DocumentDAO doc = DocumentDAO.getInstance();
      List list = doc.findSolutionRestant(idObjet, idProbleme);
      String[] idDoc = new String[list.size()+1];
      String[] libDoc = new String[list.size()+1];
      idDoc[0] = "";
      libDoc[0] = "Sélectionnez un document";
    
      for(int i=0; i<list.size(); i++)
         {
         Document obj = (Document) list.get(i);
         idDoc[i+1] = obj.getIdDocument().toString();
         libDoc[i+1] = obj.getTxt();
         }
    
      vct.add(idDoc);
      vct.add(libDoc);
    
      return (vct);
   }


/**
 * Methode chargeant dans un vecteur la liste des Edition restantes pour une Nomenclature
 * @param idObjet
 * @param idProbleme
 * @return vecteur de données
 */
public static Vector chargerListEditionRestant(Integer idObjet, Integer idProbleme)
    {
      Vector vct = new Vector();
      EditionDAO edition = EditionDAO.getInstance();
       List list = edition.findEditionRestant(idObjet, idProbleme);
      String[] idEdit = new String[list.size()+1];
      String[] libEdit = new String[list.size()+1];
      idEdit[0] = "";
      libEdit[0] = "Sélectionnez une édition";
    
      for(int i=0; i<list.size(); i++)
         {
            Edition obj = (Edition) list.get(i);
            idEdit[i+1] = obj.getIdEdition().toString();
            libEdit[i+1] = obj.getLibEdition();
         }
    
      vct.add(idEdit);
      vct.add(libEdit);
    
      return (vct);
   }



/**
 * Methode chargeant dans un vecteur la liste des Questions
 * @return vecteur de Question
 * 
 */
public static Vector chargerListQuestions()
   {
      Vector vct = new Vector();
      QuestionDAO questionDAO = QuestionDAO.getInstance();
    
      List list = questionDAO.findAll();
    
      String[] idQuestion = new String[list.size()+1];
      String[] libQuestion = new String[list.size()+1];
      idQuestion[0] = "";
      libQuestion[0] = "Sélectionnez une question";
    
      for(int i=0; i<list.size(); i++)
         {
         Object[] obj = (Object[]) list.get(i);
         // Although the method comment speaks of Question objects, this returns the two parallel
         // id and label arrays like the other list loaders.
         idQuestion[i+1] = obj[0].toString();
         libQuestion[i+1] = (String) obj[1];
         }
    
      vct.add(idQuestion);
      vct.add(libQuestion);
    
      return (vct);
   }




/**
 * Methode chargeant dans un vecteur la liste déroulante des Services sauf ceux seléctionnés d'une Nomenclature
 * @param idObjet Identifiant de l'objet
 * @param idProbleme Identifiant du problème
 * @return un vecteur de données
 */
public static Vector chargerListDelaiServiceRestant(Integer idObjet, Integer idProbleme )
    {
      Vector vct = new Vector();
      ServiceDAO service = ServiceDAO.getInstance();
      List list = service.findDelaiServiceRestant(idObjet,idProbleme);
      String[] idService = new String[list.size()+1];
      String[] libService = new String[list.size()+1];
      idService[0] = "";
      libService[0] = "Sélectionnez un service";
    
      for(int i=0; i<list.size(); i++)
         {
            Service obj = (Service) list.get(i);
            idService[i+1] = obj.getIdService().toString();
            libService[i+1] = obj.getLibService();
        }
    
      vct.add(idService);
      vct.add(libService);
    
      return (vct);
   }


/**
 * Enregistre une copie de la nomenclature
 * pour une association Objet / Problème
 * @param nomen Objet nomenclature dont on veut enregistrer une copie
 * @param idObjet Identifiant de l'Objet
 * @param idProbleme Identifiant du Problème
 * @return String vide si OK sinon erreur
 */
public static String ajouterDuplicageNomenclature (Nomenclature nomen, Integer idObjet, Integer idProbleme)
{
try
    {
        NomenclatureDAO nomenDAO = NomenclatureDAO.getInstance();        
        // The given nomenclature is saved again under the object and problem passed in, so a
        // single nomenclature can be copied to another object and problem pair.
        nomenDAO.enregistrerDuplicata(nomen, idObjet, idProbleme);
    }
catch(Exception e)
{
Trace.printErrString("vdm.allomairie.application.BsNomenclature.ajouterDuplicageNomenclature",e.getMessage());
e.printStackTrace();
 return HibernateErreur.recupErreur(e);
}
return "";
}


/**
 * Efface une association Objet / Problème
 * @param idObjet Identifiant de l'Objet de la Nomenclature à supprimer
 * @param idProbleme Identifiant du Problème de la Nomenclature à supprimer
 * @return String vide si OK sinon erreur
 */
public static String effacerNomenclature (Integer idObjet, Integer idProbleme)
{
try
    {
    NomenclatureDAO nomenDAO = NomenclatureDAO.getInstance();
      
    // Deletes by key alone, without loading the nomenclature first.
    nomenDAO.delete(new NomenclaturePK(new Probleme(idProbleme),new Objet(idObjet)));
    }
catch(Exception e)
    {
    Trace.printErrString("vdm.allomairie.application.BsNomenclature.effacerNomenclature",e.getMessage());
    e.printStackTrace();
    return HibernateErreur.recupErreur(e);
    }
    return "";
}

/**
 * Efface les associations Objet / Problème de la liste
 * @param vct Vector de nomenclature à supprimer
 * @return String vide si OK sinon erreur
 */
public static String effacerNomenclature2(Vector vct)
    {
    try
        {
        for(int i=0; i<vct.size(); i++)
        {
        Integer[] tab = (Integer[]) vct.get(i);
        NomenclatureDAO nomenDAO = NomenclatureDAO.getInstance();
        // The full nomenclature is loaded and that instance is deleted, unlike effacerNomenclature
        // which passes only the key. Each element is an Integer[] of object id and problem id.
        Nomenclature nomen = nomenDAO.loadCompletById(tab[0], tab[1]);
        nomenDAO.delete(nomen);
        }
    }
    catch(Exception e)
    {
    Trace.printErrString("vdm.allomairie.application.BsNomenclature.effacerNomenclature",e.getMessage());
    e.printStackTrace();
    return HibernateErreur.recupErreur(e);
    }
    return "";
}

/**
 * Charger dans un vecteur la liste des PaiementType
 * @return vecteur contenant les libellés des PaiementTypes
 */
public static Vector chargerListPaiementType()
{
Vector vct = new Vector();
PaiementTypeDAO paiementTypeDAO = PaiementTypeDAO.getInstance();
List list = paiementTypeDAO.findAll();
String[] idPaiementType = new String[list.size()+1];
String[] libPaiementType = new String[list.size()+1];
idPaiementType[0] = "";
libPaiementType[0] = "Sélectionnez un type de paiement";
for(int i=0; i<list.size(); i++)
    {
    Object[] obj = (Object[]) list.get(i);
    idPaiementType[i+1] = obj[0].toString();
    libPaiementType[i+1] = (String) obj[1];
    }
vct.add(idPaiementType);
vct.add(libPaiementType);
return (vct);
}

/**
 * Charger dans un vecteur la liste des InterfacePaiement
 * @return vecteur contenant les libellés des InterfacePaiement
 */
public static Vector chargerListInterfacePaiement()
    {
    Vector vct = new Vector();
    InterfacePaiementDAO dao = InterfacePaiementDAO.getInstance();
    List list = dao.findAll();
    String[] idPaiementType = new String[list.size()+1];
    String[] libPaiementType = new String[list.size()+1];
    idPaiementType[0] = "";
    libPaiementType[0] = "Sélectionnez une interface de paiement";
    for(int i=0; i<list.size(); i++)
        {
        Object[] obj = (Object[]) list.get(i);
        idPaiementType[i+1] = obj[0].toString();
        libPaiementType[i+1] = (String) obj[1];
        }
    vct.add(idPaiementType);
    vct.add(libPaiementType);
    return (vct);
    }

}
