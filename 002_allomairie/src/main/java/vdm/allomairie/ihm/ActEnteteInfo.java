/*
 * Computes the counters shown in the information header for the logged-in user and exposes them as
 * request attributes for the "afficherEnteteInfo" view. If there is no user or no login in the
 * session, all counters stay at zero. The session keeps the highest message number, the newest
 * creation date of an urgent unseen fiche and the highest relance number already announced. Each
 * refresh compares fresh values with these, raises a one-shot "signal" request attribute when
 * something newer appears, and stores the new value so the signal is not repeated.
 */
package vdm.allomairie.ihm;

import java.util.Date;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.GlobalConst;
import vdm.framework.date.BasicDate;

//------------------------------------------------------------------------------------------------------------------------
// @description: Cet objet repr\u00E9sente l'action de l'IHM concernant l'objet EnteteInfo (entete d'informations).
//------------------------------------------------------------------------------------------------------------------------
public class ActEnteteInfo extends Action
{
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    throws java.io.IOException, ServletException
  {
    HttpSession httpSession = request.getSession();
    Utilisateur utilisateurCourant = (Utilisateur) httpSession.getAttribute("global_utilisateurCourant");
    // Defaults of zero ensure every header attribute is set even when no user is logged in or a
    // counter does not apply to the user's service.
    Integer nbMessagesNonLus = new Integer(0);
    Integer nbFichesRappels = new Integer(0);
    Integer nbFichesEncours = new Integer(0);
    Integer nbFichesNonVues = new Integer(0);
    Integer nbFichesNonVuesUrgentes = new Integer(0);
    Integer nbFichesModifiees = new Integer(0);
    Integer nbFichesRelances = new Integer(0);

    if (utilisateurCourant != null && utilisateurCourant.getLogin() != null)
    {
      // The meaning of the result positions depends on the service. Index 0 is the unread message
      // count and index 1 the highest message number. For the operator, index 2 is the rappel
      // count. For other services, indices 2 to 8 hold the in-progress, unseen, urgent unseen,
      // newest urgent date, modified, relance and highest relance values.
      Vector vctResult = vdm.allomairie.application.BsEntete.chargerEnteteInfo(utilisateurCourant);
      nbMessagesNonLus = (Integer) vctResult.get(0);

      // D\u00E9termination d'un signal de notification en fonction du num\u00E9ro du dernier message non lu
      // qui a \u00E9t\u00E9 notifi\u00E9 \u00E0 l'utilisateur
      Integer maxNumMessageEnSession = (httpSession.getAttribute("entete_maxNumMessage") == null ? new Integer(0) : (Integer) httpSession.getAttribute("entete_maxNumMessage"));
      Integer maxNumMessage = (Integer) vctResult.get(1);
      // Example: the session holds 40 and the query returns 42, so a signal is raised and 42 is
      // stored. The next refresh compares 42 with 42 and raises nothing. A lower value raises
      // nothing and leaves the session value unchanged.
      if (maxNumMessageEnSession.compareTo(maxNumMessage) < 0)
      {
        request.setAttribute("entete_signal", "signal");
        httpSession.setAttribute("entete_maxNumMessage", maxNumMessage);
      }

      // Chargement de donn\u00E9es du nombre de fiches selon le service de l'utilisateur
      if (utilisateurCourant.getService().equals(GlobalConst.PARAM_APPLI.getServiceOperateur()))
        nbFichesRappels = (Integer) vctResult.get(2);
      else
      {
        // Non-operator services read the in-progress, unseen and urgent unseen counts from indices
        // 2 to 4.
        nbFichesEncours = (Integer) vctResult.get(2);
        nbFichesNonVues = (Integer) vctResult.get(3);

        nbFichesNonVuesUrgentes = (Integer) vctResult.get(4);

        // With no stored date, a fixed date in 1901 is used, so the first urgent unseen fiche
        // found in a session triggers the urgent signal.
        Date dtCreationMaxNonVuesUrgentesEnSession = (httpSession.getAttribute("entete_dtCreationMaxNonVuesUrgentes") == null ? new BasicDate(1901, 1, 1, 0, 0, 0).getDate() : (java.util.Date) httpSession.getAttribute("entete_dtCreationMaxNonVuesUrgentes"));
        java.util.Date dtCreationMaxNonVuesUrgentes = (Date) vctResult.get(5);
        // A null date means the query found no urgent unseen fiche, so no urgent signal is raised
        // and the stored date is kept.
        if (dtCreationMaxNonVuesUrgentes != null && dtCreationMaxNonVuesUrgentesEnSession.before(dtCreationMaxNonVuesUrgentes))
        {
          request.setAttribute("entete_signalUrgent", "signal");
          httpSession.setAttribute("entete_dtCreationMaxNonVuesUrgentes", dtCreationMaxNonVuesUrgentes);
        }

        nbFichesModifiees = (Integer) vctResult.get(6);
        nbFichesRelances = (Integer) vctResult.get(7);

        // Determination d'un signal de notification en fonction du num\u00E9roMax de relance de l'utilisateur
        Integer numRelMaxRelancesEnSession = (httpSession.getAttribute("entete_numRelMaxRelances") == null ? new Integer(0) : (Integer) httpSession.getAttribute("entete_numRelMaxRelances"));
        Integer numRelMaxRelances = (Integer) vctResult.get(8);
        // Same one-shot scheme as for messages, applied to the highest relance number.
        if (numRelMaxRelancesEnSession.compareTo(numRelMaxRelances) < 0)
        {
          request.setAttribute("entete_signalRelance", "signal");
          httpSession.setAttribute("entete_numRelMaxRelances", numRelMaxRelances);
        }
      }
    }
    // These are set on every call, whether or not a user was found, so the view can read them
    // without null checks.
    request.setAttribute("entete_nbMsgNonLus", nbMessagesNonLus);
    request.setAttribute("entete_nombreFichesRappels", nbFichesRappels);
    request.setAttribute("entete_nombreFichesEnCours", nbFichesEncours);
    request.setAttribute("entete_nombreFichesNonVues", nbFichesNonVues);
    request.setAttribute("entete_nombreFichesNonVuesUrgentes", nbFichesNonVuesUrgentes);
    request.setAttribute("entete_nombreFichesModifiees", nbFichesModifiees);
    request.setAttribute("entete_nombreFichesRelances", nbFichesRelances);

    // Intervalle de rafra\u00EEchissement de l'ent\u00EAte d'informations
    httpSession.setAttribute("global_intervalleRefreshEnteteInfo", new Integer(GlobalConst.INTERVALLE_REFRESH_ENTETE_INFO));
    // The refresh interval is put in the session on every call before the header view is shown.
    return mapping.findForward("afficherEnteteInfo");
  }
}
