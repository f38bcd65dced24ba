/*
 * Searches callback entries by the form's DATEDEMANDE and NOM only when the request parameter
 * PARAM is "rechercher", exposing the result as vctList; any other request just shows the page.
 */
package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

import vdm.allomairie.application.BsOutils;

public class ActParamOutilVisuCallback extends Action {
  
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
   throws IOException, ServletException
  {
    DynaActionForm frm = (DynaActionForm)form;

    // A missing PARAM skips the search just like any other value, and leaves vctList unset.
    if ((request.getParameter("PARAM") != null) && (request.getParameter("PARAM").toString().equals("rechercher"))){

      Vector vctList = BsOutils.rechercheListCallback(frm.getString("DATEDEMANDE"),
                                                      frm.getString("NOM"));
      request.setAttribute("vctList", vctList);
    }

    return mapping.findForward("afficherListe");
  }

}
