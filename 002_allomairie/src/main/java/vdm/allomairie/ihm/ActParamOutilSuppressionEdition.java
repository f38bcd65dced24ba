/*
 * Searches printed-record entries and deletes the ones the user ticks. charger runs
 * BsOutils.rechercheListFicheEdition only when RECHERCHER is "true" and then clears that flag, so
 * a redisplay does not repeat the search. supprimer builds numeric pairs from the ticked rows and
 * calls BsOutils.supprimeFicheEdition for the session's user. It then decodes the returned
 * "|"-separated error string into messages and the vctErreur list.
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
import vdm.allomairie.metier.Utilisateur;

/** 
 * <p>Description : Classe de fonction administrative métier 
 * pour des interventions manuelles</p> 
 */
public class ActParamOutilSuppressionEdition extends DispatchAction {
  
  public ActionForward charger(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
   throws IOException, ServletException
  {
    DynaActionForm frm = (DynaActionForm)form;

    if ((frm.getString("RECHERCHER") != null) && (frm.getString("RECHERCHER").equals("true"))) {
      // NUMFICHE, IDBORDEREAU, DATEEDITION and the two hour bounds are passed as raw form strings,
      // and the result reaches the page as vctList.
      Vector vctList = BsOutils.rechercheListFicheEdition(frm.getString("NUMFICHE"),
                                                          frm.getString("IDBORDEREAU"),
                                                          frm.getString("DATEEDITION"),
                                                          frm.getString("HEUREDEBEDITION"),
                                                          frm.getString("HEUREFINEDITION"));
      request.setAttribute("vctList", vctList);
    }
    // The flag is reset on every call, whether or not a search ran.
    frm.set("RECHERCHER", "false");

    return mapping.findForward("afficherListe");
  }



  public ActionForward supprimer(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
   throws IOException, ServletException
  {

    Vector vct = new Vector();
    // Rows 0 through NBLIGNE inclusive are scanned. Each ticked del{i} row gives an Integer pair
    // {numFiche, idEdition}, and a non-numeric value in either throws NumberFormatException before
    // the service is reached.
    for (int i = 0; i <= (new Integer(request.getParameter("NBLIGNE")).intValue()); i++){
      if ((request.getParameter("del" + i) != null) && (request.getParameter("del" + i).equals("on"))){
        Integer[] tab = new Integer[2];
        tab[0] = new Integer(request.getParameter("numFiche" + i).toString());
        tab[1] = new Integer(request.getParameter("idEdition" + i).toString());
        vct.add(tab);
      }
    }

    if (vct.size() > 0){
      HttpSession session = request.getSession();
      Utilisateur utilCourant = (Utilisateur) session.getAttribute("global_utilisateurCourant");
      String er = BsOutils.supprimeFicheEdition(vct, utilCourant);
      // Exactly "|" means success. Otherwise the part before the bar lists lock errors and the
      // part after it lists other errors.
      if (!er.equals("|")){
        ActionMessages msgErreurs = new ActionMessages();

        String[] tabErreur = new String[2];
        // k counts the bars seen so far, so text before the first bar lands in tabErreur[0] and
        // text after it in tabErreur[1]. An empty side leaves its slot null: for "|7", only slot 1
        // is set.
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

        // Each non-empty side raises one message carrying its whole text as the argument, and its
        // comma-separated entries are appended to vctErreur. So "3,4|9" produces two messages and
        // the list 3, 4, 9.
        if ((tabErreur[0] != null) && (!tabErreur[0].equals(""))){
          msgErreurs.add("fiche.traitement.erreurLock", new ActionMessage("fiche.traitement.erreurLock", tabErreur[0]));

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

        // vctErreur is set only when the service reported an error.
        request.setAttribute("vctErreur", vctErreur);
        saveErrors(request, msgErreurs);
      }
    }
    return mapping.findForward("chargerListe");
  }

}
