/*
 * Duplicates an agenda under a new label. An idDuplicage request attribute, when present and
 * non-empty, is copied into IDDUPLICAGE so the form carries the source id. Once LIBAGENDADUPLIC is
 * filled, the full source agenda is loaded and turned into an inactive copy with that label. The
 * copy is saved through BsAgenda.ajouterDuplicageAgenda, which forwards to retourSaisieAgenda on
 * success or back to the entry page on error.
 */
package vdm.allomairie.ihm;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.action.DynaActionForm;

import vdm.allomairie.application.BsAgenda;
import vdm.allomairie.metier.Agenda;
import vdm.allomairie.util.BooleanUtil;

public class ActParamParamDuplicAgenda extends Action {
  
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
   throws IOException, ServletException
  {
    DynaActionForm frm = (DynaActionForm)form;
    String er = "";

    if ((request.getAttribute("idDuplicage") != null) && (!request.getAttribute("idDuplicage").toString().equals(""))){
      frm.set("IDDUPLICAGE", request.getAttribute("idDuplicage").toString());
    }

    if (!frm.getString("LIBAGENDADUPLIC").equals("")){

      // IDDUPLICAGE must hold a number by this point, or new Integer throws NumberFormatException.
      Integer idAgenda = new Integer(frm.getString("IDDUPLICAGE"));

      Agenda agenda = BsAgenda.chargerAgendaComplet(idAgenda);
      // The copy's id is cleared and it is set inactive and renamed before saving, while the
      // source id goes in separately as the second argument.
      agenda.setIdAgenda(null);
      agenda.setActif(BooleanUtil.FALSE);
      agenda.setLibAgenda(frm.getString("LIBAGENDADUPLIC"));

      er += BsAgenda.ajouterDuplicageAgenda(agenda, idAgenda);
      if (!er.equals("")){
        ActionMessages msgErreurs = new ActionMessages();
        // A returned code c is shown through the key oracle.erreur.c and stored under c itself.
        msgErreurs.add(er, new ActionMessage("oracle.erreur." + er));
        saveErrors(request, msgErreurs);
        return mapping.findForward("afficherParamSaisie");
      }
      else{
        // The id read back from the agenda object after the save is handed to the next page as ID.
        request.setAttribute("ID", agenda.getIdAgenda());
        return mapping.findForward("retourSaisieAgenda");
      }
    }

    return mapping.findForward("afficherParamSaisie");
  }

}
