/*
 * Handles the Struts dispatch actions of the screen that links justificatif entries to an agenda.
 * charger loads the agenda, its linked justificatifs and the justificatif and tarif option lists.
 * ajouterJustificatif adds one link with its tarif, price and order, and effacerJustificatif
 * removes the checked links. Both update actions leave idAgenda as a request attribute before
 * forwarding to apresUpdate, and a failed add also sets an erreur flag. charger falls back on that
 * attribute when no idAgenda parameter is sent, and it keeps the user's choices when the flag is
 * set.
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

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

import vdm.allomairie.application.BsAgenda;
import vdm.allomairie.metier.Agenda;
import vdm.allomairie.metier.AgendaJustificatif;
import vdm.allomairie.metier.AgendaJustificatifPK;
import vdm.allomairie.metier.Justificatif;
import vdm.allomairie.metier.Tarif;

/**
 * Class ActParamParamSaisieAgendaJustificatif <p/> 
 *
 */
public class ActParamParamSaisieAgendaJustificatif extends DispatchAction {

    /**
     * Méthode de chargement des justificatifs d'un agenda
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
        DynaActionForm frm=(DynaActionForm)form;
        Integer idAgenda=null;

        // The request parameter wins over the attribute left by the update actions. If neither is
        // present, idAgenda stays null and the form update just after throws NullPointerException.
        if (request.getParameter("idAgenda") != null) {
            idAgenda = new Integer(request.getParameter("idAgenda").toString());
        } else if (request.getAttribute("idAgenda") != null) {
            idAgenda = new Integer(request.getAttribute("idAgenda").toString());
        }
        frm.set("AGENDA",idAgenda.toString());
        Agenda agenda = BsAgenda.chargerAgenda(idAgenda);
        request.setAttribute("agenda", agenda);

        Vector vctJustificatif = BsAgenda.chargerListJustificatifByIdAgenda(idAgenda);
        request.setAttribute("vctJustificatif",vctJustificatif);

        Vector vctList = BsAgenda.chargerListJustificatifRestant(idAgenda);
        // Element 0 holds the justificatif ids and element 1 their labels, used as the option
        // lists of the justificatif choice.
        frm.set("IDJUSTIFICATIF",(String[])vctList.get(0));
        frm.set("LIBJUSTIFICATIF",(String[])vctList.get(1));
        
        // The tarif list has the same layout: ids in element 0, labels in element 1.
        Vector vctTarif = BsAgenda.chargerListTarif();
        frm.set("IDTARIF",(String[])vctTarif.get(0));
        frm.set("LIBTARIF",(String[])vctTarif.get(1));

        // Price and order are blanked on every load, even after a failed add.
        frm.set("PRIXTARIF","");
        frm.set("ORDREJUSTIFICATIF","");

        // The identity comparison works because ajouterJustificatif stores the Boolean.TRUE
        // constant itself. After a failed add, the chosen justificatif and tarif stay selected so
        // the user can correct and resubmit.
        if (request.getAttribute("erreur") != Boolean.TRUE) {
            frm.set("JUSTIFICATIF","");
            frm.set("TARIF","");
        }

        return mapping.findForward("afficherJustificatif");
    }

    public ActionForward ajouterJustificatif(ActionMapping mapping,
                                ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response)
        throws IOException, ServletException {
    DynaActionForm frm=(DynaActionForm)form;
    // All five fields must be numeric strings; an empty or non-numeric value makes these
    // constructors throw NumberFormatException before anything is saved. PRIXTARIF is parsed as a
    // Float, so "12.5" gives 12.5.
    Integer idAgenda = new Integer(frm.getString("AGENDA"));
    Integer idTarif = new Integer(frm.getString("TARIF"));
    Integer idJustificatif = new Integer(frm.getString("JUSTIFICATIF"));
    Float prixTarif = new Float(frm.getString("PRIXTARIF"));
    Integer ordre = new Integer(frm.getString("ORDREJUSTIFICATIF"));

    AgendaJustificatif agendaJustificatif = new AgendaJustificatif();
    // The link is identified by the justificatif and agenda pair, and the tarif, price and order
    // are stored as its attributes.
    AgendaJustificatifPK agendaJustificatifPK = new AgendaJustificatifPK();
    agendaJustificatifPK.setJustificatif(new Justificatif(idJustificatif));
    agendaJustificatifPK.setAgenda(new Agenda(idAgenda));
    agendaJustificatif.setId(agendaJustificatifPK);
    agendaJustificatif.setTarif(new Tarif(idTarif));
    agendaJustificatif.setPrix(prixTarif);
    agendaJustificatif.setOrdreJustificatif(ordre);
    
    String er= BsAgenda.ajouterAgendaJustificatif(agendaJustificatif);
            if (!er.equals("")) {
                ActionMessages msgErreurs=new ActionMessages();
                msgErreurs.add(er,new ActionMessage("oracle.erreur." + er));
                saveErrors(request,msgErreurs);
                // This flag tells charger to keep the justificatif and tarif selections.
                request.setAttribute("erreur",Boolean.TRUE);
            }
        
        // Tells charger which agenda to reload after the forward.
        request.setAttribute("idAgenda",idAgenda);
        return mapping.findForward("apresUpdate");
    }
    /**
     * Méthode de suppression des justificatifs cochés d'un agenda
     *
     * @param mapping : ActionMapping
     * @param form : ActionForm
     * @param request : HttpServletRequest
     * @param response : HttpServletResponse
     * @return ActionForward
     * @throws IOException
     * @throws ServletException
     */
    public ActionForward effacerJustificatif(ActionMapping mapping,
                                ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response)
        throws IOException, ServletException {
    DynaActionForm frm=(DynaActionForm)form;
    Integer idAgenda = new Integer(frm.getString("AGENDA"));
    Vector vct=new Vector();
    // The bound here is strict: with NBLIGNEJUSTIFICATIF=3, rows 0 to 2 are accepted and row 3 is
    // dropped. A missing or non-numeric count throws NumberFormatException.
    int nbLigne = new Integer(request.getParameter("NBLIGNEJUSTIFICATIF")).intValue();
    for(Integer i : lignesCochees(request, "delJustificatif")) {
        if (i.intValue() < nbLigne) {
            // Only the justificatif ids are collected; the agenda id is passed once alongside
            // them.
            vct.add(request.getParameter("IDJUSTIFICATIF" + i));
        }
    }
    if (vct.size()>0) {
        String er = BsAgenda.effacerAgendaJustificatif(idAgenda, vct);
        if (!er.equals("")) {
            ActionMessages msgErreurs=new ActionMessages();
            msgErreurs.add(er,new ActionMessage("oracle.erreur." + er));
            saveErrors(request,msgErreurs);
        }
    }
    request.setAttribute("idAgenda",idAgenda);
    return mapping.findForward("apresUpdate");
    }

    /**
     * Returns, ascending and without duplicates, the row numbers of checkboxes named prefix plus a
     * number whose value is "on". With prefix delJustificatif, delJustificatif0 and
     * delJustificatif12 give 0 and 12.
     */
    private static SortedSet<Integer> lignesCochees(HttpServletRequest request, String prefixe) {
        SortedSet<Integer> lignes = new TreeSet<Integer>();
        Enumeration noms = request.getParameterNames();
        while (noms.hasMoreElements()) {
            String nom = (String) noms.nextElement();
            if (nom.startsWith(prefixe) && "on".equals(request.getParameter(nom))) {
                String suffixe = nom.substring(prefixe.length());
                try {
                    int i = Integer.parseInt(suffixe);
                    // Negative numbers and non-canonical forms such as delJustificatif01 or
                    // delJustificatif+1 are rejected, and a suffix with no number fails the parse
                    // and is skipped.
                    if (i >= 0 && String.valueOf(i).equals(suffixe)) {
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
