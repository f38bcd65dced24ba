package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.actions.DispatchAction;

import vdm.allomairie.application.BsOutils;
import vdm.allomairie.metier.Utilisateur;

/** controleur pour basculer les inscriptions.
 * 2 actions : afficher la liste, basculer la liste des inscriptions.
 */
public class ActParamOutilBasculeInscription extends DispatchAction {

    /** Charge la liste des inscriptions actives et la liste de toutes les inscriptions */
    public ActionForward charger(ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response)
    throws IOException, ServletException {

        // Vector qui va récupérer la liste  des inscription à basculer
        Vector vctList = BsOutils.rechercheListInscriptionActif();
        // vector qui va chercher la liste des sucesseur des inscriptions
        Vector vctInscription = BsOutils.chargerListAllInscription();

        // vctList holds the active inscriptions to switch. vctInscription holds every inscription
        // that can be picked as successor.
        request.setAttribute("vctList", vctList);
        request.setAttribute("vctInscription", vctInscription);

        return mapping.findForward("afficherListe");
    }

    /** Bascule les inscriptions sélectionnées vers leur successeur */
    public ActionForward basculer(ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response)
    throws IOException, ServletException {

        // ==============================================================
        // récupère les objet a basculer
        Vector vct = new Vector();
        // récupérer la liste des sucesseurs à modifier
        int nbLigne = new Integer(request.getParameter("NBLIGNE")).intValue();
        // Only rows 0 to NBLIGNE that appear as sucesseur_<n> are visited, in ascending order.
        // Rows whose value is "-1" are skipped.
        for(Iterator it = indicesLignes(request, "sucesseur_", nbLigne); it.hasNext();) {
            int i = ((Integer) it.next()).intValue();
            if(request.getParameter("sucesseur_"+i) != null && !request.getParameter("sucesseur_"+i).equals("-1")) {
                // Each entry is {idAgenda, successor id}. idAgenda_<n> must be present and numeric
                // for every kept row.
                Integer tab[] = new Integer[2];
                // ajout de l'idAgenda
                tab[0] = new Integer(request.getParameter("idAgenda_"+i).toString());
                // ajout de l'id du sucesseur
                tab[1] = new Integer(request.getParameter("sucesseur_"+i).toString());
                vct.add(tab);
            }
        }

        // If no successor was chosen, basculeInscription is not called.
        if(vct.size() > 0) {
            // récupérer l'utilisateur courant
            HttpSession session = request.getSession();
            Utilisateur utilCourant = (Utilisateur)session.getAttribute("global_utilisateurCourant");

            // faire basculer un par un les inscriptions
            // récupère le message d'erreur éventuel
            String er = BsOutils.basculeInscription(vct,utilCourant);
            // A non-empty result is a '|'-separated list, and each token gets its own message.
            // Example: "12|45" gives two errors, with 12 and 45.
            if(!er.equals("")) {
                // conteneur qui permettra de mettre nos erreurs
                ActionMessages msgErreurs = new ActionMessages();
                // récupère les numéros des fiches
                StringTokenizer err = new StringTokenizer ( er,"|" );
                while (err.hasMoreTokens()){
                    String numFiche = err.nextToken();
                    msgErreurs.add("parametres.basculeinscription.erreur",
                    new ActionMessage("parametres.basculeinscription.erreur", numFiche)
                    );
                }
                saveErrors( request, msgErreurs );

            }

        }

        // The flow always ends on the reloaded list, so any saved errors show there.
        return mapping.findForward("chargerListe");
    }

    /** indices des lignes (0 à nbLigne) présents dans les paramètres commençant par le préfixe, triés */
    private static Iterator indicesLignes(HttpServletRequest request, String prefixe, int nbLigne) {
        // The TreeSet sorts and removes duplicates. Non-numeric suffixes are ignored, and indices
        // outside 0 to nbLigne are dropped, with nbLigne itself included.
        TreeSet indices = new TreeSet();
        for (Enumeration noms = request.getParameterNames(); noms.hasMoreElements();) {
            String nom = (String) noms.nextElement();
            if (nom.startsWith(prefixe)) {
                try {
                    int i = Integer.parseInt(nom.substring(prefixe.length()));
                    if (i >= 0 && i <= nbLigne)
                        indices.add(new Integer(i));
                } catch (NumberFormatException e) {
                    // paramètre sans numéro de ligne
                }
            }
        }
        return indices.iterator();
    }
}
