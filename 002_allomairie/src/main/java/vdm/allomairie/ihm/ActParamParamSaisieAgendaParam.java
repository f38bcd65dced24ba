/*
 * Handles the Struts dispatch actions of the entry screen for one agenda parameter and its list of
 * values. charger loads the parameter, its label and its values, and enregistrer creates or
 * renames the parameter. modifierValeur, ajouterValeur and effacerValeur change, add or remove
 * values, then forward to apresUpdate with the parameter id in the ID request attribute. charger
 * falls back on that attribute when no ID parameter is sent, and the ajoutReussi attribute left by
 * a successful add tells it to empty the value inputs. The form field IDAGENDAPARAM holds the
 * parameter id, with -1 standing for a parameter not yet created.
 */
package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.Enumeration;
import java.util.SortedSet;
import java.util.TreeSet;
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
import vdm.allomairie.metier.AgendaParam;

/**
 * Class ActParamParamSaisieAgendaParam <p/> 
 *
 */
public class ActParamParamSaisieAgendaParam extends DispatchAction {

    /**
     * Méthode de chargement d'un paramètre d'agenda à modifier
     *
     * @param mapping : ActionMapping
     * @param form : ActionForm
     * @param request : HttpServletRequest
     * @param response : HttpServletResponse
     * @return ActionForward
     * @throws IOException
     * @throws ServletException
     */
    public ActionForward charger(ActionMapping mapping,
                                    ActionForm form,
                                    HttpServletRequest request,
                                    HttpServletResponse response)
            throws IOException, ServletException {
        HttpSession session=request.getSession();
        DynaActionForm frm=(DynaActionForm)form;
        Integer idAgendaParam=null;
        // The ID request parameter takes priority over the ID attribute set by the value actions
        // of this class; a non-numeric value throws NumberFormatException.
        if (request.getParameter("ID")!=null) {
            idAgendaParam = new Integer(request.getParameter("ID"));
        } else if (request.getAttribute("ID") != null) {
            idAgendaParam = new Integer(request.getAttribute("ID").toString());
        }
        // The id is republished as an Integer, or as null when none was found.
        request.setAttribute("ID",idAgendaParam);
        if (idAgendaParam!=null) {
            AgendaParam obj=new AgendaParam();
            // The id and the session attribute paramparam_param go to
            // BsParametres.chargerParametre, which must return an AgendaParam for this cast to
            // succeed.
            obj=(AgendaParam)BsParametres.chargerParametre(idAgendaParam,(String)session.getAttribute("paramparam_param"));
            // IDAGENDAPARAM holds an Integer, which enregistrer and ajouterValeur read back from
            // the form.
            frm.set("IDAGENDAPARAM",new Integer(obj.getIdAgendaParam().toString()));
            frm.set("LIBAGENDAPARAM",obj.getLibAgendaParam());

            Vector vctValeurAgendaParam= BsParametres.chargerListValeurAgendaParam(idAgendaParam);
            request.setAttribute("vctAgendaParamValeur",vctValeurAgendaParam);

            // The null check before unboxing matters because the flag is absent unless an add just
            // succeeded. In that case the value inputs are emptied and the flag is set back to
            // FALSE.
            Boolean ajout = (Boolean)request.getAttribute("ajoutReussi");
            if (ajout != null && ajout) {
                frm.set("IDAGENDAPARAMVALEUR","");
                frm.set("LIBAGENDAPARAMVALEUR","");
                request.setAttribute("ajoutReussi",Boolean.FALSE);
            }

        } else {
            // -1 marks a creation, since enregistrer loads an existing parameter only for ids of 0
            // and above.
            frm.set("IDAGENDAPARAM",new Integer(-1));
            frm.set("LIBAGENDAPARAM","");
        }

        return mapping.findForward("afficherParamSaisie");
    }

    /**
     * Méthode de création ou de modification d'un paramètre d'agenda
     *
     * @param mapping : ActionMapping
     * @param form : ActionForm
     * @param request : HttpServletRequest
     * @param response : HttpServletResponse
     * @return ActionForward
     * @throws IOException
     * @throws ServletException
     */
    public ActionForward enregistrer(ActionMapping mapping,
                                    ActionForm form,
                                    HttpServletRequest request,
                                    HttpServletResponse response)
            throws IOException, ServletException {
        DynaActionForm frm=(DynaActionForm)form;
        HttpSession session=request.getSession();
        AgendaParam obj=new AgendaParam();
        // For a creation, the fresh AgendaParam is kept and only its label is set.
        if (((Integer)(frm.get("IDAGENDAPARAM"))).intValue()>=0) {
            // modification
            obj=(AgendaParam)BsParametres.chargerParametre(new Integer(frm.get("IDAGENDAPARAM").toString()),(String)session.getAttribute("paramparam_param"));
        }
        // The same ajouterSaisieParam call then stores both new and existing parameters; an empty
        // returned string means success.
        obj.setLibAgendaParam(frm.get("LIBAGENDAPARAM").toString());

        // création/modification de l'objet dans la base de données
        String er=BsParametres.ajouterSaisieParam((String)session.getAttribute("paramparam_param"),obj);
        if (!er.equals("")) {
            ActionMessages msgErreurs=new ActionMessages();
            msgErreurs.add(er,new ActionMessage("oracle.erreur." + er));
            // On failure the form is redisplayed with the user's values, under the message key
            // "oracle.erreur." followed by the returned code.
            saveErrors(request,msgErreurs);
            return mapping.findForward("afficherParamSaisie");
        }
        
        return mapping.findForward("afficherParamListe");
    }

    /**
     * Méthode de modification des lignes de valeurs cochées d'un paramètre d'agenda
     *
     * @param mapping : ActionMapping
     * @param form : ActionForm
     * @param request : HttpServletRequest
     * @param response : HttpServletResponse
     * @return ActionForward
     * @throws IOException
     * @throws ServletException
     */
    public ActionForward modifierValeur(ActionMapping mapping,
                                ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response)
        throws IOException, ServletException {
    Vector vct=new Vector();
    // NBLIGNE must be numeric, otherwise this parse throws NumberFormatException.
    int nbLigne=new Integer(request.getParameter("NBLIGNE")).intValue();
    for(Integer i : lignesCochees(request,"maj")) {
        // Checked rows numbered above NBLIGNE are ignored and NBLIGNE itself is included: with
        // NBLIGNE=1 and maj0, maj1 and maj5 checked, rows 0 and 1 are sent.
        if (i.intValue()<=nbLigne) {
            // Each row becomes {parameter id, value id of row i, new label of row i}; the
            // parameter id comes from the request and is the same for every row.
            String[] tab=new String[3];
            tab[0]=request.getParameter("IDAGENDAPARAM");
            tab[1]=request.getParameter("IDAGENDAPARAMVALEUR"+i);
            tab[2]=request.getParameter("LIBAGENDAPARAMVALEUR" + i);
            vct.add(tab);
        }
    }
    // No update call is made when no checked row passed the bound.
    if (vct.size()>0) {
        String er= BsParametres.modifierValeurAgendaParam(vct);
        if (!er.equals("")) {
            ActionMessages msgErreurs=new ActionMessages();
            msgErreurs.add(er,new ActionMessage("oracle.erreur." + er));
            saveErrors(request,msgErreurs);
        }
    }
    // The parameter id is passed to charger through the forward as the ID attribute.
    request.setAttribute("ID",request.getParameter("IDAGENDAPARAM"));
    return mapping.findForward("apresUpdate");
    }

    /**
     * Méthode d'ajout d'une valeur à un paramètre d'agenda
     *
     * @param mapping : ActionMapping
     * @param form : ActionForm
     * @param request : HttpServletRequest
     * @param response : HttpServletResponse
     * @return ActionForward
     * @throws IOException
     * @throws ServletException
     */
    public ActionForward ajouterValeur(ActionMapping mapping,
                                ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response)
        throws IOException, ServletException {
    DynaActionForm frm=(DynaActionForm)form;
        // An empty value id means there is nothing to add, and the action just redisplays the
        // screen.
        if (!frm.getString("IDAGENDAPARAMVALEUR").equals("")) {
            // The new value takes its id and label from the form and is attached to the parameter
            // whose id is converted to an Integer.
            String er= BsParametres.ajouterValeurAgendaParam(frm.getString("IDAGENDAPARAMVALEUR"),frm.getString("LIBAGENDAPARAMVALEUR"),new Integer(frm.get("IDAGENDAPARAM").toString()));
            if (!er.equals("")) {
                ActionMessages msgErreurs=new ActionMessages();
                msgErreurs.add(er,new ActionMessage("oracle.erreur." + er));
                saveErrors(request,msgErreurs);
            } else {
                // On success charger clears the value inputs. On failure they keep what was typed
                // so the user can correct it.
                request.setAttribute("ajoutReussi",Boolean.TRUE);
            }
        }
        // The Integer form value is stored here, and charger turns it back into an Integer through
        // toString.
        request.setAttribute("ID",frm.get("IDAGENDAPARAM"));
        return mapping.findForward("apresUpdate");
    }

    /**
     * Méthode de suppression des lignes de valeurs cochées d'un paramètre d'agenda
     *
     * @param mapping : ActionMapping
     * @param form : ActionForm
     * @param request : HttpServletRequest
     * @param response : HttpServletResponse
     * @return ActionForward
     * @throws IOException
     * @throws ServletException
     */
    public ActionForward effacerValeur(ActionMapping mapping,
                                ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response)
        throws IOException, ServletException {
    Vector vct=new Vector();
    int nbLigne=new Integer(request.getParameter("NBLIGNE")).intValue();
    for(Integer i : lignesCochees(request,"del")) {
        // The bound is the same as in modifierValeur, so rows 0 to NBLIGNE inclusive are accepted.
        if (i.intValue()<=nbLigne) {
            String[] tab=new String[2];
            // Each value to delete is identified by the pair {parameter id, value id of row i}.
            tab[0]=request.getParameter("IDAGENDAPARAM");
            tab[1]=request.getParameter("IDAGENDAPARAMVALEUR"+i);
            vct.add(tab);
        }
    }
    if (vct.size()>0) {
        String er= BsParametres.effacerValeurAgendaParam(vct);
        if (!er.equals("")) {
            ActionMessages msgErreurs=new ActionMessages();
            msgErreurs.add(er,new ActionMessage("oracle.erreur." + er));
            saveErrors(request,msgErreurs);
        }
    }
    
    request.setAttribute("ID",request.getParameter("IDAGENDAPARAM"));
    return mapping.findForward("apresUpdate");
    }

    /**
     * Returns, in ascending order and without duplicates, the row numbers of checked checkboxes
     * named prefix plus a number, whose value the browser sends as "on". It is called with "maj"
     * for updates and "del" for deletions.
     */
    private static SortedSet<Integer> lignesCochees(HttpServletRequest request, String prefixe) {
        SortedSet<Integer> lignes=new TreeSet<Integer>();
        Enumeration noms=request.getParameterNames();
        while (noms.hasMoreElements()) {
            String nom=(String)noms.nextElement();
            if (nom.startsWith(prefixe) && "on".equals(request.getParameter(nom))) {
                String suffixe=nom.substring(prefixe.length());
                try {
                    int i=Integer.parseInt(suffixe);
                    // Only plain non-negative decimals count: maj3 gives 3, while maj03, maj+3 and
                    // maj-3 are rejected, and names such as maj or majX fail the parse and are
                    // skipped.
                    if (i>=0 && String.valueOf(i).equals(suffixe)) {
                        lignes.add(Integer.valueOf(i));
                    }
                } catch (NumberFormatException e) {
                    // nom de paramètre sans numéro de ligne
                }
            }
        }
        return lignes;
    }

    
}
