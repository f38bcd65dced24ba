/*
 * Backs the popup that lists possible duplicate fiches while a fiche is being created. `charger`
 * reads a session Vector holding a criteria type name and a `CriteresFiches`, and sets the form's
 * radio choices from that type. It then searches for the matching fiche numbers, stores that list
 * and its counts in session, and loads the first page of full fiches into the request.
 * `chargerNouvelleRecherche` rewrites that same `CriteresFiches` from the form, reruns the search
 * only when NOUVELLERECHERCHE is "ok", and otherwise pages over the number list already stored.
 * The two methods share state only through session attributes prefixed "fiche_creation_".
 */
package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.HashMap;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.sf.hibernate.HibernateException;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

import vdm.allomairie.application.BsCommun;
import vdm.allomairie.application.BsFiche;
import vdm.allomairie.application.BsListeFiches;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.Parametre;
import vdm.allomairie.metier.Service;
import vdm.allomairie.metier.Statut;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.CriteresFiches;
import vdm.allomairie.util.GlobalConst;

public class ActFicheCreationPopUpDoublons extends DispatchAction {
    public ActFicheCreationPopUpDoublons() {
        super();
    }

    /**
     * Initial display of the popup: it derives the form defaults from the criteria type, runs the
     * duplicate search with sort 2 and forwards to the popup view with page 1 loaded.
     */
    public ActionForward charger(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        DynaActionForm frm = (DynaActionForm)form;
        HttpSession session = request.getSession();
        
        // Liste des services ayant une nomenclature active
        Vector vctServiceNomen = BsCommun.chargerListServicesAvecNomenclatureActive();
        // Element 0 of the result holds the service ids and element 1 their labels, as parallel
        // String arrays; the empty SERVICENOMEN means no service is preselected.
        frm.set("IDSERVICENOMEN", (String[])vctServiceNomen.get(0));
        frm.set("LIBSERVICENOMEN", (String[])vctServiceNomen.get(1));
        frm.set("SERVICENOMEN", "");
        
        //récupération des critères de recherche
        Vector vctCriteres = (Vector) session.getAttribute("fiche_creation_critereFicheDoublonEnSession");
        // The session Vector carries the criteria type name at index 0 and the `CriteresFiches` at
        // index 1. If the attribute is absent, `vctCriteres` is null and this line throws a
        // NullPointerException.
        String typeCriteres = (String) vctCriteres.get(0);
        CriteresFiches criteresFichesDoublonEnSession = (CriteresFiches) vctCriteres.get(1);
        
        //suivant le type(critereFiches1 ou critereFiches2) de critère 
        //on initialise les champs de l'écran
        if (typeCriteres.equals("critereFiches1")){
            frm.set("ETAT", "encours");
            frm.set("VOIE", "seule");
            frm.set("NOMENCLATURE", "objetProbleme");
            frm.set("NUMVOIE", "plusoumoinsdix");
        }
        else {
            frm.set("ETAT", "encoursTraite");
            frm.set("VOIE", "limitrophes");
            // The nomenclature choice becomes "theme" when the criteria already carry a theme, and
            // "sans" otherwise.
            frm.set("NOMENCLATURE", (criteresFichesDoublonEnSession.getNomenTheme() != null) ? "theme" : "sans");
            frm.set("NUMVOIE", "inactif");
        }
        
        Utilisateur utilisateurCourant = (Utilisateur)session.getAttribute("global_utilisateurCourant");
        Parametre paramAppli = (Parametre)session.getAttribute("global_paramAppli");
        // `operateur` is true when the current user's service equals the operator service from the
        // application parameters. It is passed to both the count and the page load.
        boolean operateur = utilisateurCourant.getService().equals(paramAppli.getServiceOperateur());
        
        HashMap mapListeFiches = null;
        
        try {
            //charger la liste des numero de fiches doublon a partir des criteres en session
            HashMap mapListeNumFiches = BsFiche.rechercherDoublon(
                    criteresFichesDoublonEnSession,
                    2,
                    false); // récup que les num fiche.        
            // The search is called with sort 2 and false, which per its comment returns only fiche
            // numbers. The numbers Vector sits under the "listeFiches" key.
            Vector vctListeNumFiches = (Vector)mapListeNumFiches.get("listeFiches");

            // Keeping the number list in session lets later page requests reuse it without
            // searching again.
            session.setAttribute("fiche_creation_listeNumFiches", vctListeNumFiches);
            Integer nombreFichesLimites = new Integer(vctListeNumFiches.size());
            session.setAttribute("fiche_creation_nombreFichesLimites", nombreFichesLimites);
            
            //les fiches sont limitées par la base de données
            if (nombreFichesLimites.intValue() == GlobalConst.MAX_NB_FICHES) {               
                // on compte d'abord le nombre total de fiches
                Integer nombreFichesTotal = BsListeFiches.chargerNbFiches(operateur,criteresFichesDoublonEnSession);
                // A list whose size equals `MAX_NB_FICHES` is treated as capped by the database. A
                // separate count then supplies the real total for display.
                session.setAttribute("fiche_creation_nombreFichesTotal", nombreFichesTotal);
            }
            else {
                // A stored total of 0 marks a result that was not capped.
                session.setAttribute("fiche_creation_nombreFichesTotal", new Integer(0));
            }
            
            // calcul du nombre total de pages
            int nombrePagesTotal = 0;
            // This rounds the page count up. Taking 20 per page as an example, 45 numbers gives 45
            // % 20 = 5, so 45 / 20 + 1 = 3 pages; 40 numbers gives exactly 2; an empty list gives
            // 0 pages.
            if (nombreFichesLimites.intValue() % GlobalConst.NB_MAX_FICHES_AFFICHEES_PAR_PAGE == 0) {
                nombrePagesTotal = nombreFichesLimites.intValue() / GlobalConst.NB_MAX_FICHES_AFFICHEES_PAR_PAGE;
            }
            else {
                nombrePagesTotal = (nombreFichesLimites.intValue() / GlobalConst.NB_MAX_FICHES_AFFICHEES_PAR_PAGE) + 1;
            }
            session.setAttribute("fiche_creation_nombrePagesTotal",new Integer(nombrePagesTotal));
            
            // Page 1 is the current page on first display, and the number list is sliced to that
            // page below.
            request.setAttribute("fiche_creation_numPageEncours", new Integer(1));
            //chargement de la 1ere page de fiches doublons
            mapListeFiches = BsListeFiches.chargerListeFiches(
                    vctListeNumFiches,
                    operateur,
                    new Integer("1"), //affichage 1ere page
                    GlobalConst.NB_MAX_FICHES_AFFICHEES_PAR_PAGE);
            // Only the page's fiches go into the request; the full number list stays in session.
            request.setAttribute("fiche_creation_vctListeFichesDoublon", (Vector)mapListeFiches.get("listeFiches"));
        }
        catch (HibernateException e) {
             e.printStackTrace();       
             // A Hibernate failure is logged and rethrown as a ServletException, so the forward
             // below is never reached.
             throw new ServletException(e);
        }

        //récuperer le type de destination du message
        String destinationType = "";
        // `destinationType` becomes "voie" when the criteria carry a street, and stays the empty
        // string otherwise.
        if (criteresFichesDoublonEnSession.getVoie() != null) {
            destinationType = "voie";
        }
        session.setAttribute("fiche_creation_destinationType",destinationType);
        
        //récupérer le nom du thème
        Nomenclature nomenclature = (Nomenclature)session.getAttribute("fiche_creation_nomenclature");
        // This requires "fiche_creation_nomenclature" to be in session; a null there throws here.
        // Only its theme is copied out.
        session.setAttribute("fiche_creation_nomenTheme", nomenclature.getNomenTheme());
        
        //tri par défaut
        request.setAttribute("fiche_creation_critereTri", new Integer(2));
        // The form's TRI is the string "2", matching the sort used for the search above, so the
        // view opens with that sort selected.
        frm.set("TRI", new Integer(2).toString());
        
        return mapping.findForward("afficherFicheCreationPopUpDoublons");          
    }
    
    /**
     * Reruns or pages the duplicate search from the choices submitted in the popup form, then
     * forwards to the same view.
     */
    public ActionForward chargerNouvelleRecherche(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        DynaActionForm frm = (DynaActionForm)form;
        HttpSession session = request.getSession();
        //traitement des résultats de recherche
        
        //récupérer les critères de tri
        Integer critereTri = new Integer(frm.getString("TRI"));
        
        //récupérer les critères de recherche
        Vector vctCriteres = (Vector) session.getAttribute("fiche_creation_critereFicheDoublonEnSession");
        // The `CriteresFiches` taken from session is modified in place by the setters below. The
        // changes therefore persist for the next call in the same session.
        CriteresFiches criteresFichesDoublonEnSession = (CriteresFiches) vctCriteres.get(1);

        //récupérer les choix saisis dans le formulaire
        String etat = frm.getString("ETAT");
        String voie = frm.getString("VOIE");
        String nomenclature = frm.getString("NOMENCLATURE");
        String numvoie = frm.getString("NUMVOIE");
        String service = frm.getString("SERVICENOMEN");
        
        //setter les critères de recherche
        //etat
        if (etat.equals("encours")) {
            // "encours" restricts to the ENCOURS status without recently treated fiches. Any other
            // value adds TRAITE and sets `traiteMoinsUnMois` to true.
            criteresFichesDoublonEnSession.setStatuts(new Statut[]{Statut.ENCOURS});
            criteresFichesDoublonEnSession.setTraiteMoinsUnMois(false);
        }
        else if (!etat.equals("encours")) {
            criteresFichesDoublonEnSession.setStatuts(new Statut[]{Statut.ENCOURS,Statut.TRAITE});
            criteresFichesDoublonEnSession.setTraiteMoinsUnMois(true);
        }
        //voie
        if (voie.equals("seule")) {
            // "seule" keeps the search to the same street; any other value includes neighbouring
            // streets.
            criteresFichesDoublonEnSession.setVoiesLimitrophes(false);
        }
        else if (!voie.equals("seule")) {
            criteresFichesDoublonEnSession.setVoiesLimitrophes(true);
        }
        //nomenclature
        //récuperer la nomenclature en session
        Nomenclature nomenclatureEnSession = (Nomenclature)session.getAttribute("fiche_creation_nomenclature");
        // Each choice rewrites object, problem and theme together, taking values from the session
        // nomenclature. "sans" clears all three, "objet" keeps the object, "objetProbleme" keeps
        // object and problem, and "theme" keeps only the theme. An unrecognised value leaves the
        // previous criteria untouched.
        if (nomenclature.equals("sans")){
            criteresFichesDoublonEnSession.setObjet(null);
            criteresFichesDoublonEnSession.setProbleme(null);
            criteresFichesDoublonEnSession.setNomenTheme(null);
        }
        if (nomenclature.equals("objet")) {
            criteresFichesDoublonEnSession.setObjet(nomenclatureEnSession.getId().getObjet());
            criteresFichesDoublonEnSession.setProbleme(null);
            criteresFichesDoublonEnSession.setNomenTheme(null);
        }
        if (nomenclature.equals("objetProbleme")) {
            criteresFichesDoublonEnSession.setObjet(nomenclatureEnSession.getId().getObjet());
            criteresFichesDoublonEnSession.setProbleme(nomenclatureEnSession.getId().getProbleme());
            criteresFichesDoublonEnSession.setNomenTheme(null);
        }
        if (nomenclature.equals("theme")) {
            criteresFichesDoublonEnSession.setObjet(null);
            criteresFichesDoublonEnSession.setProbleme(null);
            criteresFichesDoublonEnSession.setNomenTheme(nomenclatureEnSession.getNomenTheme());
        }
        //num voie
        //récuperer le num voie en session
        DynaActionForm frmFicheCreation = (DynaActionForm)session.getAttribute("frmFicheCreation");
        // The street number comes from the creation form held in session, not from this popup's
        // form.
        String bpNumVoie = frmFicheCreation.getString("BPNUMVOIE");
        // "inactif" clears the number and the plus-or-minus-ten flag. For "identique" and
        // "plusoumoinsdix", an empty BPNUMVOIE keeps whatever `bpNum` the criteria already had and
        // changes only the flag.
        if (numvoie.equals("inactif")) {
            criteresFichesDoublonEnSession.setBpNum(null);
            criteresFichesDoublonEnSession.setPlusOuMoinsDix(false);
        }
        if (numvoie.equals("identique")) {
            if (!bpNumVoie.equals("")) {
                criteresFichesDoublonEnSession.setBpNum(new Integer(bpNumVoie));                
            }
            criteresFichesDoublonEnSession.setPlusOuMoinsDix(false);
        }
        if (numvoie.equals("plusoumoinsdix")) {
            if (!bpNumVoie.equals("")) {
                criteresFichesDoublonEnSession.setBpNum(new Integer(bpNumVoie));                
            }
            criteresFichesDoublonEnSession.setPlusOuMoinsDix(true);
        }
        
        // A non-empty SERVICENOMEN restricts the search to a single `Service` built from that id.
        // An empty one removes the restriction.
        if (!service.equals("")) {
            criteresFichesDoublonEnSession.setServicesDesignes(new Service[]{new Service(new Integer(service))});
        }
        else if (service.equals("")) {
            criteresFichesDoublonEnSession.setServicesDesignes(null);
        }
        
        Utilisateur utilisateurCourant = (Utilisateur)session.getAttribute("global_utilisateurCourant");
        Parametre paramAppli = (Parametre)session.getAttribute("global_paramAppli");
        boolean operateur = utilisateurCourant.getService().equals(paramAppli.getServiceOperateur());

        // NUMPAGE defaults to "1" when null; a non-numeric value makes `new Integer` throw.
        String numpage = ((frm.getString("NUMPAGE") != null) ? frm.getString("NUMPAGE") : "1");
        request.setAttribute("fiche_creation_numPageEncours", new Integer(numpage));

        Vector vctListeNumFiches = new Vector();
        String nouvelleRecherche = frm.getString("NOUVELLERECHERCHE");
        
        // Only "ok" reruns the search, this time with the submitted sort instead of the fixed 2
        // used in `charger`. Any other value pages over the list stored by the last search.
        if (nouvelleRecherche.equals("ok")) {
        //charger la liste des numero de fiches doublon a partir des criteres en session
        HashMap mapListeNumFiches = BsFiche.rechercherDoublon(
                criteresFichesDoublonEnSession,critereTri,false); // récup que les num fiche
        
        vctListeNumFiches = (Vector)mapListeNumFiches.get("listeFiches");
        session.setAttribute("fiche_creation_listeNumFiches", vctListeNumFiches);
        // The cap detection and page rounding repeat the logic of `charger`, so both entry points
        // leave the same session attributes.
        Integer nombreFichesLimites = new Integer(vctListeNumFiches.size());
        session.setAttribute("fiche_creation_nombreFichesLimites", nombreFichesLimites);
        
        //les fiches sont limitées par la base de données
        if (nombreFichesLimites.intValue() == GlobalConst.MAX_NB_FICHES) {               
            // on compte d'abord le nombre total de fiches
            Integer nombreFichesTotal = BsListeFiches.chargerNbFiches(operateur,criteresFichesDoublonEnSession);
            session.setAttribute("fiche_creation_nombreFichesTotal", nombreFichesTotal);
        }
        else {
            session.setAttribute("fiche_creation_nombreFichesTotal", new Integer(0));
        }
        
        // calcul du nombre total de pages
        int nombrePagesTotal = 0;
        if (nombreFichesLimites.intValue() % GlobalConst.NB_MAX_FICHES_AFFICHEES_PAR_PAGE == 0) {
            nombrePagesTotal = nombreFichesLimites.intValue() / GlobalConst.NB_MAX_FICHES_AFFICHEES_PAR_PAGE;
        }
        else {
            nombrePagesTotal = (nombreFichesLimites.intValue() / GlobalConst.NB_MAX_FICHES_AFFICHEES_PAR_PAGE) + 1;
        }
        session.setAttribute("fiche_creation_nombrePagesTotal",new Integer(nombrePagesTotal));

        }

        HashMap mapListeFiches = null;
        
        try {
            // The list is read back from session so that both branches page over the same list.
            // After a new search, this is the list just stored.
            vctListeNumFiches = (Vector)session.getAttribute("fiche_creation_listeNumFiches");
            mapListeFiches = BsListeFiches.chargerListeFiches(vctListeNumFiches, operateur, new Integer(numpage), GlobalConst.NB_MAX_FICHES_AFFICHEES_PAR_PAGE);
            request.setAttribute("fiche_creation_vctListeFichesDoublon", (Vector)mapListeFiches.get("listeFiches"));
        }
        catch (HibernateException e) {
            e.printStackTrace();       
            throw new ServletException(e);
        }
        // The submitted sort is sent back in the request so the view shows it as selected.
        request.setAttribute("fiche_creation_critereTri", critereTri);
         
        return mapping.findForward("afficherFicheCreationPopUpDoublons");        

    }
}
