package vdm.allomairie.ihm;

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

//------------------------------------------------------------------------------------------------------------------------
// @description: Cet objet repr\u00E9sente l'action de l'IHM concernant l'objet Connexion.
//------------------------------------------------------------------------------------------------------------------------
public class ActConnexion extends DispatchAction
{
  /**
   * Initial display: fills both drop-downs and loads the user list with the same defaults ("TOUS",
   * "ACTIF") that are preselected, so the list matches the selection.
   */
  public ActionForward charger(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    throws java.io.IOException, ServletException
  {
    HttpSession httpSession = request.getSession();
    // The user vectors come from the servlet, not the session, so every session reads the same
    // vectors; they are only passed through to chargerUtilisateurs.
    Vector vctUsers = ((MainActionServlet) getServlet()).getVctUsers();
    Vector vctUsersInfosSessions = ((MainActionServlet) getServlet()).getVctUsersInfosSessions();

    DynaActionForm formulaire = (DynaActionForm) form;

    // REMPLISSAGE DE LA LISTE DEROULANTE DES SERVICES
    Vector vctServices = vdm.allomairie.application.BsConnexion.chargerServices();
    // Index 0 of the returned Vector holds the ids and index 1 the labels, both cast to String[]
    // and expected in the same order.
    formulaire.set("IDSERVICES", (String[]) vctServices.get(0));
    formulaire.set("LIBSERVICES", (String[]) vctServices.get(1));
    formulaire.set("SERVICES", "TOUS");

    // REMPLISSAGE DE LA LISTE DEROULANTE DES ETATS DE CONNEXION
    Vector vctEtats = vdm.allomairie.application.BsConnexion.chargerEtats();
    formulaire.set("IDETATS", (String[]) vctEtats.get(0));
    formulaire.set("LIBETATS", (String[]) vctEtats.get(1));
    formulaire.set("ETATS", "ACTIF");

    // REMPLISSAGE DE LA LISTE DES UTILISATEURS
    httpSession.setAttribute("connexion_vctUtilisateurs", vdm.allomairie.application.BsConnexion.chargerUtilisateurs("TOUS", "ACTIF", vctUsers, vctUsersInfosSessions));

    return mapping.findForward("afficherConnexion");
  }

  /**
   * Refresh: reloads only the user list from the service and state chosen in the form; the
   * drop-down arrays set by charger stay in the form, which the /connexion mapping keeps in the session.
   */
  public ActionForward actualiser(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    throws java.io.IOException, ServletException
  {
    HttpSession httpSession = request.getSession();
    Vector vctUsers = ((MainActionServlet) getServlet()).getVctUsers();
    Vector vctUsersInfosSessions = ((MainActionServlet) getServlet()).getVctUsersInfosSessions();

    DynaActionForm formulaire = (DynaActionForm) form;
    String service = (String) formulaire.get("SERVICES");
    String etat = (String) formulaire.get("ETATS");

    // REMPLISSAGE DE LA LISTE DES UTILISATEURS
    httpSession.setAttribute("connexion_vctUtilisateurs",
      vdm.allomairie.application.BsConnexion.chargerUtilisateurs(service, etat, vctUsers, vctUsersInfosSessions));

    return mapping.findForward("afficherConnexion");
  }


}
