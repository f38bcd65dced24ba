/*
 * Handles the entry page for one Objet parameter and its list of conditions, each public method
 * being a Struts dispatch target. charger fills the DynaActionForm and request from an object ID
 * and forwards to afficherParamSaisie, and enregistrer saves the label through BsParametres.
 * ajouterCondition, effacerCondition and modifierCondition change conditions, then put the object
 * ID in the request attribute ID and forward to apresUpdate; charger falls back to that attribute
 * when no ID parameter is sent. Each write to BsParametres returns a string that is treated as
 * success when empty and otherwise as an error code c, shown under the message key
 * oracle.erreur.c.
 */
package vdm.allomairie.ihm;

import java.io.IOException;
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

import vdm.allomairie.application.BsParametres;
import vdm.allomairie.metier.Objet;

/**
 * La classe ActParamParamSaisieObjet.
 * 
 */
public class ActParamParamSaisieObjet extends DispatchAction {

   /**
    * Voir les informations pour la saisie d'un objet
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
      Integer idObjet = null;
      // The ID parameter wins over the ID request attribute; new Integer throws
      // NumberFormatException when the text is not a whole number, such as an empty parameter.
      if (request.getParameter("ID") != null) {
         idObjet = new Integer(request.getParameter("ID"));
      }
      else if (request.getAttribute("ID") != null) {
         idObjet = new Integer(request.getAttribute("ID").toString());
      }
      // Rewritten, even as null, so the page always finds an Integer here, while effacerCondition
      // and modifierCondition store the ID as a String.
      request.setAttribute("ID", idObjet);
      if (idObjet != null) {
         Objet obj = new Objet();
         // The session attribute paramparam_param is passed as the parameter kind, and the result
         // is cast to Objet, so a kind that loads another type makes this throw
         // ClassCastException.
         obj = (Objet) BsParametres.chargerParametre(
               idObjet,
               (String) session.getAttribute("paramparam_param"));
         // IDOBJET is taken from the loaded object rather than from idObjet and is rebuilt as an
         // Integer from its text.
         frm.set("IDOBJET", new Integer(obj.getIdObjet().toString()));
         frm.set("LIBOBJET", obj.getLibObjet());
         // The object's conditions reach the page through the request attribute
         // paramparam_vctCond.
         Vector vctCond = BsParametres.chargerConditionObjet(idObjet);
         request.setAttribute("paramparam_vctCond", vctCond);
         // ajoutReussi TRUE, set by ajouterCondition after a successful add, blanks TXTCONDITION
         // and ORDRECONDITION so the next condition starts empty; after a failed add the attribute
         // is absent and the typed values stay. Resetting it to FALSE keeps the clearing to once
         // per request.
         Boolean ajout = (Boolean) request.getAttribute("ajoutReussi");
         if (ajout != null) {
            if (ajout.booleanValue()) {
               frm.set("TXTCONDITION", "");
               frm.set("ORDRECONDITION", null);
               request.setAttribute("ajoutReussi", Boolean.FALSE);
            }
         }
      }
      else {
         // -1 marks a new object: enregistrer only loads a stored record when IDOBJET is 0 or
         // more.
         frm.set("IDOBJET", new Integer(-1));
         frm.set("LIBOBJET", "");
      }
      return mapping.findForward("afficherParamSaisie");
   }

   /**
    * Enregistrer les informations pour la saisie d'un objet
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
      Objet obj = new Objet();
      // With IDOBJET 0 or more the stored record is loaded and only its label is replaced; with -1
      // a fresh Objet holding just the label is saved.
      if (((Integer) frm.get("IDOBJET")).intValue() >= 0) {
         obj = (Objet) BsParametres.chargerParametre(
               new Integer(frm.get("IDOBJET").toString()),
               (String) session.getAttribute("paramparam_param"));
      }
      obj.setLibObjet(frm.get("LIBOBJET").toString());
      String er =
            BsParametres.ajouterSaisieParam(
                  (String) session.getAttribute("paramparam_param"),
                  obj);

      // A non-empty result is an error: the entry page is shown again with the typed values
      // instead of the list.
      if (!er.equals("")) {
         ActionMessages msgErreurs = new ActionMessages();
         // The code is both the message property and the key suffix, so code c gives the resource
         // key oracle.erreur.c.
         msgErreurs.add(
               er,
               new ActionMessage(new StringBuffer(
                     "oracle.erreur.").append(er).toString()));
         saveErrors(request, msgErreurs);
         return mapping.findForward("afficherParamSaisie");
      }

      return mapping.findForward("afficherParamListe");
   }
   
   /**
    * Ajout d'une condition
    * 
    * @param mapping
    * @param form
    * @param request
    * @param response
    * @throws IOException
    * @throws ServletException
    * @return ActionForward
    */
   public ActionForward ajouterCondition(
         ActionMapping mapping,
         ActionForm form,
         HttpServletRequest request,
         HttpServletResponse response) throws IOException, ServletException {
      DynaActionForm frm = (DynaActionForm) form;
      // The object ID here comes from the IDOBJET request parameter, while the ID attribute below
      // takes the form's IDOBJET; ORDRECONDITION must parse as an integer, so an empty order
      // throws NumberFormatException.
      String er = BsParametres.ajouterConditionObjet(
            frm.get("TXTCONDITION").toString(),
            new Integer(frm.get("ORDRECONDITION").toString()), 
            new Integer(request.getParameter("IDOBJET")));
      if (!er.equals("")) {
         ActionMessages msgErreurs = new ActionMessages();
         msgErreurs.add(
               er,
               new ActionMessage(new StringBuffer(
                     "oracle.erreur.").append(er).toString()));
         saveErrors(request, msgErreurs);
      }
      else {
         // charger reads this flag to blank the condition entry fields after this add.
         request.setAttribute("ajoutReussi", Boolean.TRUE);
      }
      // charger uses this attribute to reload the same object, since no ID parameter comes with
      // this request.
      request.setAttribute("ID", frm.get("IDOBJET"));
      return mapping.findForward("apresUpdate");
   }
   
   /**
    * Effacer une ou plusieurs conditions
    * 
    * @param mapping
    * @param form
    * @param request
    * @param response
    * @throws IOException
    * @throws ServletException
    * @return ActionForward
    */
   public ActionForward effacerCondition(
         ActionMapping mapping,
         ActionForm form,
         HttpServletRequest request,
         HttpServletResponse response) throws IOException, ServletException {
      
      Vector vct = new Vector();
//    parcourir les objets
      for (int i = 0; i <= new Integer(
            request.getParameter("NBLIGNE")).intValue(); i++) {
         if (request.getParameter("del" + i) != null) {
            if (request.getParameter("del" + i).equals("on")) {
               Integer[] condition = new Integer[2];
               condition[0] = new Integer(
                     request.getParameter("IDOBJET" + i));
               condition[1] = new Integer(
                     request.getParameter("ORDRE" + i));
               vct.add(condition);
            }
         }
      }   
      // Nothing is sent to BsParametres when no box is ticked; an error is reported as in
      // enregistrer, but the forward is apresUpdate either way.
      if (vct.size() > 0) {
          
         String er = BsParametres.effacerConditionObjet(vct);
         if (!er.equals("")) {
           ActionMessages msgErreurs = new ActionMessages();
           msgErreurs.add(
                 er,
                 new ActionMessage(new StringBuffer(
                       "oracle.erreur.").append(er).toString()));
           saveErrors(request, msgErreurs);
        }
     }
      // The ID is stored as the raw String parameter; charger parses it through toString.
      request.setAttribute("ID", request.getParameter("IDOBJET"));
      return mapping.findForward("apresUpdate");
   }
   
   /**
    * Modifier une ou plusieurs conditions
    * 
    * @param mapping
    * @param form
    * @param request
    * @param response
    * @throws IOException
    * @throws ServletException
    * @return ActionForward
    */
   public ActionForward modifierCondition(
         ActionMapping mapping,
         ActionForm form,
         HttpServletRequest request,
         HttpServletResponse response) throws IOException, ServletException {
      
      Vector vct = new Vector();
//    parcourir les objets
      for (int i = 0; i <= new Integer(
            request.getParameter("NBLIGNE")).intValue(); i++) {
         if (request.getParameter("maj" + i) != null) {
            if (request.getParameter("maj" + i).equals("on")) {
               String[] condition = new String[4];
               condition[0] = request.getParameter("IDOBJET" + i);
               condition[1] = request.getParameter("ORDRE" + i);
               condition[2] = request.getParameter("TXTCONDITION" + i);
               condition[3] = request.getParameter("ORDREOLD" + i);
               vct.add(condition);
            }
         }
      }   
      // An empty selection skips the update; errors are saved and the page still goes to
      // apresUpdate.
      if (vct.size() > 0) {
          
         String er = BsParametres.modifierConditionObjet(vct);
         if (!er.equals("")) {
           ActionMessages msgErreurs = new ActionMessages();
           msgErreurs.add(
                 er,
                 new ActionMessage(new StringBuffer(
                       "oracle.erreur.").append(er).toString()));
           saveErrors(request, msgErreurs);
        }
     }
      request.setAttribute("ID", request.getParameter("IDOBJET"));
      return mapping.findForward("apresUpdate");
   }

}
