/*
 * Runs BsOutils.transfertAppelant from an old caller id to a new one and shows the outcome. When
 * TRANSFERER is "true", the flag and both ids are cleared from the form, the transfer runs for the
 * session's user, and its result feeds vctFiche, msgSupAppelant and the error messages. Otherwise
 * the handler only looks up display names for whichever caller ids are filled in. The transfert
 * attribute tells the page which branch ran.
 */
package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.action.DynaActionForm;

import vdm.allomairie.application.BsOutils;
import vdm.allomairie.metier.Utilisateur;

public class ActParamOutilTransfertAppelant extends Action {
  
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
   throws IOException, ServletException
  {
    DynaActionForm frm = (DynaActionForm)form;

    if (frm.getString("TRANSFERER").equals("true")){

      // The flag is cleared first, so the form no longer asks for a transfer when the page is
      // shown again.
      frm.set("TRANSFERER", "");
      HttpSession session = request.getSession();
      Utilisateur utilCourant = (Utilisateur) session.getAttribute("global_utilisateurCourant");

      // The result Vector holds the Vector for vctFiche at index 0, the error string at index 1
      // and the extra message at index 2.
      Vector vct = BsOutils.transfertAppelant(frm.getString("IDAPPELANTOLD"), frm.getString("IDAPPELANTNEW"), utilCourant);
      request.setAttribute("vctFiche", (Vector) vct.get(0));
      request.setAttribute("transfert", Boolean.TRUE);

      // The ids are cleared only after they have been passed to the service, which leaves empty
      // fields for the next transfer.
      frm.set("IDAPPELANTOLD", "");
      frm.set("IDAPPELANTNEW", "");
      String er = (String) vct.get(1);
      String msgSup = (String) vct.get(2);
      request.setAttribute("msgSupAppelant", msgSup);
      
      // "|" alone means no error; lock errors sit before the bar and other errors after it. Here
      // only messages are raised, with no vctErreur list.
      if (!er.equals("|")){
        ActionMessages msgErreurs = new ActionMessages();

        String[] tabErreur = new String[2];
        StringTokenizer err = new StringTokenizer(er, "|", true);
        int k = 0;
        while (err.hasMoreTokens()) {
          String tok = err.nextToken();
          if (tok.equals("|")) {
            k++;
          } else {
            tabErreur[k] = tok;
          }
        }

        if ((tabErreur[0] != null) && (!tabErreur[0].equals(""))){
          msgErreurs.add("fiche.traitement.erreurLock", new ActionMessage("fiche.traitement.erreurLock", tabErreur[0]));
        }

        if ((tabErreur[1] != null) && (!tabErreur[1].equals(""))){
          msgErreurs.add("fiche.traitement.erreur", new ActionMessage("fiche.traitement.erreur", tabErreur[1]));
        }

        saveErrors(request, msgErreurs);
      }

    }
    else{
      request.setAttribute("transfert", Boolean.FALSE);

      // A name is looked up only for a non-empty id, and the result goes into the display field
      // APPELANTOLD or APPELANTNEW.
      if (!frm.getString("IDAPPELANTOLD").equals("")){
        frm.set("APPELANTOLD", BsOutils.loadNomAppelant(frm.getString("IDAPPELANTOLD")));
      }

      if (!frm.getString("IDAPPELANTNEW").equals("")){
        frm.set("APPELANTNEW", BsOutils.loadNomAppelant(frm.getString("IDAPPELANTNEW")));
      }
    }

    return mapping.findForward("afficherListe");
  }

}
