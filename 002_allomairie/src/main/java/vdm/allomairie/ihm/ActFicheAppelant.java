package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

import vdm.allomairie.application.BsAppelant;
import vdm.allomairie.application.BsCommun;
import vdm.allomairie.application.BsFiche;
import vdm.allomairie.application.BsService;
import vdm.allomairie.metier.Appelant;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheAppelantAppel;
import vdm.allomairie.metier.FicheInfo;
import vdm.allomairie.metier.FicheServ;
import vdm.allomairie.metier.FicheServEtat;
import vdm.allomairie.metier.InfoType;
import vdm.allomairie.metier.MotifAppel;
import vdm.allomairie.metier.Statut;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.GlobalConst;
import vdm.framework.date.DateFormater;

public class ActFicheAppelant extends AlloMairieDisptachAction{

    /**
     * charger les informations de l'appel
     * 
     * forwards utilises : afficherListe
     */
    public ActionForward charger(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
            throws IOException, ServletException {
        // attention form est en fait un DynamicActionForm
        DynaActionForm frm = (DynaActionForm)form;
        Fiche fiche = (Fiche)getAttribute("fiche_fiche_map", request, true);
        // charger les flags (test et visu..)
        frm.set("TEST", BooleanUtil.TRUE);
        frm.set("VISUAPPCOMMFICHE", fiche.getVisuAppComm());
        frm.set("VISUAPPFICHE", fiche.getVisuApp());
       // charger les infos du rdv ou des prestas
        setAttribute("fiche_rdvOuInsPrAffichage_map",formatRdvOuInsPrAffichage(fiche, request), request, true);
        return mapping.findForward("afficherListe");
    }

    /**
     * Effacer infos appelant : Appelant + motifs
     * 
     * forwards utilises : afficherListe
     */
    public ActionForward effacerAppelant(ActionMapping mapping,
                                         ActionForm form,
                                         HttpServletRequest request,
                                         HttpServletResponse response)
            throws IOException, ServletException {
        DynaActionForm frm = (DynaActionForm)form;
        // recuperer l'appelant
        Appelant appelant = (Appelant)frm.get("APPELANT");
        // reinit appelant
        appelant = BsAppelant.initAppelant();
        // reinit appelant
        frm.set("APPELANT", appelant);
        // The form field and the map attribute point to the same new appelant.
        setAttribute("fiche_appelant_map",appelant, request, true);
        // reinit motif
        setAttribute("fiche_appelant_motif_appel_map",
                     "", request, true);
        frm.set("MOTIFAPPEL", "");
        // reinit complement motifs
        setAttribute("fiche_appelant_complement_motif_appel_map",
                     "", request, true);
        frm.set("COMPLEMENTMOTIFAPPEL", "");
        return mapping.findForward("afficherListe");
    }

    /**
     * abonner l'appelant
     * 
     * forwards utilises : afficherListe
     */
    public ActionForward abonnerAppelant(ActionMapping mapping,
                                         ActionForm form,
                                         HttpServletRequest request,
                                         HttpServletResponse response)
            throws IOException, ServletException {
        // attention form est en fait un DynamicActionForm
        DynaActionForm frm = (DynaActionForm)form;
        // recuperer l'appelant
        Appelant appelant = (Appelant)frm.get("APPELANT");
        // cas un clic sur la roue
        if (request.getParameter("APPELANT.abon") != null) {
            // charger combo
            Vector vctTypeAppelant =
                BsCommun.chargerListAppelantTypeAbonnables();
            // Element 0 holds the type ids and element 1 the matching labels. They are parallel
            // arrays of the same order.
            frm.set("IDTYPE", (String[])vctTypeAppelant.get(0));
            frm.set("LIBTYPE", (String[])vctTypeAppelant.get(1));
        } else {
            // sinon modifs sur les checkbox
            // code abonne par defaut a non
            appelant.setAbon(BooleanUtil.FALSE);
            // type appelant par defaut abonne
            appelant.getId().getAppelantType().
                setIdAppelantType(GlobalConst.PARAM_APPLI.
                                  getAppelantTypeAbonne().getIdAppelantType());
            // charger combo
            Vector vctTypeAppelant = BsCommun.chargerListAppelantType();
            // In this branch abon has just been reset to FALSE and the type set to the abonne
            // type. The full type list is loaded instead of only the types that can be subscribed.
            frm.set("IDTYPE", (String[])vctTypeAppelant.get(0));
            frm.set("LIBTYPE", (String[])vctTypeAppelant.get(1));
        }
        return mapping.findForward("afficherListe");
    }

    /**
     * charger un appelant
     * 
     * forwards utilises : afficherListe
     */
    public ActionForward chargerAppelant(ActionMapping mapping,
                                         ActionForm form,
                                         HttpServletRequest request,
                                         HttpServletResponse response)
            throws IOException, ServletException {
        // attention form est en fait un DynamicActionForm
        DynaActionForm frm = (DynaActionForm)form;
        // champ actif
        String champ = request.getParameter("CHAMP");
        // parser
        StringTokenizer st = new StringTokenizer(champ, "_");
        // CHAMP must have the form "code_idtype", for example "A12_3", which gives tab[0]="A12"
        // and tab[1]="3". The array has exactly two slots, so a third token (an underscore inside
        // the code) throws ArrayIndexOutOfBoundsException. A value without "_" leaves tab[1] null.
        String[] tab = new String[2];
        int j = 0;
        while (st.hasMoreTokens()) {
            tab[j] = st.nextToken();
            j++;
        }
        // charger combo
        Vector vctTypeAppelant = BsCommun.chargerListAppelantType();
        frm.set("IDTYPE", (String[])vctTypeAppelant.get(0));
        frm.set("LIBTYPE", (String[])vctTypeAppelant.get(1));
        // charger appelant
        // ATTENTION tab[1] = idtype, tab[0] = codeAppelant
        Appelant appelant = BsAppelant.chargerAppelant(new Integer(tab[1]), tab[0]);
        frm.set("APPELANT", appelant);
        setAttribute("fiche_appelant_map",appelant, request, true);
        return mapping.findForward("afficherListe");
    }

    /**
     * ajouter un appelant a la fiche
     * 
     * forwards utilises : afficherListe
     */
    public ActionForward ajouterAppelant(ActionMapping mapping,
                                         ActionForm form,
                                         HttpServletRequest request,
                                         HttpServletResponse response)
            throws IOException, ServletException {
        // attention form est en fait un DynaActionForm
        DynaActionForm frm = (DynaActionForm)form;
        // session
        HttpSession session = request.getSession();
        // recuperer la fiche
        Fiche fiche = (Fiche)getAttribute("fiche_fiche_map",request, true);
        // utilisateur et date courante
        Utilisateur utilCourant = (Utilisateur)session.getAttribute("global_utilisateurCourant");
        // One timestamp is used for the appelant and its first call.
        Date date = new Date();
        // recuperer l'appelant du formulaire
        Appelant appelant = (Appelant)frm.get("APPELANT");
        // recuperer le flag test
        Integer test = (Integer)frm.get("TEST");
        // motif appel
        Integer idMotifAppel = new Integer((String)frm.get("MOTIFAPPEL"));
        // complement motif appel
        String complementMotifAppel = frm.get("COMPLEMENTMOTIFAPPEL") != null ?
            (String)frm.get("COMPLEMENTMOTIFAPPEL") : "";
        // test existance codeAppelant et idAppelantType
        boolean existe = false;
        // If the id, code or type is missing, the appelant is new and is matched by name or
        // raison. If all are present, the search checks whether that exact appelant is already on
        // the fiche.
        if (appelant.getId() == null || appelant.getId().getCodeAppelant() == null || appelant.getId().getAppelantType() == null) {
            // test existance nom/prenom ou raison
            if (test.equals(BooleanUtil.TRUE)) {
                existe = BsAppelant.isExisteByNomOrRaisonSociale(appelant,
                                                                 fiche);
                // A name match only asks for confirmation. existe stays true, so this request adds
                // nothing.
                if (existe) {
                    // The doubled backslashes put a literal backslash-n and backslash-quote into
                    // the text rather than a newline and a quote.
                    request.setAttribute("fiche_ajouterAppelantConfirm",
                                         "Ce nom ou cette raison sociale existe d\u00e9j\u00e0. Confirmez-vous la cr\u00e9ation ?"+
                                         " \\nDans le cas contraire, vous pouvez ajouter un appel \u00e0"+
                                         " l\\'appelant d\u00e9j\u00e0 pr\u00e9sent.");
                }
            }
        } else {
            // test existance Id (appelant deja present sur la fiche ?)
            existe = BsAppelant.isExisteById(appelant, fiche);
            // An appelant already on this fiche is refused outright, with no confirmation. existe
            // stays true, so nothing is added.
            if (existe) {
                request.setAttribute("fiche_ajouterAppelantExistantPopUp",
                                     "Ajout impossible, cet appelant existe d\u00e9j\u00e0 sur la fiche !"+
                                     " \\nVous pouvez ajouter un appel \u00e0"+
                                     " l\\'appelant d\u00e9j\u00e0 pr\u00e9sent.");
            }
        }
        if (!existe) {
            // test appelant abonne
            boolean existeAbonne = false;
            if (test.equals(BooleanUtil.TRUE)) {
                // The abonne duplicate search is skipped in three cases: nom or prenom is empty
                // and raison is empty; the appelant is not abonne; or it already has a code.
                // Comparing against "" means a null name does not count as empty here.
                if (((new String("").equals(appelant.getNom()) || new String("").equals(appelant.getPrenom())) &&
                     new String("").equals(appelant.getRaison())) ||
                    !appelant.getAbon().equals(BooleanUtil.TRUE) ||
                    appelant.getId().getCodeAppelant() != null) {
                } else {
                    existeAbonne = BsAppelant.isExiste(appelant);
                }
            }
            // existeAbonne can only be true when TEST is TRUE. Once the user confirms with TEST
            // turned off, the appelant is added without the abonne search.
            if (!existeAbonne) {
                // ajouter l'appelant
                BsAppelant.ajouterFicheAppelant(appelant, fiche, utilCourant, date, null, idMotifAppel, complementMotifAppel, false);
                // on lance l'init du formulaire de l'appelant
                Appelant appelantInit = BsAppelant.initAppelant();
                // The form and the map attribute receive the same fresh appelant, so the page
                // shows an empty appelant block after the add.
                frm.set("APPELANT", appelantInit);
                setAttribute("fiche_appelant_map",appelantInit, request, true);
                // lancer l'init du flag autorise a etre contacte
                frm.set("VISUAPPCOMMFICHE", fiche.getVisuAppComm());
                frm.set("VISUAPPFICHE", fiche.getVisuApp());
                // idem pour le motif de l'appel de l'appelant : reinitialisation
                // reinit motif appelant
                setAttribute("fiche_appelant_motif_appel_map",
                             "", request, true);
                frm.set("MOTIFAPPEL", "");
                // reinit complement motif
                setAttribute("fiche_appelant_complement_motif_appel_map",
                             "", request, true);
                frm.set("COMPLEMENTMOTIFAPPEL", "");
                // on relance le chargement des appelants
                Appelant[] listeAppelant = BsAppelant.chargerAppelantByFiche(fiche.getNumFiche());
                // The reloaded list is stored both as the map attribute and in the form, so both
                // show the new appelant.
                setAttribute("fiche_appelants_map",listeAppelant, request, true);
                frm.set("LISTEAPPELANT", listeAppelant);
                // maj de flag test
                frm.set("TEST", BooleanUtil.TRUE);
                // Init de l'appelant en session
                Appelant appelantPrInit =
                    BsAppelant.chargerAppelant(appelant.getId().getAppelantType().getIdAppelantType(),
                                               appelant.getId().getCodeAppelant());
                session.setAttribute("fiche_initialisation_appelant",
                                     appelantPrInit);
                // on verifie si on aurait d autres services en etat vu ou vu apres modif
                String testModifServ = frm.getString("CHAMP");
                // The notification of connected services runs only when CHAMP is exactly "ok".
                // frm.getString gives a String, so equals is called on it directly.
                if (testModifServ.equals("ok")) {
                    for (Iterator iterator = fiche.getFicheserv().iterator(); iterator.hasNext();) {
                        FicheServ ficheServ = (FicheServ)iterator.next();
                        // The clone is taken before the state is changed, so modifierFicheServ
                        // receives the state before and after the change. Moving it below
                        // setFicheServEtat would make both arguments show MODIFIE.
                        FicheServ ficheServInit = (FicheServ)ficheServ.clone();
                        // Only services in state VU or VUAPRESMODIF are moved to MODIFIE. All
                        // other services are left alone. The second test reads the state already
                        // changed by the first, so a VU service is not updated twice unless
                        // MODIFIE and VUAPRESMODIF share an id.
                        if (ficheServ.getFicheServEtat().getIdFicheServEtat().equals(FicheServEtat.VU.getIdFicheServEtat())) {
                            ficheServ.setFicheServEtat(FicheServEtat.MODIFIE);
                            BsService.modifierFicheServ(ficheServInit,ficheServ,utilCourant,fiche);
                        }
                        if (ficheServ.getFicheServEtat().getIdFicheServEtat().equals(FicheServEtat.VUAPRESMODIF.getIdFicheServEtat())) {
                            ficheServ.setFicheServEtat(FicheServEtat.MODIFIE);
                            BsService.modifierFicheServ(ficheServInit,ficheServ,utilCourant,fiche);
                        }
                    }
                    //creation de la note
                    FicheInfo ficheInfo = new FicheInfo();
                    ficheInfo.setFiche(fiche);
                    ficheInfo.setInfoType(InfoType.HISTO);
                    ficheInfo.setDtCreation(new Date());
                    ficheInfo.setCreateur(utilCourant);
                    ficheInfo.setTxtFicheInfo("Service(s) connect\u00e9(s) pr\u00e9venu(s) de l'ajout d'un appelant");
                    // The history note is written before the fiche is sent. The text returned by
                    // envoyerFiche is always shown in the popup, even when it is empty.
                    BsFiche.creerNote(ficheInfo);
                    // envoi de la fiche
                    String message = BsFiche.envoyerFiche(fiche, utilCourant, false, null);
                    request.setAttribute("fiche_messageErreurPopUp",message);
                }
            } else {
                request.setAttribute("fiche_ajouterAppelantConfirm",
                                     "Un abonn\u00e9 avec le m\u00eame nom et pr\u00e9nom ou la m\u00eame raison sociale existe d\u00e9j\u00e0."+
                                     " \\nConfirmez-vous la cr\u00e9ation du nouvel abonn\u00e9 ?");
            }
        }
        //gere le popup doublon
        if(BooleanUtil.TRUE.equals(fiche.getDoublon())){
            request.setAttribute("InitFrmFicheCreation","true");
            fiche.setDoublon(BooleanUtil.FALSE);
        }

        return mapping.findForward("afficherListe");
    }
    

/**
 * afficher la liste des appels d'un appelant donne
 *
 * forwards utilises : afficherListeRappel
 *
 */
public ActionForward afficherListeRappel(ActionMapping mapping,
                                   ActionForm form,
                                   HttpServletRequest request,
                                   HttpServletResponse response)
    throws IOException, ServletException {
    // attention form est en fait un DynamicActionForm
    DynaActionForm frm = (DynaActionForm)form;
    // session
    HttpSession session = request.getSession();
    // recuperer la fiche
    Fiche fiche = (Fiche)getAttribute("fiche_fiche_map",request, true);
    // utilisateur et date courante
    Utilisateur utilCourant =
        (Utilisateur)session.getAttribute("global_utilisateurCourant");
    Date date = new Date();
    // recuperer l'index sur l'appelant
    String numAppelant = (String)request.getSession().getAttribute("fiche_num_appelant");
    // recuperer la liste
    Appelant[] tab = (Appelant[])frm.get("LISTEAPPELANT");
    // recuperer l'appelant
    Appelant appelant = tab[new Integer(numAppelant).intValue()];
    // creer un objet ficheAppelantAppel
    FicheAppelantAppel ficheAppelantAppel = new FicheAppelantAppel();
    // initialiser
    ficheAppelantAppel.setAppelant(appelant);
    ficheAppelantAppel.setFiche(fiche);
    ficheAppelantAppel.setCreateur(utilCourant);
    ficheAppelantAppel.setDtCreation(date);
    frm.set("FICHEAPPELANTAPPEL", ficheAppelantAppel);
    // charger la liste des appels
    List listeAppel=BsAppelant.chargerAppelantAppel(fiche.getNumFiche(), appelant);
    frm.set("APPELANTRAPPELS",listeAppel);
    return mapping.findForward("afficherListeRappel");
}

/**
 * ajouter un rappel a un appelant
 *
 * forwards utilises : afficherListeRappel
 */
public ActionForward ajouterRappel(ActionMapping mapping,
                              ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response)
    throws IOException, ServletException {
    // attention form est en fait un DynamicActionForm
    DynaActionForm frm = (DynaActionForm)form;
    // session
    HttpSession session = request.getSession();
    // recuperer la fiche
    Fiche fiche = (Fiche)getAttribute("fiche_fiche_map",request, true);
    // utilisateur courant
    Utilisateur utilCourant =
        (Utilisateur)session.getAttribute("global_utilisateurCourant");
    // recuperer le rappel du form
    FicheAppelantAppel ficheAppelantAppel =
        (FicheAppelantAppel)frm.get("FICHEAPPELANTAPPEL");
    // motif appel
    Integer idMotifAppel = new Integer((String)frm.get("MOTIFAPPEL"));
    // MOTIFAPPEL must hold a decimal integer. new Integer throws NumberFormatException on "" or
    // null and never returns null, so a motif is set whenever this point is reached.
    if (idMotifAppel != null) {
        ficheAppelantAppel.setMotifAppel(new MotifAppel(idMotifAppel));
    }
    // ajouter le rappel
    BsAppelant.ajouterFicheAppelantAppel(ficheAppelantAppel);
    // recharger la liste des rappels
    List listeAppel = BsAppelant.chargerAppelantAppel(fiche.getNumFiche(), ficheAppelantAppel.
                                                      getAppelant());
    // mettre a jour la date du rappel du formulaire
    ficheAppelantAppel.setDtCreation(new Date());
    // initialiser le form
    frm.set("APPELANTRAPPELS",listeAppel);
    // After the rappel is saved, the text and motif are cleared but the appelant and fiche are
    // kept, so the next rappel goes to the same appelant.
    ficheAppelantAppel.setTxtFicheAppelantAppel("");
    frm.set("FICHEAPPELANTAPPEL", ficheAppelantAppel);
    frm.set("MOTIFAPPEL","");
    //gere le popup doublon
    if(BooleanUtil.TRUE.equals(fiche.getDoublon())){
        request.setAttribute("InitFrmFicheCreation","true");
        fiche.setDoublon(BooleanUtil.FALSE);
    }
    // sauvegarde l'appelant en session
    session.setAttribute("fiche_initialisation_appelant" , ficheAppelantAppel.getAppelant());
    // on verifie si on aurait d autres services en etat vu ou vu apres modif
    String testModifServ = frm.getString("CHAMP");
    if (testModifServ.equals("ok")) {
        for (Iterator iterator = fiche.getFicheserv().iterator(); iterator.hasNext();) {
            FicheServ ficheServ = (FicheServ)iterator.next();
            FicheServ ficheServInit = (FicheServ)ficheServ.clone();
            if (ficheServ.getFicheServEtat().getIdFicheServEtat().equals(FicheServEtat.VU.getIdFicheServEtat())) {
                ficheServ.setFicheServEtat(FicheServEtat.MODIFIE);
                BsService.modifierFicheServ(ficheServInit,ficheServ,utilCourant,fiche);
            }
            if (ficheServ.getFicheServEtat().getIdFicheServEtat().equals(FicheServEtat.VUAPRESMODIF.getIdFicheServEtat())) {
                ficheServ.setFicheServEtat(FicheServEtat.MODIFIE);
                BsService.modifierFicheServ(ficheServInit,ficheServ,utilCourant,fiche);
            }
        }
        //creation de la note
        FicheInfo ficheInfo = new FicheInfo();
        ficheInfo.setFiche(fiche);
        ficheInfo.setInfoType(InfoType.HISTO);
        ficheInfo.setDtCreation(new Date());
        ficheInfo.setCreateur(utilCourant);
        ficheInfo.setTxtFicheInfo("Service(s) connect\u00e9(s) pr\u00e9venu(s) de l'ajout d'un rappel");
        BsFiche.creerNote(ficheInfo);
        // envoi de la fiche
        String message = BsFiche.envoyerFiche(fiche, utilCourant, false, null);
        request.setAttribute("fiche_messageErreurPopUp",message);
    }
    // recuperer date dernier appel
    int ind = listeAppel.size()-1;
    // The last element of the reloaded list is taken as the latest call. An empty list gives index
    // -1 and get throws. The result reads as "dd/MM/yy à HH:mm:ss".
    Date dateDernierAppel = ((FicheAppelantAppel)listeAppel.get(ind)).getDtCreation();
    String nouvelleDate = new StringBuffer(String.valueOf(DateFormater.getDateTime(dateDernierAppel, "dd/MM/yy"))).append(" \u00e0 ").
                             append(DateFormater.getDateTime(dateDernierAppel, "HH:mm:ss")).toString();
    // initialiser attribut request pour maj de la ligne d'appelant
    request.setAttribute("fiche_flagPrUpdateFicheAppelant", nouvelleDate);
    return mapping.findForward("afficherListeRappel");
}

/**
 * reinjecter les informations de l'appelant avant le dechargement de la page
 */
public ActionForward chargerSurOnBeforeUnload(ActionMapping mapping,
                                        ActionForm form,
                                        HttpServletRequest request,
                                        HttpServletResponse response)
    throws IOException, ServletException {
    // attention form est en fait un DynamicActionForm
    DynaActionForm frm = (DynaActionForm)form;
    // recuperer les informations
    Fiche fiche = (Fiche)getAttribute("fiche_fiche_map",request, true);
    Utilisateur utilCourant =
        (Utilisateur)request.getSession().getAttribute("global_utilisateurCourant");
    // flag mode consultation actif ??
    // actif si mode consultation, utilisateur non operateur, ou statut ABANDON, SUPPRIME ou TRAITE
    boolean testModeConsultation = false;
    // Consultation mode applies when the fiche is in consultation, the user is not an operateur,
    // or the statut is ABANDON, SUPPRIME or TRAITE. A null statut alone does not force it.
    if (fiche.getModeConsultation().equals(BooleanUtil.TRUE) ||
        !utilCourant.isOperateur() ||
        (fiche.getStatut() != null &&
         (fiche.getStatut().getIdStatut().equals(Statut.ABANDON.getIdStatut()) ||
          fiche.getStatut().getIdStatut().equals(Statut.SUPPRIME.getIdStatut()) ||
          fiche.getStatut().getIdStatut().equals(Statut.TRAITE.getIdStatut())))) {
        testModeConsultation = true;
    }
    // si on n'est pas en mode consultation
    // recuperer les flags de visu
    if (!testModeConsultation) {
        // An unchecked checkbox sends no parameter, so a missing parameter means FALSE. In
        // consultation mode the flags are not touched, because the request cannot carry them.
        if (request.getParameter("VISUAPPFICHE") != null) {
            fiche.setVisuApp(BooleanUtil.TRUE);
            frm.set("VISUAPPFICHE", BooleanUtil.TRUE);
        } else {
            fiche.setVisuApp(BooleanUtil.FALSE);
            frm.set("VISUAPPFICHE", BooleanUtil.FALSE);
        }
        if (request.getParameter("VISUAPPCOMMFICHE") != null) {
            fiche.setVisuAppComm(BooleanUtil.TRUE);
            frm.set("VISUAPPCOMMFICHE", BooleanUtil.TRUE);
        } else {
            fiche.setVisuAppComm(BooleanUtil.FALSE);
            frm.set("VISUAPPCOMMFICHE", BooleanUtil.FALSE);
        }
    }
    // recuperer l'appelant du formulaire
    Appelant appelant = (Appelant)frm.get("APPELANT");
    // recuperer la liste des appelant
    Appelant[] appelantList = (Appelant[])frm.get("LISTEAPPELANT");
    // motif de l'appel pour l'appelant
    String idMotifAppel = frm.getString("MOTIFAPPEL");
    setAttribute("fiche_appelant_motif_appel_map"
                 ,idMotifAppel, request, true);
    // complement motif de l'appel de l'appelant
    String complementMotifAppel = frm.getString("COMPLEMENTMOTIFAPPEL");
    setAttribute("fiche_appelant_complement_motif_appel_map"
                 ,complementMotifAppel, request, true);
    // reinjecter les objets
    setAttribute("fiche_fiche_map", fiche, request, true);
    setAttribute("fiche_appelant_map", appelant, request, true);
    setAttribute("fiche_appelants_map", appelantList, request, true);
    // The motif, fiche and appelant attributes are stored before the inherited handler runs, so it
    // sees the values typed on the page.
    return super.chargerSurOnBeforeUnload(mapping, form, request, response);
}

/**
 * creer une fiche
 * 
 * forward utilisees : afficherListe, afficherFicheDetailInitial, afficherFicheDetail
 */
public ActionForward creerFiche(ActionMapping mapping,
                          ActionForm form,
                          HttpServletRequest request,
                          HttpServletResponse response)
    throws IOException, ServletException {
    // attention form est en fait un DynamicActionForm
    DynaActionForm frm = (DynaActionForm)form;
    HttpSession session = request.getSession();
    // recuperer utilisateur
    Utilisateur utilCourant =
        (Utilisateur)session.getAttribute("global_utilisateurCourant");
    // recuperer la fiche
    Fiche fiche = (Fiche)getAttribute("fiche_fiche_map", request, true);
    // recuperer le questionnaire
    Vector vctQuestionnaire = (Vector)getAttribute("fiche_vctQuestionnaire_map",request, true);
    // recuperer l'appelant de la fiche : celui de la page remonte
    Appelant appelant = (Appelant)frm.get("APPELANT");
    // recuperer les flags de visu
    if (request.getParameter("VISUAPPFICHE") != null) {
        fiche.setVisuApp(BooleanUtil.TRUE);
        frm.set("VISUAPPFICHE", BooleanUtil.TRUE);
    } else {
        fiche.setVisuApp(BooleanUtil.FALSE);
        frm.set("VISUAPPFICHE", BooleanUtil.FALSE);
    }
    if (request.getParameter("VISUAPPCOMMFICHE") != null) {
        frm.set("VISUAPPCOMMFICHE", BooleanUtil.TRUE);
        fiche.setVisuAppComm(BooleanUtil.TRUE);
    } else {
        fiche.setVisuAppComm(BooleanUtil.FALSE);
        frm.set("VISUAPPCOMMFICHE", BooleanUtil.FALSE);
    }
    Integer test = (Integer)frm.get("TEST");
    // test existance nom/prenom de l'appelant (recherche des abonnes de meme nom)
    // uniquement pour un abonne sans codeAppelant
    boolean existe = false;
    if (test.equals(BooleanUtil.TRUE)) {
        // This is the same skip rule as in ajouterAppelant, except that TRUE.equals(getAbon())
        // also accepts a null abon flag.
        if (((new String("").equals(appelant.getNom()) || new String("").equals(appelant.getPrenom())) &&
             new String("").equals(appelant.getRaison())) ||
            !BooleanUtil.TRUE.equals(appelant.getAbon()) ||
            appelant.getId().getCodeAppelant() != null) {
        } else {
            existe = BsAppelant.isExiste(appelant);
        }
    }
    // An abonne with the same name makes the action return before controle and creation. The
    // confirmation message is left for the page.
    if (existe) {
        request.setAttribute("fiche_messageErreurConfirm",
                             "Un abonn\u00e9 avec le m\u00eame nom et pr\u00e9nom ou la m\u00eame raison sociale existe d\u00e9j\u00e0."+
                             " \\nConfirmez-vous la cr\u00e9ation du nouvel abonn\u00e9 ?");
        return mapping.findForward("afficherListe");
    }
    // controle de la fiche et du questionnaire
    String controle = BsFiche.controle(fiche,vctQuestionnaire);
    // Creation is attempted only when controle returns "". Otherwise its text becomes the popup
    // message on afficherFicheDetail.
    if (controle.equals("")) {
        boolean erreurLorsDeCreation = BsFiche.creerFiche(fiche,appelant,
                                                          utilCourant, true);
        // creerFiche returns true when creation succeeded. Only a false result leads to the error
        // popup and afficherListe.
        if (!erreurLorsDeCreation) {
            request.setAttribute("fiche_messageErreurPopUp",
                                 "Erreur lors de la cr\u00e9ation ! Contactez votre administrateur.");
            return mapping.findForward("afficherListe");
        } else {
            // envoi de la fiche
            String message = BsFiche.envoyerFiche(fiche, utilCourant, true, null);
            request.setAttribute("fiche_messageErreurPopUp",message);
            /**
             * sauvegarde les elements prerenseignes du formulaire
             */
            // currentNomenclature
            session.setAttribute("fiche_initialisation_nomenclature",
                                 fiche.getNomenclature());
            // reinit appelant
            session.setAttribute("fiche_initialisation_appelant" , appelant);
            // voie : ecole, arrondissement ...
            session.setAttribute("fiche_initialisation_ecole" , fiche.getEcole());
            session.setAttribute("fiche_initialisation_voie" , fiche.getVoie());
            session.setAttribute("fiche_initialisation_voie_arrondissement" ,
                fiche.getArrondissement());
            session.setAttribute("fiche_initialisation_voie_quartier", fiche.getQuartier());
            session.setAttribute("fiche_initialisation_voie_bpnumvoie",
                                 fiche.getBpNumVoie() != null ?
                                 fiche.getBpNumVoie().toString() : "");
            session.setAttribute("fiche_initialisation_voie_bpextvoie",
                fiche.getBpExtVoie());
            // The new number is passed as text for afficherFicheDetailInitial.
            request.setAttribute("NUMFICHE", fiche.getNumFiche().toString());
            return mapping.findForward("afficherFicheDetailInitial");
        }
    } else {
        request.setAttribute("fiche_messageErreurPopUp",controle);
        return mapping.findForward("afficherFicheDetail");
    }
}

/**
 * modifier une fiche
 * 
 * forward utilisees : afficherListe, afficherFicheDetail
 */
public ActionForward modifierFiche(ActionMapping mapping,
                                   ActionForm form,
                                   HttpServletRequest request,
                                   HttpServletResponse response)
    throws IOException, ServletException {
    // attention form est en fait un DynamicActionForm
    DynaActionForm frm = (DynaActionForm)form;
    HttpSession session = request.getSession();
    // recuperer la fiche
    Fiche fiche = (Fiche)getAttribute("fiche_fiche_map", request, true);
    // recuperer la fiche d'origine
    Fiche ficheInit = (Fiche)getAttribute("fiche_fiche_init_map",request, true);
    // recuperer le questionnaire
    Vector vctQuestionnaire = (Vector)getAttribute("fiche_vctQuestionnaire_map",request, true);
    // recuperer utilisateur
    Utilisateur utilisateurCourant =
        (Utilisateur)session.getAttribute("global_utilisateurCourant");
    // recuperer la liste des appelants
    Appelant[] appelants = (Appelant[])frm.get("LISTEAPPELANT");
    // recuperer les flags de visu
    if (request.getParameter("VISUAPPFICHE") != null) {
        fiche.setVisuApp(BooleanUtil.TRUE);
        frm.set("VISUAPPFICHE", BooleanUtil.TRUE);
    } else {
        fiche.setVisuApp(BooleanUtil.FALSE);
        frm.set("VISUAPPFICHE", BooleanUtil.FALSE);
    }
    if (request.getParameter("VISUAPPCOMMFICHE") != null) {
        fiche.setVisuAppComm(BooleanUtil.TRUE);
        frm.set("VISUAPPCOMMFICHE", BooleanUtil.TRUE);
    } else {
        fiche.setVisuAppComm(BooleanUtil.FALSE);
        frm.set("VISUAPPCOMMFICHE", BooleanUtil.FALSE);
    }
    // remettre la fiche en session
    setAttribute("fiche_fiche_map",fiche, request, true);
    // on verifie si on aurait d autres services en etat vu ou vu apres modif
    String testModifServ = frm.getString("CHAMP");
    // An empty string from controle means the fiche and questionnaire passed. Any other text is
    // the error to display, and the detail page is shown instead.
    String controle = BsFiche.controle(fiche,vctQuestionnaire);
    // Services are notified and the fiche is sent only when controle has passed.
    if (testModifServ.equals("ok") && controle.equals("")) {
        for (Iterator iterator = fiche.getFicheserv().iterator(); iterator.hasNext();) {
            FicheServ ficheServ = (FicheServ)iterator.next();
            FicheServ ficheServInit = (FicheServ)ficheServ.clone();
            if (ficheServ.getFicheServEtat().getIdFicheServEtat().equals(FicheServEtat.VU.getIdFicheServEtat())) {
                ficheServ.setFicheServEtat(FicheServEtat.MODIFIE);
                BsService.modifierFicheServ(ficheServInit,ficheServ,utilisateurCourant,fiche);
            }
            if (ficheServ.getFicheServEtat().getIdFicheServEtat().equals(FicheServEtat.VUAPRESMODIF.getIdFicheServEtat())) {
                ficheServ.setFicheServEtat(FicheServEtat.MODIFIE);
                BsService.modifierFicheServ(ficheServInit,ficheServ,utilisateurCourant,fiche);
            }
        }
        //creation de la note
        FicheInfo ficheInfo = new FicheInfo();
        ficheInfo.setFiche(fiche);
        ficheInfo.setInfoType(InfoType.HISTO);
        ficheInfo.setDtCreation(new Date());
        ficheInfo.setCreateur(utilisateurCourant);
        ficheInfo.setTxtFicheInfo("Service(s) connect\u00e9(s) pr\u00e9venu(s)");
        BsFiche.creerNote(ficheInfo);
        // envoi de la fiche
        String message = BsFiche.envoyerFiche(fiche, utilisateurCourant, false, null);
        request.setAttribute("fiche_messageErreurPopUp",message);
    }
    if (controle.equals("")) {
        // modifier la fiche
        BsFiche.modifierFiche(ficheInit, fiche,appelants,utilisateurCourant);
        // recharger les appelants
        Appelant[] listeAppelant =
            BsAppelant.chargerAppelantByFiche(fiche.getNumFiche());
        // The list is reloaded after the update, so the form shows the appelants as stored.
        frm.set("LISTEAPPELANT",listeAppelant);
        return mapping.findForward("afficherListe");
    } else {
        request.setAttribute("fiche_messageErreurPopUp",controle);
        return mapping.findForward("afficherFicheDetail");
    }
}

/**
 * recuperer l'appelant selectionne
 *
 * forwards utilises : afficherListe
 */
public ActionForward copierAppelant(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws IOException, ServletException{
    // attention form est en fait un DynamicActionForm
    DynaActionForm frm = (DynaActionForm)form;
    // recuperer l'index de l'appelant a copier
    String indice = (String)frm.get("INDICEAPPELANT");
    // recuperer la liste des appelants
    Appelant[] tab = (Appelant[])frm.get("LISTEAPPELANT");
    // mettre en session l'appelant selectionne
    request.getSession().setAttribute("fiche_initialisation_appelant",tab[new Integer(indice).intValue()]);
    return mapping.findForward("afficherListe");
}

/**
 * Supprimer logiquement une fiche
 * 
 * forwards utilisees : afficherListe
 */
public ActionForward supprimerFicheLogiquement(ActionMapping mapping,
                                               ActionForm form,
                                               HttpServletRequest request,
                                               HttpServletResponse response)
    throws IOException, ServletException {
    Fiche fiche = (Fiche)getAttribute("fiche_fiche_map",request, true);
    Fiche ficheInit = (Fiche)getAttribute("fiche_fiche_init_map",request, true);
    Utilisateur utilisateurCourant =
        (Utilisateur)request.getSession().getAttribute("global_utilisateurCourant");
    // This passes the session fiche, its initial copy and the current user to the inherited helper
    // of the same name.
    supprimerFicheLogiquement(fiche, ficheInit,utilisateurCourant);
    return mapping.findForward("afficherListe");
}

/**
 * recuperer l'appelant de la precedente fiche saisie
 * 
 * forwards utilises : afficherListe
 */
public ActionForward recupererPrecedentAppelant(ActionMapping mapping,
                                                ActionForm form,
                                                HttpServletRequest request,
                                                HttpServletResponse response)
    throws IOException, ServletException {
    // attention, form est en fait un DynamicActionForm
    DynaActionForm frm = (DynaActionForm)form;
    // appelant sauvegarde en session
    Appelant appelantSession =
        (Appelant)request.getSession().getAttribute("fiche_initialisation_appelant");
    // Only an appelant with a code is reloaded. If the lookup returns null, the form keeps its
    // current appelant.
    if (appelantSession != null && appelantSession.getId().getCodeAppelant()!=null) {
        Appelant appelantRecuperer =
            BsAppelant.chargerAppelant(appelantSession.getId().getAppelantType().getIdAppelantType(),
                                       appelantSession.getId().getCodeAppelant());
        if (appelantRecuperer != null) {
            frm.set("APPELANT",appelantRecuperer);
            setAttribute("fiche_appelant_map",appelantRecuperer, request, true);
        }
    }
    return mapping.findForward("afficherListe");
}

/**
 * lance la copie du num fiche sur le num fiche init
 * 
 * forwards utilisees : afficherListe
 */
public ActionForward copierNumFichePrNumFicheInit(ActionMapping mapping,ActionForm form,
            HttpServletRequest request,HttpServletResponse response)
    throws IOException, ServletException {
    // copie reelle puis recall du formulaire fiche
    copierNumFichePrNumFicheInit(form, request);
    // The copy is done by the inherited helper, after which the fiche list is shown again.
    return mapping.findForward("afficherListe");
}

/**
 * copier la nomenclature de la fiche precedente dans la nouvelle fiche
 * 
 * forwards utilisees : afficherListe
 */
public ActionForward copierNomenclature(ActionMapping mapping,ActionForm form,
            HttpServletRequest request,HttpServletResponse response)
    throws IOException, ServletException {
    // copie reelle puis recall du formulaire fiche
    copierNomenclature(request);
    return mapping.findForward("afficherListe");
}

}
