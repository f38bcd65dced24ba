/*
 * Handles the Struts entry screen for a statistics grouping type, which has only an id and a
 * label. charger fills the form from the stored record, or sets ID to -1 for a new one, and
 * enregistrer writes the label back through BsParametres. That -1 is what enregistrer tests to
 * choose between reloading the existing record and saving a fresh StatRegroupType. A non-empty
 * error code from the save keeps the user on the entry page with message oracle.erreur.<code>; an
 * empty one goes to the list page.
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
import vdm.allomairie.metier.StatRegroupType;

public class ActParamParamSaisieStatRegroupType extends DispatchAction {
    public ActionForward charger(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
        HttpSession session = request.getSession();
        DynaActionForm frm = (DynaActionForm) form;

        // The presence of the ID request parameter decides editing, but the id used is the form
        // property ID, which Struts fills from the request parameter of the same name.
        if (request.getParameter("ID") != null) {
            StatRegroupType obj = new StatRegroupType();
            obj = (StatRegroupType) BsParametres.chargerParametre(new Integer(
                        frm.get("ID").toString()),
                    (String) session.getAttribute("paramparam_param"));
            // ID and LIB are overwritten with the stored values, replacing what the request sent.
            frm.set("ID", new Integer(obj.getIdStatRegroupType().toString()));
            frm.set("LIB", obj.getLibStatRegroupType());
        } else {
            frm.set("ID", new Integer(-1));
        }

        return mapping.findForward("afficherParamSaisie");
    }

    public ActionForward enregistrer(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
        DynaActionForm frm = (DynaActionForm) form;
        HttpSession session = request.getSession();
        StatRegroupType obj = new StatRegroupType();

        // An id of 0 or more reloads the existing record so only its label changes; the session
        // value paramparam_param goes with every load and save.
        if (((Integer) frm.get("ID")).intValue() >= 0) {
            obj = (StatRegroupType) BsParametres.chargerParametre(new Integer(
                        frm.get("ID").toString()),
                    (String) session.getAttribute("paramparam_param"));
        }

        obj.setLibStatRegroupType(frm.get("LIB").toString());

        String er = BsParametres.ajouterSaisieParam((String) session.getAttribute(
                    "paramparam_param"), obj);

        if (!er.equals("")) {
            ActionMessages msgErreurs = new ActionMessages();
            msgErreurs.add(er,
                new ActionMessage(new StringBuffer("oracle.erreur.").append(er)
                                                                    .toString()));
            saveErrors(request, msgErreurs);

            return mapping.findForward("afficherParamSaisie");
        } else {
            return mapping.findForward("afficherParamListe");
        }
    }
}
