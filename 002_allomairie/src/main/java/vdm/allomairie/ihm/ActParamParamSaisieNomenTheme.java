/*
 * Edits a theme that groups nomenclature entries, each entry identified by an object/problem pair.
 * charger loads an existing theme from its ID parameter, or sets ID to -1 for a new one.
 * enregistrer saves the label through BsParametres, using the parameter type held in the session
 * attribute "paramparam_param". ajouterNomen and effacerNomen link or unlink entries and forward
 * to "apresUpdate" with the theme id as a request attribute. Each entry reaches these methods as
 * one string "objet_probleme", which is split on the underscore.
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

import vdm.allomairie.application.BsNomenclature;
import vdm.allomairie.application.BsParametres;
import vdm.allomairie.metier.NomenTheme;

public class ActParamParamSaisieNomenTheme extends DispatchAction {
    public ActParamParamSaisieNomenTheme() {
       super();
    }
    public ActionForward charger(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws IOException, ServletException {
        // Récupération du ActionForm
        DynaActionForm frm = (DynaActionForm) form;
        // Without an ID parameter the page opens for a new theme. The ID value -1 marks it as
        // unsaved, and no entry lists are loaded.
        if (request.getParameter("ID")!=null){
            NomenTheme nomenTheme = BsNomenclature.chargerNomenTheme(new Integer(request.getParameter("ID")));
            Integer idTheme = new Integer(nomenTheme.getIdNomenTheme().toString());
                frm.set("ID",idTheme);
                frm.set("LIB", nomenTheme.getLibNomenTheme());
                request.setAttribute("ID",idTheme);
                // Entries not yet in any theme fill the selection list, with ids at element 0 and
                // labels at element 1. The entries already in this theme are sent separately as
                // "vctNomen".
                Vector vctNomen = BsParametres.chargerListNomenSansTheme();
                frm.set("IDNOMEN", (String[]) vctNomen.get(0));
                frm.set("LIBNOMEN", (String[]) vctNomen.get(1));
                vctNomen = BsParametres.chargerListNomenDuTheme(idTheme);
                request.setAttribute("vctNomen", vctNomen);
        } else {
            frm.set("ID", new Integer(-1));
            frm.set("LIB", "");
        } 
        return mapping.findForward("afficherParamSaisie");
    }
    
    public ActionForward enregistrer(ActionMapping mapping,
                                     ActionForm form,
                                     HttpServletRequest request,
                                     HttpServletResponse response) throws IOException, ServletException {
        // Récupération du ActionForm
        DynaActionForm frm = (DynaActionForm) form;
        HttpSession session=request.getSession();
        NomenTheme obj = new NomenTheme();
        // An ID of 0 or more marks an existing theme, which is reloaded so that only its label is
        // overwritten. The -1 value set by charger keeps the fresh NomenTheme instead.
        if (((Integer)frm.get("ID")).intValue()>=0) {
            obj = (NomenTheme) BsParametres.chargerParametre(new Integer(frm.get("ID").toString()), 
                                                             (String)session.getAttribute("paramparam_param"));
        }
        obj.setLibNomenTheme(frm.get("LIB").toString());
        // Méthode ajout
        String er = BsParametres.ajouterSaisieParam((String)session.getAttribute("paramparam_param"),obj);
        if (!er.equals("")){
            // On error the input page is shown again with the message "oracle.erreur.<result>"; on
            // success the list page is shown.
            ActionMessages msgErreurs = new ActionMessages();
            msgErreurs.add(er, new ActionMessage("oracle.erreur."+er));
            saveErrors(request, msgErreurs);
            // Forward pour erreur
            return mapping.findForward("afficherParamSaisie");
        }
        // Forward
        return mapping.findForward("afficherParamListe");
    }

    public ActionForward ajouterNomen(ActionMapping mapping,
                                ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response) throws IOException, ServletException {
        // Récupération du ActionForm
        DynaActionForm frm = (DynaActionForm) form;

        if (!request.getParameter("NOMEN").toString().equals("")){
            // Méthode d'ajout
            String idNomen = request.getParameter("NOMEN").toString(); 
            // Both ids come from one value joined by "_", so "12_34" gives idObjet 12 and
            // idProbleme 34. The theme id is read from the ID request parameter.
            Integer idObjet = new Integer(idNomen.split("_")[0]);
            Integer idProbleme = new Integer(idNomen.split("_")[1]);
            String er = BsParametres.ajouterNomenTheme(idObjet, 
                                                       idProbleme, 
                                                       new Integer(request.getParameter("ID")));
            // Erreurs
            if (!er.equals("")){
                ActionMessages msgErreurs = new ActionMessages();
                msgErreurs.add(er, new ActionMessage("oracle.erreur."+er));
                saveErrors(request, msgErreurs);
            }
        }
        // The theme id is passed from the form, so the page after the update shows the same theme.
        request.setAttribute("ID", frm.get("ID"));

        // Forward
        return mapping.findForward("apresUpdate");
    }
    
    public ActionForward effacerNomen(ActionMapping mapping,
                                ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response) throws IOException, ServletException {
        Vector vct = new Vector();
        // Indices 0 through NBLIGNE inclusive are scanned, and a row counts when del<i> posted
        // "on". Its IDNOMEN<i> value is split on "_" as in ajouterNomen, and each pair holds only
        // the object and problem ids.
        for (int i = 0; i <= (new Integer(request.getParameter("NBLIGNE")).intValue()); i++){
            if ((request.getParameter("del" + i) != null) && (request.getParameter("del" + i).equals("on"))) {
                Integer[] tab = new Integer[2];
                String idNomen = request.getParameter("IDNOMEN" + i).toString();
                Integer idObjet = new Integer(idNomen.split("_")[0]);
                Integer idProbleme = new Integer(idNomen.split("_")[1]);
                tab[0] = idObjet;
                tab[1] = idProbleme;
                vct.add(tab);
            }
        }
        if (vct.size()>0){
            String er = BsParametres.effacerNomenTheme(vct);
            // Si erreurs
            if (!er.equals("")){
                ActionMessages msgErreurs = new ActionMessages();
                msgErreurs.add(er, new ActionMessage("oracle.erreur."+er));
                saveErrors(request, msgErreurs);
            }
        }
        // Here the theme id is passed on as the raw ID parameter string, whereas ajouterNomen
        // passes the form's ID value.
        request.setAttribute("ID", request.getParameter("ID"));

        // Forward
        return mapping.findForward("apresUpdate");
    }
}
