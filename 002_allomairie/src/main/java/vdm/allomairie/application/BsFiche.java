package vdm.allomairie.application;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import net.sf.hibernate.Transaction;

import org.apache.fop.apps.Driver;
import org.jdom.Element;
import org.jdom.transform.JDOMSource;

import vdm.allomairie.mapping.ArrondissementDAO;
import vdm.allomairie.mapping.DocumentDAO;
import vdm.allomairie.mapping.EditionFicheDAO;
import vdm.allomairie.mapping.FicheAgendaBilletDAO;
import vdm.allomairie.mapping.FicheAgendaDAO;
import vdm.allomairie.mapping.FicheAppelantDAO;
import vdm.allomairie.mapping.FicheDAO;
import vdm.allomairie.mapping.FicheInfoDAO;
import vdm.allomairie.mapping.FicheRappelDAO;
import vdm.allomairie.mapping.FicheServDAO;
import vdm.allomairie.mapping.MessageDAO;
import vdm.allomairie.mapping.NomenCondDAO;
import vdm.allomairie.mapping.NomenServiceDAO;
import vdm.allomairie.mapping.NomenSiteWebDAO;
import vdm.allomairie.mapping.NomenSolutionDAO;
import vdm.allomairie.mapping.ObjetCondDAO;
import vdm.allomairie.mapping.ProfilDAO;
import vdm.allomairie.mapping.ProfilTypeDAO;
import vdm.allomairie.mapping.ProvenanceDAO;
import vdm.allomairie.mapping.QuartierDAO;
import vdm.allomairie.mapping.ServiceDAO;
import vdm.allomairie.mapping.SourceDAO;
import vdm.allomairie.mapping.UrgenceDAO;
import vdm.allomairie.metier.AgendaType;
import vdm.allomairie.metier.Appelant;
import vdm.allomairie.metier.AppelantPK;
import vdm.allomairie.metier.Arrondissement;
import vdm.allomairie.metier.Destination;
import vdm.allomairie.metier.Document;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheAgenda;
import vdm.allomairie.metier.FicheAgendaBillet;
import vdm.allomairie.metier.FicheInfo;
import vdm.allomairie.metier.FicheQuestRep;
import vdm.allomairie.metier.FicheRappel;
import vdm.allomairie.metier.FicheServ;
import vdm.allomairie.metier.FicheServEtat;
import vdm.allomairie.metier.FicheServPK;
import vdm.allomairie.metier.InfoType;
import vdm.allomairie.metier.Message;
import vdm.allomairie.metier.NomenCond;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.Priorite;
import vdm.allomairie.metier.ProfilType;
import vdm.allomairie.metier.Provenance;
import vdm.allomairie.metier.Quartier;
import vdm.allomairie.metier.QuestRep;
import vdm.allomairie.metier.Question;
import vdm.allomairie.metier.Questionnaire;
import vdm.allomairie.metier.Reponse;
import vdm.allomairie.metier.ReponseType;
import vdm.allomairie.metier.Service;
import vdm.allomairie.metier.Urgence;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.ComparateurGenerique;
import vdm.allomairie.util.CriteresFiches;
import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.GlobalConst;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.date.DateFormater;
import vdm.framework.util.Trace;
import vdm.framework.widgets.web.Menu;
import vdm.framework.widgets.web.MenuTitre;

/**
 * Business Service Fiche.
 */
public class BsFiche {

    /**
     * Charger liste de documents pour affichage.
     *
	 * @param  numFiche   Num fiche.
	 * @param  operateur  Operateur.
     *
	 * @return liste de documents.
     */
	public static Vector chargerListDocumentByNumFiche(Integer numFiche,
													   boolean operateur,
													   Integer idService) {
		// Row layout: 0 id, 1 creator name, 2 date dd/MM/yyyy, 3 time HH:mm:ss, 4 label, 5
		// document type, 6 relative path.
		Vector vctDoc = new Vector();
		DocumentDAO documentDAO = DocumentDAO.getInstance();
		List list = documentDAO.findDocumentByNumFiche(numFiche,
                                                       operateur,
                                                       idService);

  		for (int i = 0; i < list.size(); i++) {
  			Document doc = (Document) list.get(i);
			String[] ligne = new String[7];
			ligne[0] = doc.getIdDocument().toString();
			ligne[1] = doc.getCreateur().getLibUtilisateur();
			ligne[2] = DateFormater.getDateTime(doc.getDtCreation(), "dd/MM/yyyy");
			ligne[3] = DateFormater.getDateTime(doc.getDtCreation(), "HH:mm:ss");
			// The label is built in steps: "txt ( nom - service label - Service )" for a visible
			// document, "txt ( nom - service label )" otherwise. The service is the creator's.
			ligne[4] = doc.getTxt() + " ( " + doc.getNom();
			//Composition suffixe - Service
			String ligneTxt = ligne[4];
			ligne[4] = ligneTxt + " - " + doc.getCreateur().getService().getLibService();

			if (doc.getVisible().equals(BooleanUtil.TRUE)) {
				String ligneTxtService = ligne[4];
				ligne[4] = ligneTxtService + " - Service";
			}//if
			String ligneTxtFin = ligne[4];
			ligne[4] = ligneTxtFin + " )";
			//Fin suffixe
			ligne[5] = doc.getDocumentType().getLibDocumentType();
			// The folder is named from the document id passed through formatNumFiche, not from
			// numFiche.
			ligne[6] = "./" +
			           GlobalConst.PATH_DOCUMENT + "/" +
			           GlobalConst.PATH_THESAURUS + "/" +
			           FonctionUtil.formatNumFiche(doc.getIdDocument().toString()) +
			           "/" +
			           doc.getNom();
			vctDoc.add(ligne);
  		}//for

  		return vctDoc;
	}

    /**
     * Vérifier existence service designe sur une fiche.
     *
	 * @param  numFiche    Num fiche.
	 * @param  idService   Service.
     *
     * @return Existence.
     */
 	public static boolean verifierExistenceServiceFiche(Integer numFiche,
  			                                            Integer idService){

  		FicheServDAO ficheServDAO = FicheServDAO.getInstance();
  		return ficheServDAO.existenceServiceFiche(numFiche, idService);
  	}

    /**
     * Charger menu et droit.
     *
     * @param  operateur     si utilisateur est un opérateur.
     * @param  fiche         fiche.
     * @param  nomenclature  nomenclature de la fiche.
     *
     * @return menu.
     */
    public static Vector chargerMenuEtDroit(boolean operateur,
                                            Fiche fiche,
                                            Nomenclature nomenclature) {
        // Tabs are numbered in insertion order, so a tab's position depends on which optional tabs
        // were added before it.
        int index = 0;
        Vector vctMenusNom = new Vector();
        Vector vctMenusIndex = new Vector();
        Vector vctMenusSousIndex = new Vector();
        Vector vctMenusId = new Vector();
        Menu menus = new Menu(760, 0, -1, "titre", "soustitre", "lien", "souslien", "4051D6", "CCCCCC");

        //              TITRE           url                         query
        MenuTitre menuTitreFiche = new MenuTitre("Fiche",
                "./fiche_detail.do?HIDDEN=charger", null);
        menuTitreFiche.setId("afficherFicheDetail");
        vctMenusId.add(menuTitreFiche.getId());
        menus.addMenuTitre(menuTitreFiche);
        vctMenusNom.add("fiche_detail");
        vctMenusIndex.add(new Integer(index++));
        vctMenusSousIndex.add(new Integer(0));

        // Afficher les onglets rendez- vous ou inscription
        if (nomenclature.getAgenda() != null) {
            // Rdv is added for AGENDA and Inscriptions for INSCR. An agenda of any other type adds
            // neither tab.
            if (nomenclature.getAgenda().getAgendaType().getIdAgendaType().intValue() == AgendaType.AGENDA.getIdAgendaType().intValue()) {
                MenuTitre menuTitreRdv = new MenuTitre("Rdv",
                        "./fiche_rdv.do?HIDDEN=chargerListes", null);
                menuTitreRdv.setId("afficherRdv");
                vctMenusId.add(menuTitreRdv.getId());
                menus.addMenuTitre(menuTitreRdv);
                vctMenusNom.add("fiche_rdv");
                vctMenusIndex.add(new Integer(index++));
                vctMenusSousIndex.add(new Integer(0));
            }

            if (nomenclature.getAgenda().getAgendaType().getIdAgendaType().intValue() == AgendaType.INSCR.getIdAgendaType().intValue()) {
                MenuTitre menuTitreInscription = new MenuTitre("Inscriptions",
                        "./fiche_inscription.do?HIDDEN=chargerListes",
                        null);
                menuTitreInscription.setId("afficherInscription");
                vctMenusId.add(menuTitreInscription.getId());
                menus.addMenuTitre(menuTitreInscription);
                vctMenusNom.add("fiche_inscription");
                vctMenusIndex.add(new Integer(index++));
                vctMenusSousIndex.add(new Integer(0));
            }
        }//if

        MenuTitre menuTitreAppelants = new MenuTitre("Appelants",
                "./fiche_appelant.do?HIDDEN=charger", null);
        menuTitreAppelants.setId("afficherAppelants");
        vctMenusId.add(menuTitreAppelants.getId());
        menus.addMenuTitre(menuTitreAppelants);
        vctMenusNom.add("fiche_appelant");
        vctMenusIndex.add(new Integer(index++));
        vctMenusSousIndex.add(new Integer(0));

        // Number 0 marks a fiche not yet saved. Such a fiche only gets the Fiche, agenda and
        // Appelants tabs.
        if (fiche.getNumFiche().intValue() != 0) {
            // Onglet paiement si la nomenclature a un type de paiement
            if (nomenclature.getPaiementType() != null){
                MenuTitre menuTitrePaiement = new MenuTitre("Paiement",
                        "./fiche_paiement.do?HIDDEN=charger", null);
                menuTitrePaiement.setId("afficherPaiement");
                vctMenusId.add(menuTitrePaiement.getId());
                menus.addMenuTitre(menuTitrePaiement);
                vctMenusNom.add("fiche_paiement");
                vctMenusIndex.add(new Integer(index++));
                vctMenusSousIndex.add(new Integer(0));
            }

            MenuTitre menuTitreMsg = new MenuTitre("Messages",
                    "./fiche_message.do?HIDDEN=charger", null);
            menuTitreMsg.setId("afficherMessages");
            vctMenusId.add(menuTitreMsg.getId());
            menus.addMenuTitre(menuTitreMsg);
            vctMenusNom.add("fiche_message");
            vctMenusIndex.add(new Integer(index++));
            vctMenusSousIndex.add(new Integer(0));

            // Notes and Rappels are shown to operators only.
            if (operateur) {
                MenuTitre menuTitreNotes = new MenuTitre("Notes",
                        "./fiche_note.do?HIDDEN=charger", null);
                menuTitreNotes.setId("afficherNotes");
                vctMenusId.add(menuTitreNotes.getId());
                menus.addMenuTitre(menuTitreNotes);
                vctMenusNom.add("fiche_note");
                vctMenusIndex.add(new Integer(index++));
                vctMenusSousIndex.add(new Integer(0));

                MenuTitre menuTitreRappels = new MenuTitre("Rappels",
                        "./fiche_rappel.do?HIDDEN=charger", null);
                menuTitreRappels.setId("afficherRappels");
                vctMenusId.add(menuTitreRappels.getId());
                menus.addMenuTitre(menuTitreRappels);
                vctMenusNom.add("fiche_rappel");
                vctMenusIndex.add(new Integer(index++));
                vctMenusSousIndex.add(new Integer(0));
            }
            MenuTitre menuTitreDoc = new MenuTitre("Documents",
                    "./fiche_doc.do?HIDDEN=charger", null);
            menuTitreDoc.setId("afficherDoc");
            vctMenusId.add(menuTitreDoc.getId());
            menus.addMenuTitre(menuTitreDoc);
            vctMenusNom.add("fiche_doc");
            vctMenusIndex.add(new Integer(index++));
            vctMenusSousIndex.add(new Integer(0));

            MenuTitre menuTitreHisto = new MenuTitre("Historiques",
                    "./fiche_historique.do?HIDDEN=charger", null);
            menuTitreHisto.setId("afficherHisto");
            vctMenusId.add(menuTitreHisto.getId());
            menus.addMenuTitre(menuTitreHisto);
            vctMenusNom.add("fiche_histo");
            vctMenusIndex.add(new Integer(index++));
            vctMenusSousIndex.add(new Integer(0));
        }
        // The Fiche tab at position 0 starts selected.
        menus.setTitreSelected(0);
        // Result layout: 0 menu, 1 tab names, 2 indices, 3 sub-indices (always 0), 4 ids. Elements
        // 1 to 4 run parallel to the tab order.
        Vector vecteur = new Vector();
        vecteur.add(menus);
        vecteur.add(vctMenusNom);
        vecteur.add(vctMenusIndex);
        vecteur.add(vctMenusSousIndex);
        vecteur.add(vctMenusId);
        return vecteur;
    }

  	/**
  	 * Charger conditions d'un objet.
  	 *
  	 * @param  idObjet  objet.
  	 *
  	 * @return libelles de toutes les conditions liees a un objet
  	 */
 	public static Vector chargerListConditionsObjet(String idObjet) {
  		Vector vctLibCond = new Vector();
  		ObjetCondDAO objetCondDAO = ObjetCondDAO.getInstance();
  		// idObjet must be numeric text. new Integer throws NumberFormatException on null or
  		// non-digit input.
  		List list = objetCondDAO.findCondByObjet(new Integer(idObjet));

 		for (int i = 0;i<list.size();i++) {
 			// The DAO returns the condition labels as plain strings here.
 			String libCond = (String) list.get(i);
  			vctLibCond.add(libCond);
  		}//for
  		return vctLibCond;
  	}

    /**
     * Charger conditions d'un problème.
     *
     * @param  idObjet     objet.
     * @param  idProbleme  problème.
     *
     * @return libelles de toutes les conditions liees à un objet/problème.
     */
    public static Vector chargerListConditionsProbleme(String idObjet,
                                                       String idProbleme) {
        Vector vctLibCond = new Vector();
        NomenCondDAO nomenCondDAO = NomenCondDAO.getInstance();
        // Both ids must be numeric text, for the same reason as above.
        List list = nomenCondDAO.findCondByNomen(new Integer(idObjet),
                                                 new Integer(idProbleme));

        for (int i = 0; i < list.size(); i++) {
            NomenCond nomenCond = (NomenCond) list.get(i);
            vctLibCond.add(nomenCond.getTxt());
        }//for
        return vctLibCond;
    }

    /**
     * Charger solutions d'un problème.
  	 *
     * @param  idObjet     objet.
     * @param  idProbleme  problème.
  	 *
  	 * @return libelles de toutes les solutions liees à un objet/problème.
     */
    public static Vector chargerListSolutionsNomenclature(Integer idObjet,
                                                          Integer idProbleme) {
        Vector vct = new Vector();
        // Paths follow "./PATH_DOCUMENT/PATH_THESAURUS/<formatted document id>/<nom>".
        String rep = "./" +
                     GlobalConst.PATH_DOCUMENT + "/" +
                     GlobalConst.PATH_THESAURUS + "/";
        NomenSolutionDAO solutionDAO = NomenSolutionDAO.getInstance();
        List list = solutionDAO.findSolutionByNomen(idObjet, idProbleme);

        for (int i = 0; i < list.size(); i++) {
            Document doc = (Document) list.get(i);
            doc.setpathDocumentAffichage(rep +
                                         FonctionUtil.formatNumFiche(doc.getIdDocument().toString()) + "/" +
                                         doc.getNom());
            // The validity date is optional and is formatted dd/MM/yy only when present.
            if (doc.getValidite() != null) {
                doc.setDateValiditeAffichage(DateFormater.getDateTime(doc.getValidite(),
                                                                      "dd/MM/yy"));
            }
            vct.add(doc);
        }//for
        return vct;
    }

    /**
     * Charger liens web d'un problème.
     *
     * @param  idObjet     objet.
     * @param  idProbleme  problème.
     *
     * @return liens web lies à un objet/problème.
     */
    public static Vector chargerListSiteWebNomenclature(Integer idObjet,
                                                        Integer idProbleme) {
        Vector vct = new Vector();
        NomenSiteWebDAO webDAO = NomenSiteWebDAO.getInstance();
        List list = webDAO.findSiteWebByNomen(idObjet, idProbleme);
        Collection collection = list;
        vct.addAll(collection);
        return vct;
    }

    /**
     * Charger messages d'une fiche par rapport à une destination.
     *
     * @param  numFiche    Num fiche.
     * @param  critereTri  .0 = Message reçu
     *                     .1 = Message envoyé
     *                     Autre = Tous les messages.
     *
     * @return liste de message
     */
    public static Vector chargerMessageByFiche(Integer numFiche,
                                               int critereTri) {
        Vector vct = new Vector();

        try {
            MessageDAO messageDAO = MessageDAO.getInstance();
            List list = messageDAO.findMessageByFiche(numFiche, critereTri);

            for (int i = 0; i < list.size(); i++) {
                //idMessage,dt_Creation,nom_utilisateur,txt,obj,id_ut_Createur,dt_lecture,nom_service
                Object[] obj = (Object[]) list.get(i);
                // Row layout: 0 id, 1 date, 2 time, 3 read state, 4 sender label, 5 obj[4], 6
                // obj[5], 7 obj[3].
                String[] ligne = new String[8];
                ligne[0] = ((Integer) obj[0]).toString();
                ligne[1] = DateFormater.getDate((Date) obj[1], "dd/MM/yyyy");
                ligne[2] = DateFormater.getDate((Date) obj[1], "HH:mm:ss");
                // "Lu" whenever obj[6] holds a date.
                ligne[3] = ((Date) obj[6]) != null ? "Lu" : "Non lu";
                // The service name, when present, replaces the user name.
                ligne[4] = (String) obj[7] == null ? (String) obj[2] : (String) obj[7];
                ligne[5] = (String) obj[4];
                ligne[6] = (String) obj[5];
                ligne[7] = (String) obj[3];
                vct.add(ligne);
            }
            return vct;
        } catch (Exception e) {
            // On failure the rows built so far are returned.
            Trace.printErrString("vdm.allomairie.application.BsFiche.chargerMessageByFiche",
                                 e.getMessage());
            e.printStackTrace();
        }//catch

        return vct;
    }

  	/**
  	 * Rechercher les fiches en fonction de l'operateur.
  	 *
  	 * @param  crit           Criteres.
  	 * @param  critereTri     Critere de tri.
  	 * @param  testFindNb     Test FindNb.
  	 *
  	 * @return Fiches.
  	 */
 	public static HashMap rechercherDoublon(CriteresFiches crit,
  			                                int critereTri,
  			                                boolean testFindNb) {

  		FicheDAO dao = FicheDAO.getInstance();
  		HashMap nbFiches = null;

  		// testFindNb selects counting. Otherwise the fiche numbers are fetched sorted by
  		// critereTri.
  		if (testFindNb) {
  			nbFiches = dao.findNbBy(true,
  		                            crit);
  		} else {
  			nbFiches = dao.findNumAllBy(true,
	                                      crit,
	                                      critereTri);
  		}
  		return nbFiches;
  	}

    /**
     * Créer une fiche.
     *
     * @param  fiche       Fiche à créer.
     * @param  appelant    Appelant de la fiche à créer.
     * @param  utilisateur Utilisateur connecté.
     * @param  gererSession   gererSession true=session à gérer false=session non à gérer.
     *
     * @return Condition creation
     */
    public static boolean creerFiche(Fiche fiche,
                                     Appelant appelant,
                                     Utilisateur utilisateur,
                                     boolean gererSession) {


        boolean creation = false;
        FicheDAO ficheDAO = FicheDAO.getInstance();
        Session session = null;
        Transaction transaction = null;

        try {
            // The fiche and its caller are written in one transaction, so a failure in either
            // rolls back both. The method returns true only after the commit.
            session = HibernateUtil.currentSession();
            transaction = session.beginTransaction();
            // The same date stamps the fiche and the caller.
            Date date = new Date();
            // ajout de la fiche
            ficheDAO.saveFiche(fiche, utilisateur, date, session);
            // ajout de l'appelant si renseigné
            if (appelant != null) {
                // A caller is attached only when nom or raison holds text. Otherwise the fiche is
                // saved without a caller.
                if ((appelant.getNom() != null && !appelant.getNom().equals("")) ||
                    (appelant.getRaison() != null && !appelant.getRaison().equals(""))) {
                    BsAppelant.ajouterFicheAppelant(appelant, fiche, utilisateur,
                                                    date, session, null, null, true);
                }//if
            }//if
            transaction.commit();
            creation = true;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                transaction.rollback();
            } catch (HibernateException e1) {
                e1.printStackTrace();
            }
        } finally {
            try {
                // With gererSession false, the session stays open for the caller to close.
                if(gererSession){
                    HibernateUtil.closeSession();
                }
            } catch (HibernateException e) {
                Trace.printErrString("vdm.allomairie.application.BsFiche.creerFiche",
                                     e.getMessage());
                e.printStackTrace();
            }
        }
        return creation;
    }

    /**
     * Modifier une fiche.
     *
     * @param  ficheInit Fiche à modifier.
     * @param  fiche       Fiche modifiée.
     * @param  utilisateur Utilisateur connecté.
     */
    public static void modifierFiche(Fiche ficheInit,
                                     Fiche fiche,
                                     Utilisateur utilisateur) {

        FicheDAO ficheDAO = FicheDAO.getInstance();
        Session session = null;
        Transaction transaction = null;

        try {
            session = HibernateUtil.currentSession();
            transaction = session.beginTransaction();

            // The update and its history entry share one transaction.
            ficheDAO.update(fiche, session);
            //La modification de la fiche est tracee dans l'historique
            FicheInfo ficheInfo = getFicheHisto(ficheInit,
                                                fiche,
                                                utilisateur,
                                                session,
                                                true);

            // The history is built with auto=true, so only the status and the deadline are
            // compared.
            FicheInfoDAO ficheInfoDAO = FicheInfoDAO.getInstance();

            // An empty text means no traced field changed, so no history row is written.
            if (!ficheInfo.getTxtFicheInfo().equals("")) {
                ficheInfoDAO.save(ficheInfo, session);
            }

            transaction.commit();

        } catch (Exception e) {
            e.printStackTrace();
            try {
                transaction.rollback();
            } catch (HibernateException e1) {
                e1.printStackTrace();
            }
        } finally {
            try {
                // The session is closed in every case, so this method must run outside any
                // transaction the caller holds on it.
                HibernateUtil.closeSession();
            } catch (HibernateException e) {
                Trace.printErrString("vdm.allomairie.application.BsFiche.modifierFiche",
                                     e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Modifier une fiche.
     *
     * @param  ficheInit Fiche à modifier.
     * @param  fiche       Fiche modifiée.
     * @param  appelants   Appelants de la fiche.
     * @param  utilisateur Utilisateur connecté.
     *
     * @return creation ok.
     */
    public static boolean modifierFiche(Fiche ficheInit,
                                        Fiche fiche,
                                        Appelant[] appelants,
                                        Utilisateur utilisateur) {

        boolean creation = false;
        FicheDAO ficheDAO = FicheDAO.getInstance();
        Session session = null;
        Transaction transaction = null;

        try {
            session = HibernateUtil.currentSession();
            transaction = session.beginTransaction();
            Date date = new Date();
            //La modification de la fiche est tracee dans l'historique
            Fiche ficheMod = ficheDAO.updateFiche(fiche,
                                                  utilisateur,
                                                  date,
                                                  session);

            // A null caller array skips the caller changes. Otherwise the changes go into the same
            // transaction.
            if (appelants != null) {
                BsAppelant.modifierFicheAppelant(appelants,
                                                 fiche,
                                                 utilisateur,
                                                 date,
                                                 session);
            }//if

            // Compares ficheInit with the fiche returned by updateFiche, using auto=false for the
            // full field list.
            FicheInfo ficheInfo = getFicheHisto(ficheInit,
                                                ficheMod,
                                                utilisateur,
                                                session,
                                                false);

            FicheInfoDAO ficheInfoDAO = FicheInfoDAO.getInstance();

            if (!ficheInfo.getTxtFicheInfo().equals("")) {
                ficheInfoDAO.save(ficheInfo, session);
            }
            transaction.commit();
            creation = true;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                transaction.rollback();
            } catch (HibernateException e1) {
                e1.printStackTrace();
            }
        } finally {
            try {
                HibernateUtil.closeSession();
            } catch (HibernateException e) {
                Trace.printErrString("vdm.allomairie.application.BsAgenda.ajouterReservation",
                                     e.getMessage());
                e.printStackTrace();
            }
        }
        return creation;
    }

    /**
     * Definir menu par rapport aux elements d'une fiche.
     *
     * @param  numFiche   Num fiche.
     * @param  menus      Menus.
     */
    public static void setMenuColor(Integer numFiche,
                                    Menu menus) {

        // Blank styles mark tabs with nothing in them, grey marks tabs with content, and red marks
        // active reminders.
        String titreBlanc = "titre";
        String titreGris = "titregris";
        String titreRouge = "titrerouge";
        String lienBlanc = "lienvide";
        String lienGris = "lien";
        String lienRouge = "lienrouge";

        FicheDAO ficheDAO = FicheDAO.getInstance();
        // Counts are looked up by tab title. "RdvIns" is shared by Rdv and Inscriptions, and
        // "Rappels" is used for the reminder tab.
        HashMap nbElement = ficheDAO.getNbElement(numFiche);

        // Tester la présence de rappels.
        CriteresFiches criteresFiches = new CriteresFiches();
        criteresFiches.setNumFiche(numFiche.toString());
        criteresFiches.setRappelAppelant(true);
        criteresFiches.setRappelOperateur(true);
        criteresFiches.setVisuArchive(true);
        HashMap nbRappelsActifs = ficheDAO.findNbBy(true, criteresFiches);
        // The criteria select this fiche with both reminder kinds. Element 0 of the returned
        // listeFiches is read below as the active reminder count.
        Vector vctNbRappelsActifs = (Vector) nbRappelsActifs.get("listeFiches");

        //Menu des couleurs des onglets
        String[] titreMenus = {
                              "Appelants",
                              "Messages",
                              "Notes",
                              "Documents",
                              "Historiques"
        };

        for (int i = 0; i < titreMenus.length; i++) {
            // Tabs absent from the menu are skipped, and a missing count leaves that tab's styles
            // as they were.
            if (menus.getMenuTitre(titreMenus[i]) != null) {
                if (nbElement.get(titreMenus[i]) != null) {
                    if (((Integer) nbElement.get(titreMenus[i])).intValue() == 0) {
                        menus.getMenuTitre(titreMenus[i]).setStyleTitreSelected(titreBlanc);
                        menus.getMenuTitre(titreMenus[i]).setStyleTitreUnselected(lienBlanc);
                    } else {
                        menus.getMenuTitre(titreMenus[i]).setStyleTitreSelected(titreGris);
                        menus.getMenuTitre(titreMenus[i]).setStyleTitreUnselected(lienGris);
                    }
                }
            }
        }//for

        // Affichage menu des rdv
        if (menus.getMenuTitre("Rdv") != null) {
            // For Rdv and Inscriptions, a missing count is treated like zero.
            if ((nbElement.get("RdvIns") != null &&
                 ((Integer) nbElement.get("RdvIns")).intValue() == 0) ||
                nbElement.get("RdvIns") == null) {
                menus.getMenuTitre("Rdv").setStyleTitreSelected(titreBlanc);
                menus.getMenuTitre("Rdv").setStyleTitreUnselected(lienBlanc);
            } else {
                menus.getMenuTitre("Rdv").setStyleTitreSelected(titreGris);
                menus.getMenuTitre("Rdv").setStyleTitreUnselected(lienGris);
            }
        }//if

        if (menus.getMenuTitre("Inscriptions") != null) {
            if ((nbElement.get("RdvIns") != null &&
                 ((Integer) nbElement.get("RdvIns")).intValue() == 0) ||
                nbElement.get("RdvIns") == null) {
                menus.getMenuTitre("Inscriptions").setStyleTitreSelected(titreBlanc);
                menus.getMenuTitre("Inscriptions").setStyleTitreUnselected(lienBlanc);
            } else {
                menus.getMenuTitre("Inscriptions").setStyleTitreSelected(titreGris);
                menus.getMenuTitre("Inscriptions").setStyleTitreUnselected(lienGris);
            }
        }//if

        //Menu de condition des rappels.
        if (menus.getMenuTitre("Rappels") != null) {
            // Active reminders take precedence: the tab is red even when the Rappels count is 0.
            if (((Integer) vctNbRappelsActifs.get(0)).intValue() > 0) {
                menus.getMenuTitre("Rappels").setStyleTitreSelected(titreRouge);
                menus.getMenuTitre("Rappels").setStyleTitreUnselected(lienRouge);
            } else {
                // Here a missing count gives grey, unlike Rdv and Inscriptions.
                if (nbElement.get("Rappels") != null &&
                    ((Integer) nbElement.get("Rappels")).intValue() == 0) {
                    menus.getMenuTitre("Rappels").setStyleTitreSelected(titreBlanc);
                    menus.getMenuTitre("Rappels").setStyleTitreUnselected(lienBlanc);
                } else {
                    menus.getMenuTitre("Rappels").setStyleTitreSelected(titreGris);
                    menus.getMenuTitre("Rappels").setStyleTitreUnselected(lienGris);
                }
            }
        }//if
    }

    /**
     * Charger liste des notes associées la fiche.
     *
     * @param  numFiche    Num fiche.
     *
     * @return liste de note
     */
 	public static List chargerNoteByFiche(Integer numFiche) {
 		List notesListe = null;

 		try {
 			FicheInfoDAO ficheInfoDAO = FicheInfoDAO.getInstance();
 			// Returns null when the query fails.
 			notesListe =  ficheInfoDAO.findNoteByFiche(numFiche);
 		}catch(Exception e){
 			Trace.printErrString("vdm.allomairie.application.BsFiche.chargerNoteByFiche",
                                  e.getMessage());
 	        e.printStackTrace();
 	    }//catch

 		return notesListe;

 	}

  	/**
  	 * Charger une note.
  	 *
	 * @param  idNote  .
  	 *
  	 * @return note.
  	 */
  	public static FicheInfo chargerNote(Integer idNote){

  		FicheInfo ficheInfo = null;

  		try {
  			FicheInfoDAO ficheInfoDAO = FicheInfoDAO.getInstance();
  			ficheInfo =  ficheInfoDAO.load(idNote);
  		} catch(Exception e){
 		    Trace.printErrString("vdm.allomairie.application.BsFiche.chargerNote",
                                  e.getMessage());
  	        e.printStackTrace();
  	    }//catch

  		return ficheInfo;
  	}

  	/**
  	 * Creer une note.
  	 *
	 * @param  note     note.
  	 */
  	public static void creerNote(FicheInfo note){

  		FicheInfoDAO ficheInfoDAO = FicheInfoDAO.getInstance();
  		Transaction transaction = null;

  		try {
  			try {
				// Each note operation opens its own transaction and always closes the session
				// returned by HibernateUtil.currentSession.
				Session session = HibernateUtil.currentSession();
  				transaction = session.beginTransaction();
  				ficheInfoDAO.save(note, session);
  				transaction.commit();
  			}catch(HibernateException e){
  				e.printStackTrace();
  				transaction.rollback();
  			}
  		}catch(Exception e){
  	        e.printStackTrace();
  	    }finally{
  	    	try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				e.printStackTrace();
			}//catch
  		}//finally
  	}

  	/**
  	 * Supprimer une note.
  	 *
	 * @param  idNote  .
  	 */
  	public static void supprimerNote(Integer idNote) {
  		FicheInfoDAO ficheInfoDAO = FicheInfoDAO.getInstance();
  		Transaction transaction = null;

  		try {
  			try {
				Session session = HibernateUtil.currentSession();
  				transaction = session.beginTransaction();
				ficheInfoDAO.delete(idNote, session);
  				transaction.commit();
  			}catch(HibernateException e){
  				e.printStackTrace();
  				transaction.rollback();
  			}
        }catch(Exception e){
  	        e.printStackTrace();
  	    }finally{
  	    	try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				e.printStackTrace();
			}//catch
  		}//finally
  	}

  	/**
  	 * Modifier la note.
  	 *
	 * @param  idFicheInfo   .
	 * @param  txtFicheInfo  .
  	 */
 	public static void modifierNote(Integer idFicheInfo,
  			                        String txtFicheInfo) {

 		FicheInfoDAO ficheInfoDAO = FicheInfoDAO.getInstance();
  		Transaction transaction = null;

  		try {
  			try {
				Session session = HibernateUtil.currentSession();
  				transaction = session.beginTransaction();
  				// The note is loaded and updated in the same session, so the change belongs to
  				// this transaction.
  				FicheInfo ficheInfo = ficheInfoDAO.load(idFicheInfo, session);
  				ficheInfo.setTxtFicheInfo(txtFicheInfo);
  				ficheInfoDAO.update(ficheInfo, session);
  				transaction.commit();
  			}catch(HibernateException e){
  				e.printStackTrace();
  				transaction.rollback();
  			}
        }catch(Exception e){
  	        e.printStackTrace();
  	    }finally{
  	    	try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				e.printStackTrace();
			}//catch
  		}//finally
  	}

    /**
     * Charger ensemble des services designes par la nomenclature.
     *
     * @param  idObjet     obje.
     * @param  idProbleme  problème.
     * @param  idCommune   commune.
     *
     * @return Vector contenant tous les services designes.
     */
    public static Vector chargerListServiceDesigneByNomenclature(Integer idObjet,
                                                                 Integer idProbleme,
                                                                 Integer idCommune) {
        NomenServiceDAO nomenServiceDAO = NomenServiceDAO.getInstance();
        Vector vctServiceDesigne = nomenServiceDAO.findServiceDesigneByNomen(idObjet,
                                                                             idProbleme,
                                                                             idCommune);
        return vctServiceDesigne;
    }

    /**
     * Traiter vecteur liste des services affectes par la nomenclature.
     * Transformer la liste suivant les criteres :
     * - Indice de niveau de la ligne
     * - Indice de sous-niveau de la ligne
     * - Niveau et sous-niveau du niveau en attente
     *
     * indice	libelle	        niveau en attente   niveau  sous-niveau en attente   sous-niveau
     * 1	    Section 1	      0                   1
     * 2	    Sous-section 1	1                   1
     * 3	    Sous-section 2	1                   1
     * 101    Section 2	      0                   2
     * 102	  Sous-section 1	101                 2
     * 103	  Sous-section 2	101                 2
     *
     * vctServicesDesignesTraite contient
     * 0.indice
     * 1.id_service
     * 2.code Service
     * 3.type
     * 4.id_indice en attente
     * 5.indice en attente
     *
     * @param  vctServicesDesignes  Vector contenant tous les services designes.
     *
     * @return Vector contenant tous les services designes traites.
     */
    public static Vector traiterListServiceDesigneByNomenclature(Vector vctServicesDesignes) {
        Vector vctServicesDesignesTraites = new Vector();
        // Each new section adds 100 to this counter, so sections get 101, 201, 301 and so on.
        Integer indiceNiveau = new Integer(1); // Indice du niveau.
        Integer indiceSousNiveau = new Integer(0); //Indice du sous/niveau par niveau.
        //Traiter chaque element de la liste des services designes par la nomenclature.
        for (int i = 0; i < vctServicesDesignes.size(); i++) {
            //**************************************************************************
            //Recuperer l'element courant.
            Vector vctServiceDesigne = new Vector();
            // Each input row must be a Vector of at least five elements: index, id service, code,
            // type, id of the awaited service.
            vctServiceDesigne = (Vector) vctServicesDesignes.get(i);
            //**************************************************************************
            //Traiter les indices de niveaux.
            Vector vctServiceDesigneTraite = new Vector();
            vctServiceDesigneTraite.add((Integer) vctServiceDesigne.get(0));    //0.Indice
            vctServiceDesigneTraite.add((Integer) vctServiceDesigne.get(1));    //1.Id_Service
            vctServiceDesigneTraite.add((String) vctServiceDesigne.get(2));     //2.Code
            vctServiceDesigneTraite.add((String) vctServiceDesigne.get(3));     //3.type - Eligibilite/Decisionnel
            vctServiceDesigneTraite.add((Integer) vctServiceDesigne.get(4));    //4.Id_indice en attente
            // Element 5 defaults to 0, meaning no awaited line was found among earlier lines.
            vctServiceDesigneTraite.add(5, new Integer(0)); //5.Indice en attente
            // An input index of 1 opens a new section. Any other index is a sub-line of the
            // current section and takes the number after the previous line. Example: input 1, 2,
            // 3, 1, 2 gives 101, 102, 103, 201, 202. Input indices other than 1 matter only for
            // this test.
            if (((Integer) vctServiceDesigneTraite.get(0)).equals(new Integer("1"))) {
                indiceNiveau = new Integer(indiceNiveau.intValue() + 100);
                vctServiceDesigneTraite.set(0, indiceNiveau);
                indiceSousNiveau = indiceNiveau;
            } else {
                indiceSousNiveau = new Integer(indiceSousNiveau.intValue() + 1);
                vctServiceDesigneTraite.set(0, indiceSousNiveau);
            }
            //**************************************************************************
            //Traiter le niveau et le sous-niveau en attente.
            // Etudier chaque élément deja contenu dans le vecteur des services designes traites.
            for (int j = 0; j < vctServicesDesignesTraites.size(); j++) {
                // Only lines already processed are searched, so a line can wait only on a service
                // listed before it. The service id (element 1) is matched against this line's
                // awaited service id (element 4), and the matched line's new index is copied. When
                // several earlier lines carry that service, the last one wins.
                Vector vctServiceDesignePrAttente = (Vector) vctServicesDesignesTraites.get(j);
                if(((Integer)vctServiceDesignePrAttente.get(1)).equals((Integer)vctServiceDesigneTraite.get(4))){
                    vctServiceDesigneTraite.set(5, vctServiceDesignePrAttente.get(0));
                }//if
            }//for
            //**************************************************************************
            vctServicesDesignesTraites.add(vctServiceDesigneTraite);
        }//for
        return vctServicesDesignesTraites;
    }

    /**
     * Traiter la liste des fichesServ.
     *
     * @param vctFicheServ  .
     */
    public static Vector traiterListFicheServ(Vector vctFicheServ) {
        //**************************************************************************
        if(vctFicheServ.size()!=1){
            int ordreCourantInit = 0;
            // Renumbers the lines in place so that orders stay dense. Each level is a block of a
            // hundred (101, 201, ...) and ranks inside a level follow each other without gaps.
            // Each step reads the element it has just rewritten as the next "current" one, so a
            // shift cascades down the list. Example: 102, 104, 105, 303 become 101, 102, 103, 201.
            // An empty vector also takes this branch, runs no step and comes back empty.
            for(int i=0;i<vctFicheServ.size();i++){
                //**************************************************************************
                //Recuperer les éléments courant et suivant.
                if(i+1<vctFicheServ.size()){
                    FicheServ ficheServCourant = (FicheServ) vctFicheServ.get(i);
                    FicheServ ficheServSuivant = (FicheServ) vctFicheServ.get(i+1);
                    int ordreSuivantInit = ficheServSuivant.getId().getOrdre().intValue();

                    // The first line always gets order 101 whatever it held, so the numbering of
                    // the whole list starts from the first level.
                    if(i==0) {
                        //Changer indice de la premiere instance si necessaire
                        ordreCourantInit = ficheServCourant.getId().getOrdre().intValue();
                        FicheServPK ficheServPK = new FicheServPK(
                                                      ficheServCourant.getId().getFiche(),
                                                      new Integer(101));
                        ficheServCourant.setId(ficheServPK);
                    }
                    //**************************************************************************
                    //On est dans le meme niveau
                    if(ordreCourantInit/100==ordreSuivantInit/100){
                        //**************************************************************************
                        // *On doit suprimer un sous niveau
                        if(ficheServSuivant.getId().getOrdre().intValue() - ficheServCourant.getId().getOrdre().intValue()>1){
                            //Il faut augmenter l'ordre du ficheServ suivant.
                            //Ficheserv avec une marge superieure
                            ficheServSuivant.setId(new FicheServPK(ficheServSuivant.getId().getFiche(), new Integer(ficheServCourant.getId().getOrdre().intValue()+1)));
                        }//if
                    }else{
                        //**************************************************************************
                        // On change de niveau donc vérifier que se n'est pas le meme.
                        if(ficheServSuivant.getId().getOrdre().intValue()/100!=ficheServCourant.getId().getOrdre().intValue()/100){
                            //Ficheserv avec une marge superieure
                            ficheServSuivant.setId(new FicheServPK(ficheServSuivant.getId().getFiche(), new Integer((ficheServCourant.getId().getOrdre().intValue()/100 + 1)*100+1)));
                        }//if
                        //**************************************************************************
                    }//else
                    ordreCourantInit = ordreSuivantInit;
                }
            }
            return vctFicheServ;
        } else {
            //**************************************************************************
            //Il ne reste qu'un seul service designe donc il faut vérifier son ordre.
            FicheServ ficheServCourant = (FicheServ) vctFicheServ.get(0);
            FicheServPK ficheServPK = new FicheServPK(
                                          ficheServCourant.getId().getFiche(),
                                          new Integer(101));
            ficheServCourant.setId(ficheServPK);
            return vctFicheServ;
        }//else
    }

    /**
     * Mettre la liste des services designes traites dans la fiche.
     *
     * @param  fiche                   Fiche.
     * @param  vctServicesDesignesTraite  Liste des services designes traites.
     *
     * @return Fiche.
     */
    public static Fiche ajouterListFicheServASet(Fiche fiche,
                                                 Vector vctServicesDesignesTraite){
        // A null vector leaves the fiche unchanged. Any other vector replaces the fiche's whole
        // set, and an empty vector leaves it with an empty set.
        if (vctServicesDesignesTraite != null) {
            //Declaration d'un treeset vide
            TreeSet treeSet = new TreeSet(new ComparateurGenerique());

            for (int i = 0; i < vctServicesDesignesTraite.size(); i++) {
                Vector vctServiceDesigne = (Vector) vctServicesDesignesTraite.get(i);
                FicheServ ficheServ = new FicheServ();
                // Parametrer le ficheServ
                ficheServ.setId(new FicheServPK(fiche,                                 //.1.Fiche
                                                (Integer) vctServiceDesigne.get(0)));  // indice service
                ServiceDAO serviceDAO = ServiceDAO.getInstance();
                Service service = null;

                try {                                                                  // Id service
                    // A load failure is only printed, and the line keeps a null service.
                    service = serviceDAO.load((Integer) vctServiceDesigne.get(1));
                } catch (HibernateException e) {
                    e.printStackTrace();
                }//catch

                ficheServ.setService(service);
                ficheServ.setFicheServEtat(FicheServEtat.NONVU);                       //3.Valeur non vue par defaut (donc etat FicheServEtat a NONVU)
                                                                                       //  4. Listes niveaux en attente et sous-niveau en attente.
                if(((String)vctServiceDesigne.get(3)).equals("E")){
                    // Only type "E" gives pourInfo false. Every other type value gives true.
                    ficheServ.setPourInfo(BooleanUtil.FALSE);                          //4.PourInfo=E=false et I=true
                }else{
                    ficheServ.setPourInfo(BooleanUtil.TRUE);                           //4.PourInfo
                }//else
                ficheServ.setEdite(BooleanUtil.FALSE);                                 //5.Non edité par defaut
                ficheServ.setEpur(BooleanUtil.FALSE);                                  //6.Non epuré par defaut
                ficheServ.setRappelFicheServ(BooleanUtil.FALSE);                       //7.Rappel dans l'attente de service
                // isConnectable receives the line after its service has been set.
                if (BsCommun.isConnectable(ficheServ)) {                               //8.Connected
                    ficheServ.setConnected(BooleanUtil.TRUE);
                } else {
                    ficheServ.setConnected(BooleanUtil.FALSE);
                }//FinFicheServ

                // Flagger le niveau de la ligne et l'indice du niveau en attente.
                Integer idServiceEnAttente = (Integer) vctServiceDesigne.get(4);
                // Id 0 in element 4 means the line waits on nothing, and element 5 is then
                // ignored.
                if(!idServiceEnAttente.equals(new Integer(0))){              //Test id En attente est diff 0 sinon c'est que l'on n'a pas d'attente.
                    // The awaited line is a new object carrying only the fiche, the order from
                    // element 5 and the loaded service. It is not the matching line already in the
                    // set.
                    FicheServ ficheServEnAttente = new FicheServ();
                    ficheServEnAttente.setId(new FicheServPK(fiche,                   //.1.Fiche
                                                             (Integer) vctServiceDesigne.get(5))); // indice en attente
                    Service serviceEnAttente = null;
                    try {                                                                             // Id service en attente
                        serviceEnAttente = serviceDAO.load((Integer) vctServiceDesigne.get(4));
                    } catch (HibernateException e) {
                        e.printStackTrace();
                    }//catch

                    ficheServEnAttente.setService(serviceEnAttente);
                    ficheServ.setFicheServAttente(ficheServEnAttente);
                }//if
                //Ajouter fiche serv au treeset
                treeSet.add(ficheServ);
            }//for
            //Ajouter le set
            fiche.setFicheserv(treeSet);

            return fiche;
        }//if
        return fiche;
    }

    /**
     * Mettre un ficheserv dans la fiche.
     *
     * @param  fiche                   Fiche.
     * @param  ficheServAAjouter       FicheServAAjouter.
     * @param  date       Date de création de fichserv.
     * @param  utilisateurCourant       Utilisateur courant.
     *
     * @return Fiche Mise à jour.
     */
    public static Fiche ajouterFicheServ(Fiche fiche,
                                         FicheServ ficheServAAjouter,
                                         Date date,
                                         Utilisateur utilisateurCourant){
        //Declaration d'un treeset vide
        TreeSet set = new TreeSet(new ComparateurGenerique());
        //********************************************************************************
        // Creer un nouveau TreeSet qui contienda les ancien elements de treeset + le nouveau ficheServ
        Set setBis = fiche.getFicheserv();
        // Copies the fiche's lines into a fresh set sorted by ComparateurGenerique. The fiche gets
        // this new set at the end.
        Iterator iterFicheServBis = setBis.iterator();

        while(iterFicheServBis.hasNext()){
            FicheServ ficheServTemp = (FicheServ)iterFicheServBis.next();
            set.add(ficheServTemp);
        }//while
        //********************************************************************************
        // Verifier si la ligne possede ou non une ligne d'attente
        find:
        if(ficheServAAjouter.getFicheServAttente()!=null){
            //La ligne en cours de creation possede une attente.
            //********************************************************************************
            // Rechercher le ficheserv en attente
            Iterator iterFicheServ = set.iterator();
            FicheServ ficheServCourant = new FicheServ();
            boolean trouve = false;
            // The awaited line is looked up by order value only.
            while(iterFicheServ.hasNext()){
                ficheServCourant = (FicheServ)iterFicheServ.next();
                if(ficheServAAjouter.getFicheServAttente().getId().getOrdre().equals(ficheServCourant.getId().getOrdre())){
                    trouve = true;
                    break;
                }//if
            }//while
            // Ficheserv en attente absent : rien a ajouter
            if(!trouve){
                // The labelled break leaves the whole if/else, so no new order is computed and the
                // line is not added to the set.
                break find;
            }//if
            //********************************************************************************
            // Prendre la derniere occurence de ce niveau de ligne
            int niveau = ficheServCourant.getId().getOrdre().intValue()/100;
            Iterator iterFicheServPrNiveau = set.iterator();
            FicheServ ficheServPrNiveau = new FicheServ();
            // Iteration follows the set's sort, so the last match is the line ranked last in that
            // level. Example: waiting on 201 with 201 and 202 present gives 202, and the new line
            // becomes 203.
            while(iterFicheServPrNiveau.hasNext()){
                FicheServ ficheServTemp = (FicheServ)iterFicheServPrNiveau.next();
                if(niveau == ficheServTemp.getId().getOrdre().intValue()/100){
                    ficheServPrNiveau = ficheServTemp;
                    // ne pas genere de break car on veut le dernier ficheServ de ce niveau.
                }//if
            }//while
            //********************************************************************************
            // Modifier l'ordre du nouveau ficheServ par rapport au dernier ficheServ dans le niveau.
            int nouvelOrdre = ficheServPrNiveau.getId().getOrdre().intValue()+1;
            ficheServAAjouter.setId(new FicheServPK(fiche, new Integer(nouvelOrdre)));
            //********************************************************************************
            //Ajouter au treeset le nouveau ficheServ
            set.add(ficheServAAjouter);
            //********************************************************************************
        }else{
            //Pas de ligne en attente donc le ficheServ va être inseérer comme service designe.
            //********************************************************************************
            /* Rechercher l'indice le plus grand. (Le dernier ficheserv)*/

            FicheServ ficheServLast = null;
            // Walks to the end so that ficheServLast is the line sorted last.
            Iterator iterFicheServLast = set.iterator();
            while(iterFicheServLast.hasNext()){
                ficheServLast = (FicheServ)iterFicheServLast.next();
            }//while
            //********************************************************************************
            // Creer le nouveau ficheServ avec l'ordre actualisé.
            int nouvelOrdre = 0;
            // With an empty set the new line opens level 1 as 101.
            if(ficheServLast!=null){
                // Rank 1 of the level after the last line's level: a last line at 203 gives 301.
                nouvelOrdre = (ficheServLast.getId().getOrdre().intValue()/100 + 1)*100 + 1;
            }else{
                // il a peut-etre avait aucun ficheServ à la fiche.
                nouvelOrdre = 101;
            }//else
            ficheServAAjouter.setId(new FicheServPK(fiche, new Integer(nouvelOrdre)));
            //********************************************************************************
            //Ajouter au treeset le nouveau ficheServ
            set.add(ficheServAAjouter);
            //********************************************************************************
        }//if
        //********************************************************************************
        //Ajouter le set
        fiche.setFicheserv(set);
        //Mettre à jour BDD si modification fiche. Sinon creation va le faire
        if (!fiche.getNumFiche().equals(new Integer(0))) {
            //Fixer dt de création et créateur.
            ficheServAAjouter.setDtCreation(date);
            ficheServAAjouter.setCreateur(utilisateurCourant);
            // Number 0 marks a fiche not yet saved. Only a saved fiche gets the new line persisted
            // here, with creation date and creator filled first. For a fiche being created, the
            // creation step writes the lines.
            BsService.ajouterFicheServ(ficheServAAjouter);
        }//if


        return fiche;
    }

    /**
     * Mettre un ficheServ dans la fiche lors de son reroutage.
     *
     * @param  fiche                   Fiche.
     * @param  ficheServAAjouter       FicheServAAjouter.
     * @param  date       Date de création de fichserv.
     * @param  utilisateurCourant       Utilisateur courant.
     * @param  ficheServRerouteur     FicheServ Service où il y a le reroutage.
     *
     * @return Fiche Mise à jour.
     */
    public static Fiche ajouterFicheServReroute(Fiche fiche,
                                         FicheServ ficheServAAjouter,
                                         Date date,
                                         Utilisateur utilisateurCourant,
                                         FicheServ ficheServRerouteur){
        //Declaration d'un treeset vide
        TreeSet set = new TreeSet(new ComparateurGenerique());
        //********************************************************************************
        // Creer un nouveau TreeSet qui contienda les ancien elements de treeset + le nouveau ficheServ
        Set setBis = fiche.getFicheserv();
        Iterator iterFicheServBis = setBis.iterator();

        while(iterFicheServBis.hasNext()){
            FicheServ ficheServTemp = (FicheServ)iterFicheServBis.next();
            set.add(ficheServTemp);
        }//while

        //********************************************************************************
        // Rechercher le ficheserv qui reroute la demande
        Iterator iterFicheServ = set.iterator();
        FicheServ ficheServCourant = new FicheServ();
        while(iterFicheServ.hasNext()){
            ficheServCourant = (FicheServ)iterFicheServ.next();
            // Only the rerouting line's order is matched. If no line has that order, the new line
            // is not added to the set, though the fiche's set is still replaced by the copy.
            if(ficheServRerouteur.getId().getOrdre().equals(ficheServCourant.getId().getOrdre())){
                //********************************************************************************
                // Prendre la derniere occurence de ce niveau de ligne
                int niveau = ficheServCourant.getId().getOrdre().intValue()/100;
                Iterator iterFicheServPrNiveau = set.iterator();
                FicheServ ficheServPrNiveau = new FicheServ();
                while(iterFicheServPrNiveau.hasNext()){
                    FicheServ ficheServTemp = (FicheServ)iterFicheServPrNiveau.next();
                    if(niveau == ficheServTemp.getId().getOrdre().intValue()/100){
                        ficheServPrNiveau = ficheServTemp;
                        // ne pas genere de break car on veut le dernier ficheServ de ce niveau.
                    }//if
                }//while
                //********************************************************************************
                // Modifier l'ordre du nouveau ficheServ par rapport au dernier ficheServ dans le niveau.
                int nouvelOrdre = ficheServPrNiveau.getId().getOrdre().intValue()+1;
                // Next rank after the last line of the rerouting line's level: a rerouter at 102
                // in a level holding 101 to 104 gives 105.
                ficheServAAjouter.setId(new FicheServPK(fiche, new Integer(nouvelOrdre)));
                //********************************************************************************
                //Ajouter au treeset le nouveau ficheServ
                set.add(ficheServAAjouter);
                // Stops at the first match so the new line is added once.
                break;
            }//if
        }//while
        //********************************************************************************
        //Ajouter le set
        fiche.setFicheserv(set);
        //Mettre à jour BDD si modification fiche. Sinon creation va le faire
        if (!fiche.getNumFiche().equals(new Integer(0))) {
            //Fixer dt de création et créateur.
            ficheServAAjouter.setDtCreation(date);
            ficheServAAjouter.setCreateur(utilisateurCourant);
            // Same persistence rule as for a plain addition: only for a fiche whose number is not
            // 0.
            BsService.ajouterFicheServ(ficheServAAjouter);
        }//if


        return fiche;
    }

    /**
     * Supprimer un ficheServ de la fiche.
     *
     * @param  fiche                   Fiche.
     * @param  ficheServASupp       FicheServ a supp.
     *
     * @return Fiche Mise à jour.
     */
    public static Fiche supprimerFicheServ(Fiche fiche,
                                           FicheServ ficheServASupp){
        // Ajouter les éléments du treeset dans un vecteur puis les parcourir.
        TreeSet set = new TreeSet(new ComparateurGenerique());
        // The cast needs the fiche's set to be a TreeSet, otherwise a ClassCastException is
        // thrown. From here on, set is the fiche's own collection, so clearing it below empties
        // what the fiche holds.
        set = (TreeSet)fiche.getFicheserv();
        Iterator iterFicheServ = set.iterator();
        int cpt = 0;
        int cptPrSupp = 0;
        Vector vector = new Vector();
        while(iterFicheServ.hasNext()){
            FicheServ ficheServ = (FicheServ)iterFicheServ.next();
            vector.add(ficheServ);
            // Lines are matched by order value alone.
            if(ficheServ.getId().getOrdre().equals(ficheServASupp.getId().getOrdre())){
                cptPrSupp = cpt;
            }//if
            cpt++;
        }//while
        //Suppression dans le vecteur du ficheServ a supprimer.
        vector.remove(cptPrSupp);
        //*****************************************************************************
        // Traiter le vecteur
        vector = traiterListFicheServ(vector);
        //*****************************************************************************
        // Tout supprimer et Reconstruire TreeSet
        set.clear();
        for(int i=0;i<vector.size();i++){
            set.add((FicheServ)vector.get(i));
        }//for
        //*****************************************************************************
        //Ajouter le set
        fiche.setFicheserv(set);
        //*****************************************************************************
        return fiche;
    }

    /**
     * Charger liste des appelants de la fiche.
     *
     * @param numFiche    Num fiche.
     *
     * @return vector de string contenant l'id des appelants
     * @return vecotr de string contenant le nom , prenom , et raison des appelants
     */
    public static Vector chargerListAppelant(Integer numFiche) {
        Vector vct = new Vector();
        FicheAppelantDAO ficheAppelantDAO = FicheAppelantDAO.getInstance();
        List listeAppelant = ficheAppelantDAO.findByNumFiche(numFiche);
        // Both arrays have one more slot than there are callers. Index 0 holds an empty id and the
        // "Sélectionnez un appelant" prompt.
        String[] idType = new String[listeAppelant.size() + 1];
        String[] libType = new String[listeAppelant.size() + 1];
        String nom = "";
        String prenom = "";
        String raison = "";

        idType[0] = "";
        libType[0] = "Sélectionnez un appelant";
        for (int i = 0; i < listeAppelant.size(); i++) {
            Object[] obj = (Object[]) listeAppelant.get(i);
            AppelantPK pk = (AppelantPK) obj[0];
            // The id is "code-type": code A7 with type 2 gives "A7-2".
            idType[i + 1] = (pk.getCodeAppelant()).concat("-")
                .concat((pk.getAppelantType().getIdAppelantType()).toString());

            nom = obj[1] != null ? obj[1].toString() : "";
            prenom = obj[2] != null ? obj[2].toString() : "";
            raison = obj[3] != null ? obj[3].toString() : "";

            // Missing parts become empty text while the spaces stay, so a nom "X" alone gives "X
            // ".
            libType[i + 1] = nom.concat(" ").concat(prenom).concat(" ").concat(raison);
        }//for
        vct.add(idType);
        vct.add(libType);
        return vct;
    }

 	/**
 	 * Charger liste des rappels associes la fiche.
 	 *
	 * @param  numFiche  Num fiche.
	 *
	 * @return liste de rappels.
 	 */
  	public static List chargerRappelByFiche(Integer numFiche){

  		List rappelsListe = null;

  		try{
  			FicheRappelDAO ficheRappelDAO = FicheRappelDAO.getInstance();
  			// Returns null when the query fails.
  			rappelsListe =  ficheRappelDAO.getRappel(numFiche);
  		} catch(Exception e){
    		Trace.printErrString("vdm.allomairie.application.BsFiche.chargerRappelByFiche",
                                 e.getMessage());
  		    e.printStackTrace();
  		}//catch

  		return rappelsListe;
  	}

  	/**
  	 * Creer un rappel.
  	 *
	 * @param  rappel     rappel.
  	 */
  	public static void creerRappel(FicheRappel rappel){
   	    	FicheRappelDAO ficheRappelDAO = FicheRappelDAO.getInstance();

   	     	try {
 	    			// Failures are only printed, and the caller is not told.
 	    			ficheRappelDAO.save(rappel);
 	    		} catch (HibernateException e) {
 	    			e.printStackTrace();
 	    		}//catch
  	}

  	/**
  	 * Valider Rappel.
  	 *
	 * @param  numFicheRappel     Num FicheRappel.
	 * @param  utilisateurCourant Utilisateur courant.
  	 */
  	public static void validerRappel(Integer numFicheRappel,
                                     Utilisateur utilisateurCourant){

            FicheRappelDAO ficheRappelDAO = FicheRappelDAO.getInstance();
            ficheRappelDAO.validerRappel(numFicheRappel, utilisateurCourant);
  	}

 	/**
 	 * Charger historique associes à la fiche.
 	 *
	 * @param  numFiche  Num fiche.
 	 *
 	 * @return liste d'historique.
 	 */
  	public static List chargerHistoriqueByFiche(Integer numFiche){
 	    List histoListe = null;

 		try{
 	        FicheInfoDAO ficheInfoDAO = FicheInfoDAO.getInstance();
 	        histoListe =  ficheInfoDAO.findHistoriqueByFiche(numFiche);
 		}catch(Exception e){
     		Trace.printErrString("vdm.allomairie.application.BsFiche.chargerHistoriqueByFiche",
                                  e.getMessage());
 	        e.printStackTrace();
 	    }//catch

 		return histoListe;
 	}

    /**
     * Charger editions associees à la fiche.
     *
     * @param  numFiche    Num fiche.
     *
     * @return L'ensemble des editions.
     */
    public static List chargerEditionByFiche(Integer numFiche) {
        List histoListe = null;

        try {
            EditionFicheDAO editionFicheDAO = EditionFicheDAO.getInstance();
            histoListe = editionFicheDAO.findEditionByFiche(numFiche);
        } catch (Exception e) {
            Trace.printErrString("vdm.allomairie.application.BsFiche.chargerEditionByFiche",
                                 e.getMessage());
            e.printStackTrace();
        }//catch

        return histoListe;
    }

 	/**
 	 * Controle de coherence de la Fiche
 	 * Champs obligatoires de la nomenclature renseignes
 	 * Questionnaire complet.
 	 *
	 * @param  fiche  fiche, vecteur de questionnaire.
 	 *
 	 * @return message d'erreur, vide si la fiche est coherente.
 	 */
  	public static String controle(Fiche fiche,
  			                      Vector vctQuestionnaires) {

  		// Checks run in a fixed order and stop at the first failure. Only that failure's message
  		// is returned, and an empty string means the fiche passed.
  		boolean testControleFiche = true;
 		String messageErreur = "";

 		Nomenclature nomenclature = fiche.getNomenclature();

 		// Si nomenclature // null
 		if(fiche.getNomenclature()!=null) {
	  		// Provenance obligatoire si saisie provenance ("O")
	  		if(testControleFiche && fiche.getNomenclature().getSaisieProv().equals(BooleanUtil.TRUE)) {
	  			if(fiche.getProvenance()== null || fiche.getProvenance().equals("")){
	  				messageErreur = "La provenance n\\'est pas renseignée !";
	  				testControleFiche = false;
	  			}
	  		}
	  		// The initial fiche number is mandatory only when both nomenclature flags are set.
	  		if (testControleFiche &&
                nomenclature.getSaisieNumFicheInit().equals(BooleanUtil.TRUE) &&
                nomenclature.getSaisieFicheInit().equals(BooleanUtil.TRUE)) {
	  			if (testControleFiche) {
		  			// Le num fiche initiale est obligatoire
		  			if (fiche.getNumFicheInit() == null) {
	  	  				messageErreur = "Le numéro de fiche initiale n\\'est pas renseigné !";
			  			testControleFiche =false;
		  			}
	  			}
	  		}
	  		// Whenever an initial fiche is given, mandatory or not, its number must exist.
	  		if (testControleFiche && fiche.getNumFicheInit() != null) {
	  			// Le numero de fiche initiale doit etre connue
	  			FicheDAO ficheDAO = FicheDAO.getInstance();

	  			testControleFiche =
	  				ficheDAO.exist(fiche.getNumFicheInit().getNumFiche());
	  			if (!testControleFiche) {
		  			messageErreur = "Le numéro de fiche initiale n\\'existe pas !";
		  			testControleFiche =false;
	  			}
	  		}
	  		if(testControleFiche && nomenclature.getSaisieSourc().equals(BooleanUtil.TRUE)) {
	  			 if(fiche.getSource() == null || fiche.getSource().equals("")){
	  				messageErreur = "La source n\\'est pas renseignée !";
	  				testControleFiche = false;
	  			}
	  		}
 		}//if

  		// With no answers at all, the flag turns false but no message is set. Later checks are
  		// then skipped and an empty string comes back.
  		if(testControleFiche) {
  			// Le moins une reponse doit etre saisie.
  			if(fiche.getFichequestrep().isEmpty()==false) {
  				// Cas des checkbox
  				int nbCbTotalValid = 0;  //Maj nbCb
  				// Question id 0 serves as a starting marker so the first row always triggers the
  				// row count.
  				Question questionTempValid = new Question(new Integer(0));
  				int nbCbCheckedTotal = 0;  //Incr
  				// Each element of vctQuestionnaires is a Vector with the Questionnaire at index 1.
  				// The loop ends at the first failure.
  				for(int i=0;i<vctQuestionnaires.size() && testControleFiche;i++){
  	                nbCbCheckedTotal = 0;
  					//*******************************************************
  					Vector vector = (Vector)vctQuestionnaires.get(i);
	  				Questionnaire questionnaire = (Questionnaire)vector.get(1);
	  				Question question = questionnaire.getQuestion();
					Iterator iterReponse = questionnaire.getReponses().iterator();
					// Only the first answer of each questionnaire row is examined. A row with no
					// answers throws NoSuchElementException, which reaches the caller.
					QuestRep questRep = (QuestRep)iterReponse.next();
					Reponse reponse = questRep.getReponse();
					ReponseType reponseType = questRep.getReponseType();
  					// The row count is computed again each time the question changes. It is the
  					// number of rows sharing this question id, and more than one row makes the
  					// question a checkbox group.
  					if(question.getIdQuestion().equals(questionTempValid.getIdQuestion())==false){
  						int cptRowSpan = 0;
  						for(int z=0;z<vctQuestionnaires.size();z++){
  							Vector vectorRecup = (Vector)vctQuestionnaires.get(z);
  			  				Questionnaire questionnaireRecup = (Questionnaire)vectorRecup.get(1);
  			  				Question questionRecup = questionnaireRecup.getQuestion();
  			  				if(questionRecup.getIdQuestion().equals(question.getIdQuestion())){
  								cptRowSpan++;
  								nbCbTotalValid = cptRowSpan;
  			  				}//if
  						}//for
  					  	questionTempValid = question;
  					}//if
  				  	//*******************************************************
  				  	//  >Si le rowspan >1 alors c'est une checkbox.

  				  	if(nbCbTotalValid>1){
  					  	// Counts the selected answers for this question across the whole fiche.
  					  	// The min/max test below is repeated for every row of the group with the
  					  	// same total.
  					  	Iterator iterFicheQuestRepRMBis = fiche.getFichequestrep().iterator();
  		  				while(iterFicheQuestRepRMBis.hasNext()){
  							FicheQuestRep ficheQuestRep = (FicheQuestRep)iterFicheQuestRepRMBis.next();
  							if(ficheQuestRep.getId().getQuestRep().getQuestionnaire().getQuestion().getIdQuestion().equals(question.getIdQuestion())==true){
  								if(ficheQuestRep.getSelect().equals(BooleanUtil.TRUE)){
  									nbCbCheckedTotal++;
  								}//if
  							}//if
  		  				}//while
  				  	  	//*******************************************************
	  					Iterator iterFicheQuestRepRM = fiche.getFichequestrep().iterator();
		  				while(iterFicheQuestRepRM.hasNext()){
		  					//Test si un champ de type Radio ou Mtext est vide.
		  					FicheQuestRep ficheQuestRep = (FicheQuestRep)iterFicheQuestRepRM.next();
		  					if(ficheQuestRep.getId().getQuestRep().getIdQuestRep().equals(questRep.getIdQuestRep())==true){
		  						if(ficheQuestRep.getId().getQuestRep().getReponse().getIdReponse().equals(reponse.getIdReponse())==true) {
		  							// For checkbox rows, only a null value fails, and only when
		  							// the answer type is not SANS. A single row fails on an empty
		  							// string too.
		  							if(reponseType.equals(ReponseType.SANS)==false) {
		  								if(ficheQuestRep.getValFicheQuestRep() == null){
					  						// replaceAll with "\\\\'" puts a backslash before each
					  						// quote, so l'eau becomes l\'eau. This matches the \'
					  						// already written into the fixed texts.
					  						messageErreur = "La réponse à la question "+question.getLibQuestion().replaceAll("'","\\\\'")+" n\\'est pas renseignée !";
					  						testControleFiche = false;
					  						break;
				  						}//if
		  							} //if
		  						} //if
		  					} //if
		  				} //while
		  				if(testControleFiche==true) {
			  				// Example: with nbRepMin 1 and nbRepMax 2, three boxes checked gives
			  				// the "déjà renseignée" message and none checked gives "pas complète".
			  				if (nbCbCheckedTotal < questionnaire.getNbRepMin().intValue()) {
			  					messageErreur = "La réponse à la question "+question.getLibQuestion().replaceAll("'","\\\\'")+" n\\'est pas complète !";
								testControleFiche = false;
			  				} //if
			  				if (testControleFiche && nbCbCheckedTotal > questionnaire.getNbRepMax().intValue()) {
			  					messageErreur = "La réponse à la question "+question.getLibQuestion().replaceAll("'","\\\\'")+" est déjà renseignée !";
								testControleFiche = false;
			  				} //if
			  			}
		  			}else{
  	  	  	  			//*******************************************************
		  					Iterator iterFicheQuestRepRS = fiche.getFichequestrep().iterator();
			  				while(iterFicheQuestRepRS.hasNext()){
			  					//Test si un champ de type Radio ou Mtext est vide.
			  					FicheQuestRep ficheQuestRep = (FicheQuestRep)iterFicheQuestRepRS.next();
			  					if(ficheQuestRep.getId().getQuestRep().getIdQuestRep().equals(questRep.getIdQuestRep())==true){
			  						if(ficheQuestRep.getId().getQuestRep().getReponse().getIdReponse().equals(reponse.getIdReponse())==true) {
			  							if(ficheQuestRep.getValFicheQuestRep()==null || ficheQuestRep.getValFicheQuestRep().equals("")){
						  					messageErreur = "La réponse à la question "+question.getLibQuestion().replaceAll("'","\\\\'")+" n\\'est pas renseignée !";
						  					testControleFiche = false;
						  					break;
					  					}//if
			  						} //if
			  					} //if
			  				} //while
	  				}//else
  				}//fori
  			}else{ //Cas de rien de saisie...
  				testControleFiche = false;
  			}//else
  		}//if

  		if (fiche.getNomenclature()!=null) {
	  		if (testControleFiche &&
                nomenclature.getSaisieComment().equals(BooleanUtil.TRUE)) {

	  			if (fiche.getComment() == null || fiche.getComment().equals("")) {
	  				messageErreur = "Les commentaires ne sont pas renseignés !";
	  				testControleFiche = false;
	  			} //if
	  		} //if

	  		if (testControleFiche) {
		        // Arrondissement and quartier are checked only for VOIE destinations.
		        if (fiche.getNomenclature().getDestination().getIdDestination().equals(
		                Destination.VOIE.getIdDestination())) {
		            if (fiche.getArrondissement() == null ||
		                fiche.getArrondissement().equals("")) {
		                messageErreur = "L\\'arrondissement n\\'est pas renseigné !";
		                testControleFiche = false;
		            }//if
	                if (testControleFiche) {
		                // Quartier is required for a new fiche (number 0) and for fiches numbered
		                // at or above NUMFICHE_MAX_PR_CONTROLE_QUARTIER. Saved fiches below that
		                // number are exempt.
		                if ((fiche.getNumFiche().equals(new Integer(0)) ||
		                     (!fiche.getNumFiche().equals(new Integer(0)) &&
		                      new Integer(GlobalConst.NUMFICHE_MAX_PR_CONTROLE_QUARTIER).compareTo(
		                              fiche.getNumFiche()) <= 0)) &&
		                    (fiche.getQuartier() == null || fiche.getQuartier().equals(""))) {
		                    messageErreur = "Le quartier n\\'est pas renseigné !";
		                    testControleFiche = false;
		                }//if
	                }//if
		        }//if
	        }//if

	  		// A deadline is required whenever the nomenclature defines a délai.
	  		if (testControleFiche &&
                fiche.getNomenclature().getDelai() != null && fiche.getDtMax() == null) {
	  			messageErreur = "La date butée n\\'est pas renseigné !";
	  			testControleFiche = false;
	  		}
  		} //if
  		return messageErreur;
  	}

  	/**
  	 * Verrouiller une fiche.
  	 *
	 * @param  numFiche            Num fiche.
	 * @param  utilisateur         Utilisateur.
	 * @param  numSessionEnCours   Num session en cours.
 	 */
 	public static Fiche lockFiche(Integer numFiche,
  			                   Utilisateur utilisateur,
  			                   String numSessionEnCours) {
 		Fiche fiche = null;

 		try{
 			FicheDAO ficheDAO = FicheDAO.getInstance();
 			// Returns null when locking throws.
 			fiche = ficheDAO.lockFiche(numFiche,
 	                                   utilisateur,
 	                                   numSessionEnCours);
 		} catch(Exception e){
     		Trace.printErrString("vdm.allomairie.application.BsFiche.lockFiche",
                                  e.getMessage());
 	        e.printStackTrace();
 	    }//catch
     	return fiche;
 	}

  	/**
  	 * Deverrouiller une fiche.
  	 *
  	 * @param  fiche               Fiche locké.
	 * @param  utilisateur         Utilisateur.
	 * @param  numSessionEnCours   Num session en cours.
  	 */
  	public static void unLockFiche(Fiche fiche,
   			                    Utilisateur utilisateur,
   			                    String numSessionEnCours) {

  		try{
  			FicheDAO ficheDAO = FicheDAO.getInstance();
  			// Failures are only logged.
  			ficheDAO.unLockFiche(fiche,
  					             utilisateur,
  	                             numSessionEnCours);
  		} catch(Exception e){
    		Trace.printErrString("vdm.allomairie.application.BsFiche.unLockFiche",
                                  e.getMessage());
  	        e.printStackTrace();
  	    }//catch

  	}

 	/** 
 	 * Générer le document PDF de la fiche.
 	 * 
	 * @param  fiche          Fiche.
	 * @param  utilisateur    .Utilisateur
 	 * 
 	 * @return Le fichier PDF.
 	 */ 
 	public static File genererPdf(Fiche fiche, Utilisateur utilisateur) {
        OutputStream out = null;
        //	On genere le document PDF dans le répertoire documents / temp
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();

        File pdffile = null;

        try {
            // Construction des flux d'entrée et de sortie
            File xslDir = new File(
            		GlobalConst.PATH_APPLI.concat("/xsl"));
            File tempDir = new File(
            		GlobalConst.PATH_APPLI.concat("/documents/temp"));
        	File xsltfile = new File(xslDir, "Fiche.xsl");

        	// construction du nom du document à sortir
        	String nameFile = new String("Fiche");  // initialisation

            // Name pattern "Fiche_<num> le yyyyMMdd à HHmmss.pdf", which contains spaces and an
            // accented character. Two PDFs for the same fiche built within the same second share a
            // name.
            nameFile = nameFile.concat("_").concat(fiche.getNumFiche().toString()) 
            		.concat(" le ")
                    .concat(DateFormater.getDateTime(date, "yyyyMMdd à HHmmss")) 
                    .concat(".pdf");			// ajout de l'extension

        	pdffile = new File(tempDir, nameFile);

  			Vector vctFiche = new Vector();
  			vctFiche.add(fiche.getNumFiche().toString());
            // Built from this fiche number alone, with every optional flag false.
            org.jdom.Document document = BsEditionFop.getFiche(vctFiche,
            												   utilisateur.isOperateur(),
            												   utilisateur,
            												   false,
            												   false,
            												   false,
            												   false,
            												   false,
            												   false,
            												   false,
            												   false,
            												   false,
            												   false,
            												   false,
            												   false);
            org.jdom.Document documentStxx = new org.jdom.Document(new Element("stxx"));
            Element rootStxx = documentStxx.getRootElement();
            Element report = new Element("report");
            List list = document.getRootElement().getChildren();
            for(int i=0;i<list.size();i++){
            	Element e = (Element)list.get(i);
            	// A JDOM element has a single parent, so it is detached before being added under
            	// report.
            	e.detach();
            	report.addContent(e);
            }           	
 			// date, heure, by de l'impression
			String dateImpression = DateFormater.getDateTime(date, "dd/MM/yyyy");
			String heureImpression = DateFormater.getDateTime(date, "HH:mm");
			String byImpression = "";
			// Operators are named personally on the print. Other users are shown by their service
			// label.
			if (utilisateur.isOperateur()) {
				byImpression = utilisateur.getLibUtilisateur();
			} else {
				byImpression = utilisateur.getService().getLibService();
			}
			report.addContent(new Element("dateImpression").setText(dateImpression));
			report.addContent(new Element("heureImpression").setText(heureImpression));
			report.addContent(new Element("byImpression").setText(byImpression));
			// The logo path is built with backslashes.
			report.addContent(new Element("logo").setText(GlobalConst.PATH_APPLI.concat("\\images\\LogoAM.gif")));
			report.addContent(new Element("reserveIntervenant").setText(new Boolean(true).toString()));
			rootStxx.addContent(report);	

    		// Construct fop with desired output format
            Driver driver = new Driver();

            // Rendu PDF
            driver.setRenderer(1);

    		// Setup output stream.
			out = new BufferedOutputStream(new FileOutputStream(pdffile));
			// XSLT output goes to FOP as SAX events through its content handler, with no
			// intermediate FO file.
			driver.setOutputStream(out);

    		// Setup JAXP using the XSL stylesheet
			TransformerFactory factory = TransformerFactory.newInstance();
			Transformer transformer = factory.newTransformer(new StreamSource(xsltfile));
			transformer.setParameter("versionParam", "2.0");

            // Setup input and output for XSLT transformation
            // Setup input stream
            Source src = new JDOMSource(documentStxx);

			// Resulting SAX events (the generated FO) must be piped through to FOP
            Result resultat = new SAXResult(driver.getContentHandler());

            // Start XSLT transformation and FOP processing
            transformer.transform(src, resultat); 			

            out.close();
  			          
        } catch (Exception e) {
  	          e.printStackTrace();
        } //catch        
        if (out != null) {
            try {
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // On failure the exception is printed and the File is still returned, whether or not
        // anything was written to it.
        return pdffile;
  	}

  	/**
  	 * Envoyer la fiche aux services concernes.
  	 *
	 * @param  fiche                Fiche.
	 * @param  utilisateur         Utilisateur.
	 * @param  creation         Creation.
	 * @param  idFicheServReRoute   reroutage.
  	 *
  	 * @return Message d'envoi.
  	 */
 	public static String envoyerFiche(Fiche fiche,
  			                          Utilisateur utilisateur,
  			                          boolean creation,
  			                          FicheServPK idFicheServReRoute){

  		// The returned text joins one sentence per service. Each sentence ends with the two
  		// characters backslash and n, not a newline, and quotes in service labels are escaped as
  		// \'.
  		String message = "";

  		// Subject: creation uses OBJET_MAIL_FICHE_CREATION, no reroute uses MODIFICATION, a
  		// reroute uses AFFECTATION. The subject ends with " n°" and the formatted number.
  		String objet =  (creation ? GlobalConst.OBJET_MAIL_FICHE_CREATION : (idFicheServReRoute==null ? GlobalConst.OBJET_MAIL_FICHE_MODIFICATION : GlobalConst.OBJET_MAIL_FICHE_AFFECTATION)).concat(" n°").concat(FonctionUtil.formatNumFiche(fiche.getNumFiche().toString()));
  		// The PDF is built at most once per call, for the first service that needs an attachment,
  		// and the same file goes to later ones.
  		boolean flagPrGenererPdf = true;
 		File pdffile = null;
 		File[] arrayFile = (File[]) null;

  		//Vector contenant les services traites pour eviter le multiple enregistrement du meme service sur la meme ligne
 		Vector vctServicesTraites = new Vector();
  		// Générer les pdf et envoyer la fiche à chacun des ficheservs.
 		try {

 			if (fiche.getFicheserv() != null) {

	 			if (creation) {
					String textMail = new String("")
								    .concat("La fiche n°")
								    .concat(FonctionUtil.formatNumFiche(fiche.getNumFiche().toString()))
								    .concat(" a été créée.");

					Iterator iterator = fiche.getFicheserv().iterator();

					while (iterator.hasNext()) {

						FicheServ ficheServ = (FicheServ)iterator.next();
		                // Services already handled are skipped using Service.equals, so a service
		                // present on several lines gets one notice.
		                boolean testFicheServConnected = BsCommun.isConnectable(ficheServ);
		                
		                //Controle sur l'indice pour eviter le multiple envoi de mail du meme
		                //service sur la meme ligne.
		                if(!vctServicesTraites.contains(ficheServ.getService())){

		                	// service connecté ET avec envoi de mail
		                    if (testFicheServConnected &&
		                        ficheServ.getService().getMailInfo().equals(BooleanUtil.TRUE)) {
		                    	String textMailEnvoi = textMail.concat(GlobalConst.TXT_FIN_MAIL_EDITION);
		    					FonctionUtil.sendMail(GlobalConst.EMETTEUR_MAIL_AVEC_REPONSE,
						                ficheServ.getService().getEmail(), "",
						                GlobalConst.EMETTEUR_MAIL_AVEC_REPONSE,
	                                    objet,
										textMailEnvoi,
												 null,
									GlobalConst.SERVEUR_SMTP);
		    					// Historique envoi mail aux services
		    					histoMailPourService(ficheServ, utilisateur);
		    					// Mettre a jour la chaine de message de retour.
		    					message = message.concat("Le service ").concat((ficheServ.getService().getLibService()).replaceAll("'","\\\\'")).concat(" a été prévenu par mail de la création de la fiche n°").concat(FonctionUtil.formatNumFiche(fiche.getNumFiche().toString())).concat(".\\n");
		                    }//if

		                    // A disconnected service with mail gets the PDF as an attachment.
		                    if (!testFicheServConnected &&
		                        ficheServ.getService().getMailInfo().equals(BooleanUtil.TRUE)) {
			                    //Generer le pdf
			        			if(flagPrGenererPdf){
			        				pdffile = genererPdf(fiche, utilisateur); // Générer le pdf.
	    							arrayFile= new File[] {pdffile};
	    							flagPrGenererPdf = false;
			        			}//if

				                // envoyer la fiche au service
				                String textMailEnvoi = textMail.concat("\n").concat(GlobalConst.TXT_MAIL_FICHE).concat(GlobalConst.TXT_FIN_MAIL_EDITION);
				    			FonctionUtil.sendMail(GlobalConst.EMETTEUR_MAIL_AVEC_REPONSE,
				    					ficheServ.getService().getEmail(), "",
				    					GlobalConst.EMETTEUR_MAIL_AVEC_REPONSE,
		                                objet,
				    					textMailEnvoi,
										 arrayFile,
				                    GlobalConst.SERVEUR_SMTP);
				    			// Historique envoi mail aux services
		    					histoMailPourService(ficheServ, utilisateur);
		    					// Mettre a jour la chaine de message de retour.
		    					message = message.concat("Le service ").concat((ficheServ.getService().getLibService()).replaceAll("'","\\\\'")).concat(" a été prévenu par mail de la création de la fiche n°").concat(FonctionUtil.formatNumFiche(fiche.getNumFiche().toString())).concat(".\\n");
		                    }//if

		                    // A disconnected service without mail only gets a fax reminder in the
		                    // returned text. A connected service without mail gets nothing on
		                    // creation.
		                    if (!testFicheServConnected &&
		                        ficheServ.getService().getMailInfo().equals(BooleanUtil.FALSE)) {
				    			// Mettre a jour la chaine de message de retour.
		    					message = message.concat("Il faut prévenir par fax le service ").concat((ficheServ.getService().getLibService()).replaceAll("'","\\\\'")).concat(" de la création de la fiche n°").concat(FonctionUtil.formatNumFiche(fiche.getNumFiche().toString())).concat(".\\n");
		                    }//if
		                    // Enregistrer le fichserv aux services traites
		                    vctServicesTraites.add(ficheServ.getService());
		                }//if
					}//while ficherserv

	 			}else{

	 				Iterator iterator = fiche.getFicheserv().iterator();

					while (iterator.hasNext()) {
						FicheServ ficheServ = (FicheServ)iterator.next();

						//Ne faire que si la date d'execution est null (nuance entre reroutage et modif)
						if(ficheServ.getDtExec()==null){

			                // In modification or reroute mode, only lines without an execution
			                // date are considered.
			                boolean testFicheServConnected = BsCommun.isConnectable(ficheServ);

			                //Controle sur l'indice pour eviter le multiple envoi de mail du meme
			                //service sur la meme ligne.
			                if(!vctServicesTraites.contains(ficheServ.getService())){

	 	  						// Si reroutage
		 	 	  				if(idFicheServReRoute!=null){
									// In reroute mode, only the line whose id equals
									// idFicheServReRoute is notified, and the loop stops after it.
									// That line is not added to vctServicesTraites.
									String textMail = new String("")
												    .concat("La fiche n°")
												    .concat(FonctionUtil.formatNumFiche(fiche.getNumFiche().toString()))
												    .concat(" vous a été affectée.");
									// Envoyer la fiche au service a re-router
		 	 	  	 				if(idFicheServReRoute.equals(ficheServ.getId())){
		 	 	  	 					// service connecté ET avec envoi de mail
		 	 	  	 					if (testFicheServConnected &&
		 	 	  	 						ficheServ.getService().getMailInfo().equals(BooleanUtil.TRUE)) {

		 	 	  	 						String textMailEnvoi = textMail.concat(GlobalConst.TXT_FIN_MAIL_EDITION);
		 	   		    					FonctionUtil.sendMail(GlobalConst.EMETTEUR_MAIL_AVEC_REPONSE,
		 	   						                ficheServ.getService().getEmail(), "",
		 	   						                GlobalConst.EMETTEUR_MAIL_AVEC_REPONSE,
		 	                                        objet,
		 	   										textMailEnvoi,
		 	   												 null,
		 	   									GlobalConst.SERVEUR_SMTP);
		 	   		    					// Historique envoi mail aux services
		 	   		    					histoMailPourService(ficheServ, utilisateur);
		 	   		    					// Mettre a jour la chaine de message de retour.
		 	   		    					message = message.concat("Le service ").concat((ficheServ.getService().getLibService()).replaceAll("'","\\\\'")).concat(" a été prévenu par mail du reroutage de la fiche").concat(".\\n");
		 	 	  	 					}//if

		 	 	  	 					if (!testFicheServConnected &&
		 	 	  	 						ficheServ.getService().getMailInfo().equals(BooleanUtil.TRUE)) {
		 	 	  	 						//Generer le pdf
		 	 	  	 						if (flagPrGenererPdf) {
		 	 	  	 							pdffile = genererPdf(fiche, utilisateur); // Générer le pdf.
		 	 	  	 							arrayFile= new File[] {pdffile};
		 	 	  	 							flagPrGenererPdf = false;
		 	 	  	 						}//if

		 	 	  	 						// envoyer la fiche au service
		 	 	  	 						String textMailEnvoi = textMail.concat("\n").concat(GlobalConst.TXT_MAIL_FICHE).concat(GlobalConst.TXT_FIN_MAIL_EDITION);
		 	 	  	 						FonctionUtil.sendMail(GlobalConst.EMETTEUR_MAIL_AVEC_REPONSE,
		 	 	  	 								ficheServ.getService().getEmail(), "",
		 	 	  	 								GlobalConst.EMETTEUR_MAIL_AVEC_REPONSE,
		 	 	  	 								objet,
		 	 	  	 								textMailEnvoi,
		 	 	  	 								arrayFile,
		 	 	  	 								GlobalConst.SERVEUR_SMTP);
		 	 	  	 						// Historique envoi mail aux services
		 	 	  	 						histoMailPourService(ficheServ, utilisateur);
		 	 	  	 						// Mettre a jour la chaine de message de retour.
		 	 	  	 						message = message.concat("Le service ").concat((ficheServ.getService().getLibService()).replaceAll("'","\\\\'")).concat(" a été prévenu par mail du reroutage de la fiche").concat(".\\n");
		 	 	  	 					}//if

		 	 	  	 					if (!testFicheServConnected &&
		 	 	  	 						ficheServ.getService().getMailInfo().equals(BooleanUtil.FALSE)) {
		 	 	  	 						// Mettre a jour la chaine de message de retour.
		 	 	  	 						message = message.concat("Il faut prévenir par fax le service ").concat((ficheServ.getService().getLibService()).replaceAll("'","\\\\'")).concat(" du reroutage de la fiche").concat(".\\n");
		 	 	  	 					}//if
		 	 	  	 					break;
		 	 	  	 				}//if
		 	 	  				}else{
					       			//Envoyer mails de modification aux ficheservs
									String textMail = new String("")
												    .concat("La fiche n°")
												    .concat(FonctionUtil.formatNumFiche(fiche.getNumFiche().toString()))
												    .concat(" a été modifiée.");

				 	  				// A connected service with mail hears of a modification only
				 	  				// if its line is VU or VUAPRESMODIF.
				 	  				if (testFicheServConnected &&
				 	  					 ficheServ.getService().getMailInfo().equals(BooleanUtil.TRUE)) {
				 	  					// Le service s'il est connecté a ouvert la fiche ou modifie la fiche.
				 	  					if (ficheServ.getFicheServEtat().equals(FicheServEtat.VU) || ficheServ.getFicheServEtat().equals(FicheServEtat.VUAPRESMODIF) ) {
				 	  						String textMailEnvoi = textMail.concat(GlobalConst.TXT_FIN_MAIL_EDITION);
				 	   	  					FonctionUtil.sendMail(GlobalConst.EMETTEUR_MAIL_AVEC_REPONSE,
				 	   	  							ficheServ.getService().getEmail(), "",
			 	   						                GlobalConst.EMETTEUR_MAIL_AVEC_REPONSE,
			 	                                        objet,
			 	   										textMailEnvoi,
			 	   												 null,
			 	   									GlobalConst.SERVEUR_SMTP);
				 	   	  					// Historique envoi mail aux services
							  				histoMailPourService(ficheServ, utilisateur);
							  				// Mettre a jour la chaine de message de retour.
							  				message = message.concat("Le service ").concat((ficheServ.getService().getLibService()).replaceAll("'","\\\\'")).concat(" a été prévenu par mail de la modification de la fiche").concat(".\\n");
				 	   	  				}//if
				 	  				}//if

				 	  				if (!testFicheServConnected &&
			                            ficheServ.getService().getMailInfo().equals(BooleanUtil.TRUE)) {
					                    //Generer le pdf
					        			if(flagPrGenererPdf){
					        				pdffile = genererPdf(fiche, utilisateur); // Générer le pdf.
			    							arrayFile= new File[] {pdffile};
			    							flagPrGenererPdf = false;
					        			}//if

						                // envoyer la fiche au service
						                String textMailEnvoi = textMail.concat("\n").concat(GlobalConst.TXT_MAIL_FICHE).concat(GlobalConst.TXT_FIN_MAIL_EDITION);
						    			FonctionUtil.sendMail(GlobalConst.EMETTEUR_MAIL_AVEC_REPONSE,
						    					ficheServ.getService().getEmail(), "",
						    					GlobalConst.EMETTEUR_MAIL_AVEC_REPONSE,
				                                objet,
						    					textMailEnvoi,
												 arrayFile,
						    				GlobalConst.SERVEUR_SMTP);
						    			// Historique envoi mail aux services
				    					histoMailPourService(ficheServ, utilisateur);
				    					// Mettre a jour la chaine de message de retour.
				    					message = message.concat("Le service ").concat((ficheServ.getService().getLibService()).replaceAll("'","\\\\'")).concat(" a été prévenu par mail de la modification de la fiche").concat(".\\n");

			                     }//if

				 	  				if (!testFicheServConnected &&
				 	  					 ficheServ.getService().getMailInfo().equals(BooleanUtil.FALSE)) {
				 	  					// Mettre a jour la chaine de message de retour.
				 	  					message = message.concat("Il faut prévenir par fax le service ").concat((ficheServ.getService().getLibService()).replaceAll("'","\\\\'")).concat(" de la modification de la fiche").concat(".\\n");
				 	  				}//if

				                    // Enregistrer le fichserv aux services traites
				  					vctServicesTraites.add(ficheServ.getService());
					       		}//else
			                }//if vctServicesTraites
						}//if

					}//while ficherserv
	 	 		}// else
 			}//if

 			//Dans tous les cas supprimer le fichier pdf cree s'il y a.
 			if(pdffile!=null){
 				// The PDF is temporary and is deleted once all notices have gone out.
 				pdffile.delete();
 			}//if
 		}catch (Exception e) {
 			e.printStackTrace();
 		}//catch
 		return message;
  	}


  	/**
  	 * Envoyer un message ou mail d'information de suppression de la fiche
  	 * en fonction du type de connexion du service
  	 *
	 * @param  fiche                Fiche.
	 * @param  utilisateur         Utilisateur.
  	 *
  	 * @return Message d'envoi.
  	 */
 	public static String envoyerMessageOuMailPrSuppressionFiche(Fiche fiche,
  			                                                    Utilisateur utilisateur){

  		String message = "";

  		String textMail = new String("")
					    .concat("La fiche n°")
					    .concat(FonctionUtil.formatNumFiche(fiche.getNumFiche().toString()))
					    .concat(" a été supprimée !");

  		boolean flagPrGenererPdf = true;
 		File pdffile = null;
 		File[] arrayFile = (File[]) null;
 		String objet =
            GlobalConst.OBJET_MAIL_FICHE_SUPPRESSION.concat(" n°").concat(
            FonctionUtil.formatNumFiche(fiche.getNumFiche().toString()));
  		//Vector contenant les services traites pour eviter le multiple enregistrement du meme service sur la meme ligne
 		Vector vctServicesTraites = new Vector();
  		// Générer les pdf et envoyer la fiche à chacun des ficheservs.
 		try {

 			if (fiche.getFicheserv() != null) {

				Iterator iterator = fiche.getFicheserv().iterator();

				//Variables contenant les destinaires
		  		Vector vctDest = new Vector();
		  		String tabDestLib = "";
		  		int indiceTabDest = 0;

				while (iterator.hasNext()) {

						FicheServ ficheServ = (FicheServ)iterator.next();

		                // Connected services without mail get an internal message instead of a
		                // mail. Their ids are added as "SERV_<id>" and their labels are joined
		                // with ";", as in "A;B;".
		                boolean testFicheServConnected = BsCommun.isConnectable(ficheServ);

		                //Controle sur l'indice pour eviter le multiple envoi de mail du meme
		                //service sur la meme ligne.
		                if(!vctServicesTraites.contains(ficheServ.getService())){

	  						// Si connecte ET sans envoi de mail : envoi de message
	  						if (testFicheServConnected &&
                                ficheServ.getService().getMailInfo().equals(BooleanUtil.FALSE)) {
	  		   					//Ajouter au tableau le ficheServ qui va recevoir le message
	  							vctDest.add(new StringBuffer("SERV_").append(ficheServ.getService().getIdService().toString()).toString());

	  		   					//Rechercher le service pour creation de message (plus propre pour regarder les addFichServ)
	  		   					FicheServ ficheServPrLib = BsService.getFicheServ(ficheServ.getId());
	  		   					//Ajouter le libelle du service pour ce nouveau destinataire
	  		   					tabDestLib = tabDestLib + ficheServPrLib.getService().getLibService() + ";";
	  		   					indiceTabDest++;
	  							message = message.concat("Le service ").concat((ficheServ.getService().getLibService()).replaceAll("'","\\\\'")).concat(" a été prévenu par message de la suppression logique de la fiche").concat(".\\n");
	  						}//if

	  						// service connecté ET avec envoi de mail
		                    if (testFicheServConnected &&
                                ficheServ.getService().getMailInfo().equals(BooleanUtil.TRUE)) {
		                    	String textMailEnvoi = textMail.concat(GlobalConst.TXT_FIN_MAIL_EDITION);
		    					FonctionUtil.sendMail(GlobalConst.EMETTEUR_MAIL_AVEC_REPONSE,
						                ficheServ.getService().getEmail(), "",
						                GlobalConst.EMETTEUR_MAIL_AVEC_REPONSE,
		    							objet,
										textMailEnvoi,
												 null,
									GlobalConst.SERVEUR_SMTP);
		    					// Historique envoi mail aux services
		    					histoMailPourService(ficheServ, utilisateur);
		    					// Mettre a jour la chaine de message de retour.
		    					message = message.concat("Le service ").concat((ficheServ.getService().getLibService()).replaceAll("'","\\\\'")).concat(" a été prévenu par mail de la suppression logique de la fiche").concat(".\\n");
		                    }//if

		                    if (!testFicheServConnected &&
		                        ficheServ.getService().getMailInfo().equals(BooleanUtil.TRUE)) {
			                    //Generer le pdf
			        			if(flagPrGenererPdf){
			        				pdffile = genererPdf(fiche, utilisateur); // Générer le pdf.
	    							arrayFile= new File[] {pdffile};
	    							flagPrGenererPdf = false;
			        			}//if

				                // envoyer la fiche au service
				                String textMailEnvoi = textMail.concat("\n").concat(GlobalConst.TXT_MAIL_FICHE).concat(GlobalConst.TXT_FIN_MAIL_EDITION);
				    			FonctionUtil.sendMail(GlobalConst.EMETTEUR_MAIL_AVEC_REPONSE,
				    					ficheServ.getService().getEmail(), "",
				    					GlobalConst.EMETTEUR_MAIL_AVEC_REPONSE,
		    							objet,
				    					textMailEnvoi,
										 arrayFile,
				                    GlobalConst.SERVEUR_SMTP);
				    			// Historique envoi mail aux services
		    					histoMailPourService(ficheServ, utilisateur);
		    					// Mettre a jour la chaine de message de retour.
		    					message = message.concat("Le service ").concat((ficheServ.getService().getLibService()).replaceAll("'","\\\\'")).concat(" a été prévenu par mail de la suppression logique de la fiche").concat(".\\n");
		                    }//if

		                    if (!testFicheServConnected &&
		                        ficheServ.getService().getMailInfo().equals(BooleanUtil.FALSE)) {
				    			// Mettre a jour la chaine de message de retour.
		    					message = message.concat("Il faut prévenir par fax le service ").concat((ficheServ.getService().getLibService()).replaceAll("'","\\\\'")).concat(" de la suppression logique de la fiche").concat(".\\n");
		                    }//if

		                    // Enregistrer le fichserv aux services traites
		                    vctServicesTraites.add(ficheServ.getService());
		                }//if vctServicesTraites
		        }// while

	  				// One message, marked URGENT, goes to all those services together, and only if
	  				// at least one was found.
	  				if (vctDest.size() > 0) {
		  					Message msg = new Message();
		  					// Identification du createur
		  					msg.setCreateur(utilisateur);
		  					// Date de creation
		  					msg.setDtCreation(new Date());
		  					msg.setDestInit(tabDestLib);
		  					msg.setObjet("Suppression de fiche");
		  		    		msg.setPriorite(Priorite.URGENT);
		  		    		msg.setFiche(fiche);
		  		    		msg.setTxtMessage("Attention, cette fiche a été supprimée logiquement.");

		  		     	    String[] tabDest = new String[vctDest.size()];
		  		    	    for(int i=0;i<vctDest.size();i++){
		  		    	    	tabDest[i] = (String)vctDest.get(i);
		  		    	    }//for

		  		    	    BsMessagerie.envoyerMessage(msg,
		  					                             tabDest);
	  			}//if

	  			//Dans tous les cas supprimer le fichier pdf cree s'il y a.
	 			if(pdffile!=null){
	 				// The deletion is reached only when the fiche has a line set.
	 				pdffile.delete();
	 			}//if
 			}//if
 		}catch (Exception e) {
 			e.printStackTrace();
 		}//catch
 		return message;
  	}

  	/**
  	 * Envoyer un message ou mail d'information aux services en attente  
  	 * et en fonction du type de connexion du service.
  	 *
	 * @param  fiche                Fiche.
	 * @param  utilisateur         Utilisateur.
	 * @param  ficheServ   FicheServ attendu
  	 *
  	 * @return Message d'envoi.
  	 */
 	public static String envoyerMessageOuMailPrServiceEnAttente(Fiche fiche,
  			                                                    Utilisateur utilisateur,
  			                                                    FicheServ ficheServ){

  		String message = "";

  		String textMail = new String("")
					    .concat("La fiche n°")
	.concat(FonctionUtil.formatNumFiche(fiche.getNumFiche().toString()))
	.concat(" qui était en attente, est maintenant disponible pour exécution.");

  		boolean flagPrGenererPdf = true;
 		File pdffile = null;
 		File[] arrayFile = (File[]) null;
 		// OBJET_MAIL_FICHE_AM is followed directly, with no space, by "Fiche n°<num> en attente
 		// disponible".
 		String objet = GlobalConst.OBJET_MAIL_FICHE_AM.concat("Fiche n°".concat(FonctionUtil.formatNumFiche(fiche.getNumFiche().toString()).concat(" en attente disponible")));

  		//Vector contenant les services traites pour eviter le multiple enregistrement du meme service sur la meme ligne
 		Vector vctServicesTraites = new Vector();
  		// Générer les pdf et envoyer la fiche à chacun des ficheservs.
 		try {

 			if (fiche.getFicheserv() != null) {

				Iterator iterator = fiche.getFicheserv().iterator();

				//Variables contenant les destinaires
		  		Vector vctDest = new Vector();
		  		String tabDestLib = "";
		  		int indiceTabDest = 0;

				while (iterator.hasNext()) {

					FicheServ ficheServTemp = (FicheServ)iterator.next();

		            // Only lines whose awaited line has the same id as ficheServ are notified. All
		            // other lines are ignored.
		            boolean testFicheServConnected = BsCommun.isConnectable(ficheServTemp);

		            //Controle sur l'indice pour eviter le multiple envoi de mail du meme
		            //service sur la meme ligne.
		            if (!vctServicesTraites.contains(ficheServTemp.getService()) &&
                        ficheServTemp.getFicheServAttente() != null &&
                        ficheServTemp.getFicheServAttente().getId().equals(ficheServ.getId())) {
		                // service connecte sans envoi de mail : envoi de message
		                if (testFicheServConnected &&
                            ficheServTemp.getService().getMailInfo().equals(BooleanUtil.FALSE)) {
		   					//Ajouter au tableau le ficheServ qui va recevoir le message
		   					vctDest.add(new StringBuffer("SERV_").append(ficheServTemp.getService().getIdService().toString()).toString());
		   					//Rechercher le service pour creation de message (plus propre pour regarder les addFichServ)
		   					FicheServ ficheServPrLib = BsService.getFicheServ(ficheServTemp.getId());
		   					//Ajouter le libelle du service pour ce nouveau destinataire
		   					tabDestLib = tabDestLib + ficheServPrLib.getService().getLibService() + ";";
		   					indiceTabDest++;
		   					// Mettre a jour la chaine de message de retour envoi msg.
		   					message = message.concat("Le service ").concat((ficheServTemp.getService().getLibService()).replaceAll("'","\\\\'")).concat(" a été prévenu par message de la disponibilité de la fiche").concat(".\\n");
		                }//if

		                // service via mail
		                if (testFicheServConnected &&
                            ficheServTemp.getService().getMailInfo().equals(BooleanUtil.TRUE)) {
			                    String textMailEnvoi = textMail.concat(GlobalConst.TXT_FIN_MAIL_EDITION);
				                FonctionUtil.sendMail(GlobalConst.EMETTEUR_MAIL_AVEC_REPONSE,
				                                      ficheServTemp.getService().getEmail(), "",
				                                      GlobalConst.EMETTEUR_MAIL_AVEC_REPONSE,
	                                                  objet,
				                                      textMailEnvoi,
				                                      null,
				                                      GlobalConst.SERVEUR_SMTP);

				                // Historique envoi mail aux services
		    					histoMailPourService(ficheServTemp, utilisateur);
		    					// Mettre a jour la chaine de message de retour.
		    					message = message.concat("Le service ").concat((ficheServTemp.getService().getLibService()).replaceAll("'","\\\\'")).concat(" a été prévenu par mail de la disponibilité de la fiche").concat(".\\n");
		                }//if

		                // service via mail + pdf
		                if (!testFicheServConnected &&
                            ficheServTemp.getService().getMailInfo().equals(BooleanUtil.TRUE)) {
		                    //Generer le pdf
		        			if(flagPrGenererPdf){
		        				pdffile = genererPdf(fiche, utilisateur);	// Générer le pdf.
    							arrayFile= new File[] {pdffile};
    							flagPrGenererPdf = false;
		        			}//if

			                // envoyer la fiche au service
			                String textMailEnvoi =
			                             textMail
			                            .concat("\n")
			                            .concat(GlobalConst.TXT_MAIL_FICHE)
			                            .concat(GlobalConst.TXT_FIN_MAIL_EDITION);
			    			FonctionUtil.sendMail(GlobalConst.EMETTEUR_MAIL_AVEC_REPONSE,
			    								  ficheServTemp.getService().getEmail(), "",
			    								  GlobalConst.EMETTEUR_MAIL_AVEC_REPONSE,
	                                              objet,
			    								  textMailEnvoi,
												  arrayFile,
				                                  GlobalConst.SERVEUR_SMTP);
			    			// Historique envoi mail aux services
	    					histoMailPourService(ficheServTemp, utilisateur);
	    					// Mettre a jour la chaine de message de retour.
	    					message = message.concat("Le service ").concat((ficheServTemp.getService().getLibService()).replaceAll("'","\\\\'")).concat(" a été prévenu par mail de la disponibilité de la fiche").concat(".\\n");
		                }//if

		                // Service deconnecte sans envoi de mail : fax
		                if (!testFicheServConnected &&
                            ficheServTemp.getService().getMailInfo().equals(BooleanUtil.FALSE)) {
				    			// Mettre a jour la chaine de message de retour.
		    					message = message.concat("Il faut prévenir par fax le service ").concat((ficheServTemp.getService().getLibService()).replaceAll("'","\\\\'")).concat(" de la disponibilité de la fiche").concat(".\\n");
		                }//if

	                    // Enregistrer le fichserv aux services traites
	                    vctServicesTraites.add(ficheServTemp.getService());
		            }//if vctServicesTraites & ficheServAttente

		        }// while

	  			// The internal message for connected services without mail goes out once, after
	  			// the loop, and only if there is a recipient.
	  			if (vctDest.size() > 0) {
		  			Message msg = new Message();
		  			// Identification du createur
		  			msg.setCreateur(utilisateur);
		  			// Date de creation
		  			msg.setDtCreation(new Date());
		  			msg.setDestInit(tabDestLib);
		  			msg.setObjet("Fiche en attente disponible");
		  			msg.setPriorite(Priorite.URGENT);
		  			msg.setFiche(fiche);
		  			msg.setTxtMessage("La fiche n° ".concat(FonctionUtil.formatNumFiche(fiche.getNumFiche().toString())).concat(" qui était en attente est maintenant disponible pour exécution."));

		  			String[] tabDest = new String[vctDest.size()];
		  			for (int i=0; i<vctDest.size(); i++) {
		  				tabDest[i] = (String)vctDest.get(i);
		  			} //for

		  			BsMessagerie.envoyerMessage(msg, tabDest);
	  			} //if

	  			//Dans tous les cas supprimer le fichier pdf cree s'il y a.
	 			if (pdffile!=null) {
	 				pdffile.delete();
		 		} //if

 			}//if
 		} catch (Exception e) {
 			e.printStackTrace();
 		} //catch
 		return message;
  	}

  	/**
  	 * Envoyer un message ou mail d'information au service affecte
  	 * et en fonction du type de connexion du service.
  	 *
	 * @param  fiche                Fiche.
	 * @param  utilisateur         Utilisateur.
	 * @param  ficheServ   FicheServ affecté
  	 *
  	 * @return Message d'envoi.
  	 */
 	public static String envoyerMessageOuMailPrAjoutServiceDesigne(Fiche fiche,
  			                                                       Utilisateur utilisateur,
  			                                                       FicheServ ficheServ){
  		String message = "";

  		String textMail = new String("")
		    .concat("La fiche n°")
		    .concat(FonctionUtil.formatNumFiche(fiche.getNumFiche().toString()))
		    .concat(" vous a été affectée.");

 		boolean flagPrGenererPdf = true;
 		File pdffile = null;
 		File[] arrayFile = (File[]) null;
 		String objet = GlobalConst.OBJET_MAIL_FICHE_AFFECTATION.concat(" n°").concat(FonctionUtil.formatNumFiche(fiche.getNumFiche().toString()));
 		// Générer le pdf et envoyer la fiche au ficheserv affecte.
 		try {

 			if (fiche.getFicheserv() != null) {

				Iterator iterator = fiche.getFicheserv().iterator();

				while (iterator.hasNext()) {

					FicheServ ficheServTemp = (FicheServ)iterator.next();

		            boolean testFicheServConnected = BsCommun.isConnectable(ficheServTemp);

		            // Only the line whose id equals the given line's id is notified. The mail
		            // history entry records the given ficheServ rather than the set element.
		            if (ficheServTemp.getId().equals(ficheServ.getId())) {

		                // service via mail
		                if (testFicheServConnected &&
                            ficheServTemp.getService().getMailInfo().equals(BooleanUtil.TRUE)) {
	  	                    String textMailEnvoi =
	  	                                textMail
	  	                               .concat(GlobalConst.TXT_FIN_MAIL_EDITION);
	  		                FonctionUtil.sendMail(GlobalConst.EMETTEUR_MAIL_AVEC_REPONSE,
	   				                              ficheServTemp.getService().getEmail(), "",
				                                  GlobalConst.EMETTEUR_MAIL_AVEC_REPONSE,
	                                              objet,
	   				                              textMailEnvoi,
				                                  null,
	   				                              GlobalConst.SERVEUR_SMTP);

	  		                // Historique envoi mail aux services
	  					    histoMailPourService(ficheServ, utilisateur);
	  					    // Mettre a jour la chaine de message de retour.
	  					    message = message.concat("Le service ").concat((ficheServTemp.getService().getLibService()).replaceAll("'","\\\\'")).concat(" a été prévenu par mail de son affectation sur la fiche").concat(".\\n");
		                }//if

		                // service via mail + pdf
		                if (!testFicheServConnected &&
                            ficheServTemp.getService().getMailInfo().equals(BooleanUtil.TRUE)) {
		                    //Generer le pdf
		        			if(flagPrGenererPdf){
		        				pdffile = genererPdf(fiche, utilisateur);	// Générer le pdf.
    							arrayFile= new File[] {pdffile};
    							flagPrGenererPdf = false;
		        			}//if

			                // envoyer la fiche au service
			                String textMailEnvoi =
			                             textMail
			                            .concat("\n")
			                            .concat(GlobalConst.TXT_MAIL_FICHE)
			                            .concat(GlobalConst.TXT_FIN_MAIL_EDITION);
			    			FonctionUtil.sendMail(GlobalConst.EMETTEUR_MAIL_AVEC_REPONSE,
			    								  ficheServTemp.getService().getEmail(), "",
			    								  GlobalConst.EMETTEUR_MAIL_AVEC_REPONSE,
	                                              objet,
			    								  textMailEnvoi,
												  arrayFile,
				                                  GlobalConst.SERVEUR_SMTP);
			    			// Historique envoi mail aux services
	    					histoMailPourService(ficheServ, utilisateur);
	    					// Mettre a jour la chaine de message de retour.
	    					message = message.concat("Le service ").concat((ficheServTemp.getService().getLibService()).replaceAll("'","\\\\'")).concat(" a été prévenu par mail de son affectation sur la fiche").concat(".\\n");
		                }//if

		                // Service deconnecte sans envoi de mail : fax
		                if (!testFicheServConnected &&
                            ficheServTemp.getService().getMailInfo().equals(BooleanUtil.FALSE)) {
				    			// Mettre a jour la chaine de message de retour.
		    					message = message.concat("Il faut prévenir par fax le service ").concat((ficheServTemp.getService().getLibService()).replaceAll("'","\\\\'")).concat(" de son affectation sur la fiche").concat(".\\n");
		                }//if
		            }//if

		        }// while

	  			//Dans tous les cas supprimer le fichier pdf cree s'il y a.
	 			if(pdffile!=null){
	 				pdffile.delete();
		 		}//if

 			}//if
 		}catch (Exception e) {
 			e.printStackTrace();
 		}//catch
 		return message;
  	}

    /**
     * Compter les rendez-vous d'une fiche.
     *
     * @param  numFiche              Num fiche.
     * @param  vctFicheAgendaStatut  Statuts possibles des ficheagenda.
     *
     * @return Nombre de rendez-vous d'une fiche.
     */
    public static Integer chargerListFicheAgendaByNumFiche(Integer numFiche,
                                                           Vector vctFicheAgendaStatut) {
  		FicheAgendaDAO agendaDAO = FicheAgendaDAO.getInstance();
  		List list = agendaDAO.findFicheAgendaByNumFiche(numFiche, vctFicheAgendaStatut);
  		// Only the number of matching rows is returned.
  		return new Integer(list.size());
  	}//chargerListFicheAgendaByNumFiche

    /**
     * Charger l'ensemble des rendez-vous d'une fiche.
     *
     * @param  numFiche              Num fiche.
     * @param  vctFicheAgendaStatut  Statuts possibles des ficheagenda.
     *
     * @return Les Rendez - Vous d'une fiche.
     */
  	public static List chargerListTotalFicheAgendaByNumFiche(Integer numFiche,
  			                                                 Vector vctFicheAgendaStatut){
 		FicheAgendaDAO agendaDAO = FicheAgendaDAO.getInstance();
 		List list = agendaDAO.findFicheAgendaByNumFiche(numFiche, vctFicheAgendaStatut);
 		return list;
  	}

  	/**
  	 * Charger le rendez vous pour un identifiant correspondant.
  	 *
	 * @param  idFicheAgenda  Id de la ficheagenda.
  	 *
  	 * @return Ficheagenda.
  	 */
  	public static FicheAgenda chargerListFicheAgendaByIdFicheAgenda(Integer idFicheAgenda){

  		FicheAgendaDAO ficheAgendaDAO = FicheAgendaDAO.getInstance();
  		FicheAgenda ficheAgenda = null;

 		try {
 			ficheAgenda = ficheAgendaDAO.load(idFicheAgenda);
 		}catch (HibernateException e) {
  			e.printStackTrace();
  		}//catch

  		return ficheAgenda;
  	}

  	/**
      * Obtenir FicheInfo pour la fiche
  	 *
	 * @param  ficheInit      fiche d'origine.
	 * @param  fiche          fiche modifiée.
	 * @param  utilisateur    utilisateur courant.
	 * @param  session        session en cours.
	 * @param  auto           changement auto de statut et de date butée
     *
     * @return FicheInfo pour la fiche.
  	 */
 	public static FicheInfo getFicheHisto(Fiche ficheInit,
  			                              Fiche fiche,
  			                              Utilisateur utilisateur,
  			                              Session session,
  			                              boolean auto){

  		String txt = "";

  		FicheInfo ficheInfo = new FicheInfo();
 		try {

 			ficheInfo.setCreateur(utilisateur);
 			// The history entry is stamped with the current time, not the modification date.
 			ficheInfo.setDtCreation(new Date());
 			ficheInfo.setFiche(fiche);
 			ficheInfo.setInfoType(InfoType.HISTO);

            // In automatic mode only the status and the deadline are compared.
            if (auto) { // Changement automatique de statut et de date butée.

                txt = txt.concat(FonctionUtil.creerTexteHistorique(
                                         ficheInit.getStatut() == null ?
                                         "" : ficheInit.getStatut().getLibStatut(),
                                         fiche.getStatut() == null ?
                                         "" : fiche.getStatut().getLibStatut(),
                                         "Statut (Changement automatique)"));

           	 	txt = txt.concat(FonctionUtil.creerTexteHistorique(
           	 	                           ficheInit.getDtMax() == null ? "" :
                                           DateFormater.getDateTime(ficheInit.
                        getDtMax(), "dd/MM/yy"),
                                           fiche.getDtMax() == null ? "" :
                                           DateFormater.getDateTime(fiche.
                        getDtMax(), "dd/MM/yy"), "Date de butée (Changement automatique)"));

            } else {
	       	 		// Labels for the new source, urgence, provenance and quartier come from
	       	 		// entities loaded by id in the given session. The old labels are read straight
	       	 		// from ficheInit.
	       	 		vdm.allomairie.metier.Source source = null;
	       	 		if (fiche.getSource() != null) {
	       	 			SourceDAO sourceDAO = SourceDAO.getInstance();
	       	 			source = sourceDAO.load(fiche.getSource().getIdSource(), session);
	       	 		}//if

	       	 		txt = txt.concat(FonctionUtil.creerTexteHistorique(
	   	                             ficheInit.getSource() == null ? "" :
                                                           ficheInit.getSource().getLibSource(),
                                                           source == null ? "" : source.getLibSource(), "Source"));

	       	 		txt = txt.concat(FonctionUtil.creerTexteHistorique(
                                               ficheInit.getStatut() == null ?
                                               "" : ficheInit.getStatut().getLibStatut(),
                                               fiche.getStatut() == null ?
                                               "" : fiche.getStatut().getLibStatut(),
                                           "Statut"));

                                  Urgence urgence = null;
                                  if (fiche.getUrgence() != null) {
                                      UrgenceDAO urgenceDAO = UrgenceDAO.
                        getInstance();
                                      urgence = urgenceDAO.load(fiche.getUrgence().
                                              getIdUrgence(),
                                              session);
                                  }//if

                                  txt = txt.concat(FonctionUtil.creerTexteHistorique(
                                          ficheInit.getUrgence() == null ? "" :
                                          ficheInit.getUrgence().getLibUrgence(),
                                          urgence == null ? "" :
                                          urgence.getLibUrgence(),
                                          "Urgence"));

                                  Provenance provenance = null;
                                  if (fiche.getProvenance() != null) {
                                      ProvenanceDAO provenanceDAO = ProvenanceDAO.
                        getInstance();
                                      provenance = provenanceDAO.load(fiche.
                                              getProvenance().getIdProvenance(),
                                              session);
                                  }//if

                                  txt = txt.concat(FonctionUtil.creerTexteHistorique(
                                          ficheInit.getProvenance() == null ? "" :
                                          ficheInit.getProvenance().getLibProvenance(),
                                          provenance == null ? "" :
                                          provenance.getLibProvenance(),
                                          "Provenance"));

                                  txt = txt.concat(FonctionUtil.creerTexteHistorique(
                        ficheInit.getNumFicheInit() == null ?
                        "" : ficheInit.getNumFicheInit().getNumFiche().
                        toString(),
                        fiche.getNumFicheInit() == null ?
                        "" : fiche.getNumFicheInit().getNumFiche().toString(),
                        "N° init"));

                                  // Flags are shown as Oui or Non in the history.
                                  txt = txt.concat(FonctionUtil.creerTexteHistorique(
                                          ficheInit.getVisuApp().equals(BooleanUtil.TRUE) ? "Oui" : "Non",
                                          fiche.getVisuApp().equals(BooleanUtil.TRUE) ? "Oui" : "Non",
                                          "Visualisation des appelants"));

                                  txt = txt.concat(FonctionUtil.creerTexteHistorique(
                                          ficheInit.getVisuAppComm().equals(BooleanUtil.TRUE) ? "Oui" : "Non",
                                          fiche.getVisuAppComm().equals(BooleanUtil.TRUE) ? "Oui" : "Non",
                                          "Visualisation des moyens de communication des appelants"));

                                  txt = txt.concat(FonctionUtil.creerTexteHistorique(
                        ficheInit.getDtMax() == null ?
                        "" :
                        DateFormater.getDateTime(ficheInit.getDtMax(), "dd/MM/yy"),
                        fiche.getDtMax() == null ?
                        "" :
                        DateFormater.getDateTime(fiche.getDtMax(), "dd/MM/yy"),
                        "Date de butée"));

                                  txt = txt.concat(FonctionUtil.creerTexteHistorique(
                                          ficheInit.getComment() == null ?
                                          "" : ficheInit.getComment(),
                                          fiche.getComment() == null ?
                                          "" : fiche.getComment(),
                                          "Commentaires"));

                                  txt = txt.concat(FonctionUtil.creerTexteHistorique(
                                          ficheInit.getComLoc() == null ? "" :
                                          ficheInit.getComLoc(),
                                          fiche.getComLoc() == null ?
                                          "" : fiche.getComLoc(),
                                          "Localisation"));

                                  txt = txt.concat(FonctionUtil.creerTexteHistorique(
                                          ficheInit.getBpNumVoie() == null ? "" :
                                          ficheInit.getBpNumVoie().toString(),
                                          fiche.getBpNumVoie() == null ?
                                          "" : fiche.getBpNumVoie().toString(),
                                          "Numéro de voie"));

                                  txt = txt.concat(FonctionUtil.creerTexteHistorique(
                                          ficheInit.getBpExtVoie() == null ? "" :
                                          ficheInit.getBpExtVoie(),
                                          fiche.getBpExtVoie() == null ?
                                          "" : fiche.getBpExtVoie(),
                                          "Extension de voie"));

                                  txt = txt.concat(FonctionUtil.creerTexteHistorique(
                                          ficheInit.getArrondissement() == null ? "" :
                                          ficheInit.getArrondissement().getLibArrondissement(),
                                          fiche.getArrondissement() == null ? "" :
                                          fiche.getArrondissement().getLibArrondissement(),
                                          "Arrondissement"));

                                  txt = txt.concat(FonctionUtil.creerTexteHistorique(
                                          ficheInit.getReferencePaiement() == null ?
                                          "" : ficheInit.getReferencePaiement(),
                                          fiche.getReferencePaiement() == null ?
                                          "" : fiche.getReferencePaiement(),
                                          "Reference de paiement"));

                                  // Recherche du quartier s'il y a.
                                  Quartier quartier = null;
                                  if (fiche.getQuartier() != null) {
                                      QuartierDAO quartierDAO = QuartierDAO.
                        getInstance();
                                      quartier = quartierDAO.load(fiche.getQuartier().
                                              getIdQuartier(),
                                              session);
                                  }//if

                                  txt = txt.concat(FonctionUtil.creerTexteHistorique(
                                          ficheInit.getQuartier() == null ?
                                          "" : ficheInit.getQuartier().getLibQuartier(),
                                          quartier == null ?
                                          "" : quartier.getLibQuartier(),
                                          "Quartier"));

                                  Set setFicheQuestRepInit = ficheInit.getFichequestrep();
                                  Set setFicheQuestRep = fiche.getFichequestrep();

                                  // Answers are paired by iteration position, so both sets must
                                  // hold the same answers in the same order. If the fiche's set is
                                  // shorter, next() throws, and the catch below returns the
                                  // FicheInfo with no text set.
                                  if (setFicheQuestRepInit != null) {
                                      Iterator iterFicheQuestRepInit = setFicheQuestRepInit.
                        iterator();
                                      Iterator iterFicheQuestRep = setFicheQuestRep.
                        iterator();
                                      while (iterFicheQuestRepInit.hasNext()) {
                                          String ordre = "";
                                          String val = "";
                                          String select = "";
                                          //*************************
                                          FicheQuestRep ficheQuestRepInit = (
                                                  FicheQuestRep)
                                                  iterFicheQuestRepInit.next();
                                          FicheQuestRep ficheQuestRep = (
                                                  FicheQuestRep)
                                                  iterFicheQuestRep.next();
                                          //*************************
                                          ordre = FonctionUtil.
                                                  creerTexteHistorique(
                                                          ficheQuestRepInit.getOrdre() !=
                                                          null ?
                                                          ficheQuestRepInit.
                                                          getOrdre().toString() : "",
                                                          ficheQuestRep.getOrdre() !=
                                                          null ?
                                                          ficheQuestRep.getOrdre().toString() : "",
                                                          "Ordre sélection");

                                          val = FonctionUtil.
                                                  creerTexteHistorique(
                                                          ficheQuestRepInit.getValFicheQuestRep() ==
                                                          null ?
                                                          "" :
                                                          ficheQuestRepInit.
                                                          getValFicheQuestRep(),
                                                          ficheQuestRep.
                                                          getValFicheQuestRep() ==
                                                          null ?
                                                          "" :
                                                          ficheQuestRep.
                                                          getValFicheQuestRep(),
                                                          "Valeur réponse");

                                          select = FonctionUtil.
                                                  creerTexteHistorique(
                                                          ficheQuestRepInit.getSelect().
                                                          equals(BooleanUtil.TRUE) ?
                                                          "Oui" : "Non",
                                                          ficheQuestRep.getSelect().
                                                          equals(BooleanUtil.TRUE) ?
                                                          "Oui" : "Non",
                                                          "Réponse sélectionnée");

                                          // Ne tracer que les reponses modifiees

                                          if (ordre.equals("") && val.equals("") &&
                                              select.equals("")) {

                                          } else {
                                              // An empty result from creerTexteHistorique is taken
                                              // as "unchanged". A changed answer adds " question
                                              // (réponse)" and a newline, then each changed part
                                              // after four spaces.
                                              txt = txt.concat(" ");
                                              txt = txt.concat(ficheQuestRepInit.getId().
                                                      getQuestRep().
                                                      getQuestionnaire().getQuestion().
                                                      getLibQuestion());

                                              // A response id of 0 leaves out the parenthesised
                                              // answer label.
                                              if (ficheQuestRepInit.getId().
                                                  getQuestRep().getReponse().
                                                  getIdReponse().
                                                  equals(new Integer(0)) == false) {
                                                  txt = txt.concat(" (");
                                                  txt = txt.concat(ficheQuestRepInit.getId().
                                                          getQuestRep().
                                                          getReponse().getLibReponse());
                                                  txt = txt.concat(")");
                                              }

                                              txt = txt.concat("\n");

                                              if (ordre.equals("") == false) {
                                                  txt = txt.concat("    ").concat(ordre);
                                              }

                                              if (val.equals("") == false) {
                                                  txt = txt.concat(
                                                          "    ").concat(val);
                                              }

                                              if (select.equals("") == false) {
                                                  txt = txt.concat(
                                                          "    ").concat(select);
                                              }
                                          }
                                      }
                                  }
            }
            // Reached only when no exception occurred, so a failure leaves the text unset.
            ficheInfo.setTxtFicheInfo(txt);

 		}catch (Exception e) {
 			e.printStackTrace();
  		}//catch

  		return ficheInfo;
  	}

  	/**
  	 * Charger les fiches liees par les appelants.
  	 *
	 * @param  numFiche  Num fiche.
  	 *
  	 * @return Liste de fiches.
     */
 	public static Vector chargerListFicheLieesByNumFiche(Integer numFiche){

  		FicheDAO ficheDAO = FicheDAO.getInstance();
  		return ficheDAO.findListeFichesLiees(numFiche);
  	}

  	/**
  	 * Verifier que le NumFiche existe.
  	 *
	 * @param  numFiche  Num Fiche.
  	 *
  	 * @return Existence de la Fiche.
     */
 	public static boolean verifierExistenceFiche(Integer numFiche){
  		FicheDAO ficheDAO = FicheDAO.getInstance();
  		return ficheDAO.exist(numFiche);
  	}
 	
 	/**
  	 * Charger un arrondissement.
  	 *
  	 * @param  idArrondissement   .
  	 *
  	 * @return Arrondissement pour un iD.
  	 */
  	public static Arrondissement 
  	chargerArrondissementById(Integer idArrondissement) {
  		ArrondissementDAO arrondissementDAO = ArrondissementDAO.getInstance();
  		Arrondissement arrondissement = null;
  		
  		try {
			arrondissement = arrondissementDAO.load(idArrondissement);
		} catch (HibernateException e) {
			e.printStackTrace();
		}//catch

  		return arrondissement;
    }

  	/**
    * Charger liste FicheServ associee a une fiche.
  	 *
	 * @param  numFiche  .
  	 *
    * @return Liste de FicheServ.
    */
 	public static List chargerListFicheServByNumFiche(Integer numFiche) {
 			FicheServDAO ficheServDAO = FicheServDAO.getInstance();
  		return ficheServDAO.findAllByNumFiche(numFiche);
  	}

 	/**
    * FicheInfo liee à la fiche et au service
  	 *
	 * @param  ficheServ      .
	 * @param  utilisateur    .
  	 *
    */
 	public static void histoMailPourService(FicheServ ficheServ,
  			                                Utilisateur utilisateur) {
 		// Saved through creerNote, which commits on its own and then closes the session.
 		FicheInfo ficheInfo = new FicheInfo();
  		ficheInfo.setCreateur(utilisateur);
  		ficheInfo.setDtCreation(new Date());
  		ficheInfo.setFiche(ficheServ.getId().getFiche());
  		ficheInfo.setInfoType(InfoType.HISTO);
  		// The text reads "Fiche transmise au service <label> par e-mail".
  		ficheInfo.setTxtFicheInfo(
                  new StringBuffer("Fiche transmise au service ")
                          .append((ficheServ.getService().getLibService()))
                          .append(" par e-mail").toString());

  		// Historiser l'envoi de mail au service
  		BsFiche.creerNote(ficheInfo);
 	}

  	/**
     * Calculer le prix total à payer de l'ensemble des réservations d'une fiche.
     *
     * @param  numFiche  .
     *
     * @return Prix total de la fiche.
     */
	public static float calculPrixByFiche(Integer numFiche){

  		FicheAgendaDAO ficheAgendaDAO = FicheAgendaDAO.getInstance();

  		return ficheAgendaDAO.calculPrixByFiche(numFiche);
	}

  	/**
  	 * Remplir les references des billets s'il y a une manifestation
  	 *
  	 * @param  fiche  .
  	 *
  	 * @return true si reussi.
  	 */
  	public static boolean remplirReferenceBillet(Fiche fiche){
  		boolean reussiteBillet = true;

  		// Only fiches whose nomenclature agenda has a manifestation and that carry a payment
  		// reference get ticket references. Otherwise true is returned and nothing is written.
  		if(fiche.getNomenclature().getAgenda().getManifestation()!=null){
  			if(fiche.getReferencePaiement()!=null){
  				try{
  					//  ref etendu = plage debut + id billet.
  					//	contrôle -> interdire de depasser la plage de fin
  					FicheAgendaBilletDAO ficheAgendaBilletDAO = FicheAgendaBilletDAO.getInstance();
  					List list = ficheAgendaBilletDAO.findListBilletByNumFiche(fiche.getNumFiche());
  					long debutPlage = 0;
  					long finPlage = 0;
  					boolean testLimite = false;
  					//*****************************************
  					for(int i=0;i<list.size();i++){
  						FicheAgendaBillet ficheAgendaBillet = (FicheAgendaBillet)list.get(i);
						debutPlage = new Long(ficheAgendaBillet.getManifestation().getSocieteBilleterie().getDebutPlage()).longValue();
						finPlage = new Long(ficheAgendaBillet.getManifestation().getSocieteBilleterie().getFinPlage()).longValue();

						// Reference = range start + ticket id: start 5000000 and id 42 give
						// 5000042. It is kept only while strictly below the range end.
						Long numero = new Long (debutPlage + ficheAgendaBillet.getIdBillet().longValue());
						// Once one ticket falls outside the range, every later ticket in the list
						// is skipped too, even if its own number would fit.
						if(!testLimite && numero.compareTo(new Long(finPlage))<0){
							ficheAgendaBillet.setReference(numero.toString());
							ficheAgendaBilletDAO.update(ficheAgendaBillet);
						}else{
							testLimite = true;
						}//else
  					}//for

  					// An overflow sends an internal message to the parameter managers and returns
  					// false. References already written stay in place.
  					if(testLimite){
  						//Envoyer un message
  						envoyerMessageErreur(fiche, "Certain billet n'ont pas put avoir de reference code barre\r\nLa plage de numéro alloué est arrivé à sa limite pour la fiche "+fiche.getNumFiche());
  						reussiteBillet = false;
  					}//if

  	  			}catch(Exception e){
  	  				//Envoyer un message.
  	  				envoyerMessageErreur(fiche, "Problème durant l'execution de l'attribution des codes barres\r\n"+e.toString());
  	  				reussiteBillet = false;
  	  			}//catch
  			}//if
  		}//if


  		return reussiteBillet;
  	}

    /**
     * Envoyer un message aux gestionnaires de parametres lors d'une erreur interfaceBillettique.
     *
  	 * @param  fiche  Fiche.
     * @param  txt  texte du message a envoyer.
  	 */
  	private static void envoyerMessageErreur(Fiche fiche,
                                             String txt) {
  		try {
 	 		Message message = new Message();
 	 		//Envoyer le messages aux utilisateurs parametreur.
 	 		message.setDtCreation(new Date());
 	 		// The sender is the application's default user. The recipients are every user holding
 	 		// the GESTION_PARAMETRES profile. Errors are only printed.
 	 		message.setCreateur(GlobalConst.PARAM_APPLI.getUtilisateurDefaut());
 	 		message.setObjet("Erreur Interface billeterie");
 	 		message.setPriorite(GlobalConst.PARAM_APPLI.getPrioriteUrgent());
 	 		message.setTxtMessage(txt);
 	 		message.setFiche(fiche);

 	 		ProfilTypeDAO profilTypeDAO = ProfilTypeDAO.getInstance();
 	 		ProfilType profilType = null;

			profilType = profilTypeDAO.load(ProfilType.GESTION_PARAMETRES.getIdProfilType());
 	 		message.setDestInit(profilType.getLibProfilType());

 	 		ProfilDAO profilDAO = ProfilDAO.getInstance();
 	 		List listDest = profilDAO.findUtilisateurByProfil(profilType.getIdProfilType());
 	 		Vector vctDestinataires = new Vector();
 	 		for(int j=0;j<listDest.size();j++){
 	 			Integer idUtil = (Integer)listDest.get(j);
 	 			vctDestinataires.add(new Utilisateur(idUtil));
 	 		}//for

 		 	BsCommun.envoyerMessage(message,
  		                  vctDestinataires);
 		} catch (Exception e) {
 		    e.printStackTrace();
 		}//catch
  	}
  	
  	/**
  	 * Ajouter texte à la fiche historique
  	 * @param fiche .
  	 * @param txt .
  	 * @param utilisateurCourant .
  	 */
  	public static void ajouterHistorique(Fiche fiche,String txt,Utilisateur utilisateurCourant) {
  		try{
	  		FicheInfoDAO ficheInfoDAO = FicheInfoDAO.getInstance();
	  		
	  		//Ajout dans l'historique
	 		FicheInfo ficheInfo = new FicheInfo();
	 		ficheInfo.setCreateur(utilisateurCourant);
	 		ficheInfo.setDtCreation(new Date());
	 		ficheInfo.setFiche(fiche);
	 		ficheInfo.setInfoType(InfoType.HISTO);
	 		ficheInfo.setTxtFicheInfo(txt);
	  		
			// Saved without an explicit session or transaction here. Errors are only printed.
			ficheInfoDAO.save(ficheInfo);
	 	
			} catch(Exception e){
	  		e.printStackTrace();
	    }//catch
  	}//ajouterHistorique
}
