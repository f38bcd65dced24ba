/*
 * Handles the entry page for a Priorite parameter made of a label and a colour. charger either
 * fills the form fields ID, LIB and COULEUR from a stored record or blanks them with ID -1 for a
 * new one, then forwards to afficherParamSaisie. enregistrer copies those fields onto a record and
 * saves it through BsParametres.ajouterSaisieParam. Both methods pass the session attribute
 * paramparam_param to choose the kind of parameter loaded and saved.
 */
package vdm.allomairie.ihm;

import java.io.IOException;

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

import vdm.allomairie.application.BsParametres;
import vdm.allomairie.metier.Priorite;

/**
 * Action correspondant à la validation du formulaire de saisie de priorité
 */
public class ActParamParamSaisiePriorite extends DispatchAction {

   /**
    * Voir les informations pour la saisie d'une priorité
    * 
    * @param mapping
    * @param form
    * @param request
    * @param response
    * @throws IOException
    * @throws ServletException
    * @return ActionForward
    */
   public ActionForward charger(
         ActionMapping mapping,
         ActionForm form,
         HttpServletRequest request,
         HttpServletResponse response) throws IOException, ServletException {
      HttpSession session = request.getSession();
      DynaActionForm frm = (DynaActionForm) form;
      // The ID parameter only chooses between loading and blank entry; the record read is the one
      // whose ID is already in the form, so the form's ID must hold it when the parameter is
      // present.
      if (request.getParameter("ID") != null) {
         Priorite obj = new Priorite();
         // The result is cast to Priorite, so paramparam_param must name a kind that loads that
         // type, or a ClassCastException is thrown.
         obj = (Priorite) BsParametres.chargerParametre(
               new Integer(frm.get("ID").toString()),
               (String) session.getAttribute("paramparam_param"));
         frm.set("ID", new Integer(obj.getIdPriorite().toString()));
         frm.set("LIB", obj.getLibPriorite());
         frm.set("COULEUR", obj.getCouleur());
      }
      else {
         // -1 makes enregistrer build a new Priorite instead of loading one.
         frm.set("ID", new Integer(-1));
         frm.set("LIB", "");
         frm.set("COULEUR", "");
      }
      return mapping.findForward("afficherParamSaisie");
   }

   /**
    * Enregistrer les informations pour la saisie d'une priorité
    * 
    * @param mapping
    * @param form
    * @param request
    * @param response
    * @throws IOException
    * @throws ServletException
    * @return ActionForward
    */
   public ActionForward enregistrer(
         ActionMapping mapping,
         ActionForm form,
         HttpServletRequest request,
         HttpServletResponse response) throws IOException, ServletException {
      DynaActionForm frm = (DynaActionForm) form;
      HttpSession session = request.getSession();
      Priorite obj = new Priorite();
      // With ID 0 or more the stored record is loaded and only its label and colour are replaced;
      // with -1 a fresh Priorite is saved.
      if (((Integer) frm.get("ID")).intValue() >= 0) {
         obj = (Priorite) BsParametres.chargerParametre(new Integer(frm
               .get("ID").toString()), (String) session
               .getAttribute("paramparam_param"));
      }
      obj.setLibPriorite(frm.get("LIB").toString());
      obj.setCouleur(frm.get("COULEUR").toString());
      String er = BsParametres.ajouterSaisieParam(
            (String) session.getAttribute("paramparam_param"),
            obj);
      // A non-empty result is an error code c shown under the key oracle.erreur.c, and the entry
      // page is redisplayed with the typed values; success goes to the list.
      if (!er.equals("")) {
         ActionMessages msgErreurs = new ActionMessages();
         msgErreurs.add(er, new ActionMessage(new StringBuffer(
               "oracle.erreur.").append(er).toString()));
         saveErrors(request, msgErreurs);
         return mapping.findForward("afficherParamSaisie");
      }
      return mapping.findForward("afficherParamListe");
   }

}
