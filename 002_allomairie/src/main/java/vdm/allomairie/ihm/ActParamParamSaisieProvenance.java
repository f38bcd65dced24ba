/*
 * Handles the entry page for a Provenance parameter with a label and a bold flag, GRAS. charger
 * fills the form fields ID, LIB and GRAS from a stored record, or sets ID -1 and empty values for
 * a new one, then forwards to afficherParamSaisie. enregistrer copies the label onto a loaded or
 * fresh Provenance, turns the checkbox into a BooleanUtil value and saves it through
 * BsParametres.ajouterSaisieParam. Both methods use the session attribute paramparam_param as the
 * kind of parameter handled.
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
import vdm.allomairie.metier.Provenance;
import vdm.allomairie.util.BooleanUtil;

/**
 * Action correspondant à la validation du formulaire de saisie de
 * Provenance
 */
public class ActParamParamSaisieProvenance extends DispatchAction {

    /**
     * Voir les informations pour la saisie d'une provenance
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
            HttpServletResponse response) throws IOException,
            ServletException {
        HttpSession session = request.getSession();
        DynaActionForm frm = (DynaActionForm) form;
        // The ID parameter only chooses between loading and blank entry; the record read is the
        // one whose ID is already in the form.
        if (request.getParameter("ID") != null) {
            Provenance obj = new Provenance();
            // The result is cast to Provenance, so paramparam_param must name a kind that loads
            // that type, or a ClassCastException is thrown.
            obj = (Provenance) BsParametres.chargerParametre(
                    new Integer(frm.get("ID").toString()), (String) session
                            .getAttribute("paramparam_param"));
            frm.set("ID", new Integer(obj.getIdProvenance()
                    .toString()));
            frm.set("LIB", obj.getLibProvenance());
            // The checkbox value is on only when the stored flag equals BooleanUtil.TRUE; a null
            // or any other flag gives an empty value, so the box shows unticked.
            if (obj.getGras() != null) {
                if (obj.getGras().equals(BooleanUtil.TRUE)) {
                    frm.set("GRAS", "on");
                }
                else {
                    frm.set("GRAS", "");
                }
            }
            else {
                frm.set("GRAS", "");
            }
        }
        else {
            // -1 tells enregistrer to build a new Provenance; GRAS is set to the empty string so
            // the toString call in enregistrer has a value to read.
            frm.set("ID", new Integer(-1));
            frm.set("LIB", "");
            frm.set("GRAS", "");
        }
        return mapping.findForward("afficherParamSaisie");
    }

    /**
     * Enregistrer les informations pour la saisie d'une provenance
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
            HttpServletResponse response) throws IOException,
            ServletException {
        DynaActionForm frm = (DynaActionForm) form;
        HttpSession session = request.getSession();
        Provenance obj = new Provenance();
        // With ID 0 or more the stored record is loaded and only its label and flag are replaced;
        // with -1 a fresh Provenance is saved.
        if (((Integer) frm.get("ID")).intValue() >= 0) {
            obj = (Provenance) BsParametres.chargerParametre(
                    new Integer(frm.get("ID").toString()),
                    (String) session.getAttribute("paramparam_param"));
        }
        obj.setLibProvenance(frm.get("LIB").toString());
        // Any value but on, including the empty string that charger puts in, stores
        // BooleanUtil.FALSE, so each save writes the flag explicitly.
        if (frm.get("GRAS").toString().equals("on")) {
            obj.setGras(BooleanUtil.TRUE);
        }
        else {
            obj.setGras(BooleanUtil.FALSE);
        }
        String er = BsParametres.ajouterSaisieParam((String) session
                .getAttribute("paramparam_param"), obj);
        // A non-empty result is an error code c shown under the key oracle.erreur.c, and the entry
        // page is shown again with the typed values; success goes to the list.
        if (!er.equals("")) {
            ActionMessages msgErreurs = new ActionMessages();
            msgErreurs.add(er, new ActionMessage(new StringBuffer(
                    "oracle.erreur.").append(er).toString()));
            saveErrors(request, msgErreurs);
            return mapping.findForward("afficherParamSaisie");
        }
        return mapping.findForward("afficherParamListe");
    }

}
