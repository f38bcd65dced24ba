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
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

import vdm.allomairie.application.BsAgenda;
import vdm.allomairie.metier.AgendaType;
import vdm.allomairie.metier.Utilisateur;

/**
 * Classe ActionMap de la page Consultation des R?servations de l'utilisateur connect?.
 */
public class ActReservations extends DispatchAction {
    /* (sans javadoc)
     * Chargement des r?servations de cet utilisateur
     */
    
    public ActionForward chargerListes (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        // Recherche de l'utilisateur courant
        HttpSession session = request.getSession();
        Utilisateur utilisateurCourant = (Utilisateur)session.getAttribute("global_utilisateurCourant");
        
        // charger les r?servations de cet utilisateur li? au type AGENDA
        Vector vctResaRdv = BsAgenda.chargerListReservationByAgendaType(AgendaType.AGENDA.getIdAgendaType(),utilisateurCourant.getIdUtilisateur());
        request.setAttribute("reservations_vctResaRdv", vctResaRdv);
        // charger les r?servations de cet utilisateur li? au type INSCR
        Vector vctResaInscription = BsAgenda.chargerListReservationByAgendaType(AgendaType.INSCR.getIdAgendaType(),utilisateurCourant.getIdUtilisateur());
        request.setAttribute("reservations_vctResaInscription", vctResaInscription);
            
        // *************************** forward *************************** 
        return mapping.findForward("afficherReservations");
    }
    
    /* (sans javadoc)
     * Suppression de la r?servation
     */
    
    public ActionForward supprimer(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        // *************************** Variables ***************************
        DynaActionForm frm; // Formulaire de la JSP
        
        // ****************************** Init *****************************
        String erreur = "";
        
        frm = (DynaActionForm)form;
        
        // R?cup?ration de l'id de la r?servation
        String idResa = "";
        idResa = frm.getString("IDRESERVATIONSELECTIONNE");
        
        // Suppression, si la reservation est bien celle de l'utilisateur courant
        Utilisateur utilisateurCourant = (Utilisateur)request.getSession().getAttribute("global_utilisateurCourant");
        erreur = BsAgenda.effacerReservation(new Integer(idResa), utilisateurCourant);

        if (!erreur.equals("")){
            request.setAttribute("fiche_messageErreur","Erreur avec la base de donn\u00e9es. Contactez votre Administrateur !<br>");
        }

        
        // *************************** forward *************************** 
        
        // R?cup?ration des r?servations
        chargerListes(mapping, frm, request, response);
        
        return mapping.findForward("afficherReservations");
    }
    
}
