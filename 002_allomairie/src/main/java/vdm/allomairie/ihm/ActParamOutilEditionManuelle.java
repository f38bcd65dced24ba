/*
 * Prints a range of records on demand when the request parameter PARAM is "imprimer".
 * BsOutils.editionFiche receives the form's BORNEINF and BORNESUP bounds and the session's current
 * user, and its result feeds both the error messages and the vctBord list shown by the page. The
 * edition request attribute tells the page whether a print ran on this request.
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
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.action.DynaActionForm;

import vdm.allomairie.application.BsOutils;
import vdm.allomairie.metier.Utilisateur;

public class ActParamOutilEditionManuelle extends Action {
  
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
   throws IOException, ServletException
  {
    DynaActionForm frm = (DynaActionForm)form;
    String er = "";

    if ((request.getParameter("PARAM") != null) && (request.getParameter("PARAM").toString().equals("imprimer"))){

      HttpSession session = request.getSession();
      Utilisateur utilCourant = (Utilisateur) session.getAttribute("global_utilisateurCourant");
      // Both bounds are parsed with new Integer, so an empty or non-numeric value throws
      // NumberFormatException. The returned Vector holds the error text at index 0 and the Vector
      // for vctBord at index 1.
      Vector vct = BsOutils.editionFiche(new Integer(frm.getString("BORNEINF")),
                                         new Integer(frm.getString("BORNESUP")),
                                         utilCourant,
                                         false);
      er = (String) vct.get(0);
      // The error text serves as both the message property and the resource key.
      if (!er.equals("")){
        ActionMessages msgErreurs = new ActionMessages();
        msgErreurs.add(er, new ActionMessage(er));
        saveErrors(request, msgErreurs);
      }
      request.setAttribute("vctBord", (Vector) vct.get(1));
      request.setAttribute("edition", Boolean.TRUE);
    }
    else{
      request.setAttribute("edition", Boolean.FALSE);
    }

    return mapping.findForward("afficherListe");
  }

}
