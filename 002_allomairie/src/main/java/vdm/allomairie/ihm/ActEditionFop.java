/*
 * Builds the XML document for a printable report chosen by name, then hands it to the stxx
 * `saveDocument` step and forwards to a mapping named after that report. The name comes from the
 * "nomEdition" request parameter or, failing that, from the form's NOMEDITION field, and only in
 * that form case are the fiche print options read from checkboxes. The current user and the
 * application parameters come from the session and decide whether the caller is the operator
 * service. That choice sets who is printed as the author and how a list of fiches read from the
 * session is unpacked. Each report branch fills `document`, and common print metadata is then
 * appended to its root. Any exception is logged and rethrown as a ServletException.
 */
package vdm.allomairie.ihm;

import com.oroad.stxx.action.Action;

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
import org.jdom.Document;
import org.jdom.Element;

import vdm.allomairie.application.BsEditionFop;
import vdm.allomairie.application.BsListeFiches;
import vdm.allomairie.metier.AgendaBordereau;
import vdm.allomairie.metier.Parametre;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.GlobalConst;
import vdm.framework.date.DateFormater;
import vdm.framework.util.Trace;

public class ActEditionFop extends Action
{
  /**
   * The returned forward is looked up by the report name itself, so the mapping needs one forward
   * per report name used ("Fiche", "Message", "BordereauOP", "BordereauServ" and the two agenda
   * slip labels).
   */
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    Trace.print(this, "Action EDITION FOP", GlobalConst.ENABLE_LOG);
    HttpSession httpSession = request.getSession();
    String strListeCritere = "";
    String reportName = request.getParameter("nomEdition");

    // option pour les fiches
    boolean appelant = false;
    boolean appelantmoyencom = false;
    boolean noteService = false;
    boolean noteOperateur = false;
    boolean doc = false;
    boolean historique = false;
    boolean message = false;
    boolean rappel = false;
    boolean relance = false;
    boolean dossier = false;
    boolean intervenant = false;
    // Every option starts false except reserveIntervenant, which starts true. When the report name
    // arrives as a request parameter, the checkboxes are not read, so the fiche is printed with
    // all options off and reserveIntervenant on.
    boolean reserveIntervenant = true;

    // cas on indique le nom de l'\u00E9dition \u00E0 l'action
    DynaActionForm frm = (DynaActionForm) form;
    if (reportName == null && frm != null)
    {
      // A checked HTML checkbox is sent as "on" and an unchecked one is not sent at all, hence the
      // null test before each comparison.
      reportName = frm.getString("NOMEDITION");
      // r\u00E9cup\u00E9ration des donn\u00E9es du formulaire
      if (request.getParameter("APPELANT") != null && request.getParameter("APPELANT").equals("on"))
        appelant = true;
      if (request.getParameter("APPELANTMOYENCOM") != null && request.getParameter("APPELANTMOYENCOM").equals("on"))
        appelantmoyencom = true;
      if (request.getParameter("DOCUMENT") != null && request.getParameter("DOCUMENT").equals("on"))
        doc = true;
      if (request.getParameter("MESSAGE") != null && request.getParameter("MESSAGE").equals("on"))
        message = true;
      if (request.getParameter("RELANCE") != null && request.getParameter("RELANCE").equals("on"))
        relance = true;
      if (request.getParameter("HISTORIQUE") != null && request.getParameter("HISTORIQUE").equals("on"))
        historique = true;
      if (request.getParameter("RAPPEL") != null && request.getParameter("RAPPEL").equals("on"))
        rappel = true;
      if (request.getParameter("NOTESERVICE") != null && request.getParameter("NOTESERVICE").equals("on"))
        noteService = true;
      if (request.getParameter("NOTEOPERATEUR") != null && request.getParameter("NOTEOPERATEUR").equals("on"))
        noteOperateur = true;
      if (request.getParameter("DOSSIER") != null && request.getParameter("DOSSIER").equals("on"))
        dossier = true;
      if (request.getParameter("INTERVENANT") != null && request.getParameter("INTERVENANT").equals("on"))
        intervenant = true;
      // Written as a negation because the default is true: the flag ends up true only if the
      // RESERVEINTERVENANT box was ticked.
      if (!(request.getParameter("RESERVEINTERVENANT") != null && request.getParameter("RESERVEINTERVENANT").equals("on")))
        reserveIntervenant = false;
    }

    Utilisateur utilisateurCourant = (Utilisateur) httpSession.getAttribute("global_utilisateurCourant");
    Parametre paramAppli = (Parametre) httpSession.getAttribute("global_paramAppli");
    Vector vctEltSelectionnes = (Vector) httpSession.getAttribute("agenda_vctAgendaElementsSelectionnes");
    // A user counts as operator when their service equals the configured operator service. This
    // flag is passed to every Bs call below and also selects the element type of the session fiche
    // list.
    boolean operateur = utilisateurCourant.getService().equals(paramAppli.getServiceOperateur());
    Document document = null;

    try
    {
      // creation de la date et l'heure d'impression du document et de l'auteur de l'impression (utilisateur ou service)
      String dateImpression = DateFormater.getDateTime(new java.sql.Timestamp(new java.util.Date().getTime()), "dd/MM/yyyy");
      String heureImpression = DateFormater.getDateTime(new java.sql.Timestamp(new java.util.Date().getTime()), "HH:mm");
      String byImpression = "";

      // The operator prints under their own name, while any other service prints under the service
      // label.
      if (operateur)
        byImpression = utilisateurCourant.getLibUtilisateur();
      else
        byImpression = utilisateurCourant.getService().getLibService();

      if (reportName.equals(AgendaBordereau.COMPLET.getLibAgendaBordereau())
          || reportName.equals(AgendaBordereau.DPU.getLibAgendaBordereau())
          || reportName.equals("Fiche"))
      {
        String numFiche = request.getParameter("numFiche");
        String idAgenda = request.getParameter("agenda");
        String idCreneau = request.getParameter("creneau");
        String daterdv = request.getParameter("daterdv");

        // sans agenda ni num\u00E9ro de fiche en param\u00E8tre, le num\u00E9ro de fiche vient du formulaire
        if (idAgenda == null && numFiche == null && frm != null)
          numFiche = frm.getString("NUMFICHE");

        // The two agenda slip labels go to getAgenda, which uses the agenda, slot and date
        // parameters plus the agenda elements selected in the session.
        if (reportName.equals(AgendaBordereau.COMPLET.getLibAgendaBordereau()) || reportName.equals(AgendaBordereau.DPU.getLibAgendaBordereau()))
          document = BsEditionFop.getAgenda(reportName, idAgenda, idCreneau, daterdv, vctEltSelectionnes);
        
        // on appelle la m\u00E9thode pour g\u00E9n\u00E9rer le fop d'une fiche issue de l'agenda
        if (reportName.equals("Fiche") && numFiche == null)
          document = BsEditionFop.getFicheAgenda(idAgenda, idCreneau, daterdv, vctEltSelectionnes, operateur, utilisateurCourant);
        
        // With a fiche number available, the output is either the whole current page of the
        // listing (IMPRESSION ticked) or just that single number.
        if (reportName.equals("Fiche") && numFiche != null)
        {
          // cas d'une liste de fiche
          Vector vctNumFiches = new Vector();
          if (request.getParameter("IMPRESSION") != null && request.getParameter("IMPRESSION").equals("on"))
          {
            Vector vctListeNumFiches = (Vector) httpSession.getAttribute("global_vctListeNumFiches");
            Vector vctListeFichesUnCheckable = (Vector) httpSession.getAttribute("global_vctListeFichesUnCheckable");
            // The first element of vctNumFichesCheckBox is a mode string and the rest are keys. In
            // "non cochées" mode a fiche is kept when its key is present, and in "cochées" mode
            // when its key is absent. If the vector is null, no fiche from the page is kept.
            Vector vctNumFichesCheckBox = (Vector) httpSession.getAttribute("global_vctNumFichesCheckBox");
            // The page defaults to "1"; a non-numeric value makes new Integer throw, which the
            // outer catch logs and rethrows as a ServletException, so nothing is saved.
            String numPageEncours = ((request.getParameter("numPageEncours") != null) ? request.getParameter("numPageEncours") : "1");

            // on appelle la m\u00E9thode pour sp\u00E9cifier le triage des fiches pour la page en cours            
            vctListeNumFiches = BsListeFiches.filtrePourPageEnCours(vctListeNumFiches, operateur, new Integer(numPageEncours), GlobalConst.NB_MAX_FICHES_AFFICHEES_PAR_PAGE);

            for (int i = 0; i < vctListeNumFiches.size(); i++)
            {
              String numF = "";
              if (operateur)
              {
                // For the operator, each list entry is an Integer fiche number, and the key is
                // just the formatted number.
                Integer numFic = (Integer) vctListeNumFiches.get(i);
                numF = FonctionUtil.formatNumFiche(numFic.toString());
                if (((vctNumFichesCheckBox != null
                    && ((String) vctNumFichesCheckBox.get(0)).equals("non coch\u00e9es")
                    && vctNumFichesCheckBox.contains(numF))
                    || (vctNumFichesCheckBox != null
                    && ((String) vctNumFichesCheckBox.get(0)).equals("coch\u00e9es")
                    && !vctNumFichesCheckBox.contains(numF)))
                    && !vctNumFiches.contains(numF))
                  vctNumFiches.add(numF);
              } else
              {
                // For other services, each entry is an Object[] with the fiche number at index 0
                // and a second value at index 1. The key is "formatted number-second value", and
                // keys listed as uncheckable are skipped. Duplicates are removed on the number
                // alone, so two entries sharing a number print that fiche once.
                Object tab[] = (Object[]) vctListeNumFiches.get(i);
                numF = FonctionUtil.formatNumFiche(tab[0].toString());
                if (((vctNumFichesCheckBox != null
                    && ((String) vctNumFichesCheckBox.get(0)).equals("non coch\u00e9es")
                    && vctNumFichesCheckBox.contains(numF + "-" + tab[1].toString())
                    && !vctListeFichesUnCheckable.contains(numF + "-" + tab[1].toString()))
                    || (vctNumFichesCheckBox != null
                    && ((String) vctNumFichesCheckBox.get(0)).equals("coch\u00e9es")
                    && !vctNumFichesCheckBox.contains(numF + "-" + tab[1].toString())
                    && !vctListeFichesUnCheckable.contains(numF + "-" + tab[1].toString())))
                    && !vctNumFiches.contains(numF))
                {
                  vctNumFiches.add(numF);
                }
              }
            }
          } else
            vctNumFiches.add(numFiche);
          // on appelle la methode pour generer le fop d'un ensemble de fiche affichee a l'ecran
          document = BsEditionFop.getFiche(vctNumFiches, operateur, utilisateurCourant, appelant, appelantmoyencom, noteService, noteOperateur, doc, historique, message, rappel, relance, dossier, intervenant, true);
        }
      }
      // cas d'un message
      if (reportName.equals("Message"))
      {
        String numMsg = request.getParameter("NUMMESSAGE");
        document = BsEditionFop.getMessage(numMsg);
      }

      // Bordereau lists reuse the criteria values, the select query and the criteria label that
      // the listing screen left in the session. The label is kept so it can be added as the
      // "critere" element below.
      if (reportName.equals("BordereauOP") || reportName.equals("BordereauServ"))
      {
        Vector vctValeurCritere = (Vector) httpSession.getAttribute("liste_valeursCriteres");
        String strSelectQuery = (String) httpSession.getAttribute("selectQuery");
        strListeCritere = (String) httpSession.getAttribute("liste_listeCriteres");
        document = BsEditionFop.getListeFiche(vctValeurCritere, strSelectQuery, operateur);
      }
      
      // ajout de la date et l'heure de l'impression ainsi que de l'auteur de l'impression
      Element root = document.getRootElement();
      // These elements are appended after the report-specific content, so every report type gets
      // the same date, time, author and image paths.
      root.addContent(new Element("dateImpression").setText(dateImpression));
      root.addContent(new Element("heureImpression").setText(heureImpression));
      root.addContent(new Element("byImpression").setText(byImpression));
      // Image paths are built by appending backslash-separated segments to PATH_APPLI.
      root.addContent(new Element("logo").setText(GlobalConst.PATH_APPLI.concat("\\images\\LogoAM.gif")));
      root.addContent(new Element("fleche").setText(GlobalConst.PATH_APPLI.concat("\\images\\fleche.gif")));
      if (reportName.equals("BordereauOP") || reportName.equals("BordereauServ"))
        root.addContent(new Element("critere").setText(strListeCritere));

      // reserveIntervenant is written only for fiche prints, as the text "true" or "false".
      if (reportName.equals("Fiche"))
        root.addContent(new Element("reserveIntervenant").setText(new Boolean(reserveIntervenant).toString()));
      
      // sauvegarde du document
      saveDocument(request, document);

      // La page est gard\u00E9e en cache par le navigateur pour une dur\u00E9e limit\u00E9e
      response.setDateHeader("Expires", System.currentTimeMillis() + GlobalConst.DELAI_EN_CACHE_EDITIONFOP * 1000);

      // The response is declared as PDF here, before the forward hands over to the stxx rendering.
      response.setContentType("application/pdf");

    } catch (Exception e)
    {
      // Wrapping the exception keeps it as the cause, so the underlying error stays visible in the
      // servlet container's handling.
      Trace.printErr("Erreur d\u00E9tect\u00E9e lors de l'appel de FOP", e.getMessage());
      throw new ServletException("Erreur d\u00E9tect\u00E9e lors de l'appel de FOP", e);
    }
    return mapping.findForward(reportName);
  }
}
