/*
 * Serves a popup that lists services, objects or problems matching text typed in CRITERE. Each
 * method leaves the list empty unless PREMIERAPPEL is exactly "false", so the popup opens without
 * results. Later calls double every single quote in the criterion before searching, put the
 * resulting Vector in the request under "recherche_vctListes" and forward to the same view. Every
 * call, first or not, resets COMMENCEPAR to "on".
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
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

import vdm.allomairie.application.BsCommun;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.GlobalConst;

public class ActFicheCreationPopUpListesDeroulantes extends DispatchAction {

    public ActFicheCreationPopUpListesDeroulantes() {
        super();
    }

    /**
     * NOMEN "true" lists services that have nomenclatures. NOMEN "false" lists all services for a
     * user of the operator service, and otherwise only services under the user's own service as
     * parent. A missing or other NOMEN value leaves the empty Vector.
     */
    public ActionForward chargerServices(ActionMapping mapping,
                                         ActionForm form,
                                         HttpServletRequest request,
                                         HttpServletResponse response)
        throws IOException, ServletException {

        Vector vctService = new Vector();
        DynaActionForm frm = (DynaActionForm)form;
        HttpSession session = request.getSession();
        Utilisateur utilisateurCourant =
            (Utilisateur)session.getAttribute("global_utilisateurCourant");
        String premierAppel = request.getParameter("PREMIERAPPEL");
        String nomen = request.getParameter("NOMEN");
        if (premierAppel != null && premierAppel.equals("false")) {
           // Replacing ' with '' escapes quotes in the typed text, so a criterion such as l'eau is
           // passed as l''eau.
           if (nomen!= null && nomen.equals("true"))
              vctService = BsCommun.chargerListServicesAvecNomenclaturesByLib(
                                          frm.getString("CRITERE").replaceAll("'","''"),
                                          (String)frm.get("COMMENCEPAR"), true);
           if (nomen!= null && nomen.equals("false")) {
              // The operator service is read from `GlobalConst.PARAM_APPLI` here, not from the
              // session parameters the popup actions use elsewhere.
              if (utilisateurCourant.getService().equals(GlobalConst.PARAM_APPLI.getServiceOperateur())) {
                vctService = BsCommun.chargerListServicesByLib(
                                          frm.getString("CRITERE").replaceAll("'","''"),
                                          (String)frm.get("COMMENCEPAR"));
              }
              else
                  vctService = BsCommun.chargerListServicesByLibByIdParent(frm.getString("CRITERE").replaceAll("'","''"),
                                                                     utilisateurCourant.getService().getIdService(),                
                                                                     (String)frm.get("COMMENCEPAR"));
           }
            // This runs whenever PREMIERAPPEL is "false", so an unmatched NOMEN still publishes an
            // empty list rather than none.
            request.setAttribute("recherche_vctListes", vctService);
        }
        // COMMENCEPAR is forced back to "on" after each call, whatever was submitted, so the next
        // display starts with that option set.
        frm.set("COMMENCEPAR", "on");
        return mapping.findForward("afficherFicheCreationPopUpListesDeroulantes");
    }

    /**
     * Lists the objects of the service given by the SERVICE request parameter whose label matches
     * CRITERE, passing true as the last argument.
     */
    public ActionForward chargerObjets(ActionMapping mapping,
                                       ActionForm form,
                                       HttpServletRequest request,
                                       HttpServletResponse response) throws IOException,
                                                                             ServletException {
        Vector vctObjets = new Vector();
        DynaActionForm frm = (DynaActionForm)form;
        String premierAppel = request.getParameter("PREMIERAPPEL");
        String service = request.getParameter("SERVICE");
        if (premierAppel != null && premierAppel.equals("false")) {
            vctObjets = BsCommun.chargerListObjetsServiceByLib(service,
                                                               frm.getString("CRITERE").replaceAll("'","''"),
                                                               (String)frm.get("COMMENCEPAR"), true);
            request.setAttribute("recherche_vctListes", vctObjets);
        }
        frm.set("COMMENCEPAR", "on");
        return mapping.findForward("afficherFicheCreationPopUpListesDeroulantes");
    }

    /**
     * Lists the problems of the object and service given by the OBJET and SERVICE request
     * parameters whose label matches CRITERE, following the same first-call and quote rules as the
     * other lists.
     */
    public ActionForward chargerProblemes(ActionMapping mapping,
                                          ActionForm form,
                                          HttpServletRequest request,
                                          HttpServletResponse response) throws IOException,
                                                                                ServletException {
        Vector vctProblemes = new Vector();
        DynaActionForm frm = (DynaActionForm)form;
        String premierAppel = request.getParameter("PREMIERAPPEL");
        String service = request.getParameter("SERVICE");
        String objet = request.getParameter("OBJET");
        if (premierAppel != null && premierAppel.equals("false")) {
            vctProblemes =
                    BsCommun.chargerListProblemesObjetsServiceByLib(service, objet, frm.getString("CRITERE").replaceAll("'","''"),
                                                                    (String)frm.get("COMMENCEPAR"), true);
            request.setAttribute("recherche_vctListes", vctProblemes);
        }
        frm.set("COMMENCEPAR", "on");
        return mapping.findForward("afficherFicheCreationPopUpListesDeroulantes");
    }

}
