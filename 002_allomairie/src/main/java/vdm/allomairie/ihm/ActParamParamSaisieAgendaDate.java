/*
 * Handles the Struts dispatch actions of the entry screen for one agenda date. charger fills the
 * form and request with the date, its label and its agenda lists, and enregistrer creates or
 * updates the date. ajouterAgenda and effacerAgenda add or remove the agendas linked to that date.
 * The form field ID carries the date being edited, and an empty ID means a new date, which
 * enregistrer then builds from IDDATE. The session attribute paramparam_param goes with every
 * BsParametres call that loads or saves the date, and the update actions report failures as
 * messages keyed "oracle.erreur." plus the returned code.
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
import vdm.allomairie.metier.AgendaDate;
import vdm.allomairie.util.FonctionUtil;
import vdm.framework.date.DateFormater;

/**
 * Class ActParamParamSaisieAgendaDate <p/> 
 *
 */
public class ActParamParamSaisieAgendaDate extends DispatchAction {

    /**
     * Méthode de chargement d'une date d'agenda à modifier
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
        // A present ID parameter means an existing date is being edited, although the value
        // actually used below is the form's ID field.
        if (request.getParameter("ID")!=null) {
            AgendaDate obj=new AgendaDate();
            // The raw ID is kept before the form field is overwritten a few lines down, because it
            // is the key given to both agenda list queries and the ID request attribute.
            String idDate=frm.get("ID").toString();
            obj=(AgendaDate)BsParametres.chargerParametre(FonctionUtil.formatDate(frm.get("ID").toString()),(String)session.getAttribute("paramparam_param"));
            request.setAttribute("ID",idDate);
            // The form field is replaced by the loaded date reformatted as dd/MM/yyyy for display.
            frm.set("ID",DateFormater.getDateTime(obj.getDtAgendaDate(),"dd/MM/yyyy"));
            frm.set("LIB",obj.getLibAgendaDate());

            // Element 0 of the returned Vector is the String[] of agenda ids and element 1 the
            // matching String[] of labels; they become the option lists of the agenda choice.
            Vector vctAgenda=BsParametres.chargerListAgendaRestant(idDate);
            frm.set("IDAGENDA",(String[])vctAgenda.get(0));
            frm.set("LIBAGENDA",(String[])vctAgenda.get(1));
            // The Vector variable is reused for the list of agendas already linked to this date,
            // exposed to the page as vctAgenda.
            vctAgenda= BsParametres.chargerListAgendaDate(idDate);
            request.setAttribute("vctAgenda",vctAgenda);

        } else {
            // Emptying ID makes the next enregistrer take the creation path.
            frm.set("ID","");
            frm.set("LIB","");
            frm.set("IDDATE","");
        }

        return mapping.findForward("afficherParamSaisie");
    }

    /**
     * Méthode de création ou de modification d'une date d'agenda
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
        AgendaDate obj=new AgendaDate();
        // With a non-empty ID, the existing date is loaded and only its label is replaced. With an
        // empty ID, a new object gets its date from IDDATE.
        if (!frm.get("ID").toString().equals("")) {
            // modification
            obj=(AgendaDate)BsParametres.chargerParametre(FonctionUtil.formatDate(frm.get("ID").toString()),(String)session.getAttribute("paramparam_param"));
        } else {
            // création
            obj.setDtAgendaDate(FonctionUtil.formatDate(frm.get("IDDATE").toString()));
        }
        obj.setLibAgendaDate(frm.get("LIB").toString());

        // création/modification de l'objet dans la base de données
        String er="";
        // The same ID test picks ajouterSaisieParam for a modification and insertSaisieParam for a
        // creation; an empty returned string means success.
        if (!frm.get("ID").toString().equals("")) {
            er= BsParametres.ajouterSaisieParam((String)session.getAttribute("paramparam_param"),obj);  
        } else {
            // création
            er= BsParametres.insertSaisieParam((String)session.getAttribute("paramparam_param"),obj);
        }
        if (!er.equals("")) {
            ActionMessages msgErreurs=new ActionMessages();
            // The returned code is both the message property and the suffix of the resource key,
            // so a code "X" gives the key "oracle.erreur.X".
            msgErreurs.add(er,new ActionMessage("oracle.erreur." + er));
            saveErrors(request,msgErreurs);
            // ID is cleared before the form is redisplayed, so a resubmission from that page goes
            // through the creation path.
            frm.set("ID","");
            return mapping.findForward("afficherParamSaisie");
        }
        
        return mapping.findForward("afficherParamListe");
    }

    public ActionForward ajouterAgenda(ActionMapping mapping,
                                ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response)
        throws IOException, ServletException {
    DynaActionForm frm=(DynaActionForm)form;
        // An empty AGENDA parameter means no agenda was chosen: nothing is saved, and the action
        // still forwards to apresUpdate.
        if (!request.getParameter("AGENDA").toString().equals("")) {
            // The date key is the form ID passed through FonctionUtil.formatDate, as in charger
            // and enregistrer, and the agenda id is parsed as an Integer.
            String er= BsParametres.ajouterAgendaDate(FonctionUtil.formatDate(frm.get("ID").toString()),new Integer(request.getParameter("AGENDA").toString()));
            if (!er.equals("")) {
                ActionMessages msgErreurs=new ActionMessages();
                msgErreurs.add(er,new ActionMessage("oracle.erreur." + er));
                saveErrors(request,msgErreurs);
            }
        }
        // ID is put in the request for the page reached through apresUpdate.
        request.setAttribute("ID",frm.get("ID"));
        return mapping.findForward("apresUpdate");
    }

    /**
     * Méthode de suppression des agendas cochés associés à une date
     *
     * @param mapping : ActionMapping
     * @param form : ActionForm
     * @param request : HttpServletRequest
     * @param response : HttpServletResponse
     * @return ActionForward
     * @throws IOException
     * @throws ServletException
     */
    public ActionForward effacerAgenda(ActionMapping mapping,
                                ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response)
        throws IOException, ServletException {
    Vector vct=new Vector();
    // NBLIGNE must be a number; a missing or non-numeric value makes this parse throw
    // NumberFormatException.
    int nbLigne=new Integer(request.getParameter("NBLIGNE")).intValue();
    for(Integer i : lignesCochees(request,"del")) {
        // Rows numbered above NBLIGNE are ignored and NBLIGNE itself is accepted: with NBLIGNE=2
        // and boxes del0 and del3 checked, only row 0 is kept.
        if (i.intValue()<=nbLigne) {
            String[] tab=new String[2];
            // Each entry pairs the agenda id of row i with the date ID that all rows share.
            tab[0]=request.getParameter("IDAGENDA"+i).toString();
            tab[1]=request.getParameter("ID").toString();
            vct.add(tab);
        }
    }
    // The delete call is made only when at least one checked row passed the bound.
    if (vct.size()>0) {
        String er=BsParametres.effacerDateAgenda(vct);
        if (!er.equals("")) {
            ActionMessages msgErreurs=new ActionMessages();
            msgErreurs.add(er,new ActionMessage("oracle.erreur." + er));
            saveErrors(request,msgErreurs);
        }
    }
    
    request.setAttribute("ID",request.getParameter("ID"));
    return mapping.findForward("apresUpdate");
    }

    /**
     * Returns the row numbers of checked checkboxes named prefix followed by a number, since a
     * checked box without an explicit value is sent as "on". The TreeSet removes duplicates and
     * keeps ascending order, so rows are handled from smallest to largest.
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
                    // Only the plain decimal form counts: with prefix del, del2 and del10 give 2
                    // and 10, while del02, del+2 and del-1 are rejected here, and del alone or
                    // delX fail the parse and are skipped.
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
