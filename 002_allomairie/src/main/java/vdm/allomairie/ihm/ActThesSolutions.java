/*
 * Lists the solution documents and websites for one object/problem pair. The pair comes from the
 * OBJET and PROBLEME request parameters, or else from the nomenclature of the fiche stored in
 * session under fiche_fiche. Results go to the view as the request attributes vctDoc and vctSite.
 */
package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import vdm.allomairie.application.BsFiche;
import vdm.allomairie.metier.Fiche;

public class ActThesSolutions extends Action {

  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException {
    HttpSession session = request.getSession();
    Integer idObjet = null;
    Integer idProbleme = null;
    // Both parameters are needed; if only one is given, the pair is taken from the session fiche
    // instead.
    if (request.getParameter("OBJET") != null && request.getParameter("PROBLEME") != null) {
      idObjet = new Integer(request.getParameter("OBJET").toString());
      idProbleme = new Integer(request.getParameter("PROBLEME").toString());
    }
    else {
      // On charge les fiches associees a un problème à travers la nomenclature de la fiche concernee
      Fiche fiche = (Fiche)session.getAttribute("fiche_fiche");
      if (fiche != null) {
        idObjet = fiche.getNomenclature().getId().getObjet().getIdObjet();
        idProbleme = fiche.getNomenclature().getId().getProbleme().getIdProbleme();
      }
    }
    // A null idObjet means neither source gave a pair; the list view is still shown, but without
    // vctDoc or vctSite.
    if (idObjet != null) {
      // On charge la liste des documents
      Vector vctDoc = BsFiche.chargerListSolutionsNomenclature(idObjet, idProbleme);
      Vector vctSite = BsFiche.chargerListSiteWebNomenclature(idObjet, idProbleme);
      request.setAttribute("vctDoc", vctDoc);
      request.setAttribute("vctSite", vctSite);
    }
    return mapping.findForward("afficherListe");
  }

}
