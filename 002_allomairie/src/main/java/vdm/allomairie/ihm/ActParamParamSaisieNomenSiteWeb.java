/*
 * Backs a page that links web sites to one object/problem pair. Struts dispatches each request to
 * charger, ajouterSiteWeb or effacerSiteWeb, according to the method parameter set on the mapping.
 * charger fills the form with the pair, the sites that can still be added and the sites already
 * linked. The add and delete handlers call BsNomenclature, turn a non-empty result into an error
 * message, and forward to "apresUpdate" with the pair stored as request attributes. Between
 * requests the pair travels in the form fields OBJET and PROBLEME, kept as strings.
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

import vdm.allomairie.application.BsNomenclature;

public class ActParamParamSaisieNomenSiteWeb extends DispatchAction {

    public ActParamParamSaisieNomenSiteWeb() {
        super();
    }
    
    public ActionForward charger(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws IOException, ServletException {
        // Récupération du ActionForm
        DynaActionForm frm = (DynaActionForm) form;
        // Both ids stay null unless one source supplies both of them, and the lines below need
        // both, so the pair is a precondition.
        Integer idObjet = null;
        Integer idProbleme = null;

        //Ouverture de la page par lien ou retour de la page update
            if ((request.getParameter("idObjet")!=null) && (request.getParameter("idProbleme")!=null)) {
                idObjet = new Integer(request.getParameter("idObjet").toString());
                idProbleme = new Integer(request.getParameter("idProbleme").toString());
            } else if ((request.getAttribute("idObjet")!=null) && (request.getAttribute("idProbleme")!=null)) {
                idObjet = new Integer(request.getAttribute("idObjet").toString());
                idProbleme = new Integer(request.getAttribute("idProbleme").toString());
            }
            frm.set("OBJET", idObjet.toString());
            frm.set("PROBLEME", idProbleme.toString());

        if (request.getParameter("libNomen")!=null){
            frm.set("LIBNOMEN",request.getParameter("libNomen"));
        }

        // Element 0 holds the ids and element 1 the labels, as parallel String arrays for the
        // selection list.
        Vector vctSiteWebRestant = BsNomenclature.chargerListSiteWebRestant(idObjet,idProbleme);
        frm.set("IDSITEWEB", (String[]) vctSiteWebRestant.get(0));
        frm.set("LIBSITEWEB", (String[]) vctSiteWebRestant.get(1));

        Vector vctSiteWeb = BsNomenclature.chargerListSiteWebNomenclature(idObjet, idProbleme);
        request.setAttribute("vctSiteWeb", vctSiteWeb);
        // A link field is copied only when its parameter is present and non-empty, so a blank
        // value leaves the field unchanged.
        if (request.getParameter("lienObjet")!=null && !request.getParameter("lienObjet").toString().equals(""))
            frm.set("LIENOBJET", request.getParameter("lienObjet").toString());
        if (request.getParameter("lienProbleme")!=null && !request.getParameter("lienProbleme").toString().equals(""))
            frm.set("LIENPROBLEME", request.getParameter("lienProbleme").toString());
        if (request.getParameter("lienService")!=null && !request.getParameter("lienService").toString().equals(""))
            frm.set("LIENSERVICE", request.getParameter("lienService").toString());

        // Forward
        return mapping.findForward("afficherNomenclature");
    }
    public ActionForward ajouterSiteWeb(ActionMapping mapping,
                           ActionForm form,
                           HttpServletRequest request,
                           HttpServletResponse response) throws IOException, ServletException {
        // Récupération du ActionForm
        DynaActionForm frm = (DynaActionForm) form;

        // An empty SITEWEB means no site was picked, so nothing is added and the handler only
        // forwards back.
        if (!frm.getString("SITEWEB").equals("")){

            // Méthode d'ajout

            String er = BsNomenclature.ajouterSiteWebNomenclature
                                   (new Integer(frm.getString("OBJET")),
                                    new Integer(frm.getString("PROBLEME")),
                                    new Integer(frm.getString("SITEWEB")));

            // Erreurs
            if (!er.equals("")){
                // An empty result string means success; any other value serves as the message
                // property and as the key suffix, so a result "X" gives the key "oracle.erreur.X".
                ActionMessages msgErreurs = new ActionMessages();
                msgErreurs.add(er, new ActionMessage("oracle.erreur."+er));
                saveErrors(request, msgErreurs);
            }
        }
        // The pair is put back as attributes whether or not the add failed, matching the attribute
        // branch in charger.
        request.setAttribute("idObjet",frm.get("OBJET"));
        request.setAttribute("idProbleme",frm.get("PROBLEME"));

        // Forward
        return mapping.findForward("apresUpdate");
    }
    public ActionForward effacerSiteWeb(ActionMapping mapping,
                            ActionForm form,
                            HttpServletRequest request,
                            HttpServletResponse response) throws IOException, ServletException {
        DynaActionForm frm = (DynaActionForm) form;
        Vector vct = new Vector();
        // Rows run from 0 to NBLIGNESITEWEB-1, and a row is selected only when delSiteWeb<i>
        // posted "on". For example, with NBLIGNESITEWEB=3 and only delSiteWeb1 checked, one triple
        // {OBJET, PROBLEME, IDSITEWEB1} is collected.
        for (int i = 0; i < (new Integer(request.getParameter("NBLIGNESITEWEB")).intValue()); i++){
            if ((request.getParameter("delSiteWeb"+i)!=null) && (request.getParameter("delSiteWeb"+i).equals("on"))){
                Integer[] tab = new Integer[3];
                tab[0] = new Integer(frm.getString("OBJET"));
                tab[1] = new Integer(frm.getString("PROBLEME"));
                tab [2] = new Integer(request.getParameter("IDSITEWEB"+i));
                vct.add(tab);
            }
        }
        // All selected triples go to BsNomenclature in a single call, and when no row is checked
        // the call is skipped.
        if (vct.size()>0){
            String er = BsNomenclature.effacerSiteWebNomenclature(vct);
            // Si erreurs
            if (!er.equals("")){
                ActionMessages msgErreurs = new ActionMessages();
                msgErreurs.add(er, new ActionMessage("oracle.erreur."+er));
                saveErrors(request, msgErreurs);
            }
        }
        request.setAttribute("idObjet",frm.get("OBJET"));
        request.setAttribute("idProbleme",frm.get("PROBLEME"));

        // Forward
        return mapping.findForward("apresUpdate");
    }
}
