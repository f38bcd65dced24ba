/*
 * Lists the messages sent by the session's current user between two dates, optionally for one
 * recipient. When both date fields are empty, both are set to today; the recipient dropdown is
 * then loaded into the form and an optional sort parameter is read. The query result and the sort
 * criterion go to the view as request attributes.
 */
package vdm.allomairie.ihm;

import java.io.IOException;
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
import org.apache.struts.action.DynaActionForm;

import vdm.allomairie.application.BsMessagerie;
import vdm.allomairie.metier.Utilisateur;
import vdm.framework.date.DateFormater;

/** Permet d'afficher les messages émis par l'utilisateur courant
 */
public class ActMsgEmis extends Action {

    public ActionForward execute(ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response)
throws IOException, ServletException {

    HttpSession session = request.getSession();
    Utilisateur utilisateurCourant = (Utilisateur)session.getAttribute("global_utilisateurCourant");


    DynaActionForm frm = (DynaActionForm)form;

    // date de début et de fin de recherche par défaut à la date du jour
    if (frm.getString("DATEDEB").equals("") && frm.getString("DATEFIN").equals("")){
      // Only runs when both bounds are empty, so a single filled bound is kept as typed and the
      // other stays empty.
      String date = DateFormater.getDateTime(new Date(),"dd/MM/yyyy");
      frm.set("DATEDEB",date);
      frm.set("DATEFIN",date);
    }
    //Récupére la liste déroulante des destinataires
    Vector vctDest = BsMessagerie.chargerListDestinataire();

    // The loaded vector holds two parallel arrays: index 0 the recipient ids and index 1 their
    // labels.
    frm.set("IDDEST", (String[])vctDest.get(0));
    frm.set("LIBDEST", (String[])vctDest.get(1));
    // récupére le critére de tri
    String tri = request.getParameter("critereTri");
    // Defaults to 0 when the critereTri parameter is absent; a non-numeric value makes new Integer
    // throw NumberFormatException.
    int critereTri = 0;
    if (tri != null)
      critereTri = new Integer(tri).intValue();
    // An empty DEST is passed as null, which means no recipient filter.
    Vector vctMsg = BsMessagerie.chargerMessageEmis(utilisateurCourant,
                                           frm.getString("DATEDEB"),
                                           frm.getString("DATEFIN"),
                                           (frm.getString("DEST") != null && !frm.getString("DEST").equals("")) ? frm.getString("DEST") : null,
                                           critereTri
                                           );
    request.setAttribute("vctMsg", vctMsg);
    // Sent back so the page can show which sort order is active.
    request.setAttribute("critereTri",new Integer(critereTri));
    return mapping.findForward("afficherMessageEmis");
  }

}
