/*
 * Loads and saves a source parameter record that has only an id and a label. charger fills the
 * form from the stored record when an ID parameter is present, or sets ID -1 and an empty label.
 * enregistrer reloads the stored record when the form ID is 0 or more, copies the label in, and
 * saves through BsParametres.ajouterSaisieParam. Both methods pass the parameter kind held in the
 * session attribute "paramparam_param".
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
import vdm.allomairie.metier.Source;

public class ActParamParamSaisieSource extends DispatchAction {

  public ActionForward charger(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request, HttpServletResponse response) throws IOException,
      ServletException {

    HttpSession session = request.getSession();
    DynaActionForm frm = (DynaActionForm) form;

    if (request.getParameter("ID") != null) {
      Source obj = new Source();
      // The ID is read from the form, which Struts filled from the same request, and the kind from
      // the session decides what chargerParametre loads.
      obj = (Source)BsParametres.chargerParametre(new Integer(frm.get("ID").toString()),(String)session.getAttribute("paramparam_param"));

      frm.set("ID",new Integer(obj.getIdSource().toString()));
      frm.set("LIB",obj.getLibSource());
    }
    else {
      frm.set("ID",new Integer(-1));
      frm.set("LIB","");
    }

    return mapping.findForward("afficherParamSaisie");
  }


  public ActionForward enregistrer(ActionMapping mapping, ActionForm form,
                                   HttpServletRequest request, HttpServletResponse response) throws IOException,
      ServletException {

    DynaActionForm frm = (DynaActionForm) form;
    HttpSession session = request.getSession();
    Source obj = new Source();

    // A negative ID, the -1 set by charger, means a new Source is saved.
    if ( ( (Integer) frm.get("ID")).intValue() >= 0) {
      obj = (Source)BsParametres.chargerParametre(new Integer(frm.get("ID").toString()),(String)session.getAttribute("paramparam_param"));
    }

    obj.setLibSource(frm.get("LIB").toString());

    // An empty return means saved and leads to the list page; otherwise the code is shown under
    // the key "oracle.erreur.<code>" on the redisplayed entry page.
    String er = BsParametres.ajouterSaisieParam((String)session.getAttribute("paramparam_param"), obj);

    if (! (er.equals(""))) {
      ActionMessages msgErreurs = new ActionMessages();
      msgErreurs.add(er, new ActionMessage("oracle.erreur." + er));
      saveErrors(request, msgErreurs);
      return mapping.findForward("afficherParamSaisie");
    }
    else {
      return mapping.findForward("afficherParamListe");
    }
  }

}
