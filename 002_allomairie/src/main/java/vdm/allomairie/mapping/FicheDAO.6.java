package vdm.allomairie.mapping;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.LockMode;
import net.sf.hibernate.Session;
import net.sf.hibernate.Transaction;
import vdm.allomairie.mapping.base.BaseFicheDAO;
import vdm.allomairie.metier.Agenda;
import vdm.allomairie.metier.Edition;
import vdm.allomairie.metier.EditionNomen;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheAgenda;
import vdm.allomairie.metier.FicheAgendaStatut;
import vdm.allomairie.metier.FicheServ;
import vdm.allomairie.metier.FicheServInfo;
import vdm.allomairie.metier.InfoType;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.Objet;
import vdm.allomairie.metier.Probleme;
import vdm.allomairie.metier.Statut;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.HibernateErreur;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class FicheDAO extends BaseFicheDAO {

    /**
     * Counts the distinct fiches whose initial fiche number is numFiche and that pass every filter
     * below. Returns -1 when the query fails or yields no row, so callers can tell that apart from
     * a real count of 0.
     */
    public int getNbFilsValableByNumFiche(Integer numFiche) {
        int nb = -1;
        List list = null;
        try {
            Session s = HibernateUtil.currentSession();
            // sysdate and the (+) outer join are Oracle syntax. Date minus a number subtracts
            // days, so the upper bound is now, minus the edition's decal in days, minus 1/48 day
            // (30 minutes). A fiche created on or after the active edition's start date but inside
            // that window is not counted yet.
            StringBuffer req = new StringBuffer()
                    .append("SELECT count(distinct fiche.")
                    .append(Fiche.PROP_NUM_FICHE)
                    .append(")")
                    .append(" FROM ")
                    .append(Fiche.class.getName()).append(" as fiche,")
                    .append(EditionNomen.class.getName()).append(" as nomen, ")
                    .append(Nomenclature.class.getName()).append(" as nomenclature, ")
                    .append(FicheAgenda.class.getName()).append(" as agenda ")
                    .append(" WHERE fiche.")
                    .append(Fiche.PROP_NUM_FICHE_INIT)
                    .append("=")
                    .append(numFiche)

                    .append(" and fiche.")
                    .append(Fiche.PROP_NOMENCLATURE)
                    .append(".")
                    .append(Nomenclature.PROP_ID)
                    .append(".objet.")
                    .append(Objet.PROP_ID_OBJET)
                    .append("=nomen.")
                    .append(EditionNomen.PROP_ID)
                    .append(".nomenclature.")
                    .append(Nomenclature.PROP_ID)
                    .append(".objet.")
                    .append(Objet.PROP_ID_OBJET)
                    .append(" and fiche.")
                    .append(Fiche.PROP_NOMENCLATURE)
                    .append(".")
                    .append(Nomenclature.PROP_ID)
                    .append(".probleme.")
                    .append(Probleme.PROP_ID_PROBLEME)
                    .append("=nomen.")
                    .append(EditionNomen.PROP_ID)
                    .append(".nomenclature.")
                    .append(Nomenclature.PROP_ID)
                    .append(".probleme.")
                    .append(Probleme.PROP_ID_PROBLEME)
                    .append(" and fiche.")
                    .append(Fiche.PROP_NOMENCLATURE)
                    .append(".")
                    .append(Nomenclature.PROP_ID)
                    .append(".objet.")
                    .append(Objet.PROP_ID_OBJET)
                    .append("=nomenclature.")
                    .append(Nomenclature.PROP_ID)
                    .append(".objet.")
                    .append(Objet.PROP_ID_OBJET)
                    .append(" and fiche.")
                    .append(Fiche.PROP_NOMENCLATURE)
                    .append(".")
                    .append(Nomenclature.PROP_ID)
                    .append(".probleme.")
                    .append(Probleme.PROP_ID_PROBLEME)
                    .append("=nomenclature.")
                    .append(Nomenclature.PROP_ID)
                    .append(".probleme.")
                    .append(Probleme.PROP_ID_PROBLEME)
                    .append(" and nomen.")
                    .append(EditionNomen.PROP_EDITION)
                    .append(".")
                    .append(Edition.PROP_ACTIF)
                    .append("=")
                    .append(BooleanUtil.TRUE)
                    .append(" AND fiche.")
                    .append(Fiche.PROP_DT_CREATION)
                    .append("<sysdate-nomen.")
                    .append(EditionNomen.PROP_EDITION)
                    .append(".")
                    .append(Edition.PROP_DECAL)
                    .append("-1/48")
                    .append(" AND fiche.")
                    .append(Fiche.PROP_DT_CREATION)
                    .append(">=nomen.")
                    .append(EditionNomen.PROP_EDITION)
                    .append(".")
                    .append(Edition.PROP_DT_DEB)

                    .append(" and fiche.")
                    .append(Fiche.PROP_NUM_FICHE)
                    .append("=agenda.")
                    .append(FicheAgenda.PROP_FICHE)
                    .append(".")
                    .append(Fiche.PROP_NUM_FICHE)
                    .append("(+)")
                    .append(" and (agenda.")
                    .append(FicheAgenda.PROP_AGENDA_STATUT)
                    .append(".")
                    .append(FicheAgendaStatut.PROP_ID_FICHE_AGENDA_STATUT)
                    .append("<=")
                    .append(FicheAgendaStatut.TRAITE.getIdFicheAgendaStatut())
                    .append(" or (agenda.")
                    .append(FicheAgenda.PROP_AGENDA_STATUT)
                    .append(".")
                    .append(FicheAgendaStatut.PROP_ID_FICHE_AGENDA_STATUT)
                    .append(" is null and nomenclature.")
                    .append(Nomenclature.PROP_AGENDA)
                    .append(".")
                    .append(Agenda.PROP_ID_AGENDA)
                    .append(" is null))");

            // The (+) join keeps fiches with no agenda row. Such a fiche counts only if its
            // nomenclature has no agenda. A fiche with an agenda row counts when its status id is
            // at most the TRAITE id.
            list = find(req.toString(), s);
            // Hibernate 2 returns count() as an Integer.
            if (list != null && list.size() > 0)
                nb = ((Integer) list.get(0)).intValue();
        } catch (HibernateException e) {
            Trace.printErr(this, e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                // Closed in finally so the thread's session is released on both success and
                // failure.
                HibernateUtil.closeSession();
            } catch (HibernateException e) {
                Trace.printErr(this, e.getMessage());
                e.printStackTrace();
            }
        }
        return nb;
    }

    /**
     * Loads a fiche with its collections and linked fiches filled, for use after the session is
     * closed.
     */
    public Fiche loadCompletById(Integer numFiche) {
        Fiche fiche = new Fiche();
        Session session = null;
        try {
            session = HibernateUtil.currentSession();
            // If load throws, the blank Fiche created above is returned. If a later step throws,
            // the fiche comes back only partly filled. The isEmpty calls that follow only touch
            // each lazy collection so it is loaded before closeSession; ok is never read.
            fiche = load(numFiche, session);
            // On init les listes
            boolean ok = fiche.getAppelants().isEmpty();
            ok = fiche.getDocuments().isEmpty();
            ok = fiche.getEditions().isEmpty();
            ok = fiche.getFichequestrep().isEmpty();
            ok = fiche.getFicheserv().isEmpty();
            ok = !ok;
            fiche.setFichesLiees(findListeFichesLiees(numFiche.intValue(), session));
        } catch (Exception ne) {
            Trace.printErr(this, ne.getMessage());
            ne.printStackTrace();
        } finally {
            try {
                HibernateUtil.closeSession();
            } catch (HibernateException e) {
                Trace.printErr(this, e.getMessage());
                e.printStackTrace();
            }
        }
        return fiche;
    }

    /**
     * Each element of vctFicheAgenda is a Vector holding, in order: FicheAgenda id and fiche
     * number as Strings, a Date, the comment text, the service id as a String, and the
     * Utilisateur.
     */
    public String traiterFiche(Vector vctFicheAgenda) {
        Session session = null;
        Transaction tx = null;
        String erreurLock = "";
        String erreurMsg = "";
        try {
            session = HibernateUtil.currentSession();
            // Pour chaque fiche
            for (int i = 0; i < vctFicheAgenda.size(); i++) {
                // One transaction per fiche, so a failure on one fiche rolls back only that fiche
                // and the loop goes on.
                tx = session.beginTransaction();
                // On récupère les données
                Vector vctElts = (Vector) vctFicheAgenda.get(i);
                Integer idFicheAgenda = new Integer((String) vctElts.get(0));
                Integer numFiche = new Integer((String) vctElts.get(1));
                Date dateCreationEtModif = (Date) vctElts.get(2);
                String commentaires = (String) vctElts.get(3);
                Integer idService = new Integer((String) vctElts.get(4));
                Utilisateur utilisateur = (Utilisateur) vctElts.get(5);
                Fiche fiche = null;
                try {
                    // UPGRADE_NOWAIT fails at once instead of waiting when another database
                    // transaction holds the row. fiche then stays null, and the catch reports the
                    // fiche as locked.
                    fiche = (Fiche) session.load(Fiche.class, numFiche, LockMode.UPGRADE_NOWAIT);
                    // Si pas un verrouillage
                    if (fiche.getVerrouilleur() == null) {
                        FicheAgendaDAO ficheAgendaDAO = FicheAgendaDAO.getInstance();
                        FicheAgenda ficheAgenda = null;
                        // Work is done only when the agenda entry is ENCOURS, or is ATTENTE while
                        // the fiche itself is ENCOURS.
                        ficheAgenda = ficheAgendaDAO.load(idFicheAgenda, session);
                        // Si la fiche est en cours de traitement
                        if (ficheAgenda.getAgendaStatut().getIdFicheAgendaStatut().equals(FicheAgendaStatut.ENCOURS.getIdFicheAgendaStatut())
                                || (ficheAgenda.getAgendaStatut().getIdFicheAgendaStatut().equals(FicheAgendaStatut.ATTENTE.getIdFicheAgendaStatut())
                                && fiche.getStatut().getIdStatut().equals(Statut.ENCOURS.getIdStatut()))) {
                            // Modification du statut de l'agenda
                            if (ficheAgenda.getAgendaStatut().getIdFicheAgendaStatut().equals(FicheAgendaStatut.ENCOURS.getIdFicheAgendaStatut())) {
                                // Only an ENCOURS agenda entry moves to TRAITE. An ATTENTE entry
                                // keeps its status but still gets the comments below.
                                ficheAgenda.setAgendaStatut(FicheAgendaStatut.TRAITE);
                                ficheAgenda.setDtModif(new Date());
                                ficheAgenda.setModificateur(utilisateur);
                                saveOrUpdate(ficheAgenda, session);
                            }
                            // Ajout du commentaire sur chaque service
                            FicheServDAO ficheServDAO = FicheServDAO.getInstance();
                            // One comment row is added to every FicheServ of this fiche and
                            // service, all with the same text and user.
                            List listeFicheServ = ficheServDAO.findAllByNumFicheEtIdService(numFiche, idService, session);
                            for (int j = 0; j < listeFicheServ.size(); j++) {
                                FicheServ ficheServ = (FicheServ) listeFicheServ.get(j);
                                FicheServInfo ficheServInfo = new FicheServInfo();
                                ficheServInfo.setCreateur(utilisateur);
                                ficheServInfo.setDtCreation(new Date());
                                ficheServInfo.setFicheServ(ficheServ);
                                ficheServInfo.setInfoType(InfoType.COMMENTSERV);
                                ficheServInfo.setTxtFicheServInfo(commentaires);
                                save(ficheServInfo, session);
                            }
                            List listeFicheAgendaAvecNumFiche = ficheAgendaDAO
                                    .findFicheAgendaByIdFiche(numFiche, idFicheAgenda, session);
                            // Si la fiche a été traitée par tous les
                            // services
                            if (listeFicheAgendaAvecNumFiche.isEmpty()) {
                                // Mise à jour de la date d'exécution des services
                                for (int j = 0; j < listeFicheServ.size(); j++) {
                                    FicheServ ficheServ = (FicheServ) listeFicheServ.get(j);
                                    // The execution date is the one passed in by the caller; the
                                    // modification date is now.
                                    ficheServ.setDtExec(dateCreationEtModif);
                                    ficheServ.setDtModif(new Date());
                                    ficheServ.setModificateur(utilisateur);
                                    saveOrUpdate(ficheServ, session);
                                }
                                // Et on traite la fiche
                                List listeFicheServAvecNumFiche = ficheServDAO
                                        .findAllByNumFicheDateExecPourInfo(numFiche, session);
                                // Runs after the DtExec updates above so that they are taken into
                                // account. The fiche becomes TRAITE only when the query then finds
                                // nothing.
                                if (listeFicheServAvecNumFiche.isEmpty()) {
                                    fiche.setStatut(Statut.TRAITE);
                                    fiche.setModificateur(utilisateur);
                                    fiche.setDtModif(new Date());
                                    saveOrUpdate(fiche, session);
                                }
                            }
                        }
                        // Reached only when the fiche has no verrouilleur.
                        tx.commit();
                    } else {
                        // The fiche is held in the application by another user. Its number is
                        // reported along with that user's name, and nothing is changed.
                        erreurLock += (erreurLock.equals("") ? "" : ", ")
                                + FonctionUtil.formatNumFiche(numFiche.toString()) + " verrouillée par "
                                + fiche.getVerrouilleur().getLibUtilisateur();
                    }
                } catch (Exception ex) {
                    // A null fiche means the load or row lock failed, so the fiche is listed as
                    // locked but without a user name. Any later failure is listed in erreurMsg
                    // instead.
                    if (fiche == null) {
                        erreurLock += (erreurLock.equals("") ? "" : ", ")
                                + FonctionUtil.formatNumFiche(numFiche.toString());
                    } else {
                        erreurMsg += (erreurMsg.equals("") ? "" : ", ")
                                + FonctionUtil.formatNumFiche(numFiche.toString());
                    }
                    tx.rollback();
                }
            }
        } catch (Exception e) {
            // A failure outside the per-fiche handling returns the text from HibernateErreur, not
            // the "locks|errors" form.
            return HibernateErreur.recupErreur(e);
        } finally {
            try {
                HibernateUtil.closeSession();
            } catch (HibernateException e) {
                Trace.printErrString("vdm.allomairie.mapping.FicheDAO.traiterFiche", e.getMessage());
                e.printStackTrace();
            }
        }
        // Comma-separated locked fiche numbers, a "|", then comma-separated failed fiche numbers.
        // When everything succeeds this is just "|".
        return erreurLock + "|" + erreurMsg;
    }

    /**
     * True only when exactly one fiche has this number. False when none is found or the query
     * fails.
     */
    public boolean exist(Integer numFiche) {
        boolean trouve = false;
        try {
            Session s = HibernateUtil.currentSession();
            StringBuffer req = new StringBuffer()
                    .append("select count(fiche.")
                    .append(Fiche.PROP_NUM_FICHE)
                    .append(") ")
                    .append(" from ")
                    .append(Fiche.class.getName())
                    .append(" as fiche ")
                    .append(" where fiche.")
                    .append(Fiche.PROP_NUM_FICHE)
                    .append("=")
                    .append(numFiche);

            List list = find(req.toString(), s);

            int nb = ((Integer) list.get(0)).intValue();
            if (nb == 1) {
                trouve = true;
            }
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
        return trouve;
    }
}
