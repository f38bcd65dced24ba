/*
 * Builds the tab menu for a fiche serv screen and reads and writes that fiche serv's notes,
 * intervening teams, relances and responses through DAO singletons obtained with getInstance. Most
 * methods make one DAO call and pass no session. The methods that delete or modify a response, and
 * the four-argument modifierFicheServ, instead take the current Hibernate session, begin a
 * transaction, commit, roll back on failure and close the session in a finally block. The
 * four-argument modifierFicheServ calls getFicheServHisto inside that transaction, so the update
 * and the history record it writes are committed together. setMenuColor restyles titles of a Menu
 * such as the one chargerMenuEtDroit builds, using per-title element counts.
 */
package vdm.allomairie.application;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import net.sf.hibernate.Transaction;

import vdm.allomairie.mapping.FicheInfoDAO;
import vdm.allomairie.mapping.FicheServDAO;
import vdm.allomairie.mapping.FicheServInfoDAO;
import vdm.allomairie.mapping.FicheServIntervDAO;
import vdm.allomairie.mapping.FicheServRelanceDAO;
import vdm.allomairie.mapping.MotifReponseDAO;
import vdm.allomairie.mapping.ServiceDAO;
import vdm.allomairie.mapping.ServiceIntervenantDAO;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheInfo;
import vdm.allomairie.metier.FicheServ;
import vdm.allomairie.metier.FicheServInfo;
import vdm.allomairie.metier.FicheServInterv;
import vdm.allomairie.metier.FicheServPK;
import vdm.allomairie.metier.FicheServRelance;
import vdm.allomairie.metier.InfoType;
import vdm.allomairie.metier.Intervenant;
import vdm.allomairie.metier.MotifReponse;
import vdm.allomairie.metier.Service;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.date.DateFormater;
import vdm.framework.util.Trace;
import vdm.framework.widgets.web.Menu;
import vdm.framework.widgets.web.MenuTitre;

/**
 * Static helpers for a fiche serv: menus, notes, teams, relances and responses. Some load methods print
 * exceptions and return null; the others print them and rethrow them unchecked.
 */
public class BsService {

    /** Charge Menu pour les services */
    public static Vector chargerMenuEtDroit(FicheServ ficheServ, Utilisateur utilisateur) {
        // Each title added takes the next value of index, so with all four titles the indices run
        // 0 to 3, and with only the Service title the single index is 0.
        int index = 0;

        // These four vectors are parallel: entry k of each describes the k-th title added, by
        // name, index, sub-index and id, so they must always be appended together.
        Vector vctMenusNom = new Vector();
        Vector vctMenusIndex = new Vector();
        Vector vctMenusSousIndex = new Vector();
        Vector vctMenusId = new Vector();

        Menu menus = new Menu(682, 0, -1, "titre", "soustitre", "lien", "souslien", "4051D6", "CCCCCC");

        // --- Menu Fiche Detail d'une Fiche
        MenuTitre menuTitreService = new MenuTitre("Service", "./fiche_detail_service.do?HIDDEN=charger", null);
        // --- Ajout de vecteurs pour retenir les fiches et afficher le menu correspondant s'il y a un droit de
        //     consultation
        menuTitreService.setId("afficherFicheDetailService");
        // The Service title is added for every user, so every vector returned holds at least one
        // entry.
        vctMenusId.add(menuTitreService.getId());
        menus.addMenuTitre(menuTitreService);
        vctMenusNom.add("fiche_detail_service");
        vctMenusIndex.add(new Integer(index++));
        vctMenusSousIndex.add(new Integer(0));

        // Notes, equipes et relances non affichées si l'utilisateur est hors de son service
        if (utilisateur.isOperateur()
            || ficheServ.getService().getIdService().equals(utilisateur.getService().getIdService())) {

            // --- Menu Fiche Note d'une Fiche
            MenuTitre menuTitreNote = new MenuTitre("Notes", "./fiche_note_service.do?HIDDEN=charger", null);
            // --- Ajout de vecteurs pour retenir les fiches et afficher le menu correspondant s'il y a un droit de
            //     consultation
            menuTitreNote.setId("afficherFicheNoteService");
            // Reached only for an operator or a user whose service id equals the fiche serv's; for
            // an operator the || short-circuits, so the user's service is never read.
            vctMenusId.add(menuTitreNote.getId());
            menus.addMenuTitre(menuTitreNote);
            vctMenusNom.add("fiche_note_service");
            vctMenusIndex.add(new Integer(index++));
            vctMenusSousIndex.add(new Integer(0));

            // --- Menu Fiche Equipe intervenant d'une Fiche
            MenuTitre menuTitreEquipe = new MenuTitre("Equipes", "./fiche_equipe_service.do?HIDDEN=charger", null);
            // --- Ajout de vecteurs pour retenir les fiches et afficher le menu correspondant s'il y a un droit de
            //     consultation
            menuTitreEquipe.setId("afficherFicheEquipeService");
            vctMenusId.add(menuTitreEquipe.getId());
            menus.addMenuTitre(menuTitreEquipe);
            vctMenusNom.add("fiche_equipe_service");
            vctMenusIndex.add(new Integer(index++));
            vctMenusSousIndex.add(new Integer(0));

            // --- Menu Fiche Relance d'une Fiche
            MenuTitre menuTitreRelance = new MenuTitre("Relances", "./fiche_relance_service.do?HIDDEN=charger", null);
            // --- Ajout de vecteurs pour retenir les fiches et afficher le menu correspondant s'il y a un droit de
            //     consultation
            menuTitreRelance.setId("afficherFicheRelanceService");
            vctMenusId.add(menuTitreRelance.getId());
            menus.addMenuTitre(menuTitreRelance);
            vctMenusNom.add("fiche_relance_service");
            vctMenusIndex.add(new Integer(index++));
            vctMenusSousIndex.add(new Integer(0));

            // --- Les menus des rappels ne sont pas gérés
        }

        // --- Le titre par défaut
        menus.setTitreSelected(0);

        // --- Affectation des droits pour la fiche
        Vector vecteur = new Vector();
        // The returned vector always holds exactly five elements in this order: the Menu, then the
        // names, indices, sub-indices and ids, so each part is found by its position 0 to 4.
        vecteur.add(menus);
        vecteur.add(vctMenusNom);
        vecteur.add(vctMenusIndex);
        vecteur.add(vctMenusSousIndex);
        vecteur.add(vctMenusId);

        return vecteur;
    }

    /** Charger les notes d'une fiche serv */
    public static List chargerNote(FicheServ ficheServ) {
        // Stays null when the DAO throws, so a caller can receive null rather than an empty list.
        List list = null;

        try {
            FicheServInfoDAO ficheServInfoDAO = FicheServInfoDAO.getInstance();

            // Fetches the note entries attached to this fiche serv.
            list = ficheServInfoDAO.findNote(ficheServ);

        } catch (Exception e) {
            Trace.printErrString("vdm.allomairie.application.BsService.chargerNote", e.getMessage());
            e.printStackTrace();
        }

        return list;
    }

    /** creerNote */
    public static void creerNote(FicheServInfo note) {
        // Recupere la fabrique
        FicheServInfoDAO ficheServInfoDAO = FicheServInfoDAO.getInstance();

        try {
            // A failed save is printed and rethrown.
            ficheServInfoDAO.save(note);
        } catch (HibernateException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /** Recupere un FicheServ */
    public static FicheServ getFicheServ(FicheServPK pk) {
        // Recupere la fabrique
        FicheServDAO ficheServDAO = FicheServDAO.getInstance();

        FicheServ ficheServ = null;

        try {
            // Rethrows unchecked when the load throws.
            ficheServ = ficheServDAO.load(pk);

        } catch (HibernateException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        // Returns exactly what load produced; the catch above never lets this line run with a
        // failed load.
        return ficheServ;
    }

    /** Charger les equipes intervenantes */
    public static List chargerIntervenant(FicheServ ficheServ) {
        List list = null;

        try {
            FicheServIntervDAO ficheServIntervDAO = FicheServIntervDAO.getInstance();
            list = ficheServIntervDAO.findIntervenant(ficheServ);
        } catch (Exception e) {
            // The trace label reads chargerEquipe rather than the method name, so logs for this
            // method appear under that label.
            Trace.printErrString("vdm.allomairie.application.BsService.chargerEquipe", e.getMessage());
            e.printStackTrace();
        }
        return list;
    }

    /** ajouter une equipe intervenante a une fiche serv */
    public static void ajouterIntervenant(FicheServInterv interv) {
        // Recupere la fabrique
        FicheServIntervDAO ficheServIntervDAO = FicheServIntervDAO.getInstance();

        try {
            // A failed save is printed and rethrown unchecked, so the caller's operation fails
            // with it.
            ficheServIntervDAO.save(interv);
        } catch (HibernateException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
    
    /** Efface l'equipe intervenante d'une fiche_serv */
	public static void effacerIntervenant(FicheServInterv interv) {
		// Recupere la fabrique
		FicheServIntervDAO ficheServIntervDAO = FicheServIntervDAO.getInstance();
		
		try {
			// A failed delete is only printed here, so the caller gets no exception and cannot
			// tell that nothing was removed.
			ficheServIntervDAO.delete(interv);
		} catch (HibernateException e) {
			e.printStackTrace();
		}
    }

    /** liste des Intervenants à ajouter */
    public static Vector chargerListIntervenants(FicheServ ficheServ) {

        // Retour interface charge de ressources
        Vector vct = new Vector();

        // --- Les intervenants
        ServiceIntervenantDAO serviceIntervenantDAO = ServiceIntervenantDAO.getInstance();
        // Not inside a try, so any exception from the query reaches the caller unchanged.
        List list = serviceIntervenantDAO.findIntervenantToAdd(ficheServ);

        // --- Les tableaux devront contenir le mot "sélectionnez" comme 1er elm.
        String[] idIntervenant = new String[list.size() + 1];
        String[] libIntervenant = new String[list.size() + 1];
        idIntervenant[0] = "";
        libIntervenant[0] = "S\u00e9lectionnez un intervenant";

        for (int i = 0; i < list.size(); i++) {
            // Each row must be an Object array with the Intervenant at position 1; any other shape
            // throws ClassCastException.
            Object[] obj = (Object[]) list.get(i);
            Intervenant intervenant = (Intervenant) obj[1];
            idIntervenant[i + 1] = intervenant.getIdIntervenant().toString();
            libIntervenant[i + 1] = intervenant.getLibIntervenant();
        }

        // Liste des intervenants
        vct.add(idIntervenant);
        // Position 0 of the returned vector holds the ids and position 1 the labels; equal indices
        // in both describe the same choice.
        vct.add(libIntervenant);

        return vct;
    }

    /**
     * Passes every argument unchanged to ajouterCommentaires; there is no try, transaction or
     * session handling here, so any failure propagates exactly as the DAO throws it.
     */
    public static void ajouterReponseAFicheServ(
            FicheServ ficheServ,
            String reponse,
            String rep,
            Utilisateur utilisateur,
            Date date) {
        FicheServInfoDAO ficheServInfoDAO = FicheServInfoDAO.getInstance();
        
        ficheServInfoDAO.ajouterCommentaires(
                ficheServ,
                reponse,
                rep,
                utilisateur,
                date);
    }

    /**
     * Deletes one response by id inside its own transaction on the current session.
     */
    public static void supprimerReponseAFicheServ(
            Integer idReponse) {
        FicheServInfoDAO ficheServInfoDAO = FicheServInfoDAO.getInstance();
        // Remains null until beginTransaction succeeds.
        Transaction transaction = null;

        // The inner catch rolls back on a HibernateException and rethrows it. The outer catch
        // rethrows anything unchecked. The finally block closes the current session in every case.
        try {
            try {
                Session session = HibernateUtil.currentSession();
                transaction = session.beginTransaction();

                // The session is passed so the delete joins the transaction begun just above.
                ficheServInfoDAO.delete(idReponse, session);

                transaction.commit();

            } catch (HibernateException e) {
                e.printStackTrace();
                transaction.rollback();
                // Rethrowing hands the exception to the outer catch, which wraps it unchecked.
                throw e;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Every failure, including a HibernateException already rolled back above, leaves as a
            // RuntimeException.
            throw new RuntimeException(e);

        } finally {
            try {
                // A failing close is only printed, so it never replaces an exception already being
                // thrown.
                HibernateUtil.closeSession();

            } catch (HibernateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads one response, replaces its text and motif, and updates it, all within one transaction
     * on the current session.
     */
    public static void modifierReponse(
            Integer idFicheServInfo,
            String txtFicheServInfo,
            String rep) {
        FicheServInfoDAO ficheServInfoDAO = FicheServInfoDAO.getInstance();
        Transaction transaction = null;

        try {
            try {
                Session session = HibernateUtil.currentSession();
                transaction = session.beginTransaction();

                // Loading with the same session keeps the object attached to the session used by
                // the update and the commit below.
                FicheServInfo ficheServInfo =ficheServInfoDAO.load(idFicheServInfo, session);
                ficheServInfo.setTxtFicheServInfo(txtFicheServInfo);
                // A null or empty rep clears the motif; otherwise rep is parsed as the motif id,
                // so "3" links the response to the MotifReponse with id 3.
                if (rep != null && !rep.equals("")) {
					// A non-numeric rep throws NumberFormatException; that is not a
					// HibernateException, so it skips the inner rollback and is wrapped by the
					// outer catch before the session is closed.
					ficheServInfo.setMotifReponse(new MotifReponse(new Integer(rep)));
				}
				else {
					ficheServInfo.setMotifReponse(null);
				}

                ficheServInfoDAO.update(ficheServInfo, session);

                transaction.commit();

            } catch (HibernateException e) {
                e.printStackTrace();
                // Undoes the text and motif changes when the load, update or commit fails.
                transaction.rollback();
                throw e;
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);

        } finally {
            try {
                HibernateUtil.closeSession();

            } catch (HibernateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads without a session argument and returns null when the load throws.
     */
    public static FicheServInfo chargerReponse(Integer idFicheServInfo) {
        FicheServInfo ficheServInfo = null;
        try {
            FicheServInfoDAO ficheServInfoDAO = FicheServInfoDAO.getInstance();

            ficheServInfo = ficheServInfoDAO.load(idFicheServInfo);

        } catch (Exception e) {
            Trace.printErrString("vdm.allomairie.application.BsService.chargerReponse", e.getMessage());
            e.printStackTrace();
        }
        return ficheServInfo;
    }
    
    /** Charger les commentaires d'une fiche serv */
    public static Vector chargerCommentaire(FicheServ ficheServ) {
        List list = null;

        // Created before the try, so this method never returns null: on failure it returns the
        // vector as filled so far, which is empty if findCommentaire itself threw.
        Vector vector = new Vector();

        try {
            FicheServInfoDAO ficheServInfoDAO = FicheServInfoDAO.getInstance();

            list = ficheServInfoDAO.findCommentaire(ficheServ);
            
            for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				// Each element must be a FicheServInfo; the cast fails otherwise and the loop
				// stops with a partly filled vector.
				FicheServInfo info = (FicheServInfo) iterator.next();
				vector.add(info);
			}
            
            return vector;

        } catch (Exception e) {
            Trace.printErrString("vdm.allomairie.application.BsService.chargerCommentaire", e.getMessage());
            e.printStackTrace();
        }

        return vector;
    }

    /**
     * ficheServInit holds the values before editing and ficheServ the edited ones; the two are
     * compared to decide whether to stamp the modification and to build the history written to
     * fiche.
     */
    public static void modifierFicheServ(FicheServ ficheServInit, FicheServ ficheServ, Utilisateur utilisateur,
            Fiche fiche) {
        FicheServDAO ficheServDAO = FicheServDAO.getInstance();
        Session session = null;
        Transaction transaction = null;

        try {
            session =
                    HibernateUtil.currentSession();

            transaction = session.beginTransaction();
            // txt serves only as a flag: it is never stored, and it compares just the execution
            // date and time.
            String txt = "";
            txt =
                    txt.concat(
                            FonctionUtil.creerTexteHistorique(
                                    ficheServInit.getDtExec() == null
                                            ? ""
                                            : DateFormater.getDateTime(ficheServInit.getDtExec(), "dd/MM/yyyy"),
                                    ficheServ.getDtExec() == null
                                            ? ""
                                            : DateFormater.getDateTime(ficheServ.getDtExec(), "dd/MM/yyyy"),
                                    "Date d'exécution"));
            txt =
                    txt.concat(
                            FonctionUtil.creerTexteHistorique(
                                    ficheServInit.getDtExec() == null
                                            ? ""
                                            : DateFormater.getDateTime(ficheServInit.getDtExec(), "HH:mm"),
                                    ficheServ.getDtExec() == null
                                            ? ""
                                            : DateFormater.getDateTime(ficheServ.getDtExec(), "HH:mm"),
                                    "Heure d'exécution"));

            // When either comparison produced text, the modification date and modifier are set
            // before the update below.
            if (!txt.equals("")) {
                ficheServ.setDtModif(new Date());
                ficheServ.setModificateur(utilisateur);
            }

            // The update runs whether or not txt is empty.
            ficheServDAO.update(ficheServ, session);

            FicheInfo ficheInfo = new FicheInfo();
            ficheInfo.setCreateur(utilisateur);
            ficheInfo.setDtCreation(new Date());
            ficheInfo.setInfoType(InfoType.HISTO);
            ficheInfo.setFiche(fiche);
            // The history covers more fields than txt, so a history record can be written even
            // when the modification stamp was not set.
            String histo = getFicheServHisto(ficheServInit, ficheServ, session);
            ficheInfo.setTxtFicheInfo(histo);
            FicheInfoDAO ficheInfoDAO = FicheInfoDAO.getInstance();
            // The FicheInfo is always built, but it is saved only when the history text is
            // non-empty.
            if (!histo.equals("")) {
                ficheInfoDAO.save(ficheInfo, session);
            }

            transaction.commit();

        } catch (Exception e) {
            e.printStackTrace();
            try {
                // The null check covers a failure in currentSession or beginTransaction, before
                // transaction was assigned.
                if (transaction != null) {
                    transaction.rollback();
                }
            } catch (HibernateException e1) {
                // A failed rollback is only printed, so the original exception is still the one
                // wrapped below.
                e1.printStackTrace();
            }
            throw new RuntimeException(e);
        } finally {
            try {
                HibernateUtil.closeSession();
            } catch (HibernateException e) {
                Trace.printErrString("vdm.allomairie.application.BsService.modifierFicheServ", e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Updates without a session argument, without setting the modification stamp and without
     * writing any history.
     */
    public static void modifierFicheServ(FicheServ ficheServ) {
        FicheServDAO ficheServDAO = FicheServDAO.getInstance();
        try {
			ficheServDAO.update(ficheServ);
		} catch (HibernateException e1) {
			e1.printStackTrace();
			throw new RuntimeException(e1);
		}
    }

	public static void ajouterFicheServ(FicheServ ficheServ) {
		//Recupere la fabrique
		FicheServDAO ficheServDAO = FicheServDAO.getInstance();
		try {
			// A failed save is printed and rethrown unchecked.
			ficheServDAO.save(ficheServ);
		} catch (HibernateException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

    /** Charger les relances d'une fiche serv */
    public static List chargerRelance(FicheServ ficheServ) {
        // Remains null when the DAO throws.
        List list = null;

        try {
            FicheServRelanceDAO ficheServRelanceDAO = FicheServRelanceDAO.getInstance();

            list = ficheServRelanceDAO.findRelance(ficheServ);

        } catch (Exception e) {
            Trace.printErrString("vdm.allomairie.application.BsService.chargerRelance", e.getMessage());
            e.printStackTrace();
        }

        return list;
    }

    /** creerRelance */
	public static void creerRelance(FicheServRelance relance) {
		// Recupere la fabrique
		FicheServRelanceDAO ficheServRelanceDAO = FicheServRelanceDAO.getInstance();
		
		try {
			// A failed save is printed and rethrown unchecked.
			ficheServRelanceDAO.save(relance);
		} catch (HibernateException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
    }

    /**
     * Concatenates the comparison text for five fields: execution date, execution time, state,
     * planned date and reminder. The session argument is not used here.
     */
    public static String getFicheServHisto(FicheServ ficheServInit, FicheServ ficheServ, Session session) {

        String txt = "";
        // Computed outside the try, so a null service or id throws to the caller; a service
        // labelled Parcs with order 2 gives the prefix "Parcs (2) : ".
        String serviceEtOrdre =
                ficheServ.getService().getLibService()
                        + " ("
                        + ficheServ.getId().getOrdre().toString()
                        + ") : ";

        // If any field throws, txt keeps the lines concatenated before it, so a partial history is
        // returned rather than none.
        try {

            txt = txt.concat(FonctionUtil.creerTexteHistorique(ficheServInit.getDtExec() == null ? "" : DateFormater.getDateTime(ficheServInit.getDtExec(), "dd/MM/yyyy"),ficheServ.getDtExec() == null ? "" : DateFormater.getDateTime(ficheServ.getDtExec(), "dd/MM/yyyy"),serviceEtOrdre+"Date d'exécution"));
            txt = txt.concat(FonctionUtil.creerTexteHistorique(ficheServInit.getDtExec() == null ? "" : DateFormater.getDateTime(ficheServInit.getDtExec(), "HH:mm"),ficheServ.getDtExec() == null ? "" : DateFormater.getDateTime(ficheServ.getDtExec(), "HH:mm"),serviceEtOrdre+"Heure d'exécution"));
            // Only the state line is labelled without the service and order prefix.
            txt = txt.concat(FonctionUtil.creerTexteHistorique(ficheServInit.getFicheServEtat() == null ? "" : ficheServInit.getFicheServEtat().getLibFicheServEtat(),ficheServ.getFicheServEtat() == null ? "" : ficheServ.getFicheServEtat().getLibFicheServEtat(),"Etat"));
            txt = txt.concat(FonctionUtil.creerTexteHistorique(ficheServInit.getDtPrevue() == null ? "" : DateFormater.getDateTime(ficheServInit.getDtPrevue(), "dd/MM/yyyy"),ficheServ.getDtPrevue() == null ? "" : DateFormater.getDateTime(ficheServ.getDtPrevue(), "dd/MM/yyyy"),serviceEtOrdre+"Date prévue"));
            // Only a value equal to BooleanUtil.TRUE shows as "Oui" and anything else shows as
            // "Non"; a null reminder throws, and the catch then returns the history without this
            // line.
            txt = txt.concat(FonctionUtil.creerTexteHistorique(ficheServInit.getRappelFicheServ().equals(BooleanUtil.TRUE)?"Oui":"Non",ficheServ.getRappelFicheServ().equals(BooleanUtil.TRUE)?"Oui":"Non",serviceEtOrdre+"Rappel"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return txt;
    }
    
    /** Charger un service par son Id */
    public static Service chargerServiceById(Integer idService) {
        // Recupere la fabrique
        ServiceDAO serviceDAO = ServiceDAO.getInstance();
        // Stays null when the load throws.
        Service service = null;

        try {
            service = serviceDAO.load(idService);

        } catch (HibernateException e) {
            e.printStackTrace();
        }

        return service;
    }

    /** Fixer la couleur du menu */
    public static void setMenuColor(Integer numFiche, Menu menus) {

        // A title with zero elements gets titre and lienvide; a title with elements gets titregris
        // and lien.
        String titreBlanc = "titre";
        String titreGris = "titregris";
        String lienBlanc = "lienvide";
        String lienGris = "lien";
        
        // Recupere la fabrique
        FicheServDAO ficheServDAO = FicheServDAO.getInstance();
        // The map is keyed by menu title names and holds Integer counts.
        HashMap nbElement = ficheServDAO.getNbElement(numFiche);
        
        // --- Tableau contenant les titres possibles
        String titreMenus[] = {"Notes", "Equipes", "Relances", "Rappels"};
        
        // Only these four titles are styled, so the Service title is never changed; Rappels is
        // listed but is not among the titles chargerMenuEtDroit adds, and the null check skips any
        // title absent from the menu.
        for (int i = 0; i < titreMenus.length; i++) {
        	if (menus.getMenuTitre(titreMenus[i]) != null) {
        		// A title with no entry in the map keeps its current styles.
        		if (nbElement.get(titreMenus[i]) != null) {
		        	// For example, a Notes count of 0 gives titre and lienvide, while an Equipes
		        	// count of 2 gives titregris and lien.
		        	if (((Integer)nbElement.get(titreMenus[i])).intValue() == 0) {
						menus.getMenuTitre(titreMenus[i]).setStyleTitreSelected(titreBlanc);
						menus.getMenuTitre(titreMenus[i]).setStyleTitreUnselected(lienBlanc);
		        	} else {
						menus.getMenuTitre(titreMenus[i]).setStyleTitreSelected(titreGris);
						menus.getMenuTitre(titreMenus[i]).setStyleTitreUnselected(lienGris);
					}
        		}
	        }
        }
    }

    /** Liste des motifs de reponse */
	public static Vector chargerListMotifReponse() {
	
	    // Retour interface charge de ressources
	    Vector vct = new Vector();
	
	    // --- Les motifs de reponse
	    MotifReponseDAO motifReponseDAO = MotifReponseDAO.getInstance();
	    // No try surrounds this call, so a failing query reaches the caller; each row is expected
	    // to hold an Integer id at position 0 and a label at position 1.
	    List list = motifReponseDAO.findAllByLibelle();
	
	    // --- Les tableaux devront contenir le mot "sélectionnez" comme 1er elm.
	    String[] id = new String[list.size() + 1];
	    // As with the intervenant list, slot 0 holds the placeholder and row i goes to slot i+1.
	    String[] lib = new String[list.size() + 1];
	    id[0] = "";
	    lib[0] = "S\u00e9lectionnez une r\u00e9ponse";
	
	    for (int i = 0; i < list.size(); i++) {
	        Object[] obj = (Object[]) list.get(i);
	        // A row whose id is not an Integer throws ClassCastException, and the exception
	        // reaches the caller.
	        id[i + 1] = ((Integer) obj[0]).toString();
	        lib[i + 1] = obj[1].toString();
	    }
	
	    // Liste des motifs de reponse
	    vct.add(id);
	    vct.add(lib);
	
	    return vct;
	}

}
