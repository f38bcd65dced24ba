/*
 * Handles the Struts entry screen for a theme: a number, a label and a bold flag shown as a
 * checkbox. charger fills the form from the stored Theme or blanks it with ID -1. enregistrer
 * reads the ID request parameter to choose between updating a reloaded theme through
 * ajouterSaisieParam and inserting a new one through insertSaisieParam. The number typed in
 * IDTHEME is applied only on the insert path. Any error code returns the user to the entry page
 * with message oracle.erreur.<code>.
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
import vdm.allomairie.metier.Theme;
import vdm.allomairie.util.BooleanUtil;

public class ActParamParamSaisieTheme extends DispatchAction {
    public ActionForward charger(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
        HttpSession session = request.getSession();
        DynaActionForm frm = (DynaActionForm) form;

        if (request.getParameter("ID") != null) {
            Theme obj = new Theme();
            // The record is loaded with form property ID, then ID is set again from the raw
            // request parameter.
            obj = (Theme) BsParametres.chargerParametre(new Integer(
                        frm.get("ID").toString()),
                    (String) session.getAttribute("paramparam_param"));
            frm.set("ID",
                new Integer(request.getParameter("ID").toString()));
            // IDTHEME shows the theme number, kept apart from ID, which is the key used to load
            // and save.
            frm.set("IDTHEME", new Integer(obj.getNumTheme().toString()));
            frm.set("LIB", obj.getLibTheme());

            // GRAS becomes on only for BooleanUtil.TRUE; null or any other value leaves the box
            // unticked.
            if (obj.getGras() != null) {
                if (obj.getGras().equals(BooleanUtil.TRUE)) {
                    frm.set("GRAS", "on");
                } else {
                    frm.set("GRAS", "");
                }
            } else {
                frm.set("GRAS", "");
            }
        } else {
            frm.set("ID", new Integer(-1));
            frm.set("IDTHEME", null);
            frm.set("LIB", "");
            frm.set("GRAS", "");
        }

        return mapping.findForward("afficherParamSaisie");
    }

    public ActionForward enregistrer(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
        DynaActionForm frm = (DynaActionForm) form;
        HttpSession session = request.getSession();
        Theme obj = new Theme();

        // enregistrer takes the id from the ID request parameter, not from the form; a non-numeric
        // value makes the Integer constructor throw.
        if (new Integer(request.getParameter("ID").toString()).intValue() >= 0) {
            obj = (Theme) BsParametres.chargerParametre(new Integer(
                        request.getParameter("ID").toString()),
                    (String) session.getAttribute("paramparam_param"));
        } else {
            // For a new theme the number comes from IDTHEME; an existing theme keeps its stored
            // number, so an edited IDTHEME is not saved.
            obj.setNumTheme(new Integer(frm.get("IDTHEME").toString()));
        }

        obj.setLibTheme(frm.get("LIB").toString());

        // An unticked checkbox sends nothing, so any value other than on is stored as
        // BooleanUtil.FALSE.
        if (frm.get("GRAS").toString().equals("on")) {
            obj.setGras(BooleanUtil.TRUE);
        } else {
            obj.setGras(BooleanUtil.FALSE);
        }

        String er = "";

        //modification d'un theme existant ou creation d'un nouveau
        if (new Integer(request.getParameter("ID").toString()).intValue() >= 0) {
            er = BsParametres.ajouterSaisieParam((String) session.getAttribute(
                        "paramparam_param"), obj);
        } else {
            er = BsParametres.insertSaisieParam((String) session.getAttribute(
                        "paramparam_param"), obj);
        }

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
