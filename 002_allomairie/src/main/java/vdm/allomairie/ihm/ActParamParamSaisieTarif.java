/*
 * Handles the Struts entry screen for a tariff, which has only an id and a label. charger loads
 * the record with BsParametres.chargerTarif and also exposes its id as request attribute ID, or
 * blanks the form with ID -1. enregistrer reloads the record through the generic chargerParametre
 * when the id is 0 or more, sets the label and saves it with ajouterSaisieParam. An error code
 * from the save returns to the entry page, and an empty one goes to the list page.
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
import vdm.allomairie.metier.Tarif;

public class ActParamParamSaisieTarif extends DispatchAction {
    public ActionForward charger(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
        DynaActionForm frm = (DynaActionForm) form;
        //check si on vient d'une autre page
        if (request.getParameter("ID") != null) {
            // The id is parsed from the raw request parameter and the record comes from the
            // tariff-specific loader, while enregistrer uses the generic loader with session value
            // paramparam_param.
            Tarif tarif = BsParametres.chargerTarif(new Integer(
                        request.getParameter("ID")));
            // The id put in the form and the request is the one read back from the record, not the
            // request text.
            Integer idTarif = new Integer(tarif.getIdTarif().toString());
            frm.set("ID", idTarif);
            frm.set("LIB", tarif.getLibTarif());
            request.setAttribute("ID", idTarif);
        } else {
            frm.set("ID", new Integer(-1));
            frm.set("LIB", "");
        }

        return mapping.findForward("afficherParamSaisie");
    }

    public ActionForward enregistrer(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
        DynaActionForm frm = (DynaActionForm) form;
        HttpSession session = request.getSession();
        Tarif tarif = new Tarif();

        // An id of -1, as set by charger, means a fresh Tarif is saved; 0 or more reloads the
        // stored one first.
        if (((Integer) frm.get("ID")).intValue() >= 0) {
            tarif = (Tarif) BsParametres.chargerParametre(new Integer(
                        frm.get("ID").toString()),
                    (String) session.getAttribute("paramparam_param"));
        }

        tarif.setLibTarif(frm.get("LIB").toString());

        String er = BsParametres.ajouterSaisieParam((String) session.getAttribute(
                    "paramparam_param"), tarif);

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
