/*
 * Drives the Struts entry screen for a statistics theme grouping. charger fills the DynaActionForm
 * from a stored grouping, or with blank defaults for a new one. enregistrer saves the grouping's
 * label and type. ajouterTheme, effacerTheme and actualiseTheme add, remove or refresh the
 * object/problem pairs linked to the grouping; they put the grouping id in request attribute ID,
 * which charger reads, before forwarding to apresUpdate, and ajouterTheme also sets INITIALISE.
 * Each BsParametres save returns an error code, empty on success, that becomes a message keyed
 * oracle.erreur.<code>, and each dropdown list comes back as a Vector of id and label String
 * arrays.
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
import vdm.allomairie.metier.StatRegroupTheme;
import vdm.allomairie.metier.StatRegroupType;

public class ActParamParamSaisieStatRegroupTheme extends DispatchAction {
    public ActionForward charger(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
        HttpSession session = request.getSession();
        DynaActionForm frm = (DynaActionForm) form;

        // The id is looked for first in the request parameter ID, then in the request attribute ID
        // left by the pair handlers; if it is in neither, the form is set up for a new grouping.
        Integer idRegroup = null;

        if (request.getParameter("ID") != null) {
            idRegroup = new Integer(request.getParameter("ID"));
        } else if (request.getAttribute("ID") != null) {
            idRegroup = new Integer(request.getAttribute("ID").toString());
        }

        // Stored back as an attribute so the page gets the resolved id whichever source it came
        // from, or null for a new grouping.
        request.setAttribute("ID", idRegroup);

        if (idRegroup != null) {
            StatRegroupTheme obj = new StatRegroupTheme();
            // The session value paramparam_param is passed with the id to BsParametres, and the
            // returned object is cast to StatRegroupTheme.
            obj = (StatRegroupTheme) BsParametres.chargerParametre(idRegroup,
                    (String) session.getAttribute("paramparam_param"));
            frm.set("IDREGROUPTHEME",
                new Integer(obj.getIdStatRegroupTheme().toString()));
            frm.set("LIBREGROUPTHEME", obj.getLibStatRegroupTheme());
            frm.set("REGROUPEMENT",
                obj.getStatRegroupType().getIdStatRegroupType().toString());

            // INITIALISE is set only by ajouterTheme; both dropdowns then go back to -1 and the
            // attribute is cleared so the reset applies to this load only.
            if (request.getAttribute("INITIALISE") != null) {
                frm.set("OBJET", "-1");
                frm.set("PROBLEME", "-1");
                request.setAttribute("INITIALISE", null);
            }

            //si les problemes et objets ne sont pas positionnees
            if (frm.get("OBJET").equals("")) {
                // Empty selections become -1, the value used here for nothing chosen, so the
                // Integer conversions below get a number.
                frm.set("OBJET", "-1");
            }

            if (frm.get("PROBLEME").equals("")) {
                frm.set("PROBLEME", "-1");
            }

            //chargement des deroulant
            Vector vctObjet = BsParametres.chargerListObjetRestant(idRegroup,
                    new Integer(frm.get("PROBLEME").toString()));
            // The object list depends on the selected problem and the problem list below depends
            // on the selected object, so each dropdown's content follows the other one's choice;
            // element 0 holds ids and element 1 labels.
            frm.set("IDOBJET", (String[]) vctObjet.get(0));
            frm.set("LIBOBJET", (String[]) vctObjet.get(1));

            Vector vctProbleme = BsParametres.chargerListProblemeRestant(idRegroup,
                    new Integer(frm.get("OBJET").toString()));
            frm.set("IDPROBLEME", (String[]) vctProbleme.get(0));
            frm.set("LIBPROBLEME", (String[]) vctProbleme.get(1));

            // The pairs attached to the grouping go to the page as request attribute
            // paramparam_vctTheme, not through the form.
            Vector vctTheme = BsParametres.chargerListThemeRegroup(idRegroup);
            request.setAttribute("paramparam_vctTheme", vctTheme);
        } else {
            // A new grouping gets id -1, which enregistrer tests with >= 0 to decide between
            // reloading and creating.
            frm.set("IDREGROUPTHEME", new Integer(-1));
            frm.set("LIBREGROUPTHEME", "");
            frm.set("REGROUPEMENT", "");
            frm.set("OBJET", "-1");
            frm.set("PROBLEME", "-1");
        }

        // The grouping type dropdown is needed in both branches, whether editing or creating.
        chargerListeDeroulante(frm);

        return mapping.findForward("afficherParamSaisie");
    }

    public ActionForward enregistrer(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
        DynaActionForm frm = (DynaActionForm) form;
        HttpSession session = request.getSession();
        StatRegroupTheme obj = new StatRegroupTheme();

        // An id of 0 or more means an existing grouping, which is reloaded so only label and type
        // change; otherwise a fresh StatRegroupTheme is saved.
        if (((Integer) frm.get("IDREGROUPTHEME")).intValue() >= 0) {
            obj = (StatRegroupTheme) BsParametres.chargerParametre(new Integer(
                        frm.get("IDREGROUPTHEME").toString()),
                    (String) session.getAttribute("paramparam_param"));
        }

        obj.setLibStatRegroupTheme(frm.get("LIBREGROUPTHEME").toString());
        // REGROUPEMENT holds the chosen type id as text; a non-numeric value makes the Integer
        // constructor throw NumberFormatException.
        obj.setStatRegroupType(new StatRegroupType(new Integer(
                frm.get("REGROUPEMENT").toString())));

        String er = BsParametres.ajouterSaisieParam((String) session.getAttribute(
                    "paramparam_param"), obj);

        // On error the grouping type dropdown is refilled so the entry page can show it again with
        // the message.
        if (!er.equals("")) {
            ActionMessages msgErreurs = new ActionMessages();
            msgErreurs.add(er,
                new ActionMessage(new StringBuffer("oracle.erreur.").append(er)
                                                                    .toString()));
            saveErrors(request, msgErreurs);
            chargerListeDeroulante(frm);

            return mapping.findForward("afficherParamSaisie");
        } else {
            return mapping.findForward("afficherParamListe");
        }
    }

    public ActionForward ajouterTheme(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
        DynaActionForm frm = (DynaActionForm) form;

        // A pair is added only when both an object and a problem were sent with non-empty values.
        if (!request.getParameter("OBJET").toString().equals("") &&
                !request.getParameter("PROBLEME").toString().equals("")) {
            String er = BsParametres.ajouterThemeRegroup(new Integer(
                        request.getParameter("OBJET").toString()),
                    new Integer(request.getParameter("PROBLEME").toString()),
                    new Integer(
                        request.getParameter("IDREGROUPTHEME")));

            if (!er.equals("")) {
                ActionMessages msgErreurs = new ActionMessages();
                msgErreurs.add(er,
                    new ActionMessage(
                        new StringBuffer("oracle.erreur.").append(er).toString()));
                saveErrors(request, msgErreurs);
            }
        }

        // ID and INITIALISE are left for charger, which then shows the updated pairs and resets
        // the object and problem dropdowns to -1.
        request.setAttribute("ID", frm.get("IDREGROUPTHEME"));
        //demande la remise a zero des deroulants objet et probleme
        request.setAttribute("INITIALISE", "OK");

        return mapping.findForward("apresUpdate");
    }

    public ActionForward effacerTheme(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
        Vector vct = new Vector();

        // Rows are scanned from 0 through NBLIGNE inclusive; a row i counts only when its checkbox
        // del<i> was sent with the value on.
        for (int i = 0; i <= new Integer(request.getParameter("NBLIGNE"))
                                                    .intValue(); i++) {
            if ((request.getParameter(
                        new StringBuffer("del").append(i).toString()) != null) &&
                    request.getParameter(new StringBuffer("del").append(i)
                                                                    .toString())
                               .equals("on")) {
                // Each entry is {grouping id, object id, problem id}; for example, a ticked row 2
                // gives the values of IDREGROUPTHEME, IDOBJET2 and IDPROBLEME2.
                Integer[] theme = new Integer[3];
                theme[0] = new Integer(
                        request.getParameter("IDREGROUPTHEME"));
                theme[1] = new Integer(request.getParameter(
                            new StringBuffer("IDOBJET").append(i).toString()));
                theme[2] = new Integer(request.getParameter(
                            new StringBuffer("IDPROBLEME").append(i).toString()));
                vct.add(theme);
            }
        }

        // All ticked rows go to BsParametres in one call, made only when at least one row was
        // ticked.
        if (vct.size() > 0) {
            String er = BsParametres.effacerThemeRegroup(vct);

            if (!er.equals("")) {
                ActionMessages msgErreurs = new ActionMessages();
                msgErreurs.add(er,
                    new ActionMessage(
                        new StringBuffer("oracle.erreur.").append(er).toString()));
                saveErrors(request, msgErreurs);
            }
        }

        // Here ID is the raw string parameter; charger accepts it because it converts attribute ID
        // through toString.
        request.setAttribute("ID", request.getParameter("IDREGROUPTHEME"));

        return mapping.findForward("apresUpdate");
    }

    public ActionForward actualiseTheme(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
        // Nothing is changed; the grouping id is only passed on so the page is rebuilt from
        // current data.
        request.setAttribute("ID", request.getParameter("IDREGROUPTHEME"));

        return mapping.findForward("apresUpdate");
    }

    //charge les listes deroulantes
    public void chargerListeDeroulante(DynaActionForm frm) {
        //charegemtn du deroulant regroupement
        Vector vct = BsParametres.chargerListRegroupementType();
        // Fills the ids and labels of the grouping types; enregistrer also calls this when it
        // redisplays the entry page after an error.
        frm.set("IDREGROUPEMENT", (String[]) vct.get(0));
        frm.set("LIBREGROUPEMENT", (String[]) vct.get(1));
    }
}
