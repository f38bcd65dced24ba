/*
 * Backs a search-and-purge screen. charger runs a search over the form's criteria only when asked
 * and always rebuilds the drop-down lists, while actualiseRecherche only rebuilds the lists.
 * epurer sends the ticked rows to BsOutils.epurerFiche for the session's user.
 * chargerMenuDeroulant fills the DynaActionForm's id/label arrays and clears the RECHERCHER flag,
 * so a search runs only on a request that sets it back to "true". Purge errors come back as one
 * string split on "|" and ",", which feeds both Struts messages and the vctErreur request
 * attribute.
 */
package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.StringTokenizer;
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

import vdm.allomairie.application.BsOutils;
import vdm.allomairie.application.BsParametres;
import vdm.allomairie.application.BsRechercheMultiCriteres;
import vdm.allomairie.metier.Utilisateur;

public class ActParamOutilEpurationManuelle extends DispatchAction {
  
  public ActionForward charger(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
   throws IOException, ServletException
  {
    DynaActionForm frm = (DynaActionForm)form;

    // The search runs only when the form flag is exactly "true", and its result vector reaches the
    // page as vctList.
    if ((frm.getString("RECHERCHER") != null) && (frm.getString("RECHERCHER").equals("true"))) {

      Vector vctList = BsOutils.rechercheListFicheServ(frm.getString("OBJET"),
                                               frm.getString("PROBLEME"),
                                               frm.getString("SERVICEDESIGNE"),
                                               frm.getString("DATEDEBUT"),
                                               frm.getString("DATEFIN"));
      request.setAttribute("vctList", vctList);
    }

    // The lists are rebuilt after the search on every call, and this also resets RECHERCHER to
    // "false".
    chargerMenuDeroulant(frm);
    
    return mapping.findForward("afficherListe");
  }

  /**
   * Rebuilds the drop-down lists from the current SERVICE and OBJET values without running the
   * search.
   */
  public ActionForward actualiseRecherche(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
   throws IOException, ServletException
  {
    DynaActionForm frm = (DynaActionForm)form;

    chargerMenuDeroulant (frm);
    
    return mapping.findForward("afficherListe");
  }

  /**
   * Each lookup returns a Vector with ids at index 0 and labels at index 1. The lists cascade:
   * objects are filtered by SERVICE, and problems by both SERVICE and OBJET.
   */
  public void chargerMenuDeroulant(DynaActionForm frm){
    // Chargement du menu déroulant des Service
    Vector vctService = BsParametres.chargerListServicesAvecNomenclatures();
    frm.set("IDSERVICE", (String[]) vctService.get(0));
    frm.set("LIBSERVICE", (String[]) vctService.get(1));
    // The same service list also feeds the designated-service drop-down.
    frm.set("IDSERVICEDESIGNE", (String[]) vctService.get(0));
    frm.set("LIBSERVICEDESIGNE", (String[]) vctService.get(1));

    //Chargement du menu déroulant des objets critere
    Vector vctObjet = BsRechercheMultiCriteres.chargerListObjetCritere(frm.getString("SERVICE"));
    frm.set("IDOBJET", (String[]) vctObjet.get(0));
    frm.set("LIBOBJET", (String[]) vctObjet.get(1));

    //Chargement du menu déroulant des problemes critere
    Vector vctProbleme = BsRechercheMultiCriteres.chargerListProblemeCritere(frm.getString("SERVICE"), frm.getString("OBJET"));
    frm.set("IDPROBLEME", (String[]) vctProbleme.get(0));
    frm.set("LIBPROBLEME", (String[]) vctProbleme.get(1));

    // With the flag cleared, the next charger call skips the search unless the page sets
    // RECHERCHER to "true" again.
    frm.set("RECHERCHER", "false");
  }

  public ActionForward epurer(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
   throws IOException, ServletException
  {

    Vector vct = new Vector();
    // Indexes 0 through NBLIGNE inclusive are checked, and rows whose epurer{i} checkbox is absent
    // or not "on" are skipped. Each ticked row adds the string pair {numFiche, ordreFicheServ}.
    for (int i = 0; i <= (new Integer(request.getParameter("NBLIGNE")).intValue()); i++){
      if ((request.getParameter("epurer" + i) != null) && (request.getParameter("epurer" + i).equals("on"))){
        String[] tab = new String[2];
        tab[0] = request.getParameter("numFiche" + i).toString();
        tab[1] = request.getParameter("ordreFicheServ" + i).toString();
        vct.add(tab);
      }
    }

    if (vct.size() > 0){
      HttpSession session = request.getSession();
      Utilisateur utilCourant = (Utilisateur) session.getAttribute("global_utilisateurCourant");
      String er = BsOutils.epurerFiche(vct, utilCourant);
      // A result of exactly "|" means no error. Otherwise the text before the bar holds lock
      // errors and the text after it holds other errors.
      if (!er.equals("|")){
        ActionMessages msgErreurs = new ActionMessages();

        String[] tabErreur = new String[2];
        // Delimiters come back as tokens, so k counts the bars seen. For "12,15|", tabErreur[0] is
        // "12,15" and tabErreur[1] stays null; for "|30", only tabErreur[1] is set.
        StringTokenizer err = new StringTokenizer(er, "|", true);
        int k = 0;
        while (err.hasMoreTokens()) {
          String token = err.nextToken();
          if (token.equals("|")) {
            k++;
          } else {
            tabErreur[k] = token;
          }
        }

        StringTokenizer erreurFiche = null;
        Vector vctErreur = new Vector();

        if ((tabErreur[0] != null) && (!tabErreur[0].equals(""))){
          // The whole lock part is passed as the single argument of one message.
          msgErreurs.add("fiche.traitement.erreurLock", new ActionMessage("fiche.traitement.erreurLock", tabErreur[0]));

          // The comma-separated entries of both parts go into one flat list, so "12,15|30" gives
          // vctErreur 12, 15, 30.
          erreurFiche = new StringTokenizer(tabErreur[0], ",");
          while (erreurFiche.hasMoreTokens()) {
            vctErreur.add(erreurFiche.nextToken());
          }
        }

        if ((tabErreur[1] != null) && (!tabErreur[1].equals(""))){
          msgErreurs.add("fiche.traitement.erreur", new ActionMessage("fiche.traitement.erreur", tabErreur[1]));

          erreurFiche = new StringTokenizer(tabErreur[1], ",");
          while (erreurFiche.hasMoreTokens()) {
            vctErreur.add(erreurFiche.nextToken());
          }
        }

        request.setAttribute("vctErreur", vctErreur);
        saveErrors(request, msgErreurs);
      }
    }

    return mapping.findForward("chargerListe");
  }
}
