/*
 * Edits the label of a MotifAppel through a Struts dynamic form. charger fills ID and LIB from the
 * record loaded with chargerParametre, or sets ID to -1 for a new entry. enregistrer creates or
 * reloads the record depending on that ID, copies LIB into it and saves with ajouterSaisieParam.
 * Both use the session attribute paramparam_param as the second argument when loading or saving.
 */
package vdm.allomairie.ihm;

import java.io.IOException;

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
import vdm.allomairie.metier.MotifAppel;

public class ActParamParamSaisieMotifAppel extends DispatchAction {
	
	public ActionForward charger(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response) 
									throws IOException, ServletException
	{
		HttpSession session = request.getSession();
		DynaActionForm frm = (DynaActionForm) form;
		// The parameter decides only whether a record is loaded. The id used comes from the form's
		// ID property, which Struts fills from the same request.
		if(request.getParameter("ID")!=null) {
			MotifAppel obj = new MotifAppel();
			obj = (MotifAppel)BsParametres.chargerParametre(
					new Integer(frm.get("ID").toString()), 
					(String)session.getAttribute("paramparam_param"));
			
			frm.set("ID", new Integer(obj.getIdMotifAppel().toString()));
			frm.set("LIB", obj.getLibMotifAppel());
			
		}else{
			frm.set("ID", new Integer(-1));	
			frm.set("LIB", "");
		}
		

		return mapping.findForward("afficherParamSaisie");
	}
	
	public ActionForward enregistrer(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response) 
		throws IOException, ServletException 
	{
		DynaActionForm frm = (DynaActionForm) form;		
		HttpSession session = request.getSession();
		MotifAppel obj = new MotifAppel();
		// ID -1 from charger keeps the new MotifAppel built above. An ID of 0 or above replaces it
		// with the stored record so that the save updates it.
		if(((Integer)frm.get("ID")).intValue() >= 0) {
			obj = (MotifAppel)BsParametres.chargerParametre(
					new Integer(frm.get("ID").toString()), 
					(String)session.getAttribute("paramparam_param"));
		}
		obj.setLibMotifAppel(frm.get("LIB").toString());
		String er = BsParametres.ajouterSaisieParam(
				(String)session.getAttribute("paramparam_param"), 
				obj);
		// ajouterSaisieParam signals success with "". An error code is shown as the message key
		// oracle.erreur. followed by the code, and the user stays on the entry page to correct it.
		if(!er.equals("")) {
			ActionMessages msgErreurs = new ActionMessages();
			msgErreurs.add(er, new ActionMessage ("oracle.erreur."+er));
			this.saveErrors(request, msgErreurs);
			return mapping.findForward("afficherParamSaisie");
		}else{
			return mapping.findForward("afficherParamListe");
		}
	}
		
}
