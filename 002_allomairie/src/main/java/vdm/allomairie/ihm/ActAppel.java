/*
 * Handles an incoming call. It turns the PROV theme number into that theme's label and bold flag,
 * and loads the callers matching the TEL number. It then stores all of these in the session for
 * the page reached through the "afficherAppel" forward.
 */
package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.sf.hibernate.HibernateException;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import vdm.allomairie.application.BsAppel;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.GlobalConst;
import vdm.framework.util.Trace;

public class ActAppel extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

        //			on récupère le numéro du thème d'appel pour pouvoir propsoer des actions...
        String provenanceLib = "";
        Boolean grasThemes = Boolean.FALSE;
        String provenance = request.getParameter("PROV");
        // new Integer throws NumberFormatException when PROV is missing or not numeric, so the
        // request fails before anything is stored.
        Integer intProvenance = new Integer(provenance);
        // The loop never breaks, so when several themes share the number the last one wins; with
        // no match the label stays empty and bold stays false.
        for (int i = 0; i < GlobalConst.THEMES_APPELS.length; i++) {
            if (GlobalConst.THEMES_APPELS[i].getNumTheme().equals(intProvenance)) {
                provenanceLib = GlobalConst.THEMES_APPELS[i].getLibTheme();
                grasThemes = GlobalConst.THEMES_APPELS[i].getGras().equals(BooleanUtil.TRUE) ? Boolean.TRUE : Boolean.FALSE;
            }
        }
        //			recherches des appelants sur le numéro de téléphone...
        Vector vctAppelants = new Vector();
        try {
            vctAppelants = BsAppel.chargerAppelants(request.getParameter("TEL"));
        } catch (HibernateException e) {
            Trace.printErrString(this.getClass().getName() + ".execute", e.getMessage());
            e.printStackTrace();
            // Hibernate failures are logged, then rethrown wrapped so no session attribute is
            // written.
            throw new ServletException(e);
        }

        HttpSession session = request.getSession();

        //			 on ajoute les appelants en session pour gérer le choix d'un appelant
        session.setAttribute("appel_provenanceLib", provenanceLib);
        session.setAttribute("appel_grasThemes", grasThemes);
        session.setAttribute("appel_vctAppelants", vctAppelants);
        // Setting null removes the attribute, so a caller chosen during an earlier call is
        // forgotten.
        session.setAttribute("appel_AppelantEnSession", null);
        return (mapping.findForward("afficherAppel"));
    }

}
