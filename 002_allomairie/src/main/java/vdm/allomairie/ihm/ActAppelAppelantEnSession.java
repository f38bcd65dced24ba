package vdm.allomairie.ihm;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import vdm.allomairie.application.BsAppelant;
import vdm.allomairie.metier.Appelant;

public class ActAppelAppelantEnSession extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

        // Récupération du type de l'appelant
        String typeAppelant = request.getParameter("typeAppelant");
        String codeAppelant = request.getParameter("codeAppelant");

        Appelant appelant = BsAppelant.chargerAppelant(new Integer(typeAppelant), codeAppelant);

        // initialisation de la session
        HttpSession session = request.getSession();
        session.setAttribute("fiche_initialisation_appelant", appelant);
//		on initialise le inputhidden pour ne pas que la popup APPEL r'affiche au rechargement de la page
        request.setAttribute("appel_flagPrSonner", "false");

        return (mapping.findForward("retourAppelEntrant"));
    }

}
