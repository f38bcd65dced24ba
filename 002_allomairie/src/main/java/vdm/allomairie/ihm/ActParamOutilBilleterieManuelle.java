/*
 * Lists manifestations for a manual relaunch screen and regenerates interface files for the rows
 * the user ticks. charger puts the list from BsOutils into the request as vctListManif. relancer
 * reads the ticked rows and hands their ids and the form's DATEDEBUT/DATEFIN range to
 * BsManifestation.generateFileInterface. Each string it returns becomes an error message.
 * DispatchAction picks the handler from the request parameter set on the mapping.
 */
package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

import vdm.allomairie.application.BsManifestation;
import vdm.allomairie.application.BsOutils;

public class ActParamOutilBilleterieManuelle extends DispatchAction {
  
  public ActionForward charger(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
   throws IOException, ServletException
  {
    Vector vct = BsOutils.chargerListManifestations();
    request.setAttribute("vctListManif", vct);
    return mapping.findForward("afficherListe");
  }

  public ActionForward relancer(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
   throws IOException, ServletException
  {

    DynaActionForm frm = (DynaActionForm)form;
    String er = "";
    Vector vct = new Vector();
    // Rows are indexed 0 to NBLIGNE-1, and a missing or non-numeric NBLIGNE makes new Integer
    // throw NumberFormatException. A row counts only when its manif{i} checkbox was sent as "on":
    // NBLIGNE=3 with only manif1=on yields one id, parsed from idManifestation1.
    for (int i = 0; i < (new Integer(request.getParameter("NBLIGNE")).intValue()); i++){
      if ((request.getParameter("manif" + i) != null) && (request.getParameter("manif" + i).equals("on"))){
        vct.add(new Integer(request.getParameter("idManifestation" + i)));
      }
    }

    if (vct.size() > 0){
      // The service is called only when at least one row was ticked, and each returned string is
      // used as a message resource key.
      Vector vctErr = BsManifestation.generateFileInterface(vct, frm.getString("DATEDEBUT"), frm.getString("DATEFIN"), false);

      if (vctErr.size() > 0){
        ActionMessages msgErreurs = new ActionMessages();
        for (int i = 0; i < vctErr.size(); i++){
          msgErreurs.add(er, new ActionMessage((String) vctErr.get(i)));
        }
        saveErrors(request, msgErreurs);
      }
    }

    return mapping.findForward("chargerListe");
  }

}
