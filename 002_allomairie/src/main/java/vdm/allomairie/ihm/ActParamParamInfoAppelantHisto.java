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

import vdm.allomairie.application.BsAppelant;

/**
 * 
 * Affichage des événements et des abonnements associés à un appelant.
 * 
 * @see ActParamParamInfoAppelantHisto
 * @see BsAppelant
 */
public class ActParamParamInfoAppelantHisto extends Action {
    /*
     * (non-Javadoc)
     * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping,
     * org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest,
     * javax.servlet.http.HttpServletResponse)
     */
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws IOException,
        ServletException {
        // On récupère les variables dans la requete
        String typeAppelant = request.getParameter("typeAppelant");
        String codeAppelant = request.getParameter("codeAppelant");
        Vector vctHisto = null;
        Vector vctAbon = null;
        try {
            // On récupère les infos sur son suivi avec des évènements
            vctHisto =
                BsAppelant.chargerHistoriqueAppelant(new Integer(typeAppelant.toString()),
                                                     codeAppelant);
            request.setAttribute("vctHisto", vctHisto);
            // On récupère les infos sur sa souscription à des abonnements
            vctAbon =
                BsAppelant.chargerHistoriqueAbonAppelant(new Integer(typeAppelant.toString()),
                                                         codeAppelant);
            request.setAttribute("vctAbon", vctAbon);

        } catch (Exception e) {
            e.printStackTrace();
            throw new ServletException(e);
        }
        return mapping.findForward("afficherInfo");
    }
}
