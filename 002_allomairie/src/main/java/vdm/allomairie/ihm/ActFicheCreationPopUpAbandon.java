package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.Date;
import java.util.TreeSet;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

import vdm.allomairie.application.BsFiche;
import vdm.allomairie.metier.Appelant;
import vdm.allomairie.metier.Arrondissement;
import vdm.allomairie.metier.Destination;
import vdm.allomairie.metier.Ecole;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheInfo;
import vdm.allomairie.metier.FicheQuestRep;
import vdm.allomairie.metier.FicheQuestRepPK;
import vdm.allomairie.metier.InfoType;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.Quartier;
import vdm.allomairie.metier.QuestRep;
import vdm.allomairie.metier.Statut;
import vdm.allomairie.metier.Urgence;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.metier.Voie;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.ComparateurGenerique;

public class ActFicheCreationPopUpAbandon extends AlloMairieDisptachAction {

    /**
     * Methode qui est appelee en premier lors du chargement de la popUp d'abandon d'une fiche.
     * Le flag de provenance passe en parametre est stocke en session.
     *
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws IOException
     * @throws ServletException
     */
    public ActionForward chargerInitial(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws IOException, ServletException {

        String flagProvenance = request.getParameter("FLAG");
        request.getSession().setAttribute("fiche_flagPrProvenance", flagProvenance);
        return mapping.findForward("afficherFicheCreationPopUpAbandon");

    }

    /**
     * methode appele à la validation de l'enregistrement en Abandon de la fiche.
     * Deux cas de flag de provenance :
     *      - creation de fiche: creation d'une fiche abandon a partir des donnees rentrees
     *      - detail ou appelant: recuperations des donnees pour la fiche depuis la session et mise a jour en abandon.
     *
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws IOException
     * @throws ServletException
     */
    public ActionForward abandonner(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws IOException, ServletException {
        Fiche fiche = new Fiche();
        HttpSession session = request.getSession();

        DynaActionForm frmAbandon = (DynaActionForm) form;
        DynaActionForm frm = (DynaActionForm) session.getAttribute("frmFicheCreation");
        String flagProvenance = (String) session.getAttribute("fiche_flagPrProvenance");
        Utilisateur utilisateurCourant = (Utilisateur) session.getAttribute("global_utilisateurCourant");
        boolean ficheEnregistree = false;

        if (flagProvenance != null && flagProvenance.equals("creation")) {
            // Provenance en creation de fiche : recuperation des information pour creer une fiche abandon.
            Nomenclature nomenclature = (Nomenclature) session.getAttribute("fiche_creation_nomenclature");
            Voie voie = (Voie) session.getAttribute("fiche_creation_voie");
            Ecole ecole = (Ecole) session.getAttribute("fiche_creation_ecole");

            if (nomenclature != null && nomenclature.getLibNomenclature() != null) {
                fiche.setStatut(Statut.ABANDON);
                fiche.setNomenclature(nomenclature);
                fiche.setUrgence(Urgence.SANS);

                if (nomenclature.getDestination().getIdDestination().equals(Destination.VOIE.getIdDestination()) && voie != null
                        && voie.getLibVoie() != null) {
                    fiche.setVoie(voie);

                    if (!frm.getString("QUARTIER").equals("")) {
                        fiche.setQuartier(new Quartier(new Integer(frm.getString("QUARTIER"))));
                    }
                    if (!frm.getString("ARRONDISSEMENT").equals("")) {
                        fiche.setArrondissement(new Arrondissement(new Integer(frm.getString("ARRONDISSEMENT"))));
                    }
                    if (!frm.getString("BPNUMVOIE").equals("")) {
                        fiche.setBpNumVoie(new Integer(frm.getString("BPNUMVOIE")));
                    }
                    fiche.setBpExtVoie(frm.getString("BPEXTVOIE"));
                }
                if (nomenclature.getDestination().getIdDestination().equals(Destination.ECOLE.getIdDestination()) && ecole != null
                        && ecole.getNom() != null) {
                    fiche.setEcole(ecole);
                }

                fiche.setComLoc(frm.getString("LOCALISATION"));
                fiche.setArchFiche(BooleanUtil.FALSE);
                fiche.setVisuApp(nomenclature.getVisuApp());
                fiche.setVisuAppComm(nomenclature.getVisuAppComm());
                fiche.setComment(frm.getString("COMMENTAIRES"));
                fiche.setSupFiche(BooleanUtil.FALSE);

                Appelant appelant = (Appelant) frm.get("APPELANT");
                if (appelant.getNom().equals("") && appelant.getRaison().equals("")) { // Si ni le nom ni la raison de l'appelant ne sont renseignés, il n'est pas ajouté à la fiche
                    appelant = null;
                }

                // Recuperation des questions reponses
                Vector vctContenuReponses = (Vector) session.getAttribute("fiche_creation_vctContenuReponses");
                TreeSet treeSet = new TreeSet(new ComparateurGenerique());
                for (int i = 0; i < vctContenuReponses.size(); i++) {
                    Vector vector = (Vector) vctContenuReponses.get(i);
                    FicheQuestRep ficheQuestRep = new FicheQuestRep();
                    ficheQuestRep.setId(new FicheQuestRepPK((QuestRep) vector.get(5), fiche));
                    ficheQuestRep.setValFicheQuestRep((String) vector.get(2));

                    Integer ordre = null;

                    if (vector.get(3) != null && !((String) vector.get(3)).equals("")) {
                        ordre = new Integer((String) vector.get(3));
                    }
                    ficheQuestRep.setOrdre(ordre);

                    Integer cb = BooleanUtil.FALSE;

                    if (((String) vector.get(4)).equals("on") || ((String) vector.get(4)).equals("")) {
                        cb = BooleanUtil.TRUE;
                    }
                    ficheQuestRep.setSelect(cb);
                    treeSet.add(ficheQuestRep);

                }
                fiche.setFichequestrep(treeSet);

                BsFiche.creerFiche(fiche, appelant, utilisateurCourant, true);
                ficheEnregistree = true;
            }

            request.setAttribute("fiche_creation_Popup_Abandon_flagPourDetail", "ko");
        } else

            if (flagProvenance != null && (flagProvenance.equals("detail") || flagProvenance.equals("appelant"))) {

                // Provenance en detail de fiche et appelant : on recupere les informations de la fiche pour la mettre en abandon.
                fiche = (Fiche) getAttribute("fiche_fiche_map", request, true);
                Appelant appelant = (Appelant) getAttribute("fiche_appelant_map", request, true);
                fiche.setStatut(Statut.ABANDON);
                BsFiche.creerFiche(fiche, appelant, utilisateurCourant, true);
                ficheEnregistree = true;
                request.setAttribute("fiche_creation_Popup_Abandon_flagPourDetail", "ok");
            }

        // Creation de note prenant en compte un commentaire
        if (ficheEnregistree) {
            String commentaire = frmAbandon.getString("COMMENTAIRE");
            FicheInfo ficheInfo = new FicheInfo();
            ficheInfo.setFiche(fiche);
            ficheInfo.setTxtFicheInfo(commentaire);
            ficheInfo.setCreateur(utilisateurCourant);
            ficheInfo.setDtCreation(new Date());
            ficheInfo.setInfoType(InfoType.NOTE);
            BsFiche.creerNote(ficheInfo);
        }

        session.removeAttribute("fiche_flagPrProvenance");
        request.setAttribute("fiche_creation_Popup_Abandon_flagPourFermer", "ok");
        return mapping.findForward("afficherFicheCreationPopUpAbandon");
    }

}
