/*
 * Handles the entry page for a Probleme parameter that has only an ID and a label. charger either
 * fills the form fields ID and LIB from a stored record or sets ID -1 and an empty label for a new
 * one, then forwards to afficherParamSaisie. enregistrer writes the label onto a loaded or fresh
 * Probleme and saves it through BsParametres.ajouterSaisieParam. Both methods use the session
 * attribute paramparam_param as the kind of parameter handled.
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
import vdm.allomairie.metier.Probleme;

/**
 * Action correspondant à la validation du formulaire de saisie de probleme
 */
public class ActParamParamSaisieProbleme extends DispatchAction {

   /**
    * Voir les informations pour la saisie d'une nature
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
      // The presence of the ID parameter selects loading, but the record read is the one whose ID
      // is already in the form.
      if (request.getParameter("ID") != null) {
         Probleme obj = new Probleme();
         // The result is cast to Probleme, so paramparam_param must name a kind that loads that
         // type, or a ClassCastException is thrown.
         obj = (Probleme) BsParametres.chargerParametre(
               new Integer(frm.get("ID").toString()),
               (String) session.getAttribute("paramparam_param"));
         frm.set("ID", new Integer(obj.getIdProbleme().toString()));
         frm.set("LIB", obj.getLibProbleme());
      }
      else {
         // -1 tells enregistrer that this is a new record.
         frm.set("ID", new Integer(-1));
         frm.set("LIB", "");
      }
      return mapping.findForward("afficherParamSaisie");
   }

   /**
    * Enregistrer les informations pour la saisie d'une nature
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
      Probleme obj = new Probleme();
      // With ID 0 or more the stored record is loaded and only its label is replaced; with -1 a
      // fresh Probleme holding just the label is saved.
      if (((Integer) frm.get("ID")).intValue() >= 0) {
         obj = (Probleme) BsParametres.chargerParametre(
               new Integer(frm.get("ID").toString()),
               (String) session.getAttribute("paramparam_param"));
      }
      obj.setLibProbleme(frm.get("LIB").toString());

      String er =
            BsParametres.ajouterSaisieParam(
                  (String) session.getAttribute("paramparam_param"),
                  obj);

      // A non-empty result is an error code c shown under the key oracle.erreur.c, and the entry
      // page is shown again; an empty result leads to the list.
      if (!er.equals("")) {
         ActionMessages msgErreurs = new ActionMessages();
         msgErreurs.add(
               er,
               new ActionMessage(new StringBuffer(
                     "oracle.erreur.").append(er).toString()));
         saveErrors(request, msgErreurs);
         return mapping.findForward("afficherParamSaisie");
      }

      return mapping.findForward("afficherParamListe");
   }

}
