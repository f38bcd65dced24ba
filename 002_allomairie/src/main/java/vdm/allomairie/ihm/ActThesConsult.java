/*
 * Struts dispatch action behind the thesaurus document consultation page; both methods read the
 * current user from session attribute "global_utilisateurCourant". charger runs a document search
 * only when the RECHERCHER parameter is "true". It always refills the document-type dropdown,
 * clears the session detail list and tells the JSP whether the user may manage the thesaurus.
 * effacer deletes a document only for a user with the thesaurus management profile, turns a
 * failure code into a Struts error and forwards to "chargerListe" in every case.
 */
package vdm.allomairie.ihm;

import java.io.IOException;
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
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

import vdm.allomairie.application.BsThesaurus;
import vdm.allomairie.metier.ProfilType;
import vdm.allomairie.metier.Utilisateur;

/**
 * Classe ActionMap de la page Consultation des documents du thesaurus.
 */
public class ActThesConsult extends DispatchAction {
    /* (sans javadoc)
     * Chargement des donn?es
     */
    
    public ActionForward charger (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        // *************************** Variables ***************************
        DynaActionForm frm; // Formulaire de la JSP
        
        // ****************************** Init *****************************
        frm = (DynaActionForm)form;
        
        // Recherche des documents ("%" remplac? par "*" dans le texte)
        if (request.getParameter("RECHERCHER") != null && request.getParameter("RECHERCHER").toString().equals("true")){
            // The free-text criterion has each "%" turned into "*" before the search, for example
            // "eco%le" becomes "eco*le"; the other criteria are passed exactly as typed.
            Vector vctDoc = BsThesaurus.rechercheListDocuments(frm.getString("TEXTE").replaceAll("%","*"),frm.getString("MOT"),frm.getString("TYPE"),frm.getString("VALIDITE"),frm.getString("TITRE"));
            request.setAttribute("vctDoc", vctDoc);
        }
        
        // R?cup?ration  des types de documents
        Vector vctType = BsThesaurus.chargerListTypeDocument();      
        // Element 0 of the returned Vector holds the type ids and element 1 their labels, as
        // parallel String arrays feeding the combo.
        frm.set("IDTYPE",(String[]) vctType.get(0));
        frm.set("LIBTYPE",(String[]) vctType.get(1));
        
        // Effacement des donn?es
        HttpSession session = request.getSession();
        session.removeAttribute("thes_consult_detail_vctSol");
        
        // Current user
        Utilisateur utilCourant = (Utilisateur)(session.getAttribute("global_utilisateurCourant"));
        
        // Recherche si l'utilisateur a le droit d'administrer le thesaurus
        Boolean gestionThes = Boolean.FALSE;
        // gestionThes stays FALSE unless the user's profile list contains GESTION_THESAURUS; the
        // JSP reads it from request attribute "gestionThes".
        if (utilCourant.getProfils().contains(ProfilType.GESTION_THESAURUS))
            gestionThes = Boolean.TRUE;
        request.setAttribute("gestionThes", gestionThes);
        
        // *************************** forward *************************** 
        return mapping.findForward("afficherListe");
    }
    
    public ActionForward effacer (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        // *************************** Variables ***************************
        String er; // Code erreur d'oracle
        // ****************************** Init *****************************
        // Effacement du document
        er = "";
        Utilisateur utilCourant = (Utilisateur)(request.getSession().getAttribute("global_utilisateurCourant"));
        // A missing user or one without GESTION_THESAURUS goes back to the list and nothing is
        // deleted.
        if (utilCourant == null || !utilCourant.getProfils().contains(ProfilType.GESTION_THESAURUS))
            return mapping.findForward("chargerListe");
        // An empty returned code means success; a missing or non-numeric IDDOCUMENT makes new
        // Integer throw NumberFormatException.
        er += BsThesaurus.effacerDocument(new Integer(request.getParameter("IDDOCUMENT")));
        
        if (!er.equals("")) {
            ActionMessages msgErreurs = new ActionMessages();
            // The message key is the code prefixed with "oracle.erreur.", so code "123" gives key
            // "oracle.erreur.123", and the code also serves as the message property.
            msgErreurs.add(er, new ActionMessage(new StringBuffer("oracle.erreur.").append(er).toString())); 
            saveErrors(request, msgErreurs); 
        } 
        
        // *************************** forward *************************** 
        return mapping.findForward("chargerListe");
    }
}
