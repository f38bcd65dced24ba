/*
 * Fetches reference data for the application through DAOs obtained with getInstance, and reshapes
 * the results for selection lists and lookups. Most list methods either copy the DAO's Object[]
 * rows into a Vector unchanged, or build a Vector of parallel String arrays (ids at index 0,
 * labels at index 1, sometimes a third array), usually with a prompt entry in the first slot. The
 * single-entity loaders wrap DAO.load; on HibernateException they print the stack trace and return
 * null. The class has no fields, so each call runs its own query and depends only on its arguments
 * and the DAO layer.
 */
package vdm.allomairie.application;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import net.sf.hibernate.HibernateException;

import vdm.allomairie.mapping.AppelantTypeDAO;
import vdm.allomairie.mapping.ArrondissementDAO;
import vdm.allomairie.mapping.CiviliteDAO;
import vdm.allomairie.mapping.CommuneDAO;
import vdm.allomairie.mapping.CommunicationTypeDAO;
import vdm.allomairie.mapping.EcoleDAO;
import vdm.allomairie.mapping.FicheServRelanceDAO;
import vdm.allomairie.mapping.MessageDAO;
import vdm.allomairie.mapping.MotifDAO;
import vdm.allomairie.mapping.NomenServiceDAO;
import vdm.allomairie.mapping.NomenclatureDAO;
import vdm.allomairie.mapping.ProvenanceDAO;
import vdm.allomairie.mapping.QuartierDAO;
import vdm.allomairie.mapping.SecteurDAO;
import vdm.allomairie.mapping.ServiceDAO;
import vdm.allomairie.mapping.SourceDAO;
import vdm.allomairie.mapping.TronconDAO;
import vdm.allomairie.mapping.UrgenceDAO;
import vdm.allomairie.mapping.UtilisateurDAO;
import vdm.allomairie.mapping.VoieDAO;
import vdm.allomairie.metier.Arrondissement;
import vdm.allomairie.metier.Commune;
import vdm.allomairie.metier.CommunicationType;
import vdm.allomairie.metier.Ecole;
import vdm.allomairie.metier.EcolePK;
import vdm.allomairie.metier.FicheServ;
import vdm.allomairie.metier.Message;
import vdm.allomairie.metier.Motif;
import vdm.allomairie.metier.NomenService;
import vdm.allomairie.metier.Urgence;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.metier.Voie;
import vdm.allomairie.metier.VoiePK;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.GlobalConst;
import vdm.framework.util.Trace;

/**
 * All members are static and there are no fields, so nothing is shared between calls except
 * whatever the DAOs themselves keep.
 */
public class BsCommun {


    /**
     * Méthode de gestion d'envoi de message
     * @param  message      Message à envoyer
     * @param  vctDestinataires Vecteur contenant les idUtilisateur destinataires du message
     * @return message d'information éventuel (pas d'exception, mais une information)
     */
    public static String envoyerMessage(Message message, Vector vctDestinataires){

        // If sendMessage throws, the exception is logged and an error message is returned.
        // A send with nothing to report returns whatever sendMessage gave, so callers can tell
        // a failure apart from the return value.
        String erreur = "";
        // The try block wraps both getInstance and sendMessage, so a failure while obtaining the
        // DAO is reported the same way as a failure during the send.
        try{
            MessageDAO messageDAO = MessageDAO.getInstance();
            erreur = messageDAO.sendMessage(message, vctDestinataires);
        } catch(Exception e){
            Trace.printErrString("vdm.allomairie.application.BsCommun.envoiMessage", e.getMessage());
            e.printStackTrace();
            // The returned text starts with a fixed French prefix followed by the exception
            // message, so the caller gets a readable error instead of an exception.
            erreur = "Erreur lors de l'envoi du message : " + e.getMessage();
        }
        return erreur;

    }

    /**
     * Retourne la liste des services actifs par libelle et ayant au moins une nomenclature active
     * @param lib
     * @param debut
     * @param actif
     * @return
     */
    public static Vector chargerListServicesAvecNomenclaturesByLib(String lib, String debut, boolean actif){

        // The result holds one Object[] per DAO row, in the DAO's order; the meaning of each
        // column is set by the findServiceNomenclatureByLib projection, not here.
        Vector vct = new Vector();

        ServiceDAO serviceDAO = ServiceDAO.getInstance();
        List list = serviceDAO.findServiceNomenclatureByLib(lib, debut, actif);
        Iterator iter = list.iterator();

        while(iter.hasNext()){
            // The cast assumes the query returns multi-column rows; a row of any other type would
            // throw ClassCastException here and abort the whole load.
            Object[] obj = (Object[]) iter.next();
            vct.add(obj);
        }

        return vct;

    }

    /**
     * Retourne la liste des problemes par idProbleme ou par libObjet du service actif par libelle
     * @param lib
     * @param debut
     * @param actif
     * @return
     */
    public static Vector chargerListProblemesObjetsServiceByLib(String idService, String idObjet, String lib, String debut, boolean actif){

        // Same row-copy pattern as the service search, but the nomenclature query also takes the
        // service and object ids, so results are narrowed to one service and object.
        Vector vct = new Vector();

        NomenclatureDAO nomenDAO = NomenclatureDAO.getInstance();
        List list = nomenDAO.findAllProblemesObjetsServiceByLib(idService, idObjet, lib, debut, actif);
        Iterator iter = list.iterator();

        while(iter.hasNext()){
            Object[] obj = (Object[]) iter.next();
            vct.add(obj);
        }

        return vct;

    }

    /**
     * Retourne la liste des objets par idObjet du service actif par libelle
     * @param lib
     * @param debut
     * @param actif
     * @return
     */
    public static Vector chargerListObjetsServiceByLib(String idService, String lib, String debut, boolean actif){

        // Object search for one service: the rows come from findAllObjetsServiceByLib and are
        // passed on without any prompt entry or conversion.
        Vector vct = new Vector();

        NomenclatureDAO nomenDAO = NomenclatureDAO.getInstance();
        List list = nomenDAO.findAllObjetsServiceByLib(idService, lib, debut, actif);
        Iterator iter = list.iterator();

        while(iter.hasNext()){
            Object[] obj = (Object[]) iter.next();
            vct.add(obj);
        }

        return vct;

    }

    /**
     * Retourne les libelles et id des services correspondants aux critères
     * @param lib
     * @return vctService : Idservice / libService
     */
    public static Vector chargerListServicesByLibByIdParent(String lib, Integer idServ, String debut){

        // The parent service id is passed as the Integer received, so whatever filtering it
        // implies is decided inside findServiceByLibByIdParent.
        Vector vct = new Vector();

        ServiceDAO serviceDAO = ServiceDAO.getInstance();
        List list = serviceDAO.findServiceByLibByIdParent(lib, idServ, debut);
        Iterator iter = list.iterator();

        while(iter.hasNext()){
            Object[] obj = (Object[]) iter.next();
            vct.add(obj);
        }

        return vct;

    }

    /**
     * Retourne les libelles et id des services correspondants aux critères
     * @param lib
     * @return vctService : Idservice / libService
     */
    public static Vector chargerListServicesByLib(String lib, String debut){

        // Unlike the ByIdParent variant, this search takes only the label and the debut argument.
        Vector vct = new Vector();

        ServiceDAO serviceDAO = ServiceDAO.getInstance();
        List list = serviceDAO.findServiceByLib(lib, debut);
        Iterator iter = list.iterator();

        while(iter.hasNext()){
            Object[] obj = (Object[]) iter.next();
            vct.add(obj);
        }

        return vct;

    }

    /**
     * Retourne les idVoies et les libelles (numVoie + extVoie + typeVoie + libVoie) correspondants aux critères
     * @param lib
     * @param idCommune
     * @return vctVoie : Idvoie / numVoie / extVoie / typeVoie / libVoie
     */
    public static Vector chargerListVoiesActivesByLib(String lib, String idCommune, String debut){

        // Each street row is stored as returned; the Javadoc lists the expected column order, and
        // callers index into each Object[] by that order.
        Vector vct = new Vector();

        VoieDAO voieDAO = VoieDAO.getInstance();
        List list = voieDAO.findVoieActiveByLib(lib, idCommune, debut);
        Iterator iter = list.iterator();

        while(iter.hasNext()){
            Object[] objVoie = (Object[]) iter.next();
            vct.add(objVoie);
        }

        return vct;

    }

    /**
     * Retourne les idEcoles et les libelles (nomEcole + codeAcad) correspondants aux critères et qui sont actives
     * @param idCommune
     * @param nomEcole
     * @param codeAcad
     */
    public static Vector chargerListEcoleActivesByCriteres(String idCommune, String nomEcole, String codeAcad, String debutEcole, String debutCodeAcad){

        // Two separate debut arguments let the school name and the academic code be matched
        // independently by findEcoleActiveByCriteres.
        Vector vct = new Vector();

        EcoleDAO ecoleDAO = EcoleDAO.getInstance();
        List list = ecoleDAO.findEcoleActiveByCriteres(idCommune, nomEcole, codeAcad, debutEcole, debutCodeAcad);
        Iterator iter = list.iterator();

        while(iter.hasNext()){
            Object[] objEcole = (Object[]) iter.next();
            vct.add(objEcole);
        }

        return vct;

    }

    /**
     * Retourne les libelles et id des services actifs ayant au moins une nomenclature active
     * @return vct(idService, libelles)
     */
    public static Vector chargerListServicesAvecNomenclatureActive(){

        // Returns a two-element Vector: element 0 is the id array and element 1 is the label
        // array, matched by index.
        Vector vct = new Vector();

        ServiceDAO serviceDAO = ServiceDAO.getInstance();
        List list = serviceDAO.findServiceNomenclatureActive();

        // Both arrays are one longer than the result so index 0 can hold the prompt and row i
        // lands at index i+1; for example, 3 services give arrays of length 4 with "" and
        // "Sélectionnez un service" at index 0.
        String[] idService = new String[list.size()+1];
        String[] libService = new String[list.size()+1];

        idService[0] = "";
        libService[0] = "Sélectionnez un service";

        for(int i=0;i<list.size();i++){
            Object[] obj = (Object[]) list.get(i);
            // The id goes through toString so a numeric id column becomes text, while the label is
            // cast directly and must already be a String.
            idService[i+1] = obj[0].toString();
            libService[i+1] = (String)obj[1];
        }

        vct.add(idService);
        vct.add(libService);

        return vct;

    }

    /**
     * Retourne la liste des services actifs rattachés à une nomenclature active
     * @return vct(idService, libelles)
     */
    public static Vector chargerListServicesByNomenclature(Integer idObjet, Integer idProbleme, Integer idCommune){

        Vector vct = new Vector();

        NomenServiceDAO nomenServiceDAO = NomenServiceDAO.getInstance();
        // This DAO returns NomenService entities rather than Object[] rows, so the id and label
        // are read through getService() below.
        List list = nomenServiceDAO.findServiceCommuneByNomen(idObjet, idProbleme, idCommune);

        String[] idService = new String[list.size()+1];
        String[] libService = new String[list.size()+1];

        idService[0] = "";
        libService[0] = "Sélectionnez un service";

        for(int i=0;i<list.size();i++){
            NomenService nomenService = (NomenService) list.get(i);
            // getIdService() is converted with toString, so the id array holds text even though
            // the entity id is numeric.
            idService[i+1] = nomenService.getService().getIdService().toString();
            libService[i+1] = nomenService.getService().getLibService();
        }

        vct.add(idService);
        vct.add(libService);

        return vct;

    }

    public static Vector chargerListObjetCritere(String idService){

        Vector vct = new Vector();

        NomenclatureDAO nomenDAO = NomenclatureDAO.getInstance();
        // The second criterion is passed as an empty string, so the object list is filtered only
        // by the service id.
        List list = nomenDAO.findAllObjetByCritereActive(idService, "");

        // Same prompt-at-index-0 layout as the service lists: n objects give arrays of length n+1.
        String[] idObjet = new String[list.size()+1];
        String[] libObjet = new String[list.size()+1];

        idObjet[0] = "";
        libObjet[0] = "Sélectionnez un Objet";

        for(int i=0;i<list.size();i++){
            Object[] obj = (Object[]) list.get(i);
            idObjet[i+1] = obj[0].toString();
            libObjet[i+1] = (String)obj[1];
        }

        vct.add(idObjet);
        vct.add(libObjet);

        return vct;

    }

    public static Vector chargerListProblemeCritere(String idService, String idObjet){

        Vector vct = new Vector();

        NomenclatureDAO nomenDAO = NomenclatureDAO.getInstance();
        // Problems are filtered by both the service and the object chosen earlier; an empty result
        // still yields arrays of length 1 holding only the prompt.
        List list = nomenDAO.findAllProblemeByCritereActive(idService, idObjet);

        String[] idProbleme = new String[list.size()+1];
        String[] libProbleme = new String[list.size()+1];

        idProbleme[0] = "";
        libProbleme[0] = "Sélectionnez un Probleme";

        for(int i=0;i<list.size();i++){
            Object[] obj = (Object[]) list.get(i);
            idProbleme[i+1] = obj[0].toString();
            libProbleme[i+1] = (String)obj[1];
        }

        vct.add(idProbleme);
        vct.add(libProbleme);

        return vct;

    }

    public static Vector chargerListArrondissementByVoie(Integer idVoie){

        Vector vct = new Vector();

        ArrondissementDAO arrondissementDAO = ArrondissementDAO.getInstance();
        // Returns the arrondissement rows unchanged, one Object[] per row, for callers that need
        // every column.
        List list = arrondissementDAO.findArrondissementByVoie(idVoie);
        Iterator iter = list.iterator();

        while(iter.hasNext()){

            Object[] objArrondissement = (Object[]) iter.next();
            vct.add(objArrondissement);

        }

        return vct;

    }

    public static Vector chargerListArrondissementByVoiePourListe(Integer idVoie){

        Vector vct = new Vector();

        ArrondissementDAO arrondissementDAO = ArrondissementDAO.getInstance();
        List list = arrondissementDAO.findArrondissementByVoie(idVoie);

        // No prompt slot here: the arrays match the result size exactly, so an empty result gives
        // two arrays of length 0.
        String[] idArrond = new String[list.size()];
        String[] libArrond = new String[list.size()];

        for(int i=0;i<list.size();i++){
            Object[] obj = (Object[]) list.get(i);
            idArrond[i] = obj[0].toString();
            libArrond[i] = (String)obj[1];
        }

        vct.add(idArrond);
        vct.add(libArrond);

        return vct;

    }

    public static Vector chargerListArrondissementByCommune(Integer idCommune){

        Vector vct = new Vector();

        ArrondissementDAO arrondissementDAO = ArrondissementDAO.getInstance();
        // Uses the view-based query findArrondissementByCommuneFromVue rather than the
        // street-based query used above.
        List list = arrondissementDAO.findArrondissementByCommuneFromVue(idCommune);

        String[] idArrond = new String[list.size()+1];
        String[] libArrond = new String[list.size()+1];

        idArrond[0] = "";
        libArrond[0] = "Sélectionnez un arrondissement";

        for(int i=0;i<list.size();i++){
            Object[] obj = (Object[]) list.get(i);
            idArrond[i+1] = obj[0].toString();
            // Hors commune par défaut, le libellé affiché est l'id de l'arrondissement
            if(idCommune.equals(GlobalConst.PARAM_APPLI.getCommuneDefaut().getIdCommune())){
                libArrond[i+1] = (String)obj[1];
            } else {
                libArrond[i+1] = obj[0].toString();
            }
        }

        vct.add(idArrond);
        vct.add(libArrond);

        return vct;

    }

    public static Vector chargerListTronconsByVoie(Integer idVoie){

        Vector vct = new Vector();

        TronconDAO tronconDAO = TronconDAO.getInstance();
        List list = tronconDAO.findTronconByVoie(idVoie);

        // Three parallel arrays are built here, each with a prompt slot at index 0, so callers
        // read elements 0, 1 and 2 of the Vector.
        String[] idTroncon = new String[list.size()+1];
        String[] libTroncon = new String[list.size()+1];
        String[] idArrondEtIdQuartier = new String[list.size()+1];

        idTroncon[0] = "";
        libTroncon[0] = "Sélectionnez un tronçon";
        idArrondEtIdQuartier[0] = "";

        for(int i=0;i<list.size();i++){
            Object[] obj = (Object[]) list.get(i);
            // The tronçon id is cast directly to String, so the first column of this query must
            // already be text; the other lists use toString instead.
            idTroncon[i+1] = (String)obj[0];
            // The label joins four columns separated by spaces: the first three pass through
            // FonctionUtil.formatValeur with widths 6, 6 and 3, and the fourth is appended as is.
            libTroncon[i+1] = FonctionUtil.formatValeur((String)obj[1], 6) + " " + FonctionUtil.formatValeur((String)obj[2], 6) + " " + FonctionUtil.formatValeur((String)obj[3], 3) + " " +  (String)obj[4];
            // Packs the tronçon id with columns 5 and 6 into one pipe-separated string; for
            // example, id "T1" with column values 3 and 7 gives "T1|3|7", which a caller splits on
            // "|" to get three parts.
            idArrondEtIdQuartier[i+1] = obj[0].toString() + "|" + obj[5].toString() + "|" + obj[6].toString();
        }

        vct.add(idTroncon);
        vct.add(libTroncon);
        vct.add(idArrondEtIdQuartier);

        return vct;

    }

    /**
     * Retourner la liste des extensions des voies
     * @return Vector
     */
    public static Vector chargerListExtensionVoie(){

        Vector vct = new Vector();

        // 27 slots: one empty extension followed by the 26 letters A to Z.
        String[] idExtension = new String[27];
        String[] libExtension = new String[27];

        String lettres[] = {"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};

        //L'extension id = null et lib="" est définie de façon à ce que l'on ait une extension vide
        idExtension[0] = null;
        libExtension[0] = "";

        // The loop starts at 1 because slot 0 is already filled; index i takes lettres[i-1], so
        // index 1 is "A" and index 26 is "Z", with id and label identical.
        for(int i=1;i<27;i++){
            idExtension[i] = lettres[i-1];
            libExtension[i] = lettres[i-1];
        }

        vct.add(idExtension);
        vct.add(libExtension);

        return vct;

    }

    public static Vector chargerListQuartierParArrondissements(String arrondissement){

        Vector vct = new Vector();

        QuartierDAO quartierDAO = QuartierDAO.getInstance();

        // The arrondissement string is handed to QuartierDAO.findAll as its filter; the id and
        // label columns are then laid out after a prompt slot.
        List list = quartierDAO.findAll(arrondissement);

        String[] idQuartier = new String[list.size()+1];
        String[] libQuartier = new String[list.size()+1];

        idQuartier[0] = "";
        libQuartier[0] = "Sélectionnez un quartier";

        for(int i=0;i<list.size();i++){
            Object[] obj = (Object[]) list.get(i);
            idQuartier[i+1] = obj[0].toString();
            libQuartier[i+1] = (String)obj[1];
        }

        vct.add(idQuartier);
        vct.add(libQuartier);

        return vct;

    }

    /**
     * Retourne la liste des quartiers d'une voie
     * @param idVoie id de la voie concernée
     * @return Vector
     */
    public static Vector chargerListQuartierByVoiePourListe(Integer idVoie){

        Vector vct = new Vector();

        QuartierDAO quartierDAO = QuartierDAO.getInstance();
        List list = quartierDAO.findQuartierByVoie(idVoie);

        // No prompt slot: every quartier of the street is listed, and an empty result gives two
        // arrays of length 0.
        String[] idQuartier = new String[list.size()];
        String[] libQuartier = new String[list.size()];

        for(int i=0;i<list.size();i++){
            Object[] obj = (Object[]) list.get(i);
            idQuartier[i] = obj[0].toString();
            libQuartier[i] = (String)obj[1];
        }

        vct.add(idQuartier);
        vct.add(libQuartier);

        return vct;

    }

    /**
     * Retourne la liste des écoles actives avec leur id format : codeAcad|idCommune
     * @return vct(idEcole,libEcole)
     */
    public static Vector chargerListEcoleActives(){

        Vector vct = new Vector();

        EcoleDAO ecoleDAO = EcoleDAO.getInstance();
        List list = ecoleDAO.findEcoleActive();

        String[] idEcole = new String[list.size()+1];
        String[] libEcole = new String[list.size()+1];

        idEcole[0] = "";
        libEcole[0] = "Sélectionnez une école";

        for(int i=0;i<list.size();i++){
            Object[] obj = (Object[]) list.get(i);
            // The id joins column 2 and column 0 with "|", and the label shows column 0 with
            // column 1 in parentheses; for example, row {"X", "Y", 13} gives id "13|X" and label
            // "X (Y) " with a trailing space.
            idEcole[i+1] = obj[2].toString() + "|" + (String)obj[0];
            libEcole[i+1] = (String)obj[0] + " (" + (String)obj[1] + ") ";
        }

        vct.add(idEcole);
        vct.add(libEcole);

        return vct;

    }

    /**
     * Méthode de chargement d'une liste de Civilité
     * @return vctCiv(idCivilite,libellés)
     */
    public static Vector chargerListCivilite(){

        Vector vct = new Vector();

        CiviliteDAO civiliteDAO = CiviliteDAO.getInstance();
        List list = civiliteDAO.findAllByLibelle();
        // No prompt slot: the arrays match the civility count exactly, so the first entry is a
        // real civility.
        String[] idCivilite = new String[list.size()];
        String[] libCivilite = new String[list.size()];

        for(int i=0;i<list.size();i++){
            Object[] obj = (Object[]) list.get(i);
            idCivilite[i] = obj[0].toString();
            libCivilite[i] = (String)obj[1];
        }

        vct.add(idCivilite);
        vct.add(libCivilite);

        return vct;

    }

    public static List chargerCivilite(){

        List liste = null;

        CiviliteDAO civiliteDAO = CiviliteDAO.getInstance();
        // Returns the DAO list as is, with the full objects rather than split id and label arrays.
        liste = civiliteDAO.findAll();

        return liste;
    }

    /**
     * Méthode de chargement de la liste des Appelant Types
    */
    public static Vector chargerListAppelantType(){

        Vector vct = new Vector();

        AppelantTypeDAO dao = AppelantTypeDAO.getInstance();
        List list = dao.findAllByLibelle();
        String[] id = new String[list.size()+1];
        String[] lib = new String[list.size()+1];

        // The leading entry has an empty id and an empty label, so the list starts with a blank
        // option instead of a prompt text.
        id[0] = "";
        lib[0] = "";

        for(int i=0;i<list.size();i++){
            Object[] obj = (Object[]) list.get(i);
            id[i+1] = obj[0].toString();
            lib[i+1] = (String)obj[1];
        }

        vct.add(id);
        vct.add(lib);

        return vct;

    }

    /**
     * Méthode de chargement de la liste des Appelant Types abonnables.
    */
    public static Vector chargerListAppelantTypeAbonnables(){

        Vector vct = new Vector();

        AppelantTypeDAO dao = AppelantTypeDAO.getInstance();
        // Same layout as chargerListAppelantType, but the rows come from findAllAbonnables, so
        // only those caller types appear after the blank slot.
        List list = dao.findAllAbonnables();
        String[] id = new String[list.size()+1];
        String[] lib = new String[list.size()+1];

        id[0] = "";
        lib[0] = "";

        for(int i=0;i<list.size();i++){
            Object[] obj = (Object[]) list.get(i);
            id[i+1] = obj[0].toString();
            lib[i+1] = (String)obj[1];
        }

        vct.add(id);
        vct.add(lib);

        return vct;
    }

    /**
     * Méthode de chargement d'une liste de Moyens de communication
     * @return vctCom(object communicationtype)
     */
    public static Vector chargerListMoyensDeCommunication(){

        Vector vct = new Vector();

        CommunicationTypeDAO communicationTypeDAO = CommunicationTypeDAO.getInstance();
        List list = communicationTypeDAO.findAllObjectById();

        // Copies each CommunicationType object into the Vector in DAO order; the cast makes a row
        // of any other type fail here.
        for(int i=0;i<list.size();i++){
            CommunicationType communicationType = (CommunicationType) list.get(i);
            vct.add(communicationType);
        }

        return vct;

    }

    /**
     *
     * @param idObjet
     * @param idProbleme
     * @param idCommune
     * @param codeAcadEcole
     * @param idVoie
     * @param bpNumVoie
     * @param bpExtVoie
     * @return boolean : Une FicheDemande existe avec toutes les infos que l'on vient de passer
     */
    public static boolean rechercherDoublons1(Integer idObjet, Integer idProbleme, Integer idCommune, String codeAcadEcole, Integer idVoie, String bpNumVoie, String bpExtVoie){

        boolean ficheTrouve = false;
        NomenclatureDAO nomenclatureDAO = NomenclatureDAO.getInstance();
        // The criteria are passed straight to findDoublons1, and only the row count is used: any
        // match at all makes the result true, and the rows themselves are discarded.
        List list = nomenclatureDAO.findDoublons1(idObjet, idProbleme, idCommune, codeAcadEcole, idVoie, bpNumVoie, bpExtVoie);
        if(list.size()>0) ficheTrouve=true;

        return ficheTrouve;
    }

    public static Vector chargerListProvenances(){

        Vector vct = new Vector();

        ProvenanceDAO provenanceDAO = ProvenanceDAO.getInstance();
        List list = provenanceDAO.findAllByLibelle();

        // Provenances use the usual layout: prompt at index 0, then one id and one label per row.
        String[] idProvenance = new String[list.size()+1];
        String[] libProvenance = new String[list.size()+1];

        idProvenance[0] = "";
        libProvenance[0] = "Sélectionnez la provenance";

        for(int i=0;i<list.size();i++){
            Object[] obj = (Object[]) list.get(i);
            idProvenance[i+1] = obj[0].toString();
            libProvenance[i+1] = (String)obj[1];
        }

        vct.add(idProvenance);
        vct.add(libProvenance);

        return vct;

    }

    /**
     * Retourne 2 vecteurs avec id et lib des urgences
     * @return Vector
     */
    public static Vector chargerListUrgence(){
        Vector vct = new Vector();

        UrgenceDAO DAO = UrgenceDAO.getInstance();
        List list = DAO.findAllByLibelle();

        // Urgency ids and labels are taken from columns 0 and 1 of findAllByLibelle; the colour
        // column is used only in chargerListUrgenceSeuleAvecCouleur.
        String[] idUrgence = new String[list.size()+1];
        String[] libUrgence = new String[list.size()+1];

        idUrgence[0] = "";
        libUrgence[0] = "Sélectionnez une urgence";

        for(int i=0;i<list.size();i++){
            Object[] obj = (Object[]) list.get(i);
            idUrgence[i+1] = obj[0].toString();
            libUrgence[i+1] = (String)obj[1];
        }

        vct.add(idUrgence);
        vct.add(libUrgence);

        return vct;


    }

    public static Urgence chargerUrgenceById(Integer idUrgence){
        UrgenceDAO urgenceDAO = UrgenceDAO.getInstance();
        Urgence urgence = null;
        try {
            // On HibernateException the trace is printed and null is returned, so callers must
            // handle a null Urgence.
            urgence = (Urgence) urgenceDAO.load(idUrgence);
        } catch (HibernateException e) {
            e.printStackTrace();
        }
        return urgence;
    }

    public static Utilisateur chargerUtilisateurById(Integer idUtilisateur){
        UtilisateurDAO utilisateurDAO = UtilisateurDAO.getInstance();
        Utilisateur utilisateur = null;
        try {
            // Same load pattern as chargerUrgenceById: a HibernateException leaves the result null
            // instead of propagating.
            utilisateur = (Utilisateur) utilisateurDAO.load(idUtilisateur);
        } catch (HibernateException e) {
            e.printStackTrace();
        }
        return utilisateur;
    }

    public static List chargerListUtilisateurActifByService(Integer idService){
        UtilisateurDAO utilisateurDAO = UtilisateurDAO.getInstance();
        // The DAO list is returned directly, without the id and label split the Vector methods
        // apply.
        return utilisateurDAO.findAllActifByService(idService);
    }


    /**
     * Retourne 2 vecteurs :
     * vctUrgence[0] = Id|Couleur
     * vctUrgence[1] = libelles
     * @return Vector
     */
    public static Vector chargerListUrgenceSeuleAvecCouleur(){

        Vector vct = new Vector();

        UrgenceDAO DAO = UrgenceDAO.getInstance();
        List list = DAO.findAllByLibelle();
        // No prompt slot here, so the arrays match the urgency count exactly.
        String[] idUrgence = new String[list.size()];
        String[] libUrgence = new String[list.size()];

        for(int i=0;i<list.size();i++){
            Object[] obj = (Object[]) list.get(i);
            // The colour from column 2 is appended after "|", defaulting to "EEEEEE" when that
            // column is null; for example, id 2 with no colour gives "2|EEEEEE".
            idUrgence[i] = obj[0].toString() + "|" + (obj[2]!=null ? obj[2].toString() : "EEEEEE");
            libUrgence[i] = (String)obj[1];
        }

        vct.add(idUrgence);
        vct.add(libUrgence);

        return vct;

    }
    
    /**
     * Retourne la listes des sources
     * @return Vector
     */
    public static Vector chargerListSources(){

        Vector vct = new Vector();

        SourceDAO sourceDAO = SourceDAO.getInstance();
        // Uses findAll rather than a label-ordered query, so sources appear in whatever order the
        // DAO returns.
        List list = sourceDAO.findAll();

        String[] idSource = new String[list.size()+1];
        String[] libSource = new String[list.size()+1];

        idSource[0] = "";
        libSource[0] = "Sélectionnez une source";

        for(int i=0;i<list.size();i++){
            Object[] obj = (Object[]) list.get(i);
            idSource[i+1] = obj[0].toString();
            libSource[i+1] = (String)obj[1];
        }

        vct.add(idSource);
        vct.add(libSource);

        return vct;

    }
    
    /**
     * Retourne la liste de motifs
     * @return Vector
     */
    public static Vector chargerListMotifs(){

        Vector vct = new Vector();

        MotifDAO motifDAO = MotifDAO.getInstance();
        List list = motifDAO.findAllByLibelle();

        String[] idMotif = new String[list.size()+1];
        String[] libMotif = new String[list.size()+1];

        idMotif[0] = "";
        libMotif[0] = "Sélectionnez un motif de re-routage";

        for(int i=0;i<list.size();i++){
            Object[] obj = (Object[]) list.get(i);
            idMotif[i+1] = obj[0].toString();
            // When column 2 equals BooleanUtil.TRUE the label gets " (c)" appended; for example,
            // label "Erreur" with the flag set is shown as "Erreur (c)".
            libMotif[i+1] = obj[2].equals(BooleanUtil.TRUE) ? obj[1].toString() + " (c)" : obj[1].toString();
        }

        vct.add(idMotif);
        vct.add(libMotif);

        return vct;

    }
 
    /**
     * Retourne les libelles et id de l'ensemble des services
     * @return Vector
     */
    public static Vector chargerListServices(){
        
        Vector vct = new Vector();
        
        ServiceDAO serviceDAO = ServiceDAO.getInstance();
        // Every service returned by findAll is listed, with no filter on activity or nomenclature.
        List list = serviceDAO.findAll();
        
        String[] idService = new String[list.size()+1];
        String[] libService = new String[list.size()+1];
        
        idService[0] = "";
        libService[0] = "Sélectionnez un service";
        
        for(int i=0;i<list.size();i++){
            Object[] obj = (Object[]) list.get(i);
            idService[i+1] = obj[0].toString();
            libService[i+1] = (String)obj[1];
        }
        
        vct.add(idService);
        vct.add(libService);
        
        return vct;
        
    }
    
    /**
     * Retourne les libelles et id des services qui ne sont pas exempts de transfert pour le service passé
     * On exempte toutes les descendances possibles et son ascendant direct
     * On exempte le service passé et l'ensemble des services exclus
     * @param idServ Id du service que l'on veut ignorer
     * @return
     */
    public static Vector chargerListServicesExempte(Integer idServ){
        
        Vector vct = new Vector();
        
        ServiceDAO serviceDAO = ServiceDAO.getInstance();
        // Which services are left out for idServ is decided entirely in findAllExempte; this
        // method only adds the prompt and splits the id and label columns.
        List list = serviceDAO.findAllExempte(idServ);
        
        String[] idService = new String[list.size()+1];
        String[] libService = new String[list.size()+1];
        
        idService[0] = "";
        libService[0] = "Sélectionnez un service";
        
        for(int i=0;i<list.size();i++){
            Object[] obj = (Object[]) list.get(i);
            idService[i+1] = obj[0].toString();
            libService[i+1] = (String)obj[1];
        }
        
        vct.add(idService);
        vct.add(libService);
        
        return vct;
        
    }
    
    public static Iterator chargerListFicheServExempte(Integer idServ){
    	
    	ServiceDAO serviceDAO = ServiceDAO.getInstance();
    	// Returns an iterator over the full rows of findAllExempteComplet without reshaping them,
    	// so callers can read every column but cannot index into the list.
    	Iterator iterator = serviceDAO.findAllExempteComplet(idServ).iterator();
    	
    	return iterator;    	
		
		
	}
    
    /**
     * Retourne les libelles et id des services "normalement" transférables vers une nomenclature
     * @return Vector
     */
    public static Vector chargerListServicesReroutes(Integer idObjet, Integer idProbleme, Integer idCommune, Integer idService){
        
        Vector vct = new Vector();
        
        NomenServiceDAO nomenServiceDAO = NomenServiceDAO.getInstance();
        // This DAO returns a Vector of Vectors; element 0 of each inner Vector is the service id
        // and element 1 is its label.
        Vector vctListeServices = nomenServiceDAO.findServiceReroutable(idObjet, idProbleme, idCommune, idService);

        String[] idServices = new String[vctListeServices.size()+1];
        String[] libServices = new String[vctListeServices.size()+1];
        
        idServices[0] = "";
        libServices[0] = "Sélectionnez un service";
        
        for(int i=0;i<vctListeServices.size();i++){
            Vector vctService = (Vector) vctListeServices.get(i);
            // Both values go through toString, so the inner Vector can hold numbers or strings.
            idServices[i+1] = vctService.get(0).toString();
            libServices[i+1] = vctService.get(1).toString();
        }
        
        vct.add(idServices);
        vct.add(libServices);
        
        return vct;
        
    }
    
    public static List chargerListRelancesEncoursService(FicheServ ficheServ){
    	
    	FicheServRelanceDAO ficheServRelanceDAO = FicheServRelanceDAO.getInstance();
    	// Passes the FicheServ straight to FicheServRelanceDAO.findRelanceEnCours and returns its
    	// list unchanged.
    	return ficheServRelanceDAO.findRelanceEnCours(ficheServ);
    	
    }
    
    public static void traiterListRelancesEncoursService(List listRelancesEncours, Utilisateur utilisateur){
    	
    	FicheServRelanceDAO ficheServRelanceDAO = FicheServRelanceDAO.getInstance();
    	// The list and the user go straight to traiterRelanceEnCours; this method adds no checks
    	// of its own, so any null handling lies in the DAO.
    	ficheServRelanceDAO.traiterRelanceEnCours(listRelancesEncours, utilisateur);
    	
    }
    
    public static boolean isConnectable(FicheServ ficheServ){
    	UtilisateurDAO utilisateurDAO = UtilisateurDAO.getInstance();
    	// Delegates to UtilisateurDAO.isConnected with the FicheServ; the boolean result is
    	// returned unchanged.
    	return utilisateurDAO.isConnected(ficheServ);
    }

    public static Arrondissement chargerArrondissementById(Integer idArrond){
        ArrondissementDAO arrondissementDAO = ArrondissementDAO.getInstance();
        Arrondissement arrondissement = null;
        try {
            // As with the other loaders, a HibernateException is printed and null is returned.
            arrondissement = (Arrondissement) arrondissementDAO.load(idArrond);
        } catch (HibernateException e) {
            e.printStackTrace();
        }
        return arrondissement;
    }

    /**
     * Retourne les arrondissements correspondant au libellé transmis.
     * @param libelle Libellé à appliquer
     * @return List
     */

    public static List chargerListArrondissementByLibelle(String libelle){
        ArrondissementDAO arrondissementDAO = ArrondissementDAO.getInstance();
        // The label goes straight to findArrondissementByLib, and the DAO list is returned without
        // reshaping.
        return arrondissementDAO.findArrondissementByLib(libelle);
    }

    public static Commune chargerCommuneById(Integer idCommune){
        CommuneDAO communeDAO = CommuneDAO.getInstance();
        Commune commune = null;
        try {
            // The commune is looked up by its Integer id, and null is returned if load throws
            // HibernateException.
            commune = (Commune) communeDAO.load(idCommune);
        } catch (HibernateException e) {
            e.printStackTrace();
        }
        return commune;
    }

    public static Voie chargerVoieById(VoiePK voiePK){
        VoieDAO voieDAO = VoieDAO.getInstance();
        Voie voie = null;
        try {
            // Streets are looked up by the composite key VoiePK rather than a single id, and null
            // is returned on HibernateException.
            voie = (Voie) voieDAO.load(voiePK);
        } catch (HibernateException e) {
            e.printStackTrace();
        }
        return voie;
    }

    public static Ecole chargerEcoleById(EcolePK ecolePK){
        EcoleDAO ecoleDAO = EcoleDAO.getInstance();
        Ecole ecole = null;
        try {
            // Schools also use a composite key, EcolePK; a HibernateException is printed and
            // leaves the result null.
            ecole = (Ecole) ecoleDAO.load(ecolePK);
        } catch (HibernateException e) {
            e.printStackTrace();
        }
        return ecole;
    }

    public static Motif chargerMotifById(Integer idMotif){
        MotifDAO motifDAO = MotifDAO.getInstance();
        Motif motif = null;
        try {
            // Loads one Motif by id; a HibernateException leaves the result null, as in the other
            // loaders.
            motif = (Motif) motifDAO.load(idMotif);
        } catch (HibernateException e) {
            e.printStackTrace();
        }
        return motif;
    }

    public static Vector chargerListSecteurs(){

        Vector vct = new Vector();

        SecteurDAO secteurDAO = SecteurDAO.getInstance();
        List list = secteurDAO.findAll();

        // Sectors use the usual layout: prompt at index 0, then column 0 as id and column 1 as
        // label.
        String[] idSecteur = new String[list.size()+1];
        String[] libSecteur = new String[list.size()+1];

        idSecteur[0] = "";
        libSecteur[0] = "Sélectionnez un secteur";

        for(int i=0;i<list.size();i++){
            Object[] obj = (Object[]) list.get(i);
            idSecteur[i+1] = obj[0].toString();
            libSecteur[i+1] = (String)obj[1];
        }

        vct.add(idSecteur);
        vct.add(libSecteur);

        return vct;

    }

    /**
     * Retourne la liste des services hors secteurs pour un service donnée
     * @return Vector idService / libService
     */
    public static Vector chargerListServiceFils(Integer idService){

        ServiceDAO serviceDAO = ServiceDAO.getInstance();
        // The Vector built by findServicesFils is returned as is; its structure is set by the DAO,
        // not reshaped here.
        Vector vct = serviceDAO.findServicesFils(idService);

        return vct;
        
    }

    public static Vector chargerListIdServiceFils(Integer idService){

        ServiceDAO serviceDAO = ServiceDAO.getInstance();
        // Like chargerListServiceFils, but it delegates to findIdServicesFils and passes that
        // Vector through unchanged.
        Vector vct = serviceDAO.findIdServicesFils(idService);

        return vct;
        
    }
}
