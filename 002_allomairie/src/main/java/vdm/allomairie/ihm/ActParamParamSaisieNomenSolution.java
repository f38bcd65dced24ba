/*
 * Backs a page that links documents to one object/problem pair. charger, ajouterDocument and
 * effacerDocument are chosen by Struts dispatch through the mapping's method parameter. charger
 * loads the pair into the form fields OBJET and PROBLEME, fills the list of documents still
 * available, and passes the documents already linked as the request attribute "vctDocument". The
 * add and delete handlers call BsNomenclature, report a non-empty result string as an error
 * message, then forward to "apresUpdate". Before forwarding they store the pair as request
 * attributes so the pair can be found again.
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

public class ActParamParamSaisieNomenSolution extends DispatchAction {

    public ActParamParamSaisieNomenSolution() {
        super();
    }
    
    public ActionForward charger(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws IOException, ServletException {
        // Récupération du ActionForm
        DynaActionForm frm = (DynaActionForm) form;
        // Neither id is set unless a single source gives both, and the next lines require the
        // pair.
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

        // The Vector carries two parallel String arrays: ids at index 0 and labels at index 1,
        // used for the selection list.
        Vector vctDocumentRestant = BsNomenclature.chargerListDocumentRestant(idObjet,idProbleme);
        frm.set("IDDOCUMENT", (String[]) vctDocumentRestant.get(0));
        frm.set("LIBDOCUMENT", (String[]) vctDocumentRestant.get(1));

        Vector vctDocument = BsNomenclature.chargerListDocumentNomenclature(idObjet, idProbleme);
        request.setAttribute("vctDocument", vctDocument);
        // Empty or absent link parameters are skipped, so the matching form field keeps its
        // current value.
        if (request.getParameter("lienObjet")!=null && !request.getParameter("lienObjet").toString().equals(""))
            frm.set("LIENOBJET", request.getParameter("lienObjet").toString());
        if (request.getParameter("lienProbleme")!=null && !request.getParameter("lienProbleme").toString().equals(""))
            frm.set("LIENPROBLEME", request.getParameter("lienProbleme").toString());
        if (request.getParameter("lienService")!=null && !request.getParameter("lienService").toString().equals(""))
            frm.set("LIENSERVICE", request.getParameter("lienService").toString());

        // Forward
        return mapping.findForward("afficherNomenclature");
    }
    
    public ActionForward ajouterDocument(ActionMapping mapping,
                                      ActionForm form,
                                      HttpServletRequest request,
                                      HttpServletResponse response) throws IOException, ServletException {
        // Récupération du ActionForm
        DynaActionForm frm = (DynaActionForm) form;

        // Unlike the web-site page, the chosen document is read from the DOCUMENT request
        // parameter and not from the form. An empty value means nothing was selected and no add is
        // attempted.
        if (!request.getParameter("DOCUMENT").toString().equals("")){

            // Méthode d'ajout

            String er = BsNomenclature.ajouterDocumentNomenclature
                                   (new Integer(frm.getString("OBJET")),
                                    new Integer(frm.getString("PROBLEME")),
                                    new Integer(request.getParameter("DOCUMENT").toString()));

            // Erreurs
            if (!er.equals("")){
                // A non-empty result names the error; it becomes both the property and the suffix
                // of the message key "oracle.erreur.<result>".
                ActionMessages msgErreurs = new ActionMessages();
                msgErreurs.add(er, new ActionMessage("oracle.erreur."+er));
                saveErrors(request, msgErreurs);
            }
        }
        // The pair is stored as attributes even after a failed add, so the page can still be
        // rebuilt for the same pair.
        request.setAttribute("idObjet",frm.get("OBJET"));
        request.setAttribute("idProbleme",frm.get("PROBLEME"));

        // Forward
        return mapping.findForward("apresUpdate");
    }
    
    public ActionForward effacerDocument(ActionMapping mapping,
                                      ActionForm form,
                                      HttpServletRequest request,
                                      HttpServletResponse response) throws IOException, ServletException {
        DynaActionForm frm = (DynaActionForm) form;
        Vector vct = new Vector();
        // Rows run from 0 to NBLIGNEDOCUMENT-1; a row is included when its delDocument<i> checkbox
        // posted "on". Each triple holds the object id, the problem id and the IDDOCUMENT<i>
        // value, so two checked rows out of five give two triples.
        for (int i = 0; i < (new Integer(request.getParameter("NBLIGNEDOCUMENT")).intValue()); i++){
            if ((request.getParameter("delDocument" + i) != null) && (request.getParameter("delDocument" + i).equals("on"))) {
                Integer[] tab = new Integer[3];
                tab[0] = new Integer(frm.getString("OBJET"));
                tab[1] = new Integer(frm.getString("PROBLEME"));
                tab[2] = new Integer(request.getParameter("IDDOCUMENT" + i));
                vct.add(tab);
            }
        }
        // The whole batch is deleted through one BsNomenclature call, which is skipped when the
        // batch is empty.
        if (vct.size()>0){
            String er = BsNomenclature.effacerDocumentNomenclature(vct);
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
